package com.dalmenia.betdroid_lib.initialize.loadtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSettings;
import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DynaconConfigLoadTaskTest {

    @Test
    public void theBatchAnswerBecomesTheAppConfig() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/V3/Batch.svc/", 200, AppSettings.dynaconBody(server.url(), "enableTeasers", "\"true\""));

            DynaconConfigInfo info = DynaconConfigLoadTask.loadConfigFile(DynaconConfigLoadTask.buildConfigUrl(server.url()));

            assertEquals(server.url() + "/search/XX/api", info.servicesConfig.getBetSearchUrl());
            assertEquals(server.url() + "/bets", info.servicesConfig.getBettingApiUrl());
            assertEquals(List.of(server.url()), info.servicesConfig.getPosApiUrl());
            assertEquals(1, info.generalConfig.getLatestVersionCode());
            assertTrue(info.featuresConfig.isEnableTeasers());
            assertEquals("US", info.geoLocationData.getCountryCode());
            assertEquals("127.0.0.1", Prefs.getIpAddress(BetdroidApplication.instance()));

            LocalServer.Request request = server.requests.get(0);
            assertEquals("POST", request.method);
            JSONArray entries = new JSONObject(request.body).getJSONArray("Entries");
            assertEquals("DYNACON_CONFIG", entries.getJSONObject(0).getString("id"));
            assertTrue(entries.getJSONObject(0).getString("relativeUri").startsWith("Common.svc/Configuration/"));
            assertEquals("GeoLocation.svc/IP/", entries.getJSONObject(1).getString("relativeUri"));
        }
    }

    @Test
    public void anErrorStatusOrAnAnswerWithoutFeaturesGivesNoConfig() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String url = DynaconConfigLoadTask.buildConfigUrl(server.url());
            server.reply("/V3/Batch.svc/", 503, AppSettings.dynaconBody(server.url()));
            assertNull(DynaconConfigLoadTask.loadConfigFile(url));

            server.reply("/V3/Batch.svc/", 200, "{\"Entries\":[{\"id\":\"DYNACON_CONFIG\",\"Configuration\":{}}]}");
            assertNull(DynaconConfigLoadTask.loadConfigFile(url));
        }
    }
}
