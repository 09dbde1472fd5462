package com.norvomex.bwinwebviewengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BWinWebViewTest {

    @Test
    public void aNewWebViewIsSetUpForTheCasinoPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BWinWebView webView = new BWinWebView(activity);

        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getJavaScriptCanOpenWindowsAutomatically());
        assertTrue(settings.supportMultipleWindows());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
        assertFalse(settings.getMediaPlaybackRequiresUserGesture());
        assertEquals(100, settings.getTextZoom());
        assertEquals(View.LAYER_TYPE_HARDWARE, webView.getLayerType());
    }

    @Test
    public void onlyTheGalaxyS4GT_I9500RunsWithoutHardwareLayerAndXmlInflationGetsTheSameSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("GT-I9500");
        BWinWebView s4 = new BWinWebView(activity, Robolectric.buildAttributeSet().build());
        assertEquals(View.LAYER_TYPE_NONE, s4.getLayerType());
        assertTrue(s4.getSettings().getJavaScriptEnabled());

        ShadowBuild.setModel("SM-G991B");
        assertEquals(View.LAYER_TYPE_HARDWARE, new BWinWebView(activity).getLayerType());
    }
}
