/*
 * Opens the login screen by starting the app's home activity with an intent that names
 * LoginFragment as the fragment to show and carries that fragment's arguments in a nested Bundle.
 */
package com.dalmenia.betdroid_lib.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.util.StringHelper;

public class LoginHelper {

    /**
     * userName, ssoToken and source are each added to the arguments only when StringHelper reports
     * them non-empty, so a missing value leaves its key absent rather than stored as empty. The
     * intent also asks for the left side menu to be closed.
     */
    public static void openLoginFragment(Activity activity, String userName, String ssoToken,
                    String source){
        Intent intent = new Intent(activity, 
                        AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("required_fragment", LoginFragment.class.getName());
        Bundle args = new Bundle();
        if (!StringHelper.isEmptyString(userName))
            args.putString(LoginFragment.USERNAME_EXTRA, userName);
        if (!StringHelper.isEmptyString(ssoToken))
            args.putString(LoginFragment.SSO_EXTRA, ssoToken);
        if (!StringHelper.isEmptyString(source))
            args.putString(LoginFragment.SOURCE_EXTRA, source);
        intent.putExtra("required_fragment_arguments", args);
        intent.putExtra("close_left_side_menu", true);
        activity.startActivity(intent);
    }
}
