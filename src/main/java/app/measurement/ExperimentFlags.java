/*
 * Contract exposing two independent boolean switches, primary and secondary.
 */
package app.measurement;

public interface ExperimentFlags {
    boolean isPrimaryEnabled();

    boolean isSecondaryEnabled();
}
