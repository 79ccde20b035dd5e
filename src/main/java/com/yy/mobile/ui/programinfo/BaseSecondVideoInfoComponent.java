/*
 * A fragment base for a panel that shows the second stream's anchor with a nickname and a follow
 * state. Subclasses supply the views through the four abstract methods; this class tracks
 * orientation and reads the uid, and it fetches the data, checks network and login, and does the
 * follow. isSecondStreamInfoValid is the only writer of mSecondMicUid, so it must run before
 * requestData or clickProfileAnchor. Otherwise those two use 0 or a stale uid.
 */
package com.yy.mobile.ui.programinfo;

import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;
import com.yy.mobile.util.ActivityUtilKt;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.user.IUserCore;

public abstract class BaseSecondVideoInfoComponent extends Fragment {

    /**
     * False until onViewCreated runs, and kept current afterwards by onConfigurationChanged.
     */
    protected boolean isLandscape;

    /**
     * Starts at 0 and is only refreshed by isSecondStreamInfoValid.
     */
    protected long mSecondMicUid;

    public abstract void showComponentLayout();

    public abstract void hideComponentLayout();

    protected abstract void setNickName(String nickName);

    protected abstract void setFollowState(boolean isFollowed);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the activity's current configuration, so the flag is right even before any
        // configuration change arrives.
        isLandscape = ActivityUtilKt.isLandScape(getActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, counts as portrait here.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    protected boolean isSecondStreamInfoValid() {
        // Re-reads the metadata on every call, so a stream that has ended gives a fresh uid rather
        // than the cached one.
        mSecondMicUid = AudienceMetadataManager.getInstance().getSecondStreamUid();
        // Only a positive uid counts as valid, so 7 gives true while 0 or a negative value gives
        // false.
        return mSecondMicUid > 0;
    }

    protected void requestData() {
        // Both lookups use the cached uid from the last isSecondStreamInfoValid call.
        setNickName(ICoreManagerBase.getCore(IUserCore.class).getNickName(mSecondMicUid));
        setFollowState(ICoreManagerBase.getCore(IUserCore.class).isSubscribed(mSecondMicUid));
    }

    protected boolean isNetworkAvailable() {
        // Needs the fragment to be attached, since it goes through getContext().
        NetworkInfo info = getContext().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // A missing active network and a network that is present but not connected both count as
        // unavailable.
        return info != null && info.isConnected();
    }

    protected void checkNetToast() {
        // Only shows the message; callers decide beforehand whether the network is missing.
        Toast.makeText(getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
    }

    protected boolean isLogined() {
        return LoginUtil.isLogined();
    }

    protected void showLoginDialog() {
        LoginUtil.showLoginDialog(getActivity());
    }

    protected void clickProfileAnchor() {
        ICoreManagerBase.getCore(IUserCore.class).subscribe(mSecondMicUid);
        // Marks the anchor as followed at once, without waiting on any result from the subscribe
        // call.
        setFollowState(true);
    }
}
