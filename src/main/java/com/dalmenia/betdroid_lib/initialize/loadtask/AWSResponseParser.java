/*
 * Maps a JSON string onto AWSResponseInfo with a Gson instance built afresh on each call; Gson
 * returns null for null input.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AWSResponseParser {

    public AWSResponseParser() {
    }

    public AWSResponseInfo getAWSResponse(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json,AWSResponseInfo.class);
    }
}
