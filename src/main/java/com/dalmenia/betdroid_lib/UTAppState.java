/*
 * Holds process-wide mutable state in static fields: feature and test-mode flags, shared string
 * buffers, one-shot callbacks for splash close and background initialization, and replaceable
 * listeners that start as no-op defaults. The setters store listeners and the getters hand them
 * out to callers. A getter therefore returns a callable object unless null was passed to its
 * setter. The one-shot callbacks are cleared after they run, and background initialization
 * completes only once, so its listener must be set before onFinishBackgroundInitialization is
 * first called.
 */
package com.dalmenia.betdroid_lib;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class UTAppState {
    /**
     * AtomicBoolean makes reads and writes visible across threads without locking; among these
     * flags only isAutomationHighlightsLogicEnabled starts true.
     */
    public static final AtomicBoolean isSmartNavigationOn = new AtomicBoolean(false);
    public static final AtomicBoolean isAutomationTestsMode = new AtomicBoolean(false);
    /**
     * The references are final, so callers change the text in place, for example with setLength(0)
     * and then append, instead of assigning a new buffer; StringBuffer synchronizes each call.
     */
    public static final StringBuffer automationTestsLeaguePrefix = new StringBuffer();
    public static final StringBuffer automationTestsLeagueID = new StringBuffer();
    public static final AtomicBoolean isAutomationHighlightsLogicEnabled = new AtomicBoolean(true);
    public static final AtomicBoolean isSliderGamePrompterEnabled = new AtomicBoolean(false);

    private static Runnable onCloseSplashScreenListener;

    private static Runnable onFinishBackgroundInitializationListener;

    /**
     * Runs the registered callback at most once, because it is cleared after running, so a second
     * call does nothing until setOnCloseSplashScreen stores a new one. If run throws, the field is
     * not cleared, and the same callback runs again on the next call.
     */
    public static void onCloseSplashScreen() {
        if (onCloseSplashScreenListener != null) {
            onCloseSplashScreenListener.run();
            onCloseSplashScreenListener = null;
        }
    }

    public static void setOnCloseSplashScreen(Runnable onCloseSplashScreenListener) {
        UTAppState.onCloseSplashScreenListener = onCloseSplashScreenListener;
    }

    public static void onFinishBackgroundInitialization() {
        // The flag is set before the listener runs, so every later call returns here. A listener
        // registered after the first call therefore never runs.
        if (isFinishBackgroundInitialization.get()) return;
        isFinishBackgroundInitialization.set(true);
        if (onFinishBackgroundInitializationListener != null) {
            onFinishBackgroundInitializationListener.run();
            onFinishBackgroundInitializationListener = null;
        }
    }

    public static void setOnFinishBackgroundInitializationListener(Runnable onFinishBackgroundInitializationListener) {
        UTAppState.onFinishBackgroundInitializationListener = onFinishBackgroundInitializationListener;
    }


    public static void setBetPlacementNotificationListener(Object o) {

    }

    public static interface PreloadStateListener {
        public void startLoad();

        public void onDataLoaded();

        public void stopLoad();
    }

    public static interface AnimationListener {
        public void beginAnimation();

        public void endAnimation();
    }

    /**
     * These no-op defaults let getters return an object that callers can invoke without a null
     * check.
     */
    public static final PreloadStateListener DEFAULT_PRELOAD_STATE_LISTENER = new PreloadStateListener() {

        @Override
        public void startLoad() {
        }

        @Override
        public void onDataLoaded() {
        }

        @Override
        public void stopLoad() {
        }
    };
    /**
     * Initialized from the default declared just above it. Static fields initialize in textual
     * order, so moving the default below this line would leave this field null.
     */
    private static PreloadStateListener preloadStateListener = DEFAULT_PRELOAD_STATE_LISTENER;

    public static final AnimationListener DEFAULT_APP_MENU_ANIMATION_LISTENER = new AnimationListener() {

        @Override
        public void beginAnimation() {
        }

        @Override
        public void endAnimation() {
        }
    };
    private static AnimationListener appMenuAnimationListener = DEFAULT_APP_MENU_ANIMATION_LISTENER;

    public static final AnimationListener DEFAULT_COMMON_ANIMATION_LISTENER = new AnimationListener() {

        @Override
        public void beginAnimation() {

        }

        @Override
        public void endAnimation() {
        }
    };
    private static AnimationListener commonAnimationListener = DEFAULT_COMMON_ANIMATION_LISTENER;

    public static final AnimationListener DEFAULT_LOGIN_ANIMATION_LISTENER = new AnimationListener() {

        @Override
        public void beginAnimation() {
        }

        @Override
        public void endAnimation() {
        }
    };
    private static AnimationListener loginAnimationListener = DEFAULT_LOGIN_ANIMATION_LISTENER;

    public static final AnimationListener DEFAULT_SLIDER_GAME_PROMPTER_VIEW_LISTENER = new AnimationListener() {

        @Override
        public void beginAnimation() {
        }

        @Override
        public void endAnimation() {
        }
    };
    private static AnimationListener sliderGamePrompterViewListener = DEFAULT_SLIDER_GAME_PROMPTER_VIEW_LISTENER;

    /**
     * Starts as the same no-op instance that serves as the login default.
     */
    private static AnimationListener betPlacemenAnimationListener = DEFAULT_LOGIN_ANIMATION_LISTENER;
    /**
     * Set to true once background initialization has finished.
     */
    public static final AtomicBoolean isFinishBackgroundInitialization = new AtomicBoolean(false);

    public static AnimationListener getAppMenuAnimationListener() {
        return appMenuAnimationListener;
    }

    public static AnimationListener getLoginAnimationListener() {
        return loginAnimationListener;
    }

    public static void setLoginAnimationListener(AnimationListener loginAnimationListener) {
        UTAppState.loginAnimationListener = loginAnimationListener;
    }

    public static AnimationListener getCommonAnimationListener() {
        return commonAnimationListener;
    }

    /**
     * Unlike the other listener setters, which store null as given, this one treats null as a
     * request to restore the default, so getCommonAnimationListener never returns null.
     */
    public static void setCommonAnimationListener(AnimationListener listener) {
        if (listener == null) {
            UTAppState.commonAnimationListener = DEFAULT_COMMON_ANIMATION_LISTENER;
        } else {
            UTAppState.commonAnimationListener = listener;
        }
    }

    public static void setAppMenuAnimationListener(AnimationListener listener) {
        UTAppState.appMenuAnimationListener = listener;
    }

    public static void setPreloadStateListener(PreloadStateListener listener) {
        UTAppState.preloadStateListener = listener;
    }

    public static PreloadStateListener getPreloadStateListener() {
        return preloadStateListener;
    }

    public static void setSliderGamePrompterViewListener(AnimationListener listener) {
        UTAppState.sliderGamePrompterViewListener = listener;
    }

    public static AnimationListener getSliderGamePrompterViewListener() {
        return sliderGamePrompterViewListener;
    }

    public static AnimationListener getBetPlacemenAnimationListener() {
        return betPlacemenAnimationListener;
    }

    public static void setBetPlacemenAnimationListener(AnimationListener listener) {
        UTAppState.betPlacemenAnimationListener = listener;
    }

    //==================[WebViewPageLoadStateListener]

    public static final WebViewPageLoadStateListener DEFAULT_WEB_VIEW_PAGE_LOAD_STATE_LISTENER = new WebViewPageLoadStateListener() {
        // The default overrides onPageStarted and onReceivedError with empty bodies, so unlike the
        // base implementations it records no urls or errors.
        public void onCreateWebViewClient() {
        }

        @Override
        public void onPageStarted(String url) {
        }

        @Override
        public void onPageFinished(String url) {
        }

        @Override
        public void onReceivedError(int errorCode, String description, String failingUrl) {
        }
    };
    private static WebViewPageLoadStateListener mWebViewPageLoadStateListener = DEFAULT_WEB_VIEW_PAGE_LOAD_STATE_LISTENER;

    /**
     * Base for page-load observers that keeps a record in public fields: each onPageStarted
     * appends its url, and onReceivedError stores the latest error details. A subclass that
     * overrides either method must call super to keep that record.
     */
    public abstract static class WebViewPageLoadStateListener {

        public boolean hasErrorCode = false;
        /**
         * Grows by one for each started page and is never cleared here, so a reused instance
         * accumulates urls from every load; its initial capacity is 1.
         */
        public List<String> urls = new ArrayList<String>(1);
        public int errorCode;
        public String errorDescription, errorFailingUrl;

        public abstract void onCreateWebViewClient();

        public void onPageStarted(String url) {
            urls.add(url);
        }

        public abstract void onPageFinished(String url);

        /**
         * Each call overwrites the previous error, so only the last one is kept, and hasErrorCode
         * stays true once set because nothing here resets it.
         */
        public void onReceivedError(int errorCode, String description, String failingUrl) {
            hasErrorCode = true;
            this.errorCode = errorCode;
            this.errorDescription = description;
            this.errorFailingUrl = failingUrl;
        }
    }

    public static void setWebViewPageLoadStateListener(WebViewPageLoadStateListener webViewPageLoadStateListener) {
        UTAppState.mWebViewPageLoadStateListener = webViewPageLoadStateListener;
    }

    public static WebViewPageLoadStateListener getWebViewPageLoadStateListener() {
        return UTAppState.mWebViewPageLoadStateListener;
    }
}
