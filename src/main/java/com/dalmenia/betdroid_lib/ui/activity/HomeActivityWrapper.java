/*
 * Hosts the app's main web content in a WebContainer-wrapped web view and connects it to native
 * features. Handlers registered in createWebView react to JSON messages from the page, and native
 * results such as permissions, activity results, broadcasts and timers go back through sendToWeb.
 * onCreate builds the web view before the base activity is created. setContentView then lays the
 * view out, reloads the lobby if its URL changed, hides the splash once polling threads see the
 * page loaded, and creates the idle and session timers. Site-core data arriving in onDataReceived
 * starts the notification and location permission flows.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BuildConfig;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.data.BwinProvider;
import com.dalmenia.betdroid_lib.data.UpdateDataListener;
import com.dalmenia.betdroid_lib.data.background_job.BackgroundJob;
import com.dalmenia.betdroid_lib.environments.EnvPrefs;
import com.dalmenia.betdroid_lib.environments.EnviromentActivity;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.environments.StateSwitcherActivity;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.eventbus.NevadaEventListener;
import com.dalmenia.betdroid_lib.flavours.Flavour;
import com.dalmenia.betdroid_lib.gcm.DeepLinkHandler;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigLoadTask;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnablePlayServicesUpdate;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GeneralConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PrePromptDialogConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SettingsIconConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.location.GpsLocationReceiver;
import com.dalmenia.betdroid_lib.location.LocationHelper;
import com.dalmenia.betdroid_lib.login.PortalKibanaLogInput;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.ResponseHanlderService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.ccb.NevadaCcbHandler;
import com.dalmenia.betdroid_lib.nativeNetwork.location.NevadaLocationService;
import com.dalmenia.betdroid_lib.nativeNetwork.location.PositionOnFileRequiredResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.location.PositionOnFileRequiredResult;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.BeaconServiceBase;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.BeaconServiceDroid;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.LicenseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.pos.ExecutorServiceHelper;
import com.dalmenia.betdroid_lib.pos.PlayStorePopUpContent;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.prefs.TrackerUtils;
import com.dalmenia.betdroid_lib.tracking.BwinOtherLevelsTracker;
import com.dalmenia.betdroid_lib.tracking.GTMTracker;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.fragment.FastLoginDialogFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NevadaRateTheAppDialogFragment;
import com.dalmenia.betdroid_lib.ui.fragment.RateTheAppBottomSheetDialogFragment;
import com.dalmenia.betdroid_lib.ui.fragment.RateTheAppDialogFragment;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.SlidingMenuView;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.EpcotAlertDialog;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.NetworkManager;
import com.dalmenia.betdroid_lib.util.PlayservicesUpdateHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.wrapper_handler.AppInitilizedHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.ApplicationSettingsHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants;
import com.dalmenia.betdroid_lib.wrapper_handler.CCBInitlizeHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.DataMigrationHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.DeviceNotificationsHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.DownloadHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.FastLoginHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.FeatureloadedHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.ForceHeaderHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.GPayHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.GameActiveHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.GameCloseHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.InterceptorLoginHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.KycProcessInitlizeHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.LanguageSwitchHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.LoginFailHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.LogoutHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.NJAccountsCCBHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.OSPrimerHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.PasswordUpdateHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.RegistrationHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.SensitivePageHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.ShareIntentHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.SplashDismissHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.StateSwitcherHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.TrackingEventHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.TriggertGeoLocationHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.UploadDocHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.ValidateCCBHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.WMIDHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.WrapperUrlLoadingHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.NevadaNativeLoginActvity;
import com.dalmenia.betdroid_lib.wrapper_handler.webview.ParentWebChromeClient;
import com.dalmenia.betdroid_lib.wrapper_handler.webview.ParentWebViewClient;
import com.dalmenia.betdroid_lib.wrapper_handler.webview.WebViewHelper;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.dalmenia.kibana.model.KibanaWebView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.norvomex.bwinwebviewengine.BWinWebView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;
import retrofit2.Response;
import stateswitch.StateSwitchStore;
import webcontainer.ContainerCallbacks;
import webcontainer.MessageHandler;
import webcontainer.WebContainer;

/**
 * Abstract base for the home screen. It listens for network changes, NevadaEvent posts and
 * site-core data, and leaves addObservers plus the empty web-message hooks to subclasses. Much of
 * its state is set in one method and read in others, including lifecycle callbacks and background
 * threads: webContainer, mUploadMessages, the location dialogs and the two timer tasks.
 */
public abstract class HomeActivityWrapper extends HomeActivity implements NetworkManager.ConnectionListener, NevadaEventListener, UpdateDataListener<SiteCoreData> {
    /**
     * Key read from the touch/face-id site-core parameters in setContentView. A non-empty value
     * becomes okText, the button label of the classic location-service info dialog.
     */
    public static final String OK = "ok";
    /**
     * Keys into the android app strings parameters. In setContentView, non-empty values here
     * replace the idle warning and idle timeout texts taken from string resources.
     */
    public static final String IDLE_TIMEOUT_WARN_MSG = "idle_timeout_warn_msg";
    public static final String IDLE_TIMEOUT_MSG = "idle_timeout_msg";
    /**
     * These three keys are read in onDataReceived. Each non-empty value is stored through the
     * Prefs setters for the web-view-not-found dialog's text, title and button.
     */
    public static final String ENABLE_WEBVIEW_TEXT = "enable_webview_text";
    public static final String ENABLE_WEBVIEW_DLG_TITLE = "enable_webview_dialog_title";
    public static final String ENABLE_WEBVIEW_DLG_BUTTON = "enable_webview_dialog_button";

    /**
     * Extra read from the state switcher's result intent. Its value is sent into the container as
     * the stateCode parameter of a Location event.
     */
    public static final String STATE_NAME = "state_name";

    /**
     * Value of requestCode for state switching
     */
    public static final int STATE_REQUEST_CODE = 111;
    /**
     * onActivityResult applies a state only when STATE_REQUEST_CODE comes back together with this
     * result code; any other result from the state switcher is ignored.
     */
    public static final int STATE_RESULT_CODE = 222;

    /**
     * Camera and file request codes. openCamera asks for camera permission under
     * IMAGE_CAPTURE_REQUEST_CODE, whose answer is case 3 in onRequestPermissionsResult; case 2
     * there matches CAMERA_FOLDER_REQUEST_CODE. The capture intent itself returns under
     * FILECHOOSER_RESULTCODE and is routed to handleUploadMessages.
     */
    public static final int IMAGE_CAPTURE_REQUEST_CODE = 3;
    public static final int FILECHOOSER_RESULTCODE = 1098;
    public static final int CAMERA_FOLDER_REQUEST_CODE = 2;
    /**
     * Permission request codes matched in onRequestPermissionsResult. Answers arriving under
     * LOCATION_REQ_CODE, BLUETOOTH_REQ_CODE or NOTIFICATION_REQ_CODE each have their own case
     * there.
     */
    public static final int LOCATION_REQ_CODE = 77;
    public static final int BLUETOOTH_REQ_CODE = 78;
    public static final int UNHANDLED_REQ_CODE = 501;
    public static final int NOTIFICATION_REQ_CODE = 87;
    /**
     * Static flag. For brands where isVelveTecRequired is true, onResume clears it and returns
     * early, before the idle dialog and location-resume steps run. The settings icon click resets
     * it to false before opening the state switcher.
     */
    public static boolean isFromNativeStateSwitcher = false;
    private static final String TAG = "HomeActivityWrapper";
    /**
     * Request codes whose results carry ready-made message strings in their extras;
     * onActivityResult forwards those strings to the page unchanged.
     */
    private static final int GPAY_AVAILABILITY_REQUEST_CODE = 1000;
    private static final int GPAY_INITIATE_PAYMENT_REQUEST_CODE = 1001;
    /**
     * Static flag raised just before an app-details settings screen opens. For isVelveTecRequired
     * brands, onResume clears it, closes the location dialogs and re-checks the location
     * permission, so that check runs only after the user comes back from settings.
     */
    public static boolean isFromSettingsScreen = false;
    /**
     * Created in createWebView, before super.onCreate runs. Nearly every method dereferences it,
     * so it has to exist before any of them is reached.
     */
    public WebContainer webContainer;
    /**
     * Registered by callOnactivityResult at the end of onCreate. openGallery launches it, and its
     * callback passes the picked URI to handleUploadMessages(Uri).
     */
    public ActivityResultLauncher<String> activityResultLauncher;
    public AlertDialog logoutAlertDialog;
    private Uri mCapturedImageURI = null;
    /**
     * Polled once a second by waitTillLobbyLoadForStateSwitch and written only through
     * setLobbyLoadedStateSwitch. That wait keeps the splash up until this turns true or 20 checks
     * have passed.
     */
    private boolean isLobbyLoadedStateSwitch = false;
    private RelativeLayout toolbarLayout;
    /**
     * Lobby URL considered loaded. createWebView sets it from prefs; setContentView compares it
     * with the freshly chosen lobby URL to decide on a reload; a state switch updates it; the
     * toolbar close button reloads it.
     */
    private String orignalUrl;
    /**
     * Created in setContentView. The login listener schedules it and cancelIdleSessionDialogs
     * cancels it.
     */
    private SessionTimeMonitorTask sessionTimeMonitorTask;

    /**
     * Built by the IdleTimeoutTask constructor and shown when idle time runs out. onResume and
     * onRestart show it again if it was showing.
     */
    private AlertDialog idleTimeOutDialog;
    /**
     * Created in setContentView together with sessionTimeMonitorTask. If that construction throws,
     * both stay null; the null checks in onUserInteraction, onConfigObtained and
     * cancelIdleSessionDialogs allow for that.
     */
    private IdleTimeoutTask idleTimeoutTask;
    /**
     * Idle warning and timeout texts come from string resources, replaced in setContentView by
     * non-empty site-core values. okText is set only from site-core content and may stay null.
     */
    public String timeOutWarnMsg;
    public String timeOutmsg;
    public String okText;
    /**
     * Assigned only in startNevadaLocationService, so it stays null unless the stadium location
     * flow ran.
     */
    private NevadaLocationService locationServices;
    /**
     * Created in addObserversForNevada during createWebView. Used by handleNavedaApiException,
     * OnLoggedIn, onEventMainThread and LocationTimeoutRecever.
     */
    private NevadaCcbHandler nevadaCcbHandler;
    /**
     * Set in onCreate and cleared in onResume for isVelveTecRequired brands; no other method in
     * this class reads it.
     */
    private boolean isFromOnCreate;
    private LocationHelper locationHelper;
    private IsValidState isValidState;
    /**
     * Receivers created in onCreate. isValidState, openLoginPageReciever and the two receivers
     * declared after onAppLaunchCCBEventRx are created only for non-standalone apps;
     * onAppLaunchCCBEventRx is created for every app.
     */
    private OpenLoginPageReciever openLoginPageReciever;
    private OnAppLaunchCCBEventReceiver onAppLaunchCCBEventRx;
    private NovedaLocationServiceStartReceiver novedaLocationServiceStartReceiver;
    private NevadaApiExceptionHandlerReceiver nevadaApiExceptionHandlerReceiver;
    /**
     * Registered in locationAccessflow and unregistered in onDestroy. It is constructed with the
     * location-service info dialog and the location-service dialog.
     */
    private GpsLocationReceiver gpsLocationReceiver;
    /**
     * newLocationPermitionDialog and newLocatServiceDialog send the user to settings. Their cancel
     * buttons open newLocaPermiInfoDialog or newLocationServiceInfoDialog respectively. All four
     * are rebuilt on each locationAccessflow call.
     */
    private AlertDialog newLocationPermitionDialog;
    private AlertDialog newLocatServiceDialog;
    private AlertDialog newLocaPermiInfoDialog;
    private AlertDialog newLocationServiceInfoDialog;
    private AlertDialog locationPermDialog;
    private AlertDialog locationPermInfoDialog;
    /**
     * Kept in fields after registration in createWebView. The OS primer click methods delegate to
     * osPrimerHandler.
     */
    private DeviceNotificationsHandler deviceNFHandler;
    private OSPrimerHandler osPrimerHandler;
    /**
     * Set when the notification permission is refused but the system would still show a rationale.
     * onResume then runs requestLocation once and clears the flag.
     */
    private boolean isNotificationPermissionDenied=false;
    /**
     * Set by getNativeLoginHandler, which runs only for brands with native login. onActivityResult
     * and onBackPressed forward to it when it is non-null.
     */
    private NJAccountsCCBHandler njAccountsCCBHandler;

    /**
     * Header views cached by initSingle and filled by displayMITIDinChromeTab. They stay null
     * until initSingle runs.
     */
    private LinearLayout mitidHeaderLayout;
    private AppCompatTextView urlToShow, urlTitle;
    /**
     * Pending file-chooser callback from the page, stored by FileChooserHandler. The paths that
     * end a choice call onReceiveValue with the chosen URIs or with null: the activity result, the
     * gallery launcher, camera permission denials, camera errors, and cancelling the bottom sheet.
     */
    private ValueCallback<Uri[]> mUploadMessages;
    /**
     * Push token captured in setContentView. onDataReceived starts the Play services check when it
     * is null or empty.
     */
    private String fcmId;
    /**
     * Set through setGameClosed and read through isGameClosed; nothing else in this class uses it.
     */
    private boolean isGameClosed;
    /**
     * Kept from onCreate because super.onCreate is given null instead of this bundle.
     */
    private Bundle savedInstanceState;

    /**
     * Called near the end of createWebView. From then on nevadaCcbHandler is non-null, which the
     * stadium login, logout, forgot-PIN and register paths rely on.
     */
    public void addObserversForNevada() {
        nevadaCcbHandler = new NevadaCcbHandler(this);
        webContainer.addHandler(nevadaCcbHandler, true);
    }

    /**
     * Has to run during onCreate, since AndroidX only allows registerForActivityResult before the
     * activity is started. GetContent returns one content URI, or null when the picker is
     * cancelled.
     */
    private void callOnactivityResult(){

        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // Without a pending page callback there is nothing to deliver the URI to.
            if(mUploadMessages==null){
                return;
            }
            handleUploadMessages(uri);
        });
    }

    /**
     * Reached after a NotAuthorized fault, once stadium authentication has succeeded again.
     */
    private void naviageToLogin() {
        Intent intent = new Intent(this, NevadaNativeLoginActvity.class);
        startActivity(intent);
    }

    /**
     * Builds the web view and its WebContainer and wires the shared client singletons. It then
     * registers every web-message handler, installs the SSL, URL, file-chooser and download hooks,
     * and loads the first URL. Any exception is handed to WebViewHelper.handleWebViewNotInstalled,
     * and the container keeps whatever state it had reached.
     */
    public void createWebView() {
        try {

            WebViewHelper.setEnableWebViewInspect(this);
            BWinWebView webView = new BWinWebView(this);
            webContainer = new WebContainer(this, webView);
            // Both clients come from getInstance and are bound to this activity and container
            // through init before being attached to the web view.
            ParentWebViewClient webViewClient = ParentWebViewClient.getInstance();
            webViewClient.init(this, webContainer);
            ParentWebChromeClient webChromeClient = ParentWebChromeClient.getInstance();
            webChromeClient.init(webContainer, this);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            // Web view version details are logged through KibanaEventTracker before any page
            // loads.
            sendWebViewInfo(CCBConstants.getWebViewVersionDetails(webView));
            BwinLanguage.updateLocale(this);
            // Handler registration depends on brand flags. TriggertGeoLocationHandler is added
            // only with isVelveTecRequired, the native login handler only with hasNativeLogin, and
            // StateSwitcherHandler plus the risk-assessment forwarder only for non-standalone
            // apps.
            this.webContainer.addHandler(new CCBInitlizeHandler(this, this.webContainer), true);
            // The login and logout handlers carry listeners that start and stop the idle and
            // session timers.
            this.webContainer.addHandler(this.getLoginHandler(), false);
            this.webContainer.addHandler(this.getLogoutHandler(), false);
            if (BetdroidApplication.instance().getBrandConfig().isVelveTecRequired()) {
                this.webContainer.addHandler(new TriggertGeoLocationHandler(this), false);
            }

            // getNativeLoginHandler also stores this handler in njAccountsCCBHandler, which later
            // receives activity results and back presses.
            if (BetdroidApplication.instance().getBrandConfig().hasNativeLogin()) {
                this.webContainer.addHandler(this.getNativeLoginHandler(), true);
            }

            this.webContainer.addHandler(new FastLoginHandler(this), true);
            if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                this.webContainer.addHandler(new StateSwitcherHandler(this, this.webContainer), true);
            }

            this.webContainer.addHandler(new TrackingEventHandler(this), false);
            this.webContainer.addHandler(new ValidateCCBHandler(this), false);
            this.webContainer.addHandler(new DownloadHandler(this), false);
            if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                // Anonymous handler whose isValidCCB returns false. Each message delivered to
                // messageFromWeb goes to InitiateRiskAssessmentHandler, which is empty here for
                // subclasses to fill.
                this.webContainer.addHandler(new MessageHandler() {
                    public boolean isValidCCB(String message) {
                        return false;
                    }

                    @Override
                    public void messageFromWeb(JSONObject message) {
                        HomeActivityWrapper.this.InitiateRiskAssessmentHandler(message);
                    }
                }, true);
            }
            this.webContainer.addHandler(new UploadDocHandler(this), true);
            // Lets the page show or hide the toolbar and its back button, except in the stadium
            // state, where the header is left alone. toolbarLayout is assigned in setContentView,
            // so this callback relies on that having run.
            this.webContainer.addHandler(new ForceHeaderHandler() {
                @Override
                public void onVisibilityChange(boolean showHeader, boolean showBackButton) {
                    if (!SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
                        HomeActivityWrapper.this.toolbarLayout.setVisibility(showHeader ? View.VISIBLE : View.GONE);
                        HomeActivityWrapper.this.toolbarLayout.findViewById(R.id.toolbar_back).setVisibility(showBackButton ? View.VISIBLE : View.GONE);
                    }
                }
            }, true);
            this.webContainer.addHandler(new DataMigrationHandler(this), true);
            this.webContainer.addHandler(DeepLinkHandler.getInstance(this), true);
            webContainer.addHandler(new WMIDHandler(this, webContainer), true);
            this.webContainer.addHandler(new ApplicationSettingsHandler(this), true);
            this.webContainer.addHandler(new LanguageSwitchHandler(this), false);
            this.webContainer.addHandler(new LoginFailHandler(this), false);
            this.webContainer.addHandler(new PasswordUpdateHandler(this), false);
            this.webContainer.addHandler(ShareIntentHandler.getInstance(this), true);
            this.webContainer.addHandler(new KycProcessInitlizeHandler(this), false);
            this.webContainer.addHandler(new AppInitilizedHandler(this, this.webContainer), false);
            this.webContainer.addHandler(new FeatureloadedHandler(this, this.webContainer), false);
            // Subclass hook. Handlers added there come after the base handlers above and before
            // the KYC, document-check and notification handlers below.
            this.addObservers(this.webContainer);
            // Forwards messages to kycMessageFromWeb; the next handler forwards to onfidoMessage.
            // Both targets are empty here.
            this.webContainer.addHandler(new MessageHandler() {
                public boolean isValidCCB(String message) {
                    return false;
                }

                @Override
                public void messageFromWeb(JSONObject message) {
                    HomeActivityWrapper.this.kycMessageFromWeb(message);
                }
            }, true);
            this.webContainer.addHandler(new MessageHandler() {
                public boolean isValidCCB(String message) {
                    return false;
                }

                @Override
                public void messageFromWeb(JSONObject message) {
                    HomeActivityWrapper.this.onfidoMessage(message);
                }
            }, true);
            // deviceNFHandler and osPrimerHandler are kept in fields, and the doPositiveClick
            // family of methods calls osPrimerHandler.
            deviceNFHandler = new DeviceNotificationsHandler(this, this.webContainer);
            this.webContainer.addHandler(deviceNFHandler, true);
            this.webContainer.addHandler(new GPayHandler(this), true);
            osPrimerHandler = new OSPrimerHandler(this, this.webContainer);
            this.webContainer.addHandler(osPrimerHandler, false);
            this.webContainer.addHandler(SensitivePageHandler.getInstance(this), true);
            this.webContainer.addHandler(new RegistrationHandler(this), false);
            this.webContainer.addHandler(new GameActiveHandler(this), false);
            this.webContainer.addHandler(new GameCloseHandler(this), false);
            // OneTimePageLoadHandler removes itself after the first APP_INITIALIZED message, so
            // its start-up work runs once per container.
            this.webContainer.addHandler(new OneTimePageLoadHandler(), true);
            this.webContainer.addHandler(new SplashDismissHandler(this, this.webContainer), false);
            this.addObserversForNevada();
            // Navigation decisions go to WrapperUrlLoadingHandler, obtained through getInstance
            // with this activity and container.
            this.webContainer.setUrlLoadingHandler(WrapperUrlLoadingHandler.getInstance(this, this.webContainer));
            // SSL error hook. It builds a log record with brand, URL, user name, device
            // fingerprint and certificate text, and posts it only when prefs enable the logger.
            // Outside production it calls proceed and returns false. In production it stops
            // loading, shows the certificate dialog if enabled, and returns true. An exception
            // while building the record returns false without touching the handler.
            this.webContainer.setSslErrorHandler((webViewCl, handler, error) -> {
                try {
                    PortalKibanaLogInput kibanaLogInput = new PortalKibanaLogInput();
                    kibanaLogInput.setSource("AW");
                    kibanaLogInput.setName(BetdroidApplication.instance().getBrandConfig().getProduct() + "-" + BetdroidApplication.instance().getBrandConfig().getBrandName());
                    kibanaLogInput.setType("SSL-CertificateError");
                    kibanaLogInput.setSourceURL(error.getUrl());
                    kibanaLogInput.setFileName(BetdroidApplication.instance().getUserName());
                    kibanaLogInput.setArgument(CCBConstants.deviceFingerPrintInfo("", this.webContainer.getWebView(), ""));
                    kibanaLogInput.setMessage(error.getCertificate().toString());
                    kibanaLogInput.setDescription(error.toString());
                    Logger.e(Logger.Type.Kibaba, kibanaLogInput.toString());
                    if (Prefs.isKIbanaLogerEnabled(this)) {
                        SystemHelper.postKibanaLog(this.webContainer.getWebView(), this, kibanaLogInput);
                    }

                    if (!EnvironmentManager.isProductionEnvironment()) {
                        handler.proceed();
                        Logger.e(Logger.Type.Web, "HomeActivityWrapperReceivedSslError() handler.proceed()");
                        return false;
                    } else {
                        webViewCl.stopLoading();
                        if (AppConfig.instance().getFeaturesConfig().isEnableSSLcertificate()) {
                            Utility.showSslErrorDialog(webViewCl, error);
                        }

                        Logger.e(Logger.Type.Web, "HomeActivityWrapperReceivedSslError() error " + error);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            });
            // When the container reports that the web view needs an update, the store page of the
            // web view app is opened.
            this.webContainer.setWebViewUpdateListener(() -> openWebViewAppInPlayStore());
            // One handler object serves every file chooser request and stores each callback into
            // mUploadMessages.
            this.webContainer.setFileChooserHandler(new FileChooserHandler());
            this.setDownloadListener();
            // Initial value from prefs; onDataReceived sets it again after site-core data arrives.
            this.webContainer.setCcbInjectionEnabled(Prefs.isEnableCCBInjection(this));
            // The initial URL is the saved lobby URL. Non-standalone apps switch to the saved
            // state-switch URL when Prefs.checkForUnifiedLastStateBaseUrlAndAccessID returns
            // false.
            orignalUrl = Prefs.getLobbyurl(BetdroidApplication.instance());
            if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                if (!Prefs.checkForUnifiedLastStateBaseUrlAndAccessID(this)) {
                    orignalUrl = Prefs.getStateSwitchUrl(BetdroidApplication.instance());
                }
            }

            Logger.e(Logger.Type.Performancre, "orignalUrl" + orignalUrl);
            Logger.e(Logger.Type.Performancre, "state-code" + Prefs.getLastStateCode(BetdroidApplication.instance()));
            String queryUrl = null;
            // An empty URL leaves queryUrl null, and nothing is loaded here. URLs containing
            // "promo" are built with constructURLStateSwitch; others are built with constructURL.
            if (!TextUtils.isEmpty(orignalUrl)) {
                if (orignalUrl.contains("promo")) {
                    queryUrl = Utility.constructURLStateSwitch(orignalUrl);
                } else {
                    queryUrl = Utility.constructURL(orignalUrl);
                }
            }

            Logger.e(Logger.Type.Performancre, "url getting loaded on webview preload before = " + queryUrl + "  " + SingleInitConfig.LANDING_URL);

            try {
                // The stadium state always loads LANDING_URL. Errors from the state check are
                // swallowed, so the URL built above is kept.
                if (SingleInitConfig.instance().checkCurrentStateIsStadium(this)) {
                    queryUrl = SingleInitConfig.LANDING_URL;
                    Logger.e(Logger.Type.Performancre, "Landing Urlll = " + queryUrl);
                }
            }catch (Exception e){

            }

            // Timestamp taken right before loading and shared through StateSwitchStore.
            StateSwitchStore.stateSwitchTime = System.currentTimeMillis();
            Logger.e(Logger.Type.Performancre, "url getting loaded on webview preload= " + queryUrl);
            if (!TextUtils.isEmpty(queryUrl)) {
                this.webContainer.getWebView().loadUrl(queryUrl);
            }

        } catch (Exception e) {
            WebViewHelper.handleWebViewNotInstalled(this, e);
        }

    }

    /**
     * Creates an empty .jpg in the app's external pictures directory for the camera to write into.
     * createTempFile inserts random characters between the "IMG_" plus current-millis prefix and
     * the suffix, so two calls in the same millisecond still get distinct files. Throws
     * IOException when the file cannot be created.
     */
    private File createFileName() throws IOException {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "IMG_" + timeStamp;
        return File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }


    /**
     * On a web login success, the pref login flag is set, the container is told, and both timers
     * start. setLoggedIn(true) must come before scheduleIdleTimeoutTask, because scheduling posts
     * nothing while the task holds a logged-out state.
     */
    private InterceptorLoginHandler getLoginHandler() {
        InterceptorLoginHandler loginHandler = new InterceptorLoginHandler(this);
        loginHandler.addLoginSuccessListener(new InterceptorLoginHandler.LoginSuccessListener() {
            @Override
            public void onLoginSuccess(JSONObject message) {
                Prefs.setLoggedIn("isLoggedIn");
                webContainer.onLoginSuccess();
                idleTimeoutTask.setLoggedIn(true);
                idleTimeoutTask.scheduleIdleTimeoutTask();
                sessionTimeMonitorTask.scheduleSessionTimeoutTask();
            }
        });
        return loginHandler;
    }

    /**
     * After logout, the timers and their dialogs are cleared unless the handler reports a system
     * timeout. Brands that require it then show the regulatory message.
     */
    private LogoutHandler getLogoutHandler() {
        LogoutHandler logoutHandler = new LogoutHandler(this);
        logoutHandler.addLogoutSuccessListener(new LogoutHandler.LogoutSuccessListener() {
            @Override
            public void onLogoutSuccess(JSONObject message) {
                if (!logoutHandler.isSystemTimeOut()) {
                    cancelIdleSessionDialogs();
                }

                if (BetdroidApplication.instance().getBrandConfig().isPopupDialogAfterLogoutRequired()) {
                    showLogoutDialog(getResources().getString(R.string.regulatory_msg_nj_apps));
                }

            }
        });
        return logoutHandler;
    }

    /**
     * Stores the handler so that activity results and back presses can be forwarded to it.
     */
    private ContainerCallbacks getNativeLoginHandler() {
        njAccountsCCBHandler = new NJAccountsCCBHandler(this);
        return njAccountsCCBHandler;
    }

    /**
     * Stops both timers and closes their dialogs, plus any fast-login dialog.
     * dismissAllowingStateLoss avoids the exception a plain dismiss raises after the activity's
     * state is saved. The idle task calls this before showing its timeout dialog, so that dialog
     * has to be shown after this returns.
     */
    private void cancelIdleSessionDialogs() {
        if (idleTimeoutTask != null) {
            idleTimeoutTask.setLoggedIn(false);
            idleTimeoutTask.cancelIdleTimeoutTask();
            idleTimeoutTask.dismissDialogs();
        }
        if (sessionTimeMonitorTask != null) {
            sessionTimeMonitorTask.cancelSessionMonitorTask();
            sessionTimeMonitorTask.dismissDialog();

        }
        Fragment fd = getFastLoginDialogFragment();
        if (fd instanceof FastLoginDialogFragment) {
            FastLoginDialogFragment fast = (FastLoginDialogFragment) fd;
            fast.dismissAllowingStateLoss();
        }
    }

    /**
     * Clears stored fingerprint login, its last-login time and the don't-show-again choice. All
     * four conditions must hold: touch login enabled, fingerprint login on, a positive auto-clear
     * timeout configured, and Utility reporting that timeout as passed.
     */
    private void checkforTouchId24HoursRule() {
        if (Prefs.isEnableTouchID(BetdroidApplication.instance()) && Prefs.isFingerprintLogin(this)
                && AppConfig.instance().getFeaturesConfig().getAutoClearCredentialsTimeout() > 0
                && Utility.isAutoLoginSessionTimeOut(this)) {
            Prefs.setFingerprintLogin(this, false);
            Prefs.clearlastLoginTime(this);
            Prefs.dontShowAgainEnabled(this, false);
        }
    }

    /**
     * Empties the external pictures directory, where openCamera writes its temp images; a null
     * directory is skipped.
     */
    public void deleteFiles() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null) {

            File[] filesToDelete = dir.listFiles();
            for (File file : filesToDelete) {
                file.delete();
            }
        }

    }

    /**
     * Each OS primer dialog button logs its own tracker event and then delegates to
     * osPrimerHandler, which createWebView assigns. Close and Later both only save the dialog
     * preference.
     */
    public void doCloseClick() {
        KibanaEventTracker.getInstance().logOSPrimersDialogCloseEvent();
        osPrimerHandler.savePreferanceforDialog();
    }

    public void doLaterClick() {
        KibanaEventTracker.getInstance().logOSPrimersDialogLaterEvent();
        osPrimerHandler.savePreferanceforDialog();
    }

    public void doNegativeClick() {
        KibanaEventTracker.getInstance().logOSPrimersDialogGotitEvent();
        osPrimerHandler.doNegativeClick();
    }

    /**
     * "Go to settings" and the bottom-dialog Allow button use separate OSPrimerHandler entry
     * points.
     */
    public void doPositiveClick() {
        KibanaEventTracker.getInstance().logOSPrimersDialogGotoSettingsEvent();
        osPrimerHandler.doPositiveClick();
    }

    public void doPositiveclickBottomDialog() {
        KibanaEventTracker.getInstance().logOSPrimersDialogAllowEvent();
        osPrimerHandler.doPositiveClickBottomDialog();
    }

    /**
     * Asks Play services whether the current location settings satisfy a low-power request.
     * Success needs no action. On RESOLUTION_REQUIRED, the system dialog is started with
     * LocationHelper.NEW_REQUEST_CHECK_SETTINGS, and its answer arrives in onActivityResult. Other
     * status codes, and failures to start the dialog, are ignored.
     */
    public void enableLocationservice() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow asks the system to show its dialog without the option to never ask again.
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient((Activity) this)
                .checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(final Task<LocationSettingsResponse> task) {
                try {
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    int code = exception.getStatusCode();
                    switch (code) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException rae = (ResolvableApiException) exception;
                                rae.startResolutionForResult(HomeActivityWrapper.this, LocationHelper.NEW_REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException | ClassCastException ignored) {

                            }
                        default:
                    }
                }

            }
        });
    }

    @TargetApi(28)
    public void handleDisplayCutOut() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        String cutoutMode = null;
        switch (lp.layoutInDisplayCutoutMode) {
            case WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT:
                cutoutMode = "default";
                break;
            case WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES:
                cutoutMode = "short_edge";
                break;
            case WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER:
                cutoutMode = "never";
        }

        if (cutoutMode != null) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }

    }

    /**
     * Builds the full-screen sliding menu with home_content as content and app_menu_layout as
     * menu, registers this activity for all four open/close events, and hands it to
     * ActivityHelper.initializeView. -1 is MATCH_PARENT for both sizes. Sliding starts enabled
     * only if the menu is already showing.
     */
    public View initializeContentSingle() {
        SlidingMenuView mSlidingMenuView = new SlidingMenuView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        mSlidingMenuView.setLayoutParams(params);
        mSlidingMenuView.setMode(0);
        mSlidingMenuView.setTouchModeAbove(1);
        mSlidingMenuView.setTouchModeBehind(1);
        mSlidingMenuView.setShadowWidth(this.getPixelForDP(10.0F));
        mSlidingMenuView.setBehindWidthInPercents();
        mSlidingMenuView.setBehindScrollScale(0.15F);
        mSlidingMenuView.setFadeDegree(0.75F);
        mSlidingMenuView.setContent(R.layout.home_content);
        mSlidingMenuView.setMenu(R.layout.app_menu_layout);
        mSlidingMenuView.setOnClosedListener(this);
        mSlidingMenuView.setOnOpenedListener(this);
        mSlidingMenuView.setOnOpenListener(this);
        mSlidingMenuView.setOnCloseListener(this);
        mSlidingMenuView.setSlidingEnabled(mSlidingMenuView.isMenuShowing());
        ActivityHelper.initializeView(this, mSlidingMenuView);
        return mSlidingMenuView;
    }

    /**
     * Places the web view under the toolbar at child index 0, so every other child of the root
     * layout draws above it. It then caches the MITID header views and sets up the environment
     * settings icon. Needs webContainer from createWebView.
     */
    private void initSingle(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(RelativeLayout.BELOW, R.id.toolbar_layout);
        webContainer.getWebView().setLayoutParams(params);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.home_activity_root);
        mitidHeaderLayout = (LinearLayout) view.findViewById(R.id.mitid_header_layout);
        urlTitle = (AppCompatTextView) view.findViewById(R.id.urlTitle);
        urlToShow = (AppCompatTextView) view.findViewById(R.id.urlToShow);
        rootLayout.addView(webContainer.getWebView(), 0);
        setEnvironmentSettingsIcon();
    }

    /**
     * Any exception while reading the features config yields false, and the classic AlertDialog
     * paths are used.
     */
    private boolean isEpcotEnabled(){
        try {
            return AppConfig.instance().getFeaturesConfig()
                    .isEnableEpcotFeature();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private void openWebViewAppInPlayStore() {
        WebViewHelper.openWebViewAppInPlayStore(this);
    }

    /**
     * Sends the user name and password returned by the fingerprint flow to the page as a
     * LOGIN_EVENT message with USERNAME and PASSWORD parameters.
     */
    @Override
    public void onFingerprintAuthenticationSuccess(Tuple.AB<String, String> userNameAndPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put(CCBConstants.USERNAME, userNameAndPassword.a);
        params.put(CCBConstants.PASSWORD, userNameAndPassword.b);
        webContainer.sendToWeb(CCBConstants.getFormattedCCBJson(CCBConstants.LOGIN_EVENT, params));
    }


    /**
     * Runs the base UI set-up, then resets version-dependent prefs. IsValidState calls this again
     * when a valid state is confirmed.
     */
    @Override
    public void initializeUI(HomeActivityWrapper a) {
        super.initializeUI(a);
        this.updateVersionChangePrefs();

    }

    /**
     * Full location flow. In the stadium state, a fresh SiteCoreData holding the location popup
     * parameters replaces the app's data, and the dialog builders below read their button labels
     * from it. Then all four dialogs are built and a providers-changed receiver is registered with
     * the service dialogs. Finally, either the permission pop-up flow starts or, with permission
     * already granted, location is consumed.
     */
    private void locationAccessflow() {
        if (SingleInitConfig.instance().checkCurrentStateIsStadium(this)) {
            SiteCoreData siteCoreData = new SiteCoreData();
            BetdroidApplication.instance().setSiteCoreData(siteCoreData);
            BetdroidApplication.instance().getSiteCoreData().setPlayStorePopUpContent(new PlayStorePopUpContent(PlayStorePopUpContent.getLocationParametersForNevada()));
        }

        this.locationDialogInit();
        this.locationInfoDialogInit();
        this.gpsLocationReceiver = new GpsLocationReceiver(this, this.newLocationServiceInfoDialog, this.newLocatServiceDialog);
        IntentFilter gpsFilter = new IntentFilter();
        // Listens for the system broadcast sent when location providers are switched on or off.
        gpsFilter.addAction("android.location.PROVIDERS_CHANGED");
        gpsFilter.addAction("android.intent.category.DEFAULT");
        this.registerReceiver(this.gpsLocationReceiver, gpsFilter);
        if (!Utility.checkLocationPermission(this)) {
            this.initLocationPopUpFlow();
        } else {
            this.consumeLocation();
        }

    }

    /**
     * Lighter flow for standalone apps without isVelvetecWithStandAlone. Nothing happens when
     * polling is disabled (an interval of zero or less). Without permission: if no denial was
     * recorded, config picks a pre-prompt dialog or a direct request; if a denial was recorded, a
     * new request is made only when the system would not show a rationale. With permission,
     * polling starts.
     */
    private void locationAccessflowROW() {
        if (AppConfig.instance().getFeaturesConfig().getLocationPollingUpdateInterval() <= 0)
            return;

        boolean isLocationPrePrompt = false;

        final FeaturesConfig features = AppConfig.instance().getFeaturesConfig();

        if (features != null) {
            final PrePromptDialogConfig prePrompt = features.getPrePromptDialogConfig();
            if (prePrompt != null) isLocationPrePrompt = prePrompt.isLocation();
        }

        if (!Utility.checkLocationPermission(this)) {
            if (!Prefs.isLocationPermissionDenied(this)) {
                if (isLocationPrePrompt) {
                    this.initLocationPopUpFlowROW();
                } else {
                    Utility.checkAndRequestLocationPermission(this);
                }
            } else {
                if (!Utility.checkLocationRequestPermissionRationale(this)) {
                    Utility.checkAndRequestLocationPermission(this);
                }
            }
        } else {
            checkAndStartGeoPrePool();
        }

    }

    /**
     * Educational pop-up shown before the system location request. Each text comes from site-core
     * content and falls back to a string resource when empty; with no site-core data, only
     * resources are used. The Later button appears only when config enables it. Confirming
     * requests the permission if it is still missing.
     */
    private void initLocationPopUpFlow() {
        boolean enableShowLaterButton = AppConfig.instance().getGeneralConfig().isEnableShowLaterButton();
        SiteCoreData siteCoreData = BetdroidApplication.instance().getSiteCoreData();
        String description = "";
        String title;
        String okButtonText;
        if (siteCoreData != null) {
            if (BetdroidApplication.instance().getSiteCoreData().getPlayStorePopUpContent() != null) {
                description = BetdroidApplication.instance().getSiteCoreData()
                        .getPlayStorePopUpContent("educational_popup_description");
                title = BetdroidApplication.instance().getSiteCoreData()
                        .getPlayStorePopUpContent("educational_popup_title");
                okButtonText = BetdroidApplication.instance().getSiteCoreData()
                        .getPlayStorePopUpContent("educational_popup_ok_button_text");
            } else {
                title = "";
                okButtonText = "";
            }
        } else {
            Logger.e(Logger.Type.Sitecore, "Null");
            title = "";
            okButtonText = "";
        }
        String message = TextUtils.isEmpty(description) ? getString(R.string.educational_popup_desc) : description;
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.educational_popup_title);
        }
        if (TextUtils.isEmpty(okButtonText)) {
            okButtonText = getString(R.string.educational_popup_Ok);
        }
        DialogInterface.OnClickListener laterListener = enableShowLaterButton ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        } : null;
        // The Epcot dialog has only the confirm button, so it never offers Later.
        if (isEpcotEnabled()) {
            new EpcotAlertDialog.Builder(this).title(title).message(message)
                    .positiveButton(okButtonText)
                    .setListener(() -> {
                        if (!Utility.checkLocationPermission(this)) {
                            Utility.checkAndRequestLocationPermission(this);
                        }
                    }).build().show();
        } else {
            UiHelper.showDialog(this, title, message, laterListener, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    if (!Utility.checkLocationPermission(HomeActivityWrapper.this)) {
                        Utility.checkAndRequestLocationPermission(HomeActivityWrapper.this);
                    }
                }
            }, "Later", okButtonText, enableShowLaterButton);
        }
    }

    /**
     * Variant of initLocationPopUpFlow that also takes a cancel label from site-core. That label
     * goes on the Later button, which only dismisses the dialog.
     */
    private void initLocationPopUpFlowROW() {
        boolean enableShowLaterButton = AppConfig.instance().getGeneralConfig().isEnableShowLaterButton();
        SiteCoreData siteCoreData = BetdroidApplication.instance().getSiteCoreData();
        String description = "";
        String title;
        String okButtonText;
        String cancelButtonText;
        if (siteCoreData != null && BetdroidApplication.instance().getSiteCoreData().getPlayStorePopUpContent() != null) {
            description = BetdroidApplication.instance().getSiteCoreData()
                    .getPlayStorePopUpContent("educational_popup_description");
            title = BetdroidApplication.instance().getSiteCoreData()
                    .getPlayStorePopUpContent("educational_popup_title");
            okButtonText = BetdroidApplication.instance().getSiteCoreData()
                    .getPlayStorePopUpContent("educational_popup_ok_button_text");
            cancelButtonText = BetdroidApplication.instance().getSiteCoreData()
                    .getPlayStorePopUpContent("educational_popup_cancel_button_text");
        } else {
            title = "";
            okButtonText = "";
            cancelButtonText = "";
        }
        String message = TextUtils.isEmpty(description) ? getString(R.string.educational_popup_desc) : description;
        String dialogTitle = TextUtils.isEmpty(title) ? getString(R.string.educational_popup_title) : title;
        String positiveText = TextUtils.isEmpty(okButtonText) ? getString(R.string.educational_popup_Ok) : okButtonText;
        String negativeText = TextUtils.isEmpty(cancelButtonText) ? getString(R.string.educational_popup_cancel)
                : cancelButtonText;
        UiHelper.showDialog(this, dialogTitle, message, enableShowLaterButton ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        } : null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                if (!Utility.checkLocationPermission(HomeActivityWrapper.this)) {
                    Utility.checkAndRequestLocationPermission(HomeActivityWrapper.this);
                }
            }
        }, negativeText, positiveText, enableShowLaterButton);
    }


    /**
     * Builds the dialogs that send the user to app permission settings and to location service
     * settings. Texts fall back to string resources only when site-core data is null, but button
     * labels always read site-core data, so that data must exist before this runs.
     */
    private void locationDialogInit() {
        SiteCoreData coreData = BetdroidApplication.instance().getSiteCoreData();
        String title = this.getString(R.string.unity_brand_name);
        String product = " " + BetdroidApplication.instance().productType();
        String productName = title.concat(product);
        String locationTitle = String.format(this.getString(R.string.location_title_1st), productName);
        String message = coreData != null ? coreData.getPlayStorePopUpContent("location_app_perm_desc") : this.getString(R.string.location_app_perm_desc);
        String msg = coreData != null ? coreData.getPlayStorePopUpContent("location_service_popup_desc") : this.getString(R.string.location_service_popup_desc);
        if (isEpcotEnabled()) {
            this.newLocationPermitionDialog = (new EpcotAlertDialog.Builder(this))
                    .message(message)
                    .positiveButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("settings_button"))
                    .negativeButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("cancel_button"))
                    .setListener(new DialogButtonClickListener() {
                        @Override
                        public void onNegativeButtonClick() {
                            newLocationPermitionDialog.dismiss();
                            ActivityHelper.showWithCheck(newLocaPermiInfoDialog);
                        }

                        @Override
                        public void onPositiveButtonClick() {
                            newLocationPermitionDialog.dismiss();
                            gotoLocationPermissionSettings();
                        }
                    }).build().create();

            this.newLocatServiceDialog = (new EpcotAlertDialog.Builder(this))
                    .message(message)
                    .positiveButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("settings_button"))
                    .negativeButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("cancel_button"))
                    .setListener(new DialogButtonClickListener() {
                        @Override
                        public void onNegativeButtonClick() {
                            newLocatServiceDialog.dismiss();
                            ActivityHelper.showWithCheck(newLocationServiceInfoDialog);
                        }

                        @Override
                        public void onPositiveButtonClick() {
                            newLocatServiceDialog.dismiss();
                            ActivityHelper.gotoLocationSerViceSettings(HomeActivityWrapper.this);
                        }
                    }).build().create();
        } else {
            // Classic dialogs cannot be cancelled by back or outside taps, so the user has to pick
            // a button.
            boolean cancelable = false;
            AlertDialog.Builder gpsDialBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
                    .setMessage(message).setCancelable(cancelable)
                    .setPositiveButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("settings_button"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {

                        }
                    }).setNegativeButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("cancel_button"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                            ActivityHelper.showWithCheck(newLocaPermiInfoDialog);
                        }
                    });
            this.newLocationPermitionDialog = gpsDialBuilder.create();
            // The positive button is rebound here so that tapping it does not close the dialog
            this.newLocationPermitionDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The button is looked up inside onShow because AlertDialog creates its
                    // buttons only when the dialog is shown.
                    Button positiveButton = newLocationPermitionDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoLocationPermissionSettings();
                        }
                    });
                }
            });
            // The service dialog keeps default button behaviour: settings closes the dialog and
            // then opens location service settings.
            gpsDialBuilder = (new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog))
                    .setMessage(msg).setCancelable(cancelable)
                    .setPositiveButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("settings_button"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            ActivityHelper.gotoLocationSerViceSettings(HomeActivityWrapper.this);
                        }
                    }).setNegativeButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("cancel_button"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                            ActivityHelper.showWithCheck(newLocationServiceInfoDialog);
                        }
                    });
            this.newLocatServiceDialog = gpsDialBuilder.create();
        }

    }

    /**
     * Builds the info dialogs shown after the user cancels the permission or service dialog. With
     * isEnableLocationPopUpBlocker on, their button keeps the dialog up and opens settings;
     * otherwise it just closes the dialog. Titles and messages are read straight from site-core
     * data, which must exist.
     */
    private void locationInfoDialogInit() {
        String message = BetdroidApplication
                .instance()
                .getSiteCoreData()
                .getPlayStorePopUpContent("location_app_perm_block_popup_desc");
        String tittle = BetdroidApplication
                .instance()
                .getSiteCoreData()
                .getPlayStorePopUpContent("location_app_perm_block_popup_title");
        String servicesMessage = BetdroidApplication
                .instance()
                .getSiteCoreData()
                .getPlayStorePopUpContent("location_service_block_popup_desc");
        String servicesTittle = BetdroidApplication
                .instance()
                .getSiteCoreData()
                .getPlayStorePopUpContent("location_service_block_popup_title");
        if (isEpcotEnabled()) {
            this.newLocaPermiInfoDialog = (new EpcotAlertDialog.Builder(this))
                    .title(tittle)
                    .message(message)
                    .positiveButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("ok_button"))
                    .setListener(new DialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            if (AppConfig.instance().getGeneralConfig().isEnableLocationPopUpBlocker()) {
                                gotoLocationPermissionSettings();
                            } else {
                                newLocaPermiInfoDialog.dismiss();
                            }
                        }
                    })
                    .build().create();
            this.newLocationServiceInfoDialog = (new EpcotAlertDialog.Builder(this))
                    .title(servicesTittle)
                    .message(servicesMessage)
                    .positiveButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("ok_button"))
                    .setListener(() -> {
                        if (AppConfig.instance().getGeneralConfig().isEnableLocationPopUpBlocker()) {
                            ActivityHelper.gotoLocationSerViceSettings(this);
                        } else {
                            newLocationServiceInfoDialog.dismiss();
                        }
                    })
                    .build().create();
        } else {

            boolean cancelable = false;
            // The empty listener only gives the button a label. The real action is attached in
            // onShow, so the dialog can stay open when settings are opened.
            AlertDialog.Builder gpsInfoDailogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
                    .setMessage(message).setCancelable(cancelable).setTitle(tittle)
                    .setPositiveButton(BetdroidApplication
                            .instance()
                            .getSiteCoreData()
                            .getPlayStorePopUpContent("ok_button"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {

                        }
                    });
            this.newLocaPermiInfoDialog = gpsInfoDailogBuilder.create();
            this.newLocaPermiInfoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button positiveButton = newLocaPermiInfoDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppConfig.instance().getGeneralConfig().isEnableLocationPopUpBlocker()) {
                                gotoLocationPermissionSettings();
                            } else {
                                newLocaPermiInfoDialog.dismiss();
                            }
                        }
                    });
                }
            });
            gpsInfoDailogBuilder = (new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog))
                    .setMessage(servicesMessage).setCancelable(cancelable).setTitle(servicesTittle)
                    .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                        }
                    });
            this.newLocationServiceInfoDialog = gpsInfoDailogBuilder.create();
            this.newLocationServiceInfoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button positiveButton = newLocationServiceInfoDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppConfig.instance().getGeneralConfig().isEnableLocationPopUpBlocker()) {
                                ActivityHelper.gotoLocationSerViceSettings(HomeActivityWrapper.this);
                            } else {
                                newLocationServiceInfoDialog.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Dispatches activity results. The first chain handles file chooser, share, location-settings
     * and state-switcher results, with exceptions swallowed so later steps still run. After that,
     * results are forwarded to native accounts, and KYC URL, document-capture and payment results
     * are handled. super runs last.
     */
    @Override
    @TargetApi(21)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                // With no pending page callback, the method returns here and skips the forwarding
                // below as well as super.
                if(mUploadMessages==null){
                    return;
                }
                if (mUploadMessages != null) {
                    handleUploadMessages(requestCode, resultCode, data);
                }
            } else if (requestCode == 7) {
                // Only RESULT_OK tells the page the bet was shared; a cancelled share sends
                // nothing.
                if (resultCode == Activity.RESULT_OK) {
                    ShareIntentHandler.getInstance(this).getWebContainerCallback().sendToWeb(CCBConstants.getFormattedCCBJson("BetSharedSuccessfully", null));
                }
            } else if (requestCode == NevadaLocationService.REQUEST_CHECK_SETTINGS) {
                if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
                    locationServices.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == LocationHelper.NEW_REQUEST_CHECK_SETTINGS) {
                // Answer to the settings dialog started by enableLocationservice. A refusal shows
                // the service info dialog and logs GpsDisabled. Acceptance starts the matching
                // location consumer and logs GpsEnabled.
                if (resultCode != Activity.RESULT_OK) {
                    switch (resultCode) {
                        case Activity.RESULT_CANCELED:
                            Logger.i(Logger.Type.HomeActivityWrapper, "User chose not to make required location settings changes.");
                            ActivityHelper.showWithCheck(newLocationServiceInfoDialog);
                            KibanaEventTracker.getInstance().logAppPermission("GpsDisabled");
                            break;
                    }
                } else {
                    Logger.i(Logger.Type.HomeActivityWrapper, "User agreed to make required location settings changes.");
                    if (BetdroidApplication.instance().getBrandConfig().isVelveTecRequired()) {
                        consumeLocation();
                    } else {
                        checkAndStartGeoPrePool();
                    }
                    KibanaEventTracker.getInstance().logAppPermission("GpsEnabled");
                }
            } else if (requestCode == STATE_REQUEST_CODE && resultCode == STATE_RESULT_CODE) {
                // The state chosen in the state switcher is switched to as the page's own state switch is.
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("stateCode", data.getStringExtra(STATE_NAME));
                webContainer.onWebEvent(CCBConstants.getFormattedCCBJson("Location", parameters));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (null != njAccountsCCBHandler) {
            njAccountsCCBHandler.onActivityResult(requestCode, resultCode, data);
        }

        // The KYC flow returns a URL under kyc_url, which replaces the current page.
        if (requestCode == 1074 && data != null) {
            String payload = data.getStringExtra("kyc_url");
            if (payload != null) {
                webContainer.getWebView().loadUrl(payload);
            }
        }

        // Front id, back id and document type from the extras are joined by string concatenation
        // into one JSON message and sent to the page.
        if (requestCode == 1231 && data != null) {
            Log.i("Onfido response", "captured data " + data.getSerializableExtra("KYC_DATA"));
            Log.i("data", "after storing in string" + data.getSerializableExtra("KYC_DATA").toString());
            Log.i("data", "Doctype" + data.getStringExtra("Doc_Type"));
            webContainer.sendToWeb("{\"eventName\":\"OnfidoOncomplete\", \"parameters\":{\"FrontId\":\"" + data.getStringExtra("Front_id") + "\",\"BackId\":\"" + data.getStringExtra("Back_id") + "\",\"Type\":\"" + data.getStringExtra("Doc_Type") + "\"}}");
        }
        // Each payment result extra already holds a complete message string, which is sent as is.
        if (requestCode == GPAY_AVAILABILITY_REQUEST_CODE && data != null) {
            String availabilityStatus = (String) data.getSerializableExtra("availabilitystatus");
            webContainer.sendToWeb(availabilityStatus);
        }
        if (requestCode == GPAY_INITIATE_PAYMENT_REQUEST_CODE && data != null) {
            String paymentData = (String) data.getSerializableExtra("gpayPaymentData");
            webContainer.sendToWeb(paymentData);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivers a single URI from the gallery launcher. A non-null URI is sent and the callback
     * cleared; a null URI, from a cancelled picker, sends null instead.
     */
    private void handleUploadMessages(Uri data) {
        try {
            final Uri[] results = new Uri[]{data};
            if (mUploadMessages != null && data != null) {
                mUploadMessages.onReceiveValue(results);
                mUploadMessages = null;
            } else if (mUploadMessages != null) {
                mUploadMessages.onReceiveValue(null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Collects the chosen files from a FILECHOOSER_RESULTCODE result. On RESULT_OK: with no data
     * string and no clip data, the camera's mCapturedImageURI is used; clip data yields one URI
     * per item; a data string replaces that with a single URI. For example, three picked files
     * with clip data and no data string give three URIs. Any other result code delivers null.
     */
    @TargetApi(21)
    private void handleUploadMessages(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            try {
                if (intent == null || (intent.getDataString() == null && intent.getClipData() == null)) {
                    results = new Uri[]{mCapturedImageURI};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A delivered result clears the callback so that later results are not sent to a chooser
        // that has already finished.
        if (mUploadMessages != null && results != null) {
            mUploadMessages.onReceiveValue(results);
            mUploadMessages = null;
        } else if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(null);
        }
    }

    private void hanldeLocationPermissionResults(int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    2222);
        }
    }

    /**
     * Back handling in priority order: native accounts screen, sensitive-page overlay, then web
     * history. Only when none of them consumes the press are the flags reset and System.exit(0)
     * called, ending the whole process rather than just this activity.
     */
    @Override
    public void onBackPressed() {
        if (njAccountsCCBHandler != null && njAccountsCCBHandler.onBackPressed()) return;
        SensitivePageHandler sensitivePageHandler = SensitivePageHandler.getInstance();
        if (sensitivePageHandler.isOverlayOpened()) return;
        if (webContainer != null && webContainer.handleBack()) return;
        resetFlags(webContainer);
        System.exit(0);
    }

    /**
     * On new config, both timers reload their durations, the web view refresh count is set once
     * per fresh launch, and the web view refresh is posted with runOnUiThread so it touches the
     * view from the UI thread.
     */
    @Override
    public void onConfigObtained(AppConfig config) {
        super.onConfigObtained(config);
        if (idleTimeoutTask != null) {
            idleTimeoutTask.setUpdatedDynaconData();
        }

        if (sessionTimeMonitorTask != null) {
            sessionTimeMonitorTask.setUpdatedDynaconData();
        }

        // The fresh-launch pref is false only until the first config arrives; after that the
        // refresh count is not set here again.
        if (!Prefs.isAPPFreshLaunch(this)) {
            UiHelper.setWebViewRefreshCount(config.getFeaturesConfig());
            Prefs.setAPPFreshLaunch(this, true);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityHelper.refreshWebView(config, HomeActivityWrapper.this, HomeActivityWrapper.this.webContainer);
            }
        });
    }

    /**
     * Reloads the page on reconnect only when the application recorded a network change, then
     * clears that flag, so a reconnect without a change does nothing.
     */
    @Override
    public void onConnected() {
        if (webContainer != null) {
            if (BetdroidApplication.instance().isNetworkChanged()) {
                webContainer.getWebView().reload();
                BetdroidApplication.instance().setNetworkChanged(false);
            }
        }
    }

    /**
     * Order matters here. The web view is created before super.onCreate because initSingle,
     * reached through setContentView, lays out webContainer's view. super receives null, so the
     * base class gets no saved state; the bundle is only kept in a field. Receivers are registered
     * next and the result launcher last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.e(Logger.Type.DynaconInit, "HomeactivtiyWrapper-onCreate");
        this.savedInstanceState = savedInstanceState;
        homeActivityWrapper = this;
        createWebView();
        WebViewHelper.initWebViewController((Activity) this);
        super.onCreate(null);
         // Requires both the VelveTec pref and the screen-capture pref; errors while setting the
         // window flag are ignored.
         if (Prefs.isEnableVelveTec(BetdroidApplication.instance())) {
            try {
                if (Prefs.isEnableScreenCapture(this)) {

                    this.getWindow().setFlags(8192, 8192);//screen capture stoped in android
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only creates loadLobbyUrlReceiver; this method does not register it.
        registerLoadLobbyReceiver();
        isFromOnCreate = true;
        // The default currency from the bet slip config is passed to the attribution tracker
        // during launch.
        WrapperAppsFlyerTracker.handleMainActivityOnCreate(AppConfig.instance().getBetSlipConfig().getDefaultCurrency());
        onAppLaunchCCBEventRx = new OnAppLaunchCCBEventReceiver();
        // Non-standalone apps also listen for touch_id_failed broadcasts and register the
        // valid-state receiver through the application.
        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            isValidState = new IsValidState();
            openLoginPageReciever = new OpenLoginPageReciever();
            novedaLocationServiceStartReceiver = new NovedaLocationServiceStartReceiver();
            nevadaApiExceptionHandlerReceiver = new NevadaApiExceptionHandlerReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(this.openLoginPageReciever, new IntentFilter("touch_id_failed"));
            BetdroidApplication.instance().registerIsValidState(isValidState);
        }

        // Registered for every app. OneTimePageLoadHandler sends this broadcast after the page
        // reports APP_INITIALIZED.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(this.onAppLaunchCCBEventRx, new IntentFilter("deviceIdEventAction"));
        BetdroidApplication.instance().getNetworkManager().registerConnectionListener(this);
        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            // Creates the response handler singleton with this activity, then listens for API
            // fault and location-start broadcasts.
            ResponseHanlderService.getInstance(this);
            LocalBroadcastManager.getInstance(this).registerReceiver(nevadaApiExceptionHandlerReceiver,
                    new IntentFilter("NEVADA_API_FAULT_EXCEPTION_HANLDER"));
            LocalBroadcastManager.getInstance(this).registerReceiver(novedaLocationServiceStartReceiver,
                    new IntentFilter("NEVADA_LOCATION_SERVICE_START"));
        }
        callOnactivityResult();
    }

    /**
     * After an API fault, the player is logged out through the CCB handler. Once logout succeeds,
     * NotAuthorized re-runs stadium authentication and opens native login when that succeeds;
     * InvalidPlayerSession only logs. Failures of either call are ignored.
     */
    public void handleNavedaApiException(final ApiFaultReason apiFaultReason) {
        nevadaCcbHandler.handlelogoutCCB(new NetWorkCallBacks() {
            @Override
            public void onFailure(Object object) {
            }

            @Override
            public void onSuccess(Response response) {
                switch (apiFaultReason) {
                    case NotAuthorized: {
                        startStadiumAuthentication(new NetWorkCallBacks() {
                            @Override
                            public void onSuccess(Response response) {
                                naviageToLogin();
                            }

                            @Override
                            public void onFailure(Object error) {
                            }
                        });
                        return;
                    }

                    case InvalidPlayerSession: {
                        Logger.e(Logger.Type.other, "Sucess");
                        return;
                    }
                }
            }
        }, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // All unregistrations share one try block; the IllegalArgumentException that
        // unregisterReceiver throws for a receiver that is not registered is caught and printed
        // there.
        try {
            // The location receiver is registered only once the location flow has run.
            if (this.gpsLocationReceiver != null) {
                this.unregisterReceiver(this.gpsLocationReceiver);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.loadLobbyUrlReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.openLoginPageReciever);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.nevadaApiExceptionHandlerReceiver);
            unRegisterIpchangeListeners();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * On connection loss, queued geolocation calls are removed.
     */
    @Override
    public void onDisconnected() {
        Logger.e("internet", "disconnectee");
        RemoveGeoQueueCalls();
    }


    /**
     * Reacts to NevadaEvent posts only in the stadium state. REGISTER needs camera permission
     * already granted; otherwise the permission request is made and no register event is sent.
     */
    @Override
    public void onEventMainThread(NevadaEvent event) {
        Logger.i(Logger.Type.Event, "evv" + event.toString());
        if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
            if (event.getType() == NevadaEvent.EventType.POST_LOGIN) {
                Tracker.handleLoggedInStateChange(true);
                OnLoggedIn();
            } else if (event.getType() == NevadaEvent.EventType.FORGOT_PIN) {
                nevadaCcbHandler.sendForgotPinEvent();
            } else if (event.getType() == NevadaEvent.EventType.REGISTER) {

                boolean isGranted = Utility.checkAndRequestCameraPermissions(HomeActivityWrapper.this);
                if (isGranted) {
                    nevadaCcbHandler.sendRegisterEvent();
                }
            } else if (event.getType() == NevadaEvent.EventType.NEVADA_INIT) {
                startStadiumAuthentication(null);
            } else if (event.getType() == NevadaEvent.EventType.OPEN_RATE_MYAPP) {
                showNevadaRateApp(HomeActivityWrapper.this);
            }
        }
    }


    /**
     * Opens this app's system settings page. isFromSettingsScreen makes onResume re-check the
     * location permission on return.
     */
    void gotoLocationPermissionSettings() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        isFromSettingsScreen = true;
        startActivity(intent);
    }



    /**
     * Handles the deep link in the intent the activity currently holds, then shows the wrong URL
     * scheme dialog.
     */
    private void handleIntent() {
        final Intent intent = getIntent();
        DeepLinkHandler.getInstance().handleDeepLinkData(intent);
        showWrongUrlSchemaDialog();
    }

    /**
     * Non-standalone apps ignore new intents while the state is not valid. An ExceptionType extra,
     * added by navigateToHome, routes to fault handling; any other intent is treated as a deep
     * link.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp() && !SingleInitConfig.instance().isValidState()) {
            return;
        }
        if (intent.hasExtra("ExceptionType")) {
            handleNavedaApiException((ApiFaultReason) intent.getSerializableExtra("ExceptionType"));
        } else {
            handleIntent();
        }
    }
    /**
     * Brings this activity to the front with REORDER_TO_FRONT and the fault reason as an extra, so
     * onNewIntent handles the fault.
     */
    private void navigateToHome(ApiFaultReason reason) {
        Intent intent = new Intent(this, getClass());
        intent.putExtra("ExceptionType", reason);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    /**
     * Tells the stadium location service about the logout, if that service was started.
     */
    public void locationHandleAfterPlayerLout() {
        if (locationServices != null) {
            locationServices.playerLogout();
        }
    }


    /**
     * Refreshes the user balance on pause when the session is valid. With the vanilla check
     * enabled, pages whose URL AppHelper.isVanillaBlocked reports are skipped. In the stadium
     * state, a location service that requires location is told the app is sleeping.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.i(Logger.Type.vanillaApp, "homeActivitywrapper-onpause");
        Logger.i(Logger.Type.vanillaApp, "intialcheck-" + AppConfig.instance().getGeneralConfig().isEnableVanillaCheck());

        Logger.i(Logger.Type.vanillaApp, "intialcheck-" + AppConfig.instance().getGeneralConfig().isEnableVanillaCheck());
        if (AppConfig.instance().getGeneralConfig().isEnableVanillaCheck()) {
            if (!AppHelper.isVanillaBlocked(webContainer.getWebView().getUrl()) && Session.instance().isValid()) {
                AppHelper.getInstance().updateUserBalance();
            }
        } else {
            if (Session.instance().isValid()) {
                AppHelper.getInstance().updateUserBalance();
            }
        }

        if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
            if (locationServices != null && locationServices.isLocationRequired()) {
                locationServices.appSleep();
            }
        }

    }
    /**
     * Shows the MITID header only for packages listed in config, and only while the page URL
     * starts with the first address-bar URL after Utility.removeLastChar. All other cases hide the
     * header but still update its texts.
     */
    public void onReceiveTitle(WebView view, String title) {
        if (AppConfig.instance().getFeaturesConfig() != null && AppConfig.instance().getFeaturesConfig().getMitidEnabledPackages().contains(getPackageName())) {
            String portaUrl = Utility.removeLastChar(AppConfig.instance().getPortalConfig().getAddressBarUrls().get(0));
            if (view.getUrl().startsWith(portaUrl)) {
                displayMITIDinChromeTab(true, title, view.getUrl());
            } else {
                displayMITIDinChromeTab(false, title, view.getUrl());
            }
        } else {
            displayMITIDinChromeTab(false, title, view.getUrl());
        }
    }
    /**
     * No-op until initSingle has found the header views.
     */
    private void displayMITIDinChromeTab(boolean isMitid, String title, String url) {
        if (mitidHeaderLayout != null) {
            mitidHeaderLayout.setVisibility(isMitid ? View.VISIBLE : View.GONE);
            urlTitle.setText(title);
            urlToShow.setText(url);
        }

    }

    /**
     * Permission answers. Camera codes open the camera when every answer is granted and otherwise
     * end the pending file choice with null. Location, Bluetooth and notification codes continue
     * the location flow, explain a blocked permission, or request it again, depending on whether
     * the system would show a rationale.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // Case 2 may carry one or two answers; with two, both must be granted.
                if (grantResults.length > 0) {
                    if (grantResults.length == 1) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            openCamera();
                            KibanaEventTracker.getInstance().logAppPermission("CameraEnable");
                        } else {
                            if (mUploadMessages != null) {
                                mUploadMessages.onReceiveValue(null);
                            }
                            KibanaEventTracker.getInstance().logAppPermission("CameraDenied");
                        }
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                            openCamera();

                            KibanaEventTracker.getInstance().logAppPermission("CameraEnable");
                        } else {
                            if (mUploadMessages != null) {
                                mUploadMessages.onReceiveValue(null);
                            }
                            KibanaEventTracker.getInstance().logAppPermission("CameraDenied");
                        }
                    }
                } else {
                    mUploadMessages.onReceiveValue(null);
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                    KibanaEventTracker.getInstance().logAppPermission("CameraEnable");
                    Logger.e(Logger.Type.Permission, "Permission Granted.");

                } else {
                    if (mUploadMessages != null) {
                        mUploadMessages.onReceiveValue(null);
                        Logger.e(Logger.Type.Permission, "Permission Denied.");
                        KibanaEventTracker.getInstance().logAppPermission("CameraDenied");
                    }
                }

                break;

            // Granted: with location services off, the settings resolution is requested.
            // Otherwise, non-standalone apps with isVelvetecWithStandAlone consume location, and
            // all others start polling.
            case LOCATION_REQ_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    KibanaEventTracker.getInstance().logAppPermission("LocationEnable");
                    if (!ActivityHelper.isLocationServiceEnabled(this)) {
                        enableLocationservice();
                    } else {
                        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp() && BetdroidApplication.instance().getBrandConfig().isVelvetecWithStandAlone()) {
                            consumeLocation();
                        } else {
                            checkAndStartGeoPrePool();
                        }
                    }
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // A false rationale right after a denial means the user chose not to be asked
                    // again. Standalone apps without isVelvetecWithStandAlone record the denial
                    // for locationAccessflowROW. Other apps show the settings dialog when VelveTec
                    // is required, or ask again while a rationale is still possible.
                    KibanaEventTracker.getInstance().logAppPermission("LocationDenied");
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    boolean showRationale2 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    Logger.e(Logger.Type.Permission, "showRationale" + showRationale + " " + showRationale2);
                    if (!BetdroidApplication.instance().getBrandConfig().isVelvetecWithStandAlone() && BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                        if (!showRationale || !showRationale2) {
                            Prefs.setLocationPermissionDenied(this);
                        }
                    } else {
                        if (!showRationale && !showRationale2) {

                            if (ContextCompat.checkSelfPermission(HomeActivityWrapper.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                Logger.e(Logger.Type.Permission, "allowed");

                            } else if (BetdroidApplication.instance().getBrandConfig().isVelveTecRequired()) {
                                Logger.e(Logger.Type.Permission, "set to never ask again");
                                ActivityHelper.showWithCheck(newLocationPermitionDialog);
                            }
                        } else {
                            Utility.checkAndRequestLocationPermission(HomeActivityWrapper.this);
                        }
                    }
                }
                break;
            }
            // A Bluetooth denial with no rationale for either permission can only be reversed in
            // settings, so a dialog links there; otherwise the permission is requested again.
            case BLUETOOTH_REQ_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    boolean isblockedBt = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT);
                    boolean isblockedScan = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN);
                    if (!isblockedBt && !isblockedScan) {
                        String title = BetdroidApplication.instance().getSiteCoreData().getPlayStorePopUpContent("location_bluetooth_perm_tittle");
                        String text = BetdroidApplication.instance().getSiteCoreData().getPlayStorePopUpContent("location_bluetooth_perm_desc");
                        if (isEpcotEnabled()) {
                            (new EpcotAlertDialog.Builder(HomeActivityWrapper.this))
                                    .title(title)
                                    .message(text)
                                    .positiveButton(LocaleHelper.getString(HomeActivityWrapper.this, R.string.ok))
                                    .setListener(new DialogButtonClickListener() {
                                        @Override
                                        public void onPositiveButtonClick() {
                                            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            isFromSettingsScreen = true;
                                            startActivity(intent);
                                        }
                                    }).build().show();
                        } else {
                            UiHelper.showDialog(this, title,
                                    text, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // isFromSettingsScreen also makes onResume re-check
                                            // location after the user returns from this Bluetooth
                                            // settings visit.
                                            isFromSettingsScreen = true;
                                            startActivity(intent);
                                        }
                                    });
                        }
                    } else {
                        Utility.checkAndRequestBluetoothPermission(this, true);
                    }
                }
                break;
            }

            // Granted moves on to location. A denial that still allows a rationale waits for
            // onResume through isNotificationPermissionDenied; a final denial goes straight to
            // location.
            case NOTIFICATION_REQ_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    KibanaEventTracker.getInstance().logAppPermission("PNEnabled");
                    requestLocation();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    KibanaEventTracker.getInstance().logAppPermission("PNDisabled");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                    this, Manifest.permission.POST_NOTIFICATIONS)) {
                        isNotificationPermissionDenied=true;
                    } else {
                        requestLocation();
                    }
               }
            }
        }
    }

    private void handle(int[] grantResults, String[] permissions) {
    }

    /**
     * On restart, the page is asked for login state and told the app is in the foreground, unless
     * the vanilla check blocks the current URL. A region check follows when config enables it, and
     * checkRegionOnAppResume runs on a background thread.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (webContainer != null) {
            if (AppConfig.instance().getGeneralConfig().isEnableVanillaCheck()) {
                if (!AppHelper.isVanillaBlocked(webContainer.getWebView().getUrl())) {
                    webContainer.sendToWeb(CCBConstants.getFormattedCCBJson("IS_LOGGED_IN", null));
                    webContainer.sendToWeb(CCBConstants.getFormattedCCBJson("APP_FOREGRND", null));
                }
            } else {
                webContainer.sendToWeb(CCBConstants.getFormattedCCBJson("IS_LOGGED_IN", null));
                webContainer.sendToWeb(CCBConstants.getFormattedCCBJson("APP_FOREGRND", null));
            }
            if (AppConfig.instance().getGeneralConfig().isEnableGeoCheckForReview()) {
                checkForRegionChanges();
            }
        }
        // cancelIdleSessionDialogs dismisses this dialog, so it is shown again right after; the
        // timers stay stopped while it is up.
        if (idleTimeOutDialog != null) {
            if (idleTimeOutDialog.isShowing()) {
                cancelIdleSessionDialogs();
                ActivityHelper.showWithCheck(idleTimeOutDialog);
            }
        }
        checkRegionOnAppResume();
    }

    /**
     * On resume, a deferred notification decision first continues the location flow. For
     * isVelveTecRequired brands, returning from settings closes the location dialogs and re-checks
     * permission, and returning from the native state switcher stops here. Otherwise the idle
     * dialog is re-shown, the stadium location service resumes, and geolocation checks restart for
     * logged-in users.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.e("geocomplymanager", "onResume");
        if(isNotificationPermissionDenied){
            requestLocation();
            isNotificationPermissionDenied=false;
        }
        BetdroidApplication.instance().setAppisInBackground(false);
        if (BetdroidApplication.instance().getBrandConfig().isVelveTecRequired()) {
            if (isFromSettingsScreen) {
                isFromSettingsScreen = false;
                dismissLocationDialog();
                if (Utility.checkLocationPermission(this)) {
                    consumeLocation();
                } else {
                    Utility.checkAndRequestLocationPermission(this);
                }
            }
            isFromOnCreate = false;
            if (isFromNativeStateSwitcher) {
                isFromNativeStateSwitcher = false;
                return;
            }
        }
        if (idleTimeOutDialog != null) {
            if (idleTimeOutDialog.isShowing()) {
                cancelIdleSessionDialogs();
                ActivityHelper.showWithCheck(idleTimeOutDialog);
            }
        }

        if (BetdroidApplication.instance().getBrandConfig().isVelveTecRequired()) {
            if (locationServices != null && locationServices.isLocationRequired()) {
                locationServices.appResume();
            }

        }
        if (Prefs.isEnableVelveTec(BetdroidApplication.instance()) ) {

            if (InterceptorLoginHandler.isLoggedIn && BetdroidApplication.instance().getGeoLocationManager() != null) {
                Logger.e(Logger.Type.Location, "foregroundGeolocationStart");
                BetdroidApplication.instance().getGeoLocationManager().resumeLocationCheck(false);
            }
        }

    }
    /**
     * Shows or hides both the icon and its layout; either one may be null.
     */
    private void enableSettingsIcon(boolean enable, ImageView settings, LinearLayout layoutSettings) {
        if (settings != null) {
            settings.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
        if (layoutSettings != null) {
            layoutSettings.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Runs once, when the page first reports APP_INITIALIZED. It handles the launch deep link
     * unless one came from the attribution tracker, sends the device fingerprint, asks for login
     * state unless the fast-login pref checked there is on, marks the web engine initialized,
     * broadcasts deviceIdEventAction, and removes itself.
     */
    public class OneTimePageLoadHandler extends MessageHandler {
        private OneTimePageLoadHandler() {
        }

        public boolean isValidCCB(String receivedCCB) {
            return false;
        }

        @Override
        public void messageFromWeb(JSONObject message) {
            try {
                String eventName = message.getString("eventName");
                if (eventName.equalsIgnoreCase("APP_INITIALIZED") && this.getWebContainerCallback() != null) {
                    Logger.i(Logger.Type.showm, "OneTimePageLoadHandler");
                    if (WrapperAppsFlyerTracker.getDeepLinkUrlFromAppsFlyer() != null) {
                        Logger.i(Logger.Type.Tracker, "homeacitiyonetimepagehandler");
                    } else {
                        HomeActivityWrapper.this.handleIntent();
                    }

                    try {
                        HomeActivityWrapper.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (webContainer != null) {
                                    String webEngineVersion = CCBConstants.deviceFingerPrintInfo("fingerprint", webContainer.getWebView(), "");
                                    webContainer.sendToWeb(webEngineVersion);
                                }

                            }
                        });
                    } catch (Exception ignore) {
                    }

                    if (!Prefs.isEnableFastLoginBugFix(HomeActivityWrapper.this)) {
                        this.getWebContainerCallback().sendToWeb(CCBConstants.getFormattedCCBJson("IS_LOGGED_IN", null));
                    }

                    // Set before the broadcast because OnAppLaunchCCBEventReceiver sends the
                    // device id only when this flag is true.
                    BetdroidApplication.instance().setWebEngineInitialized(true);
                    LocalBroadcastManager.getInstance(HomeActivityWrapper.this).sendBroadcast(new Intent("deviceIdEventAction"));
                    HomeActivityWrapper.this.webContainer.removeHandler(this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Both slider callbacks re-apply status bar colors from prefs. Color.parseColor throws
     * IllegalArgumentException for a stored string it cannot parse.
     */
    @Override
    public void onSliderClosed() {
        super.onSliderClosed();
        ActivityHelper.setStatusBarColor(this, Color.parseColor(Prefs.getStatusTopColor(this)), Color.parseColor(Prefs.getStatusBottomColor(this)));
    }

    @Override
    public void onSliderOpened(boolean isFromUser) {
        super.onSliderOpened(isFromUser);
        ActivityHelper.setStatusBarColor(this, Color.parseColor(Prefs.getStatusTopColor(this)), Color.parseColor(Prefs.getStatusBottomColor(this)));
    }

    /**
     * Any touch or key event restarts the idle countdown, because scheduleIdleTimeoutTask cancels
     * the pending run first.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (this.idleTimeoutTask != null) {
            this.idleTimeoutTask.scheduleIdleTimeoutTask();
        }

    }

    /**
     * Starts a camera capture for the pending file choice. If permission is missing, it is
     * requested under IMAGE_CAPTURE_REQUEST_CODE, and case 3 calls this method again once granted.
     * The camera writes into a temp file exposed through the app's FileProvider authority. The
     * result returns under FILECHOOSER_RESULTCODE and, when it carries no data, resolves to
     * mCapturedImageURI. Errors end the choice with null.
     */
    public void openCamera() {
        boolean isGranted = Utility.checkAndRequestCameraPermissions(HomeActivityWrapper.this, IMAGE_CAPTURE_REQUEST_CODE);
        if (isGranted) {
            try {
                File imageFile = createFileName();
                mCapturedImageURI = Uri.fromFile(imageFile);
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".ui.activity.GvcDocUploadFileprovider", imageFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                Logger.i(Logger.Type.HomeActivityWrapper, getPackageName() + ".ui.activity.GvcDocUploadFileprovider");
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(captureIntent, FILECHOOSER_RESULTCODE);

            } catch (IOException e) {
                e.printStackTrace();
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                }

            } catch (Exception exception) {
                exception.printStackTrace();
                if (mUploadMessages != null) {
                    mUploadMessages.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * Lays out the web view and chooses the lobby URL, reloading if it differs from the URL loaded
     * in createWebView. It then waits for the page before hiding the splash. It also builds the
     * idle and session timers, wires the toolbar buttons, mirrors logger settings into prefs, and
     * sends initial tracking.
     */
    @Override
    @TargetApi(19)
    public void setContentView(View view) {
        Logger.e(Logger.Type.singleApp, "HomeactivtiyWrapper-setContentView");
        super.setContentView(view);
        // Registers for site-core data; onDataReceived then starts the permission flows.
        InitializeManager.getInstance().addSiteCoreListener(this);
        initSingle(view);
        // In the stadium state, the tracking endpoint comes from the config settings and is saved
        // in prefs and tracker utils, and the country and state are tracked.
        if (SingleInitConfig.instance().checkCurrentStateIsStadium(this)) {
            BwinOtherLevelsTracker.internalOlEndPoint = SingleInitConfig.getInstance().getConfigSettings()
                    .getMobileServiceAppIndigoUrl();
            Prefs.setLastBwinOtherLevelUrl(BetdroidApplication.instance(), BwinOtherLevelsTracker.internalOlEndPoint);
            TrackerHandler.getInstance().registerCountryCode();
            TrackerHandler.getInstance().trackUpdateState(Prefs.getLastStateCode(BetdroidApplication.instance()));
            TrackerUtils.updateBwinOtherLevelsEndPoint(BetdroidApplication.instance(),
                    "com_dalmenia_betdroid_lib_key_bwin_other_levels_end_point",
                    BwinOtherLevelsTracker.internalOlEndPoint);
        }
        // The toolbar starts hidden; ForceHeaderHandler shows it when the page asks.
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        toolbarLayout.setVisibility(View.GONE);
        // Non-standalone apps in a valid state use LANDING_URL in the stadium state, or the portal
        // base URL otherwise. In an invalid state they use the state-switch URL, from the unified
        // config after an app refresh or from prefs. A refreshed app first saves the detected
        // region code, then clears the refresh flag. Standalone apps always use the portal base
        // URL.
        String lobbyUrl = null;
        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            if (BetdroidApplication.instance().isAppRefreshed()) {
                Prefs.setLastStateCode(BetdroidApplication.instance(),
                        SingleInitConfig.getInstance().getGeoLocationData().getRegionCode());
            }
            if (BetdroidApplication.instance().isValidSate()) {
                if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
                    lobbyUrl = SingleInitConfig.LANDING_URL;
                } else {
                    lobbyUrl = AppUrls.portal().getmWrapperBaseUrl();
                    Logger.e(Logger.Type.Performancre, "*******" + lobbyUrl);
                    Logger.e(Logger.Type.Performancre, "&&&&&&&" + Prefs.getLobbyurl(BetdroidApplication.instance()));
                }
            } else {
                Logger.e(Logger.Type.Performancre, "*******-else" + lobbyUrl);
                Logger.e(Logger.Type.Performancre, "&&&&&&&-else" + Prefs.getLobbyurl(BetdroidApplication.instance()));
                if (BetdroidApplication.instance().isAppRefreshed()) {
                    lobbyUrl = SingleInitConfig.getInstance().getUnifiedDataConfig().getStateWitchUrl();
                } else {
                    lobbyUrl = Prefs.getStateSwitchUrl(BetdroidApplication.instance());
                }
            }
            if (BetdroidApplication.instance().isAppRefreshed()) {
                BetdroidApplication.instance().setAppRefreshed(false);
            }
        } else {
            lobbyUrl = AppUrls.portal().getmWrapperBaseUrl();
        }
        Logger.e(Logger.Type.Performancre, "*******-final url " + lobbyUrl);
        Logger.e(Logger.Type.Performancre, "Compare = " + orignalUrl + " " + lobbyUrl);
        if (orignalUrl == null) {
            orignalUrl = orignalUrl + "&pat_version=v1";
        }
        // A case-insensitive mismatch with the URL loaded at creation reloads the new lobby. The
        // loaded flags are reset, the URL is saved, and the same promo and stadium rules as in
        // createWebView apply.
        if (!orignalUrl.equalsIgnoreCase(lobbyUrl)) {
            Logger.e(Logger.Type.DynaconInit, "HomeactivtiyWrapper--first-if");
            Logger.e(Logger.Type.Performancre, "Lobby URL mismatch, trying to reload. URL = ");
            Logger.e(Logger.Type.Performancre, "Current URL = " + orignalUrl);
            Logger.e(Logger.Type.Performancre, "New URL = " + lobbyUrl);
            webContainer.setLobbyLoaded(false);
            webContainer.setLobbyReloadRequested(true);
            StateSwitchStore.stateSwitchTime = System.currentTimeMillis();
            Prefs.setLobbyurl(this, lobbyUrl);
            orignalUrl = lobbyUrl;
            String urlToLoad;
            if (lobbyUrl.contains("promo")) {
                urlToLoad = Utility.constructURLStateSwitch(orignalUrl);
            } else {
                urlToLoad = Utility.constructURL(orignalUrl);
            }
            if (SingleInitConfig.instance().checkCurrentStateIsStadium(this)) {
                urlToLoad = SingleInitConfig.LANDING_URL;
            }
            Logger.e(Logger.Type.Nevada, "state-setcontetnView-" + Prefs.getLastStateCode(BetdroidApplication.instance()));
            Logger.e(Logger.Type.Nevada, "setconentview-" + urlToLoad);
            Logger.e(Logger.Type.Nevada, "url getting loaded on webview = " + urlToLoad);
            webContainer.getWebView().loadUrl(urlToLoad);
            // A promo URL in a valid state resets the loaded flag again after loading has started.
            if (urlToLoad.contains("promo") && BetdroidApplication.instance().isValidSate()) {
                webContainer.setLobbyLoaded(false);
            }
            // The stadium state and invalid states poll invalidStateLobbyLoaded, waiting at most
            // about 8 s; other cases poll isLobbyLoaded, waiting at most about 20 s.
            if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                if (BetdroidApplication.instance().isValidSate()) {
                    if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
                        waitTillLobbyLoadForInvalidState();
                    } else {
                        waitTillLobbyLoad();
                    }
                } else {
                    waitTillLobbyLoadForInvalidState();
                }
            } else {
                waitTillLobbyLoad();
            }
        } else {
            Logger.e(Logger.Type.DynaconInit, "HomeactivtiyWrapper--first-else");
            if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                // For the same URL, the splash is hidden at once if the page has already loaded;
                // otherwise the same wait rules apply.
                if (!webContainer.isLobbyLoaded()) {
                    Logger.e(Logger.Type.Performancre, "lobby not loaded, need to wait");
                    if (BetdroidApplication.instance().isValidSate()) {
                        if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
                            waitTillLobbyLoadForInvalidState();
                        } else {
                            waitTillLobbyLoad();
                        }
                    } else {
                        waitTillLobbyLoadForInvalidState();
                    }
                } else {
                    Logger.e(Logger.Type.DynaconInit, "HomeactivtiyWrapper--second-else");
                    Logger.e(Logger.Type.Performancre, "lobby loaded, call to hide splash screen");
                    hideSplashScreen();
                }
            } else if (!webContainer.isLobbyLoaded()) {
                AppLogger.debug("Performance", "lobby not loaded, need to wait");
                waitTillLobbyLoad();
            } else {
                AppLogger.debug("Performance", "lobby loaded, call to hide splash screen");
                hideSplashScreen();
            }
        }
        // Idle texts start from localized resources and are replaced only by non-empty site-core
        // values. If anything here throws, both timers stay null and only a log line is written.
        try {
            timeOutWarnMsg = LocaleHelper.getString(this, R.string.idle_timeout_warn_msg);
            timeOutmsg = LocaleHelper.getString(this, R.string.idle_timeout_msg);
            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                UpdatePopUpContent androidAppStrings = BetdroidApplication.instance().getSiteCoreData()
                        .getAndroidAppStrings();
                if (androidAppStrings != null) {
                    HashMap<String, String> parameters = androidAppStrings.getParameters();
                    if (parameters.containsKey(IDLE_TIMEOUT_WARN_MSG)
                            && !parameters.get(IDLE_TIMEOUT_WARN_MSG).isEmpty()) {
                        timeOutWarnMsg = parameters.get(IDLE_TIMEOUT_WARN_MSG);
                    }
                    if (parameters.containsKey(IDLE_TIMEOUT_MSG) && !parameters.get(IDLE_TIMEOUT_MSG).isEmpty()) {
                        timeOutmsg = parameters.get(IDLE_TIMEOUT_MSG);
                    }
                }
                UpdatePopUpContent touchFaceIdPopUpContent = BetdroidApplication.instance().getSiteCoreData()
                        .getTouchFaceIdPopUpContent();
                if (touchFaceIdPopUpContent != null) {
                    HashMap<String, String> parameters = touchFaceIdPopUpContent.getParameters();
                    if (parameters.containsKey(OK) && !parameters.get(OK).isEmpty()) {
                        okText = parameters.get(OK);
                    }
                }
            }
            idleTimeoutTask = new IdleTimeoutTask(this, webContainer, timeOutmsg, timeOutWarnMsg);
            sessionTimeMonitorTask = new SessionTimeMonitorTask(this);
        } catch (Exception e) {
            Logger.e(Logger.Type.Crashlytics, "IdleTimeOut&SessionTimeout-Intilization");
        }
        // The back button acts like the system back key. The close button reloads the original
        // lobby URL built with constructURL and hides the toolbar.
        View.OnClickListener toolbarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.toolbar_back) {
                    HomeActivityWrapper.this.onBackPressed();
                } else if (id == R.id.toolbar_close) {
                    String url = Utility.constructURL(orignalUrl);
                    Logger.e(Logger.Type.Performancre, "onClick: URL = " + url);
                    HomeActivityWrapper.this.webContainer.getWebView().loadUrl(url);
                    toolbarLayout.setVisibility(View.GONE);
                }
            }
        };
        // Each button's icon is a glyph set as text on a FontIconTextView.
        TextView backButton = (FontIconTextView) toolbarLayout.findViewById(R.id.toolbar_back);
        backButton.setText("\ue978");
        backButton.setOnClickListener(toolbarClickListener);
        TextView closeButton = (FontIconTextView) toolbarLayout.findViewById(R.id.toolbar_close);
        closeButton.setOnClickListener(toolbarClickListener);
        closeButton.setText("\uea34");
        UiHelper.setConfig(this);
        // Logger URL and enabled flag from the tracker config are mirrored into prefs; the SSL
        // error handler reads that enabled flag.
        if (AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKibanaConfig().getUrl()
                != Prefs.getKibanaLoggerUrl(this)) {
            Prefs.setKibanaLoggerUrl(this,
                    AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKibanaConfig().getUrl());
        }
        if (AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKibanaConfig().isEnabled()
                != Prefs.isKIbanaLogerEnabled(this)) {
            Prefs.setEnableKibanaLogger(this,
                    AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKibanaConfig().isEnabled());
        }
        try {
            // Sports products store the config's CNS sub-label, falling back to the string
            // resource when it is empty.
            if ("sports".equals(BetdroidApplication.instance().getBrandConfig().getProduct())) {
                Prefs.setCNSSUbLabelName(this,
                        !TextUtils.isEmpty(AppConfig.instance().getFeaturesConfig().getCnsSubLabel1())
                        ? AppConfig.instance().getFeaturesConfig().getCnsSubLabel1()
                        : BetdroidApplication.instance().getString(R.string.label_sub_name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("CNSSubName",
                !TextUtils.isEmpty(AppConfig.instance().getFeaturesConfig().getFrontEndId())
                ? AppConfig.instance().getFeaturesConfig().getCnsSubLabel1()
                : BetdroidApplication.instance().getString(R.string.label_sub_name));
        Log.e("frontEndID",
                !TextUtils.isEmpty(AppConfig.instance().getFeaturesConfig().getFrontEndId())
                ? AppConfig.instance().getFeaturesConfig().getFrontEndId()
                : BetdroidApplication.instance().getString(R.string.bwin_other_levels_frontend_key));
        // Read here so that onDataReceived can decide whether to run the Play services check.
        fcmId = BetdroidApplication.instance().getGcmDeviceToken();
        TrackerUtils.intialBwinOtherLevelEvent();
        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            TrackerHandler.getInstance().trackUpdateState(Prefs.getLastStateCode(BetdroidApplication.instance()));
        }
    }


    /**
     * Static variant for any activity. It adds no NEW_TASK flag and does not set
     * isFromSettingsScreen, so onResume does no re-check afterwards.
     */
    public static void openPermissionSettings(Activity context) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }

    /**
     * Standalone apps without isVelvetecWithStandAlone use the lighter ROW flow; all others use
     * the full flow with its dialogs and receiver.
     */
    private void requestLocation() {

        if (BetdroidApplication.instance().getBrandConfig().isStandAloneApp() && !BetdroidApplication.instance().getBrandConfig().isVelvetecWithStandAlone()) {
            locationAccessflowROW();
        } else {
            locationAccessflow();
        }
    }


    private void checkAndHandleDenyPermission(Dialog dialog) {
        dialog.dismiss();
        boolean isFgLocaDenied = ActivityCompat.shouldShowRequestPermissionRationale(HomeActivityWrapper.this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        boolean isCrsLocDenied = ActivityCompat.shouldShowRequestPermissionRationale(HomeActivityWrapper.this,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        boolean isDenied = false;

        if (isFgLocaDenied)
            isDenied = true;

        if (isCrsLocDenied)
            isDenied = true;

        Logger.e(Logger.Type.Permission, "done " + isDenied);

        if (isDenied) {
            Utility.checkAndRequestLocationPermission(HomeActivityWrapper.this);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }


    /**
     * Starts location polling when a positive interval is configured. Beacon support also needs
     * location services on; with beacons enabled, Bluetooth permission is then requested.
     */
    private void checkAndStartGeoPrePool() {
        FeaturesConfig features = AppConfig.instance().getFeaturesConfig();
        int interval = features.getLocationPollingUpdateInterval();
        if (interval > 0) {
            this.locationHelper = LocationHelper.getInstance(this);
            Logger.e(Logger.Type.DynaconInit, "***********");
            this.locationHelper.startLocationPool();
        }

        if (!ActivityHelper.isLocationServiceEnabled(this))
            return;

        boolean isEnableBeacons = AppConfig.instance().getFeaturesConfig().isEnableBeacons();
        if (isEnableBeacons) {
            Utility.checkAndRequestBluetoothPermission(this, true);
        }
    }

    public boolean isGameClosed() {
        return this.isGameClosed;
    }

    public AlertDialog getIdleTimeOutDialog() {
        return idleTimeOutDialog;
    }

    public IdleTimeoutTask getIdleTimeoutTask() {
        return idleTimeoutTask;
    }

    public LocationHelper getLocationHelper() {
        return this.locationHelper;
    }

    public boolean isVenmoEnabled() {
        return Prefs.isEnableVenmoSDK(BetdroidApplication.instance());
    }

    /**
     * Empty hooks called by the forwarding handlers registered in createWebView; subclasses
     * override them to act on risk-assessment, KYC and document-check messages.
     */
    public void InitiateRiskAssessmentHandler(JSONObject message) {
    }

    public void kycMessageFromWeb(JSONObject message) {
    }

    public void onfidoMessage(JSONObject message) {
    }

    /**
     * Opens the system content picker for any MIME type; the chosen URI reaches
     * handleUploadMessages(Uri). Exceptions are ignored.
     */
    public void openGallery() {
        try {
        activityResultLauncher.launch("*/*");}
        catch (Exception e){}
    }


    /**
     * Stadium post-login sequence. It tells the page, loads the landing URL, and informs the
     * location service. When rate-my-app is enabled it sends the app version. With beacons enabled
     * it fetches a license and logs the player into the beacon service. A failed license request
     * is ignored.
     */
    private void OnLoggedIn() {
        nevadaCcbHandler.sendAfterLoginEvent();
        webContainer.loadUrl(SingleInitConfig.LANDING_URL);
        ConfigSettings configSettings = SingleInitConfig.instance().getConfigSettings();
        if (locationServices != null && locationServices.isLocationRequired()) {
            locationServices.playerLogin();
        }
        if (configSettings.isEnableRateMyApp()) {
            onPostLoginForRateMyApp();
        }
        if (configSettings.isMobileServiceAppIsBeaconEnabled()) {
            try {
                NetWorkService.getInstance(HomeActivityWrapper.this)
                        .getVelveTecLicense(new NetWorkCallBacks() {
                            @Override
                            public void onSuccess(Response response) {
                                // Only successful responses are used, and the body is cast to
                                // LicenseResponse.
                                if (response.isSuccessful()) {
                                    LicenseResponse licenseResponse = (LicenseResponse) response.body();
                                    final BeaconServiceBase beaconsService = BeaconServiceDroid.getInstance();
                                    beaconsService.setLicenseString(licenseResponse.License);
                                    beaconsService.playerLogin(SingleInitConfig.getInstance().getPlayerLoginResponse());
                                }
                            }

                            @Override
                            public void onFailure(Object error) {

                            }
                        });
            } catch (Exception e) {
                Logger.i(Logger.Type.HomeActivityWrapper, e.getMessage());
            }
        }
    }

    /**
     * Sends the current version name under AppVersion; the outcome is ignored.
     */
    private void onPostLoginForRateMyApp() {
        try {
            JsonObject appVersion = new JsonObject();
            appVersion.addProperty("AppVersion", ActivityHelper.versionName(this));
            NetWorkService
                    .getInstance(this)
                    .PlayerAppVersion_Put(appVersion, new NetWorkCallBacks() {
                        @Override
                        public void onSuccess(Response response) {
                        }

                        @Override
                        public void onFailure(Object error) {
                        }
                    });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Creates the receiver that reloads the lobby after a state switch, re-applies the status bar
     * and UiHelper config, and mirrors logger settings. It then unregisters itself from the
     * application context, also after an exception, so each registration handles one broadcast.
     */
    public void registerLoadLobbyReceiver() {
        loadLobbyUrlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Logger.i(Logger.Type.state_switch, "loadLobbyUrlReceiver--onReceive");
                    loadLobbyAfterStateSwitchUrl();
                    UiHelper.setStatusBarColor(HomeActivityWrapper.this);
                    UiHelper.setKensisiConfig(HomeActivityWrapper.this);
                    if (AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKibanaConfig().getUrl() != Prefs.getKibanaLoggerUrl(HomeActivityWrapper.this)) {
                        Prefs.setKibanaLoggerUrl(HomeActivityWrapper.this, AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKibanaConfig().getUrl());
                    }
                    if (AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKibanaConfig().isEnabled() != Prefs.isKIbanaLogerEnabled(HomeActivityWrapper.this)) {
                        Prefs.setEnableKibanaLogger(HomeActivityWrapper.this, AppConfig.instance().getTrackerConfig().getAppLoggerConfig().getKibanaConfig().isEnabled());

                    }

                    BetdroidApplication.instance().unregisterReceiver(loadLobbyUrlReceiver);

                } catch (Exception e) {
                    e.printStackTrace();
                    BetdroidApplication.instance().unregisterReceiver(loadLobbyUrlReceiver);

                }
            }
        };

    }

    /**
     * Passes the text to the page unchanged.
     */
    public void sendRiskssessmentInfo(String info) {
        webContainer.sendToWeb(info);
    }


    /**
     * Called from createWebView after the base handlers; subclasses add their own handlers to the
     * container here.
     */
    public abstract void addObservers(WebContainer container);

    /**
     * Wraps the version text in a KibanaWebView record for the event tracker.
     */
    private void sendWebViewInfo(final String webViewInfo) {
        KibanaWebView kibanaWebView = new KibanaWebView();
        kibanaWebView.setWebViewInfo(webViewInfo);
        KibanaEventTracker.getInstance().logWebViewInfo(kibanaWebView);
    }

    public void setGameClosed(boolean gameClosed) {
        this.isGameClosed = gameClosed;
    }

    public void setIdleTimeOutDialog(AlertDialog idleTimeOutDialog) {
        this.idleTimeOutDialog = idleTimeOutDialog;
    }

    /**
     * Only writer of isLobbyLoadedStateSwitch in this class; waitTillLobbyLoadForStateSwitch polls
     * the value.
     */
    public void setLobbyLoadedStateSwitch(boolean isLobbyloaded) {
        isLobbyLoadedStateSwitch = isLobbyloaded;
    }

    public void setLocationHelper(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    /**
     * Hands page downloads to the system DownloadManager. Below Android Q without storage
     * permission, only the permission is requested and this download is not queued. Otherwise the
     * request carries the page's cookies and user agent, so the server sees the same session as
     * the web view, and a notification appears on completion.
     */
    private void setDownloadListener() {
        if (webContainer.getWebView() == null) {
            return;
        }

        webContainer.getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        && ContextCompat.checkSelfPermission(HomeActivityWrapper.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Utility.checkAndRequestStoragePermissions(HomeActivityWrapper.this);
                } else {
                    try {
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(url));
                        request.setMimeType(mimetype);
                        String cookies = CookieManager.getInstance().getCookie(url);
                        request.addRequestHeader("cookie", cookies);
                        request.addRequestHeader("User-Agent", userAgent);
                        request.setDescription("Downloading file...");
                        // guessFileName derives the title from the URL, the Content-Disposition
                        // header and the MIME type.
                        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                        dm.enqueue(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * Copies the shake-gesture switch from config into prefs. If the sub-config is null the call
     * throws, and the pref is left as it was.
     */
    private void setEnableShakeGestureUUIDInPref() {
        try {
            if (AppConfig.instance().getFeaturesConfig().getEnableShakeGestureUUID().isEnableShakeGesture()) {
                Prefs.setEnableShakeGestureUUID(this, true);
            } else {
                Prefs.setEnableShakeGestureUUID(this, false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The environment settings icon is hidden and its prefs reset first. It is then shown only if
     * config enables it and the device's local IP and Android ID both appear in the configured
     * lists. Test flavors show it regardless. The reset happens only when the icon view exists in
     * the layout.
     */
    private void setEnvironmentSettingsIcon() {

        ImageView settings = findViewById(R.id.btn_envs);
        LinearLayout layoutSettings = findViewById(R.id.env_settings_layout);
        if (settings != null) {
            Prefs.setIsSettingsiconEnabled(this, false);
            AppLogger.setLoggingEnabled(false);
            enableSettingsIcon(false, settings, layoutSettings);
            EnvPrefs.setMockEnvSettingsIcon(this, false);
            try {
                GeneralConfig generalConfig = AppConfig.instance().getGeneralConfig();
                if (generalConfig != null) {
                    SettingsIconConfig settingsIconConfig = generalConfig.getSettingsIconConfig();
                    if (settingsIconConfig != null && settingsIconConfig.isDisplaySettingsIcon()) {
                        ArrayList<String> ipAddress = settingsIconConfig.getIpAddress();
                        ArrayList<String> uuid = settingsIconConfig.getSecureId();
                        if (ipAddress != null && uuid != null) {
                            String deviceIP = SystemHelper.getLocalIpAddress(this);
                            String androidDeviceUUID = SystemHelper.getAndroidId(this);
                            Log.e("SettingsIcon", "ipAddress:" + deviceIP + ", UUID:" + androidDeviceUUID);
                            // Both identifiers are trimmed before lookup, and both must match.
                            if (deviceIP != null && ipAddress.contains(deviceIP.trim())
                                    && androidDeviceUUID != null && uuid.contains(androidDeviceUUID.trim())) {
                                Prefs.setIsSettingsiconEnabled(this, true);
                                AppLogger.setLoggingEnabled(true);
                                EnvPrefs.setMockEnvSettingsIcon(this, true);
                                enableSettingsIcon(true, settings, layoutSettings);
                                initSettingIconClickEvent(settings);
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (Prefs.isSettingsiconEnabled(this)
                || BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodMarketTest.name())
                || BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodTest.name())) {

            EnvPrefs.setMockEnvSettingsIcon(this, true);
            enableSettingsIcon(true, settings, layoutSettings);
            initSettingIconClickEvent(settings);
        }
    }

    /**
     * A long press opens the environment activity. For non-standalone apps, a click opens the
     * state switcher for a result under STATE_REQUEST_CODE, which onActivityResult applies.
     */
    private void initSettingIconClickEvent(ImageView settings) {
        if (settings == null) return;
        settings.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(HomeActivityWrapper.this, EnviromentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HomeActivityWrapper.this.startActivity(intent);
                return true;
            }
        });

        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isFromNativeStateSwitcher = false;
                    Intent intent = new Intent(HomeActivityWrapper.this,
                            StateSwitcherActivity.class);
                    startActivityForResult(intent, STATE_REQUEST_CODE);
                }
            });
        }
    }

    /**
     * Stores the result of isEpcotEnabled so it can be read back from prefs.
     */
    private void setEpcotEnabledInPref() {
        Prefs.setEpcotEnabled(this, isEpcotEnabled());
    }


    /**
     * Copies the shake-gesture email settings into prefs when present. An exception midway leaves
     * only the earlier ones written.
     */
    private void setUUIDEmailAddressInPref() {
        FeaturesConfig config = AppConfig.instance().getFeaturesConfig();
        if (config != null) {
            try {
                if (config.getEnableShakeGestureUUID() != null) {
                    Prefs.setUUIDToEmailAddress(this, config.getEnableShakeGestureUUID().getToEmailString());
                    Prefs.setUUIDFromEmailAddress(this, config.getEnableShakeGestureUUID().getFromEMail().getMailId());
                    Prefs.setUUIDFromEmailAddressToken(this, config.getEnableShakeGestureUUID().getFromEMail().getMailToken());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * Replaces any visible logout dialog with a new one holding the message; both the Epcot and
     * classic variants close only on OK.
     */
    private void showLogoutDialog(String message) {
        if (logoutAlertDialog != null) {
            if (logoutAlertDialog.isShowing()) {
                ActivityHelper.dismissWithCheck(logoutAlertDialog);
            }
        }
        if (isEpcotEnabled()) {
            logoutAlertDialog = (new EpcotAlertDialog.Builder(this))
                    .message(message)
                    .positiveButton(LocaleHelper.getString(this, R.string.env_btn_ok))
                    .setListener(() -> logoutAlertDialog.dismiss())
                    .build().create();
        } else {
            logoutAlertDialog = (new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog))
                    .setMessage(message).setPositiveButton(LocaleHelper.getString(this, R.string.alert_dialog_button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                        }
                    }).create();
        }
        ActivityHelper.showWithCheck(logoutAlertDialog);
        ActivityHelper.setDiaButtoncolor(this, logoutAlertDialog, R.color.nj_dilaog_positive_color);


    }

    /**
     * Opens the rating UI: the bottom sheet when the new rate-my-app flag is on, otherwise the
     * dialog fragment. The open event is tracked and the pending flag cleared. In the dialog path,
     * an OutOfMemoryError while showing is caught and logged, and the flag then stays set.
     */
    public static void showRateApp(final HomeActivity activityContext) {
        if(AppConfig.instance().getFeaturesConfig().isEnableNewRateMyApp()) {
            showRateAppBottomSheet(activityContext);
            GTMTracker.getInstance(activityContext).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppOpen);

            Prefs.setRateAppPending(activityContext, false);
        }else {
            try {
                activityContext.getHomeFManager().showDialogFragment(RateTheAppDialogFragment.getInstance());
                GTMTracker.getInstance(activityContext).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppOpen);

                Prefs.setRateAppPending(activityContext, false);
            } catch (OutOfMemoryError outOfMemoryError) {
                AppLogger.debug("RateApp OOM", outOfMemoryError.getMessage());
                outOfMemoryError.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing if the shared fragment already carries its class tag, which show assigns, so a
     * second call does not show it twice. The show is posted to the current thread's looper and
     * runs after the current work.
     */
    public static void showRateAppBottomSheet(HomeActivity activityContext) {
        if (RateTheAppBottomSheetDialogFragment.getInstance().getTag() != null
                && RateTheAppBottomSheetDialogFragment.getInstance().getTag().equalsIgnoreCase(RateTheAppBottomSheetDialogFragment.class.getCanonicalName())) {
            return;
        }
        Handler fragmentHandler = new Handler();
        fragmentHandler.post(new Runnable() {
            @Override
            public void run() {
                RateTheAppBottomSheetDialogFragment.getInstance().show(activityContext.getSupportFragmentManager(),
                        RateTheAppBottomSheetDialogFragment.class.getCanonicalName());
            }
        });

    }

    public static void showNevadaRateApp(HomeActivity activityContext) {
        activityContext.getHomeFManager().showDialogFragment(new NevadaRateTheAppDialogFragment(activityContext));
    }

    /**
     * Gets the singleton service; appStart runs only when the service reports that location is
     * required.
     */
    private void startNevadaLocationService() {
        locationServices = NevadaLocationService.getInstance(this);
        if (locationServices.isLocationRequired()) {
            Logger.e(Logger.Type.Location, "checkAndStartNevadaLocationService");
            locationServices.appStart();
        }
    }

    /**
     * Runs on the background thread from checkRegionOnAppResume, and only when connected. If the
     * app is allowed and a country alert is already on top, that alert is started again with
     * CLEAR_TOP and finishCountryAlertScreen set. If the app is not allowed, the alert opens with
     * the not-allowed message and is tracked.
     */
    private void startRegioncheckActivity() {
        try {
            if (BetdroidApplication.instance().getNetworkManager().isConnected()) {
                if (AppConfig.instance().getGeneralConfig().isEnableApp() && !InitializeManager.isAppFromPlayMarketAndCountryNotAllowed()) {
                    Intent intent = null;
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        String topclass = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                            if (tasks != null && !tasks.isEmpty()) {
                                topclass = tasks.get(0).getTaskInfo().topActivity.getClassName();
                            }
                        } else {
                            topclass = activityManager.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.toString();
                        }
                        if (topclass != null && topclass.equals(CountryChangeAlertActivity.class.getName())) {
                            intent = new Intent(HomeActivityWrapper.this, CountryChangeAlertActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("finishCountryAlertScreen", true);
                            startActivity(intent);
                        }
                    }

                } else {
                    Intent intent = new Intent(this, CountryChangeAlertActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("error_message", R.string.error_region_not_allowed_ps);
                    intent.putExtra("error_button_text", R.string.site_re_direction_text);
                    startActivity(intent);
                    Tracker.handleNotAllowedCountryDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from onDestroy. Nothing happens when beacons are enabled or IP-change polling is off.
     * With isEnableEntainIPDetection off, the client's My-IP service is stopped if running;
     * otherwise the application's IP change receiver is unregistered.
     */
    private void unRegisterIpchangeListeners() {
        if (AppConfig.instance().getFeaturesConfig().isEnableBeacons()) {
            return;

        } else if (!AppConfig.instance().getFeaturesConfig().isiPChangeVelveTecPoll()) {
            return;
        } else if (!AppConfig.instance().getFeaturesConfig().isEnableEntainIPDetection()) {
            if (BetdroidApplication.instance().getGeoLocationManager() != null && BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient() != null && BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient().isMyIpServiceRunning()) {
                BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient().stopMyIpService();
            }
        } else {
            if ((BetdroidApplication.instance().ipChangeReciever(this)) != null) {
                Logger.i(Logger.Type.HomeActivityWrapper, "homeactivty-onDestroy-unregister");
                BetdroidApplication.instance().unregisterReceiver(BetdroidApplication.instance().ipChangeReciever(this));
            }
        }
    }

    /**
     * Background region check. It reloads the remote config and replaces the shared AppConfig
     * sections, with general and services replaced only when present. It then posts the region
     * decision to the main thread. Values 2 and 4 both open the country alert with the same
     * message and differ only in the tracking call; any other value shows nothing. A null result
     * ends the check early.
     */
    public void checkForRegionChanges() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundJob<DynaconConfigInfo> dynaconJob = new DynaconConfigLoadTask(true);
                dynaconJob.doUpdate();
                DynaconConfigInfo info = dynaconJob.getInfo();
                if (info == null) {
                    return;
                }
                InitializeManager.getInstance().updateRegion(info.geoLocationData);
                AppConfig.instance().setTrackerConfig(info.trackerConfig);
                AppConfig.instance().setCashierConfig(info.cashierConfig);
                AppConfig.instance().setFeaturesConfig(info.featuresConfig);
                AppConfig.instance().setFeedbackConfig(info.feedbackConfig);
                if (info.generalConfig != null) {
                    AppConfig.instance().setGeneralConfig(info.generalConfig);
                }
                AppConfig.instance().setSiblingsConfig(info.siblingsConfig);
                AppConfig.instance().setNoGeoblockConfig(info.noGeoblockConfig);
                AppConfig.instance().setNoMobileSiteButtonConfig(info.noMobileSiteButtonConfig);
                AppConfig.instance().setPortalConfig(info.portalConfig);
                if (info.servicesConfig != null) {
                    AppConfig.instance().setServicesConfig(info.servicesConfig);
                }
                AppConfig.instance().setSiteCoreConfig(info.siteCoreConfig);
                AppConfig.instance().setSliderGameConfig(info.sliderGameConfig);
                AppConfig.instance().setSensitivePageConfig(info.sensitivePageConfig);
                AppConfig.instance().setSensitiveSliderGameConfig(info.sensitiveSlideGameConfig);
                AppConfig.instance().setForceHeaderConfig(info.forceHeaderConfig);
                AppConfig.instance().setPlayMarketConfig(info.playMarketConfig);
                AppConfig.instance().setCustomChromeTabsConfig(info.customChromeTabsConfig);
                if (info.generalConfig != null) {
                    AppConfig.instance().setGeneralConfig(info.generalConfig);
                }
                final int dialogIdToShow = InitializeManager.getDialogAccordingToRegionCheck();
                BetdroidApplication.instance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogIdToShow == 2) {
                            Intent intent = new Intent(BetdroidApplication.instance(), CountryChangeAlertActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("error_message", R.string.error_region_not_allowed);
                            intent.putExtra("error_button_text", R.string.site_re_direction_text);
                            BetdroidApplication.instance().startActivity(intent);
                            Tracker.handleNotAllowedCountryDialog();
                        } else if (dialogIdToShow == 4) {
                            Intent intent = new Intent(BetdroidApplication.instance(), CountryChangeAlertActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("error_message", R.string.error_region_not_allowed);
                            intent.putExtra("error_button_text", R.string.site_re_direction_text);
                            BetdroidApplication.instance().startActivity(intent);
                            Tracker.handleAppNotAllowedInCountryDialog();
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * After a state switch, state prefs are reset. Outside the stadium state, logged-in or
     * registered users get the plain portal URL and others get it with tracking parameters; that
     * URL becomes the saved lobby and orignalUrl. The stadium state loads and saves LANDING_URL,
     * leaving orignalUrl unchanged. The splash then waits on isLobbyLoadedStateSwitch.
     */
    private void loadLobbyAfterStateSwitchUrl() {
        Logger.i(Logger.Type.state_switch, "loadLobbyAfterStateSwitchUrl");
        Prefs.onStateChanged();
        if (!SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
            Logger.i(Logger.Type.state_switch, "loadurl--loadLobbyAfterStateSwitchUrl-if");
            if (Prefs.getIsLoggedIn().equalsIgnoreCase("isLoggedIn")
                    || Prefs.isRegistrationDone().equalsIgnoreCase("isRegistration")) {
                Logger.i(Logger.Type.state_switch, "loadurl--loadLobbyAfterStateSwitchUrl-if");
                webContainer.getWebView().loadUrl(Utility
                        .constructURL(AppUrls.portal().getmWrapperBaseUrl()));

            } else {
                webContainer.getWebView().loadUrl(Utility
                        .constructURL(AppUrls.portal().getmWrapperBaseUrl())
                        + Utility.constructTrackingURL(false));

            }
            Logger.i(Logger.Type.state_switch, "loadurl--" + Utility
                    .constructURL(AppUrls.portal().getmWrapperBaseUrl()));
            String lobbyUrl = AppUrls.portal().getmWrapperBaseUrl();
            Prefs.setLobbyurl(BetdroidApplication.instance(), lobbyUrl);
            orignalUrl = lobbyUrl;

        } else {
            webContainer.getWebView().loadUrl(SingleInitConfig.LANDING_URL);
            Prefs.setLobbyurl(BetdroidApplication.instance(), SingleInitConfig.LANDING_URL);

        }
        waitTillLobbyLoadForStateSwitch();
    }

    /**
     * The config fetch and the region check both run off the UI thread.
     */
    private void checkRegionOnAppResume() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppConfig.instance().updateConfigs(InitializeManager.getInstance().fetchDynaconConfig());
                startRegioncheckActivity();
            }
        }).start();
    }

    /**
     * Initializes the network service and starts the locator API call. callBacks may be null, as
     * it is for the NEVADA_INIT event.
     */
    public void startStadiumAuthentication(NetWorkCallBacks callBacks) {
        ResponseHanlderService serviceHanlderService = ResponseHanlderService.getInstance(this);
        serviceHanlderService.initNetWorkService(true);
        serviceHanlderService.initLocatorApi(callBacks);
    }

    /**
     * The stadium state starts the stadium location service; every other state starts polling.
     */
    private void consumeLocation() {
        if (SingleInitConfig.instance() != null && SingleInitConfig.instance().checkCurrentStateIsStadium(this)) {
            startNevadaLocationService();
        } else {
            checkAndStartGeoPrePool();
        }
    }

    /**
     * On a version change, the stored code is updated; rating, slider animation, launch and cancel
     * counters and feedback are reset; and the local database is refreshed. Equal versions leave
     * everything untouched.
     */
    private void updateVersionChangePrefs() {
        int currentVersion = ActivityHelper.versionCode(this);
        int previousVersion = Prefs.getVersionCode(this);
        if (currentVersion != previousVersion) {
            Prefs.setVersionCode(this, currentVersion);
            Prefs.setRatingGiven(this, false);
            Prefs.setSliderAnimated(this, false);
            Prefs.incrementLaunchCount(this, true);
            Prefs.incrementCancelCount(this, true);
            Prefs.clearRatingFeedback(this);
            try {
                if (BwinProvider.getInstance() != null) {
                    BwinProvider.getInstance().refreshLocalDB(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the permission dialog and both info dialogs if they are showing; onResume calls this
     * after a settings visit.
     */
    private void dismissLocationDialog() {
        if (newLocationPermitionDialog != null) {
            if (newLocationPermitionDialog.isShowing()) {
                newLocationPermitionDialog.dismiss();
            }
        }
        if (newLocaPermiInfoDialog != null) {
            if (newLocaPermiInfoDialog.isShowing()) {
                newLocaPermiInfoDialog.dismiss();
            }
        }
        if (newLocationServiceInfoDialog != null) {
            if (newLocationServiceInfoDialog.isShowing()) {
                newLocationServiceInfoDialog.dismiss();
            }
        }
    }

    /**
     * Bottom sheet offering camera and files; each choice closes the sheet before opening its
     * picker. Only cancelling, by back or an outside tap, ends the file choice with null; a
     * dismiss from a button does not fire the cancel listener.
     */
    private void openImageChooser() {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            View sheetView = getLayoutInflater().inflate(R.layout.gvc_custom_file_chooser, null);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
            ImageView camera = (ImageView) sheetView.findViewById(R.id.gvc_camera);
            ImageView files = (ImageView) sheetView.findViewById(R.id.gvc_files);

            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mBottomSheetDialog.dismiss();
                        openCamera();
                    } catch (Exception exception) {
                    }
                }
            });
            files.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mBottomSheetDialog.dismiss();
                        openGallery();
                    } catch (Exception exception) {
                    }
                }
            });
            mBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mUploadMessages != null) {
                        mUploadMessages.onReceiveValue(null);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A background thread polls isLobbyLoaded once a second, at most 20 times, then hides the
     * splash on the UI thread whether or not the lobby loaded; an exception hides it too. For
     * example, a page that finishes after 3.5 s is seen after the fourth one-second sleep, so the
     * splash goes away about 4 s in.
     */
    public void waitTillLobbyLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                try {
                    Logger.i(Logger.Type.Performancre, "waitTillLobbyLoad === started");
                    while (count < 20 && !webContainer.isLobbyLoaded()) {
                        Logger.i(Logger.Type.HomeActivityWrapper, "waitTillLobbyLoad-inside-Whileloop");
                        Thread.sleep(1000);
                        count++;
                        Logger.i(Logger.Type.Performancre, "waitTillLobbyLoad=== running, count = " + count
                                + ", isLobbyLoaded = " + webContainer.isLobbyLoaded());
                    }
                    Logger.i(Logger.Type.Performancre, "waitTillLobbyLoad === ended");
                    HomeActivityWrapper.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideSplashScreen();
                            Logger.i(Logger.Type.singleApp, "waitTillLobbyLoad-hideSplashScreen");
                            Logger.i(Logger.Type.Performancre, "waitTillLobbyLoad === hiding splash screen");
                        }
                    });
                } catch (Exception e) {
                    Logger.e(Logger.Type.Exception, Log.getStackTraceString(e));
                    HomeActivityWrapper.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideSplashScreen();
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Same pattern for the stadium and invalid-state lobbies, polling the container's
     * invalidStateLobbyLoaded field. The condition count <= 7 allows eight sleeps, so the wait is
     * at most about 8 s.
     */
    public void waitTillLobbyLoadForInvalidState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                try {
                    Logger.i(Logger.Type.Performancre, "waitTillLobbyLoad === started");
                    while (count <= 7 && !webContainer.invalidStateLobbyLoaded) {
                        Logger.i(Logger.Type.singleApp, "isInvalidStateLobbyLoaded-inside-Whileloop");
                        Thread.sleep(1000);
                        count++;
                    }
                    HomeActivityWrapper.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideSplashScreen();
                            Logger.i(Logger.Type.singleApp, "isInvalidStateLobbyLoaded-hideSplashScreen");
                        }
                    });
                } catch (Exception e) {
                    Logger.e(Logger.Type.Exception, Log.getStackTraceString(e));
                    HomeActivityWrapper.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideSplashScreen();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Same pattern for state switches, polling isLobbyLoadedStateSwitch up to 20 times. The log
     * line prints isLobbyLoaded, which is a separate flag.
     */
    public void waitTillLobbyLoadForStateSwitch() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                try {
                    Logger.i(Logger.Type.Performancre, "waitTillLobbyLoadstateswitch === started");

                    while (count < 20 && !isLobbyLoadedStateSwitch) {
                        Logger.i(Logger.Type.singleApp, "waitTillLobbyLoadForStateSwitch+++++++++++-inside-Whileloop");
                        Thread.sleep(1000);
                        count++;
                        Logger.i(Logger.Type.Performancre, "waitTillLobbyLoadstateswitch=== running, count = " + count
                                + ", isLobbyLoaded = " + webContainer.isLobbyLoaded());
                    }
                    Logger.i(Logger.Type.Performancre, "waitTillLobbyLoadstateswitch === ended");
                    HomeActivityWrapper.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideSplashScreen();
                            Logger.i(Logger.Type.singleApp, "waitTillLobbyLoadForStateSwitch-hideSplashScreen");
                            Logger.i(Logger.Type.Performancre, "waitTillLobbyLoadstateswitch === hiding splash screen");
                        }
                    });
                } catch (Exception e) {
                    Logger.e(Logger.Type.Exception, Log.getStackTraceString(e));
                    HomeActivityWrapper.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideSplashScreen();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Downloads a new splash animation only when config asks for one and the stored version is
     * lower. For example, stored 3 and configured 4 deletes the old file and directory, recreates
     * the directory, and starts the download on an executor; stored 4 and configured 4 does
     * nothing.
     */
    private void checkForLottieUpdate(boolean isLottieSplashUpdateRequired,
                                      final String lottieFilePath, int versionUpdate) {
        int oldVersionUpdate = Prefs.getLottieSplashVersion(this);
        if (isLottieSplashUpdateRequired && oldVersionUpdate < versionUpdate) {
            try {
                deleteLottieDirectory();
                BetdroidApplication.instance().getLottieSplashFileDir().mkdirs();
                final int finalVersionUpdate = versionUpdate;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        downloadLottieSplash(lottieFilePath.trim(), finalVersionUpdate);
                    }
                };
                ExecutorServiceHelper helper=new ExecutorServiceHelper(task);
                helper.executeTask();

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

    /**
     * Copies the URL's content into the splash file in 2048-byte chunks. The new version is
     * recorded only after the copy completes, so an IOException keeps the old version and the next
     * check tries again.
     */
    private void downloadLottieSplash(String fileUrl, int versionUpdate) {

        URL url = null;
        try {
            url = new URL(fileUrl);
            URLConnection conn = url.openConnection();
            conn.connect();
            DataInputStream stream = new DataInputStream(url.openStream());
            DataOutputStream fos = new DataOutputStream(
                    new FileOutputStream(BetdroidApplication.instance().getLottieSplashFile().getPath()));
            byte[] buffer = new byte[2048];
            int bytesRead = 0;
            while ((bytesRead = stream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            fos.flush();
            fos.close();

            UiHelper.setLottieSplasUpdateVersion(versionUpdate);

        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * The file is deleted before its directory, because File.delete removes only empty
     * directories.
     */
    private void deleteLottieDirectory() {
        BetdroidApplication.instance().getLottieSplashFile().delete();
        BetdroidApplication.instance().getLottieSplashFileDir().delete();
    }

    /**
     * When site-core data arrives: from Android 13, location waits for the notification permission
     * unless it is already granted, and the NOTIFICATION_REQ_CODE case later calls
     * requestLocation; earlier versions go straight to location. Prefs are then synced, the Play
     * services check runs once per process, CCB injection is refreshed, the splash animation
     * update is checked, and web view dialog texts are stored.
     */
    @Override
    public void onDataReceived(SiteCoreData siteCoreData) {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
            if (Utility.checkAndRequestNotificationPermission(this,true))
                requestLocation();
        }else {
            requestLocation();
        }

        setEpcotEnabledInPref();
        setEnableShakeGestureUUIDInPref();
        setUUIDEmailAddressInPref();
        // The static LocationHelper.isShown flag guards the Play services check, which runs when
        // the push token is null or empty.
        if (fcmId != null) {
            if (fcmId.isEmpty() && !LocationHelper.isShown) {
                LocationHelper.isShown = true;
                initPlayservicesUpdateTask();
            }
        } else {
            if (!LocationHelper.isShown) {
                LocationHelper.isShown = true;
                initPlayservicesUpdateTask();
            }
        }

        if (this.webContainer != null) {
            this.webContainer.setCcbInjectionEnabled(Prefs.isEnableCCBInjection(this));

        }

        if (AppConfig.instance().getFeaturesConfig().getLottieSplashUpdateConfiguration() != null) {
            checkForLottieUpdate(AppConfig.instance().getFeaturesConfig()
                            .getLottieSplashUpdateConfiguration().isUpdateRequired(),
                    AppConfig.instance().getFeaturesConfig().
                            getLottieSplashUpdateConfiguration().getLottieFilePath(),
                    AppConfig.instance().getFeaturesConfig()
                            .getLottieSplashUpdateConfiguration().getUpdateVersion());
        }
        // The parameter only gates this block; the texts are read from the application's site-core
        // data, and only non-empty values overwrite prefs.
        if (siteCoreData != null) {
            UpdatePopUpContent appContent = BetdroidApplication.instance().
                    getSiteCoreData().getAndroidAppStrings();
            if (appContent != null) {
                HashMap<String, String> parameters = appContent.getParameters();
                if (parameters.containsKey(ENABLE_WEBVIEW_TEXT)) {
                    if (!parameters.get(ENABLE_WEBVIEW_TEXT).isEmpty()) {
                        Prefs.setWebviewNotFoundDlgText(this,
                                parameters.get(ENABLE_WEBVIEW_TEXT));
                    }
                }
                if (parameters.containsKey(ENABLE_WEBVIEW_DLG_TITLE)) {
                    if (!parameters.get(ENABLE_WEBVIEW_DLG_TITLE).isEmpty()) {
                        Prefs.setWebviewNotFoundDlgTitle(this,
                                parameters.get(ENABLE_WEBVIEW_DLG_TITLE));
                    }
                }

                if (parameters.containsKey(ENABLE_WEBVIEW_DLG_BUTTON)) {
                    if (!parameters.get(ENABLE_WEBVIEW_DLG_BUTTON).isEmpty()) {
                        Prefs.setWebviewNotFoundDlgButton(this,
                                parameters.get(ENABLE_WEBVIEW_DLG_BUTTON));
                    }
                }
            }

        }
    }

    /**
     * Runs the Play services version check only when config enables it and also flags an FCM id
     * error.
     */
    private void initPlayservicesUpdateTask() {
        EnablePlayServicesUpdate enablePlayServicesUpdate =
                AppConfig.instance().getFeaturesConfig().getEnablePlayServicesUpdate();
        if (enablePlayServicesUpdate != null && enablePlayServicesUpdate.isEnablePlayServices()) {
            if (enablePlayServicesUpdate.isFcmIdError()) {
                PlayservicesUpdateHelper.getInstance(this).checkPlayServicesVersion(enablePlayServicesUpdate, this);
            }
        }

    }

    /**
     * Turns an API fault broadcast into a new intent to this activity, so handleNavedaApiException
     * runs from onNewIntent with the activity in front.
     */
    public class NevadaApiExceptionHandlerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("ExceptionType")) {
                navigateToHome((ApiFaultReason) intent.getSerializableExtra("ExceptionType"));
            }
        }
    }

    /**
     * Starts the full location flow on the first broadcast and unregisters itself, so later
     * broadcasts are ignored.
     */
    public class NovedaLocationServiceStartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i(Logger.Type.HomeActivityWrapper, "start");
            locationAccessflow();
            LocalBroadcastManager.getInstance(HomeActivityWrapper.this).unregisterReceiver(novedaLocationServiceStartReceiver);
        }

    }

    /**
     * On a location timeout, posts to the main looper. There it reports TimedOut through the
     * sell-bet event and shows the timeout dialog with texts from StringResourcesService.
     */
    public class LocationTimeoutRecever extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            Handler listenerHandler = new Handler(Looper.getMainLooper());

            listenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    PositionOnFileRequiredResponse responseObject
                            = new PositionOnFileRequiredResponse(false, PositionOnFileRequiredResult.TimedOut);
                    nevadaCcbHandler.sendSellBetEvent(responseObject);
                    StringResourcesService strService = StringResourcesService.getInstance();
                    if (isEpcotEnabled()) {
                        new EpcotAlertDialog.Builder(HomeActivityWrapper.this)
                                .title(strService.getString("GeoLocation.LocationTimeOut"))
                                .message(strService.getString("GeoLocation.LocationTimeoutDescription"))
                                .positiveButton(LocaleHelper.getString(HomeActivityWrapper.this, R.string.ok))
                                .build().show();
                    } else {
                        UiHelper.showDialog(HomeActivityWrapper.this, strService.getString("GeoLocation.LocationTimeOut"),
                                strService.getString("GeoLocation.LocationTimeoutDescription"));
                    }
                }
            });
        }
    }

    /**
     * When the page reports CCB_INITIALIZED, sends locationHelper's JSON to the page and removes
     * itself. The constructor argument is unused. Messages without an eventName are ignored.
     */
    public class OneTimeCCBInitlizeHandler implements ContainerCallbacks {

        public OneTimeCCBInitlizeHandler(HomeActivityWrapper homeActivityWrapper) {
        }

        @Override
        public void messageFromWeb(JSONObject message) {
            if (!isCCBinitlized(message)) {
                return;
            }
            Logger.i(Logger.Type.showm, locationHelper.getMainJson().toString());
            webContainer.sendToWeb(locationHelper.getMainJson().toString());
            webContainer.removeHandler(this);

        }

        private boolean isCCBinitlized(JSONObject message) {
            String eventName;
            try {
                eventName = message.getString("eventName");
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            } catch (Exception exception) {
                return false;
            }
            return eventName.equalsIgnoreCase("CCB_INITIALIZED");
        }

        public boolean isValidCCB(String receivedCCB) {
            return false;
        }

        @Override
        public void setWebContainerCallback(ContainerCallbacks.WebContainerCallback callback) {

        }

        public ContainerCallbacks.WebContainerCallback getWebContainerCallback() {
            return null;
        }


    }

    /**
     * Handles one broadcast: it unregisters itself first, then, for the is_valid_State action,
     * marks the first remote-config load, reruns initializeUI and hides the splash.
     */
    public class IsValidState extends BroadcastReceiver {
        private IsValidState() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BetdroidApplication.instance().unregisterReceiver(isValidState);
            if (intent.getAction().contentEquals("is_valid_State")) {
                BetdroidApplication.instance().isFirstDyna = true;
                initializeUI(HomeActivityWrapper.this);

                hideSplashScreen();
            }

        }
    }

    /**
     * Two-phase idle timer on a Handler. After idleTime minus idleWarn without interaction a
     * warning dialog appears; idleWarn later the timeout dialog appears, and its OK logs the user
     * out. The phase is tracked by warned, and any user interaction restarts from the first phase.
     */
    public class IdleTimeoutTask implements Runnable {
        /**
         * Durations in milliseconds, converted from the seconds in the features config.
         */
        private long idleTime;
        private long idleWarn;
        /**
         * volatile, so a write from one thread is seen by the next read on another without
         * locking.
         */
        private volatile boolean isLoggedIn;
        /**
         * False while waiting for the warning and true between warning and timeout;
         * cancelIdleTimeoutTask resets it.
         */
        private boolean warned;
        private Handler idleTimeOutHandler;
        private AlertDialog idleTimeOutWarningDialog;

        /**
         * Builds the warning and timeout dialogs once. Warning OK reschedules the timer. Timeout
         * OK marks the session logged out, applies the fingerprint expiry rule, sends LOGOUT to
         * the page, and also dispatches LOGOUT through onWebEvent, as a message from the page
         * would be.
         */
        public IdleTimeoutTask(Context context, WebContainer webContainer, String timeOutmsg, String timeOutWarnMsg) {
            this.idleTimeOutHandler = new Handler();
            if (isEpcotEnabled()) {

                this.idleTimeOutWarningDialog = new EpcotAlertDialog.Builder(HomeActivityWrapper.this)
                        .message(HomeActivityWrapper.this.timeOutWarnMsg)
                        .positiveButton(LocaleHelper.getString(context, R.string.env_btn_ok))
                        .setListener(() -> warnOnIdle())
                        .build().create();

                idleTimeOutDialog = (new EpcotAlertDialog.Builder(HomeActivityWrapper.this))
                        .message(timeOutmsg)
                        .positiveButton(LocaleHelper.getString(context, R.string.env_btn_ok))
                        .setListener(() -> logoutOnIdleTimeout(webContainer))
                        .build().create();

            } else {
                AlertDialog.Builder dialogBuilder = (new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog))
                        .setCancelable(false).setMessage(HomeActivityWrapper.this.timeOutWarnMsg)
                        .setPositiveButton(LocaleHelper.getString(context, R.string.env_btn_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface di, int i) {
                                        KibanaEventTracker.getInstance().logIdleTimeoutWarning();
                                        scheduleIdleTimeoutTask();
                                        di.dismiss();
                                    }
                                });
                this.idleTimeOutWarningDialog = dialogBuilder.create();

                AlertDialog.Builder timeoutDialBuilder = (new AlertDialog.Builder(HomeActivityWrapper.this, R.style.Theme_AppCompat_Light_Dialog))
                        .setMessage(timeOutmsg)
                        .setCancelable(false).setPositiveButton(LocaleHelper.getString(context, R.string.env_btn_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface di, int i) {
                                        KibanaEventTracker.getInstance().logIdleTimeout();
                                        di.dismiss();
                                        setSessionLoggedOut(true);
                                        checkforTouchId24HoursRule();
                                        webContainer.sendToWeb("{\"eventName\":\"LOGOUT\"}");
                                        webContainer.onWebEvent("{\"eventName\":\"LOGOUT\"}");
                                    }
                                });

                idleTimeOutDialog = timeoutDialBuilder.create();
            }
            HomeActivityWrapper.this.setIdleTimeOutDialog(idleTimeOutDialog);
        }

        void warnOnIdle() {
            KibanaEventTracker.getInstance().logIdleTimeoutWarning();
            scheduleIdleTimeoutTask();
            idleTimeOutWarningDialog.dismiss();
        }

        void logoutOnIdleTimeout(WebContainer webContainer) {
            KibanaEventTracker.getInstance().logIdleTimeout();
            idleTimeOutDialog.dismiss();
            setSessionLoggedOut(true);
            checkforTouchId24HoursRule();
            webContainer.sendToWeb("{\"eventName\":\"LOGOUT\"}");
            webContainer.onWebEvent("{\"eventName\":\"LOGOUT\"}");
        }

        /**
         * Seconds from config become milliseconds; a zero or negative value disables the timer.
         */
        private void setUpdatedDynaconData() {
            idleWarn = TimeUnit.SECONDS.toMillis(AppConfig.instance().getFeaturesConfig().getIdleTimeoutWarnBefore());
            idleTime = TimeUnit.SECONDS.toMillis(AppConfig.instance().getFeaturesConfig().getIdleTimeout());
        }

        public void cancelIdleTimeoutTask() {
            warned = false;
            idleTimeOutHandler.removeCallbacks(this);
        }

        public void dismissDialogs() {
            if (idleTimeOutWarningDialog.isShowing()) {
                ActivityHelper.dismissWithCheck(idleTimeOutWarningDialog);
            }
            if (idleTimeOutDialog.isShowing()) {
                ActivityHelper.dismissWithCheck(idleTimeOutDialog);
            }
        }

        /**
         * The first run (warned false) shows the warning if logged in and re-posts itself after
         * idleWarn. The second run closes the warning and, if logged in, clears both timers and
         * shows the timeout dialog. Non-positive durations cancel instead. Example: idle 600 s and
         * warn 60 s give a warning at 540 s of inactivity and the timeout dialog at 600 s.
         */
        @Override
        public void run() {
            if (idleWarn <= 0 || idleTime <= 0) {
                cancelIdleTimeoutTask();
                return;
            }
            if (!warned) {
                warned = true;

                // The session reminder is closed so that it never shows together with the idle
                // warning.
                sessionTimeMonitorTask.dismissDialog();
                if (!idleTimeOutWarningDialog.isShowing()) {
                    if (isLoggedIn) {
                        ActivityHelper.showWithCheck(idleTimeOutWarningDialog);
                        ActivityHelper.setDiaButtoncolor(HomeActivityWrapper.this, idleTimeOutWarningDialog, R.color.nj_dilaog_positive_color);
                    }
                }
                idleTimeOutHandler.postDelayed(this, idleWarn);
            } else {
                warned = false;
                if (idleTimeOutWarningDialog.isShowing()) {
                    ActivityHelper.dismissWithCheck(idleTimeOutWarningDialog);
                }

                if (!idleTimeOutDialog.isShowing()) {
                    if (isLoggedIn) {
                        cancelIdleSessionDialogs();

                        ActivityHelper.showWithCheck(idleTimeOutDialog);
                        ActivityHelper.setDiaButtoncolor(HomeActivityWrapper.this, idleTimeOutDialog, R.color.nj_dilaog_positive_color);
                    }
                }

            }


        }

        /**
         * Reloads the durations, cancels any pending run, and posts a new one after idleTime minus
         * idleWarn, for example 600 000 − 60 000 = 540 000 ms. Nothing is posted while logged out
         * or when either duration is not positive.
         */
        public void scheduleIdleTimeoutTask() {
            setUpdatedDynaconData();
            cancelIdleTimeoutTask();
            if (idleWarn > 0 && idleTime > 0) {
                if (isLoggedIn) {
                    idleTimeOutHandler.postDelayed(this, idleTime - idleWarn);
                }
            }
        }


        public boolean isLoggedIn() {
            return isLoggedIn;
        }

        public void setLoggedIn(boolean isLoggedIn) {
            this.isLoggedIn = isLoggedIn;
        }
    }

    /**
     * Periodic reminder of time since login. Every sessionTime milliseconds, while logged in and
     * outside the idle warning phase, a dialog shows the elapsed hours and minutes and the current
     * clock time; then the next reminder is posted.
     */
    public class SessionTimeMonitorTask implements Runnable {
        private long sessionTime;
        /**
         * Running total shown in the dialog. It grows by sessionTime before each post, so it
         * already holds the elapsed time when the run fires. Example: a sessionTime of 1 800 000
         * shows "0 h 30 m" first and "1 h 0 m" at 3 600 000.
         */
        private int SESSION_TIME_IN_MILLISEC = 0;
        private Handler handlerForAppSession = new Handler();
        private HomeActivity homeActivity;
        /**
         * Set by cancelSessionMonitorTask so that a run which still fires returns without showing
         * anything; cleared again on each reschedule.
         */
        private boolean killMe = false;
        private AlertDialog sessionMonitorDialog;

        public SessionTimeMonitorTask(HomeActivity homeActivity) {
            this.homeActivity = homeActivity;
            sessionMonitorDialog = new AlertDialog.Builder(homeActivity, R.style.Theme_AppCompat_Light_Dialog)
                    .setPositiveButton(LocaleHelper.getString(homeActivity, R.string.env_btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            KibanaEventTracker.getInstance().logSessionTimeout();
                            di.dismiss();
                        }
                    }).create();
        }

        void dismissSessionDialog() {
            KibanaEventTracker.getInstance().logSessionTimeout();
            sessionMonitorDialog.dismiss();
        }

        /**
         * When sessionTime is not positive nothing is posted, which ends the cycle.
         */
        private void rescheduleSessionTimeout() {
            if (sessionTime <= 0) {
                return;
            }
            sessionTimeMonitorTask.startSessionTimeoutTask();
            SESSION_TIME_IN_MILLISEC = (int) (SESSION_TIME_IN_MILLISEC + sessionTime);
            handlerForAppSession.postDelayed(this, sessionTime);
        }

        /**
         * removeCallbacksAndMessages(null) clears every pending callback and message on this
         * handler, not only this runnable.
         */
        public void cancelSessionMonitorTask() {
            sessionTimeMonitorTask.killSessionTimeoutTask();
            handlerForAppSession.removeCallbacks(this);
            handlerForAppSession.removeCallbacksAndMessages(null);
        }

        public void dismissDialog() {
            if (sessionMonitorDialog.isShowing()) {
                ActivityHelper.dismissWithCheck(sessionMonitorDialog);
            }
        }

        /**
         * Returning early here skips rescheduling, so the reminder cycle ends until
         * scheduleSessionTimeoutTask runs again on the next login.
         */
        @Override
        public void run() {
            if (killMe) {
                return;
            }
            if (idleTimeoutTask == null || idleTimeoutTask.warned || !idleTimeoutTask.isLoggedIn()) {
                return;
            }

            String msg = LocaleHelper.getString(homeActivity, R.string.session_time_info_text, new String[]{
                    TimeUnit.MILLISECONDS.toHours(SESSION_TIME_IN_MILLISEC) + " " + "h" + " " +
                            TimeUnit.MILLISECONDS.toMinutes(SESSION_TIME_IN_MILLISEC) % 60 + " " + "m", new SimpleDateFormat("HH:mm a").format(Calendar.getInstance().getTime())});
            sessionMonitorDialog.setMessage(msg);
            // In Epcot mode a new dialog is built on each run and replaces the classic dialog that
            // was just given the message.
            if (isEpcotEnabled()) {
                sessionMonitorDialog = (new EpcotAlertDialog.Builder(HomeActivityWrapper.this))
                        .message(msg)
                        .positiveButton(LocaleHelper.getString(homeActivity, R.string.env_btn_ok))
                        .setListener(() -> dismissSessionDialog())
                        .build().create();
            }
            if (!sessionMonitorDialog.isShowing()) {
                ActivityHelper.showWithCheck(sessionMonitorDialog);
                ActivityHelper.setDiaButtoncolor(HomeActivityWrapper.this, sessionMonitorDialog, R.color.nj_dilaog_positive_color);
            }
            rescheduleSessionTimeout();
        }

        /**
         * Resets the running total and starts the cycle from zero; the login listener calls this.
         */
        public void scheduleSessionTimeoutTask() {
            setUpdatedDynaconData();
            SESSION_TIME_IN_MILLISEC = 0;
            rescheduleSessionTimeout();
        }

        private void setUpdatedDynaconData() {
            sessionTime = TimeUnit.SECONDS.toMillis(AppConfig.instance().getFeaturesConfig().getSessionTimeout());
        }

        public void killSessionTimeoutTask() {
            killMe = true;
        }

        public void startSessionTimeoutTask() {
            killMe = false;
        }


    }

    /**
     * When device-id tracking to the tag manager is enabled and the web engine is initialized,
     * fetches the advertising ID on a new thread, since the Play services client may not be called
     * on the main thread. The ID is then sent to the page as TRACK_DEVICE_IDFA on the UI thread.
     */
    public class OnAppLaunchCCBEventReceiver extends BroadcastReceiver {
        private OnAppLaunchCCBEventReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().contentEquals("deviceIdEventAction")
                    && AppConfig.instance().getTrackerConfig() != null
                    && AppConfig.instance().getTrackerConfig().isEnableDeviceIdTrackingToGtm()) {
                if (BetdroidApplication.instance().isWebEngineInitialized()) {

                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                final AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(BetdroidApplication.instance());
                                Map<String, Object> params = new HashMap<>();
                                String deviceId = idInfo.getId();
                                params.put("device_idfa", deviceId);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webContainer.sendToWeb(CCBConstants.getFormattedCCBJson("TRACK_DEVICE_IDFA", params));
                                    }
                                });
                                // Marked as sent right after posting, before the UI thread has
                                // delivered the message.
                                BetdroidApplication.instance().setDeviceIdSentToWeb(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                }
            }
        }
    }

    /**
     * Forwards the open_login_page message carried by a touch_id_failed broadcast to the page
     * unchanged.
     */
    public class OpenLoginPageReciever extends BroadcastReceiver {
        private OpenLoginPageReciever() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                Logger.i(Logger.Type.TouchId, "Broadcast received: " + action);
                if (action.equals("touch_id_failed")) {
                    String openLoginPageCcb = intent.getExtras().getString("open_login_page");
                    Logger.i(Logger.Type.TouchId, "Open_login_page_CCB-- " + openLoginPageCcb);
                    webContainer.sendToWeb(openLoginPageCcb);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the page's file-chooser callback in mUploadMessages, then opens the camera directly
     * in the stadium state or the camera/files sheet otherwise. Returns true in every case,
     * including after an exception.
     */
    public class FileChooserHandler implements WebContainer.FileChooserCallback {
        private FileChooserHandler() {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean handleFileChooser(ValueCallback<Uri[]>
                                                 filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger.i(Logger.Type.HomeActivityWrapper, "handleFileChooser");
            try {
                mUploadMessages = filePathCallback;

                if (SingleInitConfig.instance().checkCurrentStateIsStadium(HomeActivityWrapper.this)) {
                    openCamera();
                    Logger.i(Logger.Type.HomeActivityWrapper, "handleFileChooser is Nevada ");
                } else {
                    openImageChooser();
                    Logger.i(Logger.Type.HomeActivityWrapper, "handleFileChooser is Not Nevada ");
                }
            } catch (Exception e) {
                Logger.i(Logger.Type.HomeActivityWrapper, "handleFileChooser exception " + e.getCause().getStackTrace());
            }

            return true;
        }
    }

}
