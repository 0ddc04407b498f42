// Stand-in for the Widevine download library's logger (its sources are not in the tree): hands
// each message, with the method that wrote it, to the logging listener set by the app.
package com.welmelix.widevinelibrary;

public class WelmelixLog {
    private static volatile WelmelixLoggingListener listener;

    public static void setLoggingListener(WelmelixLoggingListener loggingListener) {
        listener = loggingListener;
    }

    public static void log(String message) {
        WelmelixLoggingListener current = listener;
        if (current == null) return;
        StackTraceElement[] stack = new Throwable().getStackTrace();
        current.log(message, stack.length > 1 ? stack[1].toString() : "");
    }
}
