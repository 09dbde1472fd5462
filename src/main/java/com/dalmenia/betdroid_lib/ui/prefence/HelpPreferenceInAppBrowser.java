/*
 * Help entries that open a web page instead of a dialog. On click the preference key selects a
 * tracking call and a portal help URL, and the URL goes to CommonWebViewActivity through an intent
 * extra.
 */
package com.dalmenia.betdroid_lib.ui.prefence;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.util.UiHelper;

public class HelpPreferenceInAppBrowser extends Preference {

    public HelpPreferenceInAppBrowser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HelpPreferenceInAppBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpPreferenceInAppBrowser(Context context) {
        super(context);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        UiHelper.makePreferenceTitleTwoLine(view);
    }

    @Override
    public void onClick() {
        String key = getKey();
        String urlToLoad = "";

        // Each known key tracks, fetches its URL and starts the activity. An unknown key starts
        // nothing and only reaches super.onClick. The key must be non-null, since switching on a
        // null string throws.
        switch (key) {
            case "preferencescreen_help_betting_general_remarks":
                Tracker.handleHelpSportsBettingGeneralRemarksPage();
                urlToLoad = AppUrls.portal().getHelpSportsBettingGeneralRemarks();
                getContext().startActivity(prepareIntent(urlToLoad));
                break;
            case "preferencescreen_help_special_sports_rules":
                Tracker.handleHelpSpecialSportsRulesPage();
                urlToLoad = AppUrls.portal().getHelpSportsBettingSpecialRules();
                getContext().startActivity(prepareIntent(urlToLoad));
                break;
            case "preferencescreen_help_contact":
                Tracker.handleHelpContactPage();
                urlToLoad = AppUrls.portal().getContact();
                getContext().startActivity(prepareIntent(urlToLoad));
                break;
            case "preferencescreen_help_imprint":
                Tracker.handleHelpImprintPage();
                urlToLoad = AppUrls.portal().getHelpImprint();
                getContext().startActivity(prepareIntent(urlToLoad));
                break;
            case "preferencescreen_help_protektor":
                Tracker.handleHelpProtectorPage();
                urlToLoad = AppUrls.portal().getHelpProtector();
                getContext().startActivity(prepareIntent(urlToLoad));
                break;
        }
        // Runs for every key, after any activity start, so the base Preference click handling
        // still happens.
        super.onClick();
    }

    /**
     * Uses the same extra name that HelpPreferenceGeneral uses when it opens a regulation link in
     * CommonWebViewActivity.
     */
    private Intent prepareIntent(String url) {
        Intent infoIntent = new Intent(getContext(), CommonWebViewActivity.class);
        infoIntent.putExtra("intent.extra.transferred.url", url);
        return infoIntent;
    }
}
