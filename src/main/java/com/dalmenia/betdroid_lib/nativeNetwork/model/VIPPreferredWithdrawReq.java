/*
 * Declares an empty model with no fields, so Gson serializes it as an empty JSON object.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

public class VIPPreferredWithdrawReq {

}
