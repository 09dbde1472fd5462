/*
 * Checkbox preference whose title is allowed to wrap over several lines.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import com.dalmenia.betdroid_lib.util.UiHelper;

public class MultilineCheckboxPreference extends CheckBoxPreference {

    public MultilineCheckboxPreference(Context context) {
        super(context);
    }

    public MultilineCheckboxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineCheckboxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // Called after super.onBindView has filled the title, so the helper works on the bound
        // view.
        UiHelper.makePreferenceTitleMultiline(view);
    }
}
