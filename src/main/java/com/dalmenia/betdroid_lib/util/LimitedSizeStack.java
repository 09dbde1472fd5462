/*
 * LIFO stack with a capacity: push adds to the top and, when the stack is full, first drops the
 * bottom (oldest) item, so only the most recent sizeLimit items are kept.
 */
package com.dalmenia.betdroid_lib.util;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class LimitedSizeStack<T> {
    private Deque<T> deque;
    private int sizeLimit;

    public LimitedSizeStack(int sizeLimit) {
        this.deque = new LinkedList<T>();
        this.sizeLimit = sizeLimit;
    }

    /**
     * Example with limit 2: pushing a, b, c drops a, and then pop returns c, b, then null. With a
     * limit of 0 or less, the first push calls removeLast on an empty deque, which throws
     * NoSuchElementException.
     */
    public void push(T sport) {
        if (deque.size() >= sizeLimit) {
            deque.removeLast();
        }
        deque.push(sport);
    }

    /**
     * Items are pushed in list order, so the list's last element ends up on top.
     */
    public void push(List<T> sports) {
        for (int i = 0; i < sports.size(); i++) {
            push(sports.get(i));
        }
    }

    public void clear() {
        deque.clear();
    }

    /**
     * Returns null on an empty stack instead of throwing, so a null that was pushed cannot be told
     * apart from emptiness.
     */
    public T pop() {
        if (deque.isEmpty()) {
            return null;
        } else {
            return deque.pop();
        }
    }
}
