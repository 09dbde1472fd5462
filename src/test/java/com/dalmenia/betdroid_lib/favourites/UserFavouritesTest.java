package com.dalmenia.betdroid_lib.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.data.background_job.IBackgroundJob;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.data.loadtask.UpdateTaskFactory;
import com.dalmenia.betdroid_lib.login.PosSession;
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
public class UserFavouritesTest {

    static final String SETTINGS = "/bets/V3/Settings.svc/UserSettings/";

    static void logIn() {
        PosSession session = new PosSession();
        session.updateTokens("session", "user");
        session.setSsoTokenString("sso");
        Session.instance().setPosSession(session);
        Session.instance().setAuthorized(true);
    }

    @Test
    public void favouritesKeptInTheUsersSettingsAreReadBackAndARemovalIsSavedThere() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            logIn();
            // the app keeps all 15 favourite slots in the settings, the unused ones empty
            StringBuilder settings = new StringBuilder("{\"UserSettings\":[{\"key\":\"betslipDefaultStake\",\"value\":\"5\"}");
            for (int i = 1; i <= UserFavourites.MAX_FAVOURITES; i++) {
                String value = i == 1 ? "L,1,4,12,Bundesliga" : i == 3 ? "L,1,5,7,ATP, Vienna" : "";
                settings.append(String.format(",{\"key\":\"favourite%02d\",\"value\":\"%s\"}", i, value));
            }
            server.reply(SETTINGS, 200, settings.append("]}").toString());

            UserFavourites.setList(PosManager.instance().getUserSettings().getUserFavouritesList());

            assertEquals(2, UserFavourites.getValidNumItems());
            UFSportsListMember second = UserFavourites.getValidItem(1);
            assertEquals("ATP, Vienna", second.getName());
            assertEquals("L,1,5,7,ATP, Vienna", second.getFavouriteString());

            server.reply(SETTINGS, 200, "{\"Status\":\"ok\"}");
            List<String> removed = new ArrayList<>();
            UserFavourites.registerListener(new UserFavourites.SimpleFavouritesListener() {
                @Override
                public void onFavoriteRemovingRequestFinished(Favourite favourite, boolean result) {
                    removed.add(favourite.getName() + ":" + result);
                }
            });
            UserFavourites.removeFavourite((Favourite) UserFavourites.getValidItem(0), null, null);
            for (long end = System.currentTimeMillis() + 5000; removed.isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals(List.of("Bundesliga:true"), removed);
            assertEquals("ATP, Vienna", UserFavourites.getValidItem(0).getName());
            String posted = server.requestsTo(SETTINGS).get(1).body;
            assertTrue(posted, posted.startsWith("<Settings><UserSetting key=\"favourite01\" value=\"L,1,5,7,ATP, Vienna\"/>"
                    + "<UserSetting key=\"favourite02\" value=\"\"/>"));
            assertTrue(posted, posted.endsWith("<UserSetting key=\"favourite15\" value=\"\"/></Settings>"));
            assertTrue(posted, posted.contains("<UserSetting key=\"favourite09\" value=\"\"/><UserSetting key=\"favourite10\" value=\"\"/>"));
        }
    }

    @Test
    public void settingsHoldingFewerThanFifteenFavouriteSlotsAreReadToo() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            logIn();
            server.reply(SETTINGS, 200, "{\"UserSettings\":[{\"key\":\"favourite01\",\"value\":\"L,1,4,12,Bundesliga\"}]}");

            UserFavourites.setList(PosManager.instance().getUserSettings().getUserFavouritesList());

            assertEquals(1, UserFavourites.getValidNumItems());
            assertEquals("Bundesliga", UserFavourites.getValidItem(0).getName());
        }
    }

    @Test
    public void favouritesSavedOnPauseAreWhatTheAppReadsNextTimeElseTheConfiguredDefaults() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server, "favorites", "\"{\\\"en\\\":[\\\"L,1,4,12,Bundesliga\\\"]}\"");
            logIn();
            UserFavourites.setList(slots(new Favourite(), new Favourite(7, 5, "ATP")));

            UserFavourites.updatePreferences(); // as every activity does on pause

            UFArrayList restored = UserFavourites.getListFromPrefs();
            assertEquals(UserFavourites.MAX_FAVOURITES, restored.size());
            assertEquals(1, restored.getValidNumItems());
            assertEquals("ATP", restored.getValidItem(0).getName());
            assertEquals("favourite01", restored.getValidItem(0).getKey());

            Prefs.setFavouritesList("{broken");
            UFArrayList defaults = UserFavourites.getListFromPrefs();
            assertEquals(1, defaults.getValidNumItems());
            assertEquals("L,1,4,12,Bundesliga", defaults.getValidItem(0).getFavouriteString());
        }
    }

    static UFArrayList slots(Favourite... favourites) {
        UFArrayList list = new UFArrayList();
        for (int i = 1; i <= UserFavourites.MAX_FAVOURITES; i++) {
            Favourite favourite = i <= favourites.length ? favourites[i - 1] : new Favourite();
            favourite.setKey(String.format("favourite%02d", i));
            list.add(favourite);
        }
        return list;
    }

    @Test
    public void theFavouritesOverviewTellsWhatIsLiveAndGivesFullNames() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            logIn();
            UserFavourites.setList(slots(new Favourite(12, 4, "BL"), new Favourite(7, 5, "ATP")));
            server.reply("/search/en/api/events/favorites", 200, """
                    {"response":{"favorites":[
                      {"favorite":"L,0,4,12,BL","events_count":7,"league_type":"mixed","sports":{"id":4,"name":"Football"},
                       "location":{"id":8,"name":"Austria"},"participant":{"name":"Bundesliga","short_name":"BL"}},
                      {"favorite":"L,0,5,7,ATP","events_count":0,"league_type":"main"},
                      {"events_count":3}]}}""");

            IBackgroundJob job = UpdateTaskFactory.getUpdateTask(new ContentDescription(ContentDescriptionType.favorites_list));
            Thread worker = new Thread(job::doUpdate); // the overview is never asked for on the main thread
            worker.start();
            worker.join(5000);

            @SuppressWarnings("unchecked")
            List<UFSportsListMember> overview = ((ListItemsInfo<UFSportsListMember>) job.getInfo()).getItems();
            UFSportsListMember league = overview.get(0);
            assertTrue(league.isLive());
            assertEquals(Integer.valueOf(7), league.getNumEvents());
            assertEquals("Football", league.getSportName());
            assertEquals("Austria", league.getLocation());
            assertEquals("the short name gives way to the full one", "Bundesliga", league.getName());
            assertFalse(overview.get(1).isLive());
            LocalServer.Request request = server.requestsTo("/search/en/api/events/favorites").get(0);
            assertEquals("POST", request.method);
            assertEquals("[\"L,0,4,12,BL\",\"L,0,5,7,ATP\"]", request.body);
        }
    }
}
