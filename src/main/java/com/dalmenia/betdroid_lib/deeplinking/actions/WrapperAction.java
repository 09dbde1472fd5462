/*
 * Action that forwards a decoded target URL to the home activity as an extra keyed by DEEP_LINK.
 * It always passes validation and does nothing when run internally.
 */
package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class WrapperAction extends AbstractAction {

    private String deepLinkUrl;
    public static String DEEP_LINK = "deplinkurl";

    public WrapperAction(String deepLinkUrl) {
        // The link URI itself is not kept; only the rebuilt URL string is used.
        super(Uri.parse(""));
        this.deepLinkUrl = deepLinkUrl;
    }

    @Override
    public boolean isValidActionUri() {
        return true;
    }

    @Override
    public void runExternalDeeplink(Activity homeActivity) {
        Intent intent = new Intent(homeActivity, AppHelper.getInstance().getHomeActivityClass());
        // The home activity reads the target URL from the extra named by DEEP_LINK; no other
        // extras are set.
        intent.putExtra(DEEP_LINK,deepLinkUrl);
        homeActivity.startActivity(intent);

    }

    @Override
    public void runInternalDeeplink(HomeActivity homeActivity) {

    }
}
