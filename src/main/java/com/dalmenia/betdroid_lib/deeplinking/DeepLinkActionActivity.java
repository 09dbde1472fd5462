/*
 * Entry point for deep links. It resolves a URI from an explicit extra or from the intent's data,
 * turns it into an action through the factory, and hands it to a background task that finishes
 * this activity afterwards. Wrapper actions run at once in onCreate and the activity closes.
 * Otherwise onResume either runs the action straight away or, when the action asks to wait for
 * config and the preloader reports preloading, defers it to a one-shot broadcast receiver.
 */
package com.dalmenia.betdroid_lib.deeplinking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.data.DataPreloader;
import com.dalmenia.betdroid_lib.deeplinking.actions.DeepLinkAction;
import com.dalmenia.betdroid_lib.deeplinking.actions.DeepLinkActionAsyncTask;
import com.dalmenia.betdroid_lib.deeplinking.actions.DeepLinkActionFactory;
import com.dalmenia.betdroid_lib.deeplinking.actions.WrapperAction;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;

import logging.AppLogger;

public class DeepLinkActionActivity extends Activity {

    /**
     * Extra key for an explicitly passed Uri. It takes precedence over the intent's data.
     */
    public static final String PARAM_URL = "param_deep_link_action_activity_url";

    private Uri deepLinkActionUri;
    private DeepLinkAction deepLinkAction;

    private void executeDeepLinkAction(Uri uri, DeepLinkAction deepLinkAction){
        AppLogger.log(AppLogger.ReportCategory.Initialization, "DeepLinkActionActivity.executeDeepLinkAction  act=" + this + " uri=" + uri + " action=" + deepLinkAction);
        // The task validates and prepares the action in doInBackground, then navigates and
        // finishes this activity.
        DeepLinkActionAsyncTask deepLinkActionAsyncTask = new DeepLinkActionAsyncTask(this, uri, deepLinkAction);
        deepLinkActionAsyncTask.execute();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.deeplink_activity);

        deepLinkActionUri = (Uri) getIntent().getParcelableExtra(PARAM_URL);
        // The extra is read once and then removed from the held intent. Later reads of
        // getIntent(), including the tracker registration below, see no URL extra.
        getIntent().removeExtra(PARAM_URL);

        AppLogger.log(AppLogger.ReportCategory.DeepLink, "DeepLinkActionActivity.onCreate param_url=" + deepLinkActionUri);

        if(deepLinkActionUri == null){
            // Falls back to the intent's data URI. This may still be null, in which case the
            // factory returns null and onResume finishes.
            deepLinkActionUri = getIntent().getData();
        }

        // Both preference values must be strings Color.parseColor accepts, or creation throws.
        ActivityHelper.setStatusBarColor(this, Color.parseColor(Prefs.getStatusTopColor(this)), Color.parseColor(Prefs.getStatusBottomColor(this)));

        deepLinkAction = DeepLinkActionFactory.getInstance(deepLinkActionUri);

        WrapperAppsFlyerTracker.handleDeepLinkActivityOnCreate(this);

        TrackerHandler.getInstance().registerIntent(getIntent());

        // Wrapper actions skip validation and the background task: they start the home activity
        // directly, and this activity closes.
        if (deepLinkAction != null && deepLinkAction instanceof WrapperAction) {
            deepLinkAction.runExternalDeeplink(this);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TrackerHandler.getInstance().registerIntent(intent);
    }

    @Override
    public void onPause() {
        AppLogger.log(AppLogger.ReportCategory.Initialization, "DeepLinkActionActivity.onPause           activity=" + this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null action means there was no URI with an authority, so the activity closes without
        // doing anything.
        if(deepLinkAction == null) {
            finish();
            return;
        }

        if(deepLinkAction.waitConfigLoading()
                && DataPreloader.getInstance(this).isPreloadData()){

            AppLogger.log(AppLogger.ReportCategory.Initialization, "DeepLinkActionActivity.onResume wait...  activity=" + this);

            // The values are copied into final locals because the receiver runs later, after the
            // field is cleared below.
            final Uri finalDeepLinkActionUri = deepLinkActionUri;
            final DeepLinkAction finalDeeplinkAction = deepLinkAction;

            DataPreloader.getInstance(this).registerReceiverFirstDataPreloaded(
                    new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            AppLogger.log(AppLogger.ReportCategory.Initialization, "DeepLinkActionActivity. onReceive...     activity="+DeepLinkActionActivity.this);
                            // Unregisters itself first so a later broadcast cannot run the action
                            // a second time.
                            DataPreloader.getInstance(context).unregisterReceiverDataPreloaded(this);

                            runDeepLinkAction(DeepLinkActionActivity.this, finalDeepLinkActionUri, finalDeeplinkAction);
                        }
                    }
            );
        }else
        {
            AppLogger.log(AppLogger.ReportCategory.Initialization, "DeepLinkActionActivity.onResume          activity=" + this);
            executeDeepLinkAction(deepLinkActionUri, deepLinkAction);
        }
        // Clearing the field means a later onResume on this instance finds null and finishes
        // instead of running the action again.
        deepLinkAction = null;
    }

    /**
     * Used by the deferred receiver to start the action on the given activity.
     */
    public static void runDeepLinkAction(DeepLinkActionActivity deepLinkActionActivity, Uri deepLinkActionUri, DeepLinkAction deepLinkAction){
        deepLinkActionActivity.executeDeepLinkAction(deepLinkActionUri, deepLinkAction);
    }
}
