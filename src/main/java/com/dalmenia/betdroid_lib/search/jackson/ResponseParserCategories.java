/*
 * Fills a map of alert categories from the categories array of a response, keyed by each entry's
 * id, and getCategories returns that same map. Every other top-level field is skipped.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.search.MyAlertsData;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.HashMap;
import java.util.Map;

public class ResponseParserCategories extends ResponseParserJackson implements
        IResponseParserCategories {

    /**
     * Never cleared, so entries from a later parse are added to the earlier ones or replace those
     * with the same id.
     */
    private Map<Long, MyAlertsData> mMap = new HashMap<Long, MyAlertsData>();

    @Override
    public void onResponseItems(JsonParser jParser) throws Exception {
        while (jParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jParser.getCurrentName();
            jParser.nextToken();

            // Fields other than "categories" are skipped, including any object or array value.
            if (fieldname.equals(CATEGORIES)) {
                // Each array element is an object with id and name. An element without an id is
                // dropped, and a repeated id keeps the last element.
                while (jParser.nextToken() != JsonToken.END_ARRAY) {
                    Long id = null;
                    MyAlertsData alerts = new MyAlertsData();
                    while (jParser.nextToken() != JsonToken.END_OBJECT) {
                        String fieldName2 = jParser.getCurrentName();
                        jParser.nextToken();

                        if (fieldName2.equals(ID)) {
                            // getValueAsLong also converts numeric strings, and returns 0 for
                            // values it cannot convert.
                            id = jParser.getValueAsLong();
                            alerts.setSportId(id);
                        } else if (fieldName2.equals(NAME)) {
                            alerts.setName(jParser.getText());
                        } else {
                            jParser.skipChildren();
                        }
                    }
                    if (id != null) {
                        mMap.put(id, alerts);
                    }

                }
            } else {
                jParser.skipChildren();
            }

        }
    }

    @Override
    public Map<Long, MyAlertsData> getCategories() {
        return mMap;
    }

}
