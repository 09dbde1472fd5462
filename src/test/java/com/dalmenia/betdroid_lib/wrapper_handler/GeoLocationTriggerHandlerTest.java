package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.velvetec.client.Error;
import com.velvetec.client.VelveTecClientListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import geolocation.GeoLocationManager;
import t3.BrandConfig2;

/**
 * The page asking for a fresh location check, in a brand that needs VelveTec geolocation. This
 * build's VelveTec client holds no licence, so a request it makes ends as INVALID_LICENSE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class)
public class GeoLocationTriggerHandlerTest {

    private final List<Error> requests = new ArrayList<>();
    private HomeActivityCWPCNJ home;
    private GeoLocationManager geoLocation;

    @Before
    public void startWithGeolocationStoppedByAStateSwitch() {
        BetdroidApplication.instance().mBrandConfig = new BrandConfig2() {
            @Override
            public boolean isVelveTecRequired() {
                return true;
            }
        };
        home = HomeScreen.start();
        BetdroidApplication.instance().initGeoLocationManager(home);
        geoLocation = BetdroidApplication.instance().getGeoLocationManager();
        geoLocation.setStopped(true);
        geoLocation.getVelveTecClient().setEventListener(new VelveTecClientListener() {
            @Override
            public void onGeolocationAvailable(String geolocationPackage) {
            }

            @Override
            public void onGeolocationFailed(Error error, String errorMessage) {
                requests.add(error);
            }
        });
    }

    @Test
    public void theLocationOfALoggedInUserIsCheckedAgain() {
        InterceptorLoginHandler.isLoggedIn = true;

        HomeScreen.post(home, "TRIGGER_GEO_LOCATION", "{\"action\":\"fetchLocation\"}");

        assertFalse(geoLocation.stopped);
        assertEquals(List.of(Error.INVALID_LICENSE), requests);
    }

    @Test
    public void noLocationIsCheckedForAGuest() {
        HomeScreen.post(home, "TRIGGER_GEO_LOCATION", "{\"action\":\"fetchLocation\"}");

        assertTrue(geoLocation.stopped);
        assertTrue(requests.isEmpty());
    }
}
