/*
 * Calls ActivityHelper.setLockedUI(true) when an animation starts and setLockedUI(false) when it
 * ends; repeats leave the lock unchanged.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.Animation;

import com.dalmenia.betdroid_lib.ui.ActivityHelper;

public class LockAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        ActivityHelper.setLockedUI(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ActivityHelper.setLockedUI(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
