/*
 * Converts the serializable Google Pay models into JSON request objects for the Google Pay API,
 * and creates a PaymentsClient. The two public builders each start from the API versions and add a
 * one-element allowedPaymentMethods array built from the first model method. The payment builder
 * goes through cardPaymentMethod to attach tokenization, then adds transactionInfo and
 * merchantInfo. Null model pieces are tolerated at each level and become omitted keys. A
 * JSONException makes a builder return null.
 */
package com.norvomex.lib_googlePay.util;

import android.app.Activity;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.norvomex.lib_googlePay.models.AllowedPaymentMethod;
import com.norvomex.lib_googlePay.models.GpayAvailabilityRequest;
import com.norvomex.lib_googlePay.models.GpayPaymentRequest;
import com.norvomex.lib_googlePay.models.GpayTransactionInfo;
import com.norvomex.lib_googlePay.models.MerchantInfo;
import com.norvomex.lib_googlePay.models.PaymentParameters;
import com.norvomex.lib_googlePay.models.TokenizationSpecification;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GpayUtil {
    public static final GpayUtil INSTANCE = new GpayUtil();

    private GpayUtil() {
    }

    /**
     * Builds {type, parameters:{allowedAuthMethods, allowedCardNetworks, allowCreditCards}} from
     * one method. If the method or its parameters are null, both arrays come out empty, and
     * allowCreditCards and type are dropped because put removes null values. Example: networks
     * [VISA] with null auth methods give allowedCardNetworks [VISA] and allowedAuthMethods [].
     */
    private final JSONObject baseCardPaymentMethod(AllowedPaymentMethod allowedPaymentMethod) throws JSONException {
        ArrayList<String> cardNetworks;
        ArrayList<String> authMethods;
        Boolean allowCreditCards;
        PaymentParameters authParameters;
        PaymentParameters networkParameters;
        PaymentParameters creditParameters;
        if (allowedPaymentMethod == null || (networkParameters = allowedPaymentMethod.getParameters()) == null) {
            cardNetworks = null;
        } else {
            cardNetworks = networkParameters.getAllowedCardNetworks();
        }
        JSONArray cardNetworksArray = new JSONArray(cardNetworks);
        if (allowedPaymentMethod == null || (authParameters = allowedPaymentMethod.getParameters()) == null) {
            authMethods = null;
        } else {
            authMethods = authParameters.getAllowedAuthMethods();
        }
        JSONArray authMethodsArray = new JSONArray(authMethods);
        JSONObject paymentMethod = new JSONObject();
        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", authMethodsArray);
        parameters.put("allowedCardNetworks", cardNetworksArray);
        if (allowedPaymentMethod == null || (creditParameters = allowedPaymentMethod.getParameters()) == null) {
            allowCreditCards = null;
        } else {
            allowCreditCards = creditParameters.getAllowCreditCards();
        }
        parameters.put("allowCreditCards", allowCreditCards);
        paymentMethod.put("type", allowedPaymentMethod != null ? allowedPaymentMethod.getType() : null);
        paymentMethod.put("parameters", parameters);
        return paymentMethod;
    }

    /**
     * Reads only index 0 of the list for both the base method and its tokenization specification.
     * An empty, non-null list throws IndexOutOfBoundsException, which the callers' JSONException
     * handlers do not catch.
     */
    private final JSONObject cardPaymentMethod(GpayPaymentRequest gpayPaymentRequest) throws JSONException {
        ArrayList<AllowedPaymentMethod> allowedPaymentMethods = gpayPaymentRequest.getAllowedPaymentMethods();
        TokenizationSpecification tokenizationSpecification = null;
        JSONObject baseCardPaymentMethod = baseCardPaymentMethod(allowedPaymentMethods != null ? allowedPaymentMethods.get(0) : null);
        ArrayList<AllowedPaymentMethod> methodsForTokenization = gpayPaymentRequest.getAllowedPaymentMethods();
        if (methodsForTokenization != null) {
            AllowedPaymentMethod firstMethod = methodsForTokenization.get(0);
            if (firstMethod != null) {
                tokenizationSpecification = firstMethod.getTokenizationSpecification();
            }
        }
        // Always added. If the first method has no tokenization specification, it is just
        // {parameters:{}}.
        baseCardPaymentMethod.put("tokenizationSpecification", gatewayTokenizationSpecification(tokenizationSpecification));
        return baseCardPaymentMethod;
    }

    /**
     * Produces {type, parameters:{protocolVersion, publicKey}}. Keys whose source is null are left
     * out, but the parameters object is always present.
     */
    private final JSONObject gatewayTokenizationSpecification(TokenizationSpecification tokenizationSpecification) throws JSONException {
        PaymentParameters versionParameters;
        PaymentParameters keyParameters;
        String protocolVersion;
        JSONObject specification = new JSONObject();
        specification.put("type", tokenizationSpecification != null ? tokenizationSpecification.getType() : null);
        JSONObject parameters = new JSONObject();
        String publicKey = null;
        if (tokenizationSpecification == null || (versionParameters = tokenizationSpecification.getParameters()) == null) {
            protocolVersion = null;
        } else {
            protocolVersion = versionParameters.getProtocolVersion();
        }
        parameters.put("protocolVersion", protocolVersion);
        if (!(tokenizationSpecification == null || (keyParameters = tokenizationSpecification.getParameters()) == null)) {
            publicKey = keyParameters.getPublicKey();
        }
        parameters.put("publicKey", publicKey);
        specification.put("parameters", parameters);
        return specification;
    }

    private final JSONObject getTransactionInfo(GpayTransactionInfo gpayTransactionInfo) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPrice", gpayTransactionInfo != null ? gpayTransactionInfo.getTotalPrice() : null);
        transactionInfo.put("totalPriceStatus", gpayTransactionInfo != null ? gpayTransactionInfo.getTotalPriceStatus() : null);
        transactionInfo.put("currencyCode", gpayTransactionInfo != null ? gpayTransactionInfo.getCurrencyCode() : null);
        transactionInfo.put("transactionId", gpayTransactionInfo != null ? gpayTransactionInfo.getTransactionId() : null);
        return transactionInfo;
    }

    /**
     * The environment int goes straight to WalletOptions. A new client is created on every call.
     */
    public final PaymentsClient createPaymentsClient(Activity activity, int i) {
        PaymentsClient paymentsClient = Wallet.getPaymentsClient(activity, new Wallet.WalletOptions.Builder().setEnvironment(i).build());
        return paymentsClient;
    }

    /**
     * Produces {apiVersion, apiVersionMinor, allowedPaymentMethods:[method]} without tokenization.
     * Example: versions 2 and 0 give apiVersion 2 and apiVersionMinor 0. The argument must not be
     * null.
     */
    public final JSONObject gPayAvailabilityRequest(GpayAvailabilityRequest availabilityRequest) {
        try {
            JSONObject baseRequest = new JSONObject();
            baseRequest.put("apiVersion", availabilityRequest.getApiVersion());
            baseRequest.put("apiVersionMinor", availabilityRequest.getApiVersionMinor());
            // The base is copied through its string form, so only the copy gets the methods array.
            JSONObject request = new JSONObject(baseRequest.toString());
            JSONArray paymentMethods = new JSONArray();
            ArrayList<AllowedPaymentMethod> allowedPaymentMethods = availabilityRequest.getAllowedPaymentMethods();
            request.put("allowedPaymentMethods", paymentMethods.put(baseCardPaymentMethod(allowedPaymentMethods != null ? allowedPaymentMethods.get(0) : null)));
            return request;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * transactionInfo and merchantInfo are always added. Each is an empty object when its model
     * part or all its fields are null.
     */
    public final JSONObject getPaymentDataRequest(GpayPaymentRequest paymentRequest) {
        try {
            JSONObject baseRequest = new JSONObject();
            baseRequest.put("apiVersion", paymentRequest.getApiVersion());
            baseRequest.put("apiVersionMinor", paymentRequest.getApiVersionMinor());
            JSONObject request = new JSONObject(baseRequest.toString());
            JSONArray paymentMethods = new JSONArray();
            // Calls go through INSTANCE, which is the same object as this, since the private
            // constructor allows no other instance.
            GpayUtil gpayUtil = INSTANCE;
            request.put("allowedPaymentMethods", paymentMethods.put(gpayUtil.cardPaymentMethod(paymentRequest)));
            request.put("transactionInfo", gpayUtil.getTransactionInfo(paymentRequest.getTransactionInfo()));
            JSONObject merchant = new JSONObject();
            MerchantInfo merchantInfo = paymentRequest.getMerchantInfo();
            request.put("merchantInfo", merchant.put("merchantName", merchantInfo != null ? merchantInfo.getMerchantName() : null));
            return request;
        } catch (JSONException e) {
            return null;
        }
    }
}
