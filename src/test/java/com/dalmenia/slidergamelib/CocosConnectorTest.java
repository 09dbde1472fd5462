package com.dalmenia.slidergamelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The slider library as the host app drives it (SliderGameManager) and as the game answers it
 * (CocosConnector.messageToHost, called from JNI). The native side is not loaded: what would go to
 * the game through JNI is recorded by the shadow below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = CocosConnectorTest.ShadowCocosConnector.class)
public class CocosConnectorTest {

    @Implements(CocosConnector.class)
    public static class ShadowCocosConnector {
        static final List<String> toGame = new ArrayList<>();

        @Implementation
        protected static void messageToCocos(String message) {
            toGame.add(message);
        }
    }

    private final List<String> events = new ArrayList<>();
    private final GameEventListener listener = new NullGameEventListener() {
        @Override
        public void onLoginReady(int gameType) {
            events.add("loginReady " + gameType);
        }

        @Override
        public void onGameState(CocosConnector.State state, int gameType) {
            events.add("state " + state + " " + gameType);
        }

        @Override
        public void onError(int code, int gameType) {
            events.add("error " + code + " " + gameType);
        }

        @Override
        public void onUpdateBalance(int balance, int gameType) {
            events.add("balance " + balance + " " + gameType);
        }

        @Override
        public void onOpenUrl(String url, int gameType) {
            events.add("openUrl " + url + " " + gameType);
        }

        @Override
        public void onOpenCashier(int gameType) {
            events.add("cashier " + gameType);
        }

        @Override
        public void onTrack(SliderConstants.TrackerType type, String name, Bundle extras, int gameType) {
            events.add("track " + type + " " + name + " " + extras.getString("bet") + " " + gameType);
        }
    };

    @Before
    public void loginAsTheHostDoes() {
        // The connector keeps its session in statics; each test starts a fresh session.
        ReflectionHelpers.setStaticField(CocosConnector.class, "sCurrentState", CocosConnector.State.NONE);
        ReflectionHelpers.setStaticField(CocosConnector.class, "isWaitingForResponse", true);
        ReflectionHelpers.setStaticField(CocosConnector.class, "sRequests", new LinkedList<SliderMessage>());
        ReflectionHelpers.setStaticField(CocosConnector.class, "sLastLoadedGame", 0);
        ReflectionHelpers.setStaticField(CocosConnector.class, "sIdCounter", 0);
        ReflectionHelpers.setStaticField(CocosConnector.class, "sDontSendMessageOnSliderOpened", false);
        ShadowCocosConnector.toGame.clear();

        Utils.setContext(RuntimeEnvironment.getApplication());
        CocosConnector.setEventListener(listener);
        SliderGameManager.login(authorize().build());
    }

    private static SliderAuthorize.Builder authorize() {
        return new SliderAuthorize.Builder().currencyCode("USD").countryCode("US").ipCountryCode("US")
                .authToken("sso-token").brand("partycasino").language("en").ipAddress("127.0.0.1")
                .baseUrl("http://localhost/games").gameTypes(new int[]{1, 4}).defaultGameType(4);
    }

    private static JSONObject sent(int index) throws Exception {
        return new JSONObject(ShadowCocosConnector.toGame.get(index));
    }

    @Test
    public void openingTheSliderSendsTheSessionOnceTheGameIsReadyAndGameMessagesReachTheListener() throws Exception {
        SliderGameManager.onOpened(Side.RIGHT, 120);
        assertEquals(List.of(), ShadowCocosConnector.toGame);

        CocosConnector.messageToHost("{\"GameState\":\"Reset\"}");
        JSONObject open = sent(0);
        assertEquals("1", open.getString("MsgID"));
        assertEquals("sso-token", open.getJSONObject("HostLogin").getString("SSO"));
        assertEquals("Login", open.getJSONObject("HostLogin").getString("State"));
        assertEquals("Init", open.getJSONObject("GameState").getString("State"));
        assertEquals("ShowRight", open.getJSONObject("GameState").getString("Visible"));
        assertEquals(4, open.getJSONObject("GameState").getInt("GameType"));
        assertEquals(120, open.getJSONObject("Score").getInt("Height"));
        assertEquals("[1,4]", open.getJSONObject("AppInfo").getJSONArray("SliderGames").toString());
        assertEquals("Connected", open.getString("NetworkStatus"));

        SliderGameManager.setTopPadding(200);
        assertEquals(1, ShadowCocosConnector.toGame.size());
        CocosConnector.messageToHost("{\"MsgID\":\"1\",\"Error\":{\"Code\":\"S_OK\"}}");
        assertEquals("2", sent(1).getString("MsgID"));
        assertEquals(200, sent(1).getJSONObject("Score").getInt("Height"));

        CocosConnector.messageToHost("{\"GameState\":\"Initialized\",\"GameType\":1}");
        CocosConnector.messageToHost("{\"Balance\":{\"Value\":250}}");
        CocosConnector.messageToHost("{\"RequestHostAction\":[{\"Type\":\"OpenUrl\",\"Params\":{\"URL\":\"http://localhost/help\"}},"
                + "{\"Type\":\"OpenCashier\"}]}");
        CocosConnector.messageToHost("{\"Tracker\":{\"Type\":\"Event\",\"Name\":\"spin\",\"Extras\":{\"bet\":\"5\"}}}");
        assertEquals(List.of("loginReady 4", "state RESET 4", "error 0 4", "state INIT 1", "balance 250 4",
                "openUrl http://localhost/help 4", "cashier 4", "track EVENT spin 5 4"), events);
    }

    @Test
    public void onlyTheReplyToTheLastMessageFreesTheChannelAndAnErrorResendsTheSession() throws Exception {
        CocosConnector.messageToHost("{\"GameState\":\"Reset\"}");
        SliderGameManager.switchGame(Side.LEFT, 1, true, 0);
        SliderGameManager.switchGame(Side.LEFT, 4, true, 0);
        assertEquals(1, ShadowCocosConnector.toGame.size());

        CocosConnector.messageToHost("{\"MsgID\":\"7\",\"Error\":{\"Code\":\"S_OK\"}}");
        assertEquals(1, ShadowCocosConnector.toGame.size());

        CocosConnector.messageToHost("{\"MsgID\":\"1\",\"Error\":{\"Code\":\"E_ERROR_42\"}}");
        assertEquals(2, ShadowCocosConnector.toGame.size());
        assertEquals("2", sent(1).getString("MsgID"));
        assertEquals(4, sent(1).getJSONObject("GameState").getInt("GameType"));

        CocosConnector.messageToHost("{\"MsgID\":\"2\",\"Error\":{\"Code\":\"E_ERROR_42\"}}");
        assertEquals("3", sent(2).getString("MsgID"));
        assertEquals(false, sent(2).getJSONObject("GameState").has("State"));
        assertEquals(List.of("loginReady 4", "state RESET 4", "error 0 4", "error 42 4", "error 42 4"), events);
    }

    @Test
    public void aClosedSliderHoldsBackTheNextOpenAndUnsupportedGamesSendNothing() throws Exception {
        CocosConnector.messageToHost("{\"GameState\":\"Reset\"}");
        SliderGameManager.switchGame(Side.RIGHT, 9, false, 0);
        SliderGameManager.onOpened(Side.RIGHT, 0);
        CocosConnector.messageToHost("not json");
        assertEquals(List.of(), ShadowCocosConnector.toGame);

        SliderGameManager.onOpened(Side.LEFT, 0);
        assertEquals("ShowLeft", sent(0).getJSONObject("GameState").getString("Visible"));
        assertEquals(List.of("loginReady 4", "state RESET 4"), events);
    }

    @Test
    public void loginRequiresTheSessionFields() {
        try {
            SliderGameManager.login(authorize().currencyCode("").build());
            fail("a login without currency was taken");
        } catch (IllegalStateException expected) {
            assertEquals("Currency code cannot be empty", expected.getMessage());
        }
        try {
            SliderGameManager.login(authorize().gameTypes(null).build());
            fail("a login without game types was taken");
        } catch (IllegalStateException expected) {
            assertEquals("Game types cannot be empty", expected.getMessage());
        }
    }
}
