/*
 * Runs one deep link action in two phases: validation and preparation in doInBackground, then
 * navigation in onPostExecute from the given activity. The activity is finished in every case. An
 * invalid URI swaps the action for UnknownAction, and any exception skips navigation.
 */
package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.app.Activity;
import android.net.Uri;

import background.BackgroundTask;

public class DeepLinkActionAsyncTask extends BackgroundTask<Void,Void,Void> {

    private final Activity mActivity;
    /**
     * These fields are volatile because doInBackground writes them and onPostExecute reads them.
     */
    private volatile Uri mDeepLinkActionUri;
    private volatile DeepLinkAction mDeepLinkAction;
    private volatile boolean mExceptionWasOcccured;

    public DeepLinkActionAsyncTask(Activity activity, Uri deepLinkActionUri, DeepLinkAction deepLinkAction) {
        super();
        this.mActivity = activity;
        this.mDeepLinkActionUri = deepLinkActionUri;
        this.mDeepLinkAction = deepLinkAction;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            if (!mDeepLinkAction.isValidActionUri()) {
                mDeepLinkAction = DeepLinkActionFactory.invalidActionMock();
            }
            mDeepLinkAction.doInBackground();
        } catch(Exception e) {
            // An exception from validation or preparation sets this flag, so onPostExecute only
            // finishes the activity.
            mExceptionWasOcccured = true;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {

        if(!mExceptionWasOcccured)
        {
            mDeepLinkAction.runExternalDeeplink(mActivity);
            // Passing 0, 0 suppresses the transition animation when leaving this activity.
            mActivity.overridePendingTransition(0, 0);
        }
        mActivity.finish();
    }
}
