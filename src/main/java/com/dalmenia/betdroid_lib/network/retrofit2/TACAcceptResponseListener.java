/*
 * Callbacks for an accept call: started, succeeded, or failed with an exception.
 */
package com.dalmenia.betdroid_lib.network.retrofit2;

public interface TACAcceptResponseListener extends ServiceListener {

    void onAcceptStarted();

    void onAcceptSuccess();

    void onAcceptFailure(Exception exception);
}
