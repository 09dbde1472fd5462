/*
 * Hosts the main home screen. A splash view shows while start-up runs; then the lobby view is
 * revealed, and initializeUI wires the bottom navigation, expanded navigation panel, carousel,
 * slider game, free-bet and in-app notification managers together. Lifecycle callbacks pass pause
 * and resume to those collaborators only while the lobby is visible. onShowContent replays pending
 * intent extras through checkIntentArguments, which removes each extra it handles so a later
 * resume does not act on it again. Login, logout, config, region, video and fragment-change
 * callbacks update the same components, and a shake listener registered in onCreate can send
 * device details until hideSplashScreen removes it.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import stateswitch.StateSwitchStore;
import webcontainer.WebContainer;

import com.bumptech.glide.Glide;
import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.HockeyAppProxy;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.carousel.CarouselController;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.data.BwinContentProviderService;
import com.dalmenia.betdroid_lib.data.BwinProvider;
import com.dalmenia.betdroid_lib.deeplinking.navigation.NavigationAction;
import com.dalmenia.betdroid_lib.deeplinking.navigation.NavigationActions;
import com.dalmenia.betdroid_lib.eventbus.VideoEvent;
import com.dalmenia.betdroid_lib.eventbus.VideoEventListener;
import com.dalmenia.betdroid_lib.freebet.FreeBetUIManager;
import com.dalmenia.betdroid_lib.initialize.loadtask.PeriodicalUpdateTaskHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.PostLoginPosDataObtainListener;
import com.dalmenia.betdroid_lib.initialize.loadtask.RegionListener;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.pos.PosData;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.rtc.RealTimeCommunication;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.slidergame.SliderEventListenerImpl;
import com.dalmenia.betdroid_lib.slidergame.SliderGameAvailabilityImpl;
import com.dalmenia.betdroid_lib.slidergame.SliderPromotion;
import com.dalmenia.betdroid_lib.slidergame.SliderScrollListener;
import com.dalmenia.betdroid_lib.tracking.FabricLogger;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.HomeFragmentManager;
import com.dalmenia.betdroid_lib.ui.InAppNotification;
import com.dalmenia.betdroid_lib.ui.InAppNotificationManager;
import com.dalmenia.betdroid_lib.ui.PreloadManager;
import com.dalmenia.betdroid_lib.ui.ViewCache;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.dialog.Dialogs;
import com.dalmenia.betdroid_lib.ui.fragment.ConfirmDialogFragment;
import com.dalmenia.betdroid_lib.ui.fragment.InfoDialogFragment;
import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.ui.fragment.SplashFragment;
import com.dalmenia.betdroid_lib.ui.fragment.TouchIdAutoClearDialogFragment;
import com.dalmenia.betdroid_lib.ui.fragment.TutorialFragment;
import com.dalmenia.betdroid_lib.ui.lobby.ExpandedNavigationPanel;
import com.dalmenia.betdroid_lib.ui.navigation.BNBController;
import com.dalmenia.betdroid_lib.ui.navigation.ENPController;
import com.dalmenia.betdroid_lib.ui.navigation.ListViewCallbackDispatcher;
import com.dalmenia.betdroid_lib.ui.view.BottomNavigationLayout;
import com.dalmenia.betdroid_lib.ui.view.FavouritesPopup;
import com.dalmenia.betdroid_lib.ui.view.InAppNotificationTarget;
import com.dalmenia.betdroid_lib.ui.view.gameresult.GameResultView;
import com.dalmenia.betdroid_lib.util.BackgorundMailApi;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.PermissionsController;
import com.dalmenia.betdroid_lib.util.ShakeDetector;
import com.dalmenia.betdroid_lib.util.SmartTutorial;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.util.ViewServer;
import com.dalmenia.betdroid_lib.wrapper_handler.InterceptorLoginHandler;
import com.dalmenia.betdroid_lib.wrapper_handler.SensitivePageHandler;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.dalmenia.slidergamelib.SliderGameDisplayable;
import com.dalmenia.slidergamelib.SliderGameManager;
import com.dalmenia.slidergamelib.SliderGameView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for splash closing, config and region updates, in-app notification requests and state,
 * video events, carousel edit mode, post-login POS data and popup dismissal; each of these
 * callbacks is implemented further down in this class.
 */
public class HomeActivity extends AbstractActivityWithAppMenu implements SplashFragment.SplashCallbackListener,
        AppConfig.ConfigListener,
        RegionListener,
        InAppNotificationTarget,
        InAppNotificationManager.NotificationStateListener,
        VideoEventListener,
        CarouselController.Listener,
        PostLoginPosDataObtainListener,
        PopupWindow.OnDismissListener {

    /**
     * Intent extra keys shared with other screens. Those handled by checkIntentArguments,
     * performNavigationAction and showWrongUrlSchemaDialog are removed from the intent once used,
     * so a later resume does not act on them twice.
     */
    public static final String POST_LOGIN_PORTAL_ACTION = "post_login_portal_action";
    public static final String NAVIGATION_ACTION_EXTRA = "navigation_action_extra";

    public static final String KEY_BETRESULT_PAYLOAD = "betresult_payload_key";

    public static final String POST_LOGIN_CLEAR_APP_FRAGMENTS = "post_login_clear_app_fragments";
    public static final String POST_LOGIN_FRAGMENT = "post_login_fragment";
    public static final String POST_LOGIN_DEPOSIT_DEEPLINK = "post_login_deposit_deeplink";
    public static final String POST_LOGIN_FRAGMENT_ARGUMENTS = "post_login_fragment_arguments";
    public static final String POST_LOGIN_CASINO_GAME = "post_login_casino_game";

    public static final String REQUIRED_FRAGMENT = "required_fragment";
    public static final String REQUIRED_FRAGMENT_ARGUMENTS = "required_fragment_arguments";
    public static final String KEY_LIVE_ALERT_PAYLOAD = "live_alert_payload_key";
    public static final String CLOSE_SLIDER_GAME = "close_slider_game";
    public static final String POST_LOGIN_SLIDER_GAME = "post_login_slider_game";
    public static final String CLOSE_LSM = "close_left_side_menu";
    public static final String REQUIERED_SLIDERGAME_TYPE = "required_slidergame_type";
    public static final int REQUIERED_SLIDERGAME_TYPE_DEFAULT = -1;
    public static final int REQUIERED_SLIDERGAME_TYPE_NONE = -2;
    public static final String POST_LOGIN_INTERNAL_BROWSER = "post_login_internal_browser";
    //Flag to check if user logged into different account from deep link
    public static final String DIFFERENT_CUSTOMER_LOGIN = "different_customer_login";
    public static final String KEY_OTHER_LEVEL_URL = "other_level_url_key";
    public static final String KEY_FREE_BET_PAYLOAD = "free_bet_payload_key";
    public static final String SLIDERGAME_REQUIRE_LOGIN = "slidergame_require_login";
    private static final String TAG = "Vid";
    public static final String SESSION_LOSS_ON_IN_APP_BROWSER = "session_loss_on_in_app_browser";
    public static final String WRONG_ULR_SCHEMA = "wrong_url_schema";
    public static final String FINGERPRINT_LOGIN = "fingerprint_login";
    /**
     * These are static, so one sensor manager, detector and accelerometer are shared by every
     * HomeActivity instance. onCreate overwrites them, and hideSplashScreen or the shake handler
     * unregisters the detector and sets it to null.
     */
    private static SensorManager mSensorManager;
    private static ShakeDetector mShakeDetector;
    private static Sensor mAccelerometer;

    /**
     * Must hold a HomeActivityWrapper before showHomeContent runs, because that method casts it to
     * pass into initializeUI.
     */
    public Activity homeActivityWrapper;
    /**
     * Unregistered in onDestroy together with the two receivers that onCreate creates.
     */
    public BroadcastReceiver loadLobbyUrlReceiver;

    private SliderEventListenerImpl sliderEventListener;
    private SliderPromotion mSliderPromotion;
    private SliderScrollListener sliderScrollListener;
    private CarouselController mCarouselController;
    private FavouritesPopup mFavouritesPopup;
    private CarouselProvider mCarouselProvider;
    public HomeFragmentManager mHomeFManager;
    private FreeBetUIManager mFreeBetManager;
    private ListViewCallbackDispatcher mListViewCallbackDispatcher;
    private BNBController mBNBController;
    private ENPController mENPController;
    private BottomNavigationLayout mBottomNavLayout;
    private ExpandedNavigationPanel mExpandedNavLayout;
    private PreloadManager mPreloadManager;
    public OrientationEventListener mOrientationListener;
    private SliderGameView mSliderGameView;
    /**
     * Lobby root. Its visibility is what isContentVisible checks before lifecycle steps that touch
     * lobby components.
     */
    private ViewGroup mLobbyView;
    private ViewGroup mSplashView;
    /**
     * Becomes true on the first onRegionDefined call, whether or not the lobby was visible then.
     */
    private boolean isRegionDefined;
    private View mContentLockedView;
    private InAppNotificationManager mInAppNotificationUiManager;
    private PermissionsController mPermissionsController;

    /**
     * Notified after this activity's own tag handling in onAttachFragment and onDetachFragment.
     * Because this is an ArrayList, a listener added twice is notified twice.
     */
    private List<FragmentsChangeListener> mFragmentChangeListeners = new ArrayList<>();

    private boolean isFromLogin = false;
    private TouchIdAutoClearDialogFragment touchIdAutoClearDialogFragment;
    public boolean isSessionLoggedOut = false;

    /**
     * Set by hideSplashScreen when it runs before initializeUI has found the splash view;
     * initializeUI then hides the splash and clears the flag.
     */
    public boolean hideSplash;
    /**
     * Guards sendLaunchTime so the launch time is reported at most once per activity instance.
     */
    private boolean isAppLaunchTimeCal;


    private boolean postLoginReceivedAlready = false;

    /**
     * Consumes the in-app-browser session-loss extra and also drops FINGERPRINT_LOGIN, leaving the
     * fingerprint prompt to the session-lost dialog's dismiss handling. Returning true makes
     * checkIntentArguments stop before any other extra is processed.
     */
    private boolean checkSessionLostFlags(Intent intent) {
        if (intent.hasExtra(HomeActivity.SESSION_LOSS_ON_IN_APP_BROWSER)) {
            sessionLostOnInAppBrowser();
            intent.removeExtra(HomeActivity.SESSION_LOSS_ON_IN_APP_BROWSER);
            intent.removeExtra(FINGERPRINT_LOGIN);
            return true;
        }
        return false;
    }

    /**
     * Shows the session-lost dialog. When it is dismissed, the fingerprint prompt is offered only
     * for the variant without auto-login, and only if AutoLoginHelper asks for it; then
     * checkIntentArguments runs again. checkSessionLostFlags already removed its extra, so that
     * second pass goes on to the navigation, login and fragment extras that the first pass
     * skipped.
     */
    private void displaySessionLostMessage(final Dialogs dialogType) {

        InfoDialogFragment.OnDismissInfoListener listener = new InfoDialogFragment.OnDismissInfoListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (dialogType != Dialogs.SESSION_LOST_WITH_AUTO_LOGIN) {
                    if (AutoLoginHelper.getInstance().needUseFingerprintLogin()) {
                        AutoLoginHelper.getInstance().showFingerprintDialogFragment(HomeActivity.this);
                    }
                }
                checkIntentArguments();
            }
        };
        mHomeFManager.showDialogFragment(dialogType, listener);
    }

    /**
     * OrientationEventListener fires many times as the device angle changes. The application-wide
     * orientation mode is therefore compared first, and slider visibility is touched only on a
     * real switch. Example: after a landscape callback, two portrait callbacks in a row update the
     * slider once. Portrait makes the slider visible unless the page marks the slider game
     * sensitive; landscape always hides it.
     */
    private void handleSliderOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getBetdroidApplication().getOrientationMode() != Configuration.ORIENTATION_PORTRAIT) {
                getBetdroidApplication().setOrientationMode(Configuration.ORIENTATION_PORTRAIT);
                handleSliderVisibility(!SensitivePageHandler.getInstance().isSliderGameSensitive());
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getBetdroidApplication().getOrientationMode() != Configuration.ORIENTATION_LANDSCAPE) {
                getBetdroidApplication().setOrientationMode(Configuration.ORIENTATION_LANDSCAPE);
                handleSliderVisibility(false);
            }
        }
    }

    private void initSliderOrientationConfig() {
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor angle passed in is ignored; what is forwarded is the orientation
                // constant from the current resource configuration.
                int ohio = getResources().getConfiguration().orientation;
                // current orientation of the device
                handleOrientationChange(HomeActivity.this, ohio);
            }
        };
        // If enable throws IllegalStateException, the listener is disabled and enabled once more;
        // any other exception is only printed. On devices that cannot detect orientation the
        // listener stays disabled, so the slider does not react to rotation.
        if (mOrientationListener.canDetectOrientation()) {
            try {
                mOrientationListener.enable();
            } catch (IllegalStateException e) {
                mOrientationListener.disable();
                mOrientationListener.enable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mOrientationListener.disable();
        }

    }


    /**
     * Starts the animated splash activity for a result and suppresses the transition animation; a
     * RESULT_OK reply finishes this activity too. Registering here works because it is reached
     * from onCreate: AndroidX throws if registerForActivityResult is called once the activity is
     * already started.
     */
    private void launchLottieSplash() {
        Intent splashIntent = new Intent(this, LottieSplashActivity.class);
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult activityResult) {

                        Log.e("Result", "Received");
                        if (activityResult.getResultCode() == RESULT_OK) {
                            finish();
                        }

                    }
                }).launch(splashIntent);

        overridePendingTransition(0, 0);

    }

    /**
     * When the campaignId extra is present and not empty, stores it on the application and reports
     * a notification click. Called for the launch intent and again for each new intent.
     */
    private void sendNotificationClickEvent(Intent intent) {

        if (intent == null) return;

        String campaignId = intent.getStringExtra("campaignId");
        if (!StringHelper.isEmptyString(campaignId)) {
            BetdroidApplication.instance().setCampaignId(campaignId);

            TrackerHandler.getInstance().sendNotificationClickEvent(campaignId);
        }
    }

    /**
     * Builds the lobby UI, makes it visible and re-enables the sliding menu that onCreate disabled
     * while the splash was waiting. onShowContent runs here only when isActive reports true;
     * otherwise onResume calls it once the lobby is visible.
     */
    private void showHomeContent() {

        initializeUI((HomeActivityWrapper) homeActivityWrapper);
        mLobbyView.setVisibility(View.VISIBLE);


        mHomeFManager.updateContentFragmentContainer();
        updateSlidingMenuState(true);

        if (isActive()) {
            onShowContent();
        }
    }

    /**
     * When the slider game is available, pushes the supported game types for the current country
     * and the default type from config to SliderGameManager. Otherwise it closes any open slider
     * game and recomputes its visibility.
     */
    private void updateSliderGameConfig(AppConfig config) {
        if (new SliderGameAvailabilityImpl().isAvailable()) {
            String countryId = BetdroidApplication.instance().getCountryID();
            int defaultGameType = config.getSliderGameConfig().getDefaultGameType();
            SliderGameManager.updateGameTypes(config.getSliderGameConfig().getSupportedGameTypes(countryId),
                    defaultGameType);
        } else {
            closeSliderGame();
            updateSliderVisibility();
        }
    }

    /**
     * Stops background geolocation polling only when the isEnableVelveTec preference is on, the
     * interceptor reports a logged-in user and a location manager exists. Any exception is
     * swallowed, so onStop always completes.
     */
    public void RemoveGeoQueueCalls() {
        try {
            if (Prefs.isEnableVelveTec(BetdroidApplication.instance()) && InterceptorLoginHandler.isLoggedIn && BetdroidApplication.instance().getGeoLocationManager() != null) {
                BetdroidApplication.instance().getGeoLocationManager().stopBackgroundPolling(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Processes launch extras in a fixed order: close slider, session loss (which ends the pass),
     * navigation action, different-customer login, fingerprint login, close side menu, then
     * application fragments from the intent. This runs on every onShowContent and after
     * session-lost dialogs, which is why each handled extra is removed.
     */
    public void checkIntentArguments() {
        Intent intent = getIntent();

        if (intent.hasExtra(CLOSE_SLIDER_GAME)) {
            // The slider is closed only when the flag is true, but the extra is removed either
            // way.
            if (intent.getExtras().getBoolean(CLOSE_SLIDER_GAME))
                closeSliderGame();
            intent.removeExtra(CLOSE_SLIDER_GAME);
        }

        if (checkSessionLostFlags(intent)) {
            return;
        }
        performNavigationAction();

        // The extra's value is the username that the login screen is pre-filled with.
        final String differentCustomer = intent.getStringExtra(DIFFERENT_CUSTOMER_LOGIN);
        if (differentCustomer != null) {
            intent.removeExtra(DIFFERENT_CUSTOMER_LOGIN);

            final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.string_empty),
                    getString(R.string.string_empty), getString(R.string.string_empty),
                    getString(R.string.login_cancel_button_text),
                    ContextCompat.getColor(this, R.color.brand_color), ConfirmDialogFragment.ActionType.LOGIN);
            // Confirming first logs out the current account, if there is one, and then opens login
            // for the deep-linked user.
            dialog.setAtionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissAllowingStateLoss();
                    if (HomeActivity.this.isLoggedIn()) {
                        Authorize.instance().logout(HomeActivity.this, true);
                    }
                    openLoginForDifferentCustomerFromDeepLink(differentCustomer);
                }
            });

            // On any dismissal, including the one after confirming, auto-login and fingerprint are
            // allowed again and background fingerprint is marked as started.
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AutoLoginHelper.getInstance().setIgnoreAutologinAndFingerprint(false);
                    AutoLoginHelper.getInstance().setBackgroundFingerprintStarted(true);
                }
            });

            mHomeFManager.showDialogFragment(dialog);
        }

        if (intent.hasExtra(FINGERPRINT_LOGIN)) {
            intent.removeExtra(FINGERPRINT_LOGIN);

            // If a session-lost dialog is already on screen, its own dismiss listener decides
            // about the fingerprint prompt, so no prompt is shown here.
            boolean isSessionLostDialogAlreadyDisplayed = false;
            Fragment currentDialogFragmentDialogFragment = getCurrentDialogFragment();

            if (currentDialogFragmentDialogFragment instanceof InfoDialogFragment) {
                Dialogs dialogType = ((InfoDialogFragment) currentDialogFragmentDialogFragment).getType();
                isSessionLostDialogAlreadyDisplayed = dialogType == Dialogs.SESSION_LOST_WITH_AUTO_LOGIN || dialogType == Dialogs.SESSION_LOST_WITHOUT_AUTO_LOGIN;
            }

            if (!isSessionLostDialogAlreadyDisplayed) {
                AutoLoginHelper.getInstance().showFingerprintDialogFragment(this);
            }
        }

        // The extra is removed only when the menu was open and got closed; otherwise it stays and
        // is checked again on the next pass.
        if (intent.hasExtra(CLOSE_LSM)) {
            if (isMenuShowing()) {
                toggleAppMenu(false);
                intent.removeExtra(CLOSE_LSM);
            }
        }

        performApplicationFragmentAction();
    }

    /**
     * Returns an empty, non-drawing frame whose bottom padding equals the bottom navigation's
     * reserved height. Used as a list footer, it lets the last rows scroll clear of that bar.
     * Example: a reserved height of 56 px gives a transparent 56 px footer.
     */
    public ViewGroup getListViewFooterContainer() {
        final FrameLayout container = new com.dalmenia.betdroid_lib.ui.compat.FrameLayout(this);
        container.setPadding(0, 0, 0, mBottomNavLayout.getReservedHeight());
        container.setWillNotDraw(true);
        return container;
    }

    /**
     * Tries handlers in priority order and stops at the first that takes the press: locked UI, a
     * running preload, the open side menu, tutorials, a tutorial dialog, then the fragment
     * manager. Returns true only when HomeFragmentManager says the activity itself should handle
     * back, which lets onBackPressed fall through to the system default.
     */
    public boolean handleBackPressed() {

        if (ActivityHelper.isLockedUI()) {
            // UI is locked, back press is ignored
        } else if (mPreloadManager.stopPreloadTask()) {
            // a running preload was stopped
        } else if (isMenuShowing()) {
            //toggle left side menu if it is visible on 'back/close' pressing
            toggleAppMenu(true);
        } else if (SmartTutorial.hideVideoTutorial(this) || SmartTutorial.hide(this)) {
            // a tutorial was hidden
        } else {
            final Fragment dialog = getCurrentDialogFragment();
            if (dialog instanceof TutorialFragment) {
                // the tutorial consumed the back press
                if (((TutorialFragment) dialog).onBackPressed()) {
                    return false;
                }
            }
            return mHomeFManager.onActivityBackPressed();
        }
        return false;
    }

    /**
     * After the shared login handling, refreshes free bets and starts asynchronous reloads of the
     * top-sports carousel and quick links. It then recomputes slider visibility and tells the
     * slider game and the slider promotion that a user logged in.
     */
    @Override
    public void handleLoginMessage() {
        super.handleLoginMessage();

        mFreeBetManager.onLogin();

        InitializeManager.getInstance().updateCarouselTopSportsAsync();
        InitializeManager.getInstance().updateQuickLinksAsync();

        updateSliderVisibility();
        sliderEventListener.onLoggedIn();
        mSliderPromotion.onLoggedIn();
        Logger.i(Logger.Type.Login, "handleLoginMessage: LoginSuccess");
    }

    @Override
    public void handleLogoutMessage() {
        super.handleLogoutMessage();
        // Removing the post-login page extra keeps a later resume from opening that page after
        // logout.
        getIntent().removeExtra("intent.extra.key.show_postlogin_page");
        mFreeBetManager.onLogout();

        // Clears login-bound fragments before the carousel and quick links reload and the slider
        // game closes.
        handleLogoutForFragments();

        InitializeManager.getInstance().updateCarouselTopSportsAsync();
        InitializeManager.getInstance().updateQuickLinksAsync();

        closeSliderGame();

        updateSliderVisibility();
        updateApplicationMenu();
    }

    /**
     * If initializeUI has not yet found the splash view, only the hideSplash flag is set and
     * initializeUI hides the splash later; the launch time is sent only when an actual splash view
     * was hidden. The status bar colours and removal of the shake detector apply in both cases, so
     * the shake gesture stops once the splash phase ends.
     */
    public void hideSplashScreen() {

        if (mSplashView != null) {
            mSplashView.setVisibility(View.GONE);
            if (LottieSplashActivity.instance != null) {
                LottieSplashActivity.instance.finish();
            }
            sendLaunchTime();

        } else {
            hideSplash = true;

        }

        // The preference values go through Color.parseColor, which throws IllegalArgumentException
        // for a string it cannot parse.
        ActivityHelper.setStatusBarColor(this, Color.parseColor(Prefs.getStatusTopColor(this)), Color.parseColor(Prefs.getStatusBottomColor(this)));
        if (mSensorManager != null) {
            if (mShakeDetector != null) {
                mSensorManager.unregisterListener(mShakeDetector);
                mShakeDetector = null;
            }
        }


    }


    @Override
    public void initializeUI(HomeActivityWrapper homeActivityWrapper) {
        super.initializeUI(homeActivityWrapper);

        //logo/splash screen
        mSplashView = (ViewGroup) findViewById(R.id.layout_splash);

        //main container
        mLobbyView = (ViewGroup) findViewById(R.id.home_activity_root); //tab view pager & bottom navigation
        if (mLobbyView != null) {
            mExpandedNavLayout = (ExpandedNavigationPanel) mLobbyView.findViewById(R.id.exp_nav_panel);
        }
        mBottomNavLayout = (BottomNavigationLayout) getRootViewGroup().findViewById(R.id.bottom_nav_container);
        mFavouritesPopup = new FavouritesPopup(this);
        mCarouselProvider = CarouselProvider.instance();

        mHomeFManager = new HomeFragmentManager(homeActivityWrapper, mLobbyView);
        mListViewCallbackDispatcher = new ListViewCallbackDispatcher();

        mCarouselController = new CarouselController(mLobbyView);
        mENPController = new ENPController(mExpandedNavLayout);
        // createBottomController is public, so a subclass can supply its own bottom bar controller
        // at this point.
        mBNBController = createBottomController();

        mCarouselController.addEditModeListener(this);
        mENPController.setStateChangeListener(mCarouselController);
        mENPController.addContentListener(ENPController.Mode.BREADCRUMB, mHomeFManager);
        mENPController.addContentListener(ENPController.Mode.MENU, getBetdroidApplication().getCasinoController());

        mCarouselProvider.registerOnChangeListener(mBNBController);
        mListViewCallbackDispatcher.addOnScrollDirectionListener(mBNBController);
        mListViewCallbackDispatcher.addOnScrollListener(mBNBController);

        mPreloadManager = new PreloadManager(this);
        mPermissionsController = new PermissionsController(this);

        // initSliderGame receives the view, an availability check, the event listener and the
        // brand's slider support flag.
        mSliderGameView = (SliderGameView) findViewById(R.id.slider_game_view);
        sliderEventListener = new SliderEventListenerImpl(this);
        initSliderGame(mSliderGameView, new SliderGameAvailabilityImpl(), sliderEventListener, BetdroidApplication.instance().getBrandConfig().isSupportSliderGames());

        sliderScrollListener = new SliderScrollListener();
        addSliderScrollListener(sliderScrollListener);

        mFreeBetManager = new FreeBetUIManager(this);

        mInAppNotificationUiManager = new InAppNotificationManager(this);

        getResources().getInteger(R.integer.lock_view_alpha);
        mContentLockedView = mLobbyView.findViewById(R.id.content_lock_view);
        mContentLockedView.setOnClickListener(mCarouselController);

        // Tells a pending auto-login trigger, if there is one, that the home screen now exists.
        if (getBetdroidApplication().getAutoLoginTrigger() != null) {
            getBetdroidApplication().getAutoLoginTrigger().notifyHomeActivityCreated(this);
        }

        // Applies a hide request that arrived before the splash view was found.
        if (mSplashView.getVisibility() != View.GONE && hideSplash) {
            mSplashView.setVisibility(View.GONE);
            hideSplash = false;
        }


        LinearLayout view1 = mSplashView.findViewById(R.id.splashscreen_view_1);
        progressBar1 = (ProgressBar) mSplashView.findViewById(R.id.progressBar1);
        // With isEpcotEnabled on, an animated GIF loaded through Glide replaces the progress bar,
        // and the splash background switches to its own colour resource.
        if (Prefs.isEpcotEnabled(this)) {
            AppCompatImageView gifImageView = mSplashView.findViewById(R.id.splash_gif_iv);
            if (gifImageView != null) {
                Glide.with(getApplicationContext())
                        .asGif()
                        .load(R.raw.epcot_loader)
                        .into(gifImageView);
            }
            gifImageView.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(View.GONE);

            view1.setBackgroundColor(ContextCompat.getColor(this, R.color.epcot_splash_bg_color));
        }
    }

    private ProgressBar progressBar1;

    private BroadcastReceiver mUrlLoadReceiver;


    private BroadcastReceiver mSSLError;

    /**
     * Shows or hides the splash view, then schedules a fallback that hides it after 20,000 ms (20
     * s) if it is still visible, so the splash cannot stay up indefinitely. When mSplashView is
     * null, no view changes and no timer is posted.
     */
    public void isSplashVisble(boolean isVisble) {

        if (isVisble || mSplashView == null) {
            if (mSplashView != null) {
                mSplashView.setVisibility(View.VISIBLE);
            }
        } else {
            mSplashView.setVisibility(View.GONE);
        }

        if (mSplashView != null) {
            mSplashView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Looks the splash view up again when the timer fires, rather than keeping a
                    // captured reference.
                    if (getSplashView(HomeActivity.this).getVisibility() == View.VISIBLE) {

                        getSplashView(HomeActivity.this).setVisibility(View.GONE);
                    }

                }
            }, 20000);
        }
    }


    @Override
    public void onAttachFragment(Fragment fragment) {

        super.onAttachFragment(fragment);

        String tag = fragment.getTag();
        if (tag != null) {
            switch (tag) {
                case "current_content_fragment":
                    mBNBController.onAttachContentFragment((NavigableFragment) fragment);
                    break;
                case "current_application_fragment":
                    mBNBController.onAttachApplicationFragment((NavigableFragment) fragment);
                    break;
                case "current_dialog_fragment":
                    if (getBetdroidApplication().getRTC() != null) {
                        getBetdroidApplication().getRTC().onShowDialog();
                    }
                    break;
            }
        }
        // Registered listeners hear about every attached fragment, tagged or not, after the
        // routing above.
        for (FragmentsChangeListener listener : mFragmentChangeListeners) {
            listener.onAttachFragment(fragment);
        }
    }


    @Override
    public void onBackPressed() {

        if (getHomeFManager() != null) {
            if (getHomeFManager().getCurrentVisibleFragment() != null) {
                if (getHomeFManager().getCurrentVisibleFragment().getInstance() instanceof LoginFragment) {
                    return;
                }
            }
        }

        if (!isContentVisible()) {
            super.onBackPressed();
            return;
        }

        if (isSliderGameOpened()) {
            closeSliderGame();
            return;
        }

        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onClick(null);
        }
        // exit edit mode on back pressing
        else if (mCarouselController.disableEditMode() == false
                && handleBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public void onCloseSplash() {

        Logger.i(Logger.Type.Initialization, "Splash HomeActivity.onCloseSplash   activity=" + this);
        getTaskHandler().post(new Runnable() {
            @Override
            public void run() {
                showHomeContentFor(HomeActivity.this);
            }
        });
    }

    @Override
    public void onCollapsedStateChanged(boolean collapsed) {
        super.onCollapsedStateChanged(collapsed);

        if (getBetdroidApplication().getRTC() != null) {
            getBetdroidApplication().getRTC().onCollapsedStateChanged(collapsed);
        }
    }

    /**
     * Sibling data, the version-specific web URL and the enable flag are applied on the caller's
     * thread. Carousel, menu, promotions and slider updates go through runOnUiThread, which runs
     * them at once on the UI thread or queues them otherwise, and are skipped while the lobby is
     * not visible.
     */
    @Override
    public void onConfigObtained(final AppConfig config) {

        if (config.getSiblingsConfig() != null) {
            config.getSiblingsConfig().applyParsedSiblingData();
        }
        ActivityHelper.setVersionSpecificWebUrl(this, config);
        ActivityHelper.setEnableApp(BetdroidApplication.instance().getApplicationContext(), config);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isContentVisible()) {

                    getCarouselProvider(HomeActivity.this).updateCarouselAndBottomItems();

                    updateApplicationMenu();

                    // Promotions content is disabled when the config turns the feature off; this
                    // code never re-enables it.
                    if (!config.getFeaturesConfig().isEnableMyPromotions()) {
                        mHomeFManager.disableContent(ContentDescriptionType.promotions);
                    }

                    applySliderGameConfig(HomeActivity.this, config);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the superclass restores no saved state,
        // so fragments are not brought back when the activity is recreated.
        super.onCreate(null);

        Log.e("UUID", "OnCreate called");

        WrapperAppsFlyerTracker.handleMainActivityOnCreate(getApplicationContext());
        TrackerHandler.getInstance().registerIntent(getIntent());
        sendNotificationClickEvent(getIntent());
        ViewServer.get(this).addWindow(this);

        mSliderPromotion = new SliderPromotion(this);

        // Logs the time from app start to the first page load. The first log uses fractional
        // seconds and the second whole seconds: 2,340 ms elapsed gives 2.34 and then 2. The first
        // log appears only while StateSwitchStore.webShown is still false.
        mUrlLoadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Logger.e(Logger.Type.Performancre, "webshown===" + StateSwitchStore.webShown);

                    if (!StateSwitchStore.webShown) {
                        Logger.e(Logger.Type.Performancre, "onPageFinished===" + Double.valueOf(System.currentTimeMillis() - StateSwitchStore.appStartTime) / 1000.0);

                    }

                    StateSwitchStore.webShown = true;
                    Logger.e(Logger.Type.Performancre, "2nd-check" + (System.currentTimeMillis() - StateSwitchStore.appStartTime) / 1000);

                    LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(mUrlLoadReceiver);

                } catch (Exception e) {

                }
            }
        };

        // Forwards the ssl_error extra of each matching local broadcast to FabricLogger; this
        // receiver stays registered until onDestroy.
        mSSLError = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                FabricLogger.logOnFabricSSLError("ssl_error", intent.getStringExtra("ssl_error"));

            }
        };

        // Both receivers go through LocalBroadcastManager. The URL-load receiver unregisters itself
        // after the first callback, so the first-page timing is logged only once per activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mUrlLoadReceiver, new IntentFilter("url_loaded_callback"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mSSLError, new IntentFilter("ssl_error"));

        try {
            initSliderOrientationConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }

        HockeyAppProxy.registerUpdateManager(this);

        if (Prefs.isLottieSplashAnimationEnabled(BetdroidApplication.instance())) {
            launchLottieSplash();
        } else {
            setContentView(R.layout.splash_logo);
        }


        // If the splash fragment is created, the lobby waits for onCloseSplash; otherwise it is
        // shown right away.
        if (SplashFragment.instantiate(this)) {
            // prior to waiting for splash close need to disable menu
            updateSlidingMenuState(false);
        } else {
            showHomeContent();
        }

        BetdroidApplication.instance().getEventBus().register(this);

        ViewCache.clearAll();

        try {
            // ShakeDetector initialization
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mAccelerometer = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            mShakeDetector = new ShakeDetector();
            // Each shake is handled on a new thread. Nothing is sent unless the shake-gesture
            // preference is on and the reported count is exactly 2; every other case only logs.
            mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

                @Override
                public void onShake(final int count) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (Prefs.isEnableShakeGestureUUID(HomeActivity.this)) {


                                if (count == 2) {

                                    Logger.e("UUID", "Shake enabled");

                                    String subject = "Device Details " + HomeActivity.this.getString(R.string.label_name);
                                    String ipAddress = SystemHelper.getLocalIpAddress(HomeActivity.this);
                                    String secureId = SystemHelper.getAndroidId(HomeActivity.this);
                                    String appId = HomeActivity.this.getPackageName();
                                    String versionCode = String.valueOf(ActivityHelper.versionCode(HomeActivity.this));
                                    String deviceModel = SystemHelper.getDeviceName();
                                    String appName = HomeActivity.this.getString(R.string.label_name);


                                    // Builds a JSON object by string concatenation, with the keys
                                    // ipAddress, secureId, pkgName, versionCode, deviceModel and
                                    // lable.
                                    String body = "{\"ipAddress\":\"" + ipAddress + "\",\"secureId\":\"" + secureId + "\",\"pkgName\":\"" +
                                            appId + "\"" + "," + "\"versionCode\":\"" + versionCode + "\"" + "," + "\"deviceModel\":\"" + deviceModel + "\"" +
                                            ",\"lable\":\"" + appName + "\"" + "}";


                                    // Both the sender and recipient preferences must be non-empty.
                                    // The recipient value is split on commas, so a value with
                                    // three entries becomes a three-element array, and the unsplit
                                    // string is passed as well. After sending, the shared detector
                                    // is unregistered and cleared, so it sends at most one report.
                                    if (!Prefs.getUUIDFromEmailAddress(HomeActivity.this).isEmpty() && !Prefs.getUUIDToEmailAddress(HomeActivity.this).isEmpty()) {

                                        String toMails = Prefs.getUUIDToEmailAddress(HomeActivity.this);
                                        String[] toToAddressArray = Prefs.getUUIDToEmailAddress(HomeActivity.this).split(",");
                                        String from = Prefs.getUUIDFromEmailAddress(HomeActivity.this);

                                        BackgorundMailApi backgorundMailApi = new BackgorundMailApi(HomeActivity.this, from, toToAddressArray, toMails, subject, body, null);
                                        backgorundMailApi.execute();


                                        if (getSensorManager() != null) {
                                            getSensorManager().unregisterListener(getShakeDetector());
                                            setShakeDetector(null);
                                        }
                                    } else {
                                        Logger.e("UUID", "Emails are empty");
                                    }

                                } else {

                                    Logger.e("UUID", "Shake disabled");

                                }


                            } else {
                                Logger.e("UUID", "Shake disabled");

                            }
                        }
                    }).start();
                }
            });
            if (mShakeDetector != null) {
                mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {

        try {
            BetdroidApplication.instance().getEventBus().unregister(this);
            super.onDestroy();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loadLobbyUrlReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mSSLError);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUrlLoadReceiver);
            if (mOrientationListener != null) {
                mOrientationListener.disable();
            }

            if (isContentVisible()) {
                mCarouselProvider.unregisterOnChangeListener(mBNBController);

                mListViewCallbackDispatcher.removeScrollDirectionListener(mBNBController);
                mListViewCallbackDispatcher.removeOnScrollListener(mBNBController);
            }
        } catch (Exception e) {

        }

    }

    public void onDetachFragment(Fragment fragment) {
        // Only the dialog tag has an action here: it reports a dialog dismissal to the real-time
        // component. All registered listeners are told afterwards.
        String tag = fragment.getTag();
        if (tag != null) {
            switch (tag) {
                case "current_content_fragment":
                    break;
                case "current_application_fragment":
                    break;
                case "current_dialog_fragment":
                    if (getBetdroidApplication().getRTC() != null) {
                        getBetdroidApplication().getRTC().onDismissDialog();
                    }
                    break;
            }
        }
        for (FragmentsChangeListener listener : mFragmentChangeListeners) {
            listener.onDetachFragment(fragment);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getBetdroidApplication().getRTC() != null) {
            getBetdroidApplication().getRTC().onDismissDialog();
        }
    }

    @Override
    public void onEditModeDisabled() {
        BwinAnimationUtils.toDisappearView(this, mContentLockedView);
        unlockRotate();
    }

    @Override
    public void onEditModeEnabled() {
        lockRotate();
        getAppMenu().setSlidingEnabled(false);
        BwinAnimationUtils.toAppearView(this, mContentLockedView);
    }

    @Override
    public void onEventMainThread(VideoEvent event) {
        if (event.getVideoEventType() == VideoEvent.Type.VIDEO_FULL_SCREEN_ON || event.getVideoEventType() == VideoEvent.Type.VIDEO_FULL_SCREEN_OFF) {
            if (event.getVideoEventType() == VideoEvent.Type.VIDEO_FULL_SCREEN_ON) {
                if (getBetdroidApplication().getRTC() != null) {
                    getBetdroidApplication().getRTC().videoFullScreenOn();
                }
                mInAppNotificationUiManager.setNotificationShowingEnabled(false);
            } else {
                if (getBetdroidApplication().getRTC() != null) {
                    getBetdroidApplication().getRTC().videoFullScreenOff();
                }
                mInAppNotificationUiManager.onCurrentFragmentChanged(mHomeFManager.getCurrentVisibleFragment());

            }
            updateSliderVisibility();

        }
    }

    /**
     * Leaves carousel edit mode on every page change. A fragment that does not implement
     * SliderGameDisplayable passes null to updateSliderVisibility, and on a page marked
     * slider-sensitive the visibility is left as it was.
     */
    public void onFragmentChanged(NavigableFragment fragment) {

        mCarouselController.disableEditMode();
        SliderGameDisplayable sliderGameDisplayable = null;

        if (fragment instanceof SliderGameDisplayable) {
            sliderGameDisplayable = (SliderGameDisplayable) fragment;
        }
        if (!SensitivePageHandler.getInstance().isSliderGameSensitive()) {
            updateSliderVisibility(sliderGameDisplayable);
        }
        mSliderPromotion.onFragmentChanged((Fragment) fragment);
        mInAppNotificationUiManager.onCurrentFragmentChanged(fragment);


        Tracker.handlePageChangedOnHomeActivity(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!isContentVisible()) {
            return super.onKeyUp(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // exit edit mode on menu key pressing
            if (mCarouselController.disableEditMode()) {
                return true;
            }

            if (getHomeFManager().onHardwareMenuButtonClick()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            setIntent(intent);
        }
        TrackerHandler.getInstance().registerIntent(intent);
        sendNotificationClickEvent(getIntent());
    }

    @Override
    public void onOpen() {
        super.onOpen();
        UiHelper.hideKeyboard(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.e("geocomplymanager", "onpasue");
        BetdroidApplication.instance().setAppisInBackground(true);

        AppHelper.getInstance().onPauseContentActivity();
        InitializeManager.getInstance().onActivityPause(this);

        AppConfig.instance().removeConfigListener(this);
        InitializeManager.getInstance().removeRegionListener(this);
        PeriodicalUpdateTaskHelper.getInstance().removePostLoginPosDataObtainListener(this);

        if (isContentVisible()) {
            if (mInAppNotificationUiManager != null) {
                mInAppNotificationUiManager.onActivityPause();
            }
            if (mInAppNotificationUiManager != null) {
                mInAppNotificationUiManager.removeStateListener(this);
            }
        }

        if (isContentVisible()
                && BetdroidApplication.instance().isValidSate()) {

            mHomeFManager.onPause();
            mBNBController.onPause();
            mPreloadManager.stopPreloadTask();
            mFreeBetManager.onActivityPause();
            mCarouselController.onPause();
            mSliderPromotion.onPause();

            mFavouritesPopup.onActivityPause();

        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        HockeyAppProxy.registerCrashManagerIfRequired(this);
    }


    @Override
    public void onRegionDefined() {


        if (isContentVisible()) {
            if (!isRegionDefined) {
                refresh();
            }

            mCarouselProvider.updateCarouselAndBottomItems();
            updateApplicationMenu();
        }
        isRegionDefined = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        if (mPermissionsController != null) {
            mPermissionsController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Only an online result with odds above 1.0 reaches the real-time component as a bet
     * selection; odds of exactly 1.0, or an offline result, do nothing. Both paths return false.
     */
    public final boolean onResultClick(final GameResultView resultView, final Result result) {
        BetdroidApplication betdroidApplication = getBetdroidApplication();

        if (result.isOnline() && result.getOdds() > 1.0) {
            if (betdroidApplication.getRTC() != null) {
                betdroidApplication.getRTC().onSelectBet(this, resultView);
            }
            return false;
        }

        return false;
    }

    /**
     * A disabled result is ignored. Otherwise the device vibrates for 350 ms, the real-time
     * component gets the long click, the result is stored as the application's last result, and
     * true reports the event as handled.
     */
    public final boolean onResultLongClick(final GameResultView resultView, final Result result) {
        if (!result.isEnabled()) {
            return false; // do nothing
        }

        BetdroidApplication betdroidApplication = getBetdroidApplication();
        SystemHelper.vibrate(betdroidApplication, 350);
        if (getBetdroidApplication().getRTC() != null) {
            betdroidApplication.getRTC().onLongClickBet(this, resultView);
        }

        betdroidApplication.setLastResult(result);

        return true; // signal that event was handled
    }

    @Override
    public void onResume() {

        if (!HomeActivityWrapper.isFromNativeStateSwitcher
        ) {
            AppHelper.getInstance().onResumeContentActivity(this);
        }
        super.onResume();

        if (HomeActivityWrapper.isFromNativeStateSwitcher
        ) {
            return;
        }

        // The config and region listeners and the POS data listener added here are removed again
        // in onPause.
        AppConfig.instance().addConfigListener(this);

        InitializeManager.getInstance().addRegionListener(this);
        InitializeManager.getInstance().onActivityResume(this);
        BetdroidApplication.instance().getEventBus().register(this);

        PeriodicalUpdateTaskHelper.getInstance().addPostLoginPosDataObtainListener(this);

        // The slider game library gets the current language on every resume.
        SliderGameManager.changeLocale(LocaleHelper.getCurrentLanguage());

        mSliderPromotion.onResume();

        // onShowContent runs here only when the lobby is already visible; otherwise
        // showHomeContent calls it after building the lobby.
        if (isContentVisible()) {
            onShowContent();
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Fragment resume is forwarded only once the lobby is visible.
        if (isContentVisible()) {
            mHomeFManager.onResumeFragments();
        }
    }

    /**
     * Re-reads intent extras, so a session-loss extra on the intent brings up the session-lost
     * dialog, then lets login-related fragments resume.
     */
    public void onSessionExpired() {
        checkIntentArguments();
        onResumeLoginRelatedFragments();
        return;

    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        if (getBetdroidApplication().getRTC() != null) {
            getBetdroidApplication().getRTC().onShowDialog();
        }
    }

    @Override
    public void onShowContent() {
        super.onShowContent();
        if (mInAppNotificationUiManager != null)
            mInAppNotificationUiManager.onActivityResume();
        if (mInAppNotificationUiManager != null)
            mInAppNotificationUiManager.addStateListener(this);

        if (BetdroidApplication.instance().isValidSate()) {
            Logger.i(Logger.Type.Notification, "onShowContent");

            mHomeFManager.onResume();
            mBNBController.onResume();
            mFreeBetManager.onActivityResume();
            mCarouselController.onResume();

            mFavouritesPopup.onActivityResume();

            if (getBetdroidApplication().getRTC() != null) {
                getBetdroidApplication().getRTC().onShowContent(this);
            }
            AutoLoginHelper.getInstance().onResumeHomeActivity(this);

            if (getBetdroidApplication().getCasinoController() != null) {
                getBetdroidApplication().getCasinoController().registerListener(
                        this.mHomeFManager);
            }

            // Intent extras are replayed each time content is shown, which is why every handler
            // removes the extra it acts on.
            checkIntentArguments();

            onResumeLoginRelatedFragments();

            Tracker.handleCurrentPageOnResume(this);
        }
    }

    public void onShowMoreOptionsPopup() {
        if (getBetdroidApplication().getRTC() != null) {
            getBetdroidApplication().getRTC().onShowMoreOptionsPopup();
        }
    }

    @Override
    public void onSliderPromotionFinish() {
        super.onSliderPromotionFinish();
        if (getBetdroidApplication().getRTC() != null) {
            getBetdroidApplication().getRTC().onSliderPromotionFinish();
        }
    }

    @Override
    public void onSliderPromotionStart() {
        super.onSliderPromotionStart();
        if (getBetdroidApplication().getRTC() != null) {
            getBetdroidApplication().getRTC().onSliderPromotionStart();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // AppHelper is told of start and stop here, and of resume and pause in onResume and
        // onPause.
        AppHelper.getInstance().onStartContentActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        AppHelper.getInstance().onStopContentActivity();
        Userdata userData = getBetdroidApplication().getUserData();
        if (isLoggedIn() && userData != null) {

            Tracker.handleSessionCloseBalance(userData.getBalance());

        }
        RemoveGeoQueueCalls();

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        mSliderPromotion.onUserInteraction();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isContentVisible()
                && BetdroidApplication.instance().isValidSate()
                && getBetdroidApplication().getRTC() != null) {
            getBetdroidApplication().getRTC().onWindowFocusChanged(this, hasFocus);
        }
    }

    /**
     * Builds arguments carrying the username and a flag marking a manual deep-link login, then
     * opens login sliding down through executeApplicationFragmentTask.
     */
    public void openLoginForDifferentCustomerFromDeepLink(final String username) {
        Fragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(LoginFragment.USERNAME_EXTRA, username);
        args.putBoolean(LoginFragment.DEEP_LINK_MANUAL_EXTRA, true);
        fragment.setArguments(args);

        mHomeFManager.executeApplicationFragmentTask(new Runnable() {
            @Override
            public void run() {
                mHomeFManager.openLogin(SlideDirection.DOWN, false, false, args);
            }
        });
    }

    /**
     * Deserialises the parcelable navigation action, performs it against this activity, then
     * removes the extra so it runs once.
     */
    public void performNavigationAction() {
        if (getIntent().hasExtra(NAVIGATION_ACTION_EXTRA)) {
            NavigationAction action = NavigationActions.deserialize(getIntent().getParcelableExtra(NAVIGATION_ACTION_EXTRA));
            action.perform(this);
            getIntent().removeExtra(NAVIGATION_ACTION_EXTRA);
        }
    }

    /**
     * Watches the provider's content URI and everything under it, with callbacks on the main
     * looper. Each change scans every row, and each row whose isDataMigrated value is above 0
     * sends a STOP action to BwinContentProviderService. From Android O (API 26) onward this uses
     * startForegroundService, since background apps there cannot start plain services.
     */
    public void registerContentResolverObserver() {

        if (BwinProvider.getInstance() != null) {
            getContentResolver().registerContentObserver(
                    BwinProvider.getInstance().CONTENT_URI,
                    true,
                    new ContentObserver(new Handler(Looper.getMainLooper())) {
                        @Override
                        public void onChange(boolean selfChange, Uri uri) {
                            super.onChange(selfChange, uri);
                            final String columnIsDataMigrated = "isDataMigrated";

                            // The query asks for all columns and all rows of the content URI.
                            Cursor cursor = getContentResolver().query(BwinProvider.getInstance().CONTENT_URI, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                //Now cursor is positioned at first row before first record
                                while (cursor.isAfterLast() == false) {

                                    int flag = cursor.getInt(cursor.getColumnIndex(columnIsDataMigrated));

                                    if (flag > 0) {

                                        Intent i = new Intent(HomeActivity.this,
                                                BwinContentProviderService.class);
                                        i.setAction("STOP");

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            HomeActivity.this.startForegroundService(i);
                                        } else {
                                            HomeActivity.this.startService(i);
                                        }
                                    }

                                    cursor.moveToNext();
                                }
                            }
                        }
                    });

        }

    }


    /**
     * Logs the timing markers, resets them to -1 and false, and marks the lobby as not loaded,
     * then logs them again so both states appear in the log. The WebContainer argument may be
     * null; then only the shared markers are reset.
     */
    public void resetFlags(WebContainer webContainer) {

        Logger.e(Logger.Type.Performancre, "Reset Flags Started");
        if (webContainer != null) {
            Logger.e(Logger.Type.Performancre, "WebContainer.isLobbyLoaded ===" + webContainer.isLobbyLoaded());
        }
        Logger.e(Logger.Type.Performancre, "AppTimeStats.applicationLaunch ===" + StateSwitchStore.appStartTime);
        Logger.e(Logger.Type.Performancre, "AppTimeStats.batchInit ===" + StateSwitchStore.batchStartTime);
        Logger.e(Logger.Type.Performancre, "AppTimeStats.loadUrlInMillis ===" + StateSwitchStore.loadStartTime);
        Logger.e(Logger.Type.Performancre, "AppTimeStats.isFirstDynaconCallDone ===" + StateSwitchStore.batchDoneLogged);

        if (webContainer != null) {
            webContainer.setLobbyLoaded(false);
        }

        StateSwitchStore.appStartTime = -1;
        StateSwitchStore.batchStartTime = -1;
        StateSwitchStore.loadStartTime = -1;
        StateSwitchStore.batchDoneLogged = false;

        Logger.e(Logger.Type.Performancre, "Reset Flags Ended");

        if (webContainer != null) {
            Logger.e(Logger.Type.Performancre, "WebContainer.isLobbyLoaded ===" + webContainer.isLobbyLoaded());
        }
        Logger.e(Logger.Type.Performancre, "AppTimeStats.applicationLaunch ===" + StateSwitchStore.appStartTime);
        Logger.e(Logger.Type.Performancre, "AppTimeStats.batchInit ===" + StateSwitchStore.batchStartTime);
        Logger.e(Logger.Type.Performancre, "AppTimeStats.loadUrlInMillis ===" + StateSwitchStore.loadStartTime);
        Logger.e(Logger.Type.Performancre, "AppTimeStats.isFirstDynaconCallDone ===" + StateSwitchStore.batchDoneLogged);
    }


    /**
     * Reports whole seconds since StateSwitchStore.appStartTime, truncated by integer division:
     * 4,750 ms elapsed gives 4. The guard is set before the report, so the report runs at most
     * once per instance, and any exception is swallowed.
     */
    public void sendLaunchTime() {

        try {
            if (isAppLaunchTimeCal) {
                return;
            }

            isAppLaunchTimeCal = true;

            long checkTime = System.currentTimeMillis();
            long launchTime = (checkTime - StateSwitchStore.appStartTime) / 1000;
            Log.e("Launch_time ", "Launch time " + launchTime);


            KibanaEventTracker.getInstance().logAppLaunchTimeEvent(launchTime);
        } catch (Exception e) {

        }

    }

    /**
     * Chooses how to recover from a session lost inside the in-app browser. Application fragments
     * are marked for removal unless the visible fragment's content is in the casino carousel. With
     * auto-login on, the session-lost dialog appears after 300 ms; otherwise the variant without
     * auto-login appears at once. A visible fragment must exist, because its content description
     * is read directly.
     */
    public void sessionLostOnInAppBrowser() {

        boolean isCasino = false;
        ContentDescription contentDescription = mHomeFManager.getCurrentVisibleFragment().getContentDescription();

        if (contentDescription != null) {

            CarouselType carouselType = contentDescription.getCarouselType();
            if (carouselType == CarouselType.CASINO) {
                isCasino = true;
            }
        }

        if (!isCasino) {
            mHomeFManager.setNeedToRemoveAppFragments(true);
        }

        if (Prefs.isAutoLogin(HomeActivity.this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSessionLostDialog(HomeActivity.this, Dialogs.SESSION_LOST_WITH_AUTO_LOGIN);
                }
            }, 300);
        } else {
            displaySessionLostMessage(Dialogs.SESSION_LOST_WITHOUT_AUTO_LOGIN);
        }
    }

    /**
     * Shows an info dialog once for each WRONG_ULR_SCHEMA extra, then removes the extra.
     */
    public void showWrongUrlSchemaDialog() {
        if (getIntent().hasExtra(WRONG_ULR_SCHEMA)) {
            UiHelper.showInfoDialogWithOkButton(this, getString(R.string.unknown_url_scheme_dialog_message));
            getIntent().removeExtra(WRONG_ULR_SCHEMA);
        }
    }

    @Override
    public boolean tryToShowInAppNotification(InAppNotification notification) {
        RealTimeCommunication rtc = getBetdroidApplication().getRTC();
        return !(rtc != null && (getBetdroidApplication().getRTC().hasShowingTutorial() || isSliderGameOpened() || SensitivePageHandler.getInstance(this).isNotificationSensitive()))
                && mInAppNotificationUiManager != null && mInAppNotificationUiManager.showNotification(notification);

    }

    @Override
    public void onDismiss() {
        if (getBetdroidApplication().getRTC() != null) {
            getBetdroidApplication().getRTC().onDismissDialog();
        }
    }

    /**
     * Static access to the shared detector, used from the shake handler's thread to unregister and
     * clear it.
     */
    public static ShakeDetector getShakeDetector() {
        return mShakeDetector;
    }

    public static void setShakeDetector(ShakeDetector mShakeDetector) {
        HomeActivity.mShakeDetector = mShakeDetector;
    }

    /**
     * Posts to the UI thread, then hides the splash and logs that it did so.
     */
    private void hacktoWaittillFinish() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!BetdroidApplication.instance().isValidSate()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            int flag = 0;
                            while (flag <= 4) {
                                try {

                                    Thread.sleep(1000);
                                    flag++;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                }
                hideSplashScreen();
                Logger.e(Logger.Type.Performancre, "waitTillLobbyLoad === hiding splash screen");
            }
        });
    }


    /**
     * Callback for code that wants notice of this activity's fragment attach and detach events,
     * delivered after the activity's own tag handling.
     */
    public interface FragmentsChangeListener {
        void onAttachFragment(Fragment fragment);

        void onDetachFragment(Fragment fragment);
    }

    /**
     * Static forwarders that take an explicit HomeActivity, so anonymous inner classes can reach
     * private members and methods through them.
     */
    public static CarouselProvider getCarouselProvider(HomeActivity homeActivity) {
        return homeActivity.mCarouselProvider;
    }

    public static ViewGroup getSplashView(HomeActivity homeActivity) {
        return homeActivity.mSplashView;
    }

    public static BroadcastReceiver getUrlLoadReceiver(HomeActivity homeActivity) {
        return homeActivity.mUrlLoadReceiver;
    }

    public static void showSessionLostDialog(HomeActivity homeActivity, Dialogs dialogType) {
        homeActivity.displaySessionLostMessage(dialogType);
    }

    /**
     * Forwards a configuration orientation constant, not a sensor angle.
     */
    public static void handleOrientationChange(HomeActivity homeActivity, int ohio) {
        homeActivity.handleSliderOrientation(ohio);
    }

    public static void showHomeContentFor(HomeActivity homeActivity) {
        homeActivity.showHomeContent();
    }

    public static void applySliderGameConfig(HomeActivity homeActivity, AppConfig config) {
        homeActivity.updateSliderGameConfig(config);
    }

    public static SensorManager getSensorManager() {


        return mSensorManager;
    }

    /**
     * @return BottomNavigationController instance
     */
    public BNBController createBottomController() {
        return new BNBController(this);
    }

    public BNBController getBNBController() {
        return mBNBController;
    }

    public BottomNavigationLayout getBottomNavLayout() {
        return mBottomNavLayout;
    }

    public CarouselController getCarouselController() {
        return mCarouselController;
    }

    public Fragment getCurrentApplicationFragment() {
        return findFragmentByTag("current_application_fragment");
    }

    public Fragment getCurrentContentFragment() {
        return findFragmentByTag("current_content_fragment");
    }

    /**
     * Tag lookups; the same tags decide the routing in onAttachFragment and onDetachFragment.
     */
    public Fragment getCurrentDialogFragment() {
        return findFragmentByTag("current_dialog_fragment");
    }

    public final ENPController getENPController() {
        return mENPController;
    }

    public Fragment getFastLoginDialogFragment() {
        return findFragmentByTag("fast_dialog_fragment");
    }

    public FreeBetUIManager getFreeBetUIManager() {
        return mFreeBetManager;
    }

    public HomeFragmentManager getHomeFManager() {
        return mHomeFManager;
    }

    public InAppNotificationManager getInAppNotificationUiManager() {
        return mInAppNotificationUiManager;
    }

    public ListViewCallbackDispatcher getListViewCallbackDispatcher() {
        return mListViewCallbackDispatcher;
    }

    public PreloadManager getPreloadManager() {
        return mPreloadManager;
    }

    public SliderGameView getSliderGameView() {
        return mSliderGameView;
    }


    public TouchIdAutoClearDialogFragment getTouchIdAutoClearDialogFragment() {
        return touchIdAutoClearDialogFragment;
    }

    public void handleLogoutForFragments() {
        mHomeFManager.receiveLogoutMessage();
    }

    /**
     * Wraps a fixed boolean in a SliderGameDisplayable, so the same updateSliderVisibility path
     * used for fragments can be driven directly.
     */
    public void handleSliderVisibility(final boolean isVisible) {
        updateSliderVisibility(new SliderGameDisplayable() {
            @Override
            public boolean isShowSliderGame() {
                return isVisible;
            }
        });
    }

    public boolean isActivitySupportsSliderGames() {
        return true;
    }

    /**
     * True once showHomeContent has built and shown the lobby; false while mLobbyView is still
     * null or not VISIBLE.
     */
    public final boolean isContentVisible() {
        return mLobbyView != null && mLobbyView.getVisibility() == View.VISIBLE;
    }

    public boolean isFromLogin() {
        return isFromLogin;
    }


    public boolean isPostLoginReceivedAlready() {
        return postLoginReceivedAlready;
    }

    public boolean isSessionLoggedOut() {
        return isSessionLoggedOut;
    }

    @Override
    public void onAutologinFail() {
        super.onAutologinFail();
    }

    @Override
    public void onAutologinStarted() {
        super.onAutologinStarted();
    }

    @Override
    public void onAutologinSuccess() {
        super.onAutologinSuccess();
    }

    @Override
    public void onDataLoaded(PosData posData) {
        // A null POS data result leaves the balance unchanged.
        if (posData != null) {
            AppHelper.updateBalance(posData.getBalance());
        }
    }

    @Override
    public void onFingerprintAuthenticationFail() {
        super.onFingerprintAuthenticationFail();
    }

    @Override
    public void onHideNotification() {
        changeSliderHandlerState(false);
    }

    @Override
    public void onOpened() {
        super.onOpened();
    }

    public void onResumeLoginRelatedFragments() {
        mHomeFManager.onResumingLoginRelatedFragments();
    }

    @Override
    public void onShowNotification() {
        changeSliderHandlerState(true);
    }

    public void performApplicationFragmentAction() {
        mHomeFManager.openApplicationFragmentsFromIntent();
    }

    @SuppressWarnings("unused")
    public void registerFragmentChangeListener(FragmentsChangeListener listener) {
        mFragmentChangeListeners.add(listener);
    }

    public void setFromLogin(boolean fromLogin) {
        isFromLogin = fromLogin;
    }


    public void setPostLoginReceivedAlready(boolean postLoginReceivedAlready) {
        this.postLoginReceivedAlready = postLoginReceivedAlready;
    }

    public void setSessionLoggedOut(boolean sessionLoggedOut) {
        isSessionLoggedOut = sessionLoggedOut;
    }

    public void setTouchIdAutoClearDialogFragment(TouchIdAutoClearDialogFragment touchIdAutoClearDialogFragment) {
        this.touchIdAutoClearDialogFragment = touchIdAutoClearDialogFragment;
    }

    @SuppressWarnings("unused")
    public void unregisterFragmentChangeListener(FragmentsChangeListener listener) {
        mFragmentChangeListeners.remove(listener);
    }
}
