package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Downloads the app's new APK with the system download manager and opens the installer when the
 * download is done. The download starts on construction.
 */
public class DownloadNewVersion {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String FILE_NAME = "update.apk";

    private final Context mContext;
    private long mDownloadId = -1;

    public DownloadNewVersion(Activity activity, String url) {
        mContext = activity.getApplicationContext();
        if (TextUtils.isEmpty(url)) {
            Logger.e(Logger.Type.other, "DownloadNewVersion: no update url");
            return;
        }
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // the download manager sends this broadcast from its own process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mCompleteReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mCompleteReceiver, filter);
        }
        mDownloadId = downloadManager.enqueue(request);
    }

    private final BroadcastReceiver mCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != mDownloadId) {
                return;
            }
            mContext.unregisterReceiver(this);
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri apk = downloadManager.getUriForDownloadedFile(id);
            if (apk == null) {
                Logger.e(Logger.Type.other, "DownloadNewVersion: download failed");
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, APK_MIME_TYPE);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(install);
        }
    };
}
