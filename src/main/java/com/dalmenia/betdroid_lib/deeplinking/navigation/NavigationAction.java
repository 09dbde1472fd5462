/*
 * Contract for a deep-link action carried out against a given context.
 */
package com.dalmenia.betdroid_lib.deeplinking.navigation;

import android.content.Context;

public interface NavigationAction {
    void perform(Context context);
}
