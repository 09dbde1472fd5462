/*
 * PayPal withdrawal request carrying account details, an amount and a timeout, all in public
 * fields.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.request;

import com.dalmenia.betdroid_lib.nativeNetwork.response.PaypalAccountInfo;

public class PaypalWithdrawalForm {

		public PaypalAccountInfo AccountInfo;
		public double Amount;
		public String RequestTimeout;
}
