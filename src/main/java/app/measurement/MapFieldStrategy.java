/*
 * Implements the map-field operations over ImmutableLinkedMap, whose mutable flag decides whether
 * it may change. Merging is copy-on-write: a frozen target is replaced by a fresh mutable copy
 * before entries are added. makeImmutable clears the flag in place. asMap and asReadOnlyMap both
 * return the same object, cast.
 */
package app.measurement;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFieldStrategy implements MapFieldOperations {
	@Override
	public final Object newEmptyMap(Object object) {
		LinkedHashMap emptyMap = ImmutableLinkedMap.EMPTY;
		// Returns a new empty map when the shared EMPTY has no entries; otherwise returns a copy
		// of it.
		if (emptyMap.isEmpty()) {
			return new ImmutableLinkedMap<>();
		}
		else {
			return new ImmutableLinkedMap<>(emptyMap);
		}
	}

	@Override
	public final Map<?, ?> asMap(Object obj) {
		return (ImmutableLinkedMap) obj;
	}

	@Override
	public final boolean isImmutable(Object obj) {
		return !((ImmutableLinkedMap) obj).mutable;
	}

	@Override
	public final Object mergeMap(Object obj, Object obj2) {
		ImmutableLinkedMap immutableLinkedMap = (ImmutableLinkedMap) obj;
		ImmutableLinkedMap immutableLinkedMap2 = (ImmutableLinkedMap) obj2;
		// An empty source returns the target unchanged, even if it is frozen.
		if (!immutableLinkedMap2.isEmpty()) {
			// A frozen target is never written. Example: merging {b} into frozen {a} returns a new
			// mutable map {a, b}, and the original {a} stays as it was.
			if (!immutableLinkedMap.mutable) {
				if (immutableLinkedMap.isEmpty()) {
					immutableLinkedMap = new ImmutableLinkedMap<>();
				} else {
					immutableLinkedMap = new ImmutableLinkedMap<>(immutableLinkedMap);
				}
			}
			immutableLinkedMap.checkMutable();
			if (!immutableLinkedMap2.isEmpty()) {
				immutableLinkedMap.putAll(immutableLinkedMap2);
			}
		}
		return immutableLinkedMap;
	}

	@Override
	public final Map<?, ?> asReadOnlyMap(Object obj) {
		return (ImmutableLinkedMap) obj;
	}

	@Override
	public final MapEntryMetadata<?, ?> getMapEntryMetadata(Object obj) {
		MapDefaultEntry defaultEntry = (MapDefaultEntry) obj;
		throw new NoSuchMethodError();
	}

	@Override
	public final Object makeImmutable(Object obj) {
		((ImmutableLinkedMap) obj).mutable = false;
		return obj;
	}

	@Override
	public final int getSerializedSize(int i, Object obj, Object obj2) {
		ImmutableLinkedMap immutableLinkedMap = (ImmutableLinkedMap) obj;
		MapDefaultEntry defaultEntry = (MapDefaultEntry) obj2;
		// An empty map contributes zero bytes.
		if (immutableLinkedMap.isEmpty()) {
			return 0;
		}
		Iterator it = immutableLinkedMap.entrySet().iterator();
		if (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			entry.getKey();
			entry.getValue();
			throw new NoSuchMethodError();
		}
		return 0;
	}
}
