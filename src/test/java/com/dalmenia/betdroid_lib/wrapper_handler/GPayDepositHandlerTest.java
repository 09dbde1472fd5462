package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GPayConfig;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.norvomex.lib_googlePay.models.GpayPaymentRequest;
import com.norvomex.lib_googlePay.ui.GpayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Deposits the page pays with Google Pay, through the native Google Pay screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class GPayDepositHandlerTest {

    private final GPayConfig gPayConfig = AppConfig.instance().getFeaturesConfig().getgPayConfig();
    private HomeActivityCWPCNJ home;

    @Before
    public void start() {
        home = HomeScreen.start();
    }

    @After
    public void restoreConfig() {
        AppConfig.instance().getFeaturesConfig().setgPayConfig(gPayConfig);
    }

    private static void gPay(boolean enabled) {
        GPayConfig config = new GPayConfig();
        config.setEnableGpay(enabled);
        AppConfig.instance().getFeaturesConfig().setgPayConfig(config);
    }

    @Test
    public void aDepositOpensGooglePayWithTheAmount() {
        gPay(true);

        HomeScreen.post(home, "initiategPay", "{\"apiVersion\":2,\"transactionInfo\":"
                + "{\"currencyCode\":\"USD\",\"totalPrice\":\"25.00\",\"totalPriceStatus\":\"FINAL\"}}");

        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GpayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);
        GpayPaymentRequest request = (GpayPaymentRequest) started.intent.getSerializableExtra("gpayPaymentRequest");
        assertEquals("25.00", request.getTransactionInfo().getTotalPrice());
        assertFalse(started.intent.getBooleanExtra("gpayEnvironment", true));
    }

    @Test
    public void withGooglePayOffThePageIsToldItIsNotAllowed() throws Exception {
        gPay(false);

        HomeScreen.post(home, "gPayAvailability", "{\"apiVersion\":2}");

        assertNull(shadowOf(home).getNextStartedActivityForResult());
        JSONObject status = HomeScreen.lastSentToPage(home, "gPayAvailabilityStatus");
        assertFalse(status.getJSONObject("parameters").getBoolean("gpayAllowed"));
    }

    @Test
    public void aPaymentRequestWithoutDetailsIsAnsweredWithAnError() throws Exception {
        gPay(true);

        HomeScreen.post(home, "{\"eventName\":\"initiategPay\"}");

        assertNull(shadowOf(home).getNextStartedActivityForResult());
        JSONObject error = HomeScreen.lastSentToPage(home, "gPayErrorResponse");
        assertEquals(100, error.getJSONObject("parameters").getInt("errorCode"));
    }
}
