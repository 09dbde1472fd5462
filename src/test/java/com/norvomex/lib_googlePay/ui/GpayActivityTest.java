package com.norvomex.lib_googlePay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.Gson;
import com.norvomex.lib_googlePay.models.GpayAvailabilityRequest;
import com.norvomex.lib_googlePay.models.GpayPaymentRequest;
import com.norvomex.lib_googlePay.util.GpayUtil;

import java.io.Serializable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpayActivityTest {

    private static final String METHODS = "\"allowedPaymentMethods\":[{\"type\":\"CARD\",\"parameters\":{"
            + "\"allowedAuthMethods\":[\"PAN_ONLY\"],\"allowedCardNetworks\":[\"VISA\"],\"allowCreditCards\":true},"
            + "\"tokenizationSpecification\":{\"type\":\"DIRECT\",\"parameters\":{\"protocolVersion\":\"ECv2\",\"publicKey\":\"key\"}}},"
            + "{\"type\":\"PAYPAL\"}]";
    private static final String AVAILABILITY = "{\"apiVersion\":2,\"apiVersionMinor\":0," + METHODS + "}";
    private static final String PAYMENT = "{\"apiVersion\":2,\"apiVersionMinor\":0," + METHODS
            + ",\"transactionInfo\":{\"totalPrice\":\"10.00\",\"totalPriceStatus\":\"FINAL\",\"currencyCode\":\"USD\"},"
            + "\"merchantInfo\":{\"merchantName\":\"Casino\"}}";

    @After
    public void resetWallet() {
        PaymentsClient.setPaymentData(null);
    }

    /** Starts the activity as GPayHandler does: the web parameters read by Gson, as an extra. */
    private static Activity start(String extra, Serializable request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GpayActivity.class)
                .putExtra(extra, request)
                .putExtra("gpayEnvironment", false);
        Activity activity = Robolectric.buildActivity(GpayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static JSONObject result(Activity activity, String key) throws Exception {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return new JSONObject(shadowOf(activity).getResultIntent().getStringExtra(key));
    }

    @Test
    public void anAvailabilityCheckAnswersGpayNotAllowedWhileTheWalletIsNotReady() throws Exception {
        JSONObject message = result(start("gpayAvailabilityRequest",
                new Gson().fromJson(AVAILABILITY, GpayAvailabilityRequest.class)), "availabilitystatus");

        assertEquals("gPayAvailabilityStatus", message.getString("eventName"));
        assertFalse(message.getJSONObject("parameters").getBoolean("gpayAllowed"));
    }

    @Test
    public void aPaymentAnswersWithTheWalletsDataOrACancelledError() throws Exception {
        GpayPaymentRequest request = new Gson().fromJson(PAYMENT, GpayPaymentRequest.class);
        JSONObject cancelled = result(start("gpayPaymentRequest", request), "gpayPaymentData");
        assertEquals("gPayErrorResponse", cancelled.getString("eventName"));
        assertEquals(100, cancelled.getJSONObject("parameters").getInt("errorCode"));
        assertEquals("Gpay payment cancelled", cancelled.getJSONObject("parameters").getString("errorMessage"));

        PaymentsClient.setPaymentData(PaymentData.fromJson("{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"tok\"}}}"));
        JSONObject paid = result(start("gpayPaymentRequest", request), "gpayPaymentData");
        assertEquals("gPayPaymentResponse", paid.getString("eventName"));
        assertEquals("tok", paid.getJSONObject("parameters").getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData").getString("token"));
    }

    @Test
    public void withoutARequestTheActivityFinishesWithNoResult() {
        Activity activity = Robolectric.buildActivity(GpayActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void onlyThePaymentRequestCarriesTokenizationTransactionAndMerchant() throws Exception {
        JSONObject availability = GpayUtil.INSTANCE.gPayAvailabilityRequest(
                new Gson().fromJson(AVAILABILITY, GpayAvailabilityRequest.class));
        assertEquals(1, availability.getJSONArray("allowedPaymentMethods").length());
        JSONObject card = availability.getJSONArray("allowedPaymentMethods").getJSONObject(0);
        assertEquals("CARD", card.getString("type"));
        assertEquals("VISA", card.getJSONObject("parameters").getJSONArray("allowedCardNetworks").getString(0));
        assertFalse(card.has("tokenizationSpecification"));
        assertFalse(availability.has("transactionInfo"));

        JSONObject payment = GpayUtil.INSTANCE.getPaymentDataRequest(new Gson().fromJson(PAYMENT, GpayPaymentRequest.class));
        JSONObject token = payment.getJSONArray("allowedPaymentMethods").getJSONObject(0).getJSONObject("tokenizationSpecification");
        assertEquals("DIRECT", token.getString("type"));
        assertEquals("key", token.getJSONObject("parameters").getString("publicKey"));
        assertEquals("10.00", payment.getJSONObject("transactionInfo").getString("totalPrice"));
        assertEquals("Casino", payment.getJSONObject("merchantInfo").getString("merchantName"));
        assertEquals(2, payment.getInt("apiVersion"));
    }
}
