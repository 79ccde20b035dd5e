// Stand-in for the host's log, written to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

public final class MLog {
    public static void info(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
