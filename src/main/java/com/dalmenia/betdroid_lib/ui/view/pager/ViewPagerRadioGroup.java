/*
 * Keeps a row of disabled dot buttons, one per pager page, and checks the selected page's button.
 * fillPagerIndicator copies the size, padding and colour fields into each new button, so the
 * setters only affect buttons created afterwards.
 */
package com.dalmenia.betdroid_lib.ui.view.pager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.util.UiHelper;

public class ViewPagerRadioGroup extends RadioGroup {
    private int mButtonColor;
    private int mButtonColorActive;
    private int mSize;
    private int mPadding;

    public ViewPagerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ViewPagerRadioGroup(Context context) {
        super(context);

        init();
    }

    private void init() {
        mButtonColor = getContext().getResources().getColor(R.color.white_20);
        mButtonColorActive = Color.WHITE;
        // The float from applyDimension is truncated by the cast.
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    /**
     * A count of 1 clears and hides the group. If the child count already matches, nothing
     * changes, not even the checked button, so selection changes go through setRadioButtonChecked.
     */
    public void fillPagerIndicator(int buttonCount, int selectedIndex) {

        // drop indicator if view pager size is 1
        if(buttonCount == 1) {
            removeAllViews();
            setVisibility(View.GONE);
            return;
        }

        // check if view already has correct amount of buttons
        if(getChildCount() == buttonCount) {
            return;
        }

        setVisibility(View.GONE);
        removeAllViews();

        // add buttons to group
        for(int i = 0 ; i < buttonCount ; i++) {
            final ViewPagerRadioButton button = new ViewPagerRadioButton(getContext());

            // A square of side mSize + 2 * mPadding, the same square the button's onDraw centres
            // its circle in.
            button.setLayoutParams(new FrameLayout.LayoutParams((mSize + (mPadding * 2)), (mSize + (mPadding * 2))));
            button.setSize(mSize);
            button.setColor(mButtonColor);
            button.setColorActive(mButtonColorActive);
            button.setPadding(mPadding);
            // Disabled so taps cannot change the checked button.
            button.setEnabled(false);
            addView(button);
        }

        BwinAnimationUtils.toAppearView(getContext(), this);
        setRadioButtonChecked(selectedIndex);
        invalidate();
    }

    public void setColor(int color) {
        mButtonColor = color;
    }

    public void setColorActive(int color) {
        mButtonColorActive = color;
    }

    /**
     * @param padding in pixels
     */
    public void setPadding(int padding) {
        mPadding = padding;
    }

    public void setRadioButtonChecked(int selectedIndex) {
        // Out-of-range indexes give a null child, and then nothing is checked.
        RadioButton radioButton = (RadioButton) getChildAt(selectedIndex);
        if (radioButton != null) {
            radioButton.setChecked(true);
            radioButton.invalidate();
        }
    }

    public void setSize(int size) {
        // The size is passed through UiHelper.getPixelForDp, while setPadding stores its value as
        // given.
        mSize = UiHelper.getPixelForDp(getContext(), size);
    }
}
