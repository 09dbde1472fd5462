/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dalmenia.betdroid_lib.listitem;

public abstract class UnusedListItemStubC {}
