package com.dalmenia.betdroid_lib.ui.prefence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.slidergamelib.SliderGameManager;

import java.util.Locale;
import java.util.Map;

public class AboutHelpPreference extends HelpPreference {

    public AboutHelpPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AboutHelpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        String template = super.getDialogMessage().toString();
        String copyright = AppConfig.instance().getGeneralConfig().getCopyright();

        template = String.format(Locale.US, template, copyright);
        template = UiHelper.replaceYear(template + ActivityHelper.versionString(this.getContext()));
        template += System.getProperty("line.separator");

        // append the versions of the slider games
        for (Map.Entry<String, String> version : SliderGameManager.getVersions(context).entrySet()) {
            // Each game adds its own block; an entry Slider with value 1.2 yields a newline,
            // Slider: v1.2 and another newline.
            template += String.format("\n%s: v%s\n", version.getKey(), version.getValue());
        }
        super.setDialogMessage(template);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        UiHelper.makePreferenceTitleTwoLine(view);
    }

    @Override
    public View onCreateDialogView() {
        Tracker.handleHelpAboutPage(AppHelper.getInstance().getCurrentActivity());
        return super.onCreateDialogView();
    }
}
