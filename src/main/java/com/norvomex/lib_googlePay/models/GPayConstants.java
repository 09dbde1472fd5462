/*
 * Constants for a Google Pay flow: bridge event keys and names, request keys, request codes and
 * error texts. The private constructor leaves INSTANCE as the only instance.
 */
package com.norvomex.lib_googlePay.models;

public final class GPayConstants {
    public static final String CCB_EVENT_NAME = "eventName";
    public static final String CCB_GPAY_AVAILABILITY_EVENT_NAME = "gPayAvailability";
    public static final String CCB_GPAY_PAYMENT_EVENT_NAME = "initiategPay";
    public static final String CCB_PARAMETERS = "parameters";
    public static final String GPAY_AVAILABILITY_REQUEST = "gpayAvailabilityRequest";
    /**
     * This code and 1001 below differ, so an availability result can be told apart from a payment
     * result by its code.
     */
    public static final int GPAY_AVAILABILITY_REQUEST_CODE = 1000;
    public static final String GPAY_ENVIRONMENT = "gpayEnvironment";
    public static final String GPAY_PAYMENT_CANCELLED = "Gpay payment cancelled";
    public static final String GPAY_PAYMENT_REQUEST = "gpayPaymentRequest";
    public static final int GPAY_PAYMENT_REQUEST_CODE = 1001;
    public static final int GPAY_TECH_ERROR_CODE = 100;
    public static final String GPAY_TECH_ERROR_MESSAGE = "Gpay Technical error";
    public static final GPayConstants INSTANCE = new GPayConstants();
    /**
     * Both values are meant for the environment argument of GpayUtil.createPaymentsClient and
     * match the Wallet API's production and test environment values.
     */
    public static final int PAYMENTS_ENVIRONMENT_PROD = 1;
    public static final int PAYMENTS_ENVIRONMENT_TEST = 3;

    private GPayConstants() {
    }
}
