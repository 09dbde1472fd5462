package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

import android.view.View;

public interface OnSlideListener {

    void onChildSlideStart();

    /**
     * @param expandingRatio 0 when the child is collapsed, 1 when it is expanded
     */
    void onChildSlideProgress(View child, int translationY, float expandingRatio, int summaryStretchDistance);

    void onChildSlideEnd();
}
