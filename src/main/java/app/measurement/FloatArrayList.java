/*
 * Growable list of primitive floats, backed by an array and a logical size; only the first size
 * slots are meaningful. Mutators call ensureIsMutable first, then bounds-check through checkIndex
 * or an inline test. Structural changes such as insert, bulk add and remove bump modCount. Growth
 * is size*3/2+1, except addAll from another FloatArrayList, which grows to exactly the combined
 * size. equals and hashCode compare bit patterns, while indexOf compares with ==.
 */
package app.measurement;

import com.google.common.base.Charsets;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractFloatList implements MutableList, RandomAccess {
    /**
     * Backing storage; its length is the capacity and may exceed size.
     */
    public float[] values;
    /**
     * Count of live elements; slots at or beyond it may hold stale values.
     */
    public int size;

    public FloatArrayList() {
        // Default capacity of 10, so the first ten appends need no resize.
        values = new float[10];
        size = 0;
    }

    /**
     * Adopts the given array as is; size must not exceed values.length.
     */
    public FloatArrayList(float[] values, int size) {
        this.values = values;
        this.size = size;
    }

    static {
        FloatArrayList floatArrayList = new FloatArrayList(new float[0], 0);
        floatArrayList.isMutable = false;
    }

    @Override
    public final void add(int index, Object o) {
        // Unboxing runs before the mutability check, so a null or non-Float argument throws even
        // on an immutable list.
        float element = (Float) o;
        ensureIsMutable();
        // index == size is allowed and means append.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
        // With spare capacity the tail shifts in place. When full, a new array of size*3/2+1 slots
        // is built, for example 10 grows to 16, and the elements are copied around the gap at
        // index.
        if (size < values.length) {
            // Shift everything over to make room
            System.arraycopy(values, index, values, index + 1, size - index);
        }
        else {
            // Resize to 1.5x the size
            float[] newValues = new float[((size * 3) / 2) + 1];

            // Copy the first part directly
            System.arraycopy(values, 0, newValues, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(values, index, newValues, index + 1, size - index);
            values = newValues;
        }
        values[index] = element;
        size++;
        modCount++;
    }

    public final void addFloat(float element) {
        ensureIsMutable();
        // The +1 ensures growth even from an empty array: 0 becomes 1, and 1 becomes 2.
        if (size == values.length) {
            // Resize to 1.5x the size
            float[] newValues = new float[((size * 3) / 2) + 1];
            System.arraycopy(values, 0, newValues, 0, size);
            values = newValues;
        }
        values[size++] = element;
    }

    @Override
    public final boolean add(Object e) {
        addFloat((Float) e);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();

        Charset charset = Charsets.UTF_8;
        Objects.requireNonNull(collection);

        // Other collections take the generic element-by-element path in the superclass.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList list = (FloatArrayList) collection;
        int otherSize = list.size;
        // Nothing appended means the list is unchanged, so this returns false.
        if (otherSize == 0) {
            return false;
        }
        int _size = size;
        // Rejects a combined size that would overflow int before anything is allocated.
        if (Integer.MAX_VALUE - _size < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = _size + otherSize;
        // Grows to exactly newSize, so the next single add will resize again.
        if (newSize > values.length) {
            values = Arrays.copyOf(values, newSize);
        }
        // Copies only the source's size elements; stale slots beyond them are ignored.
        System.arraycopy(list.values, 0, values, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int capacity) {
        // The capacity must hold every current element. The copy keeps size and has its own array,
        // so it can change independently.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(Arrays.copyOf(values, capacity), size);
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FloatArrayList)) {
            return super.equals(o);
        }
        FloatArrayList list = (FloatArrayList) o;
        if (size != list.size) {
            return false;
        }
        float[] arr = list.values;
        for (int i = 0; i < size; i++) {
            // Bit comparison treats NaN as equal to NaN and 0.0f as different from -0.0f, the same
            // as Float.equals.
            if (Float.floatToIntBits(values[i]) != Float.floatToIntBits(arr[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return values[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Same fold as List.hashCode over Float hashes, so equal lists hash alike.
            result = (31 * result) + Float.floatToIntBits(values[i]);
        }
        return result;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof Float)) {
            return -1;
        }
        float value = (Float) o;
        int _size = size;
        for (int i = 0; i < _size; i++) {
            // Uses ==, so NaN is never found and -0.0f matches 0.0f. contains can therefore
            // disagree with equals.
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public final String makeOutOfBoundsMessage(int index) {
        // For example, index 5 on a list of 3 gives "Index:5, Size:3".
        return new StringBuilder(35).append("Index:").append(index).append(", Size:").append(size).toString();
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        float value = values[index];
        // Removing the last element needs no shift; its old value stays in the array past size.
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        // Only the order of the bounds is checked. Example: removing 2 to 5 from size 7 moves
        // elements 5 and 6 down to 2 and 3, leaving size 4.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        float newValue = (Float) element;
        ensureIsMutable();
        checkIndex(index);
        float previousValue = values[index];
        // Replaces in place and leaves modCount alone, since the structure does not change.
        values[index] = newValue;
        return previousValue;
    }

    @Override
    public final int size() {
        return size;
    }
}
