/*
 * Wraps the key/value strings taken from the "strings" field of a Sitecore JSON item. The
 * constructor parses the item with SitecoreFields and SitecoreUtil and stores the resulting map.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class RateMyAppContent {

    private HashMap<String, String> parameters;

    public RateMyAppContent(JSONObject jsonObject) {
        // Assigned before parsing, so if a JSONException is thrown the empty map remains rather
        // than null.
        parameters = new HashMap<>();
        try {
            SitecoreFields sitecoreFields = new SitecoreFields(jsonObject);
            HashMap<String, String> allKeysInParameters = SitecoreUtil.getAllKeysInParameters(sitecoreFields.getFieldContent("strings"));
            this.parameters = allKeysInParameters;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final HashMap<String, String> getParameters() {
        return this.parameters;
    }
}
