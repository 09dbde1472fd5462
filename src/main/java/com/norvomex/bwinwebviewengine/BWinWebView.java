/*
 * A WebView that configures itself when built: each constructor stores its context and calls
 * applySettings, which passes the view's own WebSettings to setWebViewSettings. That method turns
 * on scripting, popup windows, DOM and database storage, geolocation, autoplay and third-party
 * cookies. It also fixes page scaling and text size, and picks a rendering layer type for the
 * device.
 */
package com.norvomex.bwinwebviewengine;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class BWinWebView extends WebView {

    /**
     * Set by both constructors to the context they receive.
     */
    public Context context;

    public BWinWebView(Context context) {
        super(context);
        this.context = context;
        applySettings(context);
    }

    /**
     * Options are written both on the parameter and on getSettings(). When this is reached through
     * applySettings, both are the same settings object.
     */
    private void setWebViewSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(false);
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        getSettings().setGeolocationEnabled(true);
        // Geolocation data is stored under the app's private files directory.
        getSettings().setGeolocationDatabasePath(getContext().getFilesDir()
                .getPath());
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        // Pages loaded from files stay allowed, but scripts in them cannot read other file URLs or
        // other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets a secure page load some insecure subresources such as images,
        // while still blocking others such as scripts.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAllowContentAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The third-party cookie setting is per WebView, so it is applied to this instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // Hardware acceleration is turned off on the Samsung GT-I9500 only
        if(Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.MODEL.equalsIgnoreCase("GT-I9500")) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        } else {
            // Every other device, other Samsung models included, draws this view through a
            // hardware layer.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public BWinWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applySettings(context);
    }

    public final void applySettings(Context context) {
        setWebViewSettings(getSettings());
    }
}
