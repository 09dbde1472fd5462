/*
 * Wraps a single cross-sale offer in the Info type; hasData reports true only when a non-null
 * offer was passed to the constructor.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.pos.CrossSaleOfferData;

public class CrossSaleOfferInfo extends Info {

	private CrossSaleOfferData mCrossSaleOffer;

	public CrossSaleOfferInfo(CrossSaleOfferData crossSaleOffer) {
		mCrossSaleOffer = crossSaleOffer;
	}

	public CrossSaleOfferData getCrossSaleOffer() {
		return mCrossSaleOffer;
	}

	@Override
	public boolean hasData() {
		return mCrossSaleOffer != null;
	}
}
