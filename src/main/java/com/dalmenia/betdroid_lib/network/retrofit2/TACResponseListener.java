/*
 * Callbacks for a request that starts, then delivers a TaCContent on success or an exception on
 * failure.
 */
package com.dalmenia.betdroid_lib.network.retrofit2;

import com.dalmenia.betdroid_lib.login.TaCContent;

public interface TACResponseListener extends ServiceListener {

    void onStarted();

    void onSuccess(TaCContent tacContent);

    void onFailure(Exception exception);
}
