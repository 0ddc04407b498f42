// Stand-in for the video-player SDK's play-callback listener (not in the tree): kind and reply of
// each play callback the storage made.
package com.bratetix.sdk.media;

public interface BratetixPlayerCallbackListener {
    void onCallbackMessage(String kind, String body);
}
