// Stand-in for the video-player SDK's DRM refresh listener (not in the tree), told by
// BratetixStorage.updateDownloadDRMInfo how a refresh of expired downloads goes.
package com.bratetix.sdk.media;

public interface BratetixPlayerDRMUpdateListener {
    void onDRMUpdateStart();

    void onDRMUpdateProcess(String kind, String body);

    void onDRMUpdateComplete();
}
