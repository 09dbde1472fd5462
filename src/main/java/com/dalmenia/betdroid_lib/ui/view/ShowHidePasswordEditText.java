package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field whose end drawable shows or hides the password when tapped.
 */
public class ShowHidePasswordEditText extends AppCompatEditText {

    private boolean mPasswordVisible;

    public ShowHidePasswordEditText(Context context) {
        super(context);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        applyInputType();
    }

    public void setPasswordVisible(boolean visible) {
        mPasswordVisible = visible;
        applyInputType();
    }

    private void applyInputType() {
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (mPasswordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            int drawableWidth = end.getBounds().width() + getCompoundDrawablePadding();
            boolean onDrawable = rtl
                    ? event.getX() <= getPaddingStart() + drawableWidth
                    : event.getX() >= getWidth() - getPaddingEnd() - drawableWidth;
            if (onDrawable) {
                setPasswordVisible(!mPasswordVisible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
