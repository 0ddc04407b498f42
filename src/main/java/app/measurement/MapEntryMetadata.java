package app.measurement;

/**
 * Describes the key and value of a map field's entries; MapFieldOperations.getMapEntryMetadata
 * returns it.
 */
public interface MapEntryMetadata<K, V> {
}
