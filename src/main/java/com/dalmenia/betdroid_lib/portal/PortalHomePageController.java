/*
 * Base for home pages shown in the activity's web view. It stores the activity and the navigation
 * descriptions, takes the web view from the activity's container in createWebView, and stays
 * registered as a login listener until onDestroy. Subclasses supply the web view and chrome
 * clients and the active index, and override the empty lifecycle hooks as needed. Login and logout
 * messages stop any load in progress, so createWebView must have run before either message
 * arrives.
 */
package com.dalmenia.betdroid_lib.portal;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalmenia.betdroid_lib.LoginListener;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.norvomex.bwinwebviewengine.BWinWebView;

import androidx.core.content.ContextCompat;

public abstract class PortalHomePageController implements LoginListener {
    public HomeActivityWrapper mHomeActivity;
    public ContentDescription[] mNavigationDescription;
    public BWinWebView mWebView;

    public PortalHomePageController(HomeActivityWrapper activity, ContentDescription[] description) {
        mHomeActivity = activity;
        mNavigationDescription = description;

        // This registration is undone only in onDestroy, so a controller that is never destroyed
        // stays registered.
        Authorize.instance().addLoginListener(this);
    }

    public WebView createWebView(ProgressBar processBar) {
        // The view is taken from the activity's web container rather than created here.
        mWebView = mHomeActivity.webContainer.getWebView();
        mWebView.setBackgroundColor(ContextCompat.getColor(mHomeActivity, R.color.white));
        return mWebView;
    }

    public void onViewCreated() {
        //use for post actions
    }

    public void onUpdate() {
        //use for post actions
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onCover() {
    }

    public void onUncover() {
    }

    public void onDestroy() {
        Authorize.instance().removeLoginListener(this);
    }

    public void onOpening(boolean direction) {
        // Whatever subclasses return from getNavigationDescription and getActiveIndex decides what
        // the fragment manager receives.
        mHomeActivity.getHomeFManager().onStartEnterFragment(getNavigationDescription(), direction, true, getActiveIndex());
    }

    public abstract WebViewClient getWebViewClient();
    public abstract WebChromeClient getWebChromeClient(ProgressBar processBar);
    public abstract int getActiveIndex();

    public final ContentDescription getContentDescription() {
        int index = getActiveIndex();
        // An out-of-range index falls back to the first entry; for example, index 3 with two
        // descriptions returns entry 0. An empty array still throws.
        if (index < 0 || index >= mNavigationDescription.length) {
            index = 0;
        }
        return mNavigationDescription[index];
    }

    public ContentDescription[] getNavigationDescription() {
        return mNavigationDescription;
    }

    @Override
    public void receiveLoginMessage() {
        // Stops the current load before subclasses, which call this first, load their own page.
        mWebView.stopLoading();
    }

    @Override
    public void receiveLoginFailMessage() {

    }

    @Override
    public void receiveLogoutMessage() {
        mWebView.stopLoading();
    }

}
