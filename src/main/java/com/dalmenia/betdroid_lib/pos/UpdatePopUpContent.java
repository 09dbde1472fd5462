package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "strings" field of a Sitecore item into a key-value map; on a JSON error the map
 * stays empty.
 */
public class UpdatePopUpContent {

    private HashMap<String, String> parameters = new HashMap<>();

    public UpdatePopUpContent(JSONObject jsonObject) {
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
