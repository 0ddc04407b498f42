/*
 * String iterator with two sources chosen by constructor: the elements of an
 * UnmodifiableLazyStringList's delegate (kind 0) or the keys of a MapHolder's map (kind 1). Both
 * kinds forward hasNext and next to the stored delegate iterator and refuse removal. They differ
 * only in the exception message.
 */
package app.measurement;

import java.util.Iterator;

public final class ListFieldIterator implements Iterator {
    public final int kind;
    public final Object source;
    public Iterator<String> delegate;

    public ListFieldIterator(UnmodifiableLazyStringList list) {
        kind = 0;
        source = list;
        delegate = list.delegate.iterator();
    }

    public ListFieldIterator(internal.MapHolder holder) {
        kind = 1;
        source = holder;
        delegate = holder.map.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return delegate.hasNext();
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if the underlying list yields a non-String.
                return (String) delegate.next();
            default:
                return (String) delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                // Key removal is refused as well, so the holder's map cannot be changed through
                // this iterator.
                throw new UnsupportedOperationException("Remove not supported");
        }
    }
}
