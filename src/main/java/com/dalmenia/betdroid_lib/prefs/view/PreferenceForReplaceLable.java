/*
 * Plain preference that, for the early-payout terms key only, rewrites its summary through
 * UiHelper.replaceLabel each time it is bound, before the parent draws it.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.dalmenia.betdroid_lib.util.UiHelper;

public class PreferenceForReplaceLable extends Preference {

    public PreferenceForReplaceLable(Context context) {
        super(context);
    }

    public PreferenceForReplaceLable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceForReplaceLable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindView(View view) {
        if ("earlypayout_terms_and_conditions_for_early_payout".equals(getKey())) {

            // The summary must be non-null for this key. The result is stored as the new summary,
            // so each later bind runs replaceLabel on text that has already been replaced.
            setSummary(UiHelper.replaceLabel(getContext(), getSummary().toString()));
        }

        super.onBindView(view);
    }

}
