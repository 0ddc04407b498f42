// Stand-in for the Widevine download library's licence-server error (its sources are not in the
// tree): the error code and message the licence server answered with. It is unchecked, so that
// the licence callback (which may only throw MediaDrmCallbackException) can raise it and it
// reaches the callers as the cause of ExoPlayer's DrmSessionException.
package com.welmelix.widevinelibrary;

public class WelmelixServerResponseException extends RuntimeException {
    private final int errorCode;

    public WelmelixServerResponseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
