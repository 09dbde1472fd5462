/*
 * A TextWatcher that, after every edit, checks the field's whole text against Android's
 * Patterns.EMAIL_ADDRESS and restyles the same edit text. Valid text gets a tinted success icon at
 * the end and a green background tint. Invalid text gets an error message and a red tint. The
 * empty methods do nothing, so all work happens in afterTextChanged, which styles first and then
 * passes the same Editable on to the caller's TextChangeWatcher.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.dalmenia.betdroid_lib.R;

public class EmailValidationTextWatcher implements TextWatcher {
    private AppCompatEditText editText;
    private TextChangeWatcher textChangeWatcher;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    public interface TextChangeWatcher {
        void afterTextChanged(Editable editable);
    }
    public EmailValidationTextWatcher(AppCompatEditText editText, TextChangeWatcher textChangeWatcher) {
        this.editText = editText;
        this.textChangeWatcher = textChangeWatcher;
    }

    /**
     * getCompoundDrawables returns left, top, right, bottom in that order. Both branches clear the
     * left, top and bottom drawables. The invalid branch puts back whatever right-side drawable
     * was already on the field before this call.
     */
    private void changeDrawable(boolean isValid, String errorMessage) {
        Drawable bacgroundLeftCompound = ContextCompat.getDrawable(editText.getContext(), R.drawable.ic_baseline_person_24);
        Drawable[] compoundDrawables = editText.getCompoundDrawables();
        Drawable compoundDrawableLeft = compoundDrawables[0];
        Drawable compoundDrawableTop = compoundDrawables[1];
        Drawable compoundDrawableEnd = compoundDrawables[2];
        Drawable compoundDrawableBottom = compoundDrawables[3];

        if (isValid) {

            Drawable drawableEnd = ContextCompat.getDrawable(editText.getContext(), R.drawable.success);
            // The success icon is tinted with the success color before it is placed at the end of
            // the field.
            DrawableCompat.setTint(DrawableCompat.wrap(drawableEnd), ContextCompat.getColor(editText.getContext(), R.color.nv_transaction_sucess));
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null);

            ColorStateList colorStateList = ContextCompat.getColorStateList(editText.getContext(), R.color.green);
            ViewCompat.setBackgroundTintList(editText, colorStateList);
        } else {

                editText.setError(errorMessage);

                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, compoundDrawableEnd, null);

            ColorStateList colorStateList = ContextCompat.getColorStateList(editText.getContext(), R.color.red);
            ViewCompat.setBackgroundTintList(editText, colorStateList);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean isValid = isValidEmail(editable.toString());
        changeDrawable(isValid,"Invalid email address");
        // The caller's callback runs on every edit, after the field has been restyled.
        textChangeWatcher.afterTextChanged(editable);
    }

    public static boolean isValidEmail(String email) {
        // matches() needs the whole string to fit, so leading or trailing spaces make the address
        // invalid.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

}
