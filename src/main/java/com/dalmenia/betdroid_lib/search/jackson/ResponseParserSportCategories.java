package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.search.MyAlertsData;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "categories" array of a sports category search into a list, in response order.
 */
public class ResponseParserSportCategories extends ResponseParserJackson {

    private final List<MyAlertsData> mCategories = new ArrayList<MyAlertsData>();

    @Override
    public void onResponseItems(JsonParser jParser) throws Exception {
        while (jParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jParser.getCurrentName();
            jParser.nextToken();

            if (fieldname.equals(CATEGORIES)) {
                while (jParser.nextToken() != JsonToken.END_ARRAY) {
                    MyAlertsData category = new MyAlertsData();
                    while (jParser.nextToken() != JsonToken.END_OBJECT) {
                        String fieldName2 = jParser.getCurrentName();
                        jParser.nextToken();

                        if (fieldName2.equals(ID)) {
                            category.setSportId(jParser.getValueAsLong());
                        } else if (fieldName2.equals(NAME)) {
                            category.setName(jParser.getText());
                        } else {
                            jParser.skipChildren();
                        }
                    }
                    mCategories.add(category);
                }
            } else {
                jParser.skipChildren();
            }
        }
    }

    public List<MyAlertsData> getCategories() {
        return mCategories;
    }
}
