/*
 * Empty marker interface that the listener interfaces here extend.
 */
package com.dalmenia.betdroid_lib.network.retrofit2;

public interface ServiceListener {
}
