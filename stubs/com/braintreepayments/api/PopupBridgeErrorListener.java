// Stand-in for Braintree's popup bridge (com.braintreepayments.api:popup-bridge, not served).
package com.braintreepayments.api;

public interface PopupBridgeErrorListener {

    void onError(Exception error);
}
