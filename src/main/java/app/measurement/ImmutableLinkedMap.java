/*
 * Insertion-ordered map that refuses changes once its mutable flag is false and rejects null keys
 * and values on put and putAll. Equality and hashing compare byte[] values by content rather than
 * by identity, with hashOf supplying the content hash that hashCode sums. New instances start
 * mutable; the shared EMPTY instance is frozen in the static block.
 */
package app.measurement;

import com.google.common.base.Charsets;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {
    public static final ImmutableLinkedMap EMPTY;
    /**
     * Checked through checkMutable by clear, put, putAll and remove; when false, each of them
     * throws UnsupportedOperationException.
     */
    public boolean mutable;

    static {
        ImmutableLinkedMap immutableLinkedMap = new ImmutableLinkedMap();
        EMPTY = immutableLinkedMap;
        immutableLinkedMap.mutable = false;
    }

    /**
     * For a byte[], the hash starts at the array length and folds in each signed byte as h*31+b;
     * for {1, 2} that gives 2, then 63, then 1955. A result of 0, as for an empty array, is
     * returned as 1. Any other object except LazyStringList, which throws, uses its own hashCode,
     * so a null argument throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            Charset charset = Charsets.UTF_8;
            int i = bArr.length;
            int length = bArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                i = (i * 31) + bArr[i2];
            }
            if (i == 0) {
                return 1;
            }
            return i;
        } else if (obj instanceof LazyStringList) {
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.LinkedHashMap, java.util.AbstractMap, java.util.Map, java.util.HashMap
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        // The sizes already match, so checking every local key against the other map is enough;
        // byte[] pairs are compared with Arrays.equals and any other value with its own equals.
        for (Map.Entry entry : entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object obj2 = map.get(entry.getKey());
            if (value instanceof byte[] && obj2 instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                    return false;
                }
            } else if (!value.equals(obj2)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // A sum of key-hash XOR value-hash per entry, so the result does not depend on entry
            // order.
            i += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
        }
        return i;
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final V put(K k, V v) {
        checkMutable();
        Charset charset = Charsets.UTF_8;
        // A null key or value throws NullPointerException before anything is stored.
        Objects.requireNonNull(k);
        Objects.requireNonNull(v);
        return super.put(k, v);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every entry is checked before super.putAll runs, so one null key or value fails the call
        // and leaves the map unchanged.
        for (K k : map.keySet()) {
            Charset charset = Charsets.UTF_8;
            Objects.requireNonNull(k);
            Objects.requireNonNull(map.get(k));
        }
        super.putAll(map);
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    public ImmutableLinkedMap(Map<K, V> map) {
        super(map);
        this.mutable = true;
    }
}
