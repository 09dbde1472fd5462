/*
 * Callback interface the host implements to receive game loading, balance, token expiry, missing
 * screen name, open cashier, help, URL and responsible-game requests, and tracking events.
 */
package com.dalmenia.slidergamelib;

import android.os.Bundle;

public interface SliderEventListener {

    void onAuthTokenExpired();

    void onGameLoaded(int gameType);

    void onOpenCashier(int balance);

    void onOpenHelp(int gameType);

    void onOpenUrl(String url);

    void onResponsibleGame(int gameType);

    void onScreenNameMissed();

    void onTrack(SliderConstants.TrackerType eventType, String eventName, Bundle eventMap, int gameType);

    void onUpdateBalance(int balance);
}
