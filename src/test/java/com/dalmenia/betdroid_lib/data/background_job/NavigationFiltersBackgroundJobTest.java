package com.dalmenia.betdroid_lib.data.background_job;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.data.loadtask.UpdateTaskFactory;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.filters.LeaguesFilterListItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSettings;
import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationFiltersBackgroundJobTest {

    @Test
    public void theLeaguesOfTheLastNonLiveBetBecomeFilterRows() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply("/search/en/api/events/search", 200, """
                    {"header":{"events_count":9},"response":{"overview":{"sports":[
                      {"id":4,"name":"Football","location":[{"region":"Austria","id":8,
                        "league":[{"id":33,"name":"Bundesliga","number_of_events":9}]}]}]}}}""");
            BetdroidApplication app = BetdroidApplication.instance();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("last_place_bet_event_type", "prematch").commit();
            Prefs.setLastPlaceBetLeagueIdJSON(app, "[\"33\"]");

            IBackgroundJob job = UpdateTaskFactory.getUpdateTask(new ContentDescription(ContentDescriptionType.empty_bet_slip));
            job.doUpdate();

            @SuppressWarnings("unchecked")
            List<GeneralListItem> items = ((ListItemsInfo<GeneralListItem>) job.getInfo()).getItems();
            assertEquals(1, items.size());
            LeaguesFilterListItem league = (LeaguesFilterListItem) items.get(0);
            assertEquals("Bundesliga", league.label);
            assertEquals(9, league.count);
        }
    }
}
