/*
 * Shows responsible gaming help in a dialog whose message is HTML. formatText fills placeholders,
 * including the responsible gaming URL, and onCreateDialogView renders the HTML with its own links
 * plus email and map links.
 */
package com.dalmenia.betdroid_lib.ui.prefence;

import android.content.Context;
import android.preference.DialogPreference;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.UiHelper;

public class HelpPreferenceRG extends DialogPreference {

    public HelpPreferenceRG(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HelpPreferenceRG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String formatText(String strText) {
        // Same cleanup as HelpPreference.formatText, but with no age restriction replacement, and
        // with the responsible gaming URL placeholder filled.
        String text = strText.trim().replaceAll("\n +", "\n");
        text = UiHelper.replaceLabel(getContext(), text);
        text = UiHelper.replaceBrandName(getContext(), text);
        text = text.replace("-*ResponsableGamingURL*-", AppUrls.portal().getHelpResponsibleGaming());

        return text;
    }

    @Override
    public View onCreateDialogView() {
        Tracker.handleHelpRegistrationPage(AppHelper.getInstance().getCurrentActivity());

        LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) mLayoutInflater.inflate(
                R.layout.dialog_preference, null);
        TextView textView = (TextView) root.findViewById(R.id.dialog_preference_text);
        Spanned html = Html.fromHtml(formatText(getDialogMessage().toString()));
        // The HTML links are collected first because Linkify.addLinks with a non-zero mask removes
        // existing URLSpans from the text.
        URLSpan[] htmlLinks = html.getSpans(0, html.length(), URLSpan.class);
        textView.setText(html, TextView.BufferType.SPANNABLE);
        Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
        Spannable shown = (Spannable) textView.getText();
        // Puts each HTML link back at its original offsets, which still fit because the shown text
        // has the same characters as the parsed HTML.
        for (URLSpan link : htmlLinks) {
            shown.setSpan(new URLSpan(link.getURL()), html.getSpanStart(link),
                    html.getSpanEnd(link), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod makes the restored links respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return root;
    }
}
