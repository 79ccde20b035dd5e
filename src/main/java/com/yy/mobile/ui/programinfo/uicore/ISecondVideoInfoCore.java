/*
 * Lets one piece of code hand RelativeLayout.LayoutParams to another, which reads them back later
 * to place a view.
 */
package com.yy.mobile.ui.programinfo.uicore;

import android.widget.RelativeLayout;

public interface ISecondVideoInfoCore {

    RelativeLayout.LayoutParams getLayoutParams();

    void setLayoutParams(RelativeLayout.LayoutParams layoutParams);
}
