/*
 * Live casino variant of the lobby page. Unlike its parent, it uses the navigation descriptions
 * passed to its constructor and announces its opening to the home fragment manager with the first
 * entry active.
 */
package com.dalmenia.betdroid_lib.portal;

import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

public class LiveCasinoPageController extends CasinoLobbyPageController {

    public LiveCasinoPageController(HomeActivityWrapper activity, ContentDescription[] description) {
        super(activity, description);
    }

    @Override
    public void onOpening(boolean direction) {
        // Restores the base-class opening behaviour that the parent lobby controller suppresses.
        mHomeActivity.getHomeFManager().onStartEnterFragment(getNavigationDescription(), direction, true, getActiveIndex());
    }

    @Override
    public int getActiveIndex() {
        return 0;
    }

    @Override
    public ContentDescription[] getNavigationDescription() {
        return mNavigationDescription;
    }
}
