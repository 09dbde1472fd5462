/*
 * Shows a bottom-anchored, non-cancelable dialog whose title, icon, note and button labels come
 * from the site-core pop-up parameters, with the auto-clear credentials timeout filled into the
 * note. onCreateDialog sets up the window, onCreateView inflates and styles the layout (Epcot
 * theme colours or bundled Roboto fonts), fills the text and wires both buttons, and onStart
 * stretches the window to full width. The dialog closes through either button, through an
 * 11-second timer, or at once when any exception is thrown during setup; onDismiss then clears the
 * host HomeActivity's reference to it. The "from" argument must be set, because it decides whether
 * the second button shows and whether its click stores the don't-show-again preference.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.pos.TouchIdPopUpData;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.util.ThemeHelper;
import com.dalmenia.kibana.model.KibanaEventTracker;

public class TouchIdAutoClearDialogFragment extends AbstractDialogFragment {

    private FontIconTextView fontIcon;
    private TextView alertNote;
    private Button gotIt;
    private TextView title;
    private Button dontShowBtn;
    private Context context;


    /**
     * Any exception while reading the features config is printed and treated as Epcot being
     * disabled.
     */
    private boolean isEpcotEnabled() {
        try {
            return AppConfig.instance().getFeaturesConfig().isEnableEpcotFeature();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomDialog);

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature only works before content is added to the window, so it runs right after
        // the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corner_elevation));
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        // Anchors the dialog to the bottom edge of the screen.
        windowParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // onStart later sets the dim to 0.6, so 0.6 is the value in effect once the dialog is
        // shown.
        dialog.getWindow().setDimAmount(0.8f);
        // Both the dialog and the fragment are made non-cancelable, so back presses and outside
        // touches do nothing; only the buttons, the timer or the error path close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.touchid_alert_layout, container, false);
        alertNote = (TextView) rootView.findViewById(R.id.alertContent);

        title = (TextView) rootView.findViewById(R.id.title);
        gotIt = (Button) rootView.findViewById(R.id.gotItBtn);
        dontShowBtn = (Button) rootView.findViewById(R.id.dontshowBtn);
        fontIcon = (FontIconTextView) rootView.findViewById(R.id.lockFontIcon);
        LinearLayout headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);
        try {
            // Only a "from" argument equal to "login", in any case, shows the don't-show button; a
            // missing argument or key throws here and the catch below dismisses the dialog.
            if (getArguments().getString("from").equalsIgnoreCase("login")) {
                dontShowBtn.setVisibility(View.VISIBLE);
            } else
                dontShowBtn.setVisibility(View.GONE);

            //EPCOT
            if (isEpcotEnabled() && getActivity() != null) {
                // Called before any ThemeHelper getter in this branch.
                ThemeHelper.initialize();
                GradientDrawable negitiveDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_negitive_button_bg);
                // The negative button gets a theme fill and a 2-pixel stroke; if the drawable is
                // null, setBackground(null) leaves the button with no background.
                if (negitiveDrawable != null) {
                    negitiveDrawable.setColor(ThemeHelper.getNegativeBtnBg());
                    negitiveDrawable.setStroke(2, ThemeHelper.getNegativeButtonStrokeColor());
                }
                dontShowBtn.setBackground(negitiveDrawable);
                dontShowBtn.setTextColor(ThemeHelper.getNegativeBtnTxtColor());

                GradientDrawable positiveDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_positive_button_bg);
                if (positiveDrawable != null)
                    positiveDrawable.setTint(ThemeHelper.getPositiveBtnBg());
                gotIt.setBackground(positiveDrawable);
                gotIt.setTextColor(ThemeHelper.getPositiveBtnTxtColor());

                VectorDrawable vecHeaderDrawable = (VectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_card_header);
                if (vecHeaderDrawable != null)
                    vecHeaderDrawable.setTint(ThemeHelper.getEpcotBackgroundColor());
                headerLayout.setBackground(vecHeaderDrawable);
                title.setTextColor(ThemeHelper.getTitleColor());

                rootLayout.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor());
                float scale = getResources().getDisplayMetrics().density;
                // Converts dp to pixels and rounds: at density 2.0, 48 * 2 + 0.5 = 96.5 gives 96
                // px, and 2 * 2 + 0.5 = 4.5 gives 4 px; at density 1.5 the values are 72 and 3.
                int horPadding = (int) (48 * scale + 0.5f);
                int verPadding = (int) (2 * scale + 0.5f);
                dontShowBtn.setPadding(horPadding, verPadding, horPadding, verPadding);
                gotIt.setPadding(horPadding, verPadding, horPadding, verPadding);
            } else {
                // If not Epcot, Non Epcot.
                Typeface tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_condensed_bold.ttf");
                // This branch also runs when Epcot is on but the activity is null;
                // getActivity().getAssets() then throws, and the catch dismisses the dialog.
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
                // The title, alert note and don't-show button use the bold face; the got-it button
                // uses the regular one.
                title.setTypeface(tfBold);
                gotIt.setTypeface(tf);
                dontShowBtn.setTypeface(tfBold);
                alertNote.setTypeface(tfBold);

            }

            TouchIdPopUpData popUpData = null;
            String mainContent = "";
            if (BetdroidApplication.instance().getSiteCoreData() != null)
                popUpData = BetdroidApplication.instance().getSiteCoreData().getTouchIdPopUpData();
            String fontIconCode = "";
            String titleAutoClear = "";
            String positiveBtnText = "";
            String nagetiveBtnText = "";
            // Without site-core or pop-up data, dismiss is requested but setup continues, so the
            // title, note and buttons are given empty text.
            if (popUpData != null) {
                // Each parameter is assigned to a String, so a non-string value throws a
                // ClassCastException, on which the outer catch dismisses the dialog.
                fontIconCode = popUpData.getParameters().get("icon");
                titleAutoClear = popUpData.getParameters().get("title");
                positiveBtnText = popUpData.getParameters().get("positive_btn_text");
                nagetiveBtnText = popUpData.getParameters().get("negative_btn_text");
                mainContent = popUpData.getParameters().get("main_content");
            } else
                dismiss();
            title.setText(titleAutoClear);

            fontIcon.setText(BetdroidApplication.instance().getFontIcons().getIcon(fontIconCode));

            Prefs.isFingerprintLogin(getActivity());
            String method = "Biometric";

            // String.replace swaps every occurrence of each placeholder, and the timeout is
            // divided by 3600 with integer division: 86400 gives "24", while 5400 gives "1"
            // because the remainder is dropped.
            mainContent = mainContent.replace("{method}", method).replace("{hrs}", "" + AppConfig.instance().getFeaturesConfig().getAutoClearCredentialsTimeout() / 60 / 60);

            alertNote.setText(mainContent);
            gotIt.setText(positiveBtnText);
            dontShowBtn.setText(nagetiveBtnText);

            gotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KibanaEventTracker.getInstance().log24HrsLogoutGotIt();
                    TouchIdAutoClearDialogFragment.this.dismiss();
                }
            });
            dontShowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is only visible when "from" is login, but the check is repeated
                    // before the preference is stored; in every case the click is logged and the
                    // dialog closes.
                    if (getArguments().getString("from").equalsIgnoreCase("login"))
                        Prefs.dontShowAgainEnabled(getActivity(), true);
                    KibanaEventTracker.getInstance().log24HrsLogoutDontShow();
                    TouchIdAutoClearDialogFragment.this.dismiss();

                }
            });

            // Close the dialog automatically after 11 seconds
            Handler handler = new Handler();
            // The no-argument Handler posts to the current thread's looper. The runnable only
            // dismisses while the dialog still exists and is showing, so a dialog already closed
            // by a button or by the error path is not dismissed again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TouchIdAutoClearDialogFragment.this.getDialog() != null && TouchIdAutoClearDialogFragment.this.getDialog().isShowing()) {
                        TouchIdAutoClearDialogFragment.this.dismiss();
                    }

                }
            }, 11000);
        } catch (Exception e) {
            // Setup failures are logged at info level and close the dialog; the inflated view is
            // still returned.
            Log.i("nj_crash", "touchIdAutoClearDialogFragment-" + e.toString());
            dismiss();
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host must be a HomeActivity, or this cast throws. Clearing its stored reference runs
        // on every dismissal path.
        final HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null)
            activity.setTouchIdAutoClearDialogFragment(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            dialog.getWindow().setDimAmount(0.6f);
            // Full width with wrapped height, set in onStart once the dialog's window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if (getArguments() != null) {
                "login".equalsIgnoreCase(getArguments().getString("from"));
            }

            // Writes the window attributes back so the window applies them.
            dialog.getWindow().setAttributes(params);
        }
    }
}
