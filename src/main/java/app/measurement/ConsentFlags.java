/*
 * Contract exposing two independent boolean switches, primary and secondary.
 */
package app.measurement;

public interface ConsentFlags {
    boolean isPrimaryEnabled();
    boolean isSecondaryEnabled();
}
