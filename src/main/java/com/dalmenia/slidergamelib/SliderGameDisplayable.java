/*
 * Host flag, combined with login and availability, that decides slider visibility.
 */
package com.dalmenia.slidergamelib;

public interface SliderGameDisplayable {
    public boolean isShowSliderGame();
}
