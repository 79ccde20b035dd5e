// Stand-in for the host's core registry; null for a core nobody registered.
package com.yymobile.core;

import com.yymobile.core.channel.IChannelLinkCore;

import java.util.HashMap;

public class ICoreManagerBase {
    private static final HashMap<Class<?>, Object> CORES = new HashMap<>();

    public static void registerCoreImpl(Class<?> coreClass, Object core) {
        CORES.put(coreClass, core);
    }

    public static <T> T getCore(Class<T> coreClass) {
        return coreClass.cast(CORES.get(coreClass));
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }
}
