package com.velvetec.internal;

/**
 * A task over a fixed array of items; execute runs it on the calling thread.
 */
public abstract class Task<T> {

    protected final T[] items;

    public Task(T[] items) {
        this.items = items;
    }

    public abstract Result execute();

    public static final class Result {
    }
}
