/*
 * Shows a rating dialog that the player cannot cancel by back or outside touch. It starts with
 * thumbs-up and thumbs-down buttons. Choosing one records Like or Dislike, clears the
 * pending-rating preference, marks a rating as given and switches to a feedback screen, whose
 * submit button is enabled once the trimmed text reaches 3 characters. Submit sends the action and
 * text to the server. Close on the first screen sends Cancel with no comment, while close on the
 * feedback screen only dismisses. Each of these clicks also reports a GTM event.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.tracking.GTMTracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.EmailFeedbackSender;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Response;

public class NevadaRateTheAppDialogFragment extends AbstractDialogFragment {

    /**
     * Set only by the thumb buttons, so it holds Like or Dislike by the time the submit button,
     * which sits on the feedback screen, can be pressed.
     */
    private PlayerRatingAction action;
    private String mText = "";
    private int mRating = 1;
    private EditText mEditField;
    private Button mSubmitButton;
    /**
     * Chooses what the close button does: sending a Cancel rating while false, or only dismissing
     * once the feedback screen is shown.
     */
    private boolean isInFeedbackOptions;
    /**
     * Passed in at construction and used only to show the confirmation after a successful
     * submission with text.
     */
    private HomeActivity homeActivity;

    public enum PlayerRatingAction {
        Like,
        Dislike,
        Cancel
    }

    public NevadaRateTheAppDialogFragment(HomeActivity homeActivity)
    {
        this.homeActivity=homeActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);
        // Cancelation is disabled on the dialog and on the fragment, whose flag DialogFragment
        // applies to its dialog, so only the close and submit buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_rate_the_app, container, false);

        setupThumbsUp(view.findViewById(R.id.thumb_up));
        setupThumbsDown(view.findViewById(R.id.thumb_down));

        // The localized description has the app name formatted into it.
        String desc = String.format(LocaleHelper.getString(getActivity(), R.string.rate_app_dialog_desc), getString(R.string._app_name));
        ((TextView) view.findViewById(R.id.dialog_info_subtitle_1)).setText(desc);
        ((TextView) view.findViewById(R.id.dialog_info_title)).setText(LocaleHelper.getString(getActivity(), R.string.rate_app_dialog_title));

        EditText editField = view.findViewById(R.id.rate_app_dialog_edit_text);
        Button okButton = view.findViewById(R.id.rate_app_dialog_button_ok);

        // The submit button must be stored before the edit field gets its text watcher, because
        // the watcher enables and disables mSubmitButton.
        setupSubmitButton(okButton);
        setupEditField(editField);

        editField.setHint(LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_hint));
        okButton.setText(LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_submit));

        setupCloseButton(view.findViewById(R.id.rate_app_close));

        setVisibility(R.id.thumbs_options, View.VISIBLE);
        setVisibility(R.id.feedback_options, View.GONE);

        return view;
    }

    private void setVisibility(int id, int visibility) {

        // Does nothing while the fragment has no view, so it changes visibility only once
        // onCreateView has returned.
        if (getView() != null) {
            View view = getView().findViewById(id);
            view.setVisibility(visibility);
        }
    }

    private void setupCloseButton(View btn) {

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the first screen, closing counts as a Cancel rating: the pending flag is
                // cleared, the cancel count is raised and a null comment is sent. The dialog is
                // dismissed later, in the network callback.
                if (!isInFeedbackOptions) {
                    action = PlayerRatingAction.Cancel;
                    Prefs.setRateAppPending(getActivity(), false);
                    Prefs.incrementCancelCount(getContext(), false);

                    GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppClose);
                    sendPlayerAppRating(action, null);
                } else {
                    GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppFbClose);
                    dismiss();
                }
            }
        });
    }

    private void setupEditField(EditText editField) {
        mEditField = editField;
        // Input is capped at 250 characters.
        mEditField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
        mEditField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus forces the soft keyboard to show; losing focus hides it, which the
                // submit handler relies on when it clears focus.
                if (hasFocus && getDialog() != null) {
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
                // Stores the trimmed text, so "  ok  " counts as 2 characters and leaves submit
                // disabled.
                mText = s.toString().trim();
                onEnteredDataChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onEnteredDataChanged() {
        boolean isValid = true;

        // Fewer than 3 characters disables submit: "ab" disables it and "abc" enables it.
        if (mText.length() < 3) {
            isValid = false;
        }

        mSubmitButton.setEnabled(isValid);
    }

    private void setupSubmitButton(Button btn) {
        mSubmitButton = btn;
        // Starts disabled until the text watcher sees at least 3 characters.
        mSubmitButton.setEnabled(false);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setRateAppPending(getActivity(), false);

                // Clearing focus triggers the focus listener, which hides the keyboard before the
                // request is sent.
                if (mEditField.hasFocus()) {
                    mEditField.clearFocus();
                }

                GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppSubmit);
                // Sends the action chosen on the first screen with the trimmed text; the dialog
                // stays open until the server answers.
                sendPlayerAppRating(action, mText);
            }
        });
    }

    private void setupThumbsDown(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setRateAppPending(getActivity(), false);
                action = PlayerRatingAction.Dislike;
                // A dislike shows a localized prompt on the feedback screen, while a like leaves
                // the subtitle empty.
                showFeedbackOptions(LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_desc));

                GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppDisLike);
            }
        });
    }

    private void setupThumbsUp(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setRateAppPending(getActivity(), false);
                action = PlayerRatingAction.Like;
                showFeedbackOptions("");

                GTMTracker.getInstance(getActivity()).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppLike);
            }
        });
    }

    private void showFeedbackOptions(String description) {
        setVisibility(R.id.thumbs_options, View.GONE);
        setVisibility(R.id.feedback_options, View.VISIBLE);

        ((TextView) getView().findViewById(R.id.dialog_info_title)).setText(LocaleHelper.getString(getActivity(), R.string.rate_app_feedback_dialog_title));
        ((TextView) getView().findViewById(R.id.dialog_info_subtitle_1)).setText(description);

        isInFeedbackOptions = true;
        // A rating counts as given as soon as a thumb is chosen, before any text is submitted.
        Prefs.setRatingGiven(getActivity(), true);
    }

    /**
     * Builds a JSON body with the action name and comments; for Cancel the null comment is stored
     * by Gson as JSON null.
     */
    private void sendPlayerAppRating(final PlayerRatingAction action, final String comments) {
        String actionStr = action.name();

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("action", actionStr);
        requestBody.addProperty("comments", comments);

        NetWorkService.getInstance(getActivity()).PlayerAppRating(requestBody, new NetWorkCallBacks(){
            @Override
            public void onSuccess(Response response) {

                // The confirmation is shown only when text was sent; the dialog, while still on
                // its screen, is dismissed on both success and failure.
                if (comments != null && comments.length() > 0) {
                    String message = LocaleHelper.getString(getActivity(), R.string.feedback_submitted);
                    if(homeActivity !=null) {
                        UiHelper.showDialog(homeActivity, message);
                    }
                }

                // The answer can arrive after the fragment is removed, so the dialog is dismissed
                // only while it is added, allowing state loss in case state was already saved.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(Object failureResult) {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }


    private static void submitFeedback(HomeActivity activity, String description, int rating) {

        // Returns early only when both conditions hold: a 2-character text with rating 0 stops
        // here, while empty text with rating 5 goes on and shows the confirmation without sending
        // an email.
        if (description.length() < 3 && rating < 1) {
            return;
        }

        BetdroidApplication application = (BetdroidApplication) activity.getApplication();

        String version = ActivityHelper.agentString(application);
        Prefs.getAppInstanceId(application);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String os = Build.VERSION.RELEASE;
        String os2 = android.os.Build.FINGERPRINT;
        String regionId = application.getCountryID();
        String currentTime = AppHelper.formatTime(Calendar.getInstance().getTime());
        // A missing user gives "-", and the map entry below also replaces a null user name with
        // "-".
        String userName = application.getUserData() == null ? "-" : application.getUserData().getUserName();

        boolean isDescription = !StringHelper.isEmptyString(description);

        // Default recipients, replaced by the positive-feedback addresses when the rating is 5.
        String feedbackEmail = AppConfig.instance().getFeedbackConfig().getFeedbackEmail();
        ArrayList<String> feedbackCCEmail = AppConfig.instance().getFeedbackConfig().getFeedbackCCEmails();

        if (isDescription) {

            // The insertion-ordered map keeps the fields in the order they are put in.
            Map<String, String> feedbackData = new LinkedHashMap<>();
            feedbackData.put("Rating", String.valueOf(rating));
            feedbackData.put("Label", application.getString(R.string.label_url));
            feedbackData.put("LastUsedUsername", userName == null ? "-" : userName);
            feedbackData.put("Version", version);
            feedbackData.put("Time", currentTime);
            feedbackData.put("Region", regionId == null ? "-" : regionId);
            feedbackData.put("IPAddress", application.getIpAddressFromPos() == null ? "-" : application.getIpAddressFromPos());
            feedbackData.put("Device", model);
            feedbackData.put("Manufacturer", manufacturer);
            feedbackData.put("OSVersion", os);
            feedbackData.put("OperatingSystem", os2);

            if(rating == 5){
                feedbackEmail = AppConfig.instance().getFeedbackConfig().getFeedbackEmailPositive();
                feedbackCCEmail = AppConfig.instance().getFeedbackConfig().getFeedbackCCEmailsPositive();
            }

            new EmailFeedbackSender().send(description, feedbackData, feedbackEmail, feedbackCCEmail);
        }

        // The confirmation is shown whenever the early return is passed, whether or not an email
        // was sent.
        String message = LocaleHelper.getString(activity, R.string.feedback_submitted);
        UiHelper.showDialog(activity, message);
    }

}
