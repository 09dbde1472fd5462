/*
 * Public fields only. Gson binds JSON keys named exactly like these capitalised fields.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Balance;

import java.util.HashMap;

public class DepositResp {
    public double Amount;
    public HashMap<String, Object> ProcessorData;
    public Balance NewAccountBalance;
}
