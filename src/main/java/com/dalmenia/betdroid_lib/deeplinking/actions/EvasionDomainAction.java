/*
 * Loads a remote configuration from the address in the link. On success it stores the load time,
 * the config host and the API host list in preferences, and it opens the home screen whether or
 * not loading worked. Loading happens in doInBackground and the result is used in
 * runExternalDeeplink, so both must run on the same instance in that order. It does not wait for
 * config preloading.
 */
package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigLoadTask;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ServicesConfig;

import java.util.ArrayList;

import logging.AppLogger;

// The deep link carries the config url in its "name" query parameter.
class EvasionDomainAction extends AbstractAction {

    private String mConfigUrl;

    private DynaconConfigInfo mConfig;

    public EvasionDomainAction(Uri uri) {
        super(uri);
    }

    @Override
    public boolean isValidActionUri() {
        // Requires a URI with no path segments plus the name parameter that doInBackground reads.
        return super.isValidActionUri()
                && mUri.getQueryParameter("name") != null;
    }
    @Override
    public boolean waitConfigLoading() {
        return false;
    }
    @Override
    public void doInBackground() {

        mConfigUrl = mUri.getQueryParameter("name");

        Uri uri = Uri.parse(mConfigUrl);

        String host = uri.getHost();

        if(host == null) {
            mConfigUrl ="https://"+ mConfigUrl;
        }

        String buildConfigUrl = DynaconConfigLoadTask.buildConfigUrl(mConfigUrl);
        // A null result is handled later by logging and skipping every preference update.
        mConfig = DynaconConfigLoadTask.loadConfigFile(buildConfigUrl);
    }

    @Override
    public void runExternalDeeplink(Activity homeActivity) {

        if (mConfig != null) {

            ServicesConfig servicesConfig = mConfig.servicesConfig;
            // A config without a services section is treated as an empty host list.
            ArrayList<String> posApiUrl = (servicesConfig != null) ? servicesConfig.getPosApiUrl() : new ArrayList<String> ();

            Prefs.setLastDnsFileLoadTime(homeActivity, System.currentTimeMillis());
            Prefs.setLastAvailableConfigHost(homeActivity, mConfigUrl);

            if(posApiUrl != null) {
                Prefs.setDynamicConfigHosts(homeActivity, posApiUrl);
            }

            // If a config load is in progress, it is also handed the new host and host list.
            if(DynaconConfigLoadTask.isRunning()){
                DynaconConfigLoadTask.setSuccessEvasionDomainAndHosts(mConfigUrl, posApiUrl);
            }

        }
        else {
            AppLogger.log(AppLogger.ReportCategory.AntiBlocking, "EvasionDomain is invalid. Impossible to receive valid config!");
        }

        // The home screen opens whether or not a config was loaded, with the side menu closed.
        Intent intent = new Intent(homeActivity, AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("close_left_side_menu", true);
        homeActivity.startActivity(intent);
    }
}
