/*
 * Preference for the early-payout help dialog that, each time its row is bound, sets its summary
 * from the string_empty resource parsed as HTML before the parent class binds the view.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.dalmenia.betdroid_lib.R;

public class HelpDialogEarlyPayoutWithSummary extends HelpDialogEarlypayout {

    public HelpDialogEarlyPayoutWithSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpDialogEarlyPayoutWithSummary(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindView(View view) {
        // Set before super.onBindView so that the parent's binding already sees this summary.
        setSummary(Html.fromHtml(getContext().getString(R.string.string_empty)));

        super.onBindView(view);
    }

}
