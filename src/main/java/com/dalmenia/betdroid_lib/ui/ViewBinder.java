/*
 * Declares no methods, so implementing it adds only a type marker.
 */
package com.dalmenia.betdroid_lib.ui;

public interface ViewBinder {
}
