package app.measurement;

import java.util.Iterator;

/**
 * {@code ReadOnlyIterator} is a type of iterator that throws UnsupportedOperationException when
 * {@code remove()} is called.
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    /**
     * Final, so no subclass can make removal possible.
     */
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
