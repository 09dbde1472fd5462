/*
 * Keeps a stack of breadcrumb arrays (ContentDescription[]), each describing one content screen,
 * and swaps the activity's content fragment to match. showBreadCrumbFragment builds an array from
 * cached data through BreadcrumbPreloadTask, and replaceBreadCrumbFragment turns an array into a
 * fragment via FragmentFactory and commits a replace. The stack itself grows only through
 * pushFragmentDescriptions, which skips an array equal to the top. Going back pops the current
 * array and re-shows the one below it, and onPause saves the top array to Prefs.
 */
package com.dalmenia.betdroid_lib.ui;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.data.DataCache;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.loadtask.BreadcrumbPreloadTask;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.fragment.AbstractBwinListFragment;
import com.dalmenia.betdroid_lib.ui.fragment.FragmentFactory;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.ui.view.SwipedFragmentContainer;

import java.util.Stack;

/**
 * Class manage internal navigation between fragments.
 * 
 */
public class ContentFragmentManager {

    private HomeActivity mHomeActivity;
    /**
     * Stack for saving information about openned fragments. Information is contained in the
     * ContentDescription object which has all breadcrumbs ids.
     */
    private Stack<ContentDescription[]> mFragmentDescriptionsStack;
    /**
     * Its id is the target of every replace, and it is told which navigable fragment it holds
     * before each replace.
     */
    private SwipedFragmentContainer mFragmentContainer;

    public ContentFragmentManager(HomeActivity homeActivity, ViewGroup contentLayout) {
        mHomeActivity = homeActivity;
        mFragmentDescriptionsStack = new Stack<ContentDescription[]>();
        mFragmentContainer = (SwipedFragmentContainer)contentLayout
                .findViewById(R.id.content_fragment_container);
    }

    /**
     * Compare new ContentDescriptionArray with last one from stack.
     */
    private boolean isContentEqualsPeek(ContentDescription[] contentDescArray) {
        // An empty stack never matches, so the first array is always pushed.
        if (mFragmentDescriptionsStack.isEmpty()) {
            return false;
        }
        ContentDescription[] peek = mFragmentDescriptionsStack.peek();
        if (contentDescArray.length != peek.length) {
            return false;
        }
        for (int i = 0; i < contentDescArray.length; i++) {
            // The same reference, including both null, passes without comparing ids; if only one
            // side is null it is a mismatch. For example [A, B] against [A2, B] is equal when A
            // and A2 share a stable id.
            if (contentDescArray[i] != peek[i]) {
                if (contentDescArray[i] == null || peek[i] == null) {
                    return false;
                }
                else if (!contentDescArray[i].getContentDescriptionStableId().equals(
                        peek[i].getContentDescriptionStableId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when the next description, or its cached counterpart, has the same stable id as the
     * shown content fragment. In that case no replace happens: overlays are closed and the list
     * scrolls back to just below its header.
     */
    private boolean isContentIdenticalWithCurrent(ContentDescription nextDescription) {
        NavigableFragment contentFragment =
                (NavigableFragment)mHomeActivity.getCurrentContentFragment();
        ContentDescription lastDescriptionFromCache =
                DataCache.getCarouselCacheContent(nextDescription);
        boolean identical = false;
        if ((lastDescriptionFromCache != null)
            && (contentFragment != null)) {
            // Assumes the current fragment always has a non-null content description.
            identical =
                    lastDescriptionFromCache.getContentDescriptionStableId().equals(
                            contentFragment.getContentDescription()
                                           .getContentDescriptionStableId());
        }
        if (identical || ((contentFragment != null)
                && contentFragment.getContentDescription()
                                  .getContentDescriptionStableId()
                                  .equals(nextDescription.getContentDescriptionStableId()))) {
            // close opened application fragments
            mHomeActivity.getHomeFManager().removeApplicationFragments();
            CarouselProvider.instance().setActiveCarouselItem(
                    CarouselProvider.instance().getActiveCarouselItem());
            if (contentFragment instanceof AbstractBwinListFragment) {
                ((AbstractBwinListFragment)contentFragment).getListView()
                                                           .setSelectionAfterHeaderView();
            }
            return true;
        }
        return false;
    }

    /**
     * Removes every array below the top whose first description has the stopper type; the top is
     * never touched. Walking down from the top keeps the unvisited indexes stable. For example,
     * types [X, Y, X, X(top)] with stopper X leave [Y, X].
     */
    private void removeDescriptionFromStackExceptCurrent(ContentDescriptionType stopper) {
        if (mFragmentDescriptionsStack.size() < 2) {
            return;
        }
        for (int i = mFragmentDescriptionsStack.size() - 2; i >= 0; i--) {
            if (stopper.equals(mFragmentDescriptionsStack.get(i)[0].type)) {
                mFragmentDescriptionsStack.remove(i);
            }
        }
    }

    private void replaceFragment(Fragment newFragment, SlideDirection direction) {
        if (newFragment == null) {
            return;
        }
        if (mHomeActivity.isActivityDestroyed()) {
            return;
        }
        // The direction is forced to NONE whenever an application fragment is open, because the
        // overlays are removed in the same step.
        if (direction == null) {
            direction = SlideDirection.NONE;
        }
        if (mHomeActivity.getCurrentApplicationFragment() != null) {
            direction = SlideDirection.NONE;
        }
        try {
            mHomeActivity.getHomeFManager().removeApplicationFragments();
            Fragment currentFragment = mHomeActivity.getCurrentContentFragment();
            // The outgoing fragment is told it is exiting before the transaction is built.
            if (currentFragment != null) {
                ((NavigableFragment)currentFragment).onStartExit(null);
            }
            FragmentManager fragmentManager = mHomeActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.setCustomAnimations(direction.enterResID, direction.exitResID);

            transaction.replace(mFragmentContainer.getId(), newFragment,
                    "current_content_fragment");
            transaction.commit();
            // Runs the replace synchronously, so onFragmentChanged receives a fragment that is
            // already attached.
            fragmentManager.executePendingTransactions();
            mHomeActivity.onFragmentChanged((NavigableFragment)newFragment);
        }
        catch (Exception ignore) {
        }
    }

    public void disableContent(ContentDescriptionType contentToRemove) {
        if (mFragmentDescriptionsStack.isEmpty()) {
            return;
        }
        ContentDescription[] description = mFragmentDescriptionsStack.peek();
        // Leaves when the top array has no usable first description or carousel type.
        if ((description.length == 0) || (description[0] == null)
            || (description[0].getCarouselType() == null)) {
            return;
        }
        removeDescriptionFromStackExceptCurrent(contentToRemove);
        // Lower arrays of that type are stripped first; the screen changes only when the top array
        // itself has that type.
        if (!contentToRemove.equals(description[0].type)) {
            return;
        }
        SlideDirection animation = SlideDirection.LEFT;
        // Slides LEFT only when no content fragment is shown; otherwise there is no animation.
        if (mHomeActivity.getCurrentContentFragment() != null) {
            animation = SlideDirection.NONE;
        }
        handleBackContentContainer(animation);
    }

    /**
     * Returns true when there is nothing to go back to (zero or one array), so the caller handles
     * back itself. Otherwise it re-shows the previous array with its view state restored and
     * returns false.
     */
    public boolean handleBackContentContainer(SlideDirection animation) {
        if (mFragmentDescriptionsStack.size() > 1) {
            mFragmentDescriptionsStack.pop();
            if (mFragmentDescriptionsStack.isEmpty()) {
                return true;
            }
            // The previous array is popped as well, so it is back on the stack only once
            // pushFragmentDescriptions is called for it.
            replaceBreadCrumbFragment(mFragmentDescriptionsStack.pop(), animation, true);
            return false;
        }
        else {
            return true;
        }
    }

    public void onPause() {
        if (mFragmentDescriptionsStack.isEmpty()) {
            return;
        }
        ContentDescription[] contentDescriptions = mFragmentDescriptionsStack.peek();
        boolean contentToStore =
                contentDescriptions != null && contentDescriptions.length > 0
                        && contentDescriptions[0] != null
                        && contentDescriptions[0].getCarouselType() != null;
        // Saved only when the carousel type allows storing; otherwise null overwrites any earlier
        // saved array.
        if (contentToStore
            && contentDescriptions[0].getCarouselType().mCanStoredAsLastContentDescription) {
            // save actual content description array
            Prefs.setContentDescriptionArray(mHomeActivity,
                    ContentDescription.getDescriptionsAsString(contentDescriptions));
        }
        else {
            Prefs.setContentDescriptionArray(mHomeActivity, null);
        }
    }

    /**
     * Push new ContentDescriptionArray after transition finished. For push we also check, was this
     * array pushed earlier or not.
     */
    public void pushFragmentDescriptions(ContentDescription[] description) {
        if (!isContentEqualsPeek(description)) {
            mFragmentDescriptionsStack.push(description);
        }
    }

    /**
     * The list position is kept on the deepest description of the top array; an empty array or a
     * null last element is ignored.
     */
    public void pushListViewPositionToStack(Parcelable state) {
        if (!mFragmentDescriptionsStack.isEmpty()) {
            ContentDescription[] contentDescArray = mFragmentDescriptionsStack.peek();
            if (contentDescArray.length > 0) {
                ContentDescription cur = contentDescArray[contentDescArray.length - 1];
                if (cur != null) {
                    cur.setListViewState(state);
                }
            }
        }
    }

    public void replaceBreadCrumbFragment(ContentDescription[] contentDescription,
                                          SlideDirection direction,
                                          boolean restoreViewState) {
        // The container is given the fragment before the replace, which may still return early
        // without showing it.
        Fragment newFragment = FragmentFactory.newFragment(contentDescription, restoreViewState);
        mFragmentContainer.setNavigableFragment((NavigableFragment)newFragment);
        replaceFragment(newFragment, direction);
    }

    public boolean showBreadCrumbFragment(ContentDescription nextDescription,
                                          boolean restoreViewState,
                                          SlideDirection direction) {

        // Returns false only when the content is already shown; in that case the current fragment
        // gets onChangedContent(null) instead of being replaced.
        if (isContentIdenticalWithCurrent(nextDescription)) {
            NavigableFragment f = (NavigableFragment) mHomeActivity.getCurrentContentFragment();
            f.onChangedContent(null);
            return false;
        }
        CarouselType carouselType = nextDescription.getCarouselType();
        if (carouselType != null) {
            switch (carouselType) {
                case LOBBY:
                case LIVE_CASINO:
                default:
                    break;
            }
        }
        // The cached Info for the description, which may be null, feeds the breadcrumb build; a
        // null array means nothing is replaced.
        ContentDescription[] descArray =
                BreadcrumbPreloadTask.prepareBreadCrumbData(nextDescription,
                        DataCache.get(nextDescription));
        if (descArray != null) {
            // The deepest breadcrumb's cached Info is flagged for a forced update before its
            // fragment is created.
            Info info = DataCache.get(descArray[descArray.length - 1]);
            if (info != null) {
                info.setForceUpdate(true);
            }
            replaceBreadCrumbFragment(descArray, direction, restoreViewState);
        }
        return true;
    }

    public void updateContentFragmentContainer() {
        ContentDescription[] descriptions = getCurrentContentDescription();
        // With an empty stack it falls back to the descriptions saved by onPause; a CASINO top
        // array leaves without doing anything.
        if (descriptions == null) {
            descriptions = ContentDescription.getSavedDescriptions(mHomeActivity);
        }
        else if (descriptions.length > 0
                && descriptions[0].getCarouselType() == CarouselType.CASINO) {
            return;
        }
        if ((descriptions == null) || (descriptions.length == 0)) {
            // The lobby description is requested but its return value is discarded.
            CarouselProvider.instance().getContentDescription(CarouselType.LOBBY);
        }
    }

    public void showBreadCrumbFragment(ContentDescription[] contentDescriptions, SlideDirection direction) {
        // Expects at least one element; nothing is shown unless the deepest description already
        // has cached Info.
        Info info =
                DataCache.get(contentDescriptions[contentDescriptions.length - 1]);
        if (info != null) {
            info.setForceUpdate(true);
            Fragment newFragment =
                    FragmentFactory.newFragment(contentDescriptions, true);
            mFragmentContainer.setNavigableFragment((NavigableFragment)newFragment);
            replaceFragment(newFragment, direction);
        }
    }

    public void clearContentFragmentsStack() {
        mFragmentDescriptionsStack.clear();
    }

    public ContentDescription[] getCurrentContentDescription() {
        // Returns the top array without popping it, or null when the stack is empty.
        return mFragmentDescriptionsStack.isEmpty() ? null : mFragmentDescriptionsStack.peek();
    }

}
