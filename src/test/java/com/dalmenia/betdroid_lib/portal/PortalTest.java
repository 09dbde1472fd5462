package com.dalmenia.betdroid_lib.portal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    @Test
    public void loginPagesOfThePortalMeanTheSessionHasExpired() {
        assertTrue(Portal.requireLoginURL("https://m.host.test/en/portal/login/index"));
        assertTrue(Portal.requireLoginURL("https://m.host.test/EN/MobileLogin/"));
        assertTrue(Portal.requireLoginURL("https://m.host.test/en/portal/?x=1"));
        assertFalse(Portal.requireLoginURL("https://m.host.test/en/portal/promotions"));
        assertFalse(Portal.requireLoginURL("https://m.host.test/de/portal/login"));
        assertFalse(Portal.requireLoginURL("not a url"));

        assertTrue(Portal.noSsoURL("bwin://NOSSO"));
        assertFalse(Portal.noSsoURL("https://nosso.host.test/"));

        assertTrue(Portal.staticPartsEquals(Portal.buildNormalizedSchemeUri("HTTPS://h.test/a?x=1"),
                Portal.buildNormalizedSchemeUri("https://h.test/a?y=2")));
        assertFalse(Portal.staticPartsEquals(Portal.buildNormalizedSchemeUri("https://h.test/a"),
                Portal.buildNormalizedSchemeUri("https://h.test/b")));
    }
}
