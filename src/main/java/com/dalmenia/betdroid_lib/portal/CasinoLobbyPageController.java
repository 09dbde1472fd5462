/*
 * Runs a casino lobby page inside the home web view by handing most of the work to a casino
 * controller taken from the application. The base class supplies the web view, and the casino
 * controller then tunes it, builds its web view client, and is told when the lobby pauses, resumes
 * or is uncovered. Navigation is fixed to one casino entry, whatever description the constructor
 * receives.
 */
package com.dalmenia.betdroid_lib.portal;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.web.chromeclient.ExternalWindowWebChromeClient;
import com.dalmenia.betdroid_lib.web.chromeclient.ProgressWebChromeClient;

public class CasinoLobbyPageController extends PortalHomePageController {

    private Casino mController;

    public CasinoLobbyPageController(HomeActivityWrapper activity, ContentDescription[] description) {
        super(activity, description);
        // The casino controller is read once here and reused by every lifecycle callback below.
        mController = activity.getBetdroidApplication().getCasinoController();
    }

    @Override
    public WebView createWebView(ProgressBar progressBar) {
        // The base call must run first: it fills mWebView, which tuneWebView then receives.
        super.createWebView(progressBar);
        mController.tuneWebView(mWebView);
        return mWebView;
    }

    @Override
    public void onPause() {
        super.onPause();
        mController.onPauseLobby();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In this class getNavigationDescription builds a one-element array, so index 0 always
        // exists here.
        mController.onResumeLobby(mWebView, getNavigationDescription()[0].getCarouselType());
    }

    /**
     * Unlike the base class, opening this page does not notify the home fragment manager.
     */
    @Override
    public void onOpening(boolean direction) {
        // do nothing
    }

    @Override
    public void onUncover() {
        super.onUncover();
        // The lobby is reloaded on uncover only when the casino controller asks for it; otherwise
        // the page keeps its current state.
        if (mController.isForceReloadLobby()) {
            mController.onResumeLobby(mWebView, getNavigationDescription()[0].getCarouselType());
        }
    }

    @Override
    public WebViewClient getWebViewClient() {
        return mController.createLobbyWebViewClient(mHomeActivity);
    }

    @Override
    public WebChromeClient getWebChromeClient(ProgressBar progressBar) {
        return new ExternalWindowWebChromeClient(new ProgressWebChromeClient(progressBar));
    }

    @Override
    public int getActiveIndex() {
        // Zero selects the single casino entry.
        return 0;
    }

    @Override
    public ContentDescription[] getNavigationDescription() {
        return new ContentDescription[]{new ContentDescription(CarouselType.CASINO)};
    }
}
