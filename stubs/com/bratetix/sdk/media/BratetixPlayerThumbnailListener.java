// Stand-in for the video-player SDK's thumbnail listener (not in the tree): one call per cached
// thumbnail (content index, status, local path).
package com.bratetix.sdk.media;

public interface BratetixPlayerThumbnailListener {
    void onCached(int index, int status, String path);
}
