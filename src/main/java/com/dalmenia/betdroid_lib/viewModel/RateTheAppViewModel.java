/*
 * Drives a rate-the-app dialog through four MutableLiveData flags that the view observes: close
 * the dialog, show a feedback form, start the in-app review, or mark that a store rating was
 * given. A positive answer enters through handleRTAPositiveButtonClick, which picks either the
 * in-app review or rateTheAppFromPS from the install source, the feature config and the stored
 * date of the last review prompt. inAppRating needs an Activity and later sets the dismiss flag
 * itself. submitFeedback builds a device and user report and hands it to EmailFeedbackSender.
 */
package com.dalmenia.betdroid_lib.viewModel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnableInAppRating;
import com.dalmenia.betdroid_lib.tracking.GTMTracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.EmailFeedbackSender;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.Utility;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class RateTheAppViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> dialogDismiss;
    private MutableLiveData<Boolean> showFeedBack;
    private MutableLiveData<Boolean> showInAppRating;
    private MutableLiveData<Boolean> showRTAFromPS;

    public RateTheAppViewModel(Application app) {
        super(app);
        this.dialogDismiss = new MutableLiveData<>();
        this.showFeedBack = new MutableLiveData<>();
        this.showInAppRating = new MutableLiveData<>();
        this.showRTAFromPS = new MutableLiveData<>();
    }

    /**
     * Hides the in-app rating, clears the pending-rating pref and tracks a like event. Installs
     * that isAppFromPlayMarket accepts are marked as rated and get the store flag plus dismissal;
     * any other install gets the feedback form instead, and the dialog stays open.
     */
    private final void rateTheAppFromPS() {
        showInAppRating.setValue(false);
        Prefs.setRateAppPending(getApplication().getApplicationContext(), false);
        GTMTracker.getInstance(getApplication().getApplicationContext())
                .onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppLike);
        if (InitializeManager.isAppFromPlayMarket(getApplication().getApplicationContext())) {
            Prefs.setRatingGiven(getApplication().getApplicationContext(), true);
            showRTAFromPS.setValue(true);
            dialogDismiss.setValue(true);
            return;
        }
        showFeedBack.setValue(true);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the listing intent is started from the
     * application context, not from an Activity.
     */
    public final void getRatingFromPS() {
        String packageName;
        packageName = getApplication().getApplicationContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().getApplicationContext().startActivity(intent);
    }

    public final void handleRTAPositiveButtonClick() {
        // The in-app review is considered only when the app came from the Play market and the
        // EnableInAppRating config exists and is switched on; otherwise the plain rateTheAppFromPS
        // path runs.
        EnableInAppRating enableRating	=	AppConfig.instance().getFeaturesConfig().getEnableInAppRating();

        if(InitializeManager.isAppFromPlayMarket(getApplication().getApplicationContext())
                && enableRating != null && enableRating.isEnableInAppRating()) {

            // A stored date of -1 counts as never shown and always opens the in-app review.
            // Otherwise, if getNumberOfDays gives 3 and getInAppDynaconRatingCount is 7,
            // rateTheAppFromPS runs; a value of 10 opens the in-app review.
            int daysShown = Utility.getNumberOfDays(Prefs.getLastInAppRatingShownDate(getApplication().getApplicationContext()));
            if(Prefs.getLastInAppRatingShownDate(getApplication().getApplicationContext()) !=-1
                    && daysShown<=enableRating.getInAppDynaconRatingCount()){
                rateTheAppFromPS();
            }else {
                showInAppRating.setValue(true);
            }
        } else {
            rateTheAppFromPS();
        }
        // The date is stamped after every positive click, whichever branch ran, so the next click
        // is measured from now.
        Prefs.setLastInAppRatingShownDate(getApplication().getApplicationContext(), System.currentTimeMillis());
    }

    /**
     * Requests a ReviewInfo and, on success, launches the review flow on the given activity. The
     * dialog is dismissed when the flow completes, whether or not it succeeded. A failed request
     * is only logged and leaves every flag unchanged.
     */
    public final void inAppRating(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Prefs.setLastInAppRatingShownDate(activity, System.currentTimeMillis());
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Logger.i(Logger.Type.other,"Review Success Result ->" + reviewInfo);

                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    dialogDismiss.setValue(true);
                });
            } else {
                // There was some problem, log or handle the error code.
                Exception errorResult = task.getException();
                // requireNonNull throws if the failed task carries no exception; a null localized
                // message is logged as an empty string.
                Objects.requireNonNull(errorResult);
                String msg = errorResult.getLocalizedMessage();
                if (msg == null) {
                    msg = "";
                }
                Logger.e("Review Failure Error ->", msg);
            }
        });
    }

    /**
     * Fields go into a LinkedHashMap so the report keeps the order they are put here. Missing user
     * data, user name, region or IP are written as "-", and the IP is always "-" unless
     * getIpAddressFromPos returns a value.
     */
    public final void submitFeedback(String text, int rating) {
        BetdroidApplication application = (BetdroidApplication) getApplication();
        String agentString = ActivityHelper.agentString(application);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String os = Build.FINGERPRINT;
        String regionId = application.getCountryID();
        String timeStr = AppHelper.formatTime(Calendar.getInstance().getTime());
        String ip = "-";
        String username = application.getUserData() == null ? "-" : application.getUserData().getUserName();
        String addressList = AppConfig.instance().getFeedbackConfig().getFeedbackEmail();
        ArrayList<String> confCCAddressList = AppConfig.instance().getFeedbackConfig().getFeedbackCCEmails();

        Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("Rating", String.valueOf(rating));
        String string = application.getString(R.string._app_name);
        parameters.put("Label", string);
        parameters.put("LastUsedUsername", username == null ? "-" : username);
        parameters.put("Version", agentString);
        parameters.put("Time", timeStr);
        parameters.put("Region", regionId == null ? "-" : regionId);
        if (application.getIpAddressFromPos() != null) {
            ip = application.getIpAddressFromPos();
        }
        parameters.put("IPAddress", ip);
        parameters.put("Device", model);
        parameters.put("Manufacturer", manufacturer);
        String str = Build.VERSION.RELEASE;
        parameters.put("OSVersion", str);
        parameters.put("OperatingSystem", os);
        // Only a rating of exactly 5 switches to the positive recipient and CC lists; any other
        // value keeps the general ones read above.
        if (rating == 5) {
            addressList = AppConfig.instance().getFeedbackConfig().getFeedbackEmailPositive();
            confCCAddressList = AppConfig.instance().getFeedbackConfig().getFeedbackCCEmailsPositive();
        }
        new EmailFeedbackSender().send(text, parameters, addressList, confCCAddressList);
    }

    /**
     * The getters hand out the MutableLiveData objects themselves, so callers can both observe
     * them and set values on them.
     */
    public final MutableLiveData<Boolean> getDialogDismiss() {
        return dialogDismiss;
    }

    public final MutableLiveData<Boolean> getShowFeedBack() {
        return showFeedBack;
    }

    public final MutableLiveData<Boolean> getShowInAppRating() {
        return showInAppRating;
    }

    public final MutableLiveData<Boolean> getShowRTAFromPS() {
        return showRTAFromPS;
    }
}
