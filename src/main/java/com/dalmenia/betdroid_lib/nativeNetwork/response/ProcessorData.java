/*
 * Wraps the single deposit info object found inside the ProcessorData JSON object; Gson fills it,
 * and the getter and setter pass the same reference through, which is null when the key is absent.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessorData {

    @Expose
    @SerializedName("GetSightlineDepositInfoResp")
    private SightlineDepositInfoResponse getSightlineDepositInfoResponseResp;

    public SightlineDepositInfoResponse getGetSightlineDepositInfoResponseResp() {
        return getSightlineDepositInfoResponseResp;
    }

    public void setGetSightlineDepositInfoResponseResp(SightlineDepositInfoResponse sightlineDepositInfoResponseResp) {
        this.getSightlineDepositInfoResponseResp = sightlineDepositInfoResponseResp;
    }
}
