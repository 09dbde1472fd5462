package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnablePlayServicesUpdate;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;

/**
 * Asks the user to update Google Play services when the installed version is older than the
 * configured one.
 */
public class PlayservicesUpdateHelper {

    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private static PlayservicesUpdateHelper sInstance;

    private final Context mContext;
    private AlertDialog mDialog;

    private PlayservicesUpdateHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PlayservicesUpdateHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PlayservicesUpdateHelper(context);
        }
        return sInstance;
    }

    /**
     * Installed version code of Play services; -1 when they are missing.
     */
    private long installedVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public void checkPlayServicesVersion(final EnablePlayServicesUpdate config, final Activity activity) {
        if (config == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (installedVersion() >= config.getLatestPSVersion()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        SiteCoreData siteCoreData = BetdroidApplication.instance().getSiteCoreData();
        String title = "";
        String message = "";
        String updateText = "";
        String cancelText = "";
        if (siteCoreData != null && siteCoreData.getPlayStorePopUpContent() != null) {
            title = siteCoreData.getPlayStorePopUpContent(UiHelper.playservices_update_title);
            message = siteCoreData.getPlayStorePopUpContent(UiHelper.playservices_update_msg);
            updateText = siteCoreData.getPlayStorePopUpContent(UiHelper.update_now_text);
            cancelText = siteCoreData.getPlayStorePopUpContent(UiHelper.cancel_button);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(config.isDismissEnabled())
                .setPositiveButton(updateText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayServicesPage(activity, config.getPlayServicesPath());
                    }
                });
        if (config.isDismissEnabled()) {
            builder.setNegativeButton(cancelText, null);
        }
        mDialog = builder.create();
        mDialog.show();
    }

    private static void openPlayServicesPage(Activity activity, String path) {
        String url = !TextUtils.isEmpty(path) ? path : "market://details?id=" + PLAY_SERVICES_PACKAGE;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }
}
