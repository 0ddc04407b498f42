// Stand-in for the video-player SDK's detector interface (not in the tree), as
// EmulatorDetectorViaSensor uses it: a detector answers through the callback, possibly later.
package com.bratetix.sdk.media.util.emulatordetector;

import android.content.Context;

public interface IDetector {
    void detect(Context context, Callback callback);

    interface Callback {
        void onDetect(boolean isEmulator);

        void onError(Exception e);
    }
}
