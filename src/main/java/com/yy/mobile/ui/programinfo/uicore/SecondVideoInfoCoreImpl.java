/*
 * Holds the params in one field. getLayoutParams returns null until the first set, then always the
 * last object set.
 */
package com.yy.mobile.ui.programinfo.uicore;

import android.widget.RelativeLayout;

public class SecondVideoInfoCoreImpl implements ISecondVideoInfoCore {

    /**
     * Kept by reference, so later edits to the object reach every reader that gets it.
     */
    private RelativeLayout.LayoutParams mLayoutParams;

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    @Override
    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }
}
