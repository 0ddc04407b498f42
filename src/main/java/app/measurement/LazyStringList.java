package app.measurement;

import java.util.List;

/**
 * A list of strings whose elements may still be held in their raw form.
 */
public interface LazyStringList extends List<String> {
    /**
     * The element at index in its raw form.
     */
    Object getByteString(int index);

    /**
     * A view of this list that refuses changes.
     */
    LazyStringList getUnmodifiableView();

    /**
     * The elements as stored, raw or decoded.
     */
    List<?> getUnderlyingElements();
}
