/*
 * Builds a non-cancelable alert dialog from the osprimer_dialog layout, places it near the top of
 * the screen and hands its two buttons to the hosting HomeActivityWrapper (doNegativeClick and
 * doPositiveClick). Button and message texts come from string resources and are replaced by site
 * core parameters when those hold non-empty values. When the Epcot feature is off, colors,
 * background, fonts and icon visibility come from the AlertPopupStyleGuide. When it is on, that
 * styling is skipped and the layout's own look is kept. The activity passes through a static
 * field, so newInstance must run before the dialog is created.
 */
package com.dalmenia.betdroid_lib.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.AlertPopupStyleGuide;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.wrapper_handler.OSPrimerHandler;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

public class OSPrimerConfirmPopUp extends DialogFragment {

    /**
     * These keys are looked up in the site core parameters map to override the default texts.
     */
    public static final String GOT_IT = "got_it";
    public static final String GO_TO_SETTING = "go_to_setting";
    public static final String DONT_MISS_ANYTHING = "don_miss_anything";
    public static final String OS_PRIMER_MESSAGE = "os_primer_message";

    private static HomeActivityWrapper mContext;
    private String gotit, gotosetting,donMissAnything,osPrimerMessage;

    public final String APP_PRIMER_POPUP_REMEMBER_TITLE = "app_primer_popup_remember_title";
    public final String APP_PRIMER_POPUP_REMEMBER_DESC = "app_primer_popup_remember_desc";
    public final String APP_PRIMER_POPUP_BUTTON_GOTO_SETTINGS = "app_primer_popup_button_go_to_settings";
    public final String APP_PRIMER_POPUP_BUTTON_GOTIT = "app_primer_popup_button_got_it";


    private AlertDialog.Builder builder;
    private OSPrimerHandler osPrimerHandler;

    /**
     * Any exception while reading the feature config is swallowed and counts as disabled, so a
     * missing config gives the non-Epcot styling.
     */
    private boolean isEpcotEnabled(){
        boolean mIsEnabled = false;
        try {
            mIsEnabled = AppConfig.instance().getFeaturesConfig().isEnableEpcotFeature();
        }catch (Exception e){
            e.printStackTrace();
        }
        return mIsEnabled;
    }


    public static OSPrimerConfirmPopUp newInstance(HomeActivityWrapper activity) {
        OSPrimerConfirmPopUp fragment = new OSPrimerConfirmPopUp();
        // The activity is kept in a static field, so it is shared by every instance until the
        // fragment is destroyed; onCreateDialog and initView depend on newInstance having been
        // called first.
        mContext = activity;
        return fragment;
    }

    /**
     * Only a tablet in landscape pins the dialog to the top-right corner, 100 px in from the right
     * edge. In every other case it is centred at the top with no horizontal offset. The vertical
     * offset from the top is 300 px with Epcot and 100 px without.
     */
    private AlertDialog showDialogWithPosition() {
        AlertDialog alert = builder.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = alert.getWindow().getAttributes();
        int orientation = getResources().getConfiguration().orientation;
        boolean isTablet = getActivity().getResources().getBoolean(R.bool.is_tablet);

        if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            params.x = 100;
        }  else {
            params.gravity = Gravity.TOP;
            params.x = 0;
        }

        if (isEpcotEnabled()) {
            params.y=300;
        } else {
            params.y = 100;
        }
        // Cancellation is turned off on the AlertDialog and on the fragment, so neither back press
        // nor an outside tap closes it; only the buttons' handlers can act.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        alert.show();
        return alert;
    }

    public void initView(View parentView) {
        TextView gotit = parentView.findViewById(R.id.btn_osprimer_gotit);
        TextView gotosetting = parentView.findViewById(R.id.btn_osprimer_gottosetting);
        TextView textView_message = parentView.findViewById(R.id.tv_osprimerDialog_message);
        TextView tv_osPrimer_dontMissAnything = parentView.findViewById(R.id.tv_osprimer_dontmissAnything);
        LinearLayout epcotIndicator = parentView.findViewById(R.id.epcort_toaster_indicator);
        LinearLayout liearlayout = parentView.findViewById(R.id.os_primers_root_layout);

        String appName = BetdroidApplication.instance().getBrandConfig().getProduct();
        // The literal text "%S" is replaced with the brand's product name; replace is a plain text
        // swap, not format handling.
        textView_message.setText(getResources().getString(R.string.os_primer_message).replace("%S",appName));

        if (BetdroidApplication.instance().getSiteCoreData() != null) {
            UpdatePopUpContent updatePopUpContent = BetdroidApplication.instance().getSiteCoreData().getAndroidAppStrings();
            if (updatePopUpContent != null) {
                HashMap<String, String> popupText = updatePopUpContent.getParameters();

                // Each override applies only when its key is present and its value is non-empty;
                // otherwise the layout or resource text stays. The value is also kept in the
                // matching field.
                if (
                        popupText.containsKey(OSPrimerConfirmPopUp.GOT_IT) &&
                                !popupText.get(OSPrimerConfirmPopUp.GOT_IT).isEmpty()) {
                    gotit.setText(this.gotit = popupText.get(OSPrimerConfirmPopUp.GOT_IT));
                }

                if (
                        popupText.containsKey(OSPrimerConfirmPopUp.GO_TO_SETTING) &&
                                !popupText.get(OSPrimerConfirmPopUp.GO_TO_SETTING).isEmpty()) {
                    gotosetting.setText(this.gotosetting = popupText.get(OSPrimerConfirmPopUp.GO_TO_SETTING));
                }
                if (
                        popupText.containsKey(OSPrimerConfirmPopUp.DONT_MISS_ANYTHING) &&
                                !popupText.get(OSPrimerConfirmPopUp.DONT_MISS_ANYTHING).isEmpty()) {
                    tv_osPrimer_dontMissAnything.setText(this.donMissAnything = popupText.get(OSPrimerConfirmPopUp.DONT_MISS_ANYTHING));
                }
                if (
                        popupText.containsKey(OSPrimerConfirmPopUp.OS_PRIMER_MESSAGE) &&
                                !popupText.get(OSPrimerConfirmPopUp.OS_PRIMER_MESSAGE).isEmpty()) {
                    // The server-provided message gets the same "%S" substitution as the resource
                    // text.
                    textView_message.setText((this.osPrimerMessage = popupText.get(OSPrimerConfirmPopUp.OS_PRIMER_MESSAGE)).replace("%S",appName));
                }
            }
        }

        AlertPopupStyleGuide alertPopUpStyles = AppConfig.instance().
                getFeedbackConfig().getAlertPopupStyleGuide();

        if (!isEpcotEnabled()) {
            int txtColor;
            // An empty colour string falls back to white. The go-to-settings colour falls back to
            // this same text colour. Color.parseColor throws on a string it cannot parse.
            if (alertPopUpStyles.getTxtColor().length() > 0){
                txtColor = Color.parseColor(alertPopUpStyles.getTxtColor());
            }else{
                txtColor = ContextCompat.getColor(getActivity(), R.color.white);
            }
            tv_osPrimer_dontMissAnything.setTextColor(txtColor);
            gotit.setTextColor(txtColor);
            int goToSettingsColor = alertPopUpStyles.getGotoSettingstxtColor().length() > 0 ? Color.parseColor(alertPopUpStyles.getGotoSettingstxtColor()) : txtColor;
            gotosetting.setTextColor(goToSettingsColor);
            textView_message.setTextColor(txtColor);

            GradientDrawable dialogBg = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.osprimer_dialog_background);
            // The tint is used only when a background colour is configured; otherwise the untinted
            // drawable is set.
            if(dialogBg != null && alertPopUpStyles.getBackgroundColor().length() > 0) {
                dialogBg.setTint(Color.parseColor(alertPopUpStyles.getBackgroundColor()));
                liearlayout.setBackground(dialogBg);
            }else{
                liearlayout.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.osprimer_dialog_background));
            }
            // In the non-Epcot layout the close and info icons and the Epcot indicator are hidden,
            // so the close listener below has effect only with Epcot enabled.
            parentView.findViewById(R.id.close_iv).setVisibility(View.GONE);
            epcotIndicator.setVisibility(View.GONE);
            Typeface typefaceBold;
            typefaceBold = Typeface.createFromAsset(getActivity().getAssets(),"fonts/roboto_condensed_bold.ttf");
            textView_message.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Regular.ttf"));
            tv_osPrimer_dontMissAnything.setTypeface(typefaceBold);
            gotit.setTypeface(typefaceBold);
            gotosetting.setTypeface(typefaceBold);
            parentView.findViewById(R.id.info_type_text_iv).setVisibility(View.GONE);
        }


        parentView.findViewById(R.id.close_iv).setOnClickListener(v -> {
            dismiss();
        });
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting activity must be a HomeActivityWrapper or this cast fails. The
                // button does not dismiss the fragment here; any next step belongs to the
                // activity's method.
                HomeActivityWrapper setting = (HomeActivityWrapper) getActivity();
                setting.doNegativeClick();
            }
        });
        gotosetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivityWrapper setting = (HomeActivityWrapper) getActivity();
                setting.doPositiveClick();
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mContext is the activity from newInstance; if it is null because newInstance was not
        // called, the builder has no context.
        builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        this.setCancelable(false);

        View parentView = getLayoutInflater().inflate(R.layout.osprimer_dialog, null);
        initView(parentView);

        builder.setView(parentView);
        return showDialogWithPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only when it still points at this fragment's activity, so an
        // activity stored by a newer newInstance call is left alone.
        if (mContext == getActivity()) {
            mContext = null;
        }
    }
}
