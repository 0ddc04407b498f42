// Stand-in for the logger ExoMediaPlayer imports as logging.Log (not in the tree): levels
// 1 error, 2 warn, 3 debug; a message is written to android.util.Log when its level is at most
// logLevel.
package logging;

public class Log {
    public static int logLevel = 1;

    public static void error(String tag, String message) {
        if (logLevel >= 1) android.util.Log.e(tag, message);
    }

    public static void warn(String tag, String message) {
        if (logLevel >= 2) android.util.Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        if (logLevel >= 3) android.util.Log.d(tag, message);
    }
}
