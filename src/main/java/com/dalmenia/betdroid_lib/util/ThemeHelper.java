/*
 * Resolves theme colors from a style guide loaded from the app configuration, falling back to
 * bundled color resources. initialize copies the style guide reference into a static field and
 * must run before the getters for it to take effect. Until then, or while it is null, every getter
 * returns its resource color. Each getter uses the configured string only when it is non-empty and
 * matches #RRGGBB or #AARRGGBB, and then parses it with Color.parseColor.
 */
package com.dalmenia.betdroid_lib.util;

import android.graphics.Color;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.EpcotStyleGuide;

public class ThemeHelper {

    /**
     * Accepts only '#' followed by 6 or 8 hex digits, so '#1A2B3C' and '#801A2B3C' pass while
     * '1A2B3C', '#FFF' or ' #1A2B3C' fall back to the resource color. Color names such as 'red',
     * which parseColor would accept, are rejected as well.
     */
    private static String colorCodeRegex = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$";

    /**
     * Null until initialize runs, and read by every getter.
     */
    private static EpcotStyleGuide epcotStyleGuide;


    /**
     * Returns the root layout background color.
     */
    public static int getEpcotBackgroundColor() {

        // The style guide's getters must return non-null strings, because length() is called on
        // their results directly.
        if (ThemeHelper.epcotStyleGuide != null && ThemeHelper.epcotStyleGuide.getRootLayoutBG().length() > 0 && ThemeHelper.epcotStyleGuide.getRootLayoutBG().matches(colorCodeRegex)) {
            // With 8 digits the first pair is alpha, so '#801A2B3C' yields a color at about half
            // opacity.
            return Color.parseColor(ThemeHelper.epcotStyleGuide.getRootLayoutBG());
        } else {

            // The fallback is read through the application context held by BetdroidApplication, so
            // no activity is needed.
            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_bg_color);
        }

    }


    public static int getDescColor() {
        if (ThemeHelper.epcotStyleGuide != null && ThemeHelper.epcotStyleGuide.getDescTxtColor().length() > 0 && ThemeHelper.epcotStyleGuide.getDescTxtColor().matches(colorCodeRegex)) {
            return Color.parseColor(ThemeHelper.epcotStyleGuide.getDescTxtColor());
        } else {

            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_desc_text_color);
        }

    }


    public static int getHeaderBgColor() {

        // Same validation as above, so an invalid header color string falls back silently instead
        // of being reported.
        if (epcotStyleGuide != null && epcotStyleGuide.getHeaderBgColor().length() > 0 && epcotStyleGuide.getHeaderBgColor().matches(colorCodeRegex)) {
            return Color.parseColor(epcotStyleGuide.getHeaderBgColor());
        } else {

            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_header_bg_color);
        }

    }


    public static int getTitleColor() {
        if (epcotStyleGuide != null && epcotStyleGuide.getTitleTxtColor().length() > 0 && epcotStyleGuide.getTitleTxtColor().matches(colorCodeRegex)) {
            return Color.parseColor(epcotStyleGuide.getTitleTxtColor());
        } else {
            // Title text falls back to the header text color resource.
            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_header_text_color);
        }

    }

    public static int getCancelIconColor() {
        if (epcotStyleGuide != null && epcotStyleGuide.getCancelIconColor().length() > 0 && epcotStyleGuide.getCancelIconColor().matches(colorCodeRegex)) {
            return Color.parseColor(epcotStyleGuide.getCancelIconColor());
        } else {
            // The cancel icon falls back to the close background color resource rather than to an
            // epcot-prefixed one.
            return BetdroidApplication.getContext().getResources().getColor(R.color.close_background_color);
        }

    }

    public static int getPositiveBtnBg() {
        if (epcotStyleGuide != null && epcotStyleGuide.getPositiveBtnBg().length() > 0 && epcotStyleGuide.getPositiveBtnBg().matches(colorCodeRegex)) {
            return Color.parseColor(epcotStyleGuide.getPositiveBtnBg());
        } else {
            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_positive_bg_color);
        }

    }

    public static int getNegativeBtnBg() {
        if (epcotStyleGuide != null && epcotStyleGuide.getNegativeBtnBg().length() > 0 && epcotStyleGuide.getNegativeBtnBg().matches(colorCodeRegex)) {
            return Color.parseColor(epcotStyleGuide.getNegativeBtnBg());
        } else {
            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_negative_color);
        }

    }


    public static int getPositiveBtnTxtColor() {

        if (epcotStyleGuide != null && epcotStyleGuide.getPositiveBtnTxtColor().length() > 0 && epcotStyleGuide.getPositiveBtnTxtColor().matches(colorCodeRegex)) {
            return Color.parseColor(epcotStyleGuide.getPositiveBtnTxtColor());
        } else {

            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_ok_but_clr);
        }

    }


    public static int getNegativeBtnTxtColor() {

        if (epcotStyleGuide != null && epcotStyleGuide.getNegativeBtnTxtColor().length() > 0 && epcotStyleGuide.getNegativeBtnTxtColor().matches(colorCodeRegex)) {
            return Color.parseColor(epcotStyleGuide.getNegativeBtnTxtColor());
        } else {

            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_cancel_but_clr);
        }

    }


    public static int getNegativeButtonStrokeColor() {
        if (epcotStyleGuide != null && epcotStyleGuide.getNegativeBtnStrokeColor().length() > 0 && epcotStyleGuide.getNegativeBtnStrokeColor().matches(colorCodeRegex)) {
            return Color.parseColor(epcotStyleGuide.getNegativeBtnStrokeColor());
        } else {
            return BetdroidApplication.getContext().getResources().getColor(R.color.epcot_negative_button_stroke_color);
        }

    }


    /**
     * Replaces any previously loaded guide, so re-running picks up whatever style guide the
     * configuration holds at that time. AppConfig must already hold a feedback config, because
     * that result is dereferenced directly.
     */
    public static void initialize() {
        epcotStyleGuide = AppConfig.instance().getFeedbackConfig().getEpcotStyleGuide();
    }

}
