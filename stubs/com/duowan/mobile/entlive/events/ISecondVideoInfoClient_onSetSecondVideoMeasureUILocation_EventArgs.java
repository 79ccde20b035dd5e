// Stand-in for the host's event that moves the second video's info.
package com.duowan.mobile.entlive.events;

import android.widget.RelativeLayout;

public class ISecondVideoInfoClient_onSetSecondVideoMeasureUILocation_EventArgs {
    public RelativeLayout.LayoutParams mLayoutParams;
}
