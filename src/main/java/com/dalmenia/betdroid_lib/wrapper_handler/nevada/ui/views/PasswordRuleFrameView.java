/*
 * Row view for one password rule: an icon and a label whose icon glyph and colour switch between
 * default, valid and not-valid as text is checked. setValuesForView must run before the other
 * methods, because it stores the ValidationType that changeState, the length and user setters, and
 * validate all read; until then validationType is null. validate applies the check that matches
 * that type to the entered text and updates the icon through changeState, while a hidden row
 * always passes.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util.ValidationType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordRuleFrameView extends ConstraintLayout {
    private View view;

    public enum State {
        Default,
        Valid,
        NotValid
    }

    private ThemesFontIconTextView iconText;
    private AppCompatTextView text;
    private ValidationType validationType;

    public PasswordRuleFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PasswordRuleFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PasswordRuleFrameView(Context context, String iconName, String text) {
        super(context);
        init(context, null);
    }

    public PasswordRuleFrameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * A null state matches no branch, so the icon gets empty text and colour 0, which is fully
     * transparent.
     */
    public void changeState(State state) {
        String state_text = "";
        int color = 0;
        if (state == State.Default) {
            color = getResources().getColor(R.color.PasswordRuleIconDefaultColor);
            // Default shows the glyph supplied by the rule type; Valid and NotValid use fixed
            // glyphs with the success and error colours.
            state_text = validationType.getFontIcon();
        } else if (state == State.Valid) {
            color = getResources().getColor(R.color.nv_transaction_sucess);
            state_text = "\ue625";
        } else if (state == State.NotValid) {
            color = getResources().getColor(R.color.nv_transaction_error);
            state_text = "\ue0e0";
        }
        iconText.setText(state_text);
        iconText.setTextColor(color);
    }

    public void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate adds the layout under this view and returns this view,
        // so view is the row itself and setVisiBility hides the whole row.
        view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.password_rules_frame, this, true);
        iconText = view.findViewById(R.id.tv_icon);
        text = view.findViewById(R.id.tv_text);
    }

    /**
     * These setters write into the stored ValidationType object, so they throw a
     * NullPointerException if setValuesForView has not run yet.
     */
    public void setMaximumLength(int maximumLength) {
        validationType.setMaxLength(maximumLength);
    }

    public void setMinimumLength(int minLength) {
        validationType.setMinLength(minLength);
    }

    public void setValidUserName(String userName, String email) {
        validationType.setUserName(userName);
        validationType.setUseremail(email);
    }

    public void setValuesForView(String iconName, String textDisplay, ValidationType validationType) {
        iconText.setText(iconName);
        text.setText(textDisplay);
        this.validationType = validationType;
        // The Default branch of changeState resets the icon text, so after this call the icon
        // shows the rule type's glyph rather than iconName.
        changeState(State.Default);
    }

    public void setVisiBility(boolean isVisible) {
        view.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * A hidden row returns true without changing its icon; null or empty text returns false and
     * puts the icon back to Default.
     */
    public boolean validate(String text) {
        boolean returnValue = true;
        if (view.getVisibility() == VISIBLE) {
            if (!TextUtils.isEmpty(text)) {
                // Both limits are inclusive: with min 8 and max 20, a 3-character text fails and a
                // 20-character text passes.
                if (validationType == ValidationType.MinMaxlengthRule) {
                    if (text.length() >= validationType.getMinLength() && text.length() <= validationType.getMaxLength())
                        returnValue = true;
                    else
                        returnValue = false;
                } else if (validationType == ValidationType.EmailNameRule) {
                    // Fails when the text equals either the user name or the email, ignoring case.
                    if (text.equalsIgnoreCase(validationType.getUserName()) || text.equalsIgnoreCase(validationType.getUseremail())) {
                        returnValue = false;
                    } else {
                        returnValue = true;
                    }
                } else if (validationType == ValidationType.SplCharacterRule) {
                    // For this type any match of the expression fails the text; every other type
                    // passes only when its expression matches somewhere. The pattern is compiled
                    // again on each call.
                    Pattern pattern = Pattern.compile(validationType.getRegularExpression());
                    Matcher matcher = pattern.matcher(text);
                    returnValue = !matcher.find();
                } else {
                    Pattern pattern = Pattern.compile(validationType.getRegularExpression());
                    Matcher matcher = pattern.matcher(text);
                    returnValue = matcher.find();
                }
            } else {
                changeState(State.Default);
                return false;
            }
        } else {
            return true;
        }
        // Only non-empty text on a visible row gets here, so the icon always ends as Valid or
        // NotValid.
        if (returnValue) {
            changeState(State.Valid);
        } else {
            changeState(State.NotValid);
        }
        return returnValue;
    }
}
