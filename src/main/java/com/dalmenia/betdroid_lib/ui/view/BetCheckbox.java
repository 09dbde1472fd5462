/*
 * Makes a font-icon text view act as a checkbox. The view shows one of two icon-font characters
 * for the unchecked and checked states and flips state on each click through an internal listener.
 * Real state changes go to a single OnCheckedChangeListener. Outside click listeners are refused
 * by throwing.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BetCheckbox extends FontIconTextView {
    /**
     * Starts false, so init shows the unchecked character.
     */
    private boolean isChecked;

    private OnCheckedChangeListener onCheckedChangeListener;

    public BetCheckbox(Context context) {
        super(context);
        init(context);
    }

    public BetCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        updateFontCharacter();

        // The listener is set through super because this class's own setOnClickListener always
        // throws.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!isChecked);
            }
        });
    }

    private void updateFontCharacter() {
        setText(isChecked ? "\uEA32" : "\uEA31");
    }

    public void setChecked(boolean checked) {
        // The method returns early when the state is unchanged, so the listener fires only on a
        // real change, whether it comes from a click or from code.
        if (isChecked == checked)
            return;

        isChecked = checked;
        updateFontCharacter();

        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // This throws on every call, so callers must observe state through
        // setOnCheckedChangeListener.
        throw new IllegalAccessError("OnClick listener already used for internal logic, use setOnCheckedChangeListener instead");
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View buttonView, boolean isChecked);
    }
}
