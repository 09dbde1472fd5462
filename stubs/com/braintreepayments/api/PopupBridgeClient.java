// Stand-in for Braintree's popup bridge (com.braintreepayments.api:popup-bridge, not served): it
// opens no popup and delivers nothing unless a test gives it an error to deliver.
package com.braintreepayments.api;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

public class PopupBridgeClient {

    private PopupBridgeErrorListener errorListener;
    private Exception pendingError;

    public PopupBridgeClient(FragmentActivity activity, WebView webView, String returnUrlScheme) {
    }

    public void setErrorListener(PopupBridgeErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void deliverPopupBridgeResult(FragmentActivity activity) {
        if (pendingError != null && errorListener != null) {
            Exception error = pendingError;
            pendingError = null;
            errorListener.onError(error);
        }
    }

    /** For tests: the next deliverPopupBridgeResult reports this error. */
    public void setPendingError(Exception error) {
        pendingError = error;
    }
}
