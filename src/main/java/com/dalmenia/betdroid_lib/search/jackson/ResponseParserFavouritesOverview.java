/*
 * Reads the favorites array of a favourites overview response into Favourite.Overview objects
 * keyed by each entry's favorite string. The nested sports, participant and location objects of an
 * entry are flattened onto one Overview, and league_type sets its live flag. Results build up in
 * mDataMap, which the getter returns directly rather than as a copy, and fields outside favorites
 * are skipped.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.HashMap;
import java.util.Map;

public class ResponseParserFavouritesOverview extends ResponseParserJackson {

    /**
     * Public and never cleared. Entries without a favorite key are never added, and a repeated key
     * keeps the last entry parsed.
     */
    public Map<String, Favourite.Overview> mDataMap = new HashMap<String, Favourite.Overview>();

    @Override
    public void onResponseItems(JsonParser jParser) throws Exception {
        
        while (jParser.nextToken() != JsonToken.END_OBJECT) {

            String fieldname = jParser.getCurrentName();
            jParser.nextToken();

            if (fieldname.equals(FAVORITES)) {                
                while (jParser.nextToken() != JsonToken.END_ARRAY) {
                    Favourite.Overview data = new Favourite.Overview();
                    // Stays null unless a favorite field appears, and that decides whether the
                    // entry is stored.
                    String currentKey = null;
                    while (jParser.nextToken() != JsonToken.END_OBJECT) {
                        String fieldname2 = jParser.getCurrentName();
                        jParser.nextToken();

                        if (fieldname2.equals(FAVORITE)) {
                            currentKey = jParser.getText();
                        }
                        else if (fieldname2.equals(EVENTS_COUNT)) {
                            data.eventsCount = jParser.getIntValue();
                        }
                        else if (fieldname2.equals(SPORTS)){
                            // Although the key is plural, sports is read here as a single object
                            // with id and name, not as an array.
                            while (jParser.nextToken() != JsonToken.END_OBJECT) {
                                String fieldname3 = jParser.getCurrentName();
                                jParser.nextToken();

                                if (fieldname3.equals(ID)) {
                                    data.sportID = jParser.getLongValue();
                                }
                                else if (fieldname3.equals(NAME)) {
                                    data.sportName = jParser.getText();
                                } else {
                                    jParser.skipChildren();
                                }
                            }
                        }
                        else if (fieldname2.equals(PARTICIPANT)){
                            // Only name and short_name are taken from participant; its other
                            // values are skipped.
                            while (jParser.nextToken() != JsonToken.END_OBJECT) {
                                String fieldname3 = jParser.getCurrentName();
                                jParser.nextToken();

                                if (fieldname3.equals(NAME)) {
                                    data.fullName = jParser.getText();
                                }
                                else if (fieldname3.equals(SHORT_NAME)) {
                                    data.shortName = jParser.getText();
                                } else {
                                    jParser.skipChildren();
                                }
                            }
                        }
                        else if (fieldname2.equals(LOCATION)){
                            while (jParser.nextToken() != JsonToken.END_OBJECT) {
                                String fieldname3 = jParser.getCurrentName();
                                jParser.nextToken();
                                
                                // getLongValue needs a numeric token; Jackson raises a parse error
                                // if the id arrives as a string.
                                if (fieldname3.equals(ID)) {
                                    data.regionID =  jParser.getLongValue();
                                }
                                else if (fieldname3.equals(NAME)) {
                                    data.regionName = jParser.getText();
                                } else if (fieldname3.equals(REGION)) {
                                    data.regionName = jParser.getText();
                                }
                                else {
                                    jParser.skipChildren();
                                }
                            }
                        }
                        else if (fieldname2.equals(LEAGUE_TYPE)) {
                            // The flag is true only for the texts live and mixed. A JSON null
                            // gives the text "null" from getText, so the flag is false.
                            String type = jParser.getText();                           
                            data.isLive = type.equals(LIVE) || type.equals(MIXED);
                        }
                        else {
                            jParser.skipChildren();
                        }
                    }
                 
                    // Stored only after the object closes, so favorite may appear anywhere in the
                    // entry.
                    if (currentKey != null ){
                        mDataMap.put(currentKey, data);
                    }

                }
            }
            else {
                jParser.skipChildren();
            }

        }
    }

    public Map<String, Favourite.Overview> getFavouritesOverviewData() {
        return mDataMap;
    }
}
