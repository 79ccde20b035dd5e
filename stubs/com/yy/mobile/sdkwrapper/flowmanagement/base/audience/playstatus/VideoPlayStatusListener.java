// Stand-in for the host's video play status listener; nothing of it is called.
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

public interface VideoPlayStatusListener {
}
