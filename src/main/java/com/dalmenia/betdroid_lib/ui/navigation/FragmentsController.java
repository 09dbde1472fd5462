/*
 * Carries out screen transitions. It takes a container view from FragmentContainer, attaches or
 * removes the fragment with a FragmentManager transaction that is committed and executed at once,
 * and plays the fragment's own enter or exit animator. A single isTransitioning flag makes each of
 * the four public transition methods throw while another transition is running; animated steps
 * clear the flag only after the animator ends. Adding above reports onFragmentOpen then
 * onFragmentOpened, and removing the current fragment reports onFragmentClose at the start of the
 * exit animation and onFragmentClosed after removal. Work at the end of an animation is posted to
 * the supplied Handler.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.ui.view.SwipedFragmentContainer;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.UiHelper;

public class FragmentsController {
    private static final Logger.Type LOG_TYPE = Logger.Type.Navigation;
    private static final String TAG = FragmentsController.class.getSimpleName();

    private FragmentManager mFragmentManager;
    private FragmentContainer mFragmentContainer;
    private Handler mHandler;
    private HomeActivity mHomeActivity;
    private Listener mListener;

    /**
     * Set on entry to each public transition method; callers can check isAnimationExecuting first
     * to avoid the RuntimeException.
     */
    private boolean isTransitioning;

    public FragmentsController(Handler handler, HomeActivity homeActivity, ViewGroup fragmentRoot, Listener listener) {
        mHandler = handler;
        mHomeActivity = homeActivity;
        mFragmentManager = mHomeActivity.getSupportFragmentManager();
        mFragmentContainer = new FragmentContainer(fragmentRoot);

        mListener = listener;
    }

    /**
     * Does nothing once the activity is destroyed. commitAllowingStateLoss permits the commit
     * after state has been saved, and executePendingTransactions runs it before returning, so the
     * fragment is attached when the caller continues.
     */
    private void addFragment(Fragment fragment, int containerId, String tag) {
        if (mHomeActivity.isActivityDestroyed()) {
            return;
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(containerId, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * Removes the fragment before its container view, and the previous container then becomes
     * current. The flag is cleared before onFragmentClosed, so the listener can start the next
     * transition from inside the callback.
     */
    private void instantlyRemoveCurrentFragment(NavigableFragment currentFragment) {
        removeFragment((Fragment) currentFragment);
        mFragmentContainer.removeCurrentFragmentContainer();

        isTransitioning = false;

        mListener.onFragmentClosed(currentFragment);
    }

    public void removeCurrentFragment(NavigableFragment currentFragment, NavigableFragment nextAppFragment) {
        if(isTransitioning){
            throw new RuntimeException("Cannot perform removeCurrentFragment cause some another action is executing at this time!");
        }

        isTransitioning = true;

        // A hidden content fragment that is about to be uncovered is shown first, so it is visible
        // beneath the exit animation.
        if (nextAppFragment != null && nextAppFragment.isContent() && nextAppFragment.getInstance().isHidden()) {
            FragmentTransaction fragmentTransaction;
            fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.show((Fragment) nextAppFragment);
            fragmentTransaction.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }

        currentFragment.onStartExit(nextAppFragment);

        final NavigableFragment fragment = currentFragment;
        final View fragmentView = ((Fragment) currentFragment).getView();

        Animator exitAnimation = fragment.getExitAnimation();
        exitAnimation.setDuration(UiHelper.FRAGMENT_ANIMATION_DURATION);
        exitAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Clears the animator's listeners so that, if the fragment hands back the same
                // animator later, this removal does not run again.
                animation.removeAllListeners();

                // The removal is posted instead of running inside the animator callback; the
                // view's animation is cleared just before it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentView.clearAnimation();
                        instantlyRemoveCurrentFragment(fragment);
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mListener.onFragmentClose(fragment);
            }
        });

        exitAnimation.start();
    }

    /**
     * Creates a new container on top and replaces into it; because the container is new, replace
     * acts as an add there. Without animation, or when the fragment has no view after the
     * transaction, the flag is cleared at once. In the no-view case, onEndEnter and
     * onFragmentOpened are not called.
     */
    public void addFragmentAbove(NavigableFragment appFragment, boolean shouldAnimate) {
        if(isTransitioning){
            throw new RuntimeException("Cannot perform addFragmentAbove cause some another action is executing at this time!");
        }

        isTransitioning = true;
        boolean useCustomAnimation = shouldAnimate;

        FragmentContainer.Level containerType = FragmentContainer.getFragmentLayerType(appFragment);
        SwipedFragmentContainer fragmentContainer = mFragmentContainer.addFragmentContainer(containerType);
        fragmentContainer.setNavigableFragment(appFragment);

        replaceFragment((Fragment) appFragment, fragmentContainer.getId(), "current_application_fragment");

        appFragment.onStartEnter(useCustomAnimation);
        mListener.onFragmentOpen(appFragment, shouldAnimate);

        if (!useCustomAnimation) {
            isTransitioning = false;
            appFragment.onEndEnter();
            mListener.onFragmentOpened(appFragment);

            return;
        }

        final NavigableFragment fragment = appFragment;
        final View fragmentView = ((Fragment) appFragment).getView();
        if (fragmentView == null) {
            isTransitioning = false;
            return;
        }
        // The enter animator needs the view's width and height, so it is built on the first layout
        // pass. Removing the listener first makes it run only once.
        fragmentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                fragmentView.removeOnLayoutChangeListener(this);

                Animator enterAnimation = fragment.getEnterAnimation(
                        fragmentView.getWidth(), fragmentView.getHeight());
                enterAnimation.setDuration(UiHelper.FRAGMENT_ANIMATION_DURATION);
                enterAnimation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The animated order is onStartEnter, onFragmentOpen, layout and animator
                        // start; at the end, a posted task clears the flag and calls onEndEnter
                        // and onFragmentOpened.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                isTransitioning = false;
                                fragment.onEndEnter();

                                mListener.onFragmentOpened(fragment);
                            }
                        });
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });

                enterAnimation.start();
            }
        });
    }

    /**
     * Adds the fragment in a new container slipped under the current one. It uses add rather than
     * replace and runs no animation or listener callbacks; the flag is set and cleared within the
     * call.
     */
    public void addFragmentBelow(NavigableFragment appFragment) {
        if(isTransitioning){
            throw new RuntimeException("Cannot perform addFragmentBelow cause some another action is executing at this time!");
        }

        isTransitioning = true;

        FragmentContainer.Level containerType = FragmentContainer.getFragmentLayerType(appFragment);
        SwipedFragmentContainer fragmentContainer = mFragmentContainer.addFragmentContainerBelowCurrent(containerType);
        fragmentContainer.setNavigableFragment(appFragment);
        addFragment((Fragment) appFragment, fragmentContainer.getId(), "current_application_fragment");

        isTransitioning = false;
    }

    /**
     * Synchronously removes the given fragment and the container just below the top, with no
     * animation or callbacks. The view at that index is removed whichever fragment is passed.
     */
    public void removePreviousFragment(NavigableFragment appFragment){
        if(isTransitioning){
            throw new RuntimeException("Cannot perform removePreviousFragment cause some another action is executing at this time!");
        }

        isTransitioning = true;

        removeFragment((Fragment) appFragment);
        mFragmentContainer.removePreviousFragmentContainer();

        isTransitioning = false;
    }

    private void removeFragment(Fragment fragment) {
        if (mHomeActivity.isActivityDestroyed()) {
            return;
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * Uses the same guard, commit and immediate execution as addFragment, but replace first
     * removes any fragment already added to a container with this id.
     */
    private void replaceFragment(Fragment fragment, int containerId, String tag) {
        if (mHomeActivity.isActivityDestroyed()) {
            return;
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    public boolean isAnimationExecuting() {
        return isTransitioning;
    }

    /**
     * onFragmentOpen and onFragmentOpened fire only from addFragmentAbove; onFragmentClose and
     * onFragmentClosed fire only from removeCurrentFragment.
     */
    public interface Listener {
        void onFragmentOpen(NavigableFragment navigableFragment, boolean smoothly);
        void onFragmentOpened(NavigableFragment navigableFragment);
        void onFragmentClose(NavigableFragment navigableFragment);
        void onFragmentClosed(NavigableFragment navigableFragment);
    }
}
