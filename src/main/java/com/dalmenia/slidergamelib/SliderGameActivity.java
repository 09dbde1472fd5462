/*
 * Hosts a Cocos2d-x game inside a slide-out pager and connects it to the host app. initSliderGame
 * must run first. It wires the pager, adapter, header, prompter and visibility qualifier, and
 * registers a GameEventListenerImpl with CocosConnector; until then isInitialized stays false and
 * the guarded public methods do nothing. Game callbacks reach that listener, are re-posted to the
 * UI thread, and then either change the pager look, visibility and prompter or are passed on to
 * the registered SliderEventListener objects. Pager scroll, open and close callbacks drive the
 * Header inner class, which slides the header view in step with the slider and reports its height
 * to the game as top padding.
 */
package com.dalmenia.slidergamelib;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class SliderGameActivity extends Cocos2dxActivity implements SliderGameScrollListener,
        PagerActionListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener, SliderGameView.OnVisibilityChanged {

    /**
     * Delay in milliseconds before onLoaded clears the prompter; hidePrompter would clear at once
     * if given 0.
     */
    private static final int HIDE_PROMPTER_ANIMATION_DURATION = 500;

    private SliderPager sliderPager;
    private SliderGameAvailability availability;
    /**
     * Last displayable passed to updateSliderVisibility; the no-argument overload reuses it, and
     * passing null clears it.
     */
    private SliderGameDisplayable lastDisplayable;
    private SliderAdapter sliderAdapter;

    private Header header;

    private PrompterView prompter;
    private VisibilityQualifier visibilityQualifier;

    private GameEventListener gameEventListener = new GameEventListenerImpl();

    /**
     * Set only by initSliderGame; calls on sliderPager are skipped while it is false.
     */
    private boolean isInitialized = false;

    /**
     * Records the open or closed state reported through onOpenRTCDialog and onCloseRTCDialog; it
     * is only read back through isActiveRTC.
     */
    private boolean mActiveRTC = false;

    /**
     * The side comes from the saved handler position: x greater than 0 gives RIGHT, so x = 0 or a
     * negative x gives LEFT.
     */
    private Side getSide() {
        return SliderPreferences.fetchHandlerPosition(SliderGameActivity.this).x > 0 ? Side.RIGHT : Side.LEFT;
    }

    /**
     * Zero clears the prompter at once. Any other value clears it after that many milliseconds,
     * through a Handler bound to the calling thread's looper; that is the UI thread when onLoaded
     * calls it. Nothing happens if no prompter exists yet.
     */
    private void hidePrompter(int viewAnimDuration) {
        if (prompter == null) {
            return;
        }

        if (viewAnimDuration == 0) {
            prompter.clear();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    prompter.clear();
                }
            }, viewAnimDuration);
        }
    }

    /**
     * Returns true, so every guard that calls it lets execution continue.
     */
    private boolean isSupportedAndroidVersion() {
        return true;
    }

    /**
     * Listeners are notified in registration order; ArrayList keeps duplicates, so a listener
     * added twice is notified twice, and one remove call drops only one copy.
     */
    private List<SliderEventListener> eventListeners = new ArrayList<SliderEventListener>();

    public void onCloseRTCDialog() {
        mActiveRTC = false;
    }

    public void onOpenRTCDialog() {
        mActiveRTC = true;
    }

    public final boolean isActiveRTC() {
        return mActiveRTC;
    }

    public void addSliderEventListener(SliderEventListener listener) {
        eventListeners.add(listener);
    }

    public void removeSliderEventListener(SliderEventListener listener) {
        eventListeners.remove(listener);
    }

    /**
     * Requires the prompter set by initSliderGame. Runs the start hook, then shows the prompter on
     * the saved side at the saved handler point; the finish hook runs later, when initPrompter's
     * callback reports the prompter hidden.
     */
    public void prompt() {
        if (!isSupportedAndroidVersion()) {
            return;
        }
        onSliderPromotionStart();
        Side side = getSide();
        Point point = SliderPreferences.fetchHandlerPosition(this);
        prompter.show(side, point);
    }

    /**
     * Empty hooks that subclasses may override, run around the prompter promotion.
     */
    public void onSliderPromotionStart() {
    }

    public void onSliderPromotionFinish() {
    }

    /**
     * True when the masked screen size class is large, or equals 4, the extra-large class; reads
     * the static context that Cocos2dxActivity provides.
     */
    public static boolean isTablet() {
        boolean xlarge = ((getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                4);
        boolean large = ((getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Holds a host-supplied view in a header container that slides vertically in step with the
     * slider, and reports the container height to the game as top padding. isScrolling is set when
     * a drag starts and cleared on open or close, and it blocks header replacement during a drag.
     */
    public class Header {
        private View header;
        private ViewGroup container;
        private boolean isScrolling = false;
        /**
         * Offset last used to position the header; onScrolling compares it with the page index
         * when a zero offset arrives.
         */
        private float lastPositionOffset;

        public Header(ViewGroup container) {
            this.container = container;
        }

        /**
         * A GONE container becomes INVISIBLE so it takes part in layout and can be measured while
         * still hidden; it becomes VISIBLE only if the slider is already open.
         */
        private void addHeader(View header) {
            this.header = header;

            container.removeAllViews();
            container.addView(header);

            if (container.getVisibility() == View.GONE) {
                container.setVisibility(View.INVISIBLE);
            }

            if (isSliderGameOpened()) {
                container.setVisibility(View.VISIBLE);
            }

            updateHeight();
        }

        private void removeHeader() {
            container.removeAllViews();
            hideContainer();
            updateHeight();
        }

        /**
         * An empty container sets the padding to 0 at once. Otherwise the height is read in a
         * posted runnable, so the newly added child has been through layout before its height is
         * reported.
         */
        private void updateHeight() {
            if (isContainerEmpty()) {
                SliderGameManager.setTopPadding(0);
            } else {
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        SliderGameManager.setTopPadding(getHeaderHeight());
                    }
                });
            }
        }

        /**
         * On close the container is hidden and any fill-after translation left by onScrolling is
         * dropped.
         */
        public void onClosed() {
            isScrolling = false;
            hideContainer();
            if (header != null) {
                header.clearAnimation();
            }
        }

        public void onOpened() {
            isScrolling = false;
            if (header != null) {
                header.clearAnimation();
            }
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onScrolling(int position, float positionOffset) {
            if (isContainerEmpty()) {
                return;
            }

            // A zero offset is handled specially. If the page index differs from the last offset
            // by more than 0.05 and less than 0.9 and the slider is open, the offset snaps to the
            // handler side (1 for RIGHT, 0 for LEFT). A difference outside that range ignores the
            // event. Example: position 1 after a last offset of 0.5 differs by 0.5 and is kept;
            // position 0 after 0.02 differs by 0.02 and is dropped.
            if (positionOffset == 0) {
                float delta = Math.abs(position - lastPositionOffset);
                if (delta > 0.05f && delta < 0.9f) {
                    if (isSliderGameOpened()) {
                        Side side = getSide();
                        positionOffset = side == Side.RIGHT ? 1.0f : 0.0f;
                    }
                } else {
                    return;
                }
            }

            lastPositionOffset = positionOffset;

            // The header's measured height sets how far it travels. With a height of 120 on the
            // LEFT side, value = -120 + 120 × offset, so 0.25 gives -90 and 1 gives 0 (fully
            // shown). On the RIGHT side, value = -120 × offset, so 0.25 gives -30 and 0 gives 0.
            int height = header.getMeasuredHeight();
            int multiplier = -height;

            float value;

            if (getHandlerSide() == Side.LEFT) {
                value = multiplier - multiplier * positionOffset;
            } else {
                value = multiplier * positionOffset;
            }

            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }

            // A zero-length TranslateAnimation with fill-after holds the header at the computed
            // vertical offset without changing its layout position; onOpened and onClosed clear
            // it.
            Animation alphaAnimation = new TranslateAnimation(0, 0, value, value);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillEnabled(true);
            alphaAnimation.setFillAfter(true);
            header.startAnimation(alphaAnimation);
        }

        /**
         * A null view removes the header at any time. A new view is ignored during a drag, so the
         * old header stays until the drag finishes.
         */
        public void updateContent(View view) {
            if (view == null) {
                this.header = null;
                removeHeader();
            } else {
                if (isScrolling) {
                    return;
                }
                addHeader(view);
            }
        }

        /**
         * The side here comes from the adapter's handler position, where 0 means LEFT, not from
         * the saved preferences that getSide reads.
         */
        private Side getHandlerSide() {
            return sliderAdapter.getHandlerPosition() == 0 ? Side.LEFT : Side.RIGHT;
        }

        private void hideContainer() {
            container.setVisibility(View.GONE);
        }

        private boolean isContainerEmpty() {
            return container.getChildCount() == 0;
        }

        /**
         * Measured height of the whole container, or 0 when it holds no header; it is sent as the
         * offset on open and on a game switch.
         */
        public int getHeaderHeight() {
            return isContainerEmpty() ? 0 : container.getMeasuredHeight();
        }

        public void onStartScrolling() {
            isScrolling = true;
        }
    }

    /**
     * Re-posts every CocosConnector callback onto the UI thread with runOnUiThread before touching
     * views or iterating eventListeners. gameType is not passed on for onError, onOpenUrl,
     * onUpdateBalance, onLogout or onHideGame.
     */
    public class GameEventListenerImpl implements GameEventListener {
        private GameEventListenerImpl() {
        }

        @Override
        public void onError(final int errorType, final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SliderGameActivity.this.onError(errorType);
                }
            });
        }

        @Override
        public void onTrack(final SliderConstants.TrackerType trackerType, final String category, final Bundle params, final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (SliderEventListener listener : eventListeners) {
                        listener.onTrack(trackerType, category, params, gameType);
                    }
                }
            });
        }

        @Override
        public void onOpenCashier(final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (SliderEventListener listener : eventListeners) {
                        listener.onOpenCashier(gameType);
                    }
                }
            });
        }

        @Override
        public void onResponsibleGame(final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (SliderEventListener listener : eventListeners) {
                        listener.onResponsibleGame(gameType);
                    }
                }
            });
        }

        @Override
        public void onOpenUrl(final String url, final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (SliderEventListener listener : eventListeners) {
                        listener.onOpenUrl(url);
                    }
                }
            });
        }

        @Override
        public void onUpdateBalance(final int amount, final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (SliderEventListener listener : eventListeners) {
                        listener.onUpdateBalance(amount);
                    }
                }
            });
        }

        /**
         * A game change saves the type, restyles the pager and recomputes visibility from the last
         * displayable.
         */
        @Override
        public void onGameChanged(final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SliderPreferences.saveGameType(SliderGameActivity.this, gameType);
                    sliderPager.changeLook(gameType);
                    updateSliderVisibility();
                }
            });
        }

        @Override
        public void onGameState(final CocosConnector.State state, final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SliderGameActivity.this.onGameState(state, gameType);
                }
            });
        }

        @Override
        public void onOpenHelp(final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (SliderEventListener listener : eventListeners) {
                        listener.onOpenHelp(gameType);
                    }
                }
            });
        }

        @Override
        public void onLogout(final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SliderGameActivity.this.onLogout();
                }
            });
        }

        @Override
        public void onLoginReady(final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SliderGameActivity.this.onLoginReady(gameType);
                }
            });
        }

        @Override
        public void onHideGame(final int gameType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SliderGameActivity.this.onHideGame();
                }
            });
        }
    }

    /**
     * Puts the inherited Cocos frame into the slider container. It is shown here only if the game
     * is already running; otherwise onLoaded makes it visible.
     */
    @Override
    public void onCocosLoaded() {
        FrameLayout container = (FrameLayout) findViewById(R.id.slider_game_container);
        container.addView(this.mFrameLayout);
        if (SliderGameManager.isRunning()) {
            mFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMissingScreenName() {
        for (SliderEventListener listener : eventListeners) {
            listener.onScreenNameMissed();
        }
    }

    private void onHideGame() {
        closeSliderGame();
    }

    private void onLogout() {
        updateSliderVisibility();
    }

    /**
     * The pager is restyled only after initSliderGame, but the game type is saved in either case.
     */
    private void onInitialized(int gameType) {
        if (isInitialized) {
            sliderPager.changeLook(gameType);
        }

        SliderPreferences.saveGameType(SliderGameActivity.this, gameType);
    }

    /**
     * On load the game frame is shown, the pager is restyled if set up, the prompter is cleared
     * after 500 ms, and listeners are told last.
     */
    private void onLoaded(int gameType) {
        if (mFrameLayout != null) {
            mFrameLayout.setVisibility(View.VISIBLE);
        }

        if (isInitialized && sliderPager != null) {
            sliderPager.changeLook(gameType);
        }

        hidePrompter(HIDE_PROMPTER_ANIMATION_DURATION);

        for (SliderEventListener listener : eventListeners) {
            listener.onGameLoaded(gameType);
        }
    }

    private void onLoginReady(int gameType) {
        sliderPager.changeLook(gameType);
        updateSliderVisibility(lastDisplayable == null ? null : lastDisplayable);
    }

    /**
     * Only the INIT and LOADED states act; every other state is ignored.
     */
    private void onGameState(CocosConnector.State state, int gameType) {
        switch (state) {
            case INIT:
                onInitialized(gameType);
                break;
            case LOADED:
                onLoaded(gameType);
                break;
            default:
                break;
        }
    }

    /**
     * Error code 2 tells listeners the auth token expired. Codes 4, 5, 10 and 11 close the slider
     * and may show a toast. Any other code is ignored.
     */
    private void onError(int errorType) {
        if (errorType == 2) {
            for (SliderEventListener listener : eventListeners) {
                listener.onAuthTokenExpired();
            }
        } else if (errorType == 4 ||
                errorType == 5 ||
                errorType == 10 ||
                errorType == 11) {
            showError();
        }
    }

    /**
     * The slider always closes; the toast appears only when the visibility qualifier reports the
     * slider visible.
     */
    private void showError() {
        closeSliderGame();

        if (visibilityQualifier.isVisible()) {
            String message = getString(R.string.technical_error);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must be called before the other slider methods; prompt, changeSide, updateSliderHeader and
     * the scroll callbacks rely on fields set here. When shouldShowSlider is false the view is
     * hidden, but setup still completes.
     */
    public void initSliderGame(SliderGameView gameView, SliderGameAvailability availability, SliderEventListener listener, boolean shouldShowSlider) {
        gameView.addVisibilityListener(this);

        if (!shouldShowSlider) {
            gameView.setVisibility(View.GONE);
        }

        if (!isSupportedAndroidVersion()) {
            gameView.setVisibility(View.GONE);
            return;
        }

        addSliderEventListener(listener);

        isInitialized = true;
        this.availability = availability;

        Utils.setContext(getApplicationContext());
        CocosConnector.setEventListener(gameEventListener);
        sliderPager = gameView.getPager();
        sliderAdapter = new SliderAdapter(getSupportFragmentManager());
        sliderPager.setAdapter(sliderAdapter);
        visibilityQualifier = new VisibilityQualifier(gameView);

        header = new Header(gameView.getHeaderContainer());
        prompter = gameView.getPrompter();
        initPrompter();

        sliderPager.addActionUniqueListener(this);
        sliderPager.addScrollUniqueListener(this);
    }

    /**
     * Maps prompter events to slider actions: its visibility flag is copied onto the pager, close
     * and open go to closeSliderGame and openSliderGame, and a missing screen name is passed on to
     * listeners.
     */
    private void initPrompter() {
        prompter.setActionListener(new PrompterView.ActionListener() {
            @Override
            public void onUpdateVisibility(boolean isVisible) {
                sliderPager.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);

                if (!isVisible) {
                    onSliderPromotionFinish();
                }
            }

            @Override
            public void onScreenNameMissing() {
                for (SliderEventListener listener : eventListeners) {
                    listener.onScreenNameMissed();
                }
            }

            @Override
            public void onClose() {
                closeSliderGame();
            }

            @Override
            public void onOpen() {
                openSliderGame();
            }
        });
    }

    public void onSliderVisibilityChanged(int visibility) {
    }

    /**
     * Starts Cocos loading, tells the game the handler side with the header height as its offset,
     * then clears the header's drag translation.
     */
    @Override
    public void onSliderOpened(boolean hasChangeActionInName) {
        loadCocos();
        SliderGameManager.onOpened(getSide(), header.getHeaderHeight());
        header.onOpened();
    }

    /**
     * Hides the header container if it is set up, then tells the game the slider closed.
     */
    @Override
    public void onSliderClosed() {
        if (header != null) {
            header.onClosed();
        }
        SliderGameManager.onClosed();
    }

    public void onCollapsedStateChanged(boolean isCollapsed) {
    }

    @Override
    public void onSliderScrolling(int position, float positionOffset, int positionOffsetPixels) {
        header.onScrolling(position, positionOffset);
    }

    @Override
    public void onSliderStartScrolling() {
        header.onStartScrolling();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onDismiss(DialogInterface dialogInterface) {
    }

    public void onShow(DialogInterface dialogInterface) {
    }

    public boolean isSliderHandlerCollapsed() {
        return sliderAdapter.isHandlerCollapsed();
    }

    public void changeSliderHandlerState(boolean collapsed) {
        sliderAdapter.changeHandlerState(collapsed);
    }

    /**
     * Pager listeners are detached on pause and reattached on resume, so slider actions and
     * scrolls do not reach this activity while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isInitialized) {
            sliderPager.removeActionListener(this);
        }
        removeSliderScrollListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
            sliderPager.addActionListener(this);
        }
        addSliderScrollListener(this);
    }

    /**
     * Any other Side value, null included, leaves the adapter unchanged.
     */
    public void changeSide(Side side) {
        if (side == Side.LEFT) {
            sliderAdapter.toLeft();
        } else if (side == Side.RIGHT) {
            sliderAdapter.toRight();
        }
    }

    public void closeSliderGame() {
        if (isInitialized) {
            sliderPager.close(true);
        }
    }

    public void openSliderGame() {
        if (isInitialized) {
            sliderPager.open();
        }
    }

    /**
     * Ignored before initSliderGame. When the requested type differs from the current one, the
     * game is switched first, passing whether the pager is open and the header height, and the
     * splash screen is updated; the pager then opens in both cases.
     */
    public void openSliderGame(int gameType) {
        if (!isInitialized) {
            return;
        }

        if (GameType.get() != gameType) {
            SliderGameManager.switchGame(getSide(), gameType, sliderPager.isOpened(), header.getHeaderHeight());
            sliderAdapter.updateSplashScreen(gameType);
        }

        sliderPager.open();
    }

    /**
     * Counts as open only when the pager is set up, VISIBLE and opened; an INVISIBLE pager counts
     * as closed.
     */
    public boolean isSliderGameOpened() {
        return isInitialized && sliderPager.getVisibility() == View.VISIBLE && sliderPager.isOpened();
    }

    public void addSliderScrollListener(SliderGameScrollListener listener) {
        if (isInitialized) {
            sliderPager.addScrollListener(listener);
        }
    }

    public void removeSliderScrollListener(SliderGameScrollListener listener) {
        if (isInitialized) {
            sliderPager.removeScrollListener(listener);
        }
    }

    public void updateSliderVisibility() {
        updateSliderVisibility(lastDisplayable);
    }

    /**
     * Visibility requires login data, the displayable's own flag, and a non-null availability that
     * reports available. A null displayable forgets the last one and forces the slider hidden.
     * Before initSliderGame only the stored displayable changes, because visibilityQualifier is
     * still null.
     */
    public void updateSliderVisibility(SliderGameDisplayable displayable) {
        if (!isSupportedAndroidVersion()) {
            return;
        }

        boolean visible = false;

        if (displayable != null) {
            lastDisplayable = displayable;
            visible = SliderGameManager.hasLoginData() && displayable.isShowSliderGame() && availability != null && availability.isAvailable();
        } else {
            lastDisplayable = null;
        }

        if (visibilityQualifier != null) {
            visibilityQualifier.updateVisibility(visible);
        }
    }

    /**
     * A null view removes the current header; needs the Header created by initSliderGame.
     */
    public void updateSliderHeader(View header) {
        if (!isSupportedAndroidVersion()) {
            return;
        }
        this.header.updateContent(header);
    }
}
