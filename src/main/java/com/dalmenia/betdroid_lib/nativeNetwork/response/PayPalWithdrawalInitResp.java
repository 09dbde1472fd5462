/*
 * Gson fills an amount, a nested Balance and a free-form "ProcessorData" map. No accessors are
 * declared, so outside code can reach only the public ProcessorData field.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Balance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PayPalWithdrawalInitResp {

    /**
     * Boxed Double, so a missing "Amount" stays null instead of 0.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("NewAccountBalance")
    @Expose
    private Balance newAccountBalance;
    /**
     * Gson fills Object values with its default types: JSON numbers arrive as Double and nested
     * objects arrive as maps.
     */
    @SerializedName("ProcessorData")
    @Expose
    public HashMap<String, Object> ProcessorData;
}
