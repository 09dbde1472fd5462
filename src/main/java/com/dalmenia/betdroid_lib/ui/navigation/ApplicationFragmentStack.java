/*
 * Keeps the navigation history of NavigableFragment screens as a stack, with index 0 at the bottom
 * and the last index as the current screen. Each push runs a cleanup pass over the entries below
 * the new top: a LoginFragment directly beneath it is dropped unless the new top is a
 * TutorialFragment, and then the nearest entry flagged for removal and the nearest entry matching
 * the new top are dropped. The other add and remove methods edit the stack without that pass.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.ui.fragment.TutorialFragment;
import com.dalmenia.betdroid_lib.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ApplicationFragmentStack {
    private static final Logger.Type LOG_TYPE = Logger.Type.Navigation;
    private static final String TAG = ApplicationFragmentStack.class.getSimpleName();
    private StackWrapper<NavigableFragment> mAppFragmentStack;


    public ApplicationFragmentStack() {
        mAppFragmentStack = new StackWrapper<NavigableFragment>(new Stack<NavigableFragment>());
    }

    public void add(NavigableFragment fragment) {
        Logger.i(LOG_TYPE, TAG + " add " + fragment.getClass().getSimpleName());
        mAppFragmentStack.add(fragment);
    }

    public void clear() {
        Logger.i(LOG_TYPE, TAG + " clear stack");
        mAppFragmentStack.clear();
    }

    /**
     * Reads the top before clearing, because clear drops every reference. With an empty stack
     * there is nothing to keep, so the stack is left untouched.
     */
    public void clearStackExceptCurrent() {
        if (mAppFragmentStack.empty()) {
            return;
        }

        NavigableFragment currentFragment = mAppFragmentStack.peek();
        mAppFragmentStack.clear();
        mAppFragmentStack.push(currentFragment);
        Logger.i(LOG_TYPE, TAG + " clearStackExceptCurrent " + currentFragment.getClass().getSimpleName());
    }

    /**
     * Expects a non-empty stack, since the log line reads the class of the popped fragment.
     */
    public NavigableFragment pop() {
        NavigableFragment navigableFragment = mAppFragmentStack.pop();
        Logger.i(LOG_TYPE, TAG + " pop " + navigableFragment.getClass().getSimpleName());

        return navigableFragment;
    }

    public void push(NavigableFragment fragment) {
        Logger.i(LOG_TYPE, TAG + " push " + fragment.getClass().getSimpleName());
        mAppFragmentStack.push(fragment);
        performCleaningHistoryLogic();
    }

    public void remove(NavigableFragment fragment) {
        mAppFragmentStack.remove(fragment);
    }

    /**
     * Example: pushing Events onto [Home, Login] gives [Home, Login, Events]. The entry at size-2
     * is Login and Events is not a tutorial, so index 1 is removed, leaving [Home, Events]. If a
     * tutorial had been pushed, Login would stay beneath it.
     */
    private void performCleaningHistoryLogic() {
        if (mAppFragmentStack.size() < 2) {
            return;
        }

        NavigableFragment currentFragment = peek();

        NavigableFragment previousFragment = mAppFragmentStack.get(mAppFragmentStack.size() - 2);

        //drop a login fragment left directly below the current one, unless a tutorial is shown
        if (previousFragment instanceof LoginFragment) {
            if (!(currentFragment instanceof TutorialFragment)) {
                remove(size() - 2);
            }
        }

        // Checked again because dropping the login entry can leave the current fragment alone on
        // the stack.
        if (mAppFragmentStack.size() >= 2) {
            removeUnnecessaryFragments(currentFragment);

            removeDuplicatedFragments(currentFragment);

        }
    }

    /**
     * The loop stops before size-1, so the current fragment never matches itself. The last match
     * wins, so only the duplicate nearest the top is removed. Example: [A, B, A, C, A] matches at
     * 0 and 2, and removing index 2 gives [A, B, C, A].
     */
    private void removeDuplicatedFragments(NavigableFragment selectedAppFragment) {
        int duplicatedFragmentPosition;
        int i;

        //most "close" duplicated fragment
        duplicatedFragmentPosition = -1;
        for (i = 0; i < mAppFragmentStack.size() - 1; i++) {
            NavigableFragment fromStackFragment = mAppFragmentStack.get(i);
            boolean isDuplicated = checkForDuplicatedFragment(selectedAppFragment, fromStackFragment);
            if (isDuplicated) {
                duplicatedFragmentPosition = i;
            }
        }

        //remove above mentioned fragment
        if (duplicatedFragmentPosition != -1) {
            remove(duplicatedFragmentPosition);
        }

        if (isBetslipRelatedFragment(selectedAppFragment)) {
            for (i = 0; i < mAppFragmentStack.size() - 1; i++) {
            }
        }
    }

    /**
     * Uses the same nearest-to-top rule as duplicates: of the entries below the top, at most one
     * is dropped per push, the one with the highest index.
     */
    private void removeUnnecessaryFragments(NavigableFragment fragment) {

        int unnecessaryFragmentPosition = -1;

        for (int i = 0; i < mAppFragmentStack.size() - 1; i++) {
            NavigableFragment fromStackFragment = mAppFragmentStack.get(i);
            if (isNeedToAlwaysRemoveFromHistory((Fragment) fromStackFragment)) {
                unnecessaryFragmentPosition = i;
            }
        }

        //remove above mentioned fragment
        if (unnecessaryFragmentPosition != -1) {
            remove(unnecessaryFragmentPosition);
        }
    }

    /**
     * Compares fully qualified class names, so a subclass is not a duplicate of its parent. Two
     * betslip-related fragments also count as duplicates of each other.
     */
    private boolean checkForDuplicatedFragment(NavigableFragment selectedFragment, NavigableFragment previousFragment) {
        return (isBetslipRelatedFragment(selectedFragment) && isBetslipRelatedFragment(previousFragment)) ||
               selectedFragment.getClass().getName().equals(previousFragment.getClass().getName());
    }

    private boolean isBetslipRelatedFragment(NavigableFragment fragment) {return false; }

    private boolean isNeedToAlwaysRemoveFromHistory(Fragment fragment) {return false;}

    /**
     * Collects the entries first and removes them afterwards, so removals do not shift the
     * index-based scan. The top entry stays even if it requires login, a one-entry stack is left
     * as it is, and null entries are skipped.
     */
    public void removeLoginRelatedFragmentsFromStack() {
        if (mAppFragmentStack.isEmpty()) {
            return;
        }

        List<NavigableFragment> fragmentsToRemove = new ArrayList<>();
        if (mAppFragmentStack.size() >= 2) {
            NavigableFragment fromStackFragment;

            for (int i = 0; i < mAppFragmentStack.size() - 1; i++) {
                fromStackFragment = mAppFragmentStack.get(i);
                if (fromStackFragment != null && fromStackFragment.isLoggedInRequired()) {
                    fragmentsToRemove.add(fromStackFragment);
                }
            }
        }

        for (NavigableFragment fragmentToRemove : fragmentsToRemove) {
            mAppFragmentStack.remove(fragmentToRemove);
        }

        fragmentsToRemove.clear();
    }

    public int size() {
        return mAppFragmentStack.size();
    }

    public NavigableFragment peek() {
        return mAppFragmentStack.peek();
    }

    public boolean isEmpty() {
        return mAppFragmentStack.isEmpty();
    }

    public void setOnStackChangeListener(StackWrapper.OnStackChangeListener listener) {
        mAppFragmentStack.setListener(listener);
    }

    /**
     * Removes every entry of exactly this class, including the current top, without running the
     * push cleanup. Removal goes through the iterator so that the scan can continue over the same
     * stack.
     */
    public void removeByClass(Class<? extends NavigableFragment> aClass) {
        Logger.i(LOG_TYPE, TAG + " removeByClass " + aClass.getSimpleName());
        Iterator<NavigableFragment> iterator = mAppFragmentStack.iterator();
        while (iterator.hasNext()) {
            NavigableFragment navigableFragment = iterator.next();
            if (aClass.getName().equals(navigableFragment.getClass().getName())) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes by position without logging; the removed fragment is not returned.
     */
    public void remove(int index) {
        NavigableFragment navigableFragment= mAppFragmentStack.remove(index);
    }

    /**
     * Inserts at the given position without running the push cleanup.
     */
    public void add(int index, NavigableFragment fragment) {
        Logger.i(LOG_TYPE, TAG + " add " + fragment.getClass().getSimpleName() + " to position " + index);
        mAppFragmentStack.add(index, fragment);
    }
}
