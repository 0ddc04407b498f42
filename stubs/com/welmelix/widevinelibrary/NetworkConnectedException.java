// Stand-in for the Widevine download library's exception for a network failure while downloading or fetching a licence (its sources are not in the tree).
package com.welmelix.widevinelibrary;

public class NetworkConnectedException extends Exception {
    public NetworkConnectedException(String message) {
        super(message);
    }

    public NetworkConnectedException(Throwable cause) {
        super(cause);
    }
}
