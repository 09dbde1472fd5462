// Stand-in for Play services wallet (play-services-wallet, not served): a payment service that is
// not ready to pay and loads no payment data, unless a test sets it.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static PaymentData paymentData;

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    /** Cancelled, as when the user closes the payment sheet, unless a test set the data. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return paymentData == null ? Tasks.<PaymentData>forCanceled() : Tasks.forResult(paymentData);
    }

    /** For tests: what loadPaymentData returns; null cancels. */
    public static void setPaymentData(PaymentData data) {
        paymentData = data;
    }
}
