// Stand-in for the host's touch core.
package com.yymobile.core.uicore;

public interface ITouchCore {
    boolean getClearScreenSate();
}
