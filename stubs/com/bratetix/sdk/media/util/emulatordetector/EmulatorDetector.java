// Stand-in for the video-player SDK's build-property emulator check (not in the tree): it looks at
// the android.os.Build values that emulator images are known to carry.
package com.bratetix.sdk.media.util.emulatordetector;

import android.os.Build;

public class EmulatorDetector {
    public boolean isEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"))
                || product.equals("google_sdk") || product.startsWith("sdk_") || product.equals("sdk")
                || hardware.equals("goldfish") || hardware.equals("ranchu");
    }
}
