// Stand-in for the video-player SDK's listener of BratetixStorage.sendStoredLMS (not in the tree):
// the error and the number of stored reports sent.
package com.bratetix.sdk.media;

public interface StoredLMSListener {
    void onSendComplete(int error, int count);
}
