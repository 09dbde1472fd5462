/*
 * Declares an empty abstract class with no members or supertype.
 */
package com.dalmenia.betdroid_lib.recycleritem;

public abstract class ReservedItemD {
}
