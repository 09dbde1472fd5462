/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.dalmenia.betdroid_lib.search;

public interface Statistics {

}
