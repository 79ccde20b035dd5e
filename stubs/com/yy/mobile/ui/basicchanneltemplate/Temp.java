// Stand-in for the host's current template, set by the host.
package com.yy.mobile.ui.basicchanneltemplate;

public final class Temp {
    public static String bussinessId = "";

    public static String getCurrentBussinessId() {
        return bussinessId;
    }
}
