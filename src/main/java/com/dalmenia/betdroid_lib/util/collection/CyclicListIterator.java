/*
 * Walks a list in an endless cycle: after the last element next wraps to index 0, so iteration
 * goes on while the list is non-empty, and remove deletes the element that next last returned.
 */
package com.dalmenia.betdroid_lib.util.collection;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class CyclicListIterator<E> implements Iterator<E> {

    private List<E> iterable;
    private int position;
    private int lastPosition;

    /**
     * The cursor is stored one before the requested start, so the first next reads the start
     * index; with start 0 both fields become -1, and remove before any next throws
     * IllegalStateException.
     */
    public CyclicListIterator(List<E> list, int position) {
        this.iterable = list;
        this.lastPosition = this.position = position - 1;
    }

    @Override
    public E next() {
        try {
            int i = position + 1;
            // With size 3 and position 2, i becomes 3 and resets to 0; an empty list makes get(0)
            // throw, which surfaces as NoSuchElementException.
            if (i >= iterable.size()) {
                i = 0;
            }
            E obj = iterable.get(i);
            position = i;
            lastPosition = position;
            return obj;
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchElementException();
        }
    }

    @Override
    public void remove() {
        if (lastPosition == -1) {
            throw new IllegalStateException();
        }
        try {
            iterable.remove(lastPosition);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        // Stepping back one makes the next call return the element that slid into the removed
        // slot; -1 then blocks a second remove until next runs again.
        position--;
        lastPosition = -1;
    }

    @Override
    public boolean hasNext() {
        return !iterable.isEmpty();
    }
}
