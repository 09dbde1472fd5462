/*
 * Callback through which loaded cross-sale offer data is handed to its receiver.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.dalmenia.betdroid_lib.pos.CrossSaleOfferData;

public interface CrossSaleOfferObtainListener {
	void onDataLoaded(CrossSaleOfferData offerData);
}
