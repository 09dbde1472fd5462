/*
 * Shows help text in a preference dialog. The dialog message is cleaned and has its placeholders
 * filled by formatText, then placed into the TextView of the dialog_preference layout. It gets
 * email, map and phone links unless it is the responsible gaming entry, and creating the view
 * sends a tracking event chosen by the preference key. Subclasses override formatText to add
 * replacements and onCreateDialogView to use other layouts.
 */
package com.dalmenia.betdroid_lib.ui.prefence;

import android.content.Context;
import android.preference.DialogPreference;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.regex.Pattern;

public class HelpPreference extends DialogPreference {

    public HelpPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HelpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String formatText(String strText) {
        // Trims the text and strips the spaces after every newline, so "a\n   b" becomes "a\nb"
        // and indentation from the resource does not show; the UiHelper replacements then run in
        // this order.
        String text = strText.trim().replaceAll("\n +", "\n");
        text = UiHelper.replaceLabel(getContext(), text);
        text = UiHelper.replaceBrandName(getContext(), text);
        text = UiHelper.replaceAgeRestriction(getContext(), text);
        return text;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        UiHelper.makePreferenceTitleTwoLine(view);
    }

    @Override
    public View onCreateDialogView() {

        LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) mLayoutInflater.inflate(
                R.layout.dialog_preference, null);
        TextView textView = (TextView) root.findViewById(R.id.dialog_preference_text);
        textView.setText(formatText(getDialogMessage().toString()));

        String key = getKey();

        // Email and map links come from Linkify's built-in matchers; phone links come from
        // phoneMatcher, with tel: put in front of the matched text.
        if (isLinkShouldBeAdded(key)) {
            Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
            Linkify.addLinks(textView, phoneMatcher, "tel:");
        }

        // Only the listed keys send an event and any other key sends none; the key must be
        // non-null since equals is called on it.
        if (key.equals("preferencescreen_help_registration")) {
            Tracker.handleHelpRegistrationPage(AppHelper.getInstance().getCurrentActivity());
        } else if (key.equals("preferencescreen_help_oddschange")) {
            Tracker.handleHelpOddsChangePage(AppHelper.getInstance().getCurrentActivity());
        } else if (key.equals("preferencescreen_help_account")) {
            Tracker.handleHelpAccountPage(AppHelper.getInstance().getCurrentActivity());
        } else if (key.equals("preferencescreen_help_mybets")) {
            Tracker.handleHelpMyBetsPage(AppHelper.getInstance().getCurrentActivity());
        } else if (key.equals("preferencescreen_help_payment")) {
            Tracker.handleHelpDepositPage(AppHelper.getInstance().getCurrentActivity());
        } else if (key.equals("preferencescreen_help_responsable")) {
            Tracker.handleHelpRGPage(AppHelper.getInstance().getCurrentActivity());
        } else if (key.equals("preferencescreen_help_live")) {
            Tracker.handleHelpBetsPage(AppHelper.getInstance().getCurrentActivity());
        } else if (key.equals("preferencescreen_help_settings")) {
            Tracker.handleHelpAccountSettingsPage(AppHelper.getInstance().getCurrentActivity());
        }

        return root;
    }

    private boolean isLinkShouldBeAdded(String key) {
        // Returns false only for the responsible gaming key, whose text is shown with no added
        // links.
        return !key.equals("preferencescreen_help_responsable");
    }

    public static final String phoneRegex = "00350-555 000 01";
    /**
     * Compiled once and shared with HelpPreferenceGeneral; the pattern has no special regex
     * characters, so it matches only that exact character sequence.
     */
    public static final Pattern phoneMatcher = Pattern.compile(phoneRegex);
}
