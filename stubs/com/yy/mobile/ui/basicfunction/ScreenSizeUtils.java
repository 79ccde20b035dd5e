// Stand-in for the host's screen size utility.
package com.yy.mobile.ui.basicfunction;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenSizeUtils {
    public static int getWindowWidthIncludeBars(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }
}
