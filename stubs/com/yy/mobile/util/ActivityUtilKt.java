// Stand-in for the host's activity utility.
package com.yy.mobile.util;

import android.app.Activity;
import android.content.res.Configuration;

public final class ActivityUtilKt {
    public static boolean isLandScape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
