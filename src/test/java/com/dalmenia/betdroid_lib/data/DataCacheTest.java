package com.dalmenia.betdroid_lib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.adapters.IReferencedItemsDataListAdapter;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask.RequestResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSettings;
import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DataCacheTest {

    static ContentDescription page(ContentDescriptionType type, CarouselType tab) {
        ContentDescription description = new ContentDescription(type);
        description.setCarouselType(tab);
        return description;
    }

    @Test
    public void aPageShowsItsCachedDataThenLoadsAndCachesTheNew() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
            server.reply("/search/en/api/events/ms2gridlobby", 200, "{\"response\":{}}");
            ContentDescription lobby = page(ContentDescriptionType.lobby_page, CarouselType.LOBBY);
            ListItemsInfo<Object> cached = new ListItemsInfo<>(new ArrayList<>());
            DataCache.put(lobby, cached);

            List<Object[]> shown = new ArrayList<>();
            BwinDataAdapter<Info> adapter = new BwinDataAdapter<Info>() {
                @Override
                public boolean containsFavourites() {
                    return false;
                }

                @Override
                public IReferencedItemsDataListAdapter getListAdapter(Context context) {
                    return null;
                }
            };
            adapter.setContentDescription(page(ContentDescriptionType.lobby_page, CarouselType.LOBBY));
            adapter.addDataLoadListener(new IBwinDataLoadListener() {
                @Override
                public void onStartContentLoad() {
                }

                @Override
                public void onEndContentLoad(Info data, RequestResult requestResult) {
                    shown.add(new Object[] {data, requestResult});
                }
            });

            adapter.startLoad();
            for (long end = System.currentTimeMillis() + 5000; shown.size() < 2 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            adapter.onActivityPause();

            assertEquals(2, shown.size());
            assertSame(cached, shown.get(0)[0]);
            assertEquals(RequestResult.SUCCESS_CACHE, shown.get(0)[1]);
            assertEquals(RequestResult.SUCCESS_NETWORK, shown.get(1)[1]);
            Info loaded = (Info) shown.get(1)[0];
            assertSame(loaded, DataCache.get(lobby));
            assertFalse(server.requestsTo("/search/en/api/events/ms2gridlobby").isEmpty());
        }
    }

    @Test
    public void dataIsKeptPerPageAndTabAndDroppedWhenMemoryRunsLow() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppSettings.pointAt(server);
        }
        ContentDescription lobby = page(ContentDescriptionType.lobby_page, CarouselType.LOBBY);
        ContentDescription liveTab = page(ContentDescriptionType.bet_search_common, CarouselType.LIVE);
        ListItemsInfo<Object> lobbyInfo = new ListItemsInfo<>(new ArrayList<>());
        ListItemsInfo<Object> liveInfo = new ListItemsInfo<>(new ArrayList<>());
        DataCache.put(lobby, lobbyInfo);
        DataCache.putCarouselCacheContent(liveTab, liveInfo);

        assertSame(lobbyInfo, DataCache.get(page(ContentDescriptionType.lobby_page, CarouselType.LOBBY)));
        assertNull(DataCache.get(page(ContentDescriptionType.lobby_page, CarouselType.LIVE)));
        assertSame(lobbyInfo, DataCache.getInstance().get(ContentDescriptionType.lobby_page.infoType));
        assertSame(liveTab, DataCache.getCarouselCacheContent(page(ContentDescriptionType.search_page, CarouselType.LIVE)));
        assertSame(liveInfo, DataCache.get(liveTab));

        BetdroidApplication.instance().onLowMemory();

        assertNull(DataCache.get(lobby));
        assertNull(DataCache.getCarouselCacheContent(liveTab));
    }
}
