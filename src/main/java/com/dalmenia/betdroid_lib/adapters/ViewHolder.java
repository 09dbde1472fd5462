/*
 * Pairs one fixed container view with a mutable position, which reads as zero until setPosition is
 * called.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.view.View;

public class ViewHolder {

    public final View mContainer;
    private int mPosition;

    public ViewHolder(final View container) {
        mContainer = container;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
