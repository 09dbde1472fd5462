/*
 * Takes a JSON config keyed by application package, keeps the block for this app's package, and
 * pushes each recognised setting into the shared AppConfig sections. setSiblingData must run
 * first. applyParsedSiblingData then walks the stored keys and dispatches each one through a
 * switch. The private parse helpers supply defaults for absent values. Unknown keys are ignored,
 * and calling apply with no stored block does nothing.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiblingsConfig {

    /**
     * Block for this app's package from the last setSiblingData call, or null when the package key
     * was absent or the input failed to parse.
     */
    private JSONObject siblingSpecificData;

    public SiblingsConfig() {

    }

    /**
     * parse kibana enable events data
     *
     * @return KibanaEnableEventsConfig object
     */
    private KibanaEnableEventsConfig parseEnableKibanaEvents(String enableKibanaEventStr) {

        // Builds a flag pair from JSON text, and a missing key gives false. Text that fails to
        // parse is swallowed, and the object is returned as it stood at that point, with any flag
        // already set kept.
        KibanaEnableEventsConfig kibanaEnableEventsConfig = new KibanaEnableEventsConfig();
        try {
            JSONObject jsonObject = new JSONObject(enableKibanaEventStr);
            kibanaEnableEventsConfig.setEnableFromCCB(jsonObject.has("enableFromCCB") ? jsonObject.getBoolean("enableFromCCB") : false);
            kibanaEnableEventsConfig.setEnableToCCB(jsonObject.has("enableToCCB") ? jsonObject.getBoolean("enableToCCB") : false);
        } catch (JSONException e) {

        }
        return kibanaEnableEventsConfig;
    }

    /**
     * @param jsonObject
     * @return GPayConfig
     * @throws JSONException
     */
    private GPayConfig parseGpayConfig(JSONObject jsonObject) throws JSONException {
        // A null object yields an unfilled config. Otherwise both keys must be present, since
        // getBoolean throws JSONException for a missing key. The caller's outer catch then ends
        // all remaining key processing.
        GPayConfig gPayConfig = new GPayConfig();
        if (jsonObject != null) {
            gPayConfig.setEnableGpay(jsonObject.getBoolean("enableGpay"));
            gPayConfig.setEnableProdEnv(jsonObject.getBoolean("enableProdEnv"));
        }
        return gPayConfig;
    }

    private ArrayList<String> parseJsonArrayToStringArrayList(JSONObject jsonObject, String key) throws JSONException {
        ArrayList<String> returnArrayList = new ArrayList<String>();

        if (jsonObject.has(key)) {
            // The value is read as text through parseStringValue and parsed again as a JSONArray,
            // with "[]" as the fallback. Each element is trimmed, so [" 5.1 ","5.2"] becomes 5.1
            // and 5.2. A missing key gives an empty list.
            JSONArray jsonArray = new JSONArray(parseStringValue(jsonObject, key, "[]"));

            for (int index = 0; index < jsonArray.length(); index++) {
                returnArrayList.add(jsonArray.getString(index).trim());
            }
        }
        return returnArrayList;
    }

    /**
     * @param jsonObject
     * @return key and value pairs of the json object
     */
    private Map<String, String> parseJsonMapvalues(JSONObject jsonObject) {
        // Copies every top-level key with its value read through getString. A JSONException stops
        // the copy, and the entries gathered so far are returned.
        Map<String, String> map = new HashMap<String, String>();
        try {
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = String.valueOf(iter.next());
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * @param jsonObject
     * @return VersionSpecificFeatureConfig
     * @throws JSONException
     */
    private VersionSpecificFeatureConfig parseNoGoToMobileSiteData(JSONObject jsonObject) throws JSONException {
        // Fills the config only when both appVersions and apptype are present. If either is
        // missing, or the object is null, the config is returned unfilled.
        VersionSpecificFeatureConfig featureConfig = new VersionSpecificFeatureConfig();
        if (jsonObject != null) {
            if (jsonObject.has("appVersions") && jsonObject.has("apptype")) {
                featureConfig.setAppVersions(parseJsonArrayToStringArrayList(jsonObject, "appVersions"));
                featureConfig.setApptype(parseStringValue(jsonObject, "apptype", ""));
            }
        }
        return featureConfig;
    }

    /**
     * parse os primers config
     *
     * @return OSPrimersConfig object
     */
    private OSPrimersConfig parseOSPrimersConfig(String osPrimersStr) {

        // Defaults when a key is missing are: enabled true, 21 and 60 days for the first and
        // second attempt, and "Yes" for the settings page. An empty string from the caller fails
        // to parse, so the exception is logged and the config keeps whatever its constructor set.
        OSPrimersConfig osPrimersConfig = new OSPrimersConfig();

        try {
            JSONObject jsonObject = new JSONObject(osPrimersStr);
            osPrimersConfig.setEnableAppOSPrimers(jsonObject.has("enableAppOSPrimers") ? jsonObject.getBoolean("enableAppOSPrimers") : true);
            osPrimersConfig.setFirstAttemptDurationDays(jsonObject.has("firstAttemptDurationDays") ? jsonObject.getInt("firstAttemptDurationDays") : 21);
            osPrimersConfig.setSecondAttemptDurationDays(jsonObject.has("secondAttemptDurationDays") ? jsonObject.getInt("secondAttemptDurationDays") : 60);
            osPrimersConfig.setDisplaySettingsPage(jsonObject.has("displaySettingsPage") ? jsonObject.getString("displaySettingsPage") : "Yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return osPrimersConfig;
    }

    /**
     * apply parsed sibling data
     */
    public void applyParsedSiblingData() {

        // Nothing is applied until setSiblingData has stored a block for this package.
        if (siblingSpecificData == null) {
            return;
        }

        GeneralConfig generalConfig = AppConfig.instance().getGeneralConfig();
        PlayMarketConfig playMarketConfig = AppConfig.instance().getPlayMarketConfig();

        // One try covers the whole loop. An exception on any key, such as a wrong type for
        // getBoolean, ends processing of every later key, while settings already applied stay in
        // place.
        try {
            Iterator iterator = siblingSpecificData.keys();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                // Keys with no matching case are skipped.
                switch (key) {
                    case "enableMaintenance":
                        generalConfig.setEnableMaintenance(siblingSpecificData.getBoolean(key));
                        break;
                    case "enableAppCountriesAllowed":
                        JSONArray countryArray = siblingSpecificData.getJSONArray(key);
                        int countryNum = countryArray.length();
                        // The app is enabled only when the array holds the build's country id,
                        // compared without case. For example, ["GB","IE"] with id "ie" enables it,
                        // and an empty array always disables it.
                        if (countryNum > 0) {
                            // pull country id from multiapp build config
                            String countryId = BetdroidApplication.instance().getCountryID();
                            // set default value to enableApp
                            generalConfig.setEnableApp(false);
                            // update enableApp if country is in the country list
                            for (int index = 0; index < countryNum; index++) {
                                if (countryArray.getString(index).equalsIgnoreCase(countryId)) {
                                    generalConfig.setEnableApp(true);
                                    break;
                                }
                            }
                        } else {
                            // if countryArray is empty then disable app
                            generalConfig.setEnableApp(false);
                        }
                        break;
                    case "generalLastSupportedVersion":
                        // A missing value sets the version code to 0.
                        generalConfig.setLastSupportedVersionCode(parseIntValue(siblingSpecificData, key, 0));
                        break;
                    case "generalLatestVersion":
                        generalConfig.setLatestVersionCode(parseIntValue(siblingSpecificData, key, 0));
                        break;
                    case "generalUpdateUrl":
                        // A missing value gives the empty default, which new URL rejects with
                        // MalformedURLException. That exception is caught here, so the previous
                        // update URL remains and the loop moves on to the next key.
                        try {
                            String urlString = parseStringValue(siblingSpecificData, key, "");
                            generalConfig.setUpdateUrl(new URL(urlString));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "newUpdateUrl":
                        // Same handling as generalUpdateUrl: a bad or missing URL keeps the
                        // previous value.
                        try {
                            String urlString = parseStringValue(siblingSpecificData, key, "");
                            generalConfig.setNewUpdateUrl(new URL(urlString));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "isPlayStoreUpgradeReq":
                        generalConfig.setPlayStoreUpgradeReq(siblingSpecificData.getBoolean(key));
                        break;
                    case "enableUpgradePSUI":
                        AppConfig.instance().getFeaturesConfig().setEnableUpgradePSUI(siblingSpecificData.getBoolean(key));
                        break;
                    case "playMarketLastSupportedVersion":
                        playMarketConfig.setLastSupportedVersionCode(parseIntValue(siblingSpecificData, key, 0));
                        break;
                    case "playMarketLatestVersion":
                        playMarketConfig.setLatestVersionCode(parseIntValue(siblingSpecificData, key, 0));
                        break;
                    case "playMarketUpdateUrl":
                        playMarketConfig.setUpdateUrl(parseStringValue(siblingSpecificData, key, ""));
                        break;
                    case "playMarketCountriesAllowed":
                        // Gson turns the array text into a String[] for the country list.
                        Gson gson = new Gson();
                        playMarketConfig.setCountryList(gson.fromJson(siblingSpecificData.getJSONArray(key).toString(),
                                String[].class));
                        break;
                    case "webUrl":
                        // Both webUrl and newWebUrl write the same portal field, so when both are
                        // present the key iterated later wins.
                        AppConfig.instance().getPortalConfig().setmWebUrl(siblingSpecificData.getString(key));
                        break;
                    case "newWebUrl":
                        AppConfig.instance().getPortalConfig().setmWebUrl(parseStringValue(siblingSpecificData, key, ""));
                        // The lobby domain is updated from the value just stored in the portal
                        // config, so the two match.
                        BetdroidApplication.instance().updatLobbyDomain(AppConfig.instance().getPortalConfig().getmWebUrl());
                        break;
                    case "redirectOnGeoBlock":
                        AppConfig.instance().getPortalConfig().setGeoBlockUrl(parseStringValue(siblingSpecificData, key, ""));
                        break;
                    case "playMetricsFrontEndKey":
                        AppConfig.instance().getTrackerConfig().setPlayMetricsFrontEndKey(parseStringValue(siblingSpecificData, key,
                                ""));
                        break;
                    case "defaultLanguage":
                        AppConfig.instance().getFeaturesConfig().setDefaultLanguage(parseStringValue(siblingSpecificData, key, ""));
                        break;
                    case "supportedLanguages":
                        Gson gson1 = new Gson();
                        // The TypeToken gives Gson the generic Set<String> type. Repeated language
                        // codes collapse into one entry.
                        Set<String> setList = gson1.fromJson(siblingSpecificData.getJSONArray(key).toString(),
                                new TypeToken<Set<String>>() {
                                }.getType());
                        AppConfig.instance().getFeaturesConfig().setSupportedLangList(setList);
                        break;
                    case "gpayConfig":
                        AppConfig.instance().getFeaturesConfig().setgPayConfig(parseGpayConfig(siblingSpecificData.getJSONObject(key)));
                        break;
                    case "versionSpecificUrl":
                        AppConfig.instance().getVersionSpecificUrlConfig().setVersionSpecificUrlConfig(parseJsonMapvalues(siblingSpecificData.getJSONObject(key)));
                        break;
                    case "noGoToMobileSiteButton":
                        AppConfig.instance().setNoMobileSiteButtonConfig(parseNoGoToMobileSiteData(siblingSpecificData.getJSONObject(key)));
                        break;
                    case "osPrimers":
                        // The osPrimers value is read as text and parsed again, so a missing value
                        // reaches the parser as an empty string and takes its failure path.
                        AppConfig.instance().getFeaturesConfig().setOsPrimersConfig(parseOSPrimersConfig(parseStringValue(siblingSpecificData, key, "")));
                        break;
                    case "enableBiometricAlert":
                        AppConfig.instance().getFeaturesConfig().setEnableBiometricAlert(parseBooleanValue(siblingSpecificData, key, false));
                        break;
                    case "enableFirebaseEvents":
                        AppConfig.instance().getFeaturesConfig().setEnableFirebaseEvents(parseBooleanValue(siblingSpecificData, key, false));
                        break;
                    case "enableKibanaEvents":
                        // After the tracker config is updated, the whole tracker config is passed
                        // on to the application object.
                        AppConfig.instance().getTrackerConfig().setEnableKibanaEvents(parseEnableKibanaEvents(parseStringValue(siblingSpecificData, key, "")));
                        BetdroidApplication.instance().updateEnableKibanaEvents(AppConfig.instance().getTrackerConfig());
                        break;
                    case "enableTouchID":
                        AppConfig.instance().getFeaturesConfig().setEnableTouchID(parseBooleanValue(siblingSpecificData, key, false));
                        // Each of these three feature flags is set first, and then the whole
                        // features config is handed to UiHelper, so the helper sees the new value.
                        UiHelper.updateTouchID(AppConfig.instance().getFeaturesConfig());
                        break;
                    case "enableAutoLogin":
                        AppConfig.instance().getFeaturesConfig().setEnableAutoLogin(parseBooleanValue(siblingSpecificData, key, false));
                        UiHelper.updateEnableAutoLogin(AppConfig.instance().getFeaturesConfig());
                        break;
                    case "enableFastLoginBugFixCode":
                        AppConfig.instance().getFeaturesConfig().setEnableFastLoginBugFixCode(parseBooleanValue(siblingSpecificData, key, false));
                        UiHelper.updateEnableFastLoginBugFixCode(AppConfig.instance().getFeaturesConfig());
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * set sibling data
     */
    public void setSiblingData(String countryUpgradeConfig) {
        try {
            // The top-level key to look up is this app's package name.
            String APPLICATION_NAME = BetdroidApplication.instance().getPackageName();
            JSONObject jsonObject = new JSONObject(countryUpgradeConfig);

            // Every call replaces the stored block. A missing package key or any parse failure
            // leaves it null, which makes applyParsedSiblingData return at once.
            if (jsonObject.has(APPLICATION_NAME)) {
                siblingSpecificData = jsonObject.getJSONObject(APPLICATION_NAME);
            } else {
                siblingSpecificData = null;
            }
        } catch (Exception ex) {
            siblingSpecificData = null;
            ex.printStackTrace();
        }
    }

    /**
     * parse value from json object
     *
     * @param data          JSONObject to parse
     * @param key           key value to parse
     * @return true if field is not empty
     * @throws JSONException
     */
    private boolean isFieldNotEmpty(JSONObject data, String key) throws JSONException {
        // A key counts as set only when it exists and its getString value is not judged empty by
        // StringHelper.isEmptyString. The parse helpers below use this check to fall back to their
        // default.
        return data.has(key) && !StringHelper.isEmptyString(data.getString(key));
    }

    /**
     * parse boolean value
     *
     * @param data
     * @param key
     * @param defaultValue
     * @return parsed value from <b>data</b> or <b>defaultValue</b> if value not present
     * @throws JSONException
     */
    private boolean parseBooleanValue(JSONObject data, String key, boolean defaultValue) throws JSONException {
        // A value that is present but is not a boolean makes getBoolean throw JSONException to the
        // caller rather than returning the default.
        return isFieldNotEmpty(data, key) ? data.getBoolean(key) : defaultValue;
    }

    /**
     * parse integer value
     *
     * @param data
     * @param key
     * @param defaultValue
     * @return parsed value from <b>data</b> or <b>defaultValue</b> if value not present
     * @throws JSONException
     */
    private int parseIntValue(JSONObject data, String key, int defaultValue) throws JSONException {
        // A missing key returns defaultValue, while text that is not a number throws JSONException
        // from getInt.
        return isFieldNotEmpty(data, key) ? data.getInt(key) : defaultValue;
    }

    /**
     * parse string value
     *
     * @param data
     * @param key
     * @param defaultValue
     * @return parsed value from <b>data</b> or <b>defaultValue</b> if value not present
     * @throws JSONException
     */
    private String parseStringValue(JSONObject data, String key, String defaultValue) throws JSONException {
        // Returns the raw, untrimmed string when the key is set, otherwise defaultValue.
        return isFieldNotEmpty(data, key) ? data.getString(key) : defaultValue;
    }

}
