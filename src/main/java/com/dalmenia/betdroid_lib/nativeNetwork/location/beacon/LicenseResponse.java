/*
 * Holds a license string and its expiry as plain text.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

public class LicenseResponse {
    public String License;
    public String Expires;
}
