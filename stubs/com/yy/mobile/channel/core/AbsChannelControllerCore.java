// Stand-in for the host's channel controller core.
package com.yy.mobile.channel.core;

import android.support.v4.app.FragmentManager;

public abstract class AbsChannelControllerCore {
    public abstract boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from, FragmentManager fragmentManager, boolean isLandscape);
}
