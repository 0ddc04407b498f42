/*
 * Declares a single no-argument callback for implementers to receive.
 */
package com.bratetix.sdk.media;

public interface EmulatorCheckerListener {
    public void onRunningEmulator();
}
