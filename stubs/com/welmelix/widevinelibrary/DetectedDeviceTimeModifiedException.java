// Stand-in for the Widevine download library's exception reporting that the device clock was set back behind a stored licence (its sources are not in the tree).
package com.welmelix.widevinelibrary;

public class DetectedDeviceTimeModifiedException extends Exception {
    public DetectedDeviceTimeModifiedException(String message) {
        super(message);
    }

    public DetectedDeviceTimeModifiedException(Throwable cause) {
        super(cause);
    }
}
