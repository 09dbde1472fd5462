package com.norvomex.lib_googlePay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.norvomex.lib_googlePay.models.GPayConstants;
import com.norvomex.lib_googlePay.models.GpayAvailabilityRequest;
import com.norvomex.lib_googlePay.models.GpayPaymentRequest;
import com.norvomex.lib_googlePay.util.GpayUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screenless activity that GPayHandler starts: it checks Google Pay readiness or loads the payment
 * data, hands the web message back as the result ("availabilitystatus" or "gpayPaymentData") and
 * finishes.
 */
public class GpayActivity extends Activity {

    private PaymentsClient paymentsClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int environment = intent.getBooleanExtra(GPayConstants.GPAY_ENVIRONMENT, false)
                ? GPayConstants.PAYMENTS_ENVIRONMENT_PROD : GPayConstants.PAYMENTS_ENVIRONMENT_TEST;
        paymentsClient = GpayUtil.INSTANCE.createPaymentsClient(this, environment);

        GpayAvailabilityRequest availabilityRequest = (GpayAvailabilityRequest) intent.getSerializableExtra(GPayConstants.GPAY_AVAILABILITY_REQUEST);
        GpayPaymentRequest paymentRequest = (GpayPaymentRequest) intent.getSerializableExtra(GPayConstants.GPAY_PAYMENT_REQUEST);
        if (availabilityRequest != null) {
            checkAvailability(availabilityRequest);
        } else if (paymentRequest != null) {
            loadPaymentData(paymentRequest);
        } else {
            finish();
        }
    }

    private void checkAvailability(GpayAvailabilityRequest availabilityRequest) {
        JSONObject request = GpayUtil.INSTANCE.gPayAvailabilityRequest(availabilityRequest);
        if (request == null) {
            finishWithAvailability(false);
            return;
        }
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
                .addOnCompleteListener(this, (Task<Boolean> task) ->
                        finishWithAvailability(task.isSuccessful() && Boolean.TRUE.equals(task.getResult())));
    }

    private void loadPaymentData(GpayPaymentRequest paymentRequest) {
        JSONObject request = GpayUtil.INSTANCE.getPaymentDataRequest(paymentRequest);
        if (request == null) {
            finishWithPaymentError(GPayConstants.GPAY_TECH_ERROR_MESSAGE);
            return;
        }
        paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(request.toString()))
                .addOnCompleteListener(this, (Task<PaymentData> task) -> {
                    if (task.isSuccessful()) {
                        finishWithPaymentData(task.getResult());
                    } else if (task.isCanceled()) {
                        finishWithPaymentError(GPayConstants.GPAY_PAYMENT_CANCELLED);
                    } else {
                        finishWithPaymentError(GPayConstants.GPAY_TECH_ERROR_MESSAGE);
                    }
                });
    }

    private void finishWithAvailability(boolean allowed) {
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("gpayAllowed", allowed);
            finishWith("availabilitystatus", message("gPayAvailabilityStatus", parameters));
        } catch (JSONException e) {
            finish();
        }
    }

    private void finishWithPaymentData(PaymentData paymentData) {
        try {
            finishWith("gpayPaymentData", message("gPayPaymentResponse", new JSONObject(paymentData.toJson())));
        } catch (JSONException e) {
            finishWithPaymentError(GPayConstants.GPAY_TECH_ERROR_MESSAGE);
        }
    }

    private void finishWithPaymentError(String errorMessage) {
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("errorCode", GPayConstants.GPAY_TECH_ERROR_CODE);
            parameters.put("errorMessage", errorMessage);
            finishWith("gpayPaymentData", message("gPayErrorResponse", parameters));
        } catch (JSONException e) {
            finish();
        }
    }

    private String message(String eventName, JSONObject parameters) throws JSONException {
        JSONObject message = new JSONObject();
        message.put(GPayConstants.CCB_EVENT_NAME, eventName);
        message.put(GPayConstants.CCB_PARAMETERS, parameters);
        return message.toString();
    }

    private void finishWith(String key, String message) {
        setResult(RESULT_OK, new Intent().putExtra(key, message));
        finish();
    }
}
