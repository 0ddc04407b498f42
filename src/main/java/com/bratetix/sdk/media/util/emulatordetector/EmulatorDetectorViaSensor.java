/*
 * Combines several IDetector instances into one. Every child runs with a shared wrapper callback.
 * The first positive result is forwarded at once, and a negative result is forwarded only after
 * every child has reported. Errors from children are passed straight through.
 */
package com.bratetix.sdk.media.util.emulatordetector;

import android.content.Context;

public class EmulatorDetectorViaSensor implements IDetector {
    private IDetector[] detectors;
    private int receivedDetections;
    private boolean finished;

    public EmulatorDetectorViaSensor(IDetector... detectors) {
        this.detectors = detectors;
    }

    @Override
    public void detect(Context context, final Callback callback) {
        receivedDetections = 0;
        finished = false;
        final Callback wrapper = new Callback() {
            @Override
            public void onDetect(boolean isEmulator) {
                // The counter and flag are reset at the start of each detect() call, so one
                // instance can be reused for a second detect().
                ++receivedDetections;

                // A positive result wins immediately, and the finished flag keeps later results
                // from reaching the caller again.
                if (isEmulator && !finished) {
                    callback.onDetect(isEmulator);
                    finished = true;
                } else if (receivedDetections == detectors.length) {
                     if (!finished) {
                         callback.onDetect(isEmulator);
                         finished = true;
                     }
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors do not increment receivedDetections, so a child that reports only an
                // error keeps the count short and no negative result is delivered.
                callback.onError(e);
            }
        };

        for (IDetector detector : detectors) {
            detector.detect(context, wrapper);
        }
    }
}
