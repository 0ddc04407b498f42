/*
 * Exposes two measurement flags, an attribution cache switch and its time-to-live, through
 * AttributionCacheSettings. Both flags are built once when the class loads, and each getter calls
 * d() and unboxes the result.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.m1_2;

public final class AttributionCacheFlags implements AttributionCacheSettings {
    public static final m1_2<Boolean> cacheEnabled;
    public static final m1_2<Long> cacheTtl;

    static {
        // Both flags come from one factory bound to the measurement package, with true and
        // 604800000L as their defaults.
        FlagFactory flagFactory = new FlagFactory(BaseBinding.forPackage("com.google.android.gms.measurement"));
        cacheEnabled = flagFactory.getBoolean("measurement.sdk.attribution.cache", true);
        cacheTtl = flagFactory.getLong("measurement.sdk.attribution.cache.ttl", 604800000L);
    }

    @Override // measurement.AttributionCacheSettings
    public final boolean isAttributionCacheEnabled() {
        return cacheEnabled.d().booleanValue();
    }

    @Override // measurement.AttributionCacheSettings
    public final long getAttributionCacheTtl() {
        return cacheTtl.d().longValue();
    }
}
