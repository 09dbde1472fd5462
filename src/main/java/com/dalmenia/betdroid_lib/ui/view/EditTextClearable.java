/*
 * An EditText that shows a clear icon at its right end when it holds text and empties itself when
 * that icon is tapped. initialize picks the icon, hides it, adds a TextWatcher and registers the
 * view as its own touch and focus listener. The overridden setters only store outside listeners,
 * so this class stays the one the framework calls and it forwards each event after handling it.
 * Any change to empty text fires OnEmptyTextListener.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class EditTextClearable extends EditText implements View.OnTouchListener, View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private OnEmptyTextListener mOnEmptyTextListener;
    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;

    public interface OnEmptyTextListener {
        void onEmptyText();
    }

    public EditTextClearable(Context context) {
        super(context);

        initialize();
    }

    public EditTextClearable(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public EditTextClearable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize();
    }

    private void initialize() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; one set in XML becomes the icon, otherwise a system
        // drawable is used.
        mClearDrawable = drawables[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.presence_offline);
        }
        // setCompoundDrawables needs bounds on the drawable, so they are fixed to its intrinsic
        // size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        setClearDrawableVisible(false);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any change that leaves text shows the icon, even without focus. A change to
                // empty, including a tap on the icon, notifies the listener and then hides the
                // icon.
                if (s.length() > 0) {
                    setClearDrawableVisible(true);
                } else {
                    if (mOnEmptyTextListener != null) {
                        mOnEmptyTextListener.onEmptyText();
                    }
                    setClearDrawableVisible(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Calling super bypasses the overrides below, which would only store this view as the
        // outside listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
    }

    private void setClearDrawableVisible(boolean visible) {
        if (visible) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mClearDrawable, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && length() > 0) {
            setClearDrawableVisible(true);
        } else {
            setClearDrawableVisible(false);
        }

        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A hidden icon is absent from slot 2, so taps then clear nothing. Only a lift within the
        // icon width plus right padding counts: at 300 px wide, 16 px padding and a 24 px icon, x
        // must exceed 260.
        if (getCompoundDrawables()[2] != null) {
            boolean touchable = event.getAction() == MotionEvent.ACTION_UP &&
                    event.getX() > getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth();

            if (touchable) {
                setText("");
            }
        }

        if (mOnTouchListener != null) {
            // Without an outside listener, false lets EditText handle the touch itself.
            return mOnTouchListener.onTouch(v, event);
        }
        return false;
    }

    public void setOnEmptyTextListener(OnEmptyTextListener onEmptyTextListener) {
        mOnEmptyTextListener = onEmptyTextListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }
}
