/*
 * Acts on permission results for the activity it was built with, mapping three request codes to
 * actions. On grant it starts the app-update download, or an APK download from a URL stored in the
 * activity's intent. Denying a forced update closes the activity and exits the process. Only the
 * first grant result is consulted.
 */
package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.dalmenia.betdroid_lib.BetdroidApplication;

public class PermissionsController {

    public static final int PERMISSION_OPTIONAL_UPDATE = 1;
    public static final int PERMISSION_FORCE_UPDATE = 2;
    public static final int PERMISSION_APK_DOWNLOAD = 3;
    /**
     * Key of the intent extra that holds the APK URL read when PERMISSION_APK_DOWNLOAD is granted.
     */
    public static final String PERMISSION_APK_DOWNLOAD_URL_EXTRA = "permission_apk_download_url_extra";

    private Activity mActivity;

    public PermissionsController(Activity activity) {
        mActivity= activity;
    }

    /**
     * update after grant or deny check and run new version download if it needs
     * @param requestCode - request code
     * @param permissions - requested permissions
     * @param grantResults - grant results
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code matches no case and does nothing.
        switch (requestCode) {
            case PERMISSION_OPTIONAL_UPDATE:
                if (isPermissionGranted(grantResults)) {
                    // The new DownloadNewVersion is not stored anywhere; it is only constructed
                    // here.
                    new DownloadNewVersion(mActivity, BetdroidApplication.instance().getUpdateUrl());
                }
                break;
            case PERMISSION_FORCE_UPDATE:
                if (isPermissionGranted(grantResults)) {
                    new DownloadNewVersion(mActivity, BetdroidApplication.instance().getUpdateUrl());
                } else {
                    // Denying a forced update ends the app: finish closes the activity and
                    // System.exit(0) stops the process.
                    mActivity.finish();
                    System.exit(0);
                }
                break;
            case PERMISSION_APK_DOWNLOAD:
                if (isPermissionGranted(grantResults)) {
                    String apkUrl = mActivity.getIntent().getStringExtra(PERMISSION_APK_DOWNLOAD_URL_EXTRA);

                    // A missing or empty URL skips the download without notice.
                    if (!StringHelper.isEmptyString(apkUrl)) {
                        SystemHelper.startDownloadAPK(mActivity, null, apkUrl);
                    }
                }
                break;
        }
    }

    /**
     * Check granted permissions
     * @param grantResults - grant results
     * @return true if the first permission was granted
     */
    public boolean isPermissionGranted(int[] grantResults) {
        // An empty array, as when the request is cancelled, counts as denied. An array of
        // [GRANTED, DENIED] counts as granted, since only index 0 is read.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
