package com.dalmenia.betdroid_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.nativeNetwork.location.BoundaryResult;
import com.dalmenia.betdroid_lib.tracking.UnregisterIndigoModel;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LocationPrefOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Settings screen, and the static access to the values the app keeps in the default shared
 * preferences.
 */
public class Prefs extends PreferenceActivity {

    private static final String KEY_LAST_STATE_CODE = "last_state_code";
    private static final String KEY_LOBBY_URL = "lobby_url";
    private static final String KEY_STATE_SWITCH_URL = "state_switch_url";
    private static final String KEY_ENCRYPTED_CREDENTIALS = "encrypted_user_credentials";
    private static final String KEY_FINGERPRINT_LOGIN = "fingerprint_login";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_RATE_APP_PENDING = "rate_app_pending";
    private static final String KEY_RATING_GIVEN = "rating_given";
    private static final String KEY_RATING_FEEDBACK = "rating_feedback";
    private static final String KEY_CAMPAIGN_PAYLOAD = "campaign_payload";
    private static final String KEY_ATTR_CAMPAIGN_PAYLOAD = "attr_campaign_payload";
    private static final String KEY_REGISTRATION_PAYLOAD = "registration_payload";
    private static final String KEY_REGISTRATION_PAYLOAD_IGNORED = "registration_payload_ignored";
    private static final String KEY_LAST_SHOWN_TUTORIAL_VERSION = "last_shown_tutorial_version";
    private static final String KEY_LAST_SHOWN_SLIDER_PROMPTER_VERSION = "last_shown_slider_game_prompter_version";
    private static final String KEY_LAST_UPDATE_DIALOG_DISPLAYED = "last_update_dialog_displayed";
    private static final String KEY_USER_ID_OR_MLIFE_ID = "user_id_or_mlife_id";
    private static final String KEY_ENABLE_VELVETEC = "enable_velvetec";
    private static final String KEY_LAST_LOGIN_DATE_TIME = "last_login_date_time";
    private static final String KEY_LAST_AVAILABLE_CONFIG_HOST = "last_available_config_host";
    private static final String KEY_LAST_AVAILABLE_INIT_CONFIG_HOST = "last_available_init_config_host";
    private static final String KEY_DYNAMIC_CONFIG_HOSTS = "dynamic_config_hosts";
    private static final String KEY_DYNAMIC_CONFIG_INIT_HOSTS = "dynamic_config_init_hosts";
    private static final String KEY_LAST_DNS_FILE_LOAD_TIME = "last_dns_file_load_time";
    private static final String KEY_ENABLE_TOUCH_ID = "enable_touch_id";
    private static final String KEY_STATUS_TOP_COLOR = "status_top_color";
    private static final String KEY_STATUS_BOTTOM_COLOR = "status_bottom_color";
    private static final String KEY_PREDEFINED_STAKE = "editStake%dPref";
    private static final String KEY_DEFAULT_STAKE = "default_stake_value";
    private static final String KEY_ODDS_FORMAT = "settings_oddisplay";
    private static final String KEY_PAYOUT_ACCEPT_ANY_CHANGES = "isPayoutAcceptAnyChanges_v2";
    private static final String KEY_PAYOUT_SHOW_CONFIRM_PAGE = "isPayoutWithShowingConfirmPage";
    private static final String KEY_SKIP_BET_PLACEMENT_CONFIRMATION = "hide_options_message";
    private static final String KEY_ACCEPT_ANY_ODDS_CONFIRM = "menu_settings_accept_any_odds_confirm";
    private static final String KEY_ACCEPT_HIGHER_ODDS_CONFIRM = "menu_settings_accept_higher_odds_confirm";
    private static final String KEY_EMAIL_NOTIFICATION = "menu_settings_notification_email";
    private static final String KEY_SMS_NOTIFICATION = "menu_settings_notification_sms";
    private static final String KEY_PUSH_NOTIFICATION = "menu_settings_notification_push";
    private static final String KEY_MARKETING_NOTIFICATION = "menu_settings_notification_marketing";
    private static final String KEY_AUTO_REFRESH = "settings_auto_refresh";
    private static final String KEY_IP_ADDRESS = "ip_address";
    private static final String KEY_ENABLE_FAST_LOGIN_BUG_FIX = "enable_fast_login_bug_fix";
    private static final String KEY_LAST_USERNAME = "last_username";
    private static final String KEY_LAST_USER_CURRENCY = "last_user_currency";
    private static final String KEY_SLIDER_ANIMATED = "slider_animated";
    private static final String KEY_SLIDER_GAME_ENABLED = "slider_games_enabled";
    private static final String KEY_USER_TRIED_SLIDER_GAME = "user_tried_open_slider_game";
    private static final String KEY_LAST_VISITOR = "last_visitor";
    private static final String KEY_LAST_BWIN_OTHER_LEVEL_URL = "last_bwin_other_level_url";
    private static final String KEY_DEFAULT_FAVORITES = "is_default_favorites";
    private static final String KEY_FAVOURITES_LIST = "favourites_list";
    private static final String KEY_USER_TRIED_FAVORITES = "user_tried_favorites";
    private static final String KEY_USER_TRIED_EVENT_LIVE_ALERTS = "user_tried_event_live_alerts";
    private static final String KEY_USER_TRIED_LEAGUE_LIVE_ALERTS = "user_tried_league_live_alerts";
    private static final String KEY_FAST_LOGIN_SEL_VAL = "fast_login_sel_val";
    private static final String KEY_FAST_LOGIN_REQUEST_SHOWN = "fast_login_request_shown";
    private static final String KEY_NO_THANKS_DATE = "no_thanks_date";
    private static final String KEY_SETTINGS_ICON_ENABLED = "settings_icon_enabled";
    private static final String KEY_KIBANA_LOGGER_ENABLED = "kibana_logger_enabled";
    private static final String KEY_KIBANA_LOGGER_URL = "kibana_logger_url";
    private static final String KEY_KIBANA_ENABLE_EVENTS_DATA = "kibana_enable_events_data";
    private static final String KEY_KENISIS_DATA = "kenisis_data";
    private static final String KEY_FIREBASE_EVENTS_ENABLED = "firebase_events_enabled";
    private static final String KEY_ENABLE_AUTO_LOGIN = "enable_auto_login";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_CANCEL_COUNT = "cancel_count";
    private static final String KEY_VERSION_CODE = "app_version_code";
    private static final String KEY_LAST_VERSION_CODE_APP = "last_version_app_key";
    private static final String KEY_UNIFIED_LAST_STATE_ACCESS_ID = "unified_last_state_access_id";
    private static final String KEY_UNIFIED_LAST_STATE_BASE_URL = "unified_last_state_base_url";
    private static final String KEY_UNIFIED_BETTING_API_URL = "unified_betting_api_url";
    private static final String KEY_UUID_TO_EMAIL = "uuid_to_email_address";
    private static final String KEY_UUID_FROM_EMAIL = "uuid_from_email_address";
    private static final String KEY_UUID_FROM_EMAIL_TOKEN = "uuid_from_email_address_token";
    private static final String KEY_ENABLE_SHAKE_GESTURE_UUID = "enable_shake_gesture_uuid";
    private static final String KEY_NAME_IDENTIFIER = "name_identifier";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_NAME_ONLY = "user_name_only";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DATE_OF_BIRTH = "date_of_birth";
    private static final String KEY_LOCATION_OUTSIDE = "location_pref_outside";
    private static final String KEY_LOCATION_NEAR = "location_pref_near";
    private static final String KEY_LOCATION_INSIDE_NEAR = "location_pref_inside_near";
    private static final String KEY_LOCATION_INSIDE = "location_pref_inside";
    private static final String KEY_DEEPLINK_URL_HOSTS = "deeplink_url_hosts";
    private static final String KEY_DONT_SHOW_AGAIN = "dont_show_again_enabled";
    private static final String KEY_WEBVIEW_NOT_FOUND = "webview_not_found";
    private static final String KEY_WEBVIEW_NOT_FOUND_DLG_TITLE = "webview_not_found_dlg_title";
    private static final String KEY_WEBVIEW_NOT_FOUND_DLG_TEXT = "webview_not_found_dlg_text";
    private static final String KEY_WEBVIEW_NOT_FOUND_DLG_BUTTON = "webview_not_found_dlg_button";
    private static final String KEY_NO_WEBVIEW_KEYWORD = "no_webview_keyword";
    private static final String KEY_UPDATE_WEBVIEW_URL = "update_webview_url";
    private static final String KEY_WEBVIEW_REFRESH_COUNT = "webview_refresh_count";
    private static final String KEY_ENABLE_WEBVIEW_RELOAD = "enable_webview_reload";
    private static final String KEY_ENABLE_RENDER_PROCESS = "enable_render_process";
    private static final String KEY_DEFAULT_LANG = "default_lang";
    private static final String KEY_SUPPORTED_LANG_LIST = "supported_lang_list";
    private static final String KEY_UNIFIED_DEFAULT_LANG = "unified_default_lang";
    private static final String KEY_UNIFIED_SUPPORTED_LANG_LIST = "unified_supported_lang_list";
    private static final String KEY_WEB_LANG_PREF = "web_lang_pref";
    private static final String KEY_NEW_INSTALL_ID = "new_install_id";
    private static final String KEY_APP_INSTANCE_ID = "app_instance_id";
    private static final String KEY_APP_IDENTIFIER = "app_identifier";
    private static final String KEY_LAST_PLACE_BET_LEAGUE_IDS = "last_place_bet_league_ids";
    private static final String KEY_LAST_PLACE_BET_EVENT_TYPE = "last_place_bet_event_type";
    private static final String KEY_LAST_PLACE_BET_EVENT_ID = "last_place_bet_event_id";
    private static final String KEY_LAST_LIVE_SPORT = "last_live_sport";
    private static final String KEY_LAST_LIVE_REGION = "last_live_region";
    private static final String KEY_LAST_IN_APP_RATING_SHOWN_DATE = "last_in_app_rating_shown_date";
    private static final String KEY_CONTENT_DESCRIPTION_ARRAY = "content_description_array";
    private static final String KEY_SPLASH_DISMISS_CCB = "enable_splash_dismiss_ccb";
    private static final String KEY_REMOVE_LOADER_PARAM_VALUE = "remove_loader_param_value";
    private static final String KEY_REMOVE_LOADER_EVENT_NAME = "remove_loader_event_name";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";
    private static final String KEY_REGISTRATION = "is_registration";
    private static final String KEY_EPCOT_ENABLED = "epcot_enabled";
    private static final String KEY_ENABLE_WEBVIEW_DEBUG = "enable_webview_debug";
    private static final String KEY_ENABLE_PROMO_WEBVIEW_DEBUG = "enable_promo_webview_debug";
    private static final String KEY_ENABLE_USERNAME_PREFILL = "enable_username_prefill";
    private static final String KEY_ENABLE_CCB_INJECTION = "enable_ccb_injection";
    private static final String KEY_FIRST_TIME_DEPOSIT = "is_first_time_deposit";
    private static final String KEY_SMART_VIDEO_TUTORIAL_SHOWN_TIMES = "smart_video_tutorial_shown_times";
    private static final String KEY_SAVED_CAROUSEL_ITEMS = "saved_carousel_items";
    private static final String KEY_SAVED_BOTTOM_ITEMS = "saved_bottom_items";
    private static final String KEY_CUSTOM_CAROUSEL_ORDER = "custom_carousel_order";
    private static final String KEY_POST_DEPOSIT_DEEPLINK = "post_deposit_deeplink";
    private static final String KEY_POST_DEPOSIT_DEEPLINK_IGNORED = "post_deposit_deeplink_ignored";
    private static final String KEY_LOTTIE_SPLASH_VERSION = "lottie_splash_version";
    private static final String KEY_LOTTIE_SPLASH_ANIMATION = "enable_lottie_splash_animation";
    private static final String KEY_LOCATION_PERMISSION_DENIED = "location_permission_denied";
    private static final String KEY_LIVE_ALERT_ENABLED = "live_alert_enabled";
    private static final String KEY_INDIGO_UNREGISTERED = "indigo_unregistered_list";
    private static final String KEY_INDIGO_FRONT_END_ID = "indigo_front_end_id";
    private static final String KEY_FREEBETS_ACTIVATED = "freebets_activated";
    private static final String KEY_ENABLE_VENMO_SDK = "enable_venmo_sdk";
    private static final String KEY_ENABLE_SINGLE_ACCOUNT = "enable_single_account";
    private static final String KEY_ENABLE_SCREEN_CAPTURE = "enable_screen_capture";
    private static final String KEY_ENABLE_LANGUAGE_UPDATED = "enable_language_updated";
    private static final String KEY_CNS_SUB_LABEL_NAME = "cns_sub_label_name";
    private static final String KEY_APP_FRESH_LAUNCH = "app_fresh_launch";
    private static final String KEY_VALID_STADIUM_STATES = "valid_stadium_states";
    private static final String KEY_USER_DEFAULT_BET_AMOUNT = "user_default_bet_amount";
    private static final String KEY_NEXT_SYSTEM_NOTIFICATION_ID = "next_system_notification_id";

    private static final String FIRST_START = "first_start";

    @Override
    protected void onStart() {
        super.onStart();
        AppHelper.getInstance().onStartPrefsActivity(this);
    }

    @Override
    protected void onResume() {
        AppHelper.getInstance().onResumePrefsActivity(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppHelper.getInstance().onPausePrefsActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppHelper.getInstance().onStopPrefsActivity();
    }

    private static Context appContext() {
        return BetdroidApplication.instance();
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Values that do not belong to the user settings screen.
     */
    public static SharedPreferences getDefaultSharedPrefAppLevel(Context context) {
        return context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_app_level", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        return getDefaultSharedPreferences(context);
    }

    private static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * A null value removes the key, so the getter gives its default again.
     */
    private static void putString(Context context, String key, String value) {
        if (value == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, value).apply();
        }
    }

    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    private static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    private static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    private static List<String> getStringList(Context context, String key) {
        List<String> result = new ArrayList<String>();
        String json = getString(context, key, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    result.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static void putStringList(Context context, String key, List<String> values) {
        putString(context, key, values == null ? null : new JSONArray(values).toString());
    }

    /**
     * Returns a copy; changes to it are kept only when the set is stored again.
     */
    private static Set<String> getStringSet(Context context, String key) {
        return new HashSet<String>(prefs(context).getStringSet(key, new HashSet<String>()));
    }

    private static void putStringSet(Context context, String key, Set<String> values) {
        prefs(context).edit().putStringSet(key, new HashSet<String>(values)).apply();
    }

    // ----- state ---------------------------------------------------------------------------------

    /**
     * "NA" stands for no usable state.
     */
    public static String getLastStateCode(Context context) {
        return getString(context, KEY_LAST_STATE_CODE, "NA");
    }

    public static void setLastStateCode(Context context, String stateCode) {
        putString(context, KEY_LAST_STATE_CODE, stateCode);
    }

    /**
     * The account base URL and access id kept for the last state belong to that state; after a
     * state change they are dropped until the config of the new state stores them again.
     */
    public static void onStateChanged() {
        prefs(appContext()).edit()
                .remove(KEY_UNIFIED_LAST_STATE_BASE_URL)
                .remove(KEY_UNIFIED_LAST_STATE_ACCESS_ID)
                .apply();
    }

    public static boolean checkForUnifiedLastStateBaseUrlAndAccessID(Context context) {
        return !TextUtils.isEmpty(getUnifiedLastStateBaseUrl(context))
                && !TextUtils.isEmpty(getUnifiedLastStateAccessId(context));
    }

    public static String getUnifiedLastStateBaseUrl(Context context) {
        return getString(context, KEY_UNIFIED_LAST_STATE_BASE_URL, null);
    }

    public static void setUnifiedLastStateBaseUrl(Context context, String baseUrl) {
        putString(context, KEY_UNIFIED_LAST_STATE_BASE_URL, baseUrl);
    }

    public static String getUnifiedLastStateAccessId(Context context) {
        return getString(context, KEY_UNIFIED_LAST_STATE_ACCESS_ID, null);
    }

    public static void setUnifiedLastStateAccessId(Context context, String accessId) {
        putString(context, KEY_UNIFIED_LAST_STATE_ACCESS_ID, accessId);
    }

    public static String getUnifiedBettingApiUrl(Context context) {
        return getString(context, KEY_UNIFIED_BETTING_API_URL, null);
    }

    public static void setUnifiedBettingApiUrl(Context context, String url) {
        putString(context, KEY_UNIFIED_BETTING_API_URL, url);
    }

    public static String getStateSwitchUrl(Context context) {
        return getString(context, KEY_STATE_SWITCH_URL, null);
    }

    public static void setStateSwitchUrl(Context context, String url) {
        putString(context, KEY_STATE_SWITCH_URL, url);
    }

    /**
     * Stadium states are saved comma separated, e.g. "A,B".
     */
    public static void saveValidStadiumStates(Context context, String states) {
        putString(context, KEY_VALID_STADIUM_STATES, states);
    }

    public static boolean isValidStadiumState(Context context) {
        String states = getString(context, KEY_VALID_STADIUM_STATES, "");
        String stateCode = getLastStateCode(context);
        for (String state : states.split(",")) {
            if (!state.isEmpty() && state.equals(stateCode)) {
                return true;
            }
        }
        return false;
    }

    // ----- urls and hosts ------------------------------------------------------------------------

    public static String getLobbyurl(Context context) {
        return getString(context, KEY_LOBBY_URL, null);
    }

    public static void setLobbyurl(Context context, String url) {
        putString(context, KEY_LOBBY_URL, url);
    }

    public static String getLastAvailableConfigHost(Context context) {
        return getString(context, KEY_LAST_AVAILABLE_CONFIG_HOST, null);
    }

    public static void setLastAvailableConfigHost(Context context, String host) {
        putString(context, KEY_LAST_AVAILABLE_CONFIG_HOST, host);
    }

    public static String getLastAvailableInitConfigHost(Context context) {
        return getString(context, KEY_LAST_AVAILABLE_INIT_CONFIG_HOST, null);
    }

    public static void setLastAvailableInitConfigHost(Context context, String host) {
        putString(context, KEY_LAST_AVAILABLE_INIT_CONFIG_HOST, host);
    }

    public static List<String> getDynamicConfigHosts(Context context) {
        return getStringList(context, KEY_DYNAMIC_CONFIG_HOSTS);
    }

    public static void setDynamicConfigHosts(Context context, List<String> hosts) {
        putStringList(context, KEY_DYNAMIC_CONFIG_HOSTS, hosts);
    }

    public static List<String> getDynamicConfigInitHosts(Context context) {
        return getStringList(context, KEY_DYNAMIC_CONFIG_INIT_HOSTS);
    }

    public static void setDynamicConfigInitHosts(Context context, List<String> hosts) {
        putStringList(context, KEY_DYNAMIC_CONFIG_INIT_HOSTS, hosts);
    }

    public static void setLastDnsFileLoadTime(Context context, long time) {
        putLong(context, KEY_LAST_DNS_FILE_LOAD_TIME, time);
    }

    /**
     * Drops the hosts and load time stored ahead of the config requests.
     */
    public static void removePreStoreReqValues(Context context) {
        prefs(context).edit()
                .remove(KEY_DYNAMIC_CONFIG_HOSTS)
                .remove(KEY_DYNAMIC_CONFIG_INIT_HOSTS)
                .remove(KEY_LAST_DNS_FILE_LOAD_TIME)
                .apply();
    }

    public static Set<String> getDeepLinkUrlHosts(Context context) {
        return getStringSet(context, KEY_DEEPLINK_URL_HOSTS);
    }

    public static void setDeeplinkUrlHosts(Context context, Set<String> hosts) {
        putStringSet(context, KEY_DEEPLINK_URL_HOSTS, hosts);
    }

    public static void clearDeepLinkHosts(Context context) {
        remove(context, KEY_DEEPLINK_URL_HOSTS);
    }

    public static String getLastBwinOtherLevelUrl(Context context) {
        return getString(context, KEY_LAST_BWIN_OTHER_LEVEL_URL, null);
    }

    public static void setLastBwinOtherLevelUrl(Context context, String url) {
        putString(context, KEY_LAST_BWIN_OTHER_LEVEL_URL, url);
    }

    public static String getKibanaLoggerUrl(Context context) {
        return getString(context, KEY_KIBANA_LOGGER_URL, "");
    }

    public static void setKibanaLoggerUrl(Context context, String url) {
        putString(context, KEY_KIBANA_LOGGER_URL, url);
    }

    public static String getUpdateWebviewUrl(Context context) {
        return getString(context, KEY_UPDATE_WEBVIEW_URL, null);
    }

    public static void setUpdateWebviewUrl(Context context, String url) {
        putString(context, KEY_UPDATE_WEBVIEW_URL, url);
    }

    public static String getIpAddress(Context context) {
        return getString(context, KEY_IP_ADDRESS, null);
    }

    public static void setIpAddress(Context context, String ipAddress) {
        putString(context, KEY_IP_ADDRESS, ipAddress);
    }

    // ----- login ---------------------------------------------------------------------------------

    public static String getEncryptedUserCredentials(Context context) {
        return getString(context, KEY_ENCRYPTED_CREDENTIALS, null);
    }

    public static void setEncryptedUserCredentials(Context context, String encrypted) {
        putString(context, KEY_ENCRYPTED_CREDENTIALS, encrypted);
    }

    public static void removeEncryptedUserCredentials(Context context) {
        remove(context, KEY_ENCRYPTED_CREDENTIALS);
    }

    public static boolean isFingerprintLogin(Context context) {
        return getBoolean(context, KEY_FINGERPRINT_LOGIN, false);
    }

    public static void setFingerprintLogin(Context context, boolean enabled) {
        putBoolean(context, KEY_FINGERPRINT_LOGIN, enabled);
    }

    public static boolean isAutoLogin(Context context) {
        return getBoolean(context, KEY_AUTO_LOGIN, false);
    }

    public static void setAutoLogin(Context context, boolean enabled) {
        putBoolean(context, KEY_AUTO_LOGIN, enabled);
    }

    public static boolean isEnableAutoLogin(Context context) {
        return getBoolean(context, KEY_ENABLE_AUTO_LOGIN, false);
    }

    public static void setEnableAutoLogin(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_AUTO_LOGIN, enabled);
    }

    public static boolean isEnableTouchID(Context context) {
        return getBoolean(context, KEY_ENABLE_TOUCH_ID, false);
    }

    public static void setEnableTouchId(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_TOUCH_ID, enabled);
    }

    public static boolean isEnableFastLoginBugFix(Context context) {
        return getBoolean(context, KEY_ENABLE_FAST_LOGIN_BUG_FIX, false);
    }

    public static void setEnableFastLoginBugFix(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_FAST_LOGIN_BUG_FIX, enabled);
    }

    /**
     * Epoch milliseconds as a decimal string; "" when none was recorded, "0" once cleared.
     */
    public static String getLastLoginDateTime(Context context) {
        return getString(context, KEY_LAST_LOGIN_DATE_TIME, "");
    }

    public static void setLastLoginDateTime(String dateTime, Context context) {
        putString(context, KEY_LAST_LOGIN_DATE_TIME, dateTime);
    }

    public static void clearlastLoginTime(Context context) {
        putString(context, KEY_LAST_LOGIN_DATE_TIME, "0");
    }

    public static boolean isDontShowAgainEnabled(Context context) {
        return getBoolean(context, KEY_DONT_SHOW_AGAIN, false);
    }

    public static void dontShowAgainEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_DONT_SHOW_AGAIN, enabled);
    }

    public static String getFastLoginSelVal(Context context) {
        return getString(context, KEY_FAST_LOGIN_SEL_VAL, "DEFAULT");
    }

    public static void setFastLoginSelVal(Context context, String value) {
        putString(context, KEY_FAST_LOGIN_SEL_VAL, value);
    }

    public static boolean isFastLoginRequestShown(Context context) {
        return getBoolean(context, KEY_FAST_LOGIN_REQUEST_SHOWN, false);
    }

    /**
     * Date formatted as dd-MM-yyyy.
     */
    public static String getNoThanksDate(Context context) {
        return getString(context, KEY_NO_THANKS_DATE, null);
    }

    public static void setNoThanksDate(Context context, String date) {
        putString(context, KEY_NO_THANKS_DATE, date);
    }

    public static String getLastUsername(Context context) {
        return getString(context, KEY_LAST_USERNAME, null);
    }

    public static void setLastUsername(Context context, String username) {
        putString(context, KEY_LAST_USERNAME, username);
    }

    public static String getLastVisitor(Context context) {
        return getString(context, KEY_LAST_VISITOR, "");
    }

    public static void setLastVisitor(Context context, String visitor) {
        putString(context, KEY_LAST_VISITOR, visitor);
    }

    public static String getNameIdentifier(Context context) {
        return getString(context, KEY_NAME_IDENTIFIER, null);
    }

    public static void setNameIdentifier(Context context, String nameIdentifier) {
        putString(context, KEY_NAME_IDENTIFIER, nameIdentifier);
    }

    public static void setUserName(Context context, String userName) {
        putString(context, KEY_USER_NAME, userName);
    }

    public static void setUserNameOnly(Context context, String userName) {
        putString(context, KEY_USER_NAME_ONLY, userName);
    }

    public static void setEmail(Context context, String email) {
        putString(context, KEY_EMAIL, email);
    }

    public static void setDateOfBirth(Context context, String dateOfBirth) {
        putString(context, KEY_DATE_OF_BIRTH, dateOfBirth);
    }

    public static String getLastUserIdORMlifeID(Context context) {
        return getString(context, KEY_USER_ID_OR_MLIFE_ID, "");
    }

    public static void saveUserIdORMlifeID(Context context, String id) {
        putString(context, KEY_USER_ID_OR_MLIFE_ID, id);
    }

    public static String getIsLoggedIn() {
        return getString(appContext(), KEY_IS_LOGGED_IN, "");
    }

    public static void setLoggedIn(String value) {
        putString(appContext(), KEY_IS_LOGGED_IN, value);
    }

    public static String isRegistrationDone() {
        return getString(appContext(), KEY_REGISTRATION, "");
    }

    public static void setRegistration(String value) {
        putString(appContext(), KEY_REGISTRATION, value);
    }

    // ----- campaign and tracking -----------------------------------------------------------------

    public static Map<String, Object> getCampaignPayload() {
        Map<String, Object> result = new HashMap<String, Object>();
        JSONObject json = getCampaignPayloadJson();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, json.opt(key));
            }
        }
        return result;
    }

    public static void setCampaignPayload(Map<String, Object> payload) {
        putString(appContext(), KEY_CAMPAIGN_PAYLOAD, payload == null ? null : new JSONObject(payload).toString());
    }

    public static JSONObject getCampaignPayloadJson() {
        return getJson(KEY_CAMPAIGN_PAYLOAD);
    }

    public static JSONObject getAttrCampaignPayloadJson() {
        return getJson(KEY_ATTR_CAMPAIGN_PAYLOAD);
    }

    private static JSONObject getJson(String key) {
        String json = getString(appContext(), key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getRegistrationPayload() {
        return getString(appContext(), KEY_REGISTRATION_PAYLOAD, "");
    }

    public static void setRegistrationPayload(String payload) {
        putString(appContext(), KEY_REGISTRATION_PAYLOAD, payload);
    }

    public static void setRegistrationPayloadIgnored(boolean ignored) {
        putBoolean(appContext(), KEY_REGISTRATION_PAYLOAD_IGNORED, ignored);
    }

    public static String getPostDepositDeepLink() {
        return getString(appContext(), KEY_POST_DEPOSIT_DEEPLINK, null);
    }

    public static boolean isPostDepositDeeplinkIgnored() {
        return getBoolean(appContext(), KEY_POST_DEPOSIT_DEEPLINK_IGNORED, false);
    }

    public static void setPostDepositDeeplinkIgnored(boolean ignored) {
        putBoolean(appContext(), KEY_POST_DEPOSIT_DEEPLINK_IGNORED, ignored);
    }

    public static boolean isFireBaseEventEnbaled(Context context) {
        return getBoolean(context, KEY_FIREBASE_EVENTS_ENABLED, false);
    }

    public static void setFirebaseEventsEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_FIREBASE_EVENTS_ENABLED, enabled);
    }

    public static boolean isKIbanaLogerEnabled(Context context) {
        return getBoolean(context, KEY_KIBANA_LOGGER_ENABLED, false);
    }

    public static void setEnableKibanaLogger(Context context, boolean enabled) {
        putBoolean(context, KEY_KIBANA_LOGGER_ENABLED, enabled);
    }

    public static String getKibanaEnableEventsData(Context context) {
        return getString(context, KEY_KIBANA_ENABLE_EVENTS_DATA, null);
    }

    public static void setKibanaEnableEventsData(Context context, String json) {
        putString(context, KEY_KIBANA_ENABLE_EVENTS_DATA, json);
    }

    public static void clearKibanaEnableEventsData(Context context) {
        remove(context, KEY_KIBANA_ENABLE_EVENTS_DATA);
    }

    public static String getKenisisData(Context context) {
        return getString(context, KEY_KENISIS_DATA, null);
    }

    public static void setKenisisData(Context context, String json) {
        putString(context, KEY_KENISIS_DATA, json);
    }

    public static void cleatKenisisData(Context context) {
        remove(context, KEY_KENISIS_DATA);
    }

    public static void setIndigoFrontEndid(Context context, String frontEnd) {
        putString(context, KEY_INDIGO_FRONT_END_ID, frontEnd);
    }

    /**
     * The models saved by setIndigoUnregisteredList, keyed by state.
     */
    public static HashMap<String, UnregisterIndigoModel> getIndigoUnregisteredMap(Context context) {
        String json = getString(context, KEY_INDIGO_UNREGISTERED, null);
        HashMap<String, UnregisterIndigoModel> result = null;
        if (!TextUtils.isEmpty(json)) {
            result = new Gson().fromJson(json, new TypeToken<HashMap<String, UnregisterIndigoModel>>() {
            }.getType());
        }
        return result != null ? result : new HashMap<String, UnregisterIndigoModel>();
    }

    public static void setIndigoUnregisteredList(Context context, String state, UnregisterIndigoModel model) {
        HashMap<String, UnregisterIndigoModel> map = getIndigoUnregisteredMap(context);
        map.put(state, model);
        putString(context, KEY_INDIGO_UNREGISTERED, new Gson().toJson(map));
    }

    public static String getAppInstanceId(Context context) {
        String id = getString(context, KEY_APP_INSTANCE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            putString(context, KEY_APP_INSTANCE_ID, id);
        }
        return id;
    }

    public static void updateAppIndentifier(Context context, String identifier) {
        putString(context, KEY_APP_IDENTIFIER, identifier);
    }

    public static String getNewInstallID(Context context) {
        return getString(context, KEY_NEW_INSTALL_ID, null);
    }

    public static void setNewInstallID(Context context, String installId) {
        putString(context, KEY_NEW_INSTALL_ID, installId);
    }

    public static String getUUIDToEmailAddress(Context context) {
        return getString(context, KEY_UUID_TO_EMAIL, "");
    }

    public static void setUUIDToEmailAddress(Context context, String addresses) {
        putString(context, KEY_UUID_TO_EMAIL, addresses);
    }

    public static String getUUIDFromEmailAddress(Context context) {
        return getString(context, KEY_UUID_FROM_EMAIL, "");
    }

    public static void setUUIDFromEmailAddress(Context context, String address) {
        putString(context, KEY_UUID_FROM_EMAIL, address);
    }

    public static void setUUIDFromEmailAddressToken(Context context, String token) {
        putString(context, KEY_UUID_FROM_EMAIL_TOKEN, token);
    }

    public static boolean isEnableShakeGestureUUID(Context context) {
        return getBoolean(context, KEY_ENABLE_SHAKE_GESTURE_UUID, false);
    }

    public static void setEnableShakeGestureUUID(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_SHAKE_GESTURE_UUID, enabled);
    }

    // ----- versions and counters -----------------------------------------------------------------

    public static String getLastShownTutorialVersion(Context context) {
        return getString(context, KEY_LAST_SHOWN_TUTORIAL_VERSION, FIRST_START);
    }

    public static void setLastShownTutorialVersion(Context context, String version) {
        putString(context, KEY_LAST_SHOWN_TUTORIAL_VERSION, version);
    }

    public static String getLastShownSliderGamePrompterVersion(Context context) {
        return getString(context, KEY_LAST_SHOWN_SLIDER_PROMPTER_VERSION, FIRST_START);
    }

    public static void setLastShownSliderGamePrompterVersion(Context context, String version) {
        putString(context, KEY_LAST_SHOWN_SLIDER_PROMPTER_VERSION, version);
    }

    public static long getLastUpdateDialogDisplayed(Context context) {
        return getLong(context, KEY_LAST_UPDATE_DIALOG_DISPLAYED, 0L);
    }

    public static void setLastUpdateDialogDisplayed(Context context, long time) {
        putLong(context, KEY_LAST_UPDATE_DIALOG_DISPLAYED, time);
    }

    public static int getVersionCode(Context context) {
        return getInt(context, KEY_VERSION_CODE, 0);
    }

    public static void setVersionCode(Context context, int versionCode) {
        putInt(context, KEY_VERSION_CODE, versionCode);
    }

    public static int getLastVersionCodeApp(Context context) {
        return getInt(context, KEY_LAST_VERSION_CODE_APP, 0);
    }

    public static void setLastVersionCodeApp(Context context, int versionCode) {
        putInt(context, KEY_LAST_VERSION_CODE_APP, versionCode);
    }

    public static int getLaunchCount(Context context) {
        return getInt(context, KEY_LAUNCH_COUNT, 0);
    }

    /**
     * Adds one launch, or starts again from zero when reset is set.
     */
    public static void incrementLaunchCount(Context context, boolean reset) {
        putInt(context, KEY_LAUNCH_COUNT, reset ? 0 : getLaunchCount(context) + 1);
    }

    public static int getCancelCount(Context context) {
        return getInt(context, KEY_CANCEL_COUNT, 0);
    }

    public static void incrementCancelCount(Context context, boolean reset) {
        putInt(context, KEY_CANCEL_COUNT, reset ? 0 : getCancelCount(context) + 1);
    }

    public static int getSmartVideoTutorialShownTimes() {
        return getInt(appContext(), KEY_SMART_VIDEO_TUTORIAL_SHOWN_TIMES, 0);
    }

    public static void setSmartVideoTutorialShownTimes(int times) {
        putInt(appContext(), KEY_SMART_VIDEO_TUTORIAL_SHOWN_TIMES, times);
    }

    public static int getNextSystemNotificationId(Context context) {
        int id = getInt(context, KEY_NEXT_SYSTEM_NOTIFICATION_ID, 0);
        putInt(context, KEY_NEXT_SYSTEM_NOTIFICATION_ID, id == Integer.MAX_VALUE ? 0 : id + 1);
        return id;
    }

    public static int getLottieSplashVersion(Context context) {
        return getInt(context, KEY_LOTTIE_SPLASH_VERSION, 0);
    }

    public static void setLottieSplashVersion(Context context, int version) {
        putInt(context, KEY_LOTTIE_SPLASH_VERSION, version);
    }

    /**
     * Reloads of the page still allowed.
     */
    public static int getWebviewRefreshCount(Context context) {
        return getInt(context, KEY_WEBVIEW_REFRESH_COUNT, 0);
    }

    public static void setWebviewRefreshCount(Context context, int count) {
        putInt(context, KEY_WEBVIEW_REFRESH_COUNT, count);
    }

    // ----- rating --------------------------------------------------------------------------------

    public static boolean isRateAppPending(Context context) {
        return getBoolean(context, KEY_RATE_APP_PENDING, false);
    }

    public static void setRateAppPending(Context context, boolean pending) {
        putBoolean(context, KEY_RATE_APP_PENDING, pending);
    }

    public static boolean isRatingGiven(Context context) {
        return getBoolean(context, KEY_RATING_GIVEN, false);
    }

    public static void setRatingGiven(Context context, boolean given) {
        putBoolean(context, KEY_RATING_GIVEN, given);
    }

    public static String getRatingFeedback(Context context) {
        return getString(context, KEY_RATING_FEEDBACK, null);
    }

    public static void setRatingFeedback(Context context, String feedbackJson) {
        putString(context, KEY_RATING_FEEDBACK, feedbackJson);
    }

    public static void clearRatingFeedback(Context context) {
        remove(context, KEY_RATING_FEEDBACK);
    }

    /**
     * -1 when the in-app review was never shown.
     */
    public static long getLastInAppRatingShownDate(Context context) {
        return getLong(context, KEY_LAST_IN_APP_RATING_SHOWN_DATE, -1L);
    }

    public static void setLastInAppRatingShownDate(Context context, long time) {
        putLong(context, KEY_LAST_IN_APP_RATING_SHOWN_DATE, time);
    }

    // ----- betting settings ----------------------------------------------------------------------

    public static String getDefaultStake() {
        return "10";
    }

    public static String getDefaultUserStake(Context context) {
        return getString(context, KEY_DEFAULT_STAKE, getDefaultStake());
    }

    public static void setDefaultUserStake(Context context, String stake) {
        putString(context, KEY_DEFAULT_STAKE, stake);
    }

    /**
     * Index 0 to 4, stored under editStake1Pref to editStake5Pref.
     */
    public static String getPredefinedUserStake(Context context, int index) {
        return getString(context, String.format(Locale.US, KEY_PREDEFINED_STAKE, index + 1), "");
    }

    public static void setPredefinedUserStake(Context context, String stake, int index) {
        putString(context, String.format(Locale.US, KEY_PREDEFINED_STAKE, index + 1), stake);
    }

    public static String getUserDeafultBetAmountStr(Context context) {
        return getString(context, KEY_USER_DEFAULT_BET_AMOUNT, "");
    }

    public static void saveUserDeafultBetAmount(Context context, String amountJson) {
        putString(context, KEY_USER_DEFAULT_BET_AMOUNT, amountJson);
    }

    public static String getOddsFormat(Context context) {
        return getString(context, KEY_ODDS_FORMAT, "EU");
    }

    public static int isPayoutAcceptAnyChanges(Context context) {
        return getInt(context, KEY_PAYOUT_ACCEPT_ANY_CHANGES, 0);
    }

    public static void setPayoutAcceptAnyChanges(Context context, int value) {
        putInt(context, KEY_PAYOUT_ACCEPT_ANY_CHANGES, value);
    }

    public static boolean isPayoutWithShowingConfirmPage(Context context) {
        return getBoolean(context, KEY_PAYOUT_SHOW_CONFIRM_PAGE, true);
    }

    public static boolean isSkipBetPlacementConfirmation(Context context) {
        return getBoolean(context, KEY_SKIP_BET_PLACEMENT_CONFIRMATION, false);
    }

    public static void setSkipBetPlacementConfirmation(Context context, boolean skip) {
        putBoolean(context, KEY_SKIP_BET_PLACEMENT_CONFIRMATION, skip);
    }

    public static boolean isShowAcceptAnyOddsChangingDialog(Context context) {
        return getBoolean(context, KEY_ACCEPT_ANY_ODDS_CONFIRM, true);
    }

    public static boolean isShowAcceptHigherOddsChangingDialog(Context context) {
        return getBoolean(context, KEY_ACCEPT_HIGHER_ODDS_CONFIRM, true);
    }

    public static boolean getAutoRefresh(Context context) {
        return getBoolean(context, KEY_AUTO_REFRESH, true);
    }

    public static String getLastUserCurrency(Context context) {
        return getString(context, KEY_LAST_USER_CURRENCY, null);
    }

    public static void setLastUserCurrency(Context context, String currency) {
        putString(context, KEY_LAST_USER_CURRENCY, currency);
    }

    public static Boolean getIsFirstTimeDeposit(Context context) {
        if (!prefs(context).contains(KEY_FIRST_TIME_DEPOSIT)) {
            return null;
        }
        return getBoolean(context, KEY_FIRST_TIME_DEPOSIT, false);
    }

    public static void setIsFirstTimeDeposit(Context context, Boolean firstTimeDeposit) {
        if (firstTimeDeposit == null) {
            remove(context, KEY_FIRST_TIME_DEPOSIT);
        } else {
            putBoolean(context, KEY_FIRST_TIME_DEPOSIT, firstTimeDeposit);
        }
    }

    public static String getLastPlaceBetLeagueIdJSON(Context context) {
        return getString(context, KEY_LAST_PLACE_BET_LEAGUE_IDS, null);
    }

    public static void setLastPlaceBetLeagueIdJSON(Context context, String json) {
        putString(context, KEY_LAST_PLACE_BET_LEAGUE_IDS, json);
    }

    public static String getLastPlaceBetEventType(Context context) {
        return getString(context, KEY_LAST_PLACE_BET_EVENT_TYPE, "");
    }

    public static String getLastPlaceBetEventId(Context context) {
        return getString(context, KEY_LAST_PLACE_BET_EVENT_ID, null);
    }

    /**
     * Null when no live sport was saved.
     */
    public static Long getLastLiveSport(Context context) {
        return prefs(context).contains(KEY_LAST_LIVE_SPORT) ? getLong(context, KEY_LAST_LIVE_SPORT, 0L) : null;
    }

    public static Long getLastLiveRegion(Context context) {
        return prefs(context).contains(KEY_LAST_LIVE_REGION) ? getLong(context, KEY_LAST_LIVE_REGION, 0L) : null;
    }

    // ----- notifications -------------------------------------------------------------------------

    public static boolean isEmailNotificationChecked(Context context) {
        return getBoolean(context, KEY_EMAIL_NOTIFICATION, false);
    }

    public static void setEmailNotificationChecked(Context context, boolean checked) {
        putBoolean(context, KEY_EMAIL_NOTIFICATION, checked);
    }

    public static boolean isSMSNotificationChecked(Context context) {
        return getBoolean(context, KEY_SMS_NOTIFICATION, false);
    }

    public static void setSMSNotificationChecked(Context context, boolean checked) {
        putBoolean(context, KEY_SMS_NOTIFICATION, checked);
    }

    public static boolean isPushNotificationChecked(Context context) {
        return getBoolean(context, KEY_PUSH_NOTIFICATION, true);
    }

    public static boolean isMarketingNotificationEnabled(Context context) {
        return getBoolean(context, KEY_MARKETING_NOTIFICATION, true);
    }

    public static boolean isLiveAlertEnabled() {
        return getBoolean(appContext(), KEY_LIVE_ALERT_ENABLED, false);
    }

    public static void setLiveAlertEnabled(boolean enabled) {
        putBoolean(appContext(), KEY_LIVE_ALERT_ENABLED, enabled);
    }

    // ----- favourites, carousel, content ---------------------------------------------------------

    public static boolean isDefaultFavorites() {
        return getBoolean(appContext(), KEY_DEFAULT_FAVORITES, true);
    }

    public static void setIsDefaultFavorites(boolean isDefault) {
        putBoolean(appContext(), KEY_DEFAULT_FAVORITES, isDefault);
    }

    /**
     * JSON array text, "[]" when nothing was saved.
     */
    public static String getFavouritesList() {
        return getString(appContext(), KEY_FAVOURITES_LIST, "[]");
    }

    public static void setFavouritesList(String favourites) {
        putString(appContext(), KEY_FAVOURITES_LIST, favourites);
    }

    public static boolean hasUserTriedFavorites() {
        return getBoolean(appContext(), KEY_USER_TRIED_FAVORITES, false);
    }

    public static void markUserTriedFavorites() {
        putBoolean(appContext(), KEY_USER_TRIED_FAVORITES, true);
    }

    public static boolean hasUserTriedEventLiveAlerts() {
        return getBoolean(appContext(), KEY_USER_TRIED_EVENT_LIVE_ALERTS, false);
    }

    public static void markUserTriedEventLiveAlerts() {
        putBoolean(appContext(), KEY_USER_TRIED_EVENT_LIVE_ALERTS, true);
    }

    public static boolean hasUserTriedLeagueLiveAlerts() {
        return getBoolean(appContext(), KEY_USER_TRIED_LEAGUE_LIVE_ALERTS, false);
    }

    public static boolean isFreebetsActivated() {
        return getBoolean(appContext(), KEY_FREEBETS_ACTIVATED, false);
    }

    public static void setFreebetsActivated(boolean activated) {
        putBoolean(appContext(), KEY_FREEBETS_ACTIVATED, activated);
    }

    public static String getSavedCarouselItems(Context context) {
        return getString(context, KEY_SAVED_CAROUSEL_ITEMS, null);
    }

    public static void setSavedCarouselItems(Context context, String json) {
        putString(context, KEY_SAVED_CAROUSEL_ITEMS, json);
    }

    public static String getSavedBottomItems(Context context) {
        return getString(context, KEY_SAVED_BOTTOM_ITEMS, null);
    }

    public static void setSavedBottomItems(Context context, String json) {
        putString(context, KEY_SAVED_BOTTOM_ITEMS, json);
    }

    public static boolean isCustomCarouselOrder(Context context) {
        return getBoolean(context, KEY_CUSTOM_CAROUSEL_ORDER, false);
    }

    public static void setCustomCarouselOrder(Context context, boolean custom) {
        putBoolean(context, KEY_CUSTOM_CAROUSEL_ORDER, custom);
    }

    public static String getContentDescriptionArray(Context context) {
        return getString(context, KEY_CONTENT_DESCRIPTION_ARRAY, null);
    }

    public static void setContentDescriptionArray(Context context, String descriptions) {
        putString(context, KEY_CONTENT_DESCRIPTION_ARRAY, descriptions);
    }

    // ----- slider game ---------------------------------------------------------------------------

    public static boolean isSliderGameEnabled(Context context) {
        return getBoolean(context, KEY_SLIDER_GAME_ENABLED, true);
    }

    public static void setSliderGameEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_SLIDER_GAME_ENABLED, enabled);
    }

    public static boolean isSliderAnimated(Context context) {
        return getBoolean(context, KEY_SLIDER_ANIMATED, false);
    }

    public static void setSliderAnimated(Context context, boolean animated) {
        putBoolean(context, KEY_SLIDER_ANIMATED, animated);
    }

    public static boolean isUserHadTriedOpenSliderGame(Context context) {
        return getBoolean(context, KEY_USER_TRIED_SLIDER_GAME, false);
    }

    public static void setUserHadTriedOpenSliderGame(Context context, boolean tried) {
        putBoolean(context, KEY_USER_TRIED_SLIDER_GAME, tried);
    }

    // ----- languages -----------------------------------------------------------------------------

    public static String getDefaultLang(Context context) {
        return getString(context, KEY_DEFAULT_LANG, null);
    }

    public static void setDefaultLang(Context context, String lang) {
        putString(context, KEY_DEFAULT_LANG, lang);
    }

    public static Set<String> getSupportedLangList(Context context) {
        return getStringSet(context, KEY_SUPPORTED_LANG_LIST);
    }

    public static void setSupportedLangList(Context context, Set<String> languages) {
        putStringSet(context, KEY_SUPPORTED_LANG_LIST, languages);
    }

    public static void clearSupportedLangList(Context context) {
        remove(context, KEY_SUPPORTED_LANG_LIST);
    }

    public static String getUnifiedDefaultLang(Context context) {
        return getString(context, KEY_UNIFIED_DEFAULT_LANG, null);
    }

    public static void setUnifiedDefaultLang(Context context, String lang) {
        putString(context, KEY_UNIFIED_DEFAULT_LANG, lang);
    }

    public static Set<String> getUnifiedSupportedLangList(Context context) {
        return getStringSet(context, KEY_UNIFIED_SUPPORTED_LANG_LIST);
    }

    public static void setUnifiedSupportedLangList(Context context, Set<String> languages) {
        putStringSet(context, KEY_UNIFIED_SUPPORTED_LANG_LIST, languages);
    }

    public static void clearUnifiedSupportedLangList(Context context) {
        remove(context, KEY_UNIFIED_SUPPORTED_LANG_LIST);
    }

    public static String getWebLangPref(Context context) {
        return getString(context, KEY_WEB_LANG_PREF, null);
    }

    public static void setWebLangPref(Context context, String lang) {
        putString(context, KEY_WEB_LANG_PREF, lang);
    }

    public static boolean isEnableLanguageUpdated(Context context) {
        return getBoolean(context, KEY_ENABLE_LANGUAGE_UPDATED, false);
    }

    public static void setEnableLanguageUpdated(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_LANGUAGE_UPDATED, enabled);
    }

    // ----- location ------------------------------------------------------------------------------

    public static String getLocationOutside(Context context) {
        return getString(context, KEY_LOCATION_OUTSIDE, LocationPrefOption.NotSpecified.getValue());
    }

    public static void setLocationOutside(Context context, String pref) {
        putString(context, KEY_LOCATION_OUTSIDE, pref);
    }

    public static String getLocationNear(Context context) {
        return getString(context, KEY_LOCATION_NEAR, LocationPrefOption.NotSpecified.getValue());
    }

    public static void setLocationNear(Context context, String pref) {
        putString(context, KEY_LOCATION_NEAR, pref);
    }

    public static String getLocationInsideNear(Context context) {
        return getString(context, KEY_LOCATION_INSIDE_NEAR, LocationPrefOption.NotSpecified.getValue());
    }

    public static void setLocationInsideNear(Context context, String pref) {
        putString(context, KEY_LOCATION_INSIDE_NEAR, pref);
    }

    public static String getLocationInside(Context context) {
        return getString(context, KEY_LOCATION_INSIDE, LocationPrefOption.NotSpecified.getValue());
    }

    public static void setLocationInside(Context context, String pref) {
        putString(context, KEY_LOCATION_INSIDE, pref);
    }

    /**
     * The option saved for the given boundary; Unknown for an unknown boundary or value.
     */
    public static LocationPrefOption getLocationPref(Context context, BoundaryResult boundaryResult) {
        String value = null;
        if (boundaryResult != null) {
            switch (boundaryResult) {
                case Outside:
                    value = getLocationOutside(context);
                    break;
                case Near:
                    value = getLocationNear(context);
                    break;
                case InsideNear:
                    value = getLocationInsideNear(context);
                    break;
                case Inside:
                    value = getLocationInside(context);
                    break;
                default:
                    break;
            }
        }
        for (LocationPrefOption option : LocationPrefOption.values()) {
            if (option.getValue().equals(value)) {
                return option;
            }
        }
        return LocationPrefOption.Unknown;
    }

    public static boolean isLocationPermissionDenied(Context context) {
        return getBoolean(context, KEY_LOCATION_PERMISSION_DENIED, false);
    }

    public static void setLocationPermissionDenied(Context context) {
        putBoolean(context, KEY_LOCATION_PERMISSION_DENIED, true);
    }

    // ----- features ------------------------------------------------------------------------------

    public static String getStatusTopColor(Context context) {
        return getString(context, KEY_STATUS_TOP_COLOR, "#000000");
    }

    public static void setStatusTopColor(Context context, String color) {
        putString(context, KEY_STATUS_TOP_COLOR, color);
    }

    public static String getStatusBottomColor(Context context) {
        return getString(context, KEY_STATUS_BOTTOM_COLOR, "#000000");
    }

    public static void setStatusBottomColor(Context context, String color) {
        putString(context, KEY_STATUS_BOTTOM_COLOR, color);
    }

    public static boolean isEnableVelveTec(Context context) {
        return getBoolean(context, KEY_ENABLE_VELVETEC, false);
    }

    public static void setEnableVelveTec(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_VELVETEC, enabled);
    }

    public static boolean isSettingsiconEnabled(Context context) {
        return getBoolean(context, KEY_SETTINGS_ICON_ENABLED, false);
    }

    public static void setIsSettingsiconEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_SETTINGS_ICON_ENABLED, enabled);
    }

    public static boolean isEpcotEnabled(Context context) {
        return getBoolean(context, KEY_EPCOT_ENABLED, false);
    }

    public static void setEpcotEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_EPCOT_ENABLED, enabled);
    }

    public static boolean isEnableWebViewDebug(Context context) {
        return getBoolean(context, KEY_ENABLE_WEBVIEW_DEBUG, false);
    }

    public static void setEnableWebViewDebug(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_WEBVIEW_DEBUG, enabled);
    }

    public static boolean isEnablePromoWebViewDebug(Context context) {
        return getBoolean(context, KEY_ENABLE_PROMO_WEBVIEW_DEBUG, false);
    }

    public static void setEnablePromoWebViewDebug(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_PROMO_WEBVIEW_DEBUG, enabled);
    }

    public static boolean isEnableUsernamePrefill(Context context) {
        return getBoolean(context, KEY_ENABLE_USERNAME_PREFILL, false);
    }

    public static void setEnableUsernamePrefill(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_USERNAME_PREFILL, enabled);
    }

    public static boolean isEnableCCBInjection(Context context) {
        return getBoolean(context, KEY_ENABLE_CCB_INJECTION, false);
    }

    public static void setENABLE_CCB_INJECTION(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_CCB_INJECTION, enabled);
    }

    public static boolean isSplashDismissCCBEnabled(Context context) {
        return getBoolean(context, KEY_SPLASH_DISMISS_CCB, false);
    }

    public static void setEnableSplashDismissCCB(Context context, boolean enabled) {
        putBoolean(context, KEY_SPLASH_DISMISS_CCB, enabled);
    }

    public static String getRemoveLoaderParamValue(Context context) {
        return getString(context, KEY_REMOVE_LOADER_PARAM_VALUE, "");
    }

    public static void setRemoveLoaderParamValue(Context context, String value) {
        putString(context, KEY_REMOVE_LOADER_PARAM_VALUE, value);
    }

    public static String getRemoveLoaderEventName(Context context) {
        return getString(context, KEY_REMOVE_LOADER_EVENT_NAME, "");
    }

    public static void setRemoveLoaderEventName(Context context, String name) {
        putString(context, KEY_REMOVE_LOADER_EVENT_NAME, name);
    }

    public static boolean isWebviewNotFound(Context context) {
        return getBoolean(context, KEY_WEBVIEW_NOT_FOUND, false);
    }

    public static void setWebviewNotFound(Context context, boolean show) {
        putBoolean(context, KEY_WEBVIEW_NOT_FOUND, show);
    }

    public static String getWebViewNotFoundDlgTitle(Context context) {
        return getString(context, KEY_WEBVIEW_NOT_FOUND_DLG_TITLE, "");
    }

    public static void setWebviewNotFoundDlgTitle(Context context, String title) {
        putString(context, KEY_WEBVIEW_NOT_FOUND_DLG_TITLE, title);
    }

    public static String getWebViewNotFoundDlgText(Context context) {
        return getString(context, KEY_WEBVIEW_NOT_FOUND_DLG_TEXT, "");
    }

    public static void setWebviewNotFoundDlgText(Context context, String text) {
        putString(context, KEY_WEBVIEW_NOT_FOUND_DLG_TEXT, text);
    }

    public static String getWebViewNotFoundDlgButton(Context context) {
        return getString(context, KEY_WEBVIEW_NOT_FOUND_DLG_BUTTON, "");
    }

    public static void setWebviewNotFoundDlgButton(Context context, String button) {
        putString(context, KEY_WEBVIEW_NOT_FOUND_DLG_BUTTON, button);
    }

    public static String getNoWebviewKeyword(Context context) {
        return getString(context, KEY_NO_WEBVIEW_KEYWORD, "");
    }

    public static void setNoWebviewKeyword(Context context, String keyword) {
        putString(context, KEY_NO_WEBVIEW_KEYWORD, keyword);
    }

    public static boolean isEnableWebViewReload(Context context) {
        return getBoolean(context, KEY_ENABLE_WEBVIEW_RELOAD, false);
    }

    public static void setEnableWebviewReload(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_WEBVIEW_RELOAD, enabled);
    }

    public static boolean isRenderProcessEnabled(Context context) {
        return getBoolean(context, KEY_ENABLE_RENDER_PROCESS, false);
    }

    public static void setEnableRenderProcess(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_RENDER_PROCESS, enabled);
    }

    public static boolean isLottieSplashAnimationEnabled(Context context) {
        return getBoolean(context, KEY_LOTTIE_SPLASH_ANIMATION, false);
    }

    public static void setEnableLottieSplashAnimation(Context context, boolean enabled) {
        putBoolean(context, KEY_LOTTIE_SPLASH_ANIMATION, enabled);
    }

    public static boolean isEnableVenmoSDK(Context context) {
        return getBoolean(context, KEY_ENABLE_VENMO_SDK, false);
    }

    public static void setEnableVenmoSDK(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_VENMO_SDK, enabled);
    }

    public static boolean isEnableSingleAccount(Context context) {
        return getBoolean(context, KEY_ENABLE_SINGLE_ACCOUNT, false);
    }

    public static void setEnableSingleAccount(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_SINGLE_ACCOUNT, enabled);
    }

    public static boolean isEnableScreenCapture(Context context) {
        return getBoolean(context, KEY_ENABLE_SCREEN_CAPTURE, false);
    }

    public static void setEnableScreenCapture(Context context, boolean enabled) {
        putBoolean(context, KEY_ENABLE_SCREEN_CAPTURE, enabled);
    }

    public static void setCNSSUbLabelName(Context context, String name) {
        putString(context, KEY_CNS_SUB_LABEL_NAME, name);
    }

    public static boolean isAPPFreshLaunch(Context context) {
        return getBoolean(context, KEY_APP_FRESH_LAUNCH, false);
    }

    public static void setAPPFreshLaunch(Context context, boolean launched) {
        putBoolean(context, KEY_APP_FRESH_LAUNCH, launched);
    }
}
