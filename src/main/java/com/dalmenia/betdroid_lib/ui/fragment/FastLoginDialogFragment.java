/*
 * Shows a non-cancellable prompt that asks the user to turn on fast login and stores the answer in
 * Prefs. onCreateDialog inflates the layout, and initView wires the views, applies one of two
 * themes and swaps in popup texts from the application's site-core data. showDialogWithPosition
 * then builds, places and shows the AlertDialog, and onStart sizes its window. A click records the
 * choice and the fingerprint flag. "No thanks" also saves today's date, and "use" plays a tick
 * animation whose end dismisses the dialog. The HomeActivity reference comes from the constructor
 * or from getActivity, and show() needs it set.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.AlertPopupStyleGuide;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.FastLoginType;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.ThemeHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.kibana.model.KibanaBioMetricEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class FastLoginDialogFragment extends AbstractDialogFragment implements View.OnClickListener {
    /**
     * Cached in onCreateDialog and read by changeDialogWidth from onStart, which runs later, so it
     * is set by then.
     */
    private Resources mResources;
    private AlertDialog.Builder builder;
    private CardView dlgLayout;
    private Button useFastLogin;
    private TextView noThanks, description,title;
    private ImageView close, tickMark;
    private RelativeLayout tickMarkLayout;
    /**
     * Used as the context for the builder, Prefs writes and show(); it stays null only if neither
     * the constructor nor getActivity supplied a HomeActivity.
     */
    private HomeActivity activity;

    /**
     * Keys looked up in the popup content's parameter map; each one overrides the layout's default
     * text for one view.
     */
    public static final String FAST_LOGIN_USE_FAST_LOGIN = "fast_login_use_fast_login";
    public static final String FAST_LOGIN_DLG_NO_THANKS = "fast_login_dlg_no_thanks";
    public static final String FAST_LOGIN_DLG_DESC = "fast_login_dlg_desc";
    public static final String FAST_LOGIN_DLG_TITLE = "fast_login_dlg_title";


    /**
     * Needed when the framework recreates the fragment itself; onCreateDialog then fills activity
     * from getActivity.
     */
    public FastLoginDialogFragment() {
    }

    public FastLoginDialogFragment(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Colors are taken from the style guide only when it exists and its round-corner flag is set;
     * Color.parseColor throws IllegalArgumentException on a malformed color string.
     */
    private void changeButtonTextandBackground(Button button) {
        AlertPopupStyleGuide alertPopupStyleGuide = AppConfig.instance().getFeedbackConfig().getAlertPopupStyleGuide();
        if (alertPopupStyleGuide != null) {
            if (alertPopupStyleGuide.isRoundCorne()) {
                button.setBackgroundColor(Color.parseColor(alertPopupStyleGuide.getBmbtnBgColor()));
                button.setTextColor(Color.parseColor(alertPopupStyleGuide.getBmbtnTxtColor()));
            }
        }

    }

    /**
     * Portrait width is the device width minus 40 passed through Utility.convertPixelsToDp, and
     * landscape width is 80 percent of it, e.g. a width of 2000 gives 1600; height always wraps
     * the content.
     */
    private void changeDialogWidth(int dimenId) {
        mResources.getDimension(dimenId);
        if (mResources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getDialog().getWindow().setLayout((int) (Utility.getDeviceWidth(mResources) - Utility.convertPixelsToDp(40.0f, mResources)), WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            getDialog().getWindow().setLayout((int) (Utility.getDeviceWidth(mResources) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A fresh instance is shown for the same activity, so the layout, theme, position and width
     * are all recomputed for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissDialog();
        FastLoginDialogFragment fastLoginDialogFragment = new FastLoginDialogFragment(activity);
        fastLoginDialogFragment.show();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mResources = getResources();
        // Covers the no-argument constructor path, where activity is still null at this point.
        if (activity == null && getActivity() instanceof HomeActivity) {
            activity = (HomeActivity) getActivity();
        }
        builder = new AlertDialog.Builder(activity);
        // Both the builder and the fragment are made non-cancellable, so back presses do nothing
        // and only the three buttons close the dialog.
        builder.setCancelable(false);
        setCancelable(false);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent because the AlertDialog hosts the view through setView.
        View dialogLayout = layoutInflater.inflate(R.layout.mgm_fast_login_dlg, null);
        initView(dialogLayout);
        builder.setView(dialogLayout);
        // The dialog handed back here has already been shown by showDialogWithPosition.
        return showDialogWithPosition();
    }

    private void initView(View dialogLayout) {
        description = dialogLayout.findViewById(R.id.fast_login_desc);
        title = dialogLayout.findViewById(R.id.fast_login_title);
        noThanks = dialogLayout.findViewById(R.id.no_thanks_btn);
        useFastLogin = dialogLayout.findViewById(R.id.use_fast_login_btn);
        close = dialogLayout.findViewById(R.id.close);
        tickMark = dialogLayout.findViewById(R.id.tick_mark);
        tickMarkLayout = dialogLayout.findViewById(R.id.tick_mark_layout);
        dlgLayout = dialogLayout.findViewById(R.id.dlg_layout);


        noThanks.setOnClickListener(this);
        useFastLogin.setOnClickListener(this);
        close.setOnClickListener(this);
        // OR-ing in the underline flag keeps any paint flags the view already had.
        noThanks.setPaintFlags(noThanks.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if (isEpcotEnabled() && getActivity() != null) {
            // ThemeHelper is initialized before any of its colors below are read.
            ThemeHelper.initialize();
            dlgLayout.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor());

            ImageViewCompat.setImageTintList(close, ColorStateList.valueOf(ThemeHelper.getCancelIconColor()));
            RelativeLayout fastLoginHeaderLayout = dialogLayout.findViewById(R.id.fast_login_header_layout);
            VectorDrawable vectorToggle = (VectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_card_header);
            // Only the tint depends on the null check; a null drawable passed to setBackground
            // clears the header background.
            if (vectorToggle != null) {
                vectorToggle.setTint(ThemeHelper.getHeaderBgColor());
            }
            fastLoginHeaderLayout.setBackground(vectorToggle);

            title.setTextColor(ThemeHelper.getTitleColor());
            description.setTextColor(ThemeHelper.getDescColor());

            GradientDrawable shapeDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_positive_button_bg);
            if (shapeDrawable != null) {
                shapeDrawable.setTint(ThemeHelper.getPositiveBtnBg());
            }
            useFastLogin.setBackground(shapeDrawable);
            useFastLogin.setTextColor(ThemeHelper.getPositiveBtnTxtColor());
            noThanks.setTextColor(ThemeHelper.getNegativeBtnTxtColor());

        } else {
            // This branch needs getActivity() to be non-null, and it reloads both fonts from
            // assets on every creation.
            Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_condensed_bold.ttf");
            Typeface custom_font_reg = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
            title.setTypeface(custom_font);
            description.setTypeface(custom_font_reg);
            useFastLogin.setTypeface(custom_font);
            changeButtonTextandBackground(useFastLogin);
        }

        // Any failure while reading the remote texts is only logged, and the layout's default
        // texts stay in place.
        try {
            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                UpdatePopUpContent popUp = BetdroidApplication.instance().getSiteCoreData().getTouchFaceIdPopUpContent();

                if (popUp != null) {
                    HashMap<String, String> paramsHm = popUp.getParameters();
                    // Each text is replaced only when its key is present with a non-empty value,
                    // so a partial parameter map overrides only some views.
                    if (paramsHm.containsKey(FAST_LOGIN_DLG_TITLE) && !paramsHm.get(FAST_LOGIN_DLG_TITLE).isEmpty()) {
                        title.setText(paramsHm.get(FAST_LOGIN_DLG_TITLE));
                    }
                    if (paramsHm.containsKey(FAST_LOGIN_DLG_DESC) && !paramsHm.get(FAST_LOGIN_DLG_DESC).isEmpty()) {
                        description.setText(paramsHm.get(FAST_LOGIN_DLG_DESC));
                    }
                    if (paramsHm.containsKey(FAST_LOGIN_USE_FAST_LOGIN) && !paramsHm.get(FAST_LOGIN_USE_FAST_LOGIN).isEmpty()) {
                        useFastLogin.setText(paramsHm.get(FAST_LOGIN_USE_FAST_LOGIN));
                    }
                    if (paramsHm.containsKey(FAST_LOGIN_DLG_NO_THANKS) && !paramsHm.get(FAST_LOGIN_DLG_NO_THANKS).isEmpty()) {
                        noThanks.setText(paramsHm.get(FAST_LOGIN_DLG_NO_THANKS));
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(Logger.Type.other, "fastlogin dlg " + e.getMessage());
        }
    }

    private AlertDialog showDialogWithPosition() {
        AlertDialog alertDialog = builder.create();
        // Must be requested before show(), which is why it comes right after create().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Explicit placement is done only in the themed mode; otherwise the window keeps its
        // default gravity and offsets.
        if(isEpcotEnabled())
        {
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            int orientation = this.getResources().getConfiguration().orientation;
            // Phones and tablets in portrait anchor the dialog to the top, 400 px down. Tablets in
            // landscape add RIGHT gravity, so x=100 is measured in from the right edge.
            if (!getActivity().getResources().getBoolean(R.bool.is_tablet)) {
                wmlp.gravity = Gravity.TOP;
                wmlp.x = 0; // x position
                wmlp.y = 400;   // y position
            } else {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
                    wmlp.x = 100; // x position
                    wmlp.y = 400;   // y position
                } else {
                    wmlp.gravity = Gravity.TOP;
                    wmlp.x = 0; // x position
                    wmlp.y = 400;   // y position
                }
            }
        }

        // A transparent window background lets the card layout's own background and corners show
        // through, while 0.8 dims the screen behind it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setDimAmount(0.8f);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }


    /**
     * Any exception while reading the feature config is treated as "disabled", which selects the
     * font-based theme.
     */
    private boolean isEpcotEnabled() {
        try {
            return AppConfig.instance().getFeaturesConfig().isEnableEpcotFeature();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The window is sized here because the dialog and mResources only exist after onCreateDialog;
     * the non-cancel settings are applied again on the live dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        changeDialogWidth(R.dimen.soft_upgrade_dlg_width);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    /**
     * Throws if activity is null; if the home fragment manager is missing, nothing is shown.
     */
    @SuppressLint("NewApi")
    public void show() {
        if (activity.getHomeFManager() != null) {
            activity.getHomeFManager().showDialogFragment(this, "UpgradeDialog_Playstore");
        }
    }

    /**
     * dismissAllowingStateLoss does not throw if the activity has already saved its state, as can
     * happen during a configuration change.
     */
    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // Close and "no thanks" both turn fingerprint login off and dismiss at once; only "no
        // thanks" also records the date.
        if (view.getId() == R.id.close) {
            Prefs.setFastLoginSelVal(activity, FastLoginType.CLOSE.name());
            Prefs.setFingerprintLogin(activity, false);
            dismissDialog();
        } else if (view.getId() == R.id.no_thanks_btn) {
            saveNoThanksDate();
            Prefs.setFastLoginSelVal(activity, FastLoginType.NO_THANKS.name());
            Prefs.setFingerprintLogin(activity, false);
            dismissDialog();
        } else if (view.getId() == R.id.use_fast_login_btn) {
            // Here the dialog stays open: performTickMarkAnim dismisses it once the animation
            // ends, and the biometric event singleton gets both flags as the string "true".
            Prefs.setFastLoginSelVal(activity, FastLoginType.USE_FAST_LOGIN.name());
            Prefs.setFingerprintLogin(activity, true);
            performTickMarkAnim();
            KibanaBioMetricEvent kibanaBioMetricEvent = KibanaBioMetricEvent.getInstance();
            kibanaBioMetricEvent.setEnable("true");
            kibanaBioMetricEvent.setIsBioMetricSupported("true");
        }
    }

    /**
     * The tick overlay is made visible first so the zoom animation is seen; the end callback is
     * the only dismissal path for the "use" choice.
     */
    private void performTickMarkAnim() {
        tickMarkLayout.setVisibility(View.VISIBLE);

        final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        tickMark.startAnimation(myAnim);
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissAfterAnimation(FastLoginDialogFragment.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Static so the anonymous listener can dismiss the enclosing fragment through an explicit
     * reference.
     */
    public static void dismissAfterAnimation(FastLoginDialogFragment dialogFragment) {
        dialogFragment.dismissDialog();
    }

    /**
     * Stores the current day as day-month-four-digit-year, joined by hyphens, using the default
     * locale and time zone; any failure is only printed.
     */
    private void saveNoThanksDate() {
        try {
            Date date = new Date();
            final String DATE_FORMAT = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            String dateString = sdf.format(date);
            Prefs.setNoThanksDate(activity, dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
