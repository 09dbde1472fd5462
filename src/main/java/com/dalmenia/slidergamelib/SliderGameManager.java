/*
 * Static entry point the host app uses to drive the game through CocosConnector. Most methods pass
 * straight through. login, changeLocale and setScreenName each build a fresh SliderMessage that
 * holds only the fields they set and push it to the connector. login validates its input with
 * checkContract first, so an incomplete SliderAuthorize throws IllegalStateException before
 * GameType is updated or anything is sent.
 */
package com.dalmenia.slidergamelib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public final class SliderGameManager {

    /**
     * Sends only when the connector reports that the locale differs; the message pairs the new
     * language with the current game type and an INIT state.
     */
    public static void changeLocale(String locale) {
        if (CocosConnector.isLocaleChanged(locale)) {
            Log.e("Applanguage","SliderGamemanger :changeLocale ::" + locale);
            SliderMessage message = new SliderMessage();
            message.getAppInfo().setLanguage(locale);
            message.getGameState().setGameType(GameType.get());
            message.getGameState().setState(SliderMessage.GameState.State.INIT);
            CocosConnector.updateData(message);
        }
    }

    /**
     * Checks run in the order written, and the first missing value throws. Empty means null or
     * zero-length per TextUtils.isEmpty. Game types are tested only for null, so an empty array
     * passes. Account name, screen name and name identifier are not checked.
     */
    private static void checkContract(SliderAuthorize authorize) throws IllegalStateException {
        if (authorize == null) {
            throw new IllegalStateException("SliderAuthorize cannot be null");
        } else if (TextUtils.isEmpty(authorize.getCurrencyCode())) {
            throw new IllegalStateException("Currency code cannot be empty");
        } else if (TextUtils.isEmpty(authorize.getCountryCode())) {
            throw new IllegalStateException("Country code cannot be empty");
        } else if (TextUtils.isEmpty(authorize.getIpCountryCode())) {
            throw new IllegalStateException("Ip country code cannot be empty");
        } else if (TextUtils.isEmpty(authorize.getAuthToken())) {
            throw new IllegalStateException("AuthToken cannot be empty");
        } else if (TextUtils.isEmpty(authorize.getBrand())) {
            throw new IllegalStateException("Brand name cannot be empty");
        } else if (TextUtils.isEmpty(authorize.getLanguage())) {
            throw new IllegalStateException("Language cannot be empty");
        } else if (TextUtils.isEmpty(authorize.getIpAddress())) {
            throw new IllegalStateException("Ip address cannot be empty");
        } else if (TextUtils.isEmpty(authorize.getBaseUrl())) {
            throw new IllegalStateException("Base url cannot be empty");
        } else if (authorize.getGameTypes() == null) {
            throw new IllegalStateException("Game types cannot be empty");
        }
    }

    /**
     * GameType is updated before the message is built, so the game state carries the type read
     * after that update. The message is marked LOGIN and CONNECTED and is sent through
     * CocosConnector.login rather than updateData.
     */
    public static void login(SliderAuthorize hostLogin) throws IllegalStateException {
        checkContract(hostLogin);

        GameType.update(hostLogin.getGameTypes(), hostLogin.getDefaultGameType());

        SliderMessage message = new SliderMessage();
        message.getHostLogin().setAccountName(hostLogin.getAccountName());
        message.getHostLogin().setScreenName(hostLogin.getScreenName());
        message.getHostLogin().setCurrencyCode(hostLogin.getCurrencyCode());
        message.getHostLogin().setCountryCode(hostLogin.getCountryCode());
        message.getHostLogin().setIpCountryCode(hostLogin.getIpCountryCode());
        message.getHostLogin().setAuthToken(hostLogin.getAuthToken());
        message.getHostLogin().setNameIdentifier(hostLogin.getNameIdentifier());
        message.getAppInfo().setBrand(hostLogin.getBrand());
        message.getAppInfo().setGameTypes(hostLogin.getGameTypes());
        message.getAppInfo().setLanguage(hostLogin.getLanguage());
        message.getAppInfo().setIpAddress(hostLogin.getIpAddress());
        message.getAppInfo().setBaseUrl(hostLogin.getBaseUrl());

        message.getGameState().setGameType(GameType.get());
        message.getGameState().setState(SliderMessage.GameState.State.INIT);

        message.getHostLogin().setState(SliderMessage.HostLogin.State.LOGIN);
        message.setNetworkStatus(SliderMessage.NetworkStatus.CONNECTED);

        CocosConnector.login(message);
    }

    /**
     * Sends a message whose only populated field is the screen name.
     */
    public static void setScreenName(String screenName) {
        SliderMessage message = new SliderMessage();
        message.getHostLogin().setScreenName(screenName);
        CocosConnector.updateData(message);
    }

    /**
     * When the slider is not open, the connector's dontSendMessageWhenSliderOpened is called
     * before the switch, which passes the side and header height.
     */
    public static void switchGame(Side side, int gameType, boolean isOpened, int headerHeight) {
        if (!isOpened) {
            CocosConnector.dontSendMessageWhenSliderOpened();
        }
        CocosConnector.switchGame(side, gameType, headerHeight);
    }

    public static int getCurrentGameType() {
        return GameType.get();
    }

    public static String getGameTrackerName(int gameType) {
        return SliderGamesConfig.getTrackerName(gameType);
    }

    public static int[] getGameTypes() {
        return SliderGamesConfig.getGameTypes();
    }

    public static Map<String, String> getVersions(Context appContext) {
        return SliderGamesConfig.getVersions(appContext);
    }

    /**
     * Reports the connector's SSO state; SliderGameActivity requires it to be true before the
     * slider can be visible.
     */
    public static boolean hasLoginData() {
        return CocosConnector.hasSso();
    }

    public static boolean hasScreenName() {
        return CocosConnector.hasScreenName();
    }

    public static boolean isRunning() {
        return CocosConnector.isRunning();
    }

    public static void logout() {
        CocosConnector.logout();
    }

    public static void onClosed() {
        CocosConnector.onClosed();
    }

    /**
     * offset is the header height supplied by SliderGameActivity.
     */
    public static void onOpened(Side side, int offset) {
        CocosConnector.onOpened(side, offset);
    }

    /**
     * The activity's Header calls this with the container height, or with 0 when it is empty.
     */
    public static void setTopPadding(int value) {
        CocosConnector.setPaddingTop(value);
    }

    public static void updateGameTypes(int gameTypes[], int defaultGameType) {
        CocosConnector.updateGameTypes(gameTypes, defaultGameType);
    }
}
