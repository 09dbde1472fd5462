package com.dalmenia.betdroid_lib.wrapper_handler;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.PermissionsController;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the app file the page links to when the user taps its download button. Where storage
 * permission is still needed, the url waits in the activity's intent until PermissionsController
 * gets the grant.
 */
public class DownloadHandler extends MessageHandler {

    private HomeActivityWrapper mHomeActivity;

    public DownloadHandler(HomeActivityWrapper activity) {
        mHomeActivity = activity;
    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        try {
            if (!json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.DOWNLOAD_APK_CLICKED)) {
                return;
            }
            JSONObject parameters = json.optJSONObject(CCBConstants.CCB_PARAMETERS);
            String url = parameters != null ? parameters.optString(CCBConstants._URL, null) : null;
            if (StringHelper.isEmptyString(url)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(mHomeActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                SystemHelper.startDownloadAPK(mHomeActivity, null, url);
            } else {
                mHomeActivity.getIntent().putExtra(PermissionsController.PERMISSION_APK_DOWNLOAD_URL_EXTRA, url);
                ActivityCompat.requestPermissions(mHomeActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PermissionsController.PERMISSION_APK_DOWNLOAD);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
