/*
 * Background task that logs out one PosSession through PosManager off the main thread, then runs
 * an optional callback on the main thread. Failures are logged and swallowed, so the callback runs
 * whether or not the logout succeeded.
 */
package com.dalmenia.betdroid_lib.util;

import android.os.AsyncTask;

import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.pos.PosManager;

import logging.AppLogger;

public class LogoutTask extends AsyncTask<PosSession, Void, Void> {

    private final Runnable onPostExecuteCallback;

    public LogoutTask(Runnable onPostExecuteCallback) {
        this.onPostExecuteCallback = onPostExecuteCallback;
    }

    @Override
    public Void doInBackground(PosSession... sessions) {

        try {
            // Only the first session is used; calling execute with no arguments makes sessions[0]
            // throw, and the catch below logs that.
            PosManager.instance().logout(sessions[0]);
        } catch (Exception ex) {
            AppLogger.exception(getClass().getName(), "Exception in doInBackground() method", ex);
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // A null callback is allowed and is simply skipped.
        if (onPostExecuteCallback != null) {
            onPostExecuteCallback.run();
        }
    }
}
