package com.dalmenia.slidergamelib;

import android.os.Bundle;

/**
 * No-op implementation of game event listener
 */
class NullGameEventListener implements GameEventListener {

    public NullGameEventListener() {}

    @Override
    public void onLoginReady(int key) {
        // Do nothing
    }

    @Override
    public void onGameState(CocosConnector.State state, int key) {
        // Do nothing
    }

    @Override
    public void onHideGame(int key) {
        // Do nothing
    }

    @Override
    public void onLogout(int key) {
        // Do nothing
    }

    @Override
    public void onOpenCashier(int key) {
        // Do nothing
    }

    @Override
    public void onUpdateBalance(int balance, int key) {
        // Do nothing
    }

    @Override
    public void onOpenHelp(int key) {
        // Do nothing
    }

    @Override
    public void onResponsibleGame(int key) {
        // Do nothing
    }

    @Override
    public void onTrack(SliderConstants.TrackerType event, String name, Bundle params, int key) {
        // Do nothing
    }

    @Override
    public void onError(int key, int code) {
        // Do nothing
    }

    @Override
    public void onOpenUrl(String url, int key) {
        // Do nothing
    }

    /**
     * Unlike the other callbacks this one carries no key, only the new game type.
     */
    @Override
    public void onGameChanged(int gameType) {
        // Do nothing
    }
}
