/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dalmenia.betdroid_lib.content_description;

public abstract class ContentDescPlaceholderFoxtrot {
}
