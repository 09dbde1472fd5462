package com.velvetec.provider.base;

/**
 * This callback is used to notify a listener of the work completion
 *
 * @param <T> the type of the completion result
 */
public interface WorkResultCallback<T>
{

    /**
     * The method called whenever a work is completed
     *
     * @param state the completion state of the work
     */
    void onResult(T state);

}
