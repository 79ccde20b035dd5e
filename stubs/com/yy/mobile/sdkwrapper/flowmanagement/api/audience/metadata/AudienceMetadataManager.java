// Stand-in for the host's stream metadata, set by the host.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata;

public class AudienceMetadataManager {
    private static final AudienceMetadataManager INSTANCE = new AudienceMetadataManager();
    public boolean arenaLive;
    public long secondStreamUid;

    public static AudienceMetadataManager getInstance() {
        return INSTANCE;
    }

    public boolean isArenaLive() {
        return arenaLive;
    }

    public long getSecondStreamUid() {
        return secondStreamUid;
    }
}
