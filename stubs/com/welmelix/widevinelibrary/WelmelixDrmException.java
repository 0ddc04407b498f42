// Stand-in for the Widevine download library's exception for a failure of a DRM operation (its sources are not in the tree).
package com.welmelix.widevinelibrary;

public class WelmelixDrmException extends Exception {
    public WelmelixDrmException(String message) {
        super(message);
    }

    public WelmelixDrmException(Throwable cause) {
        super(cause);
    }
}
