/*
 * Declares the operations a tracker must provide: setup against the Application and teardown,
 * sends for app open, registration, deposit, notification click, page browsing, bet and mini-game
 * events, device registration by auth token, activity resume and pause hooks, and setters for user
 * tags such as last bets, last login and last session balance.
 */
package com.dalmenia.betdroid_lib.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public interface AppTracker {

    void init(Application application);

    void unRegister();
    void sendOpenEvent();
    void sendRegistrationEvent(int method);
    void sendSuccessfulDepositEvent(double amount, String currency, String paymentMethod, boolean firstTime);
    void sendNotificationClickEvent(String notificationId);
    void sendBrowseEvent(String page);
    /**
     * Bets are typed as Object, so each implementation decides which runtime bet types it accepts.
     */
    void trackSuccessBetPlacement(Object bet);
    void sendBetConfirmationEvent(Object bet);
    void sendAddBetToBetSlipEvent(Object bet);

    void setTrackingId(String trackingId);
    String getTrackingId();

    /**
     * The activity hooks receive the Activity itself, so an implementation knows which screen
     * resumed or paused.
     */
    void registerActivityOnResume(final Activity activity);
    void registerActivityOnPause(final Activity activity);
    void updateState(final String state);
    void updateLanguage();
    void registerCountryCode();
    /**
     * Boxed Long parameters, here and in setLastBetOnLeagueTag, let callers pass null.
     */
    void trackLastBetLeague(final Long sportID, final Long categoryID);
    void registerDeviceWithToken(final String authToken);
    void unRegisterDeviceWithToken(final String authToken);
    void registerIntent(final Intent intent);
    void sendMiniGameEvent(String event, Bundle eventData);
    void setLastSessionCloseBalanceTag(double balance);
    void setLastLoginDateTag(long loginDate);
    void setLastRegistrationDateTag(long registrationDate);
    void setLastBetInPlayTag(boolean inPlay);
    void setHasLoggedInTag(boolean hasLoggedIn);
    void setLastBetOnSlotTag(long stake);
    void setLastBetOnRouletteTag(long stake);
    void setLastBetOnBlackJackTag(long stake);
    void setLastBetOnFootballTag(long stake);
    void setLastBetOnTennisTag(long stake);
    void setLastBetOnVolleyballTag(long stake);
    void setLastBetOnBasketballTag(long stake);
    void setLastBetOnOtherTag(long stake);
    void setLastBetOnLeagueTag(Long league);
    void setLastBetOnPremierLeagueTag(String stake);
    void setLastEventIDBackedTag(long eventID);
}
