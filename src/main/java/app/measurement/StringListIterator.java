/*
 * Read-only ListIterator over the strings of a StringList, starting at a given index. Navigation
 * calls go to an iterator of stringList.list, and every mutator throws
 * UnsupportedOperationException.
 */
package app.measurement;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public ListIterator<String> iterator;

    public StringListIterator(StringList stringList, int i) {
        // i is passed to listIterator, so the first next() returns the element at index i.
        this.iterator = stringList.list.listIterator(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        // The cast runs first, so a non-String argument fails with ClassCastException rather than
        // UnsupportedOperationException; set behaves the same way.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final Object next() {
        // next and previous return the wrapped iterator's elements and pass on its end-of-list
        // exceptions.
        return this.iterator.next();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return this.iterator.previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }
}
