/*
 * Declares what a fragment must provide to take part in the carousel navigation: callbacks for
 * being covered and uncovered, for exit and entry transitions, for swipes and for host activity
 * pause and resume, plus queries for layout, title, type, swipe and login needs and animations.
 * Refresh and touch-down and touch-up callbacks are inherited.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nineoldandroids.animation.Animator;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.ui.Refreshable;

public interface NavigableFragment extends Refreshable, OnNavigableTouchListener{
    void onCover(NavigableFragment coverFragment);

    void onUncover();

    void onStartExit(NavigableFragment toFragment);

    void onEndExit(NavigableFragment fromFragment);

    /**
     * The flag tells whether the user started the entry.
     */
    void onStartEnter(boolean isEnteredByUser);

    void onEndEnter();

    void onSwipe();

    void onActivityPause();

    void onActivityResume();

    void onChangedContent(Bundle args);

    boolean onBackPressed();

    ContentDescription getContentDescription();

    boolean isContent();

    boolean isSwipeable();

    boolean isLoggedInRequired();

    CarouselType getType();

    int getContentLayoutID();

    int getHeaderPanelTitleID();

    /**
     * The enter animation receives the horizontal start and end positions.
     */
    Animator getEnterAnimation(float fromX, float toX);

    Animator getExitAnimation();

    Fragment getInstance();
}
