/*
 * Carries an enabled bit fixed at construction, plus a static main-thread check. Only the boolean
 * constructor can set enabled to true; the other two always leave it false.
 */
package app.measurement;

import android.os.Looper;

public class ThreadUtils {
    public final boolean enabled;

    public ThreadUtils() {
        this.enabled = false;
    }

    public ThreadUtils(FlagSource flagSource) {
        // Reads the shared flag state; the value itself is not used.
        Object flagState = com.google.android.gms.internal.measurement.m1_2.g;
        this.enabled = false;
    }

    public ThreadUtils(boolean useUiThread) {
        this.enabled = useUiThread;
    }

    public static boolean isMainThread() {
        // Compares the calling thread's Looper with the main one.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
