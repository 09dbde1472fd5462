/*
 * Implemented by the static child to receive tint intensity from 0 to 1.
 */
package com.dalmenia.betdroid_lib.ui.view.slidelayout;

public interface TintableView {

    void setTintIntensity(float intensity);

}
