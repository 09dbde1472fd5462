/*
 * Callbacks every handler gets: error-status replies and transport failures.
 */
package com.zenvatix.playermetrics.android.sdk.network;

import java.io.IOException;

public interface HttpClientHandler {

    public void onError(String responseMessage, int statusCode);

    public void onFailure(IOException e);

}
