/*
 * Screen-reporting flags backed by two named boolean flags, created once in a static initializer
 * under one namespace, each with true as its second argument. The two getters unbox the value
 * returned by each flag's d(). isScreenReportingEnabled always returns true.
 */
package app.measurement;

public final class ScreenFlagsImpl implements ScreenFlags {
    public static final com.google.android.gms.internal.measurement.m1_2<Boolean> manualScreenViewLogging;
    public static final com.google.android.gms.internal.measurement.m1_2<Boolean> disablingAutomaticReporting;

    static {
        // Both flags share this factory, so their names live under the same encoded namespace.
        FlagFactory factory = new FlagFactory(ByteUtils.encode("com.google.android.gms.measurement"));
        manualScreenViewLogging = factory.booleanFlag("measurement.sdk.screen.manual_screen_view_logging", true);
        disablingAutomaticReporting = factory.booleanFlag("measurement.sdk.screen.disabling_automatic_reporting", true);
    }

    @Override
    public final boolean isManualScreenViewLogging() {
        return manualScreenViewLogging.d().booleanValue();
    }

    @Override
    public final boolean isAutomaticReportingDisabled() {
        return disablingAutomaticReporting.d().booleanValue();
    }

    @Override
    public final boolean isScreenReportingEnabled() {
        return true;
    }
}
