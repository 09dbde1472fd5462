/*
 * Turns a JSON string keyed by region code into one MgmDataConfig per region. Each config is
 * written into a caller-supplied map, which is also kept for later reads. Each region object needs
 * the strings AndroidAccessId and posUrl.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import static com.dalmenia.betdroid_lib.util.Logger.Type.DynaconInit;

public class MgmParseConfig {

    private Map<String, MgmDataConfig> mapMGMData;
    private MgmDataConfig mgmDataConfig = new MgmDataConfig();

    /**
     * Stores the caller's map before parsing, so the field refers to it even when the JSON is
     * invalid. For {"NJ":{"AndroidAccessId":"a","posUrl":"u"}} the map gains NJ with partner id a,
     * account base URL u and region code NJ, replacing any earlier NJ entry.
     */
    public void setSportsMgmConfigData(String dynaconDataString, Map<String, MgmDataConfig> mapDataConfig) {
        mapMGMData = mapDataConfig;
        try {
            JSONObject dynaconDataJSONObject = new JSONObject(dynaconDataString);

            Iterator<String> listKeyMGM = dynaconDataJSONObject.keys();
            while (listKeyMGM.hasNext()) {
                String regionCode = listKeyMGM.next();
                Logger.i(DynaconInit, regionCode);
                MgmDataConfig mgmDataConfig = new MgmDataConfig();
                JSONObject dataObject = dynaconDataJSONObject.getJSONObject(regionCode);
                String partnerId = dataObject.getString("AndroidAccessId");
                Logger.i(DynaconInit, partnerId);
                mgmDataConfig.setPartnerId(partnerId);
                mgmDataConfig.setBaseUrlAccount(dataObject.getString("posUrl"));
                mgmDataConfig.setRegionCode(regionCode);
                mapDataConfig.put(regionCode, mgmDataConfig);
            }

        } catch (Exception e) {
            // Any failure ends the loop; regions put before it stay in the map and later ones are
            // skipped.
            e.printStackTrace();
        }
    }

    public Map<String, MgmDataConfig> getMapMGMData() {
        return mapMGMData;
    }

    public MgmDataConfig getMgmDataConfig() {
        return mgmDataConfig;
    }

    public void setMapMGMData(HashMap<String, MgmDataConfig> mapMGMData) {
        this.mapMGMData = mapMGMData;
    }

    public void setMgmDataConfig(MgmDataConfig mgmDataConfig) {
        this.mgmDataConfig = mgmDataConfig;
    }
}
