// Stand-in for the Widevine download library's exception for a failure to read the licence database (its sources are not in the tree).
package com.welmelix.widevinelibrary;

public class DatabaseDecryptException extends Exception {
    public DatabaseDecryptException(String message) {
        super(message);
    }

    public DatabaseDecryptException(Throwable cause) {
        super(cause);
    }
}
