/*
 * Declares a class with no fields or methods.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public class LocationServiceAndroid  {
}
