/*
 * Calls for text color, icon code, animation and alpha that an icon view must accept.
 */
package com.dalmenia.betdroid_lib.carousel.view;

import android.view.animation.Animation;

public interface Icon {

    public int getCurrentTextColor();

    public void setTextColor(int color);

    public void setIconCode(String code);

    public void startAnimation(Animation animation);

    void setAlpha(float alpha);

}
