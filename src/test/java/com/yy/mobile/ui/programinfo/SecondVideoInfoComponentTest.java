/*
 * Robolectric tests that drive SecondVideoInfoComponent inside LiveRoomActivity at 3px per dp.
 * Host singletons are reset in setUp and changed before start(). Each start() builds a new
 * activity whose onCreate registers the cores and adds the component, so state set beforehand is
 * what the component reads. The tests cover visibility, margins, rotation, layout params and
 * events, multi-window mode, follow and name clicks, and touch-handler detachment.
 */
package com.yy.mobile.ui.programinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ISecondVideoInfoClient_onSetSecondVideoMeasureUILocation_EventArgs;
import com.yy.android.sniper.api.event.PluginBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.host.LiveRoomActivity;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.channeltemplate.template.mobilelive.touchhandler.handler.SecondVideoInfoClickHandler;
import com.yy.mobile.ui.programinfo.uicore.ISecondVideoInfoCore;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.HostCores;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mobile.yy.com.toucheventbus.TouchEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi") // 320 x 470dp, 1dp = 3px
public class SecondVideoInfoComponentTest {
    /**
     * A process-wide singleton, so every field a test changes is reset in setUp.
     */
    private final AudienceMetadataManager metadata = AudienceMetadataManager.getInstance();
    private HostCores cores;
    private ActivityController<LiveRoomActivity> controller;
    private SecondVideoInfoComponent component;

    @Before
    public void setUp() {
        // These statics outlive a test. Without resetting them, a uid, login or template left by
        // one test would leak into the next.
        metadata.secondStreamUid = 7;
        metadata.arenaLive = false;
        // A fresh HostCores per test; it is registered with the core factory only when the
        // activity's onCreate runs.
        cores = HostCores.instance = new HostCores();
        cores.nickNames.put(7L, "Anchor");
        LoginUtil.uid = 0;
        Temp.bussinessId = "";
    }

    private SecondVideoInfoComponent start() {
        // setup() runs the activity's start-up lifecycle, and onCreate adds the component with
        // commitNow, so the fragment can be found by TAG at once. This also replaces controller
        // and component, so later asserts refer to the newest room.
        controller = Robolectric.buildActivity(LiveRoomActivity.class).setup();
        return component = (SecondVideoInfoComponent) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SecondVideoInfoComponent.TAG);
    }

    /**
     * Expects RelativeLayout params and compares them in left, top, right order.
     */
    private static void assertMargins(View view, Integer... leftTopRight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(leftTopRight), Arrays.asList(params.leftMargin, params.topMargin, params.rightMargin));
    }

    private Bundle clickName() {
        component.mNickNameView.performClick();
        // DialogFragment.show only commits a transaction; executing pending ones makes the card
        // findable right after the click.
        component.getChildFragmentManager().executePendingTransactions();
        return component.getChildFragmentManager().findFragmentByTag("PersonalInfoCard").getArguments();
    }

    @Test
    public void showsSecondAnchorInLiveRoom() {
        start();
        assertEquals(View.VISIBLE, component.rootView.getVisibility());
        assertEquals("Anchor", component.mNickNameView.getText().toString());
        assertEquals(View.VISIBLE, component.mFollowBtn.getVisibility());
        // 72px is 24dp at 3px per dp.
        assertEquals(72, component.mNickNameView.getPaddingRight());
        // 108px is 36dp and 30px is 10dp.
        assertMargins(component.rootView, 0, 108, 30);
        assertEquals(Gravity.RIGHT, ((RelativeLayout) component.rootView).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // Each of three conditions alone hides a freshly started panel: a second uid of 0,
        // clear-screen mode, or arena live.
        metadata.secondStreamUid = 0;
        assertEquals(View.GONE, start().rootView.getVisibility());
        metadata.secondStreamUid = 7;
        cores.clearScreen = true;
        assertEquals(View.GONE, start().rootView.getVisibility());
        cores.clearScreen = false;
        metadata.arenaLive = true;
        assertEquals(View.GONE, start().rootView.getVisibility());
    }

    @Test
    public void rotationRequestsDataAgainAndPlacesForTemplate() {
        start();
        // Changed after start, so the new name and the followed state can only show up if rotation
        // fetches the data again.
        cores.nickNames.put(7L, "Renamed");
        cores.subscribed.add(7L);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals("Renamed", component.mNickNameView.getText().toString());
        // A followed anchor makes the follow button invisible.
        assertEquals(View.INVISIBLE, component.mFollowBtn.getVisibility());
        // In landscape, 45px is 15dp and 36px is 12dp.
        assertMargins(component.rootView, 45, 36, 0);

        // Old template: half the window width (1410px in landscape, 960px in portrait) + 10dp or 4dp.
        SecondVideoInfoComponent old = SecondVideoInfoComponent.newInstance();
        // commitNow swaps the fragment in the same container synchronously, so old.rootView exists
        // for the asserts that follow.
        controller.get().getSupportFragmentManager().beginTransaction().replace(component.getId(), old).commitNow();
        // 705 is half of 1410 and 30 is 10dp; the top of 150 is 50dp.
        assertMargins(old.rootView, 705 + 30, 150, 0);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // 480 is half of 960 and 12 is 4dp; 300 is 100dp at 3px per dp.
        assertMargins(old.rootView, 480 + 12, 300 + 12, 0);
        // The instance made without an argument is expected not to register its view with the
        // touch bus.
        assertFalse(TouchEventBus.of(SecondVideoInfoClickHandler.class).attachedViews.contains(old.rootView));
    }

    @Test
    public void externalParamsAndLayoutEventsPlaceThePanelWhileItsViewExists() {
        start();
        RelativeLayout.LayoutParams held = new RelativeLayout.LayoutParams(1, 2);
        // Params set in the core before the panel is shown are applied as the very same object.
        CoreFactory.getCore(ISecondVideoInfoCore.class).setLayoutParams(held);
        component.hideComponentLayout();
        component.showComponentLayout();
        assertSame(held, component.rootView.getLayoutParams());

        ISecondVideoInfoClient_onSetSecondVideoMeasureUILocation_EventArgs event =
                new ISecondVideoInfoClient_onSetSecondVideoMeasureUILocation_EventArgs();
        event.mLayoutParams = new RelativeLayout.LayoutParams(3, 4);
        // The bus delivers on the posting thread, so the effect can be checked right after post.
        PluginBus.post(event);
        assertSame(event.mLayoutParams, component.rootView.getLayoutParams());
        // After destroy the binding is gone. Posting held again leaves the 3-by-4 params in place,
        // which is why they are not the same object.
        controller.pause().stop().destroy();
        event.mLayoutParams = held;
        PluginBus.post(event);
        assertNotSame(held, component.rootView.getLayoutParams());
    }

    @Test
    public void multiWindowHidesAndRestoresWhatWasShowing() {
        start();
        LiveRoomActivity activity = controller.get();
        shadowOf(activity).setInMultiWindowMode(true);
        // While in multi-window mode, showing the panel still leaves it gone.
        component.showComponentLayout();
        assertEquals(View.GONE, component.rootView.getVisibility());
        // Leaving multi-window restores the panel, since it was showing before; entering again
        // hides it.
        activity.onMultiWindowModeChanged(false);
        assertEquals(View.VISIBLE, component.rootView.getVisibility());
        activity.onMultiWindowModeChanged(true);
        assertEquals(View.GONE, component.rootView.getVisibility());
    }

    @Test
    public void followIconChecksLoginThenFollowsAndChecksNetwork() {
        // These values reappear in the statistic's map as key1=66 and key2=88.
        cores.channelInfo.topSid = 88;
        cores.topMicId = 66;
        start();
        component.mFollowBtn.performClick();
        // Without login, a click only opens the login dialog and records no events.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(cores.events.isEmpty());

        LoginUtil.uid = 1001;
        component.mFollowBtn.performClick();
        // The data report comes first, then the statistic carrying the channel's top mic id and
        // top sid.
        assertEquals(Arrays.asList("secondLiveSubscribe", "10001/0004 {key1=66, key2=88}"), cores.events);
        assertTrue(cores.subscribed.contains(7L));
        assertEquals(View.INVISIBLE, component.mFollowBtn.getVisibility());
        // After following, the button is invisible and has no listener, so further clicks do
        // nothing.
        assertFalse(component.mFollowBtn.hasOnClickListeners());

        cores.events.clear();
        // The login uid of 1001 stays set. With a second uid of 0, the click still reports the
        // subscribe but sends no statistic.
        metadata.secondStreamUid = 0;
        start();
        component.mFollowBtn.performClick();
        assertEquals(Arrays.asList("secondLiveSubscribe"), cores.events);
        // With no active network, the click only shows the toast, and the event list keeps its
        // single entry.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        component.mFollowBtn.performClick();
        assertEquals(controller.get().getString(R.string.str_network_not_capable), ShadowToast.getTextOfLatestToast());
        assertEquals(1, cores.events.size());
    }

    @Test
    public void nameOpensPersonalCardUnlessIntercepted() {
        LoginUtil.uid = 1001;
        start();
        Bundle card = clickName();
        assertEquals(7, card.getLong("uid"));
        // The default template enables all three card options.
        assertTrue(card.getBoolean("hasNoble") && card.getBoolean("showContribution") && card.getBoolean("showTrasureLove"));
        Temp.bussinessId = "social";
        // Under the social template all three options are off.
        card = clickName();
        assertFalse(card.getBoolean("hasNoble") || card.getBoolean("showContribution") || card.getBoolean("showTrasureLove"));

        cores.interceptPersonalCard = true;
        clickName();
        CoreFactory.registerCoreImpl(AbsChannelControllerCore.class, null);
        // Removing the controller core means nothing intercepts this click.
        clickName();
        // Four clicks left three cards: the intercepted click added none. Every click still sent
        // the statistic with the viewer's uid 1001.
        assertEquals(3, component.getChildFragmentManager().getFragments().size());
        assertEquals(Collections.nCopies(4, "51001/0004 uid=1001"), cores.events);
    }

    @Test
    public void hideComponentLayoutResetsThePanel() {
        start();
        component.hideComponentLayout();
        // Hiding clears the name, hides the follow button and removes the whole panel from layout.
        assertEquals("", component.mNickNameView.getText().toString());
        assertEquals(View.INVISIBLE, component.mFollowBtn.getVisibility());
        assertEquals(View.GONE, component.rootView.getVisibility());
    }

    @Test
    public void leavingTheRoomDetachesTheTouchHandler() {
        start();
        List<View> attached = TouchEventBus.of(SecondVideoInfoClickHandler.class).attachedViews;
        assertTrue(attached.contains(component.rootView));
        // Destroying the room is expected to detach the panel's view from the touch bus.
        controller.pause().stop().destroy();
        assertFalse(attached.contains(component.rootView));
    }
}
