/*
 * Deep-link action whose perform works like the breadcrumb action but reads login state from the
 * activity's isLoggedIn instead of Authorize. perform does not read carouselType; the field is
 * only carried for parcelling.
 */
package com.dalmenia.betdroid_lib.deeplinking.navigation;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.ui.HomeFragmentManager;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.TutorialFragment;

import org.parceler.Parcel;

@Parcel
public class CarouselNavigationAction implements NavigationAction {

    public CarouselType carouselType;

    public CarouselNavigationAction() {}

    public CarouselNavigationAction(CarouselType carouselType) {
        this.carouselType = carouselType;
    }

    @Override
    public void perform(Context context) {
        BetdroidApplication application = (BetdroidApplication) context.getApplicationContext();
        // perform only works with a HomeActivity context; any other context throws
        // ClassCastException here.
        HomeActivity homeActivity = (HomeActivity) context;
        HomeFragmentManager homeFragmentManager = homeActivity.getHomeFManager();

        // Example: if login is required and the user is logged out, the flag becomes false, and
        // the intent extra below asks for the clearing to happen after login instead.
        homeFragmentManager.setNeedToRemoveAppFragments(!application.getBrandConfig().isLoginRequired() || homeActivity.isLoggedIn());

        if (homeActivity.getCurrentApplicationFragment() instanceof TutorialFragment) {
            // app fragments stack will be cleared without removing current ApplicationFragment
            homeFragmentManager.clearAppFragmentsStackExceptCurrent();
            homeFragmentManager.setNeedToRemoveAppFragments(false);
        }

        if (!homeActivity.isLoggedIn()) {
            // Only the logged-out case sets this extra; a logged-in user gets no extra from this
            // call.
            homeActivity.getIntent().putExtra("post_login_clear_app_fragments", true);
        }
    }

}
