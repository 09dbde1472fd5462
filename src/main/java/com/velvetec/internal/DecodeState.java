package com.velvetec.internal;

/**
 * Decoding状态
 */
public final class DecodeState {

    /**
     * 同步锁对象
     */
    public static final Object lock = new Object();

    /**
     * 当前状态
     */
    public static int index;
}
