/*
 * Tracks whether the page in the web container is sensitive for push notifications and for slider
 * games, and reports both flags back as a SENSITIVE_EVENT. The flags come either from matching the
 * loaded URL against configured URL lists or directly from a SensitivePage message's parameters.
 * One shared instance holds the flags and overlay state, and the static isSensitivePage reads them
 * through getInstance().
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.text.TextUtils;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.slidergamelib.SliderGameDisplayable;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class SensitivePageHandler extends MessageHandler {
    private static final String TAG = "SensitivePageHandler";

    /**
     * If the overload without an activity creates this instance, mHomeActivity stays null until an
     * activity is passed.
     */
    private static SensitivePageHandler instance;
    private HomeActivity mHomeActivity;

    private boolean sliderGameSensitive;
    private boolean notificationSensitive;

    private boolean overlayOpened;

    private SensitivePageHandler(HomeActivity homeActivity){
        this.mHomeActivity = homeActivity;
    }

    private SensitivePageHandler(){

    }

    /**
     * On later calls a non-null activity replaces the stored one; null keeps the current one.
     */
    public static SensitivePageHandler getInstance(HomeActivity homeActivity){
        if (instance == null) {
            instance = new SensitivePageHandler(homeActivity);
        } else {
            if (homeActivity != null){
                instance.mHomeActivity = homeActivity;
            }
        }
        return instance;
    }

    public static SensitivePageHandler getInstance(){
        if (instance == null) {
            instance = new SensitivePageHandler();
        }
        return instance;
    }

    public boolean isValidCCB(final String s) {
        return false;
    }

    public static boolean isSensitivePage(HomeActivity homeActivity){
        return homeActivity != null && (getInstance().isNotificationSensitive() || homeActivity.isSliderGameOpened());
    }

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }

    /**
     * Rebuilds the URI from scheme, authority, path and fragment, so only the query is dropped.
     */
    public static String getUrlWithoutParameters(String url)
            throws URISyntaxException {
        URI uri = new URI(url);
        return new URI(uri.getScheme(),
                uri.getAuthority(),
                uri.getPath(),
                null, // Ignore the query part of the input url
                uri.getFragment()).toString();
    }

    /**
     * Returns false for a malformed URL. A null or empty known-host list, or a host that contains
     * none of the known hosts as a substring, throws RuntimeException; loadSensitivePageStatus
     * catches it and returns false, so no event is sent.
     */
    private boolean handleLoadedPage(final String url) {

        ArrayList<String> knownHosts = AppConfig.instance().getGeneralConfig().getKnownHosts();

        //Here custom check of sensitive page must be performed
        if (knownHosts == null || knownHosts.size() <= 0)
            throw new RuntimeException("");


        String loadedPageDomain;
        try {
            loadedPageDomain = getDomainName(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }

        boolean contains = false;
        for (String knownHost : knownHosts) {
            if (!TextUtils.isEmpty(knownHost) && loadedPageDomain.contains(knownHost)) {
                contains = true;
                break;
            }
        }

        if (!contains) throw new RuntimeException("");

        // check for sensitive page
        for (String sensitiveUrl : AppConfig.instance().getSensitivePageConfig().getFullUrls()) {
            if (!TextUtils.isEmpty(sensitiveUrl) && (url.startsWith(sensitiveUrl) || url.matches(sensitiveUrl))) {
                notificationSensitive = true;
                break;
            } else {
                notificationSensitive = false;
            }
        }

        // check for sensitive slider games
        for (String sensitiveUrl : AppConfig.instance().getSensitiveSliderGameConfig().getFullUrls()) {
            if (!TextUtils.isEmpty(sensitiveUrl) && (url.startsWith(sensitiveUrl) || url.matches(sensitiveUrl))) {
                sliderGameSensitive = true;
                break;
            } else {
                sliderGameSensitive = false;
            }
        }

        return true;
    }

    /**
     * Only keys that are present are applied; absent keys keep the previous flag values.
     */
    private void extractSensitiveInfo(final JSONObject parameters) throws JSONException {
        if (parameters.has("isSensitiveForPushNotifications")) {
            notificationSensitive = parameters.getBoolean("isSensitiveForPushNotifications");
        }
        if (parameters.has("isSensitiveForSliderGames")) {
            sliderGameSensitive = parameters.getBoolean("isSensitiveForSliderGames");
        }
    }

    private void setSliderGameVisibility(final boolean value) {
        mHomeActivity.updateSliderVisibility(new SliderGameDisplayable() {
            @Override
            public boolean isShowSliderGame() {
                return value;
            }
        });
    }

    public boolean isNotificationSensitive() {
        return notificationSensitive;
    }

    public void setNotificationSensitive(boolean notificationSensitive) {
        this.notificationSensitive = notificationSensitive;
    }

    public boolean isOverlayOpened(){
        return overlayOpened;
    }

    public boolean isSliderGameSensitive() {
        return sliderGameSensitive;
    }

    /**
     * Returns true when messageFromWeb should send the flags. ON_PAGE_LOAD recomputes them from
     * parameters.URL. SensitivePage or SENSITIVE_PAGE with both action and type handles open and
     * close; without both, it just copies the flags.
     */
    private boolean loadSensitivePageStatus(JSONObject json) {
        try {
            if (json.getString("eventName").equalsIgnoreCase("ON_PAGE_LOAD")) {
                AppLogger.debug(TAG, "loadSensitivePageStatus() called with: " + "json = [" + json + "]");
                return handleLoadedPage(json.getJSONObject("parameters").getString("URL"));
            } else if (json.getString("eventName").equalsIgnoreCase(
                    "SensitivePage") || json.getString("eventName").equalsIgnoreCase("SENSITIVE_PAGE")) {
                AppLogger.debug(TAG, "loadSensitivePageStatus() called with: " + "json = [" + json + "]");
                JSONObject parameters = json.getJSONObject("parameters");
                String type = null;
                String id = null;
                if (parameters.has("id")) {
                    id = parameters.getString("id");
                }
                if (parameters.has("type")) {
                    type = parameters.getString("type");
                }

                String action = null;
                if (parameters.has("action")) {
                    action = parameters.getString("action");
                }

                if (action != null && type != null) {
                    // On open the flags come from the message; on close they are recomputed from
                    // the container's current URL.
                    if (action.equalsIgnoreCase("open")){

                        extractSensitiveInfo(parameters);
                        if (type.equalsIgnoreCase("overlay")){
                            overlayOpened = true;
                        }

                    } else if (action.equalsIgnoreCase("close")) {
                        AppLogger.debug(TAG, "showMessage: URL: " + getWebContainerCallback().getURL());
                        if (type.equalsIgnoreCase("overlay")){
                            overlayOpened = false;
                        }
                        return handleLoadedPage(getWebContainerCallback().getURL());
                    }
                } else {
                    extractSensitiveInfo(parameters);
                }
                // An action other than open or close still returns true, sending the unchanged
                // flags.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        if (!loadSensitivePageStatus(json)) return;

        // Sends, for example, {"eventName": "SENSITIVE_EVENT","parameters":
        // {"isSensitiveForPushNotifications": true,"isSensitiveForSliderGames": false}}, only when
        // a container callback is set.
        if (getWebContainerCallback() != null) {
            getWebContainerCallback().onWebEvent("{" +
                    "\"eventName\": \"SENSITIVE_EVENT\"," +
                    "\"parameters\": {" +
                        "\"isSensitiveForPushNotifications\": " + notificationSensitive + "," +
                        "\"isSensitiveForSliderGames\": " + sliderGameSensitive +
                    "}" +
                    "}");
        }
    }
}
