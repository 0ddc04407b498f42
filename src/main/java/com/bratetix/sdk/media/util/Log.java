/*
 * Wraps android.util.Log and prefixes each tag with "CTN_". e() always writes, while the debug,
 * info, verbose and warning methods write only when isDebug is true.
 */
package com.bratetix.sdk.media.util;

public class Log
{
    public static void e(String tag, String message)
    {
        android.util.Log.e("CTN_" + tag, message);
    }

    public static void d(String tag, String message)
    {
        if(isDebug())
            android.util.Log.d("CTN_" + tag, message);
    }

    public static void i(String tag, String message)
    {
        if(isDebug())
            android.util.Log.i("CTN_" + tag, message);
    }

    public static void v(String tag, String message)
    {
        if(isDebug())
            android.util.Log.v("CTN_" + tag, message);
    }

    public static void w(String tag, String message)
    {
        if(isDebug())
            android.util.Log.w("CTN_" + tag, message);
    }

    /**
     * Fixed at false, so only e() reaches the system log.
     */
    public static boolean isDebug()
    {
        return false;
    }
}
