/*
 * Empty abstract class that declares no fields or methods.
 */
package com.dalmenia.betdroid_lib.ui.activity;

public abstract class AbstractActivityMarkerL {
}
