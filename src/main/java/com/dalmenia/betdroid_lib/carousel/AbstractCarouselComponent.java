/*
 * Declares an empty abstract class that gives subclasses no state or behavior.
 */
package com.dalmenia.betdroid_lib.carousel;

public abstract class AbstractCarouselComponent {
}
