// Stand-in for the host's string utility.
package com.yy.mobile.util;

public final class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
