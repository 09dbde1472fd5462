/*
 * Runs the rate-the-app prompt: a non-cancelable dialog offers thumbs up or thumbs down, and a
 * thumbs-down or a view-model signal switches it to a feedback form whose text and rating go to
 * RateTheAppViewModel. Text comes from local strings and can be overridden by remote parameters,
 * and the Epcot flag picks between themed colours and a Roboto typeface. Thumbs up is handed to
 * the view model, whose LiveData events drive dismissal, the feedback form or an in-app rating
 * flow through the observers set up in onCreateView. Fields mRating, mText and isInFeedbackOptions
 * carry the dialog's state between the listeners and are reset on each onCreateView because one
 * instance is reused.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.AlertPopupStyleGuide;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.tracking.GTMTracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.EpcotAlertDialog;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.ThemeHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.viewModel.RateTheAppViewModel;
import com.dalmenia.kibana.model.KibanaEventTracker;

import java.util.HashMap;

public class RateTheAppDialogFragment extends AbstractDialogFragment {
    private String mText = "";
    /**
     * Starts at 1 and is reset to 1 on every view creation; only the showFeedBack observer raises
     * it to 5, so feedback sent after a thumbs down carries 1 and feedback sent after that
     * observer fires carries 5.
     */
    private int mRating = 1;
    private EditText mEditField;
    private Button mSubmitButton;
    private static RateTheAppDialogFragment mRateTheAppDialogFragment;
    /**
     * False while the thumbs choice is shown and true once showFeedbackOptions runs; the close
     * button reads it to decide which close events to log and whether to count a cancel.
     */
    private boolean isInFeedbackOptions;
    private TextView dialogDescTV;
    private TextView dialogInfoTV;
    private String feedBackDlgTitle;
    private String howWasExp;
    private String thumbDownDesc;
    public static final String OK = "ok";
    public static final String THANKYOU_FEEDBACK = "thankyou_feedback";
    public static final String RATE_APP_DIALOG_TITLE="rate_app_dialog_title";
    public static final String RATE_APP_DIALOG_DESC ="rate_app_dialog_desc";

    public static final String RATE_APP_FEEDBACK_DIALOG_HINT="rate_app_feedback_dialog_hint";

    public static final String RATE_APP_FEEDBACK_DIALOG_SUBMIT="rate_app_feedback_dialog_submit";

    public static final String RATE_APP_FEEDBACK_DIALOG_TITLE = "rate_app_feedback_dialog_title";

    public static final String RATE_APP_FEEDBACK_DIALOG_DESC ="rate_app_feedback_dialog_desc";

    public RateTheAppViewModel rateTheAppViewModel;

    private AppCompatTextView epcotDialogInfoTitleTV;

    /**
     * Lazily creates one shared instance, kept until that fragment is destroyed; until then every
     * caller gets this same fragment, so its fields carry over between showings unless reset in
     * onCreateView.
     */
    public synchronized static RateTheAppDialogFragment getInstance() {
        if (mRateTheAppDialogFragment == null) {
            mRateTheAppDialogFragment = new RateTheAppDialogFragment();
        }
        return mRateTheAppDialogFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only when it still points at this fragment, so a newer
        // instance made by getInstance after this one is not lost.
        synchronized (RateTheAppDialogFragment.class) {
            if (mRateTheAppDialogFragment == this) {
                mRateTheAppDialogFragment = null;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a transparent window background, only the dialog's own layout is drawn, over an 80%
        // dim of the screen behind it.
        dialog.getWindow().setDimAmount(0.8f);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog can't be dismissed by back or outside touch; it closes only through dismiss()
        // calls in the close, submit and view-model handlers.
        dialog.setCancelable(false);
        this.setCancelable(false);
        if (isEpcotEnabled()) {
            // x and y are pixel offsets relative to the gravity, so this places the Epcot dialog
            // 400 pixels below the top edge and not offset sideways.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 400;
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_rate_the_app, container, false);

        // The view model is scoped to this fragment, and addObservers must run after it is
        // assigned because every observer reads rateTheAppViewModel.
        rateTheAppViewModel = new ViewModelProvider(this).get(RateTheAppViewModel.class);
        addObservers();
        final EditText editText = (EditText) view.findViewById(R.id.rate_app_dialog_edit_text);
        final Button mSubmitButton= (Button) view.findViewById(R.id.rate_app_dialog_button_ok);
        // Feedback title and thumbs-down description start from local strings so they have a value
        // even when no remote text arrives; remote parameters below may replace them before
        // setupThumbsDown captures them.
        feedBackDlgTitle = LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_title);
        thumbDownDesc = LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_desc);
        epcotDialogInfoTitleTV=(AppCompatTextView) view.findViewById(R.id.epcot_dialog_info_title);
        dialogDescTV=(TextView) view.findViewById(R.id.dialog_info_subtitle_1);
        dialogInfoTV=(TextView)view.findViewById(R.id.dialog_info_title);

        if(isEpcotEnabled()) {
            ThemeHelper.initialize();
            RelativeLayout headerLayout = view.findViewById(R.id.dialog_header_layout);
            LinearLayout descLayout = view.findViewById(R.id.rta_desc_background_color);
            descLayout.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor());
            VectorDrawable headerDrawable = (VectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_card_header);
            if (headerDrawable != null)
                headerDrawable.setTint(ThemeHelper.getHeaderBgColor());
            headerLayout.setBackground(headerDrawable);
            FrameLayout mainLayout = view.findViewById(R.id.rta_root_layout);
            GradientDrawable positiveButtonBg = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_positive_button_bg);
            if (positiveButtonBg != null)
                positiveButtonBg.setTint(ThemeHelper.getPositiveBtnBg());
            mSubmitButton.setBackground(positiveButtonBg);
            mSubmitButton.setTextColor(ThemeHelper.getPositiveBtnTxtColor());
            AppCompatImageView imageView = view.findViewById(R.id.rate_app_close);
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ThemeHelper.getCancelIconColor()));
            mainLayout.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor());
            dialogInfoTV.setVisibility(View.GONE);
            epcotDialogInfoTitleTV.setVisibility(View.VISIBLE);
            epcotDialogInfoTitleTV.setTextColor(ThemeHelper.getTitleColor());
            dialogDescTV.setTextColor(ThemeHelper.getDescColor());
        }else{
            epcotDialogInfoTitleTV.setVisibility(View.GONE);
            // Non-Epcot builds use the bundled Roboto font for the description, button and input;
            // the Epcot branch leaves fonts alone and only recolours.
            Typeface typeface  = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Regular.ttf");
            dialogDescTV.setTypeface(typeface);
            mSubmitButton.setTypeface(typeface);
            editText.setTypeface(typeface);
        }
        // Any exception here, such as a remote key mapped to null or a description pattern that
        // String.format rejects, is logged and the keys after it are skipped; the listeners below
        // are still wired because they sit outside the try.
        try {
            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                UpdatePopUpContent androidAppSummary = BetdroidApplication.instance().getSiteCoreData().getAndroidAppStrings();
                if (androidAppSummary != null) {
                    HashMap<String, String> parameters = androidAppSummary.getParameters();

                    // Each remote value is used only when present and non-empty; when the
                    // parameters exist but a key is missing, that view keeps whatever text the
                    // layout gives it, because the local fallback runs only when the remote data
                    // or its strings object is absent.
                    if (parameters.containsKey(RATE_APP_DIALOG_TITLE) && !parameters.get(RATE_APP_DIALOG_TITLE).isEmpty())
                    {
                        dialogInfoTV.setText(parameters.get(RATE_APP_DIALOG_TITLE));
                        epcotDialogInfoTitleTV.setText(parameters.get(RATE_APP_DIALOG_TITLE));
                    }

                    if (parameters.containsKey(RATE_APP_DIALOG_DESC) && !parameters.get(RATE_APP_DIALOG_DESC).isEmpty()) {
                        // The remote description is a format pattern whose placeholder is filled
                        // with the app name, so a value like "Enjoying %s?" shows the app's name
                        // in its place.
                        howWasExp=String.format(parameters.get(RATE_APP_DIALOG_DESC), getString(R.string._app_name));
                        dialogDescTV.setText(howWasExp);
                    }

                    if (parameters.containsKey(RATE_APP_FEEDBACK_DIALOG_HINT) && !parameters.get(RATE_APP_FEEDBACK_DIALOG_HINT).isEmpty()) {
                       editText.setHint(parameters.get(RATE_APP_FEEDBACK_DIALOG_HINT));
                    }

                    if (parameters.containsKey(RATE_APP_FEEDBACK_DIALOG_SUBMIT) && !parameters.get(RATE_APP_FEEDBACK_DIALOG_SUBMIT).isEmpty()) {
                       mSubmitButton.setText(parameters.get(RATE_APP_FEEDBACK_DIALOG_SUBMIT));
                    }

                    if (parameters.containsKey(RATE_APP_FEEDBACK_DIALOG_TITLE) && !parameters.get(RATE_APP_FEEDBACK_DIALOG_TITLE).isEmpty()) {
                        feedBackDlgTitle = parameters.get(RATE_APP_FEEDBACK_DIALOG_TITLE);
                    }

                    if (parameters.containsKey(RATE_APP_FEEDBACK_DIALOG_DESC) && !parameters.get(RATE_APP_FEEDBACK_DIALOG_DESC).isEmpty()) {
                        thumbDownDesc = parameters.get(RATE_APP_FEEDBACK_DIALOG_DESC);
                    }

                } else {
                    setRateTheDialogText(view, editText,mSubmitButton);
                }
            } else {
                setRateTheDialogText(view, editText,mSubmitButton);
            }
        } catch (Exception exception) {
            Logger.e(Logger.Type.other, "RateTheApp dlg " + exception.getMessage());
        }
        setupThumbsUp(view.findViewById(R.id.thumb_up), feedBackDlgTitle);
        setupThumbsDown(view.findViewById(R.id.thumb_down), feedBackDlgTitle , thumbDownDesc);

        setupSubmitButton(mSubmitButton);
        setupEditField(editText);
        setupCloseButton(view.findViewById(R.id.rate_app_close));

        setVisibility(R.id.thumbs_options, View.VISIBLE);
        setVisibility(R.id.feedback_options, View.GONE);
        // Because getInstance hands back the same fragment, rating and mode from a previous
        // showing are cleared here so a new view starts on the thumbs choice with rating 1.
        mRating = 1;
        isInFeedbackOptions = false;
        return view;
    }


    private void addObservers() {

        // A dismiss event is logged as a like, since it follows the positive path handled by the
        // view model.
        rateTheAppViewModel.getDialogDismiss().observe(this, isDismissDialog -> {
            GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppLike);
            dismiss();
        });

        // This path opens the feedback form with rating 5, an empty description and the
        // description view hidden, unlike thumbs down, which keeps rating 1 and shows
        // thumbDownDesc.
        rateTheAppViewModel.getShowFeedBack().observe(this, visibilityStatus -> {
            mRating = 5;
            showFeedbackOptions(feedBackDlgTitle, "");
            dialogDescTV.setVisibility(View.GONE);
        });

        rateTheAppViewModel.getShowInAppRating().observe(this, isInAppRatingCalled -> {
            if (isInAppRatingCalled) {
                KibanaEventTracker.getInstance().logInAppRTA();
                // The view is hidden rather than the dialog dismissed, so the fragment stays alive
                // for the view model to run the in-app rating against the activity.
                requireView().setVisibility(View.INVISIBLE);
                rateTheAppViewModel.inAppRating(requireActivity());
            }
        });

        rateTheAppViewModel.getShowRTAFromPS().observe(this, isInShowrating -> {
            rateTheAppViewModel.getRatingFromPS();
            KibanaEventTracker.getInstance().logRTADialogLikeEvent();
        });
    }

    /**
     * Any exception from the config lookup yields false, so the non-Epcot layout and plain dialog
     * are used.
     */
    private static boolean isEpcotEnabled(){

        try {
            return AppConfig.instance().getFeaturesConfig().isEnableEpcotFeature();
        }catch (Exception e ){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fallback when no remote strings exist: fills title, description, hint and submit label from
     * localized resources, using the same app-name formatting as the remote description.
     */
    private void setRateTheDialogText(View view, EditText editText, Button mSubmitButton) {
        dialogInfoTV.setText(LocaleHelper.getString(getActivity(), R.string.rate_app_dialog_title));
        epcotDialogInfoTitleTV.setText(LocaleHelper.getString(getActivity(), R.string.rate_app_dialog_title));

        howWasExp=String.format(LocaleHelper.getString(getActivity(), R.string.rate_app_dialog_desc),getString(R.string._app_name));
        dialogDescTV.setText(howWasExp);
        editText.setHint(LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_hint));
        mSubmitButton.setText(LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_submit));
    }

    private void setupThumbsUp(View view, String dialogTitle) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Thumbs up only forwards to the view model; the resulting dismiss, feedback or
                // in-app rating happens in the observers.
                rateTheAppViewModel.handleRTAPositiveButtonClick();
            }
        });
    }

    private void setupThumbsDown(View view, String title, String desc) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pending-rating flag before showing the form, so closing the form
                // afterwards still leaves no prompt pending.
                Prefs.setRateAppPending(getActivity(), false);
                KibanaEventTracker.getInstance().logRTADialogDisLikeEvent();
                showFeedbackOptions(title, desc);
                GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppDisLike);
            }
        });
    }

    private void setupSubmitButton(Button submitButton) {
        mSubmitButton = submitButton;
        mSubmitButton.setEnabled(false);
        setButtonBackground();
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus fires the field's focus listener, which hides the keyboard; the
                // post defers submission and dismissal to a later turn of the main thread, after
                // that focus change has been handled.
                Prefs.setRateAppPending(getActivity(), false);

                if (mEditField.hasFocus()) {
                    mEditField.clearFocus();
                }

                mSubmitButton.post(new Runnable() {
                    @Override
                    public void run() {
                        KibanaEventTracker.getInstance().logRTADialogFeedbackSubmittedEvent();
                        // The cast requires the dialog to be hosted by HomeActivity; mText and
                        // mRating are read when the runnable runs, not when the button is pressed.
                        submitFeedback((HomeActivity) getActivity(), mText, mRating);
                        GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppSubmit);
                        dismiss();
                    }
                });
            }
        });

    }

    private void setupCloseButton(View view) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before logging; only a close from the thumbs screen
                // clears the pending flag and increments the cancel count, while a close from the
                // feedback form logs only feedback-close events.
                dismiss();
                if (!isInFeedbackOptions) {
                    KibanaEventTracker.getInstance().logRTADialogCloseEvent();
                    Prefs.setRateAppPending(getActivity(), false);
                    Prefs.incrementCancelCount(getContext(), false);
                    GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppClose);
                } else{
                    KibanaEventTracker.getInstance().logRTAFeedBackDialogCloseEvent();
                    GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppFbClose);
                }
            }
        });
    }

    private void setupEditField(EditText editField) {
        mEditField = editField;
        // Raw input is capped at 250 characters; trimming happens later in onTextChanged, so
        // leading and trailing spaces count toward this cap.
        mEditField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
        mEditField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the soft keyboard showing while the field has focus; losing focus,
                    // including the clearFocus in the submit handler, hides it.
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                } else {
                    UiHelper.hideVirtualKeyboard(mEditField, 0);
                }
            }
        });
        mEditField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored text is trimmed, so the three-character rule in onEnteredDataChanged
                // counts only trimmed characters.
                mText = s.toString().trim();
                onEnteredDataChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setVisibility(int viewId, int visibility) {
        // Does nothing when the fragment has no view, so calls made before onCreateView returns or
        // after the view is gone are ignored.
        if (getView() != null) {
            getView().findViewById(viewId).setVisibility(visibility);
        }
    }

    private void onEnteredDataChanged() {
        // Submit becomes usable at three trimmed characters: "  ab " trims to "ab" (2) and stays
        // disabled, "abc" (3) enables it; the background is redrawn after setEnabled so it reads
        // the new state.
        boolean enabled = mText.length() >= 3;

        mSubmitButton.setEnabled(enabled);
        setButtonBackground();
    }

    private void setButtonBackground(){

        // Restyling happens only when a style guide exists and asks for rounded corners; otherwise
        // the button keeps the theme or layout background and the enabled state changes nothing
        // visually here.
        AlertPopupStyleGuide alertPopupStyleGuide = AppConfig.instance().getFeedbackConfig().getAlertPopupStyleGuide();
        if (alertPopupStyleGuide != null) {
            if (alertPopupStyleGuide.isRoundCorne()) {
                Drawable round = ContextCompat.getDrawable(getContext(), R.drawable.soft_upgrade_get_the_app);
                Drawable programmaticDrawable = DrawableCompat.wrap(round);
                if (mSubmitButton.isEnabled()) {
                    // Enabled and disabled states get different configured background tints;
                    // Color.parseColor throws on a colour string it can't parse.
                    DrawableCompat.setTint(programmaticDrawable, Color.parseColor(alertPopupStyleGuide.getBtnBGColor()));
                } else {
                    DrawableCompat.setTint(programmaticDrawable, Color.parseColor(alertPopupStyleGuide.getBtnBGDisableColor()));
                }
                mSubmitButton.setBackground(round);
                mSubmitButton.setTextColor(Color.parseColor(alertPopupStyleGuide.getBtnTextColor()));
            }
        }
    }

    private void showFeedbackOptions(String title, String desc) {
        setVisibility(R.id.thumbs_options, View.GONE);
        setVisibility(R.id.feedback_options, View.VISIBLE);
        dialogInfoTV.setText(title);
        epcotDialogInfoTitleTV.setText(title);
        dialogDescTV.setText(desc);
        // Marks the rating as given whenever the form opens, on both the thumbs-down and the
        // view-model paths, even if no feedback is submitted.
        isInFeedbackOptions = true;
        Prefs.setRatingGiven(getActivity(), true);
    }

    private void submitFeedback(HomeActivity activity, String text, int rating) {
        // Sends the feedback through the view model and then shows a thank-you message, with
        // localized defaults replaced by non-empty remote values.
        if (text.length() >= 3 || rating >= 1) {
            rateTheAppViewModel.submitFeedback(text, rating);
            String thankYouFeedback = LocaleHelper.getString(activity, R.string.feedback_submitted);
            String ok = LocaleHelper.getString(activity, R.string.ok);

            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                UpdatePopUpContent androidAppStrings = BetdroidApplication.instance().getSiteCoreData().getAndroidAppStrings();
                if (androidAppStrings != null) {
                    HashMap<String, String> androidStrings = androidAppStrings.getParameters();
                    // The thank-you text comes from the general Android strings, while the OK
                    // label comes from the touch/face-id popup content, so each override depends
                    // on a different remote block.
                    if (androidStrings.containsKey(THANKYOU_FEEDBACK) && !androidStrings.get(THANKYOU_FEEDBACK).isEmpty()) {
                        thankYouFeedback = androidStrings.get(THANKYOU_FEEDBACK);
                    }
                }
                UpdatePopUpContent updatePopUpContent = BetdroidApplication.instance().getSiteCoreData().getTouchFaceIdPopUpContent();
                if (updatePopUpContent != null) {
                    HashMap<String, String> params = updatePopUpContent.getParameters();
                    if (params.containsKey(OK) && !params.get(OK).isEmpty()) {
                        ok = params.get(OK);
                    }
                }
            }
            // Epcot shows a themed alert with the OK label; the other path passes only the message
            // to UiHelper.showDialog, so the OK override is not used there.
            if (isEpcotEnabled()) {
                new EpcotAlertDialog.Builder(activity)
                        .message(thankYouFeedback)
                        .positiveButton(ok).build().show();
            }else{
                UiHelper.showDialog(activity, thankYouFeedback);

            }
        }
    }
}
