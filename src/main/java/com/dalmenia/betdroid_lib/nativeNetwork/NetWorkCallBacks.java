package com.dalmenia.betdroid_lib.nativeNetwork;

import retrofit2.Response;

/**
 * Callback for network results. A failure carries the error message or exception, not a body.
 */
public interface NetWorkCallBacks<T> {

    void onSuccess(Response<T> body);

    void onFailure(Object errorState);


}
