package app.measurement;

/**
 * The default entry of a map field, passed to MapFieldOperations as an Object.
 */
public final class MapDefaultEntry<K, V> {
}
