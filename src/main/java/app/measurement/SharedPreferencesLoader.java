/*
 * Reads values from an app's default SharedPreferences through one loader per package, keeping a
 * snapshot of all entries that a change listener discards whenever any preference changes.
 * getInstance creates and registers each loader off the main thread. getValue reloads the snapshot
 * on first use or after it is discarded. unregisterAll detaches every listener and empties the
 * registry.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.Map;

public final class SharedPreferencesLoader implements ValueSource {
    @GuardedBy("SharedPreferencesLoader.class")
    public static final Map<String, SharedPreferencesLoader> LOADERS = new ArrayMap<>();
    public SharedPreferences preferences;
    public SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * Null means the snapshot must be reloaded; volatile lets getValue read it without the lock on
     * the fast path.
     */
    public volatile Map<String, ?> cache;
    public Object lock;

    public static SharedPreferencesLoader getInstance(Context context) {
        SharedPreferencesLoader sharedPreferencesLoader;
        // On the main thread this method never returns a loader: throw null raises
        // NullPointerException.
        if (!AudioManagerHolder.isMainThread()) {
            synchronized (SharedPreferencesLoader.class) {
                String key = context.getPackageName();
                sharedPreferencesLoader = LOADERS.get(key);
                if (sharedPreferencesLoader == null) {
                    // Disk reads are allowed while the preferences are opened, and the previous
                    // thread policy is restored in finally even if creation fails.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        final SharedPreferencesLoader loader = new SharedPreferencesLoader();
                        loader.lock = new Object();
                        loader.preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // A change to any key drops the whole snapshot, so the next getValue
                        // reloads every entry.
                        loader.listener = (prefs, changedKey) -> {
                            synchronized (loader.lock) {
                                loader.cache = null;
                            }
                        };
                        loader.preferences.registerOnSharedPreferenceChangeListener(loader.listener);
                        LOADERS.put(key, loader);
                        sharedPreferencesLoader = loader;
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                }
            }
            return sharedPreferencesLoader;
        }
        throw null;
    }

    public static synchronized void unregisterAll() {
        synchronized (SharedPreferencesLoader.class) {
            // Listeners are removed before the registry is cleared, so loaders still held
            // elsewhere stop being invalidated, and getInstance then builds fresh ones.
            for (SharedPreferencesLoader sharedPreferencesLoader : LOADERS.values()) {
                sharedPreferencesLoader.preferences.unregisterOnSharedPreferenceChangeListener(sharedPreferencesLoader.listener);
            }
            LOADERS.clear();
        }
    }

    @Override // measurement.ValueSource
    public final Object getValue(String str) {
        // Double-checked load: the volatile field is read once, then checked again under the lock
        // so only one thread calls getAll for a discarded snapshot.
        Map<String, ?> map = this.cache;
        if (map == null) {
            synchronized (this.lock) {
                map = this.cache;
                if (map == null) {
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        SharedPreferences sharedPreferences = this.preferences;
                        Map<String, ?> all = sharedPreferences.getAll();
                        this.cache = all;
                        map = all;
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                }
            }
        }
        if (map != null) {
            return map.get(str);
        }
        return null;
    }
}
