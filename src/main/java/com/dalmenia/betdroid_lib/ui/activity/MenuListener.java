package com.dalmenia.betdroid_lib.ui.activity;

import com.dalmenia.betdroid_lib.ui.fragment.AppMenuFragment;

/**
 * Listener that allows controlling the AppMenuFragment out of it.
 */
public interface MenuListener {

    /**
     * Expands or collapses the app menu from outside the fragment.
     */
    void toggleAppMenu(boolean expand);

    /**
     * Toggles the menu together with an action; completeAction decides whether that action is
     * carried out.
     */
    void toggleAppMenu(AppMenuFragment.MenuActionTask action, boolean completeAction);
}
