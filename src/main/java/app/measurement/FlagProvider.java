/*
 * Interface with two boolean queries, isAvailable and isEnabled, whose meaning is set by
 * implementers.
 */
package app.measurement;

public interface FlagProvider {
    boolean isAvailable();

    boolean isEnabled();
}
