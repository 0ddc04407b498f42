// Stand-in for the Widevine download library's exception refusing a device the library does not accept (its sources are not in the tree).
package com.welmelix.widevinelibrary;

public class UnAuthorizedDeviceException extends Exception {
    public UnAuthorizedDeviceException(String message) {
        super(message);
    }

    public UnAuthorizedDeviceException(Throwable cause) {
        super(cause);
    }
}
