/*
 * Wraps a TptcTransStatus so it can be passed as an event; unlike the other events, its status can
 * be replaced after construction.
 */
package com.dalmenia.betdroid_lib.eventbus;

import com.dalmenia.betdroid_lib.nativeNetwork.model.TptcTransStatus;

public class PaymentEvent {

    private TptcTransStatus transStatus;


    public PaymentEvent(TptcTransStatus transStatus) {
        this.transStatus = transStatus;
    }

    public TptcTransStatus getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(TptcTransStatus transStatus) {
        this.transStatus = transStatus;
    }
}
