package app.measurement;

import java.util.AbstractList;

/**
 * Base of the primitive lists in this package: a list stays changeable until isMutable is cleared,
 * after which every change throws. Raw, so that subclasses can take Object elements.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractFloatList extends AbstractList implements CopyableList {
    /**
     * Once cleared, every change throws. Nothing in this class sets it back to true.
     */
    boolean isMutable = true;

    /**
     * Throws UnsupportedOperationException once the list has been made read-only.
     */
    protected final void ensureIsMutable() {
        // Subclasses call this before each change.
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
