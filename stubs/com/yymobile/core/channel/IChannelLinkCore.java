// Stand-in for the host's channel link core.
package com.yymobile.core.channel;

public interface IChannelLinkCore {
    ChannelInfo getCurrentChannelInfo();

    long getCurrentTopMicId();
}
