package com.dalmenia.betdroid_lib.nativeNetwork.ui.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that hands each finished edit to validate.
 */
public abstract class EditTextTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        validate(editable);
    }

    public abstract void validate(Editable editable);
}
