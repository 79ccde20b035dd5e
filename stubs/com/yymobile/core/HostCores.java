// Stand-in for the host's cores, state in memory; the statistics only record what they are sent.
package com.yymobile.core;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.IChannelLinkCore;
import com.yymobile.core.statistic.IDataReportCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.uicore.ITouchCore;
import com.yymobile.core.user.IUserCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HostCores extends AbsChannelControllerCore implements ITouchCore, IDataReportCore, IHiidoStatisticCore,
        IHiidoStatisticNewCore, IChannelLinkCore, IUserCore {
    public static HostCores instance = new HostCores();
    public boolean clearScreen;
    public boolean interceptPersonalCard;
    public final ChannelInfo channelInfo = new ChannelInfo();
    public long topMicId;
    public final Map<Long, String> nickNames = new HashMap<>();
    public final Set<Long> subscribed = new HashSet<>();
    public final List<String> events = new ArrayList<>();

    public void register() {
        for (Class<?> core : HostCores.class.getInterfaces()) {
            CoreFactory.registerCoreImpl(core, this);
        }
        CoreFactory.registerCoreImpl(AbsChannelControllerCore.class, this);
    }

    @Override
    public boolean getClearScreenSate() {
        return clearScreen;
    }

    @Override
    public boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from, FragmentManager fragmentManager, boolean isLandscape) {
        return interceptPersonalCard;
    }

    @Override
    public void reportOnSecondLiveSubscribe() {
        events.add("secondLiveSubscribe");
    }

    @Override
    public void sendEventStatistic_Channel(long uid, String eventId, String label) {
        events.add(eventId + "/" + label + " uid=" + uid);
    }

    @Override
    public void sendEventStatistic(String eventId, String label, Map<String, String> properties) {
        events.add(eventId + "/" + label + " " + properties);
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return channelInfo;
    }

    @Override
    public long getCurrentTopMicId() {
        return topMicId;
    }

    @Override
    public String getNickName(long uid) {
        return nickNames.get(uid);
    }

    @Override
    public boolean isSubscribed(long anchorUid) {
        return subscribed.contains(anchorUid);
    }

    @Override
    public void subscribe(long anchorUid) {
        subscribed.add(anchorUid);
    }
}
