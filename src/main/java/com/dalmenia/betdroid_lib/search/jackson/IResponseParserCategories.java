/*
 * Parser contract exposing its results as alert data keyed by long id.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.search.MyAlertsData;

import java.util.Map;

public interface IResponseParserCategories extends ResponseParser{

    public Map<Long, MyAlertsData> getCategories();
}
