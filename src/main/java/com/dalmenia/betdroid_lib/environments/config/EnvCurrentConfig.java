/*
 * Holds the selected environment's config together with the user's saved edits for it. Both load
 * lazily on first use: the environment comes from EnvironmentConfigManager and the edits are
 * parsed from EnvPrefs. The holder whose header name matches the environment is chosen and applied
 * to the environment data once. On request it is also applied to app config objects. Every public
 * method is synchronized on the instance, so loading and applying do not interleave.
 */
package com.dalmenia.betdroid_lib.environments.config;

import android.content.Context;

import com.dalmenia.betdroid_lib.environments.EnvPrefs;
import com.dalmenia.betdroid_lib.environments.config_holder.ConfigPageHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.HoldersXml;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemStringValue;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInitInfo;

import java.util.List;

public class EnvCurrentConfig {
    private final Context mAppContext;
    private EnvironmentConfigData mConfigData;
    /**
     * Remains null when no saved holder's name matches the current environment. In that case
     * nothing is ever applied.
     */
    private ConfigPageHolder<ItemStringValue> mSavedHolder = null;
    private List<ConfigPageHolder<ItemStringValue>> mSavedHolders;

    public EnvCurrentConfig(Context context) {
        mAppContext = context;
    }

    /**
     * Runs its body only while either field is null. After one successful load both are set, so
     * the edits are merged into mConfigData once.
     */
    private synchronized void loadCurrentConfigIfNeed() {
        if (mConfigData == null || mSavedHolders == null) {
            mConfigData = EnvironmentConfigManager.getCurrentEnvironmentConfig(mAppContext);
            String envSavedData = EnvPrefs.getEditedData(mAppContext);
            mSavedHolders = HoldersXml.parseQuiet(envSavedData);

            // The loop does not stop at the first match. If several saved holders share the
            // current name, the last one in the list is used.
            for (ConfigPageHolder<ItemStringValue> holder : mSavedHolders) {
                if (mConfigData.getName().equals(holder.Header.name.getValue())) {// if is current - load saved
                    mSavedHolder = holder;
                }
            }
            // Merging here means getEnvironmentConfig returns values that already include the
            // saved edits.
            if (mSavedHolder != null) {
                EnvApply.applyToConfig(mSavedHolder, mConfigData);
            }
        }
    }

    /**
     * Loads first so mSavedHolder is known. With no matching saved holder the app config is left
     * untouched.
     */
    public synchronized void applySavedEnvironmentData(DynaconConfigInfo appConfig) {
        loadCurrentConfigIfNeed();
        if (mSavedHolder != null) {
            EnvApply.applyToApp(mSavedHolder, appConfig);
        }
    }

    public synchronized EnvironmentConfigData getEnvironmentConfig() {
        loadCurrentConfigIfNeed();
        return mConfigData;
    }

    public synchronized void applySavedEnvironmentData(DynaconConfigInitInfo appInitConfig) {
        loadCurrentConfigIfNeed();
        if (mSavedHolder != null) {
            EnvApply.applyToApp(mSavedHolder, appInitConfig);
        }
    }
}
