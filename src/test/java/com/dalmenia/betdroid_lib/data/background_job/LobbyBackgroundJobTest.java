package com.dalmenia.betdroid_lib.data.background_job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.GeneralListAdapter;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.data.loadtask.UpdateTaskFactory;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.LobbyHeaderListItem;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.listitem.eventpager.EventPagerListItem;
import com.dalmenia.betdroid_lib.search.LobbyGroup;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.search.SportTab;
import com.dalmenia.betdroid_lib.wrapper_handler.HomeScreen;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.AppSettings;
import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LobbyBackgroundJobTest {

    static final String LOBBY_PATH = "/search/en/api/events/ms2gridlobby";

    static String event(long id, String home, String away) {
        return """
                {"eventids":[{"id":%d}],"type":"live",
                 "details":{"name":"%s - %s","starts_at":"2030-05-20T18:00:00Z","sports":{"id":4,"name":"Football"},
                            "participants":[{"name":"%s"},{"name":"%s"}]},
                 "live":{"games":[{"id":9,"name":"Match result","market_template_id":17,
                   "results":[{"id":1,"name":"Team 1","short_name":"1","odds":"1.5"},{"id":2,"name":"X","short_name":"X","odds":"3.2"},
                              {"id":3,"name":"Team 2","short_name":"2","odds":"5.0"}]}]}}
                """.formatted(id, home, away, home, away);
    }

    static final String TEMPLATES = """
            [{"sport_id":4,"templates":[{"id":17,"name":"Match result","option_names":["1","X","2"]}]}]""";

    static String lobby() {
        return """
                {"header":{"server_time":"2030-05-20T17:00:00Z"},
                 "response":{
                  "highlights":{"events":[%s]},
                  "liveHighlights":{"sportTabs":[{"sport":{"id":4,"name":"Football"},"events":[%s]},
                                                 {"sport":{"id":5,"name":"Tennis"},"events":[]}],
                                    "templates":%s},
                  "counts":{"live":12},
                  "upcoming":{"sportTabs":[{"sport":{"id":4,"name":"Football"},"events":[%s]}],"templates":[]}}}
                """.formatted(event(101, "Rapid", "Austria"), event(102, "Sturm", "LASK"), TEMPLATES,
                event(103, "Salzburg", "WAC"));
    }

    @Test
    public void theLobbyAnswerBecomesTheListItemsShown() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(LOBBY_PATH, 200, lobby());

            IBackgroundJob job = UpdateTaskFactory.getUpdateTask(new ContentDescription(ContentDescriptionType.lobby_page));
            job.doUpdate();

            @SuppressWarnings("unchecked")
            List<GeneralListItem> items = ((ListItemsInfo<GeneralListItem>) job.getInfo()).getItems();
            List<Class<?>> kinds = new ArrayList<>();
            for (GeneralListItem item : items) {
                kinds.add(item.getClass());
            }
            // highlights, then live; upcoming has no templates and is left out
            assertEquals(List.of(LobbyHeaderListItem.class, EventCardListItem.class,
                    LobbyHeaderListItem.class, EventPagerListItem.class), kinds);
            EventCardListItem card = (EventCardListItem) items.get(1);
            assertEquals(Long.valueOf(101), card.getEvent().getId());
            assertEquals("Rapid - Austria", card.getEvent().getName());
            assertEquals("Rapid", card.getEvent().getTopGame().getResults()[0].getName());

            String uri = server.requestsTo(LOBBY_PATH).get(0).uri;
            assertTrue(uri, uri.contains("topgames=true"));
            assertTrue(uri, uri.contains("ipcountry="));
        }
    }

    @Test
    public void lobbyGroupsKeepOnlySportTabsWithEventsAndTakeTheLiveCount() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(LOBBY_PATH, 200, lobby());

            Map<LobbyGroup.Type, LobbyGroup> groups = SearchManager.instance().getLobbyPageEvents();

            LobbyGroup live = groups.get(LobbyGroup.Type.LIVE);
            assertEquals(Integer.valueOf(12), live.getTotalCount());
            List<SportTab> tabs = live.getSportTabs();
            assertEquals(1, tabs.size());
            assertEquals("Football", tabs.get(0).getName());
            assertEquals(Long.valueOf(102), tabs.get(0).getEvents().get(0).getId());
            assertEquals("Match result", live.getMarketTemplates().get(4).get(0).getName());
            assertEquals(1, groups.get(LobbyGroup.Type.HIGHLIGHTS).getHighlightsEvents().size());
            assertTrue(groups.get(LobbyGroup.Type.UPCOMING).getMarketTemplates().isEmpty());
        }
    }

    @Test
    public void aLobbyThatSendsItsCountsFirstStillGivesTheLiveGroup() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(LOBBY_PATH, 200, lobby().replace("\"counts\":{\"live\":12},", "")
                    .replace("\"response\":{", "\"response\":{\"counts\":{\"live\":12},"));

            LobbyGroup live = SearchManager.instance().getLobbyPageEvents().get(LobbyGroup.Type.LIVE);
            assertEquals(Integer.valueOf(12), live.getTotalCount());
            assertEquals(Long.valueOf(102), live.getSportTabs().get(0).getEvents().get(0).getId());
        }
    }

    @Test
    @Config(application = HomeScreen.App.class)
    public void theLiveGroupsTotalCountSaysWhatItCounts() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply(LOBBY_PATH, 200, lobby());

            IBackgroundJob job = UpdateTaskFactory.getUpdateTask(new ContentDescription(ContentDescriptionType.lobby_page));
            job.doUpdate();

            GeneralListAdapter adapter = new GeneralListAdapter(home);
            @SuppressWarnings("unchecked")
            List<GeneralListItem> items = ((ListItemsInfo<GeneralListItem>) job.getInfo()).getItems();
            // the whole lobby list, its highlight cards above the live group's row
            adapter.updateData(items);
            ListView list = new ListView(home);
            list.setAdapter(adapter);
            home.addContentView(list, new ViewGroup.LayoutParams(480, 4000));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("12", ((TextView) list.findViewById(R.id.event_pager_total_count_value)).getText().toString());
            assertEquals("ALL LIVE EVENTS", ((TextView) list.findViewById(R.id.event_pager_total_count_title)).getText().toString());
        }
    }
}
