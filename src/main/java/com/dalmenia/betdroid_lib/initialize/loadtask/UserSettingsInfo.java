/*
 * Wraps a UserSettings object as an Info, and hasData is true exactly when the wrapped settings
 * are non-null. getUserSettings returns that same reference, which may be null.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.settings.UserSettings;

public class UserSettingsInfo extends Info {
    private UserSettings mSettings;

    public UserSettingsInfo(UserSettings settings){
        this.mSettings = settings;
    }

    @Override
    public boolean hasData() {
        return mSettings!=null;
    }

    public UserSettings getUserSettings(){
        return mSettings;
    }
}
