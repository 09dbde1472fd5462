/*
 * Declares an abstract class that has no members, in the event list item package.
 */
package com.dalmenia.betdroid_lib.listitem.event;

public abstract class ColorHelper {
}
