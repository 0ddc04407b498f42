/*
 * Empty generic class over K and V with no fields or methods.
 */
package app.measurement;

public final class Placeholder<K, V> {
}
