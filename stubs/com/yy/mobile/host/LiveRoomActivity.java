// Stand-in for the host app's live room.
package com.yy.mobile.host;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.activity.MultiWindowViewModel;
import com.yy.mobile.ui.programinfo.SecondVideoInfoComponent;
import com.yy.mobile.ui.programinfo.uicore.ISecondVideoInfoCore;
import com.yy.mobile.ui.programinfo.uicore.SecondVideoInfoCoreImpl;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.HostCores;

public class LiveRoomActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreFactory.registerCoreImpl(ISecondVideoInfoCore.class, new SecondVideoInfoCoreImpl());
        HostCores.instance.register();
        RelativeLayout room = new RelativeLayout(this);
        room.setId(View.generateViewId());
        setContentView(room);
        getSupportFragmentManager().beginTransaction()
                .add(room.getId(), SecondVideoInfoComponent.newInstance(true), SecondVideoInfoComponent.TAG).commitNow();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        MultiWindowViewModel.get(this).onMultiWindowModeChanged(isInMultiWindowMode);
    }
}
