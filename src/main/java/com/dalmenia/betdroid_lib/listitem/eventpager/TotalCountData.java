/*
 * A mutable holder for the title, count and optional click listener that EventPagerListItem shows
 * in its total count bar. The listener stays null until setOnClickListener is called.
 */
package com.dalmenia.betdroid_lib.listitem.eventpager;

import android.view.View;

public class TotalCountData {
    private CharSequence mTitle;
    private int mCount;
    private View.OnClickListener mOnClickListener;

    public TotalCountData(CharSequence title, int count) {
        mTitle = title;
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }
}
