/*
 * Lets callers read and replace the market filter id an object holds.
 */
package com.dalmenia.betdroid_lib.content_description;

public interface FilterableByMarkets {

    int getMarketFilterId();

    void setMarketFilterId(int marketFilterId);
}
