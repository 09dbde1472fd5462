/*
 * Empty abstract base type for the slider game package, with no members.
 */
package com.dalmenia.betdroid_lib.slidergame;

public abstract class SliderGameBase {


}
