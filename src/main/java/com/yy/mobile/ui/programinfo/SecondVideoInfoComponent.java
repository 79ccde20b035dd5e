/*
 * Shows a small strip for the second video stream, made of a follow button and a nickname label,
 * and places it over the live video. Whether the strip is visible depends on whether the second
 * stream info is valid, on the clear-screen state from the touch core, on multi-window mode and on
 * arena-live status. showStatus keeps the intended visibility so it can be restored after
 * multi-window mode ends. The position comes from layout params supplied through the second-video
 * core or a bus event; when none are supplied it is computed from orientation and the template
 * flag. The bus binder is bound in onViewCreated and unbound in onDestroyView, while the new
 * template attaches the touch handler in onCreateView and detaches it in onDestroy.
 */
package com.yy.mobile.ui.programinfo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ISecondVideoInfoClient_onSetSecondVideoMeasureUILocation_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.ui.activity.MultiWindowViewModel;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicfunction.ScreenSizeUtils;
import com.yy.mobile.ui.channeltemplate.template.mobilelive.touchhandler.handler.SecondVideoInfoClickHandler;
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.VideoLayoutConstants;
import com.yy.mobile.ui.programinfo.uicore.ISecondVideoInfoCore;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IDataReportCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.uicore.ITouchCore;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import mobile.yy.com.toucheventbus.TouchEventBus;

import org.jetbrains.annotations.NotNull;

public class SecondVideoInfoComponent extends BaseSecondVideoInfoComponent implements View.OnClickListener, VideoPlayStatusListener {

    public static final String TAG = "SecondVideoInfoComponent";
    private static final String PARAM_KEY_NEW_TEMPLATE = "PARAM_KEY_NEW_TEMPLATE";
    /** 一般为true, 如果是老的多人电台模板进来, 应该为false*/
    private boolean isEntNewTemplate = false;

    /**
     * Puts the flag into the arguments bundle rather than a field, so it survives fragment
     * recreation; onCreate reads it back.
     */
    public static SecondVideoInfoComponent newInstance(boolean isEntNewTemplate) {
        SecondVideoInfoComponent fragment = new SecondVideoInfoComponent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_KEY_NEW_TEMPLATE, isEntNewTemplate);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments are set here, so isEntNewTemplate stays false and the old-template layout rules
     * apply.
     */
    public static SecondVideoInfoComponent newInstance() {
        return new SecondVideoInfoComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-argument factory was used; in that case, or when the key
        // is absent, the flag stays false.
        if (getArguments() != null) {
            isEntNewTemplate = getArguments().getBoolean(PARAM_KEY_NEW_TEMPLATE, false);
        }
    }


    /**
     * 二视频的中间位置(包括左右伸展的距离)
     */
    protected View rootView;

    /**
     * 二视频的中间位置顶头像
     */
    protected ImageView mFollowBtn;

    /**
     * 二视频的中间位置昵称
     */
    protected TextView mNickNameView;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        mFollowBtn = rootView.findViewById(R.id.mic_pic_bg);
        mFollowBtn.setImageResource(getFollowBtnResId());
        mNickNameView = rootView.findViewById(R.id.right_mic_txt);
        mNickNameView.setOnClickListener(this);
        // The nickname stays hidden until setNickName receives a non-empty string.
        mNickNameView.setVisibility(View.GONE);
        mFollowBtn.setOnClickListener(this);
        // Only the new template registers rootView with the click handler's touch bus; onDestroy
        // detaches it under the same condition.
        if (isEntNewTemplate) {
            TouchEventBus.of(SecondVideoInfoClickHandler.class).attach(rootView);
        }
        return rootView;
    }

    /**
     * Subclasses can supply another layout, but it must contain mic_pic_bg and right_mic_txt. Its
     * root must be a RelativeLayout, because the computed-position path casts rootView to one.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_basic_second_video_info_layout;
    }

    private MultiWindowViewModel multiWindowViewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused if the view is recreated; bindEvent lets
        // onSetSecondVideoMeasureUILocation receive bus events.
        if (mSecondVideoInfoComponentSniperEventBinder == null) {
            mSecondVideoInfoComponentSniperEventBinder = new SecondVideoInfoComponent$$EventBinder();
        }
        mSecondVideoInfoComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            multiWindowViewModel = MultiWindowViewModel.get(activity);
            // Each multi-window value from the view model is sent to handleMultiWindowMode, which
            // hides the strip or restores it according to showStatus.
            multiWindowViewModel.register().subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isMultiWindow) throws Exception {
                    handleMultiWindowMode(isMultiWindow);
                }
            });
            multiWindowViewModel.fireOneTimes();
        }
        // Runs after multiWindowViewModel is assigned, so the last step of showComponentLayout can
        // apply the current multi-window state.
        showComponentLayout();
        MLog.info(TAG, "onViewCreated: isEntNewTemplate=%s, mSecondMicUid=%s", isEntNewTemplate, mSecondMicUid);
    }

    /** 记录是否显示了本控件, 用于从多窗口模式切换回来的情况下*/
    private boolean showStatus = false;


    @Override
    public void showComponentLayout() {
        MLog.info(TAG, "showComponentLayout:");
        // Clearing showStatus here also stops handleMultiWindowMode from showing the strip again
        // when multi-window mode ends.
        if (!isSecondStreamInfoValid()) { // 如果二视频信息无效了，要收起
            hideRootView();
            showStatus = false;
            return;
        }
        // Params held by the second-video core take priority over the orientation-based layout.
        if (ICoreManagerBase.getCore(ISecondVideoInfoCore.class).getLayoutParams() != null) {
            // 如果有外部控制的需求, 需要计算的, 以外部的为准
            onExternalParamsUpdateLocation(ICoreManagerBase.getCore(ISecondVideoInfoCore.class).getLayoutParams());
        } else {
            // layoutSecondVideoInfoPosition calls showRootView itself, so the strip can become
            // visible here and then be hidden by the clear-screen check below.
            layoutSecondVideoInfoPosition(isLandscape);
        }
        // When the screen is cleared the touch framework controls visibility, so the strip stays
        // hidden and showStatus records false.
        if (!ICoreManagerBase.getCore(ITouchCore.class).getClearScreenSate()) {// 框架帮忙控制，自己不重复
            showRootView();
            showStatus = true;
        } else {
            hideRootView();
            showStatus = false;
        }
        // This runs last, so multi-window mode overrides the visibility just set, while showStatus
        // still keeps the intended state for later.
        if (multiWindowViewModel != null) {
            handleMultiWindowMode(multiWindowViewModel.isInMultiWindowMode());
        }
    }

    @Override
    public void hideComponentLayout() {
        MLog.info(TAG, "hideComponentLayout:");
        // An empty name only clears the text; setNickName never hides the label, so its visibility
        // is left unchanged.
        setNickName("");
        // 隐藏时恢复初始状态
        setFollowState(true);
        // showStatus becomes false, so leaving multi-window mode will not bring the strip back.
        hideRootView();
        showStatus = false;
    }

    @Override
    protected void setNickName(String nickName) {
        // The null check makes this safe before onCreateView; only a non-empty name makes the
        // label visible.
        if(mNickNameView != null){
            if (!StringUtils.isEmpty(nickName)) {
                mNickNameView.setVisibility(View.VISIBLE);
            }
            mNickNameView.setText(nickName);
        }
    }

    @Override
    protected void setFollowState(boolean isFollowed) {
        // Unlike setNickName, there is no null check, so this must run after onCreateView.
        // Followed state hides the button (INVISIBLE) and removes its listener, and the label's
        // right padding drops from 24dp to 8dp.
        if (isFollowed) { // 显示为已关注状态
            mFollowBtn.setImageResource(getFollowBtnResId());
            mFollowBtn.setVisibility(View.INVISIBLE);
            mFollowBtn.setOnClickListener(null);
            mNickNameView.setPadding(DensityUtil.dip2px(getActivity(), 8),
                    0, DensityUtil.dip2px(getActivity(), 8), 0);
        } else {
            mFollowBtn.setImageResource(getFollowBtnResId());
            mFollowBtn.setVisibility(View.VISIBLE);
            mFollowBtn.setOnClickListener(this);
            mNickNameView.setPadding(DensityUtil.dip2px(getActivity(), 8),
                    0, DensityUtil.dip2px(getActivity(), 24), 0);
        }
    }

    /**
     * 外部直接告知组件位置等需要更新
     */
    private void onExternalParamsUpdateLocation(RelativeLayout.LayoutParams layoutParams) {
        // Params that arrive before the view exists, or null params, are ignored; nothing is
        // stored to apply later.
        if (layoutParams != null && rootView != null) {
            rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Delivered only while the binder bound in onViewCreated is active, and it applies the event's
     * params directly to rootView.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onSetSecondVideoMeasureUILocation(ISecondVideoInfoClient_onSetSecondVideoMeasureUILocation_EventArgs busEventArgs) {
        onExternalParamsUpdateLocation(busEventArgs.mLayoutParams);
    }

    private void layoutSecondVideoInfoPosition(boolean isLandscape) {
        MLog.debug(TAG, "layoutSecondVideoInfoPosition: isEntNewTemplate=%s, isLandscape=%s", isEntNewTemplate, isLandscape);

        // The width matches the parent, so the horizontal gravity set below decides whether the
        // strip's content sits at the left or right.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int left = 0, top = 0, right = 0, bottom = 0;
        int gravity = Gravity.LEFT;

        // For the old template, portrait places the info relative to the main video: left = half
        // the window width + 4dp. For example, a window width of 1080 px at density 3 gives 540
        // + 12 = 552 px. In landscape calculateCommonVideoY is 0, so top is just 50dp.
        if (isLandscape) {
            // The new template in landscape uses fixed offsets of 15dp from the left and 12dp from
            // the top, independent of the video position.
            if (isEntNewTemplate) {
                left = DensityUtil.dip2px(getActivity(), 15);
                top = DensityUtil.dip2px(getActivity(), 12);
            } else {
                left = calculateCommonVideoX() + DensityUtil.dip2px(getActivity(), 10);
                top = calculateCommonVideoY() + DensityUtil.dip2px(getActivity(), 50);
            }
        } else {
            if (isEntNewTemplate) {
                // The new template in portrait is right-aligned, 36dp down and 10dp in; at density
                // 3 that gives top 108 px and right 30 px.
                top = DensityUtil.dip2px(getActivity(), 36);
                right = DensityUtil.dip2px(getActivity(), 10);
                gravity = Gravity.RIGHT;
            } else {
                left = calculateCommonVideoX() + DensityUtil.dip2px(getActivity(), 4);
                top = calculateCommonVideoY() + DensityUtil.dip2px(getActivity(), 4);
            }
        }

        MLog.info(TAG, "layoutSecondVideoInfoPosition: left=%s, top=%s, right=%s, bottom=%s, gravity=%s", left, top, right, bottom, gravity);
        layoutParams.setMargins(left, top, right, bottom);
        // This replaces any externally supplied params that were set earlier on rootView.
        rootView.setLayoutParams(layoutParams);
        ((RelativeLayout) rootView).setHorizontalGravity(gravity);
        // Raises the strip above its sibling views, such as the video surface, within the parent.
        rootView.bringToFront();
        showRootView();
    }


    /**
     *  获取第二个麦位的在手机模式下位于主画面的x位置
     */
    protected int calculateCommonVideoX(){
        // The width includes system bars, so the midpoint is measured across the full window.
        return ScreenSizeUtils.getWindowWidthIncludeBars(getActivity()) / 2;
    }

    /**
     * 获取第二个麦位的在手机模式下位于主画面的y位置
     * 在横屏没有默认值
     */
    protected int calculateCommonVideoY() {
        // In portrait the offset is DEFAULT_VIDEO_TOP converted from dp to pixels for the current
        // context.
        if (ActivityUtilKt.isLandScape(getActivity())) {
            return 0;
        }
        return (int) ResolutionUtils.convertDpToPixel(VideoLayoutConstants.DEFAULT_VIDEO_TOP, getContext());
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: network, then login, then the report. Each failed check shows
        // its own prompt and stops the click there.
        if (v.getId() == R.id.mic_pic_bg) {
            if (!isNetworkAvailable()) { // 判断网络
                checkNetToast();
                return;
            }
            if (!isLogined()) { // 判断登录
                showLoginDialog();
                return;
            }
            //加上统计
            if (ICoreManagerBase.getCore(IDataReportCore.class) != null) {
                ICoreManagerBase.getCore(IDataReportCore.class).reportOnSecondLiveSubscribe();
            }
            // The profile action and the new statistic event only run when a second-mic uid is
            // known, meaning it is positive.
            if (mSecondMicUid > 0) {
                clickProfileAnchor();

                ChannelInfo channelInfo = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
                long anchorId = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
                long channelId = channelInfo.topSid;
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("key1", String.valueOf(anchorId));
                paramMap.put("key2", String.valueOf(channelId));
                CoreFactory.getCore(IHiidoStatisticNewCore.class).sendEventStatistic("10001", "0004", paramMap);
            }
        } else if (v.getId() == R.id.right_mic_txt) {
            // 显示个人信息卡片
            boolean showRevenue = !"social".equals(Temp.getCurrentBussinessId());
            // Revenue-related sections of the card are turned off when the current business id is
            // "social".
            AbsChannelControllerCore channelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
            // The card opens when there is no channel controller core or when the controller does
            // not intercept the request for this uid.
            if(channelControllerCore == null || 
                    !channelControllerCore.isInterceptShowPersonalCard(mSecondMicUid, true, 
                    3, getChildFragmentManager(), false)){
                new PersonalInfoCardBuilder(mSecondMicUid)
                        .setCanCheckAnchorMicOrder(false)
                        .setHasDimBehind(true)
                        .setHasNoble(showRevenue)
                        .setShowContribution(showRevenue)
                        .setShowTrasureLove(showRevenue)
                        .withFragmentManager(getChildFragmentManager())
                        .show();
            }
            // This statistic is sent on every nickname click, whether the card opened or was
            // intercepted.
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0004");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hiding first forces showRootView to see a change of visibility, so requestData runs
        // again and the layout is recomputed for the new orientation.
        hideRootView();
        showComponentLayout();
    }

    private void handleMultiWindowMode(Boolean isMultiWindow) {
        if (isMultiWindow) {
            hideRootView();
        } else {
            // After multi-window mode ends, the strip is restored only if the last layout pass
            // intended it to be visible.
            if (showStatus) {
                showRootView();
            }
        }
    }

    public void showRootView() {
        // In arena live the strip is never shown, and this also skips requestData.
        if (AudienceMetadataManager.getInstance().isArenaLive()) {
            return;
        }
        // requestData runs only when the strip changes to visible, so repeated show calls do not
        // fetch again.
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            requestData();
            rootView.setVisibility(View.VISIBLE);
            MLog.info(TAG, "showRootView:");
        }
    }

    public void hideRootView() {
        // GONE rather than INVISIBLE, so the hidden strip takes no layout space.
        if (rootView != null && rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
            MLog.info(TAG, "hideRootView:");
        }
    }

    /**
     * Hook for subclasses; setFollowState uses it to reset the button image in both states.
     */
    protected int getFollowBtnResId() {
        return R.drawable.second_video_info_unmic_selector;
    }


    @Override
    public void onDestroy() {
        // Same condition as the attach in onCreateView, so a registration is only removed when one
        // was made.
        if (isEntNewTemplate) {
            TouchEventBus.of(SecondVideoInfoClickHandler.class).dettach(rootView);
        }
        super.onDestroy();
    }

    private EventBinder mSecondVideoInfoComponentSniperEventBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here stops bus events from reaching the fragment after its view is gone;
        // onViewCreated binds again if the view is recreated.
        if (mSecondVideoInfoComponentSniperEventBinder != null) {
            mSecondVideoInfoComponentSniperEventBinder.unBindEvent();
        }
    }
}
