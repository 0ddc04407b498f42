// Stand-in for the video-player SDK's DRM callback listener (not in the tree): BratetixStorage
// forwards the DRM callback replies and per-content DRM info (mode 0: the content was removed).
package com.bratetix.sdk.media;

import com.bratetix.sdk.media.content.BratetixContent;

public interface BratetixPlayerDRMListener {
    void onDRM(String kind, String body);

    void onDRMInfo(BratetixContent content, int mode);
}
