package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.app.Activity;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public interface DeepLinkAction {

    /**
     * Checked by DeepLinkActionAsyncTask; a false result swaps the action for UnknownAction.
     */
    boolean isValidActionUri();

    void doInBackground();

    /**
     * Execute deeplink action which requires an {@link android.app.Activity}
     * (start new Activity etc.).
     */
    void runExternalDeeplink(Activity homeActivity);

    /**
     * Execute deeplink action which requires {@link HomeActivity}.
     */
    void runInternalDeeplink(HomeActivity homeActivity);

    /**
     * True to delay execution until the first data preload broadcast.
     */
    boolean waitConfigLoading();
}
