/*
 * Contract for map-valued field handling on untyped Objects: creating, viewing, merging, freezing
 * and sizing maps.
 */
package app.measurement;

import java.util.Map;

public interface MapFieldOperations {
	Object newEmptyMap(Object obj);
	Map<?, ?> asMap(Object obj);
	boolean isImmutable(Object obj);
	Object mergeMap(Object obj, Object obj2);
	Map<?, ?> asReadOnlyMap(Object obj);
	MapEntryMetadata<?, ?> getMapEntryMetadata(Object obj);
	Object makeImmutable(Object obj);
	int getSerializedSize(int i, Object obj, Object obj2);
}
