/*
 * Contract exposing three independent boolean switches: primary, secondary and tertiary.
 */
package app.measurement;

public interface FlagSet {
    boolean isPrimaryEnabled();
    boolean isSecondaryEnabled();
    boolean isTertiaryEnabled();
}
