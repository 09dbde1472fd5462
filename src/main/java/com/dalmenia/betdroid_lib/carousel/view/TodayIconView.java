/*
 * Shows the current month abbreviation above the day of the month as two bold, centred lines.
 * update computes that text at construction and again each time the receiver handed to
 * DayChangeManager fires; the receiver is registered when the view is attached to a window and
 * unregistered on detach. Before drawing, onDraw lowers the text size until the month fits the
 * view's width.
 */
package com.dalmenia.betdroid_lib.carousel.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.DayChangeManager;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Locale;

public class TodayIconView extends TextView implements Icon {

    private static final float DEFAULT_TEXT_SIZE = 13f;

    private BroadcastReceiver mDateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Recomputes the date text of the enclosing view.
            refresh(TodayIconView.this);
        }

    };

    public TodayIconView(Context context) {
        super(context);
        initialize();
    }

    public TodayIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TodayIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE);
        // default color for today section
        setTextColor(ContextCompat.getColor(BetdroidApplication.instance(), R.color.carousel_icon_inactive));
        this.setSingleLine(false);
        this.setMaxLines(2);
        this.setLines(2);
        this.setGravity(Gravity.CENTER);
        this.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        // A multiplier of 0.7 draws the two lines closer together, and dropping font padding helps
        // both fit the height.
        this.setLineSpacing(0, 0.7f);
        this.setIncludeFontPadding(false);
        update();
    }

    @Override
    public void setIconCode(String code) {

    }

    /**
     * Month part of the text, kept so onDraw can measure it; update sets it during construction,
     * before any draw.
     */
    private String mMonth;

    private void update() {
        Calendar cal = Calendar.getInstance();
        try {
            mMonth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            // Keeps three characters upper-cased, e.g. "Mar" becomes "MAR"; a name shorter than
            // three characters makes substring throw, and the catch then uses the whole name
            // upper-cased.
            mMonth = mMonth.substring(0, 3).toUpperCase();
        } catch (Exception ignored) {
            mMonth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            mMonth = mMonth.toUpperCase();
        }
        // For March 5 in an English locale this yields "MAR\n5".
        final String text = mMonth.concat("\n").concat(String.valueOf(cal.get(Calendar.DAY_OF_MONTH))).toUpperCase();
        setText(text);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DayChangeManager.getInstance(getContext()).registerReceiver(mDateReceiver);
    }

    @Override
    public void onDetachedFromWindow() {
        DayChangeManager.getInstance(getContext()).unregisterReceiver(mDateReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float fontLength = getPaint().measureText(mMonth);
        float textSize = DEFAULT_TEXT_SIZE;
        // Lowers the size by 0.1 dip per pass from DEFAULT_TEXT_SIZE, measuring again with the
        // updated paint, until the month is no wider than the view.
        while (fontLength > getWidth()) {
            textSize -= 0.1f;
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            fontLength = getPaint().measureText(mMonth);
        }
        super.onDraw(canvas);
    }

    public static void refresh(TodayIconView today) {
        today.update();
    }

}
