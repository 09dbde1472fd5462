/*
 * Declares an empty abstract type with no members or behaviour of its own.
 */
package com.dalmenia.betdroid_lib.adapters;

public abstract class AdapterHelper {
}
