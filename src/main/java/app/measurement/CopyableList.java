package app.measurement;

import java.util.List;

/**
 * A list that can give a changeable copy of itself. Raw, so that FloatArrayList can take Object
 * elements.
 */
@SuppressWarnings("rawtypes")
public interface CopyableList extends List {
    /**
     * A changeable copy with room for capacity elements, which must not be less than the size.
     */
    CopyableList mutableCopyWithCapacity(int capacity);
}
