/*
 * Holds a map of popup text strings keyed by name. The map comes from the caller, from the
 * "strings" field of a JSON object, or from getLocationParametersForNevada, which builds it from
 * the string resources service. getParameters returns the stored map itself.
 */
package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStorePopUpContent {
    private HashMap<String, String> parameters = new HashMap<String, String>();

    public PlayStorePopUpContent( HashMap<String, String> parameters ) {
        // Stores the caller's map by reference; a null argument leaves parameters null.
        this.parameters = parameters;
    }

    /**
     * Each key is looked up in StringResourcesService under the same name, so the map's keys match
     * the resource names; two title keys get an empty string instead of a lookup.
     */
    public static HashMap<String, String> getLocationParametersForNevada() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("educational_popup_description", StringResourcesService.getInstance().getString(
            "educational_popup_description" ));
        parameters.put( "educational_popup_ok_button_text", StringResourcesService.getInstance().getString(
                "educational_popup_ok_button_text" ) );
        parameters.put( "educational_popup_title", StringResourcesService.getInstance().getString(
                "educational_popup_title" ) );
        parameters.put( "location_app_perm_block_popup_desc", StringResourcesService.getInstance().getString(
                "location_app_perm_block_popup_desc" ) );
        parameters.put( "location_app_perm_block_popup_title", StringResourcesService.getInstance().getString(
                "location_app_perm_block_popup_title" ) );
        parameters.put( "location_app_perm_desc", StringResourcesService.getInstance().getString(
                "location_app_perm_desc" ) );
        parameters.put( "location_app_perm_title", "" );
        parameters.put( "location_service_block_popup_desc", StringResourcesService.getInstance().getString(
                "location_service_block_popup_desc" ) );
        parameters.put( "location_service_block_popup_title", StringResourcesService.getInstance().getString(
                "location_service_block_popup_title" ) );
        parameters.put( "location_service_popup_desc", StringResourcesService.getInstance().getString(
                "location_service_popup_desc" ) );
        parameters.put( "location_service_popup_title", "" );

        return parameters;
    }

    public PlayStorePopUpContent( JSONObject jsonObject ) {
        try {
            // The JSON is wrapped in SitecoreFields and only its "strings" field is read;
            // SitecoreUtil.getAllKeysInParameters then turns that text into the map.
            SitecoreFields templateSitecoreFields = new SitecoreFields( jsonObject );

            String sitecoreFields = templateSitecoreFields.getFieldContent( "strings" );

            parameters = SitecoreUtil.getAllKeysInParameters( sitecoreFields );
        }
        catch ( JSONException jsonex ) {
            // The exception is only printed, so the object is still built and holds the empty map
            // from the field initializer.
            jsonex.printStackTrace();

        }
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

}
