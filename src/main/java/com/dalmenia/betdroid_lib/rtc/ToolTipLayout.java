package com.dalmenia.betdroid_lib.rtc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Full-size overlay layer that places a text bubble next to the anchor view: below it when the
 * anchor is in the upper half (arrow up), above it otherwise (arrow down).
 */
class ToolTipLayout extends ViewGroup {

    public enum ArrowPosition {
        UP, DOWN, LEFT, RIGHT
    }

    private final View mAnchor;
    private final int mShift;
    private final TextView mBubble;

    public ToolTipLayout(Context context, View anchor, CharSequence text, int shift) {
        super(context);
        mAnchor = anchor;
        mShift = shift;

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);

        mBubble = new TextView(context);
        mBubble.setText(text);
        mBubble.setTextColor(Color.BLACK);
        mBubble.setGravity(Gravity.CENTER);
        mBubble.setPadding(padding, padding, padding, padding);
        mBubble.setBackground(background);
        addView(mBubble);

        setLayoutParams(new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ArrowPosition calcArrowPosition() {
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        return getAnchorTop() + getAnchorHeight() / 2 < height / 2 ? ArrowPosition.UP : ArrowPosition.DOWN;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mBubble.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bubbleWidth = mBubble.getMeasuredWidth();
        int bubbleHeight = mBubble.getMeasuredHeight();
        int anchorCenterX = getAnchorLeft() + getAnchorWidth() / 2;
        int left = Math.max(0, Math.min(anchorCenterX - bubbleWidth / 2, (r - l) - bubbleWidth));
        int top;
        if (calcArrowPosition() == ArrowPosition.UP) {
            top = getAnchorTop() + getAnchorHeight() + mShift;
        } else {
            top = getAnchorTop() - mShift - bubbleHeight;
        }
        mBubble.layout(left, top, left + bubbleWidth, top + bubbleHeight);
    }

    // The anchor sits in the same full-size container, so its margins are its position here.
    private int getAnchorLeft() {
        return ((MarginLayoutParams) mAnchor.getLayoutParams()).leftMargin;
    }

    private int getAnchorTop() {
        return ((MarginLayoutParams) mAnchor.getLayoutParams()).topMargin;
    }

    private int getAnchorWidth() {
        return mAnchor.getLayoutParams().width;
    }

    private int getAnchorHeight() {
        return mAnchor.getLayoutParams().height;
    }
}
