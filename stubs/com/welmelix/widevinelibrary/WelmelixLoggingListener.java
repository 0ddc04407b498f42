// Stand-in for the Widevine download library's logging listener (its sources are not in the
// tree): receives every library log line with the place it was written from.
package com.welmelix.widevinelibrary;

public interface WelmelixLoggingListener {
    void log(String message, String stackTrace);
}
