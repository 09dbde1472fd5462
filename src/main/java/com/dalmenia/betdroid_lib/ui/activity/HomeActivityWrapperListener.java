/*
 * Container listener that only keeps the home activity wrapper it was built with and overrides no
 * listener methods.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import webcontainer.WebContainer;

public final class HomeActivityWrapperListener implements WebContainer.ContainerListener {
    public final HomeActivityWrapper activity;

    public HomeActivityWrapperListener(HomeActivityWrapper homeActivityWrapper) {
        this.activity = homeActivityWrapper;
    }
}
