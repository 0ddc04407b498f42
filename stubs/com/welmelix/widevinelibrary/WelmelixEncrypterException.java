// Stand-in for the Widevine download library's exception for a failure of the custom-data cipher (its sources are not in the tree).
package com.welmelix.widevinelibrary;

public class WelmelixEncrypterException extends Exception {
    public WelmelixEncrypterException(String message) {
        super(message);
    }

    public WelmelixEncrypterException(Throwable cause) {
        super(cause);
    }
}
