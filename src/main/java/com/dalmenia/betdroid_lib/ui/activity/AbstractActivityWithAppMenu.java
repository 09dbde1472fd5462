/*
 * Adds a left-side sliding application menu to the base activity and ties it to the slider game
 * handle, full-screen mode, login state and cross-sale offers. initializeUI builds the
 * SlidingMenuView and looks up the menu fragment and the lock view, and most later methods assume
 * that has already run. The menu can be toggled only while isAppMenuEnabled is true; slider and
 * full-screen events turn that flag off and on. The menu's open and close callbacks stop and
 * restart fragment refreshing. Collapse requests for the slider handle are counted, so the handle
 * comes back only after every requester has released it.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.UTAppState;
import com.dalmenia.betdroid_lib.initialize.loadtask.CrossSaleOfferObtainListener;
import com.dalmenia.betdroid_lib.initialize.loadtask.PeriodicalUpdateTaskHelper;
import com.dalmenia.betdroid_lib.pos.CrossSaleOfferData;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.fragment.AppMenuFragment;
import com.dalmenia.betdroid_lib.ui.view.SlidingMenuView;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.slidergamelib.SliderGameManager;
import com.slidingmenu.lib.SlidingMenu;
import logging.AppLogger;

public abstract class AbstractActivityWithAppMenu extends AbstractActivity implements SlidingMenu.OnClosedListener, SlidingMenu.OnOpenedListener, SlidingMenu.OnOpenListener, SlidingMenu.OnCloseListener, MenuListener {
    private SlidingMenuView appMenu;
    private AppMenuFragment appMenuFragment;
    private View           mLockerScreenView;
    public View.OnClickListener mOnBackPressedListener;
    /**
     * Local application menu enable flag; while it is false the application
     * menu cannot be toggled
     */
    public boolean isAppMenuEnabled = false;
   
    /**
     * Number of collapse requests still held through changeSliderHandlerState; reset to 0 whenever
     * the handle is found expanded.
     */
    private int slyderPyptikCollapsedCounter = 0;
    /**
     * Set when a collapse is asked for while the handle is already collapsed and no request is
     * counted. While set, expand requests are ignored until forceChangeSliderHandlerState(false)
     * or an expanded handle clears it.
     */
    private boolean wasSliderPyptikCollapsedByUser;

    /**
     * Active between onShowContent and onPause. Each offer replaces the menu's sale items instead
     * of adding to them, and the handler needs appMenuFragment to have been found by
     * initializeContent.
     */
    private CrossSaleOfferObtainListener mCrossSaleOfferListener = new CrossSaleOfferObtainListener () {
        public void onDataLoaded (CrossSaleOfferData data) {
            getAppMenuFragment(AbstractActivityWithAppMenu.this).clearSaleOfferItems();
            getAppMenuFragment(AbstractActivityWithAppMenu.this).addCrossSaleOfferItem(data);
            getAppMenuFragment(AbstractActivityWithAppMenu.this).updateItems();
        }
    };

    private void initializeContent() {
        appMenu = new SlidingMenuView(this);
        appMenu.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        appMenu.setMode(SlidingMenu.LEFT);
        appMenu.setTouchModeAbove(1);
        appMenu.setTouchModeBehind(1);
        // The shadow width is given in dp and converted, so 10 dp becomes 20 px at density 2.
        appMenu.setShadowWidth(this.getPixelForDP(10.0f));
        appMenu.setBehindWidthInPercents();
        appMenu.setBehindScrollScale(0.15f);
        appMenu.setFadeDegree(0.75f);
        appMenu.setContent(R.layout.home_content);
        appMenu.setMenu(R.layout.app_menu_layout);
        appMenu.setOnClosedListener(this);
        appMenu.setOnOpenedListener(this);
        appMenu.setOnOpenListener(this);
        appMenu.setOnCloseListener(this);
        // Sliding is enabled only if the menu is already showing; after that, toggleAppMenu and
        // onClosed keep it on while the menu is open and off while it is closed.
        appMenu.setSlidingEnabled(appMenu.isMenuShowing());
        appMenuFragment = (AppMenuFragment) getSupportFragmentManager().findFragmentById(R.id.app_menu_fragment);
        // If either lookup finds nothing, the reference stays null for the methods that use it
        // later.
        mLockerScreenView =appMenu.findViewById(R.id.screen_lock_view);
        ActivityHelper.initializeView(this, appMenu);
    }

    @Override
    public void changeSliderHandlerState(final boolean isGone) {
        // collapse requests are counted; the handle is shown again only when the last one is released
        if (!isSliderHandlerCollapsed()) {
            // An expanded handle means no request is held, so any old count and the user flag are
            // dropped first.
            wasSliderPyptikCollapsedByUser = false;
            slyderPyptikCollapsedCounter = 0;
        }
        // Trace from an expanded handle: one collapse gives count 1 and hides it, a second gives
        // 2, the first expand drops to 1 and keeps it hidden, and the second drops to 0 and shows
        // it.
        if (isGone) {
            if (!isSliderHandlerCollapsed()) {
                super.changeSliderHandlerState(isGone);
                ++slyderPyptikCollapsedCounter;
            } else {
                if (slyderPyptikCollapsedCounter == 0) {
                    wasSliderPyptikCollapsedByUser = true;
                } else {
                    ++slyderPyptikCollapsedCounter;
                }
            }
        } else if (isSliderHandlerCollapsed() && !wasSliderPyptikCollapsedByUser) {
            // Reached only when the handle is collapsed and the user flag is clear; any other
            // expand request is ignored.
            --slyderPyptikCollapsedCounter;
            if (slyderPyptikCollapsedCounter == 0) {
                super.changeSliderHandlerState(isGone);
            }
        }
    }

    public void forceChangeSliderHandlerState(final boolean isGone) {
        // Expanding skips the count: all held requests and the user flag are dropped and the
        // handle is shown at once. Collapsing goes through the counted path as one request.
        if (!isGone) {
            wasSliderPyptikCollapsedByUser = false;
            slyderPyptikCollapsedCounter = 0;
            super.changeSliderHandlerState(isGone);
        } else {
            this.changeSliderHandlerState(true);
        }
    }


    public void fullScreenModeOff() {
        this.updateSlidingMenuState(true);
        // Clears the window flag bit 1024 that fullScreenModeOn sets, and lets the menu be toggled
        // again.
        this.getWindow().setFlags(0, 1024);
        this.updateSliderVisibility();
    }

    public void fullScreenModeOn() {
        // Toggling is disabled first, so an open menu is closed through appMenu directly, without
        // animation, because toggleAppMenu would now return early.
        this.updateSlidingMenuState(false);
        if (appMenu.isMenuShowing()) {
            appMenu.toggle(false);
        }
        this.getWindow().setFlags(1024, 1024);
        this.updateSliderVisibility();
    }

    public SlidingMenuView getAppMenu() {
        return appMenu;
    }

    public static AppMenuFragment getAppMenuFragment(AbstractActivityWithAppMenu activity) {
        return activity.appMenuFragment;
    }

    @Override
    public void handleLoginFailMessage() {
        super.handleLoginFailMessage();
        // Only the menu items are redrawn; the base class has already cleared the login flag.
        appMenuFragment.updateItems();
    }

    @Override
    public void handleLoginMessage() {
        super.handleLoginMessage();
        this.refresh();
    }

    @Override
    public void handleLogoutMessage() {
        super.handleLogoutMessage();
        this.setMenuItemVisibility(AppMenuFragment.MenuType.LogIn, true);
        // Closes an open menu without animation, but toggleAppMenu returns early while toggling is
        // disabled, so in that case the menu stays open.
        if (this.isMenuShowing()) {
            this.toggleAppMenu(false);
        }
        this.refresh();
    }

    public void hideScreenLockView() {
        if (getBetdroidApplication().getRTC() != null)
            getBetdroidApplication().getRTC().onHideScreenLockView();
        BwinAnimationUtils.toDisappearView(this, mLockerScreenView);
    }

    public void initializeUI(HomeActivityWrapper activity) {
        // Exceptions while building the menu are logged and swallowed, so afterwards appMenu,
        // appMenuFragment or the lock view may still be null.
        try {
            initializeContent();
        } catch (Exception e) {
            AppLogger.d("crashanalytics", "AbstractActivityWithAppmenu-IntilzeUI");
        }
    }

    public boolean isMenuShowing() {
        return (appMenu != null && appMenu.isMenuShowing());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu with animation; the default back handling runs only when
        // the menu is closed.
        if (this.isMenuShowing()) {
            appMenu.toggle(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClose() {
        UTAppState.getAppMenuAnimationListener().beginAnimation();
    }

    @Override
    public void onClosed() {
        UTAppState.getAppMenuAnimationListener().endAnimation();
        // Sliding is turned off once the menu is closed, so it opens again only through
        // toggleAppMenu, and fragments restart the refreshing that onOpen stopped.
        appMenu.setSlidingEnabled(false);
        this.refresh();
        if (getBetdroidApplication().getRTC() != null)
            getBetdroidApplication().getRTC().onClosed();
    }

    @Override
    public void onOpen() {
        UTAppState.getAppMenuAnimationListener().beginAnimation();
        // Fragment refreshing stays paused while the menu is open.
        this.stopRefresh();
        if (getBetdroidApplication().getRTC() != null)
            getBetdroidApplication().getRTC().onOpen();
    }

    @Override
    public void onOpened() {
        UTAppState.getAppMenuAnimationListener().endAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onShowContent; offers that arrive after a pause are not delivered until
        // content is shown again.
        PeriodicalUpdateTaskHelper.getInstance().removeCrossSaleOfferObtainListener(mCrossSaleOfferListener);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // The LogIn item is visible exactly when the user is not logged in.
        setMenuItemVisibility(AppMenuFragment.MenuType.LogIn, !isLoggedIn());
    }

    public void onShowContent () {
        PeriodicalUpdateTaskHelper.getInstance().addCrossSaleOfferObtainListener(mCrossSaleOfferListener);
    }

    @Override
    public void onSliderClosed() {
        super.onSliderClosed();
        // Closing the slider game lets the menu be toggled again and releases the orientation lock
        // taken in onSliderOpened.
        this.updateSlidingMenuState(true);
        Tracker.handlePageChangedOnHomeActivity(this);
        Utility.unlockOrientation(this);
    }

    @Override
    public void onSliderOpened(boolean isHandle) {
        super.onSliderOpened(isHandle);
        // While the slider is open, the menu cannot be toggled and orientation is locked; the
        // handle-open event is tracked only when isHandle is true.
        this.updateSlidingMenuState(false);
        if (isHandle) {
            Tracker.handleSliderGameHandleOpened(SliderGameManager.getCurrentGameType());
        }
        Utility.lockOrientation(this);
    }

    public void setMenuItemVisibility(AppMenuFragment.MenuType menuType, boolean visibility) {
        // Skipped before the fragment has been found; otherwise the list is redrawn after every
        // visibility change.
        if (appMenuFragment != null) {
            appMenuFragment.setMenuItemVisibility(menuType, visibility);
            appMenuFragment.updateItems();
        }
    }

    public void setOnBackPressedListener(final View.OnClickListener onBackPressedListener) {
        mOnBackPressedListener = onBackPressedListener;
    }

    public void showMenuTooltip(View target) {
        Object tag = target.getTag();
        // Only views whose tag is a String get a tooltip, and that string is the text shown.
        if (!(tag instanceof String)) {
            return;
        }
        // Any failure while measuring or showing the toast is ignored, and then no tooltip
        // appears.
        try {
            int statusBarHeight = 0;
            final int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The status bar height comes from a platform dimen resource; if it is not found, the
            // id is 0 and the height stays 0.
            if (resourceId > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
            }
            final int[] viewLocation = new int[2];
            target.getLocationOnScreen(viewLocation);
            final int viewWidth = target.getWidth();
            final int viewHeight = target.getHeight();
            // The toast sits one view-width to the left of the view and just below it, raised by
            // the status bar height: a 100x50 view at (300, 200) with a 60 px status bar gives x
            // 200, y 190.
            int x = viewLocation[0] - viewWidth;
            int y = (viewLocation[1] + viewHeight) - statusBarHeight;
            Toast toast = Toast.makeText(this.getApplicationContext(), tag.toString(), 0);
            toast.setGravity(51, x, y);
            toast.show();
        } catch (Exception exc) {
        }
    }

    public void showScreenLockView() {
        if (getBetdroidApplication().getRTC() != null)
            getBetdroidApplication().getRTC().onShowScreenLockView();
        BwinAnimationUtils.toAppearView(this, mLockerScreenView);
    }

    public void toggleAppMenu(boolean withAnimation) {
        // prevent opening menu if it's disabled
        if(!isAppMenuEnabled) return;
        // Sliding is enabled when the menu is about to open and disabled when it is about to
        // close, so it matches the state after the toggle.
        appMenu.setSlidingEnabled(!appMenu.isMenuShowing());
        appMenu.toggle(withAnimation);
    }

    @Override
    public void toggleAppMenu(final AppMenuFragment.MenuActionTask task, boolean withAnimation) {
        if(!isAppMenuEnabled) return;
        appMenu.setSlidingEnabled(!appMenu.isMenuShowing());
        appMenu.toggle(withAnimation);
        // The task is posted to the application's handler, so it runs after this call returns,
        // possibly while the toggle animation is still running.
        getBetdroidApplication().getHandler().post(task);
    }

    public void updateApplicationMenu() {
        if (appMenuFragment != null) {
            appMenuFragment.updateItems();
        }
    }

    public void updateSlidingMenuState(final boolean isEnabled) {
        // Only the flag changes and an open menu stays open, which is why fullScreenModeOn closes
        // the menu separately.
        this.isAppMenuEnabled = isEnabled;
    }
}
