/*
 * Base class for deep link actions. It holds the link URI and supplies defaults: no background
 * work, no internal navigation, waiting for config loading, and accepting only URIs with no path
 * segments. Subclasses override only what they need.
 */
package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.net.Uri;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

abstract class AbstractAction implements DeepLinkAction{

    public Uri mUri;

    public AbstractAction(Uri uri){
        this.mUri = uri;
    }

    @Override
    public void doInBackground() {
        // Do nothing
    }

    @Override
    public boolean isValidActionUri() {
        return DeepLinkUriValidator.isValidDomainOnlyActionUri(mUri);
    }

    @Override
    public void runInternalDeeplink(HomeActivity homeActivity) {
        // Do nothing
    }

    @Override
    public boolean waitConfigLoading() {
        return true;
    }
}
