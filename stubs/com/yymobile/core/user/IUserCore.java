// Stand-in for the host's user core.
package com.yymobile.core.user;

public interface IUserCore {
    String getNickName(long uid);

    boolean isSubscribed(long anchorUid);

    void subscribe(long anchorUid);
}
