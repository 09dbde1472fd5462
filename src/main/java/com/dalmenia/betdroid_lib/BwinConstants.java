/*
 * Library-wide constants: keys for intent extras and fragment tags, names of user-setting
 * parameters, app-type labels, result codes, counts and length limits, time thresholds in seconds,
 * and market-group and live-region ids. Interface fields are implicitly public static final, so
 * classes use them directly or by implementing the interface.
 */
package com.dalmenia.betdroid_lib;

public interface BwinConstants {
    /**
     * Sentinel odds value.
     */
    double INVALID_ODDS = 1.0;
    String COMMON_NAME = "com.norvomex";
    String PARAM_FINISH_COUNTRY_ALERT_SCREEN = "finishCountryAlertScreen";

    String CASHIER_URL = "cashisr_url";
    String CASHIER_REQ_DATA = "RedirectValue";

    String START_INTIALIZATION = "start_intialization";
    String DYNACON_INIT_COMPLETED = "dynacon_init_completed";
    String FIRST_START_TUTORIAL = "first_start";
    String FIRST_START_SLIDER_GAME_PROMPTER = "first_start";

    String PARAM_NAME_KEY = "key";
    String PARAM_NAME_VALUE = "value";
    String PARAM_NAME_LANG = "lang";
    String PARAM_NAME_EARLY_PAYOUT_CHANGES = "acceptEPValueChanges";
    String PARAM_NAME_ADDITIONAL_STAKE = "betslipAdditionalStakes";
    String PARAM_NAME_NOTIFICATION_EMAIL = "betslipNotification.betslipNotificationEmail";
    String PARAM_NAME_NOTIFICATION_SMS = "betslipNotification.betslipNotificationSMS";
    String PARAM_NAME_USER_SETTINGS = "UserSettings";
    String PARAM_NAME_ODDS_FORMAT = "generalOddsFormat";
    String PARAM_NAME_ACCEPT_ODDS_CHANGES = "betslipAcceptOddChanges";
    String PARAM_NAME_SKIP_CONFIRM_PLACE_BET = "mobileBetSlipNextButtonSkipDisplay";
    String PARAM_NAME_DEFAULT_STAKE = "betslipDefaultStake";

    String PDF_EXTENSION = ".pdf";

    String ANDROID_APK_EXTENSION = ".apk";
    String ipaddressChange = "ipAddresschange";
    String ipaddressUnreigster = "ipAddressUnregister";
    String ipaddressAction = "ipAddressAction";
    String USER_NAME = "username";
	String APP_TYPE_BETA = "beta";
	String APP_TYPE_ITSFOGO = "itsfogo";
    String APP_TYPE_PLAYSTORE = "playstore";

    String BRAND_REPLACEMENT_LABEL = "-*lable_www*-";
    String BRAND_REPLACEMENT_REFERENCE = "-*LabelWWWRef*-";

    String ERROR_MESSAGE = "error_message";
    String MESSAGE = "message";
    String ERROR_BUTTON_TEXT = "error_button_text";
    String ERROR_ID = "error_id";
    String TOUCH_ID_FAILED = "touch_id_failed";
    String STATUS_ID = "status_id";
    String TITLE_MESSAGE = "title_message";
    String INFO_MESSAGE = "info_message";
    String LOAD_LOBBY_URL_AFTER_STATE_SWITCH = "load_lobby_url_after_state_switch";
    String OPEN_LOGIN_PAGE = "open_login_page";
    /**
     * Result codes: 0 for success and 1 for failure.
     */
    int SUCCESS_RESULT = 0;
    int FAILURE_RESULT = 1;
    int BUBBLE_TOOLTIP_EFFORTS = 3;
    int MIN_FEEDBACK_LENGTH = 3;
    int MAX_FEEDBACK_LENGTH = 250;
    int NEW_RTA_FEEDBACK_LENGTH = 300;
    /**
     * Attempt counts: two for POS requests and four for POS IP requests.
     */
    int POS_REQUEST_ATTEMPTS = 2;
    int POS_IP_REQUEST_ATTEMPTS = 4;
    int SHARE_REQ_CODE = 7;
    /**
     * Seconds: 10 * 60 = 600, then 60, then 60 * 60 = 3600.
     */
    int EVENT_STATUS_HIGHLIGHT_SEC = 10 * 60;
    int EVENT_STATUS_STARTING_NOW_SEC = 60;
    int EVENT_STATUS_START_IN_SEC = 60 * 60;
    /**
     * Market-group ids are boxed Long values, so compare them with equals. Boxed-value caching
     * hides == errors for small values such as 1 or -1 but not for 10000 below.
     */
    Long MG_MAIN_ID = 1L;
    Long MG_ALL_ID = -1L;

    Long MG_UNDEFINED_ID = -3L;

    Long MG_OTHER_ID = 0L;
    String STATE_NA = "NA";

    /**
     * Aliases of MG_OTHER_ID and MG_ALL_ID, so these equal 0 and -1; changing either base changes
     * them too.
     */
    Long LIVE_PAGE_HIGHLIGHTS_GROUP_ID = MG_OTHER_ID;
    Long LIVE_PAGE_VIDEO_GROUP_ID = 10000L;
    Long LIVE_REGION_ALL = MG_ALL_ID;
    Long LIVE_REGION_UNDEFINED = -2000000L;

    String WORKFLOW_TYPE = "workflowType";

    String PARAM_LOGIN_WORKFLOW_TYPE = "loginWorkflowType";
    String PARAM_LOGIN_SSO_TOKEN = "loginSsoToken";
    String PARAM_LOGIN_WORKFLOW_14 = "workflow14";

    String FASTLOGIN_DIALOG_FRAGMENT = "fast_dialog_fragment";
    String CURRENT_CONTENT_FRAGMENT = "current_content_fragment";
    String CURRENT_APPLICATION_FRAGMENT = "current_application_fragment";
    String CURRENT_DIALOG_FRAGMENT = "current_dialog_fragment";

    String USER_TOKEN = "userToken";
    String SESSION_TOKEN = "sessionToken";
    String IS_VALID_STATE = "is_valid_State";
    boolean IS_ENABLE_SET_ICON_FOR_RLS_BUILDS = false;
    /**
     * These evaluate to "com.norvomex.RECEIVER" and similar names.
     */
    String RECEIVER = COMMON_NAME + ".RECEIVER";
    /**
     * Built from COMMON_NAME at compile time like RECEIVER, so renaming COMMON_NAME changes every
     * one of these keys.
     */
    String RESULT_DATA_KEY = COMMON_NAME + ".RESULT_DATA_KEY";
    String LOCATION_DATA_EXTRA = COMMON_NAME + ".LOCATION_DATA_EXTRA";
    String LOCATION_FETCH_DONE = "location_fetch_done";
    String COMMA = ",";
    String SPORTS = "sports";
    String CASINO = "casino";
    String BINGO = "bingo";
    String EXTRA = "extra";

    long ON_CLICK_ACTION_DELAY = 100;
    String VENDOR_NAME = "bwin";

    String STATS_PATH_EVENTS = "Events/";
    String STATS_PATH_LEAGUES = "Leagues/";
    /**
     * Compile-time concatenation of VENDOR_NAME and "ex"; changing VENDOR_NAME changes this
     * protocol too.
     */
    String VENDOR_TRACKING_PROTOCOL = VENDOR_NAME + "ex";
    String VENDOR_TRACKING_PROTOCOL_cashier = "cashierex";
    String VENDOR_TRACKING_PROTOCOL_BWIN_BE = "bepgenapp";
}
