/*
 * Holds the package string from a successful geolocation event.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

class GeolocationAvailableEventArgs {

    public String data;

    public GeolocationAvailableEventArgs(String package_name)
    {  data = package_name; }
}
