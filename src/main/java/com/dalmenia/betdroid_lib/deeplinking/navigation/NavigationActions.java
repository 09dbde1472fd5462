/*
 * Converts navigation actions to and from Parcelable wrappers using Parceler's Parcels.
 * deserialize returns whatever type the caller assigns it to, without checking.
 */
package com.dalmenia.betdroid_lib.deeplinking.navigation;

import android.os.Parcelable;

import org.parceler.Parcels;

public class NavigationActions {
    public static Parcelable serialize(NavigationAction navigationAction) {
        return Parcels.wrap(navigationAction);
    }

    public static <T> T deserialize(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }
}
