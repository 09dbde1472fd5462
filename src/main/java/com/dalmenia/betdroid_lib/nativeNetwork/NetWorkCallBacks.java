package com.dalmenia.betdroid_lib.nativeNetwork;

import retrofit2.Response;

/**
 * Callback for network results. Failures are delivered as a value of the same type T as a
 * successful body.
 */
public interface NetWorkCallBacks<T> {

    void onSuccess(Response<T> body);

    void onFailure(T errorState);


}
