/*
 * Contract implemented by handlers that receive one push message Bundle.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.content.Context;
import android.os.Bundle;

public interface GcmMessageHandler {

	void handleMessage(Context context, Bundle message);
}
