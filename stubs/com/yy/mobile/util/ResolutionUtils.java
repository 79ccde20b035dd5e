// Stand-in for the host's resolution utility.
package com.yy.mobile.util;

import android.content.Context;

public final class ResolutionUtils {
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
