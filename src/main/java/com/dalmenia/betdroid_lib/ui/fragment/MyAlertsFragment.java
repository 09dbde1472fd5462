/*
 * Hosts the alerts screen as a thin shell that forwards its lifecycle to a Controller delegate.
 * The delegate is taken from the home activity's alerts component in onAttach, receives view
 * creation, pause, resume and back presses, and is detached and cleared in onDetach. Lifecycle
 * calls therefore reach it only between attach and detach.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.Controller;

public class MyAlertsFragment extends AbstractNavigableFragment {

    private Controller mFragmentDelegate;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The inherited home activity must already be set by super.onAttach, because it supplies
        // the delegate.
        mFragmentDelegate = mHomeActivity.getHomeFManager().getMyAlertsComponent().getFragmentDelegate();
        mFragmentDelegate.attach(mHomeActivity);
    }

    @Override
    public boolean onBackPressed() {

        // When no one is logged in the fragment reports false at once and never consults the
        // delegate.
        if (!(mHomeActivity.isLoggedIn())) {
            return false;
        }

        return mFragmentDelegate.back();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The view inflated by the parent class is passed in as the container that the delegate
        // fills.
        mFragmentDelegate.createView(inflater, container, savedInstanceState, (ViewGroup) view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mFragmentDelegate.destroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mFragmentDelegate.detach();
        // The delegate is cleared after detach, so any later lifecycle call here would have no
        // delegate.
        mFragmentDelegate = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        mFragmentDelegate.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page view is tracked before the delegate resumes, on every resume.
        Tracker.handleMyAlertsPage(mContext);
        mFragmentDelegate.resume();
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.fragment_my_alerts;
    }

    @Override
    public int getHeaderPanelTitleID() {
        // The header title resource is the empty string.
        return R.string.string_empty;
    }

    @Override
    public CarouselType getType() {
        return CarouselType.MY_ALERTS;
    }

    @Override
    public boolean isLoggedInRequired() {
        return true;
    }
}
