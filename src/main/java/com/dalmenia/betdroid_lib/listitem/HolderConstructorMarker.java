package com.dalmenia.betdroid_lib.listitem;

/**
 * Marker type for the extra argument of a Holder constructor.
 */
public abstract class HolderConstructorMarker {
}
