/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.dalmenia.betdroid_lib.adapters;

public abstract class AdapterBase {
}
