// Stand-in for the video-player SDK's LMS listener (not in the tree): BratetixStorage hands each
// learning-record report (user id and its content) to it.
package com.bratetix.sdk.media;

public interface BratetixPlayerLMSListener {
    void onLMS(String userId, String content);
}
