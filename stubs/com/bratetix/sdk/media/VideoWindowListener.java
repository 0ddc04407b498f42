// Stand-in for the video-player SDK's surface listener (not in the tree): the three events
// VideoWindowImpl forwards from its SurfaceHolder.
package com.bratetix.sdk.media;

import android.view.SurfaceHolder;

public interface VideoWindowListener {
    void onVideoSurfaceCreated(SurfaceHolder holder);

    void onVideoSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void onVideoSurfaceDestroyed(SurfaceHolder holder);
}
