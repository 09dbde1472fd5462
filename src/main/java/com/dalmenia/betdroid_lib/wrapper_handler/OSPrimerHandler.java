/*
 * Handles web messages about prompting the user to turn on push notifications. messageFromWeb
 * reads the feature config on each call. For the primer events it either answers the page with a
 * Yes/No status or shows an opt-in dialog, whose repeat timing is kept in OsPrimerDialogPrefs; a
 * separate event opens the notification settings. The dialog path keeps state in fields:
 * showOsPrimerOptInDialog fills the date fields and creates the dialog, and
 * savePreferanceforDialog and the click methods then act on them, so they must run in that order.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Context;
import android.text.TextUtils;

import webcontainer.MessageHandler;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.OSPrimersConfig;
import com.dalmenia.betdroid_lib.prefs.helper.OsPrimerDialogPrefs;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.ui.dialog.OSPrimerConfirmPopUp;
import com.dalmenia.betdroid_lib.ui.dialog.OSPrimerOptInforPushDialog;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.dalmenia.betdroid_lib.util.Utility;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class OSPrimerHandler extends MessageHandler {
 /**
  * Created in showOsPrimerOptInDialog; savePreferanceforDialog, doCloseClick and
  * doPositiveClickBottomDialog dismiss it, so they need it to exist first.
  */
 public   OSPrimerOptInforPushDialog osPrimerOptInforPushDialog;
   private static final String TAG = "OSPrimerHandler";
    private static final String OS_PRIMIER_EVENT = "enableOSPrimer";
    private static final String OS_PRIMIER_OPENED = "OSPrimerSelected";
    private static final String OS_PRIMIER_EVENT_SENSITIVEPAGE = "SensitivePage";
    private HomeActivityWrapper mActivity;
    private OSPrimerConfirmPopUp dialogFragment;
    private String PARAM_ID = "id";
    private Context mContext = BetdroidApplication.getContext();
    private OsPrimerDialogPrefs osPrimerDialogPrefs;
    /**
     * These four fields are filled by preparePreferencesForDialog and read again by
     * savePreferanceforDialog; daysDifferance keeps its earlier value when no last-shown date is
     * stored.
     */
    private String currentDate;
    private String prefPopUpLastShownDate = null;
    private boolean threeWeekDurationFlag;
    private long daysDifferance;
    private WebContainer mWebContainer;
    private String displayOSPrimerYes = "Yes";
    private String displayOSPrimerNo = "No";

    public OSPrimerHandler(HomeActivityWrapper activity, WebContainer webContainer) {
        this.mActivity = activity;
        this.mWebContainer = webContainer;
    }

    /**
     * Returns "Yes" when the platform reports notifications enabled for the app, otherwise "No";
     * messageFromWeb uses Utility.checkNotificationStatus rather than this method.
     */
    public String checkNotificationStatus() {
        String notificationValue;
        if (NotificationManagerCompat.from(BetdroidApplication.getContext()).areNotificationsEnabled()) {
            notificationValue = displayOSPrimerYes;
        } else {
            notificationValue = displayOSPrimerNo;
        }
        return notificationValue;
    }


    @Override
    public void messageFromWeb(JSONObject json) {

        OSPrimersConfig osPrimersConfig = AppConfig.instance().getFeaturesConfig()
                .getOsPrimersConfig();
        // A fresh prefs helper is assigned on every message before the null-config check, and
        // later dialog methods use this field.
        osPrimerDialogPrefs = new OsPrimerDialogPrefs(mContext);
        if (osPrimersConfig == null) {
            return;
        }
        // Covers enableOSPrimer, SensitivePage and CCB_INITIALIZED. When primers are disabled, the
        // whole method returns here, so the settings event and the reset at the end are skipped
        // too.
        if (OSPrimerEvent(json)) {
            if (osPrimersConfig.isEnableAppOSPrimers() == false) {
                return;
            }

            try {
                JSONObject jsonPar = json.getJSONObject("parameters");
                if (jsonPar.has(PARAM_ID) && !TextUtils.isEmpty(jsonPar.getString(PARAM_ID))) {
                    String page = jsonPar.getString(PARAM_ID);
                    String notificationStatus;

                    // The status is "No" when Utility's notification status equals the configured
                    // display-settings-page value (case ignored), otherwise "Yes".
                    if (Utility.checkNotificationStatus().equalsIgnoreCase(osPrimersConfig.getDisplaySettingsPage())) {
                        notificationStatus = displayOSPrimerNo;
                    } else {
                        notificationStatus = displayOSPrimerYes;
                    }
                    if (page.equalsIgnoreCase("inbox")) {
                        // Sends, for example, {"eventName": "enableOSPrimer" , "parameters" :
                        // {"displayOSPrimer" : "No"}}, built by hand as a string.
                        mWebContainer.sendToWeb("{\"eventName\": \"" +
                                OS_PRIMIER_EVENT + "\" , \"parameters\" : {\"displayOSPrimer\" : \"" + notificationStatus + "\"}}");
                    } else if (page.equalsIgnoreCase("promohome")) {
                        if (osPrimersConfig.isEnableAppOSPrimers()) {
                            // On the promo home page the dialog is only considered for a "yes"
                            // status; whether it appears is then decided by the stored dates.
                            if (notificationStatus.equalsIgnoreCase("yes")) {
                                showOsPrimerOptInDialog(osPrimersConfig.getFirstAttemptDurationDays(), osPrimersConfig.getSecondAttemptDurationDays());
                            }

                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Checked for every message that reaches here, apart from the branch above; settings open
        // only when the configured display-settings-page value is "yes".
        if (OSPrimerSelected(json)) {
            if (osPrimersConfig.getDisplaySettingsPage().equalsIgnoreCase("yes")) {

                Utility.openNotificationSettings(mContext);
            }
        }
        initializedTimerOnNotificationEnabled(osPrimerDialogPrefs);

    }

    /**
     * Once Utility reports "yes", a stored date is overwritten with null and the flag false; the
     * dialog logic treats a null date as never shown.
     */
    private void initializedTimerOnNotificationEnabled(OsPrimerDialogPrefs osPrimerDialogPrefs) {
        if (Utility.checkNotificationStatus().equalsIgnoreCase("yes") && osPrimerDialogPrefs.getDialogLastShownDate() != null) {
            osPrimerDialogPrefs.saveDialogShownDate(null, false);
        }
    }

    /**
     * Names match case-insensitively; a message without eventName throws inside the try and counts
     * as no match.
     */
    private boolean OSPrimerEvent(JSONObject json) {
        try {
            if (json.getString("eventName").equalsIgnoreCase(OS_PRIMIER_EVENT) ||
                    json.getString("eventName").equalsIgnoreCase(OS_PRIMIER_EVENT_SENSITIVEPAGE)
                    || json.getString("eventName").equalsIgnoreCase("CCB_INITIALIZED")
                    ) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean OSPrimerSelected(JSONObject json) {
        try {
            if (json.getString("eventName").equalsIgnoreCase(OS_PRIMIER_OPENED)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    public boolean isValidCCB(final String s) {
        return false;
    }

    /**
     * dialogFragment is only set in savePreferanceforDialog, which must have run first.
     */
    public void doPositiveClick() {
        AppLogger.log(TAG, "Positive click!");
        Utility.openNotificationSettings(mContext);
        dialogFragment.dismiss();
    }

    public void doNegativeClick() {
        AppLogger.log(TAG, "Negative click!");
        dialogFragment.dismiss();
    }

    private void preparePreferencesForDialog() {
        try {
            // The same pattern parses the stored date below, so the saved and parsed formats must
            // stay identical.
            currentDate = TimeHelper.getCurrentDateAndTimeInFormat("EEE MMM dd HH:mm:ss zzzz yyyy");
            threeWeekDurationFlag = osPrimerDialogPrefs.isThreeWeekDuration();
            prefPopUpLastShownDate = osPrimerDialogPrefs.getDialogLastShownDate();
            if (prefPopUpLastShownDate != null) {
                daysDifferance = TimeHelper.getDifferenceInDays("EEE MMM dd HH:mm:ss zzzz yyyy", prefPopUpLastShownDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog when no date is stored; otherwise the flag picks which wait applies. With
     * first=5 and second=10, a dialog last shown 6 days ago appears when the flag is true, but
     * when it is false it waits until 10 days have passed.
     */
    private void showOsPrimerOptInDialog(int firstDurationDays, int secondDurationDays) {
        osPrimerOptInforPushDialog = OSPrimerOptInforPushDialog.newInstance();
        preparePreferencesForDialog();
        if (prefPopUpLastShownDate == null || prefPopUpLastShownDate.isEmpty()) {
            osPrimerOptInforPushDialog.show(mActivity.getSupportFragmentManager(), "osPrimerOptIn");
        } else if (threeWeekDurationFlag && daysDifferance >= firstDurationDays) {
            osPrimerOptInforPushDialog.show(mActivity.getSupportFragmentManager(), "osPrimerOptIn");
        } else if (!threeWeekDurationFlag && daysDifferance >= secondDurationDays) {
            osPrimerOptInforPushDialog.show(mActivity.getSupportFragmentManager(), "osPrimerOptIn");
        }
    }

    /**
     * Stores the current date as last shown. The first save stores flag true; each later save
     * stores the opposite of the current flag, so the wait alternates between the first and second
     * durations. Then the opt-in dialog is replaced by the confirm popup.
     */
    public void savePreferanceforDialog() {
        if (prefPopUpLastShownDate == null || prefPopUpLastShownDate.isEmpty()) {
            osPrimerDialogPrefs.saveDialogShownDate(currentDate, true);
        } else {
            osPrimerDialogPrefs.saveDialogShownDate(currentDate, !(threeWeekDurationFlag));
        }
        AppLogger.log(TAG, String.valueOf(threeWeekDurationFlag));
        osPrimerOptInforPushDialogClick();
        dialogFragment = OSPrimerConfirmPopUp
                .newInstance(mActivity);
        dialogFragment.show(mActivity.getSupportFragmentManager(), "osPrimer");
    }

    private void osPrimerOptInforPushDialogClick() {
        osPrimerOptInforPushDialog.dismiss();
    }

    public void doCloseClick() {
        osPrimerOptInforPushDialogClick();


    }

    public void doPositiveClickBottomDialog() {
        Utility.openNotificationSettings(mContext);
        osPrimerOptInforPushDialogClick();
    }
}
