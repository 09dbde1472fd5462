/*
 * Deep-link action that, when performed on the home activity, sets up its fragment manager to
 * clear the app fragment stack. perform does not read contentDescription; the field is only
 * carried for parcelling. Removal is requested when the brand does not require login or Authorize
 * reports the user as logged in.
 */
package com.dalmenia.betdroid_lib.deeplinking.navigation;

import android.content.Context;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.ui.HomeFragmentManager;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.TutorialFragment;

import org.parceler.Parcel;

@Parcel
public class BreadcrumbNavigationAction implements NavigationAction {

    public Parcelable contentDescription;

    public BreadcrumbNavigationAction() {}

    public BreadcrumbNavigationAction(Parcelable contentDescription) {
        this.contentDescription = contentDescription;
    }

    @Override
    public void perform(Context context) {
        BetdroidApplication application = (BetdroidApplication) context.getApplicationContext();
        // The context passed in must be a HomeActivity; any other context makes this cast throw
        // ClassCastException.
        HomeActivity homeActivity = (HomeActivity) context;
        HomeFragmentManager homeFragmentManager = homeActivity.getHomeFManager();

        homeFragmentManager.setNeedToRemoveAppFragments(!application.getBrandConfig().isLoginRequired() || Authorize.instance().isLoggedIn());

        // When a tutorial is showing, the stack is cleared right away while keeping the tutorial.
        // The removal flag is then reset so the current fragment is not removed afterwards.
        if (homeActivity.getCurrentApplicationFragment() instanceof TutorialFragment) {
            // app fragments stack will be cleared without removing current ApplicationFragment
            homeFragmentManager.clearAppFragmentsStackExceptCurrent();
            homeFragmentManager.setNeedToRemoveAppFragments(false);
        }

        // when not logged in yet, ask for the app fragments to be cleared after login
        if(!Authorize.instance().isLoggedIn()) {
            homeActivity.getIntent().putExtra("post_login_clear_app_fragments", true);
        }
    }
}
