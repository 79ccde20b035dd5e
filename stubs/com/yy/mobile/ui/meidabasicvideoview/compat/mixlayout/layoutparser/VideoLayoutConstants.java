// Stand-in for the host's video layout constants.
package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser;

public final class VideoLayoutConstants {
    public static final int DEFAULT_VIDEO_TOP = 100;
}
