// Stand-in for the video-player SDK's capture listener (not in the tree): MediaPlayer calls it when
// a screen-recording app is found among the recently used packages.
package com.bratetix.sdk.media;

public interface CaptureDetectLister {
    void onCaptureDetected(String appName, String packageName);
}
