/*
 * Generic callback that hands newly received data of type T to a listener.
 */
package com.dalmenia.betdroid_lib.data;

public interface UpdateDataListener<T> {

    void onDataReceived(T data);
}
