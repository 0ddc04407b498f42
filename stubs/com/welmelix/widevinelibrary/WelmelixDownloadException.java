// Stand-in for the Widevine download library's exception for a failure of a content download (its sources are not in the tree).
package com.welmelix.widevinelibrary;

public class WelmelixDownloadException extends Exception {
    public WelmelixDownloadException(String message) {
        super(message);
    }

    public WelmelixDownloadException(Throwable cause) {
        super(cause);
    }
}
