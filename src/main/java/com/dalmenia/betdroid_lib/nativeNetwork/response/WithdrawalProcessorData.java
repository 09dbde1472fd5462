/*
 * Wraps the withdrawal info object found under the ProcessorData key of a withdrawal reply; Gson
 * fills it, and the getter and setter pass the same reference through, which is null when the key
 * is absent.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawalProcessorData {

    @Expose
    @SerializedName("GetSightlineWithdrawalInfoResp")
    private SightlineWithdrawalInfoResponse sightlineWithdrawalInfoResponseResp;

    public SightlineWithdrawalInfoResponse getSightlineWithdrawalInfoResponseResp() {
        return sightlineWithdrawalInfoResponseResp;
    }

    public void setSightlineWithdrawalInfoResponseResp(SightlineWithdrawalInfoResponse sightlineWithdrawalInfoResponseResp) {
        this.sightlineWithdrawalInfoResponseResp = sightlineWithdrawalInfoResponseResp;
    }
}
