/*
 * Coordinates the home screen's two fragment layers: an application-fragment stack run by
 * ApplicationFragmentManager and a content/carousel stack run by ContentFragmentManager, both
 * built in the constructor over the same main layout. Activity lifecycle calls (onResume,
 * onResumeFragments, onPause) are passed on to the top fragment of each layer, and the
 * slider-shown receiver is registered on resume and unregistered on pause. Navigation requests
 * either add an application fragment or, for a user who isn't logged in, store a "post_login_*"
 * extra on the activity intent and open the login fragment; those extras are cleared when
 * LoginFragment leaves the stack. Dialogs go through the support FragmentManager, or are held
 * until onResumeFragments while the activity is stopped.
 */
package com.dalmenia.betdroid_lib.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.adapters.AbstractListAdapter;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.CasinoItem;
import com.dalmenia.betdroid_lib.carousel.item.SliderGameItem;
import com.dalmenia.betdroid_lib.content_description.ContentDescEventDetail;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.data.DataCache;
import com.dalmenia.betdroid_lib.data.InfoType;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.info.LiveInfo;
import com.dalmenia.betdroid_lib.freebet.FreebetOverviewFragment;
import com.dalmenia.betdroid_lib.live_alerts.MyAlertsComponent;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.login.fingerprint.FingerprintIdentifierDialogFragment;
import com.dalmenia.betdroid_lib.portal.Casino;
import com.dalmenia.betdroid_lib.slidergame.ScreenNameDialog;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.ui.activity.WebCasinoGamesActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.ui.dialog.Dialogs;
import com.dalmenia.betdroid_lib.ui.fragment.AbstractBwinListFragment;
import com.dalmenia.betdroid_lib.ui.fragment.AbstractNavigableFragment;
import com.dalmenia.betdroid_lib.ui.fragment.AccountInfoFragment;
import com.dalmenia.betdroid_lib.ui.fragment.FragmentFactory;
import com.dalmenia.betdroid_lib.ui.fragment.Fragments;
import com.dalmenia.betdroid_lib.ui.fragment.InfoDialogFragment;
import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.ui.fragment.TutorialFragment;
import com.dalmenia.betdroid_lib.ui.navigation.ENPController;
import com.dalmenia.betdroid_lib.ui.navigation.StackWrapper;
import com.dalmenia.betdroid_lib.util.PortalPageStarter;
import com.dalmenia.betdroid_lib.util.PortalPageStarter.PortalPage;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.slidergamelib.SliderGameManager;

import java.util.concurrent.TimeUnit;

import logging.AppLogger;

/**
 * Acts as the casino state listener, the ENP item click listener and the application stack's
 * change listener, so calls from all three routes arrive here.
 */
public class HomeFragmentManager implements Casino.StateListener, ENPController.OnItemClickListener, StackWrapper.OnStackChangeListener {
    private static final String TAG = "HomeFragmentManager";
    private final BetdroidApplication mApplication;
    private HomeActivityWrapper mHomeActivity;
    /**
     * One-shot flag read by removeApplicationFragments. onHomeClick, onItemClick and the setter
     * set it, and the removal clears it, so the application stack is emptied once per request.
     */
    private boolean isNeedToRemoveAppFragments;
    private ApplicationFragmentManager       mAppFragmentManager;
    private ContentFragmentManager contentCarouselFragmentManager;
    /**
     * Holds at most one dialog that was requested while the activity was stopped. A second request
     * in that state overwrites the first, and onResumeFragments shows and clears it.
     */
    private AbstractDialogFragment mDialogFragmentToShowAfterActivityRestart;

    /**
     * Calls onHomeClick only while the activity is active. onPause removes any pending run of this
     * task from the application handler.
     */
    private final Runnable mOpenSlideMenuTask = new Runnable() {
        @Override
        public void run() {
            if (!mHomeActivity.isActive()) {
                return;
            }
            onHomeClick();
        }
    };
    /**
     * Rechecks the intent for a required slider game whenever the slider-shown broadcast arrives.
     * It is registered in onResume and unregistered in onPause.
     */
    private final BroadcastReceiver mSliderShownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkRequiredSliderGame();
        }
    };

    /**
     * The application must be read from the activity before the ApplicationFragmentManager is
     * built, because that manager takes its handler. Registering this object as the stack change
     * listener is what makes onClassDisappearenceFromStack run.
     */
    public HomeFragmentManager(HomeActivityWrapper activity, ViewGroup appMainLayout) {
        mHomeActivity = activity;
        mApplication = mHomeActivity.getBetdroidApplication();
        mAppFragmentManager = new ApplicationFragmentManager(activity, appMainLayout, mApplication.getHandler());
        mAppFragmentManager.setOnStackChangeListener(this);
        contentCarouselFragmentManager = new ContentFragmentManager(activity, appMainLayout);
    }

    /**
     * Called from onResumeFragments and from the slider-shown receiver. The request stays in the
     * intent until a valid session can serve it, so a game asked for before login opens on a later
     * resume or broadcast. With an invalid session it only logs when "slidergame_require_login" is
     * true; otherwise it does nothing.
     */
    private void checkRequiredSliderGame() {
        Intent intent = mHomeActivity.getIntent();
        if (intent.hasExtra("required_slidergame_type")) {
            int sliderGameType = intent.getIntExtra("required_slidergame_type", -1);
            if (Session.instance().isValid()) {
                // getIntExtra falls back to -1 when the stored value is -1 or isn't an int, and in
                // that case the activity's no-argument openSliderGame is used.
                if (sliderGameType == -1) {
                    mHomeActivity.openSliderGame();
                } else {
                    mHomeActivity.openSliderGame(sliderGameType);
                }
                // Removing the extra after opening stops the same game from reopening on each
                // later resume.
                intent.removeExtra("required_slidergame_type");
            } else if (intent.getBooleanExtra("slidergame_require_login", false)) {
                AppLogger.d(TAG, "checkRequiredSliderGame: Invalid session");
            }
        }
    }

    /**
     * The top application fragment gets the first chance to consume back; the stack is popped only
     * when it declines. The fragment is not null-checked, so this needs a non-empty stack, which
     * onActivityBackPressed makes sure of before calling.
     */
    private void handleBackForApplicationFragment() {
        NavigableFragment fragment = mAppFragmentManager.peekApplicationStackFragment();
        if (fragment.onBackPressed()) {
            return;
        }
        mAppFragmentManager.handleBackForApplicationFragment();
    }

    /**
     * Any direction other than SlideDirection.NONE turns on the add animation.
     */
    public void addApplicationFragment(NavigableFragment fragment, SlideDirection slideDirection) {
        Fragment dialogFragment = mHomeActivity.getCurrentDialogFragment();
        // The fingerprint dialog is kept because openLogin shows it just before adding the login
        // fragment through this method; dismissing it here would close it at once.
        if (dialogFragment != null && !(dialogFragment instanceof FingerprintIdentifierDialogFragment)) {
            ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
        }
        mAppFragmentManager.addApplicationFragment(fragment, slideDirection != SlideDirection.NONE);
    }

    public void closeCurrentApplicationFragment() {
        mAppFragmentManager.handleBackForApplicationFragment();
    }

    /**
     * Pops the top application fragment only when its carousel type matches. An empty stack or a
     * different type leaves everything unchanged.
     */
    public void closeCurrentFragment(CarouselType type) {
        NavigableFragment currentfrag =  mAppFragmentManager.peekApplicationStackFragment();
        if(currentfrag != null && currentfrag.getType() == type) {
            mAppFragmentManager.handleBackForApplicationFragment();
        }
    }

    public void clearAppFragmentsStackExceptCurrent() {
        mAppFragmentManager.clearAppFragmentsStackExceptCurrent();
    }

    public void clearContentFragmentsStack() {
        contentCarouselFragmentManager.clearContentFragmentsStack();
    }

    public void disableContent(ContentDescriptionType type) {
        contentCarouselFragmentManager.disableContent(type);
    }

    public void executeApplicationFragmentTask(Runnable appFragmentTask) {
        mAppFragmentManager.executeApplicationFragmentTask(appFragmentTask);
    }

    public MyAlertsComponent getMyAlertsComponent() {
        return mAppFragmentManager.getMyAlertsComponent();
    }

    /**
     * The application layer is drawn over the content layer, so its fragment wins; the content
     * fragment is returned only when no application fragment is present.
     */
    public NavigableFragment getCurrentVisibleFragment() {
        NavigableFragment applicationFragment = (NavigableFragment) mHomeActivity.getCurrentApplicationFragment();
        return (applicationFragment == null) ? (NavigableFragment) mHomeActivity.getCurrentContentFragment() : applicationFragment;
    }

    /**
     * Works as a toggle: when account info is already on top, the tap acts as back and closes it.
     */
    public void onAccountInfoClick() {
        if (mAppFragmentManager.peekApplicationStackFragment() instanceof AccountInfoFragment) {
            mHomeActivity.handleBackPressed();
        } else {
            mAppFragmentManager.addApplicationFragment(new AccountInfoFragment(), true);
        }
    }

    /**
     * Order matters. Pending support back-stack entries return true without touching either stack.
     * An empty application stack hands back to the content container, which slides left, and
     * returns its result. Otherwise the application stack is handled and false is returned.
     */
    public boolean onActivityBackPressed() {
        if (mHomeActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return true;
        }
        if (mAppFragmentManager.isEmptyStack()) {
            return contentCarouselFragmentManager.handleBackContentContainer(SlideDirection.LEFT);
        }
        handleBackForApplicationFragment();
        return false;
    }

    @Override
    public void onClassAppearenceInStack(Class<?> clazz) {
    }

    @Override
    public void onClassDisappearenceFromStack(Class<?> clazz) {
        // Once login leaves the stack, every pending post-login destination is dropped, so a later
        // login does not replay an old request.
        if (clazz == LoginFragment.class) {
            mHomeActivity.getIntent().removeExtra("post_login_fragment");
            mHomeActivity.getIntent().removeExtra("post_login_fragment_arguments");
            mHomeActivity.getIntent().removeExtra("post_login_portal_action");
            mHomeActivity.getIntent().removeExtra("post_login_casino_game");
            mHomeActivity.getIntent().removeExtra("post_login_clear_app_fragments");
            mHomeActivity.getIntent().removeExtra("post_login_slider_game");
            mHomeActivity.getIntent().removeExtra("post_login_internal_browser");
        }
    }

    /**
     * Returns true only while the tutorial is the current application fragment.
     */
    public boolean onHardwareMenuButtonClick() {
        if (mHomeActivity.getCurrentApplicationFragment() instanceof TutorialFragment) {
            return true;
        }
        return false;
    }

    /**
     * Clears the content stack first. If application fragments are open, it arms the removal flag
     * and removes them at once, then refreshes the content list. An open slider game is closed 600
     * ms later on a new Handler bound to the calling thread's looper.
     */
    public void onHomeClick() {
        contentCarouselFragmentManager.clearContentFragmentsStack();
        CarouselProvider.instance().getContentDescription(CarouselType.LOBBY);

        if (!mAppFragmentManager.isEmptyStack()) {
            // The flag must be set first, because removeApplicationFragments does nothing while it
            // is false.
            isNeedToRemoveAppFragments = true;
            removeApplicationFragments();
            Fragment fragment = mHomeActivity.getCurrentContentFragment();
            if (fragment instanceof AbstractBwinListFragment) {
                AbstractBwinListFragment listFragment = (AbstractBwinListFragment) fragment;
                ListAdapter adapter = listFragment.getListView().getAdapter();
                // A ListView with headers or footers wraps its adapter in HeaderViewListAdapter,
                // so the wrapper is opened to reach the AbstractListAdapter that has to be
                // notified.
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof AbstractListAdapter) {
                    ((AbstractListAdapter) adapter).notifyDataSetChanged();
                }
            }
        }

        if (mHomeActivity.isSliderGameOpened()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHomeActivity.closeSliderGame();
                }
            }, 600);
        }
    }

    @Override
    public void onItemClick(ContentDescription contentDescription) {
        // Marks application fragments for removal on the next removeApplicationFragments call and
        // turns off smart navigation on the clicked description.
        setNeedToRemoveAppFragments(true);
        contentDescription.disableSmartNavigation();
        int initialFragmentStackCount = mHomeActivity.getENPController().getContent().length;
    }

    public void onMyAlertsClick() {
        mAppFragmentManager.onMyAlertsClick();
    }

    public void onMyBetsClick() {
    }

    /**
     * Toggle like onAccountInfoClick: when the freebet overview is on top, the tap acts as back.
     */
    public void onMyFreebetsClick() {
        if (mAppFragmentManager.peekApplicationStackFragment() instanceof FreebetOverviewFragment) {
            mHomeActivity.handleBackPressed();
        } else {
            openMyFreebets();
        }
    }

    /**
     * Mirrors onResume: both layers' top fragments are told about the pause, and the receiver is
     * unregistered.
     */
    public void onPause() {
        NavigableFragment fragment = mAppFragmentManager.peekApplicationStackFragment();
        if (fragment != null) {
            fragment.onActivityPause();
        }
        Fragment contentFragment = mHomeActivity.getCurrentContentFragment();
        if (contentFragment instanceof NavigableFragment) {
            ((NavigableFragment) contentFragment).onActivityPause();
        }
        InitializeManager.getInstance().unregisterSliderShownReceiver(mSliderShownReceiver);
        // The casino controller may be absent, so this object is unregistered from it only when it
        // exists.
        if(mHomeActivity.getBetdroidApplication().getCasinoController() != null) {
            mHomeActivity.getBetdroidApplication().getCasinoController().unregisterListener(this);
        }
        // Drops any pending mOpenSlideMenuTask so it cannot run while the activity is paused.
        mApplication.getHandler().removeCallbacks(mOpenSlideMenuTask);
        contentCarouselFragmentManager.onPause();
    }

    /**
     * Compares "post_login_portal_page" case-insensitively with the internal names of six portal
     * pages and launches the first match. For example, a value that equals DEPOSIT's internal name
     * in any case starts the deposit page and returns true. A missing or unmatched value returns
     * false. arguments must not be null.
     */
    public boolean onPostLoginPortalAction(Bundle arguments) {
        String portalAction = arguments.getString("post_login_portal_page");
        if (portalAction != null) {
            if (portalAction.equalsIgnoreCase(PortalPage.DEPOSIT.getInternalName())) {
                PortalPageStarter.deposit(mHomeActivity);
                return true;
            }

            if (portalAction.equalsIgnoreCase(PortalPage.DEPOSIT_LIMITS.getInternalName())) {
                PortalPageStarter.depositLimits(mHomeActivity);
                return true;
            }

            if (portalAction.equalsIgnoreCase(PortalPage.SELF_EXCLUSION.getInternalName())) {
                PortalPageStarter.selfExclusion(mHomeActivity);
                return true;
            }

            if (portalAction.equalsIgnoreCase(PortalPage.TRANSACTION_HISTORY.getInternalName())) {
                PortalPageStarter.transactionHistory(mHomeActivity);
                return true;
            }

            if (portalAction.equalsIgnoreCase(PortalPage.MY_BONUSES.getInternalName())) {
                PortalPageStarter.myBonuses(mHomeActivity);
                return true;
            }

            if (portalAction.equalsIgnoreCase(PortalPage.MY_BONUS_HISTORY.getInternalName())) {
                PortalPageStarter.myBonusHistory(mHomeActivity);
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the carousel item type. The first seven cases fall through to one branch that
     * casts the item to CasinoItem and opens its value as a casino game. Types with no case do
     * nothing.
     */
    public final void onRequestEntity(CarouselItem item) {
        switch (item.getType()) {
            case FAVOURITES:
            case TOP_SPORT:
            case TOURNAMENT:
            case TODAY:
            case LOBBY:
            case LIVE_CASINO:
            case CUSTOM_CASINO_GAME:
                openExternalWebGame(((CasinoItem) item).mValue);
                break;
            case SLIDER_GAME:
                openSliderGame(((SliderGameItem) item).getGameId());
                break;
            case VIRTUAL_TENNIS:
                Tracker.handleVirtualTennisPage();
                // Virtual tennis goes through the same login-gated casino path with a fixed game
                // id, after tracking the page.
                openExternalWebGame("virtualtennis");
                break;
            case LIVE:
                // A null sport id makes openLivePage fall back to the last live sport saved in
                // Prefs.
                openLivePage(null);
                break;
            case EDIT:
                mHomeActivity.getCarouselController().enableEditMode();
                break;
            case BETSLIP:
                onBetslipClick();
                break;
        }
    }

    @Override
    public void onDisabled() {
        // When the casino reports itself disabled, casino content descriptions are disabled in the
        // content layer.
        disableContent(ContentDescriptionType.casino);
    }

    @Override
    public void onEnabled() {
    }

    /**
     * Both layers' top fragments are resumed: the application stack's top and the content fragment
     * when it is navigable.
     */
    public void onResume() {
        NavigableFragment navigableFragment = mAppFragmentManager.peekApplicationStackFragment();
        if (navigableFragment != null) {
            navigableFragment.onActivityResume();
        }
        Fragment currentContentFragment = mHomeActivity.getCurrentContentFragment();
        if (currentContentFragment instanceof NavigableFragment) {
            ((NavigableFragment) currentContentFragment).onActivityResume();
        }
        // Paired with the unregister in onPause, so slider broadcasts are handled only while
        // resumed.
        InitializeManager.getInstance().registerSliderShownReceiver(mSliderShownReceiver);
    }

    /**
     * Runs once fragments are resumed: checks for a pending slider game, tells the activity which
     * fragment is visible, then shows any dialog deferred while stopped. If the activity counts as
     * stopped again, showDialogFragment stores the dialog back in the field before this clears it.
     */
    public void onResumeFragments() {
        checkRequiredSliderGame();
        NavigableFragment fragment = getCurrentVisibleFragment();
        if (fragment != null) {
            mHomeActivity.onFragmentChanged(fragment);
        }

        if(mDialogFragmentToShowAfterActivityRestart != null) {
            showDialogFragment(mDialogFragmentToShowAfterActivityRestart);
            mDialogFragmentToShowAfterActivityRestart = null;
        }
    }

    /**
     * When the visible fragment needs login and the session is invalid, its class name and
     * arguments are saved as the post-login target. Login is opened without animation and without
     * the fingerprint prompt, and login-dependent fragments are removed from the application
     * stack.
     */
    public void onResumingLoginRelatedFragments() {
        NavigableFragment fragment = getCurrentVisibleFragment();
        if (fragment != null && fragment.isLoggedInRequired() && !Session.instance().isValid()) {
            Bundle args = ((Fragment) fragment).getArguments();
            mHomeActivity.getIntent().putExtra("post_login_fragment", fragment.getClass().getName());
            mHomeActivity.getIntent().putExtra("post_login_fragment_arguments", args);
            openLogin(SlideDirection.NONE, false, false);
            mAppFragmentManager.removeLoginRelatedFragmentsFromStack();
        }
    }

    public ContentDescription[] peekContentStackDescription() {
        return contentCarouselFragmentManager.getCurrentContentDescription();
    }

    public void pushFragmentDescriptions(ContentDescription[] contentDescription) {
        contentCarouselFragmentManager.pushFragmentDescriptions(contentDescription);
    }

    public void pushListViewPositionToStack(Parcelable parcelable) {
        contentCarouselFragmentManager.pushListViewPositionToStack(parcelable);
    }

    public void onBetslipClick() {
        mAppFragmentManager.peekApplicationStackFragment();
    }

    public void updateContentFragmentContainer()
    {
        contentCarouselFragmentManager.updateContentFragmentContainer();

    }
    @Override
    public void onCasinoLogout() {
    }

    /**
     * Live event details are never opened here. Other descriptions open only when DataCache holds
     * info for them; that info is marked for a forced update before the fragment is built and
     * added.
     */
    public void openApplicationFragment(final ContentDescription contentDescription, final SlideDirection slideDirection) {
        if (contentDescription.type == ContentDescriptionType.event_detail && ((ContentDescEventDetail) contentDescription).isLive()) {
            return;
        }
        Info dataInfo = DataCache.get(contentDescription);
        if (dataInfo != null) {
            dataInfo.setForceUpdate(true);
            NavigableFragment applicationFragment = FragmentFactory.instantiateFragmentNavigation(contentDescription);
            addApplicationFragment(applicationFragment, slideDirection);
        }
    }

    public void openApplicationFragmentsFromIntent() {
        mAppFragmentManager.openApplicationFragmentsFromIntent();
    }

    /**
     * && binds tighter than ||, so the controller is opened when several descriptions arrive, or
     * when it already holds more than one and the stack isn't being cleared. Example: one
     * description with the controller holding 3 and clearAppFragmentStack false opens the
     * controller and pushes its full content; with clearAppFragmentStack true it closes, and only
     * the single description is pushed.
     */
    public void onStartEnterFragment(final ContentDescription[] contentDescription,
                                     final boolean isBackPressed, final boolean clearAppFragmentStack,
                                     final int startFragmentStackCount) {
        ENPController enpController = mHomeActivity.getENPController();
        if (contentDescription.length > 1 || enpController.getContent().length > 1 && !clearAppFragmentStack) {
            enpController.open(contentDescription, clearAppFragmentStack, isBackPressed, startFragmentStackCount);
            pushFragmentDescriptions(enpController.getContent());
        } else {
            enpController.close(isBackPressed);
            pushFragmentDescriptions(contentDescription);
        }
    }

    /**
     * Removes application fragments only once per armed request, clearing the flag before
     * delegating.
     */
    public void removeApplicationFragments() {
        if (isNeedToRemoveAppFragments) {
            isNeedToRemoveAppFragments = false;
            mAppFragmentManager.removeApplicationFragments();
        }
    }

    public void removePreviousAppFragment() {
        mAppFragmentManager.removePreviousFragment();
    }

    public void replaceBreadCrumbFragment(ContentDescription[] contentDescription,
                                          SlideDirection slideDirection, boolean clearAppFragmentStack) {
        contentCarouselFragmentManager.replaceBreadCrumbFragment(contentDescription, slideDirection, clearAppFragmentStack);
    }

    public void setNeedToRemoveAppFragments(boolean isNeedToRemoveAppFragments) {
        this.isNeedToRemoveAppFragments = isNeedToRemoveAppFragments;
    }

    /**
     * Wraps the Dialogs value in an InfoDialogFragment, which is then shown under the shared
     * "current_dialog_fragment" tag.
     */
    public void showDialogFragment(final Dialogs dialog, InfoDialogFragment.OnDismissInfoListener onDismissListener) {
        InfoDialogFragment dialogFragment = InfoDialogFragment.newInstance(
                mHomeActivity.getResources(),
                dialog,
                onDismissListener);

        showDialogFragment(dialogFragment);
    }

    /**
     * A logged-in user opens the game directly. Otherwise the game id is stored as the post-login
     * casino game, and login slides down with the fingerprint prompt allowed.
     */
    public void openExternalWebGame(final String casinoGameId) {
        if (mHomeActivity.isLoggedIn()) {
            openCasinoGameById(casinoGameId);
        } else {
            mHomeActivity.getIntent().putExtra("post_login_casino_game", casinoGameId);
            openLogin(SlideDirection.DOWN, false, true);
        }
    }

    public void openLivePage(Long sportId) {
        openLivePage(sportId, null, new int[0]);
    }

    /**
     * Missing sport or region ids come from Prefs. The page is shown only if live_pages data
     * finished updating less than 10 s ago on the System.nanoTime clock; for example,
     * 4,000,000,000 ns elapsed is 4000 ms and passes, while 12 s does nothing. With no cached
     * LiveInfo, nothing is shown.
     */
    public void openLivePage(Long sportId, Long regionId, int[] pageIds) {
        if (sportId == null) {
            sportId = Prefs.getLastLiveSport(mHomeActivity);
        }
        if (regionId == null) {
            regionId = Prefs.getLastLiveRegion(mHomeActivity);
        }
        final LiveInfo liveInfo = (LiveInfo) DataCache.getInstance().get(InfoType.live_pages);
        boolean isValid = false;
        if (liveInfo != null) {
            isValid = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - liveInfo.getUpdateTimeEnd()) < 10000;
        }
        if (isValid) {
            showLivePage(sportId, regionId, pageIds);
        }
    }

    /**
     * Defaults to allowing the fingerprint prompt and passing no arguments.
     */
    public boolean openLogin(SlideDirection slideDirection, boolean goUp) {
        return openLogin(slideDirection, goUp, true);
    }

    public boolean openLogin(SlideDirection slideDirection, boolean goUp, boolean showFingerPrint) {
        return openLogin(slideDirection, goUp, showFingerPrint, null);
    }

    /**
     * Returns false when login is already the current application fragment: goUp makes it act as
     * back, and otherwise the arguments are passed to the existing fragment. It returns true when
     * a new login fragment is added. The fingerprint dialog is shown before the add so that
     * addApplicationFragment keeps it.
     */
    public boolean openLogin(SlideDirection slideDirection, boolean goUp, boolean showFingerPrint, Bundle arguments) {
        boolean isFragmentOpened = true;
        NavigableFragment curFragment = (NavigableFragment) mHomeActivity.getCurrentApplicationFragment();
        boolean needUseFingerprintLogin = AutoLoginHelper.getInstance().needUseFingerprintLogin();
        boolean autologinEventTriggered = BetdroidApplication.instance().getAutoLoginTrigger().isAutologinEventTriggered();
        boolean isWillFingerPrintLoginStarted = AutoLoginHelper.getInstance().willFingerprintLoginStarted();

        // offer the fingerprint dialog when no other login is already running
        if (showFingerPrint && needUseFingerprintLogin && autologinEventTriggered && !isWillFingerPrintLoginStarted
                && !AutoLoginHelper.isAutologinExecuting.get() && !Authorize.instance().isLoginExecuting()) {
            AutoLoginHelper.getInstance().showFingerprintDialogFragment(mHomeActivity);
        }

        if (curFragment instanceof LoginFragment) {
            if (goUp) {
                mHomeActivity.handleBackPressed();
            } else {
                curFragment.onChangedContent(arguments);
            }
            isFragmentOpened = false;
        } else {
            // arguments may be null, in which case the new login fragment gets no arguments.
            NavigableFragment fragment = FragmentFactory.instantiateLoginFragment(mHomeActivity.getApplicationContext());
            ((Fragment) fragment).setArguments(arguments);
            addApplicationFragment(fragment, slideDirection);
        }

        return isFragmentOpened;
    }

    public void openMyBetDetailsPage(String ticketId) {
    }

    /**
     * Three routes. A logged-out user has the type saved as the post-login slider game and login
     * opened. A user with a screen name opens the game at once. A user without one is asked for a
     * name first.
     */
    public void openSliderGame(final int type) {
        if (!mHomeActivity.isLoggedIn()) {
            mHomeActivity.getIntent().putExtra("post_login_slider_game", type);
            openLogin(SlideDirection.DOWN, false);
        } else if (!StringHelper.isEmptyString(mApplication.getUserData().getScreenName())) {
            mHomeActivity.openSliderGame(type);
        } else {
            // The name obtained is stored in the user data and in SliderGameManager. The game
            // opens and is tracked 500 ms later on the application handler; dismissing the dialog
            // opens nothing.
            ScreenNameDialog dlg = new ScreenNameDialog(mHomeActivity);
            dlg.setScreenNameListener(new ScreenNameDialog.ScreenNameListener() {
                @Override
                public void onScreenNameObtained(String screenName) {
                    BetdroidApplication.instance().getUserData().setScreenName(screenName);
                    SliderGameManager.setScreenName(screenName);
                    mApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHomeActivity.openSliderGame(type);
                            Tracker.handleSliderGameHandleOpened(type);
                        }
                    }, 500);
                }

                @Override
                public void onDismiss() {
                }
            });
            dlg.show();
        }
    }

    /**
     * Creates the fragment by class name through Fragment.instantiate, so the class needs a public
     * no-argument constructor, and it always slides down.
     */
    public final void openFragment(Fragments fragmentName) {
        SlideDirection direction = SlideDirection.DOWN;
        NavigableFragment applicationFragment = (NavigableFragment) Fragment.instantiate(mHomeActivity, fragmentName.mClass.getName());
        addApplicationFragment(applicationFragment, direction);
    }

    /**
     * Does nothing when the freebet overview is already on top. A logged-out user has the
     * overview's class stored as the post-login fragment and login opened.
     */
    public void openMyFreebets() {
        if (!(mAppFragmentManager.peekApplicationStackFragment() instanceof FreebetOverviewFragment)) {
            if (mHomeActivity.isLoggedIn()) {
                addApplicationFragment(new FreebetOverviewFragment(), SlideDirection.DOWN);
            } else {
                mHomeActivity.getIntent().putExtra("post_login_fragment", FreebetOverviewFragment.class.getName());
                openLogin(SlideDirection.DOWN, false, true);
            }
        }
    }

    /**
     * Returns silently without user data. Without a screen name it prompts, saves the name and
     * calls itself again after 300 ms; that second call finds the name and launches
     * WebCasinoGamesActivity with the game's casino URL.
     */
    public void openCasinoGameById(final String casinoGameId) {
        if (mApplication.getUserData() == null) {
            return;
        }

        if (StringHelper.isEmptyString(mApplication.getUserData().getScreenName())) {
            ScreenNameDialog dlg = new ScreenNameDialog(mHomeActivity);
            dlg.setScreenNameListener(new ScreenNameDialog.ScreenNameListener() {
                @Override
                public void onScreenNameObtained(String screenName) {
                    mApplication.getUserData().setScreenName(screenName);
                    mApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openCasinoGameById(casinoGameId);
                        }
                    }, 300);
                }

                @Override
                public void onDismiss() {
                }
            });
            dlg.show();
        } else {
            Intent intent = new Intent(mHomeActivity, WebCasinoGamesActivity.class);
            intent.putExtra("intent.extra.transferred.url", AppUrls.casino().getCasinoGame(casinoGameId));
            mHomeActivity.startActivity(intent);
        }
    }

    /**
     * Logout is passed to the application stack only while the activity is active.
     */
    public void receiveLogoutMessage() {
        if (mHomeActivity.isActive()) {
            mAppFragmentManager.receiveLogoutMessage();
        }
    }

    /**
     * Synchronized with the single-argument overload. While stopped, only the dialog is kept: it
     * is later shown through the single-argument overload, so the tag given here is not used then.
     */
    synchronized public void showDialogFragment(final AbstractDialogFragment dialogFragment, String tag) {
        if (mHomeActivity.isStopped()) {
            mDialogFragmentToShowAfterActivityRestart = dialogFragment;
        } else {
            FragmentManager fragmentManager = mHomeActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // An existing fragment with the same tag is removed, and pending transactions are
            // executed so it is gone before the new dialog is shown. A fresh transaction is begun
            // because a committed one can't be reused.
            Fragment prev = fragmentManager.findFragmentByTag(tag);
            if (prev != null) {
                transaction.remove(prev);
                transaction.commit();
                fragmentManager.executePendingTransactions();
                transaction = fragmentManager.beginTransaction();
            }
            transaction.addToBackStack(null);
            dialogFragment.show(fragmentManager, tag);
        }
    }

    /**
     * Uses the fixed "current_dialog_fragment" tag, so a new dialog replaces whichever one was
     * shown before it.
     */
    synchronized public void showDialogFragment(final AbstractDialogFragment dialogFragment) {
        if (mHomeActivity.isStopped()) {
            mDialogFragmentToShowAfterActivityRestart = dialogFragment;
        } else {
            FragmentManager fragmentManager = mHomeActivity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("current_dialog_fragment");
            // A dialog whose tag already matches "current_dialog_fragment" is left as it is and
            // not shown again.
            if (dialogFragment.getTag() != null && dialogFragment.getTag().equalsIgnoreCase("current_dialog_fragment"))
                return;
            if (prev != null) {
                ft.remove(prev);
                ft.commit();
                fragmentManager.executePendingTransactions();
                ft = fragmentManager.beginTransaction();
            }
            ft.addToBackStack(null);
            dialogFragment.show(fragmentManager, "current_dialog_fragment");
        }
    }

    public void showLivePage(Long sportId, Long regionId, int[] pages) {
    }

    public void showMyBetDetailsFragment(String ticketId) {
    }
}
