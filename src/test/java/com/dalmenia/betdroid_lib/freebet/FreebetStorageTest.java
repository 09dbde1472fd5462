package com.dalmenia.betdroid_lib.freebet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.PosManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSettings;
import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class FreebetStorageTest {

    static List<Long> ids(List<FreeBet> freeBets) {
        List<Long> ids = new ArrayList<>();
        for (FreeBet freeBet : freeBets) {
            ids.add(freeBet.getId());
        }
        return ids;
    }

    static FreeBet freeBet(int order, long id) {
        FreeBet freeBet = new FreeBet(order);
        freeBet.setId(id);
        freeBet.setCode(id * 10);
        return freeBet;
    }

    @Test
    public void theUsersFreeBetsFromTheBetsApiFillTheStorage() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply("/V3/common.svc/ServerSettings", 200, "{\"serverTimeUTC\":\"/Date(1900000000000)/\"}");
            server.reply("/bets/V3/FreeBets.svc/", 200, """
                    {"FreeBetsResponse":[
                      {"Id":1,"Code":11,"Amount":5.5,"CurrencyCode":"EUR","ExpirationDate":"/Date(1900086400000+0100)/"},
                      {"Id":2,"Amount":9},
                      {"Id":3,"Code":33,"Leagues":{"Items":[
                        {"Id":70,"IsLive":false,"Name":"Bundesliga","Sport":{"Id":4,"Name":"Football"}},
                        {"Id":80,"IsLive":true,"Name":"ATP","Sport":{"Id":5,"Name":"Tennis"}}]}}]}""");

            List<FreeBet> loaded = new ArrayList<>();
            assertTrue(PosManager.instance().getFreeBets(Session.instance().getPosSession(), BetdroidApplication.instance(), loaded));
            FreebetStorage storage = new FreebetStorage();
            storage.update(loaded);

            assertEquals(List.of(1L, 3L), ids(storage.toList()));
            FreeBet first = storage.toList().get(0);
            assertEquals(5.5, first.getAmount(), 0);
            assertEquals(1900086400000L, first.getExpirationDate());
            assertEquals(1900000000000L, first.getServerTime());
            assertTrue(storage.toList().get(1).isSportsInLeaguesMixed());
            String uri = server.requestsTo("/bets/V3/FreeBets.svc/").get(0).uri;
            assertTrue(uri, uri.endsWith("?lang=en"));
        }
    }

    @Test
    public void aFreeBetUsedForABetLeavesTheListUntilTheServerListsItAgain() {
        FreebetStorage storage = new FreebetStorage();
        List<String> changes = new ArrayList<>();
        storage.addChangeListener(() -> changes.add("changed"));
        storage.update(List.of(freeBet(1, 200), freeBet(0, 100)));
        assertEquals("sorted by their place in the server's list", List.of(100L, 200L), ids(storage.toList()));

        storage.markAsSelected(storage.toList().get(1));
        storage.notifyBetplacementEnd(storage.toList().get(1), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(100L), ids(storage.toList()));
        assertEquals(1, storage.getCount());
        assertNull(storage.findByCode(2000));

        storage.update(List.of(freeBet(0, 200), freeBet(1, 300)));
        assertEquals(List.of(200L, 300L), ids(storage.toList()));
        assertFalse(changes.isEmpty());
    }
}
