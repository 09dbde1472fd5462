/*
 * Builds the styled text shown for a freebet: the expiration line on its own, or the details
 * joined to the expiration line for open freebets. The expiration part is coloured with the
 * countdown colour when the freebet's expiration time is below one day.
 */
package com.dalmenia.betdroid_lib.freebet;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dalmenia.betdroid_lib.R;

class FreebetUiHelper {
    /**
     * 86,400,000 milliseconds; both formatters compare getExpirationTime against it.
     */
    private final static int MILLISECONDS_IN_ONE_DAY = 24 * 60 * 60 * 1000;

    public static SpannableString formatFreebetExpirationDateText(Context context, FreeBet freeBet) {
        String expirationDateString = freeBet.getExpirationDateString(context);
        SpannableString result = new SpannableString(expirationDateString);

        long expirationTime = freeBet.getExpirationTime();
        // Colours the whole string when the value is below one day.
        if (expirationTime < MILLISECONDS_IN_ONE_DAY) {
            int colorId = R.color.freebet_banner_countdown;
            int color = context.getResources().getColor(colorId);
            result.setSpan(new ForegroundColorSpan(color), 0, expirationDateString.length(), 0);
        }
        return result;
    }

    public static SpannableString formatFreebetMainText(Context context, FreeBet freeBet) {
        // Freebets that are not open show only their details, with no expiration text and no
        // colour.
        if (!freeBet.isOpen()) {
            String detailsString = freeBet.getDetailsString(context);
            return new SpannableString(detailsString);
        } else {
            String detailsString = freeBet.getDetailsString(context);
            String expirationDateString = freeBet.getExpirationDateString(context);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(detailsString);
            stringBuilder.append(" - ");
            stringBuilder.append(expirationDateString);
            String stringFull = stringBuilder.toString();

            SpannableString result = new SpannableString(stringFull);

            long expirationTime = freeBet.getExpirationTime();
            if (expirationTime < MILLISECONDS_IN_ONE_DAY) {
                int colorId = R.color.freebet_banner_countdown;
                int color = context.getResources().getColor(colorId);
                // The span skips the details and the three-character " - " separator: details of
                // length 10 give a span from 13 to the end, which covers only the expiration text.
                int index1 = detailsString.length() + 3;
                int index2 = stringFull.length();
                result.setSpan(new ForegroundColorSpan(color), index1, index2, 0);
            }
            return result;
        }
    }
}
