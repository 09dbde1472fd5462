package com.pos.gvc.gvclibrary;

import android.content.Intent;

import com.pos.gvc.gvclibrary.ui.WebViewActivity;

/**
 * Opens WebViewActivity for password handling with request code 2000, so its result reaches
 * onActivityResult. platform must be set first.
 */
class GvcPlatformClosure3 implements Runnable {

    public GvcPlatform platform;

    @Override
    public void run() {
        Intent launchWebView = new Intent(GvcPlatform.getActivity(platform), WebViewActivity.class);
        launchWebView.putExtra("requestContent", "password");
        launchWebView.putExtra("header_color", GvcPlatform.getHeaderColor(platform));
        GvcPlatform.getActivity(platform).startActivityForResult(launchWebView, 2000);
    }


}
