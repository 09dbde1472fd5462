/*
 * Parses the "strings" field of a Sitecore JSON item into a key/value map, exposed through
 * getParameters.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TouchIdPopUpData {
    /**
     * Initialized at declaration, so the map stays empty rather than null when the constructor
     * catches a JSONException.
     */
    private HashMap<String, String> parameters = new HashMap<>();

    public TouchIdPopUpData(JSONObject jsonObject) {
        try {
            SitecoreFields sitecoreFields = new SitecoreFields(jsonObject);
            parameters = SitecoreUtil.getAllKeysInParameters(sitecoreFields.getFieldContent("strings"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }
}
