/*
 * Routes Google Pay messages from the web container to a native payment activity. messageFromWeb
 * classifies each message by its eventName as either an availability check or a payment, and
 * ignores any other event. If the features config or its gPay config is absent, or has Google Pay
 * disabled, it answers at once with a negative availability status or a payment error. Otherwise
 * it converts the message's parameters to a request object with Gson and starts GpayActivity for a
 * result, passing the request and the production-environment flag.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Intent;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.google.gson.Gson;
import com.norvomex.lib_googlePay.models.GPayConstants;
import com.norvomex.lib_googlePay.models.GpayAvailabilityRequest;
import com.norvomex.lib_googlePay.models.GpayPaymentRequest;
import com.norvomex.lib_googlePay.ui.GpayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class GPayHandler extends MessageHandler {

    /**
     * The hosting activity is both the Intent context and the caller of startActivityForResult, so
     * the result returns to its onActivityResult under the request code.
     */
    private final HomeActivityWrapper mActivity;

    public GPayHandler(HomeActivityWrapper homeActivityWrapper) {
        mActivity = homeActivityWrapper;
    }

    private boolean isGooglePayAvailableEvent(JSONObject json) {
        try {
            // A missing eventName throws JSONException, which is caught below and turned into
            // false. Calling equals on the raw value also gives false for any value that is not a
            // string.
            Object eventName = json.get("eventName");
            return eventName.equals("gPayAvailability");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isGooglePayPaymentEvent(JSONObject json) {
        try {
            Object eventName = json.get("eventName");
            return eventName.equals("initiategPay");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isValidCCB(String ccb) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        boolean isGooglePayAvailable = isGooglePayAvailableEvent(json);
        boolean isGooglePayment = isGooglePayPaymentEvent(json);

        // Both checks are false for other or absent events, so those messages get no reply.
        if (!isGooglePayAvailable && !isGooglePayment) {
            return;
        }

        try {
            // The null checks short-circuit left to right, so getgPayConfig is only called on a
            // non-null features config.
            if (isGooglePayAvailable && (AppConfig.instance().getFeaturesConfig() == null || AppConfig.instance().getFeaturesConfig().getgPayConfig() == null || !AppConfig.instance().getFeaturesConfig().getgPayConfig().isEnableGpay())) {
                sendGpayAvailabilityStatus();
            } else if (isGooglePayAvailable) {
                // getJSONObject throws JSONException when parameters is missing or is not an
                // object, and the catch below then sends the negative reply.
                GpayAvailabilityRequest gpayAvailabilityRequest = new Gson()
                        .fromJson(
                                json.getJSONObject("parameters").toString(),
                                GpayAvailabilityRequest.class);
                Intent intent = new Intent(mActivity, GpayActivity.class);
                intent.putExtra("gpayAvailabilityRequest", gpayAvailabilityRequest);
                // The previous branch ensures that both configs are non-null and enabled here. The
                // boolean tells the activity whether to use the production environment.
                intent.putExtra("gpayEnvironment", AppConfig.instance().getFeaturesConfig().getgPayConfig().isEnableProdEnv());
                mActivity.startActivityForResult(intent, GPayConstants.GPAY_AVAILABILITY_REQUEST_CODE);
            } else if (isGooglePayment && (AppConfig.instance().getFeaturesConfig() == null || AppConfig.instance().getFeaturesConfig().getgPayConfig() == null || !AppConfig.instance().getFeaturesConfig().getgPayConfig().isEnableGpay())) {
                sendPaymentStatusError();
            } else if (isGooglePayment) {
                GpayPaymentRequest gpayPaymentRequest = new Gson()
                        .fromJson(
                                json.getJSONObject("parameters").toString(),
                                GpayPaymentRequest.class);
                Intent intent = new Intent(mActivity, GpayActivity.class);
                intent.putExtra("gpayPaymentRequest", gpayPaymentRequest);
                // This is reached only when the payment branch above found the gPay config
                // present and enabled.
                intent.putExtra("gpayEnvironment", AppConfig.instance().getFeaturesConfig().getgPayConfig().isEnableProdEnv());
                mActivity.startActivityForResult(intent, GPayConstants.GPAY_PAYMENT_REQUEST_CODE);
            }
        } catch (JSONException e) {
            Logger.e("gpayHandlerFailed", "" + e.getMessage());
            // The reply depends on the event kind: an availability check gets gpayAllowed false,
            // and a payment gets the error event.
            if (isGooglePayAvailable) {
                sendGpayAvailabilityStatus();
            } else {
                sendPaymentStatusError();
            }
        }
    }

    /**
     * Sends a fixed availability reply that always reports gpayAllowed as false, whether Google
     * Pay is disabled or parsing failed.
     */
    public void sendGpayAvailabilityStatus() {
        getWebContainerCallback()
                .sendToWeb(
                        "{\n" +
                                "    \"eventName\": \"gPayAvailabilityStatus\",\n" +
                                "    \"parameters\": {\n" +
                                "      \"gpayAllowed\": false\n" +
                                "    }\n" +
                                "  }");
    }

    private void sendPaymentStatusError() {
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("eventName", "gPayErrorResponse");
            JSONObject params = new JSONObject();
            // The web side receives error code 100 with the same generic technical message for
            // every payment failure handled here.
            params.put("errorCode", 100);
            params.put("errorMessage", "Gpay Technical error");
            resultJson.put("parameters", params);
            getWebContainerCallback().sendToWeb(resultJson.toString());
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so the original exception is thrown as it is.
        // The RuntimeException return type only lets callers write throw rethrow(e), so the
        // compiler sees that the path ends.
        throw (T) thrown;
    }
}
