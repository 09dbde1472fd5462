package com.dalmenia.betdroid_lib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalmenia.betdroid_lib.adapters.AbstractListAdapter;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.live_alerts.MyAlertsComponent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.fragment.AbstractBwinListFragment;
import com.dalmenia.betdroid_lib.ui.fragment.FragmentFactory;
import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.ui.fragment.MyAlertsFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.ui.navigation.ApplicationFragmentStack;
import com.dalmenia.betdroid_lib.ui.navigation.FragmentsController;
import com.dalmenia.betdroid_lib.ui.navigation.StackWrapper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for internal navigation for home activity - manages replaces and opens overlay application
 * fragments. Also it is responsible to initialize this fragments accodring to passed content from
 * notifications or user actions.
 * 
 */
public class ApplicationFragmentManager implements FragmentsController.Listener {

    private static final Logger.Type LOG_TYPE = Logger.Type.Navigation;

    /**
     * Base home activity.
     */
    private HomeActivity mHomeActivity;

    /**
     * Stack contains all openned the overlay fragments.
     */
    private ApplicationFragmentStack mStack;

    /**
     * Tasks that are on pending state until current task is complited.
     */
    private List<Runnable> mTasksQueue;

    /**
     * Responsible for fragment removal, replace and showing according to the specified animation.
     */
    private FragmentsController mFragmentsController;

    private static final String TAG = ApplicationFragmentManager.class.getSimpleName();

    public ApplicationFragmentManager(HomeActivity context,
                                      ViewGroup mapContainer,
                                      Handler handler) {
        mFragmentsController = new FragmentsController(handler, context, mapContainer, this);
        mHomeActivity = context;
        mStack = new ApplicationFragmentStack();
        mTasksQueue = new ArrayList<Runnable>();
    }

    /**
     * Runs at most one queued task per finished transition, oldest first. A task that starts
     * another transition leaves the rest queued until that transition also finishes.
     */
    private void onTransitionFinished() {
        if (!mTasksQueue.isEmpty()) {
            Runnable r = mTasksQueue.get(0);
            mTasksQueue.remove(r);
            r.run();
        }
    }

    /**
     * Opens the instance of overlay fragment. For this it is responsible to check can this fragment
     * be opened one more time after instance is closed.
     * 
     * @param applicationFragment - overlay fragment that should be opened.
     */
    public void addApplicationFragment(NavigableFragment applicationFragment,
                                       boolean showAnimation) {
        // A request made while a transition animates is dropped, not queued. Callers that must not
        // lose it should go through executeApplicationFragmentTask.
        if (mFragmentsController.isAnimationExecuting()) {
            return;
        }
        if (mHomeActivity.isActivityDestroyed()) {
            Logger.e(LOG_TYPE, TAG
                    + " Cannot addApplicationFragment cause activity is destroyed!");
            return;
        }

        NavigableFragment lastAddedFragment = peekApplicationStackFragment();
        if (lastAddedFragment != null) {
            // Reopening the fragment class already on top only hands it the new arguments, so the
            // stack holds no back-to-back duplicate. EVENT and COUPONS fragments are exempt and
            // always open a new instance.
            if ((lastAddedFragment.getType() != CarouselType.EVENT && lastAddedFragment.getType() != CarouselType.COUPONS)
                && lastAddedFragment.getClass()
                                    .getName()
                                    .equals(applicationFragment.getClass()
                                                               .getName())) {
                lastAddedFragment.onChangedContent(((Fragment) applicationFragment).getArguments());
                return;
            }
            // While a TUTORIAL fragment is on top, the new fragment is slotted just beneath it
            // without any transition. It becomes visible when the tutorial is closed.
            if (lastAddedFragment.getType() == CarouselType.TUTORIAL) {
                mStack.add(mStack.size() - 1, applicationFragment);
                return;
            }
            // The covered fragment is told before the transition starts. The matching onUncover
            // comes from onFragmentClosed.
            lastAddedFragment.onCover(applicationFragment);
        }
        else {
            NavigableFragment contentFragment =
                    (NavigableFragment)mHomeActivity.getCurrentContentFragment();
            if (contentFragment != null) {
                contentFragment.onCover(applicationFragment);
            }
        }
        mFragmentsController.addFragmentAbove(applicationFragment, showAnimation);
    }

    /**
     * Execute related to overlay application fragments job. By this method any runnable can be
     * executed after fragment transition is finished.
     * 
     * @param task to be executed.
     */
    public void executeApplicationFragmentTask(Runnable task) {
        if (!mFragmentsController.isAnimationExecuting()) {
            task.run();
        }
        else {
            mTasksQueue.add(task);
        }
    }

    private MyAlertsComponent mAlertsComponent;

    /**
     * The first call creates the component. Every later call recycles and returns the same
     * instance until receiveLogoutMessage drops it.
     */
    public MyAlertsComponent getMyAlertsComponent() {
        if (mAlertsComponent == null) {
            mAlertsComponent =
                    new MyAlertsComponent(mHomeActivity.getBetdroidApplication(), mHomeActivity);
        }
        else {
            mAlertsComponent.recycle();
        }
        return mAlertsComponent;
    }

    /**
     * Method handle action "Back" on device.
     */
    public void handleBackForApplicationFragment() {
        if (mFragmentsController.isAnimationExecuting()) {
            return;
        }
        if (mHomeActivity.isActivityDestroyed()) {
            Logger.e(LOG_TYPE, TAG
                    + " Cannot perform handleBackForApplicationFragment cause activity is destroyed");
            return;
        }

        // The top fragment is popped before any transition, so peekApplicationStackFragment below
        // already returns the fragment that will be uncovered.
        NavigableFragment fragmentToClose = mStack.pop();
        NavigableFragment prevFragment = peekApplicationStackFragment();

        if (prevFragment == null) {
            prevFragment = (NavigableFragment)mHomeActivity.getCurrentContentFragment();
            // returning to the content fragment, so refresh its list
            if (prevFragment instanceof AbstractBwinListFragment) {
                ListAdapter adapter =
                        ((AbstractBwinListFragment)prevFragment).getListView().getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
                }
                if (adapter instanceof AbstractListAdapter) {
                    ((AbstractListAdapter)adapter).notifyDataSetChanged();
                }
            }
        }
        else {
            // The previous overlay is put back under the closing one so it is already in place
            // when the top fragment is removed.
            mFragmentsController.addFragmentBelow(prevFragment);
        }
        // here we will remove last fragment and open previous one which will invoke remove and add
        // methods in mFragmentsController instanse. So addApplicationFragment in this case not
        // required, only need to handle events.
        mFragmentsController.removeCurrentFragment(fragmentToClose, prevFragment);
    }

    /**
     * Handler in case if any current fragment is closed.
     */
    @Override
    public void onFragmentClose(NavigableFragment fragment) {
    }

    /**
     * Runs after the closing transition. It uncovers whichever fragment is now visible, the stack
     * top or otherwise the content fragment, then releases one queued task.
     */
    @Override
    public void onFragmentClosed(NavigableFragment fragment) {
        NavigableFragment prevFragment = peekApplicationStackFragment();
        if (prevFragment == null) {
            prevFragment = (NavigableFragment)mHomeActivity.getCurrentContentFragment();
        }
        if (prevFragment != null) {
            prevFragment.onUncover();
            mHomeActivity.onFragmentChanged(prevFragment);
        }
        onTransitionFinished();
    }

    @Override
    public void onFragmentOpen(NavigableFragment fragment, boolean animate) {
    }

    /**
     * Handler in case new fragment is added. Here we remove prevous one and replace it with open
     * one.
     */
    @Override
    public void onFragmentOpened(NavigableFragment fragment) {
        // The new fragment is not yet on the stack here, so peek still returns the fragment it
        // covered.
        NavigableFragment removeFragmentInstance = mStack.isEmpty() ? null : mStack.peek();
        if (removeFragmentInstance != null) {
            mFragmentsController.removePreviousFragment(removeFragmentInstance);
            // Same class as the fragment it covered: the older instance is popped so that only the
            // newer one stays on the stack.
            if (removeFragmentInstance.getClass().equals(fragment.getClass())) {
                mStack.pop();
            }
        }
        else {
            Fragment currentContentFragment = mHomeActivity.getCurrentContentFragment();
            // The first overlay hides the content fragment. The transaction is executed at once so
            // it is hidden before the stack changes.
            if (currentContentFragment != null && !currentContentFragment.isHidden()) {
                FragmentTransaction ft = mHomeActivity.getSupportFragmentManager().beginTransaction();
                ft.hide(currentContentFragment);
                ft.commit();
                mHomeActivity.getSupportFragmentManager().executePendingTransactions();
            }
        }

        // Pushing happens only after the transition ends. Until then peekApplicationStackFragment
        // still returns the covered fragment.
        mStack.push(fragment);
        mHomeActivity.onFragmentChanged(fragment);
        onTransitionFinished();
    }

    public void onMyAlertsClick() {
        peekApplicationStackFragment();
        if (mHomeActivity.isLoggedIn()) {
            // close MyAlerts if it is already opened
            mStack.removeByClass(MyAlertsFragment.class);
            addApplicationFragment(new MyAlertsFragment(), true);
        }
        else {
            // Marks MyAlerts as the fragment to open after a successful login.
            mHomeActivity.getIntent().putExtra("post_login_fragment",
                    MyAlertsFragment.class.getName());
            mHomeActivity.getHomeFManager().openLogin(SlideDirection.DOWN, false);
        }
    }

    /**
     * Opens application fragments from intent. Fragment parameters could be stored in this factory
     * method:
     * <p>
     * {@link FragmentFactory#instantiateApplicationFragment}.
     * 
     * @return true if intent action is specified and there are some fragments for opening,
     *         otherwise false
     */
    public boolean openApplicationFragmentsFromIntent() {
        Intent intent = mHomeActivity.getIntent();
        UiHelper.dismissDialogs();

        // The extras are removed once read so that a later call with the same intent does not open
        // the fragment again.
        String fragmentName = intent.getStringExtra("required_fragment");
        Bundle fragmentAttrs = intent.getBundleExtra("required_fragment_arguments");
        if (fragmentName != null) {
            NavigableFragment newFragment =
                    FragmentFactory.instantiateApplicationFragment(mHomeActivity, fragmentName,
                            fragmentAttrs);
            intent.removeExtra("required_fragment");
            intent.removeExtra("required_fragment_arguments");

            boolean result = (newFragment != null);
            // A login target goes through the login flow with the intent arguments and reports
            // true, even though it is never added to the stack.
            if (newFragment instanceof LoginFragment) {
                mHomeActivity.getHomeFManager().openLogin(SlideDirection.NONE, false, true,
                        fragmentAttrs);
                return true;
            }

            if (result) {
                addApplicationFragment(newFragment, false);
            }
            return result;
        }
        else {
            return false;
        }
    }

    /**
     * The alerts component is dropped so that the next getMyAlertsComponent builds a new one. The
     * top fragment is read before login-only fragments are removed, so a login-only fragment that
     * was on top is still closed through back handling.
     */
    public void receiveLogoutMessage() {
        mAlertsComponent = null;

        NavigableFragment lastAddedFragment = peekApplicationStackFragment();
        removeLoginRelatedFragmentsFromStack();
        if (lastAddedFragment != null && lastAddedFragment.isLoggedInRequired()) {
            mHomeActivity.handleBackPressed();
        }
    }

    /**
     * The stack is cleared at once, and only the visible top fragment is animated away toward the
     * content fragment.
     */
    public void removeApplicationFragments() {
        if (mFragmentsController.isAnimationExecuting()) {
            return;
        }
        NavigableFragment lastAddedFragment = peekApplicationStackFragment();
        mStack.clear();
        if (lastAddedFragment != null) {
            mFragmentsController.removeCurrentFragment(lastAddedFragment,
                    (NavigableFragment)mHomeActivity.getCurrentContentFragment());
        }
    }

    /**
     * Removes the fragment directly under the top one. With fewer than two entries nothing
     * happens.
     */
    public void removePreviousFragment() {
        int stackSize = mStack.size();
        if (stackSize > 1) {
            mStack.remove(stackSize - 2);
        }
    }

    public void clearAppFragmentsStackExceptCurrent() {
        mStack.clearStackExceptCurrent();
    }

    public int getStackSize() {
        return mStack.size();
    }

    public boolean isEmptyStack() {
        return mStack.isEmpty();
    }

    public NavigableFragment peekApplicationStackFragment() {
        return mStack.isEmpty() ? null : mStack.peek();
    }

    public void removeFromStack(int index) {
        mStack.remove(index);
    }

    public void removeLoginRelatedFragmentsFromStack() {
        mStack.removeLoginRelatedFragmentsFromStack();
    }

    public void setOnStackChangeListener(StackWrapper.OnStackChangeListener onStackChangeListener) {
        mStack.setOnStackChangeListener(onStackChangeListener);
    }

}
