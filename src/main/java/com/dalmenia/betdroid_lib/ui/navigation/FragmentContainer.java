/*
 * Creates full-size views that hold navigation fragments and inserts them into the content root
 * just before the bottom navigation. Each new view is drawn above the older ones but under the
 * bottom bar. mContainerPosition holds the child index of the topmost container, and the current
 * and previous fields track the containers added on top and slipped beneath it. The Level chosen
 * for a fragment sets the container's layout rules.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.ui.fragment.TutorialFragment;
import com.dalmenia.betdroid_lib.ui.view.SwipedFragmentContainer;

class FragmentContainer {
    private final float MARGIN_LOGIN_CONTAINER;
    private int mContainerPosition;
    private int mCurrentContainerIndex;
    private ViewGroup mContentRootView;

    private SwipedFragmentContainer mPreviousAppFragmentContainer;
    private SwipedFragmentContainer mCurrentAppFragmentContainer;

    public FragmentContainer(ViewGroup contentRoot) {
        mCurrentContainerIndex = 0;
        mContentRootView = contentRoot;

        View bottomNavWrapper = mContentRootView.findViewById(R.id.bottom_nav_container);
        // Starts one index before the bottom navigation. The first addFragmentContainer call
        // increments it onto the bar's index and inserts there, pushing the bar up. Example: with
        // the bar at 3, the position starts at 2, the first container goes to 3 and the bar moves
        // to 4.
        mContainerPosition = mContentRootView.indexOfChild(bottomNavWrapper) - 1;

        MARGIN_LOGIN_CONTAINER = mContentRootView.getResources().getDimension(R.dimen.login_fragment_container_margin);
    }

    private SwipedFragmentContainer createAppFragmentContainer(Level level, int containerId) {
        SwipedFragmentContainer container = new SwipedFragmentContainer(mContentRootView.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        switch (level) {
            case FULLSCREEN:
            case BELOW_HEADER:
                break;
            case BELOW_CAROUSEL:
                layoutParams.addRule(RelativeLayout.BELOW, R.id.carousel_divider);
                break;
            case LOGIN:
                // getDimension returns pixels as a float; the cast drops the fraction.
                layoutParams.topMargin = (int) MARGIN_LOGIN_CONTAINER;
                break;
        }

        container.setLayoutParams(layoutParams);
        container.setId(containerId);

        return container;
    }

    public SwipedFragmentContainer addFragmentContainer(Level level) {
        int containerId = getContainerIdByIndex();

        mCurrentAppFragmentContainer = createAppFragmentContainer(level, containerId);
        mCurrentContainerIndex += 1;

        mContainerPosition += 1;
        mContentRootView.addView(mCurrentAppFragmentContainer, mContainerPosition);

        return mCurrentAppFragmentContainer;
    }

    public SwipedFragmentContainer addFragmentContainerBelowCurrent(Level level){
        int containerId = getContainerIdByIndex();

        mPreviousAppFragmentContainer = createAppFragmentContainer(level, containerId);
        mCurrentContainerIndex += 1;

        // Inserted at the current top's index, which moves the top up by one; the increment
        // afterwards keeps mContainerPosition on that top.
        mContentRootView.addView(mPreviousAppFragmentContainer, mContainerPosition);
        mContainerPosition += 1;

        return mPreviousAppFragmentContainer;
    }

    /**
     * Removes the view at the top index. The current container becomes the one last added below
     * it, or null if none was added.
     */
    public void removeCurrentFragmentContainer(){
        mCurrentAppFragmentContainer = mPreviousAppFragmentContainer;
        mPreviousAppFragmentContainer = null;

        mContentRootView.removeViewAt(mContainerPosition);
        mContainerPosition -= 1;
    }

    public void removePreviousFragmentContainer(){
        mContentRootView.removeViewAt(mContainerPosition - 1);
        mContainerPosition -= 1;
    }

    /**
     * Maps 0, 1 and 2 to the three container ids and restarts at 0 for any other value. Callers
     * add one afterwards, so successive containers get ids 0, 1, 2, 0, 1 and so on. The counter is
     * never lowered when containers are removed.
     */
    private int getContainerIdByIndex() {
        int containerId;
        switch (mCurrentContainerIndex) {
            case 0:
                containerId = R.id.application_fragment_container_0;
                mCurrentContainerIndex = 0;
                break;
            case 1:
                containerId = R.id.application_fragment_container_1;
                break;
            case 2:
                containerId = R.id.application_fragment_container_2;
                break;
            default:
                containerId = R.id.application_fragment_container_0;
                mCurrentContainerIndex = 0;
                break;
        }

        return containerId;
    }

    /**
     * Tutorial is tested first, so a fragment that is both a tutorial and a login screen gets
     * FULLSCREEN. BELOW_CAROUSEL is never returned here.
     */
    public static Level getFragmentLayerType(NavigableFragment fragment) {
        Level level;
        if (fragment instanceof TutorialFragment){
            level = Level.FULLSCREEN;
        }else if (fragment instanceof LoginFragment) {
            level = Level.LOGIN;
        }else {
            level = Level.BELOW_HEADER;
        }
        return level;
    }

    public enum Level {
        FULLSCREEN,
        BELOW_HEADER,
        BELOW_CAROUSEL,
        LOGIN
    }
}
