/*
 * Read-only view over a LazyStringList. Reads, size and getByteString forward to the delegate, so
 * later changes to the delegate show through. Iteration goes through ListFieldIterator and
 * StringListIterator, and the add overload that takes m2_2 throws. Inherited AbstractList mutators
 * also throw, because they are not overridden.
 */
package app.measurement;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList implements
        LazyStringList, RandomAccess {
    public final LazyStringList delegate;

    public UnmodifiableLazyStringList(LazyStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get(int index) {
        // The cast requires the delegate's element to be a String.
        return (String) delegate.get(index);
    }

    @Override
    public final Iterator<String> iterator() {
        return new ListFieldIterator(this);
    }

    @Override
    public final Object getByteString(int index) {
        return delegate.getByteString(index);
    }

    @Override
    public final ListIterator<String> listIterator(final int index) {
        return new StringListIterator(this, index);
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final void add(com.google.android.gms.internal.measurement.m2_2 value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final LazyStringList getUnmodifiableView() {
        // The view is already read-only, so it returns itself rather than wrapping again.
        return this;
    }

    @Override
    public final List<?> getUnderlyingElements() {
        // Returns whatever the delegate exposes; this view adds no protection to that list.
        return delegate.getUnderlyingElements();
    }
}
