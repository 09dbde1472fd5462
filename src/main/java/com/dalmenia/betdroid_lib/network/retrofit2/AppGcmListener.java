/*
 * Callbacks for obtaining a token: start, token string on success, or exception.
 */
package com.dalmenia.betdroid_lib.network.retrofit2;

public interface AppGcmListener extends ServiceListener {

    void onStarted();

    void onSuccess(String token);

    void onFailure(Exception exception);
}
