/*
 * Wraps a java.util.Stack and keeps a count of held elements for each concrete runtime class. It
 * tells a listener when a class's count rises to 1 or falls to 0. Every mutating method updates
 * the count alongside the stack, while reads go straight to the stack. Changes made to the wrapped
 * Stack directly bypass the counts.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class StackWrapper<T> {
    private Stack<T> stack;
    /**
     * Keyed by getClass(), so a subclass is counted separately from its parent. A decrement for a
     * class with no entry stores -1.
     */
    private Map<Class<?>, Integer> classInstanceCounters;
    private OnStackChangeListener listener;

    public interface OnStackChangeListener {
        void onClassAppearenceInStack(Class<?> clazz);
        void onClassDisappearenceFromStack(Class<?> clazz);
    }

    public StackWrapper(Stack<T> stack) {
        this.stack = stack;
        classInstanceCounters = new HashMap<Class<?>, Integer>();
    }

    private void decInstanceCount(Class<?> clazz) {
        Integer classInstanceCount = classInstanceCounters.get(clazz);
        if (classInstanceCount == null) {
            classInstanceCount = -1;
        } else {
            classInstanceCount--;
        }

        classInstanceCounters.put(clazz, classInstanceCount);

        if (listener != null && classInstanceCount.equals(0)) {
            listener.onClassDisappearenceFromStack(clazz);
        }
    }

    private void incInstanceCount(Class<?> clazz) {
        Integer classInstanceCount = classInstanceCounters.get(clazz);
        if (classInstanceCount == null) {
            classInstanceCount = 1;
        } else {
            classInstanceCount++;
        }

        classInstanceCounters.put(clazz, classInstanceCount);

        if (listener != null && classInstanceCount.equals(1)) {
            listener.onClassAppearenceInStack(clazz);
        }
    }

    /**
     * Fires a disappearance for every class with an entry, and does so before the map is cleared.
     */
    private void resetInstanceCount() {
        if (listener != null) {
            for (Class<?> clazz : classInstanceCounters.keySet()) {
                listener.onClassDisappearenceFromStack(clazz);
            }
        }

        classInstanceCounters.clear();
    }

    public boolean add(T object) {
        incInstanceCount(object.getClass());
        return stack.add(object);
    }

    public void clear() {
        resetInstanceCount();
        stack.clear();
    }

    public Iterator<T> iterator() {
        final Iterator<T> wrappedIterator = stack.iterator();

        return new Iterator<T>() {
            private T currentItem;

            @Override
            public boolean hasNext() {
                return wrappedIterator.hasNext();
            }

            @Override
            public T next() {
                currentItem = wrappedIterator.next();
                return currentItem;
            }

            // Uses the element last returned by next, and lowers its count before the underlying
            // removal.
            @Override
            public void remove() {
                decInstanceCount(currentItem.getClass());
                wrappedIterator.remove();
            }
        };
    }

    /**
     * On an empty stack, Stack.pop throws EmptyStackException before any count changes.
     */
    public T pop() {
        T object = stack.pop();
        decInstanceCount(object.getClass());
        return object;
    }

    public T push(T object) {
        T pushed = stack.push(object);
        incInstanceCount(pushed.getClass());
        return pushed;
    }

    public boolean remove(Object object) {
        decInstanceCount(object.getClass());
        return stack.remove(object);
    }

    public void add(int i, T object) {
        incInstanceCount(object.getClass());
        stack.add(i, object);
    }

    /**
     * Reads the element first because after removal, index i refers to the next element. An
     * out-of-range index throws before any count changes.
     */
    public T remove(int i) {
        decInstanceCount(stack.get(i).getClass());
        return stack.remove(i);
    }

    /**
     * Lets other code lower a count without touching the stack.
     */
    public static void decrementInstanceCount(StackWrapper<?> wrapper, Class<?> clazz) {
        wrapper.decInstanceCount(clazz);
    }

    public boolean empty() {
        return stack.empty();
    }

    public T get(int i) {
        return stack.get(i);
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public T peek() {
        return stack.peek();
    }

    /**
     * Set it before adding elements; a count that reached 1 earlier produced no callback.
     */
    public void setListener(OnStackChangeListener l) {
        this.listener = l;
    }

    public int size() {
        return stack.size();
    }
}
