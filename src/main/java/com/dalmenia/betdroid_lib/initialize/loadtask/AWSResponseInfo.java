/*
 * Gson fills dnsHosts from the JSON "dns_host" array; getDnsHost returns a new empty list when
 * that key was absent, never null.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AWSResponseInfo {

    @SerializedName("dns_host")
    private List<String> dnsHosts = null;

    public List<String> getDnsHost() {
        if (dnsHosts == null) {
            return new ArrayList<String>();
        }
        return dnsHosts;
    }
}
