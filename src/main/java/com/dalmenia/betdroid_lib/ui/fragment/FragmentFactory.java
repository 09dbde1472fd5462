/*
 * Builds fragments either from a class name or from breadcrumb content descriptions.
 * instantiateApplicationFragment maps three known class names to fragments. It swaps in the
 * brand's login fragment when the target needs a session and the user is logged out. newFragment
 * picks a fragment by the type of the last breadcrumb and stores the whole trail in its arguments.
 * The helpers keep no state; only the two bundle keys are shared with the fragments that read
 * them.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.freebet.FreebetOverviewFragment;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class FragmentFactory {

    public static final String KEY_BREAD_CRUMB_DATA = "breadCrumbData";
    public static final String KEY_BREAD_CRUMB_REPLACE_ALL = "breadCrumbReplaceAll";

    /**
     * Only the casino and promotions types map to a fragment, each getting a new
     * PortalPageFragment; any other type, or a null header, yields null.
     */
    private static Fragment getFragment(ContentDescription header) {
        if (header == null) {
            return null;
        }
        Fragment fragment = null;

        switch (header.type) {
            case casino:
            case promotions:
                fragment = new PortalPageFragment();
                break;
            default:
                break;
        }

        return fragment;
    }

    /**
     * The name is compared with equals, so it must be non-null, and an unknown name returns null.
     * For example, AccountInfoFragment's name while logged out returns the login fragment and
     * leaves that name on the activity's intent.
     */
    public static NavigableFragment instantiateApplicationFragment(HomeActivity activiy, String post_login_fragment, Bundle args) {
        NavigableFragment fragment = null;


        if (post_login_fragment.equals(LoginFragment.class.getName())) {
            fragment = FragmentFactory.instantiateLoginFragment(activiy.getApplicationContext());
        } else if (post_login_fragment.equals(FreebetOverviewFragment.class.getName())) {
            // With free bets disabled the method returns at once, before any login fallback or
            // arguments are applied.
            if (!AppConfig.instance().getFeaturesConfig().isEnableFreeBets()) {
                return null;
            }

            if (activiy.isLoggedIn()) {
                fragment = new FreebetOverviewFragment();
            } else {
                fragment = FragmentFactory.instantiateLoginFragment(activiy.getApplicationContext());
                // Records the requested class name on the activity's intent under the
                // post_login_fragment key before falling back to login.
                activiy.getIntent().putExtra("post_login_fragment", post_login_fragment);
            }
        } else if (post_login_fragment.equals(AccountInfoFragment.class.getName())) {
            if (activiy.isLoggedIn()) {
                fragment = new AccountInfoFragment();
            } else {
                fragment = FragmentFactory.instantiateLoginFragment(activiy.getApplicationContext());
                activiy.getIntent().putExtra("post_login_fragment", post_login_fragment);
            }
        }

        // The same arguments go to whichever fragment was chosen, including the login fragment
        // used as a fallback.
        if ((fragment != null) && (args != null)) {
            ((Fragment) fragment).setArguments(args);
        }

        return fragment;
    }

    /**
     * Always returns null, and the ordinal call throws a NullPointerException when the entry or
     * its type is null.
     */
    public static NavigableFragment instantiateFragmentNavigation(ContentDescription navigationHeaderEntry) {
        NavigableFragment navigableFragment = null;

        // No type maps to a navigation fragment; the type is still required to be set
        navigationHeaderEntry.type.ordinal();

        return navigableFragment;
    }

    /**
     * The fragment type comes from the last breadcrumb item, while the whole trail and replace
     * flag go into its arguments. An empty array, or a last item of a type without a fragment,
     * yields null.
     */
    public static Fragment newFragment(ContentDescription[] breadCrumbItems, boolean replaceAll) {
        if (breadCrumbItems == null || breadCrumbItems.length == 0) {
            return null;
        }
        // For a trail of casino then promotions, the promotions item decides the fragment, while
        // the bundle below still carries both items.
        Fragment fragment = getFragment(breadCrumbItems[breadCrumbItems.length - 1]);
        if (fragment == null) {
            return null;
        }
        Bundle args = new Bundle();
        args.putParcelableArray(KEY_BREAD_CRUMB_DATA, breadCrumbItems);
        args.putBoolean(KEY_BREAD_CRUMB_REPLACE_ALL, replaceAll);
        fragment.setArguments(args);

        return fragment;
    }

    public static NavigableFragment instantiateLoginFragment(Context context) {
        // The class name comes from AppHelper, so the brand decides which login fragment is
        // created. The cast throws ClassCastException if that class does not implement
        // NavigableFragment.
        return (NavigableFragment) Fragment.instantiate(context, AppHelper.getInstance().getLoginFragmentClass().getName());

    }
}
