package com.dalmenia.betdroid_lib.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponseResult;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponseStatus;
import com.dalmenia.betdroid_lib.search.Teaser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSettings;
import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PosImplTest {

    static final String ACCOUNT = "/V3/";

    @Test
    public void anErrorBodyBecomesAResponseErrorWithItsCode() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(ACCOUNT + "Account.svc/CheckScreenName", 409,
                    "{\"code\":612,\"message\":\"Screen name taken\",\"values\":\"[]\"}");

            try {
                PosManager.instance().checkScreenNameAvailability("Sam");
                fail("a taken screen name was accepted");
            } catch (ResponseError error) {
                assertEquals(409, error.statusCode);
                assertEquals(612, error.errorCode);
                assertEquals("Screen name taken", error.errorMessage);
                assertFalse(error.isOK());
            }
            LocalServer.Request request = server.requests.get(server.requests.size() - 1);
            assertTrue(request.uri, request.uri.endsWith("CheckScreenName?name=Sam"));
            assertEquals("application/json", request.header("Accept"));

            server.reply(ACCOUNT + "Account.svc/CheckScreenName", 503, "<html>busy</html>");
            try {
                PosManager.instance().checkScreenNameAvailability("Sam");
                fail("a busy server accepted the name");
            } catch (ResponseError error) {
                assertEquals(503, error.statusCode);
                assertEquals(0, error.errorCode);
                assertEquals("<html>busy</html>", error.errorMessage);
            }

            server.reply(ACCOUNT + "Account.svc/CheckScreenName", 200, "");
            assertTrue(PosManager.instance().checkScreenNameAvailability("Sam"));
        }
    }

    @Test
    public void anInvalidTokenIsNotLoggedInAndNoAnswerIsAConnectionError() throws Exception {
        LocalServer server = new LocalServer();
        AppSettings.pointAt(server);
        server.reply(ACCOUNT + "Account.svc/ScreenName", 401, "{\"code\":201,\"message\":\"token\"}");
        try {
            PosManager.instance().getScreenName();
            fail("an invalid token was taken");
        } catch (NotLoggedInException expected) {
        }

        server.close();
        int before = server.requests.size();
        assertFalse(PosManager.instance().checkScreenNameAvailability("Sam"));
        assertEquals(before, server.requests.size());
    }

    @Test
    public void theSessionTokenOfAnAnswerIsKeptAndTheNameRead() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            PosSession session = new PosSession();
            session.updateTokens("old", "user");
            Session.instance().setPosSession(session);
            server.reply(ACCOUNT + "Account.svc/ScreenName", 200, "{\"name\":\"Sam\"}", "x-bwin-session-token", "new");

            assertEquals("Sam", PosManager.instance().getScreenName());

            assertEquals("new", session.getPosTokens().getSessionToken());
            LocalServer.Request request = server.requestsTo(ACCOUNT + "Account.svc/ScreenName").get(0);
            assertEquals("old", request.header("x-bwin-session-token"));
            assertEquals("user", request.header("x-bwin-user-token"));
        }
    }

    @Test
    public void aFailedPayoutShowsTheTextsOfItsErrors() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply("/bets" + ACCOUNT + "EarlyPayout.svc/p1", 200, """
                    {"PayoutStatuses":[{"__type":"PayoutFailed","Errors":[
                      {"__type":"BetSettled","translatedErrorMessage":"The bet is already settled."},
                      {"__type":"OddsChanged","translatedErrorMessage":"The odds have changed."}]}]}""");

            CashOutResponseResult result = PosManager.instance().checkPendingCashOut("p1");

            assertEquals(CashOutResponseStatus.failed, result.getStatus());
            assertEquals("The bet is already settled.\n\nThe odds have changed.", result.getResultMessage());
        }
    }

    @Test
    public void lobbyTeasersWithoutAnImageAreLeftOut() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(ACCOUNT + "Sitecore.svc/LobbyTeasers", 200, """
                    {"rotatingTeasers":[
                      {"teaserTitle":"Derby","teaserEvent":"[201]","teaserImage":"<image src=\\"http://img/a.png\\"/>"},
                      {"teaserTitle":"No image","teaserEvent":"[202]"},
                      {"teaserTitle":"Bonus","isPromotionalTeaser":true,"teaserEvent":"[]","teaserImage":"<image src=\\"http://img/b.png\\"/>",
                       "teaserNativeLink":{"href":"app://promo","link":"Get it"}}]}""");

            List<Teaser> teasers = PosManager.instance().getLobbyPageTeasers();

            assertEquals(2, teasers.size());
            assertEquals("Derby", teasers.get(0).getTitle());
            assertEquals(Long.valueOf(201), teasers.get(0).getEventId());
            assertEquals("http://img/a.png", teasers.get(0).getImageUrl());
            assertEquals(Teaser.Type.PROMOTIONAL, teasers.get(1).getType());
            assertNull(teasers.get(1).getEventId());
            assertEquals("app://promo", teasers.get(1).getDeepLink());
        }
    }
}
