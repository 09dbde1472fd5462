/*
 * Turns the JSON text of a batched configuration response into typed configuration objects.
 * parseDynaconConfigInfo indexes the response's Entries by id, pulls the configuration and
 * geolocation entries through PosImpl.batchEntry, and hands the UnifiedAppConfiguration feature to
 * parseUnifiedDataConfig. Every feature parser here walks the same shape: a "keys" array whose
 * items carry a "name" and a "values" array, of which only the first element's "value" field is
 * read, then a switch on the name picks the setter. The small parse*Value helpers supply fallbacks
 * for empty fields and check URLs. The class keeps no fields, but some parsers push results into
 * application-wide helpers or send a broadcast while they run.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import android.content.Intent;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.BcaConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.BetSlipConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CashierConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CustomChromeTabsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnableWebViewDebugFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ForceHeaderConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GeneralConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.LiveCasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PortalConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RateAppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SensitivePageConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SensitiveSliderGameConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ServicesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.TrackerConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UnifiedDataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UnifiedSupportedLang;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VanillablockeddataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VirtualTennisConfig;
import com.dalmenia.betdroid_lib.pos.PosImpl;
import com.dalmenia.betdroid_lib.slidergame.SliderGameConfigData;
import com.dalmenia.betdroid_lib.tracking.TrackerType;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.Empty;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.slidergamelib.SliderGameManager;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state, so every result depends only on the JSON passed in plus the
 * application-wide values read through BetdroidApplication, BwinLanguage and SliderGameManager.
 */
class DynaconConfigInitParser {
    public DynaconConfigInitParser() {}
    /**
     * A key that is missing, or whose text form isStringHelper.isEmptyString flags, yields
     * defaultValue, so {"value":""} gives the default. Otherwise getDouble runs, and Android's
     * org.json also accepts numeric strings there, so "2.5" gives 2.5 while "abc" throws
     * JSONException to the caller.
     */
    private double parseDoubleValue(JSONObject jsonObject, String key, double defaultValue) throws JSONException {
        double result;

        if (isFieldNotEmpty(jsonObject, key))
            result = jsonObject.getDouble(key);
        else
            result = defaultValue;

        return result;
    }
    /**
     * Same fallback rule as parseDoubleValue. getInt accepts numbers and numeric strings and
     * truncates fractions, so a value of 3.9 or "3.9" gives 3, while non-numeric text throws
     * JSONException.
     */
    private int parseIntValue(JSONObject jsonObject, String key, int defaultValue) throws JSONException {
        int result;

        if (isFieldNotEmpty(jsonObject, key))
            result = jsonObject.getInt(key);
        else
            result = defaultValue;

        return result;
    }
    /**
     * defaultValue may be null, and some callers pass null on purpose. A present value that is not
     * a string comes back as its JSON text: 42 gives "42" and an array gives its "[...]" text,
     * which the array helpers below re-parse.
     */
    private String parseStringValue(JSONObject jsonObject, String key, String defaultValue) throws JSONException {
        String result;

        if (isFieldNotEmpty(jsonObject, key))
            result = jsonObject.getString(key);
        else
            result = defaultValue;

        return result;
    }
    /**
     * getBoolean accepts true/false and the strings "true"/"false" in any case. Other text, such
     * as "yes" or "1", throws JSONException rather than falling back to the default.
     */
    private boolean parseBooleanValue(JSONObject jsonObject, String key, boolean defaultValue) throws JSONException {
        boolean result;

        if (isFieldNotEmpty(jsonObject, key))
            result = jsonObject.getBoolean(key);
        else
            result = defaultValue;
        return result;
    }
    /**
     * Reads the field with parseStringValue's fallback, then checks it twice: once with URLUtil's
     * scheme check and once with java.net.URI parsing. Either failure is thrown to the caller,
     * never replaced by a default.
     */
    private URI parseURLValue(JSONObject jsonObject, String key, String defaultValue) throws JSONException, MalformedURLException, URISyntaxException {
        String uriAsString = parseStringValue(jsonObject, key, defaultValue);

        // URLUtil.isValidUrl returns false for null or empty text. A missing or empty field whose
        // default is "" or null therefore throws here instead of producing an empty URI.
        if (!URLUtil.isValidUrl(uriAsString))
            throw new MalformedURLException("invalid url = " + uriAsString);

        // URI parsing is stricter than the prefix check above. For example, text with a space
        // after a valid scheme passes isValidUrl but throws URISyntaxException here.
        return new URI(uriAsString);
    }
    /**
     * getString is only reached after has(key) succeeds, so it cannot throw for a missing key. It
     * turns any present value into text before the emptiness test, so a numeric 0 counts as set.
     */
    private boolean isFieldNotEmpty(JSONObject jsonObject, String key) throws JSONException {
        boolean result;

        if (!jsonObject.has(key))
            result = false;
        else
            result = !StringHelper.isEmptyString(jsonObject.getString(key));

        return result;
    }
    /**
     * The field holds text of a JSON object keyed by language prefix, each key mapping to a list
     * of strings. Example: value {"de":["a"],"en":["b"]} with the current prefix "fr" has no "fr"
     * entry, so the "en" list ["b"] is returned. With neither key present, the result is an empty
     * list.
     */
    private ArrayList<String> parseFavoritesArray(JSONObject jsonObject, String jsonFieldValue) throws JSONException {
        ArrayList<String> retValue = null;

        String jsonStringValue = parseStringValue(jsonObject, jsonFieldValue, null);
        // The exact text "[]" is skipped because it is an array, not an object, and the JSONObject
        // constructor below would throw on it. Any other non-object text still throws
        // JSONException.
        if (!StringHelper.isEmptyString(jsonStringValue) && !jsonStringValue.equalsIgnoreCase("[]")) {
            JSONObject customFavoritesObject = new JSONObject(jsonStringValue);
            String currentLanguage = BwinLanguage.getLanguagePrefix();

            if (customFavoritesObject.has(currentLanguage)) {
                retValue = parseJsonArrayToStringArrayList(customFavoritesObject, currentLanguage);
            } else if (customFavoritesObject.has("en")) {
                retValue = parseJsonArrayToStringArrayList(customFavoritesObject, "en");
            }
        }

        // The result is never null: a missing field, "[]", or a language map without a usable key
        // all end here as an empty list.
        if (retValue == null) {
            retValue = new ArrayList<>();
        }

        return retValue;
    }
    /**
     * Missing key gives an empty list. A present but empty value falls back to "[]" and also gives
     * an empty list. Elements are turned into text, so ["x",1] gives ["x","1"]. A value that is
     * not array text throws JSONException.
     */
    private ArrayList<String> parseJsonArrayToStringArrayList(JSONObject jsonObj, String key) throws JSONException {
        ArrayList<String> retValue = new ArrayList<String>();

        if (jsonObj.has(key)) {
            // Because parseStringValue returns an array's JSON text, this works whether the value
            // is a real JSON array or a string that contains one.
            JSONArray jsonArray = new JSONArray(parseStringValue(jsonObj, key, "[]"));

            for (int i = 0; i < jsonArray.length(); ++i) {
                retValue.add(jsonArray.getString(i));
            }
        }

        return retValue;
    }
    /**
     * Same input rules as parseJsonArrayToStringArrayList, but each element is trimmed and
     * duplicates collapse. For example, [" en ","en"] gives a single "en". The HashSet keeps no
     * element order.
     */
    private Set<String> parseJsonArrayToStringSetList(JSONObject jsonObj, String key) throws JSONException {
        Set<String> retValue = new HashSet<>();
        if (jsonObj.has(key)) {
            JSONArray jsonArray = new JSONArray(parseStringValue(jsonObj, key, "[]"));
            for (int i = 0; i < jsonArray.length(); ++i) {
                retValue.add(jsonArray.getString(i).trim());
            }
        }
        return retValue;
    }
    /**
     * Returns null when the value is empty or the formatter from TimeHelper cannot parse it. The
     * ParseException is swallowed, so callers must read null as "no date" rather than expect an
     * error.
     */
    private Date parseDateValue(JSONObject jsonObject) throws JSONException {
        Date retValue = null;
        String jsonStringValue = parseStringValue(jsonObject, "value", "");
        if (!StringHelper.isEmptyString(jsonStringValue)) {
            // Removes one trailing and then one leading double quote, so a value that still
            // carries its JSON quotes parses. It then turns a final "Z" into "+0000", so the text
            // ends in a numeric offset instead of the letter.
            jsonStringValue = jsonStringValue.replaceFirst("\"$", "").replaceFirst("^\"", "").replaceFirst("Z$", "+0000");
            DateFormat simpleGmtDateFormat = TimeHelper.getGmtDateFormatter();

            try {
                retValue = simpleGmtDateFormat.parse(jsonStringValue);
            } catch (ParseException e) {
            }
        }

        return retValue;
    }
    /**
     * Missing or empty "value" throws MalformedURLException, because parseURLValue gets "" as its
     * default. After validation, every literal {lang} token becomes "XX" and every {version} token
     * becomes "android". The braces are escaped because replaceAll treats its pattern as a regex.
     */
    private String parseBetSearchUrl(JSONObject jsonObject) throws JSONException, MalformedURLException, URISyntaxException {
        String retValue = parseURLValue(jsonObject, "value", "").toString();
        retValue = retValue.replaceAll("\\{lang\\}", "XX");
        retValue = retValue.replaceAll("\\{version\\}", "android");

        return retValue;
    }
    /**
     * Flattens a one-level JSON object into a string map. Non-string values are stored as their
     * text, so {"a":"x","n":5} gives a→"x" and n→"5". Text that is not a valid object, including
     * the "" passed for an empty value, prints a stack trace and returns an empty map instead of
     * throwing.
     */
    private Map<String,String> parseConstants(String jsonConstants) {

        Map<String,String> mapConstants = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonConstants);
            Iterator<?> keys = jsonObject.keys();

            while (keys.hasNext()) {
                // Keys come from an untyped Iterator, hence String.valueOf rather than a cast.
                String key = String.valueOf(keys.next());
                mapConstants.put(key,jsonObject.getString(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mapConstants;
    }
    /**
     * Each element must be an object with "url", "showHeader" and "showBack". A JSONException,
     * such as a missing field, stops the loop and returns the entries built so far. So
     * [{"url":"u","showHeader":true,"showBack":false},{"url":"v"}] yields one HostInfo.
     */
    private List<HostInfo> parseHostInfoList(String jsonHostInfoArray) {
        List<HostInfo> hostInfoList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonHostInfoArray);

            for (int i = 0; i < jsonArray.length(); ++i) {
                // An element that is not an object raises ClassCastException, which the
                // JSONException catch below does not cover, so it reaches the caller.
                JSONObject hostJsonObj = (JSONObject) jsonArray.get(i);
                hostInfoList.add(new HostInfo(hostJsonObj.getString("url"), hostJsonObj.getBoolean("showHeader")
                        , hostJsonObj.getBoolean("showBack")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hostInfoList;
    }
    /**
     * Builds content paths by prefixing each SiteCore path with the shared "endpoint" value.
     * Structural JSON errors, an empty "values" array, and a missing endpoint all propagate as
     * JSONException.
     */
    private SiteCoreConfig parseSiteCoreConfig(JSONObject mainJsonObject) throws JSONException {
        JSONArray keysJsonArray = mainJsonObject.getJSONArray("keys");
        SiteCoreConfig siteCoreConfig = new SiteCoreConfig();

        // null marks "endpoint not seen yet". An empty value also fails the check after the loop.
        String endPointValue = null;

        // A first pass is needed because "endpoint" may appear anywhere in the keys array, after
        // entries that depend on it. A repeated "endpoint" name keeps the last value.
        for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObject = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "endpoint":
                    endPointValue = parseStringValue(jsonObject, "value", "");
                    break;

                default:
                    break;
            }
        }

        // Without an endpoint, every prefixed path would be wrong, so the whole SiteCore parse
        // aborts here.
        if (endPointValue == null || endPointValue.isEmpty()) {
            throw new JSONException("Error: SiteCore 'endpoint' value is not defined.");
        }

        // Second pass: the endpoint is now known, so each recognised name is mapped to its setter.
        // The "endpoint" name itself has no case here and is ignored. Unrecognised names are
        // skipped.
        for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObject = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "updateAppMessage":
                    siteCoreConfig.setUpdateAppMessage(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "depositCTATutorial":
                    siteCoreConfig.setDepositCTATutorial(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "moreApps":
                    siteCoreConfig.setMoreApps(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "touchIdPopUp":
                    siteCoreConfig.setTouchIdPopUp(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                // "environment" is the one value stored as-is, without the endpoint prefix.
                case "environment":
                    siteCoreConfig.setEnvironment(parseStringValue(jsonObject, "value", ""));
                    break;

                case "TaC":
                    siteCoreConfig.setTaC(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "casinoCategories":
                    siteCoreConfig.setCasinoCategories(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "homePageQuickLinks":
                    siteCoreConfig.setHomePageQuickLinks(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "specialTournament":
                    siteCoreConfig.setSpecialTournament(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "UpdatePopUpContent":
                    siteCoreConfig.setUpdatePopUpContent(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "startupTutorial":
                    siteCoreConfig.setStartupTutorial(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "UKLicense":
                    siteCoreConfig.setUKLicense(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "bottomNavigationItems":
                    siteCoreConfig.setBottomNavigationItems(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "noPointInTennis":
                    siteCoreConfig.setNoPointInTennis(parseSiteCorePath(endPointValue, jsonObject));
                    break;

                case "touchFaceIdPopUpContent":
                    siteCoreConfig.setTouchFaceIdPopUpContent(parseSiteCorePath(endPointValue, jsonObject));
                    break;
            }
        }

        return siteCoreConfig;
    }
    /**
     * Joins the two strings with no separator added, so endpoint "E/" and path "p" give "E/p",
     * while endpoint "E" and path "p" give "Ep". An empty path stays "" instead of becoming the
     * bare endpoint.
     */
    private String parseSiteCorePath(String endPoint, JSONObject valueJsonObj) throws JSONException {
        String path = parseStringValue(valueJsonObj, "value", "");
        return path == null || path.isEmpty() ? "" : endPoint + path;
    }
    /**
     * Any JSONException from the keys structure or from the nested object texts below propagates
     * and ends the whole configuration parse. Setters run in key order, so helpers already called
     * for earlier keys keep their effect even if a later key throws.
     */
    private UnifiedDataConfig parseUnifiedDataConfig(JSONObject jsonObject) throws JSONException {
        UnifiedDataConfig unifiedDataConfig = new UnifiedDataConfig();
        // Filled across the loop and attached after it. If no "enableWebViewDebug" key appears, an
        // empty config is still attached.
        EnableWebViewDebugFeatureConfig webViewDebugConfig = new EnableWebViewDebugFeatureConfig();

        JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

        for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "stadiumSportsConfig":
                    // Parsing into a JSONObject checks that the text is an object (invalid text
                    // throws) and provides the logged form. The setter receives the raw string
                    // read again, not the parsed object. An empty value falls back to "{}".
                    JSONObject stadiumConfigJsonObject = new JSONObject( parseStringValue(jsonObj, "value", "{}")  );
                    Logger.i(Logger.Type.DynaconInit, stadiumConfigJsonObject.toString());
                    unifiedDataConfig.setStadiumStateConfigMap( parseStringValue(jsonObj, "value", "{}"));
                break;

                case "sportsConfig":
                    // The sports, casino and bingo cases all call setMgmConfigData, each gated by
                    // its own product check. If more than one check is true, the matching key that
                    // comes last in the array decides the stored value. The JSONObject built first
                    // only validates and logs the text.
                    if (BetdroidApplication.instance().isSportsProduct()) {
                        JSONObject sportsConfigJsonObject = new JSONObject( parseStringValue(jsonObj, "value", "{}")  );
                        Logger.i(Logger.Type.DynaconInit, sportsConfigJsonObject.toString());
                        unifiedDataConfig.setMgmConfigData( parseStringValue(jsonObj, "value", "{}"));
                    }
                    break;


                case "casinoConfig":
                    if (BetdroidApplication.instance().isCasinoProduct()) {
                        JSONObject casinoConfigJsonObject = new JSONObject( parseStringValue(jsonObj, "value", "{}")  );
                        Logger.i(Logger.Type.DynaconInit, casinoConfigJsonObject.toString());
                        unifiedDataConfig.setMgmConfigData( parseStringValue(jsonObj, "value", "{}"));
                    }
                    break;

                case "bingoConfig":
                    if (BetdroidApplication.instance().isBingoProduct()) {
                        JSONObject bingoConfigJsonObject = new JSONObject( parseStringValue(jsonObj, "value", "{}")  );
                        Logger.i(Logger.Type.DynaconInit, bingoConfigJsonObject.toString());
                        unifiedDataConfig.setMgmConfigData( parseStringValue(jsonObj, "value", "{}"));
                    }
                    break;

                // Stored as raw text, not parsed here. An empty value becomes "{}".
                case "regionCodeMap":
                    unifiedDataConfig.setRegionCodeMap(parseStringValue(jsonObj, "value", "{}"));
                    break;

                case "constants":
                    // An empty value reaches parseConstants as "", which gives an empty map rather
                    // than an error.
                    unifiedDataConfig.setConstans(parseConstants(parseStringValue(jsonObj, "value", "")));
                    break;

                case "BrandType":
                    unifiedDataConfig.setBrandType(parseStringValue(jsonObj, "value", ""));
                    break;

                // The three state-switcher names share one setter and are each gated by a product
                // check, so normally only one applies. None of them is validated as a URL.
                case "casinoStateSwitcherUrl":
                    if (BetdroidApplication.instance().isCasinoProduct()) {
                        unifiedDataConfig.setStateSwitcherUrl(parseStringValue(jsonObj, "value", ""));
                    }
                    break;

                case "bingoStateSwitcherUrl":
                    if (BetdroidApplication.instance().isBingoProduct()) {
                        unifiedDataConfig.setStateSwitcherUrl(parseStringValue(jsonObj, "value", ""));
                    }
                    break;

                case "sportsStateSwitcherUrl":
                    if (BetdroidApplication.instance().isSportsProduct()) {
                        unifiedDataConfig.setStateSwitcherUrl(parseStringValue(jsonObj, "value", ""));
                    }
                    break;

                // Kept as raw text with a "{}" fallback, like regionCodeMap.
                case "versionSpecificDefaultState":
                    unifiedDataConfig.setVersionSpecificDefaultState( parseStringValue(jsonObj, "value", "{}"));
                    break;

                case "enableNevada":
                    // Falls back to false only when the name is present with an empty value. An
                    // absent name leaves the setter uncalled.
                    unifiedDataConfig.setEnableNevada(parseBooleanValue(jsonObj, "value", false));
                    break;

                case "languages":
                    // The value must be object text with a "supported" array and a "default"
                    // string. An empty value gives "" and the JSONObject constructor throws.
                    // Supported codes are trimmed and deduplicated by
                    // parseJsonArrayToStringSetList, and a missing "default" becomes "".
                    UnifiedSupportedLang unifiedSupportedLang = new UnifiedSupportedLang();
                    JSONObject supportedLangObj = new JSONObject( parseStringValue(jsonObj, "value", ""));
                    unifiedSupportedLang.setSupportedLanguages( parseJsonArrayToStringSetList(supportedLangObj, "supported") );
                    unifiedSupportedLang.setDefaultLang( parseStringValue(supportedLangObj, "default", "") );
                    unifiedDataConfig.unifiedSupportedLang = unifiedSupportedLang;
                    Log.e("unifiedSupportedLang", unifiedDataConfig.unifiedSupportedLang.toString());
                    // Pushes the language list into UiHelper during parsing. This happens at the
                    // point this key is reached, even if a later key makes the overall parse
                    // throw.
                    UiHelper.setUnifiedLanguageList(BetdroidApplication.instance(), unifiedDataConfig.unifiedSupportedLang);

                    break;

                case "enableWebViewDebug":
                    // The value must be object text with an "appVersions" array. A missing array
                    // gives an empty list, but an empty value throws JSONException.
                    JSONObject versionsJsonObj = new JSONObject(parseStringValue(jsonObj, "value", ""));
                    webViewDebugConfig.setAppVersions(parseJsonArrayToStringArrayList(versionsJsonObj, "appVersions") );
                    break;

            }
        }

        // Assigned before the ActivityHelper call, so the object handed to it already carries the
        // web-view debug versions.
        unifiedDataConfig.enableWebViewDebugFeatureConfig = webViewDebugConfig;
        ActivityHelper.setPromoWebviewDebuging(BetdroidApplication.instance(), unifiedDataConfig );
        return unifiedDataConfig;
    }
    /**
     * Writes into the passed DynaconConfigInfo instead of returning. Both fields are replaced on
     * every call, with empty configs when their names are absent. Each value must be object text.
     * An empty one throws JSONException, a missing "appVersions" gives an empty list, and a
     * missing "apptype" gives "".
     */
    private void parseVersionSpecificFeature(DynaconConfigInfo dynaconConfigInfo, JSONObject jsonObject) throws JSONException, MalformedURLException, URISyntaxException {
        JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

        VersionSpecificFeatureConfig versionSpecificFeatureConfigGeoBlock = new VersionSpecificFeatureConfig();
        VersionSpecificFeatureConfig versionSpecificFeatureConfigToMobileSite = new VersionSpecificFeatureConfig();

        for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "noGeoblock":
                    JSONObject noGeoblockObj = new JSONObject(parseStringValue(jsonObj, "value", ""));
                    versionSpecificFeatureConfigGeoBlock.setAppVersions( parseJsonArrayToStringArrayList(noGeoblockObj, "appVersions"));
                    versionSpecificFeatureConfigGeoBlock.setApptype( parseStringValue(noGeoblockObj, "apptype", ""));
                    break;

                case "noGoToMobileSiteButton":
                    JSONObject noGoToMobileObj = new JSONObject( parseStringValue(jsonObj, "value", "") );
                    versionSpecificFeatureConfigToMobileSite.setAppVersions( parseJsonArrayToStringArrayList(noGoToMobileObj, "appVersions"));
                    versionSpecificFeatureConfigToMobileSite.setApptype( parseStringValue(noGoToMobileObj, "apptype", ""));
                    break;
            }
        }

        dynaconConfigInfo.noGeoblockConfig = versionSpecificFeatureConfigGeoBlock;
        dynaconConfigInfo.noMobileSiteButtonConfig = versionSpecificFeatureConfigToMobileSite;
    }

    /**
     * Only JSONException is caught: it ends the loop and returns a config holding the keys set
     * before the failure. An invalid or empty "bcaUrl" instead throws MalformedURLException or
     * URISyntaxException to the caller, since "" is the URL default.
     */
    private BcaConfig parseBcaConfig(JSONObject jsonObject) throws MalformedURLException, URISyntaxException {
        BcaConfig bcaConfig = new BcaConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject   = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray  valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj         = valuesJsonArray.getJSONObject(0);
                String     jsonKey            = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "bcaUrl":
                        bcaConfig.setBaseUrl(parseURLValue(jsonObj, "value", "").toString());
                        break;

                    case "enableBetslip":
                        bcaConfig.setEnabledForBetslip(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "enableEventDetails":
                        bcaConfig.setEnabledForEventDetails(parseBooleanValue(jsonObj, "value", false));
                        break;
                }
            }
        } catch (JSONException ignored) {}

        return bcaConfig;
    }
    /**
     * Reads the general slider-game switches and, for each supported game type, a country list.
     * Keys whose name is a game type's number hold those lists. Every exception is swallowed, so
     * the result may be partly filled but is never null.
     */
    private SliderGameConfigData parseSliderGames(JSONObject jsonObject) {

        // The set of game type ids comes from SliderGameManager. A key only feeds a country list
        // when its name equals one of these ids written in decimal.
        int[] gameTypeArray = SliderGameManager.getGameTypes();
        SliderGameConfigData sliderGames = new SliderGameConfigData();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                String jsonKey = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "enable":
                        sliderGames.setEnable(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "default":
                        // An empty value selects game type 0.
                        sliderGames.setDefaultGameType(parseIntValue(jsonObj, "value", 0));
                        break;

                    case "baseUrl":
                        // The URL default is null, so a missing or empty value throws
                        // MalformedURLException. The catch at the end swallows it, and the keys
                        // after this one are never read.
                        sliderGames.setBaseUrl(parseURLValue(jsonObj, "value", null).toString());
                        break;

                    case "enablePromotion":
                        sliderGames.setShowPrompter(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "minAge":
                        // An empty value falls back to a minimum age of 18.
                        sliderGames.setMinimumAge(parseIntValue(jsonObj, "value", 18));
                        break;
                }

                // Every key, named settings included, is compared with every game type. With types
                // {1,2}, a key named "2" whose value is ["AT","DE"] leads to add("2",
                // ["at","de"]), while a key such as "enable" matches none.
                for (int gameType : gameTypeArray) {
                    parseSliderGameType(sliderGames, jsonKey, keyJsonObject, String.valueOf(gameType));
                }

            }

        } catch (Exception ignored) {


        }

        return sliderGames;
    }
    /**
     * The comparison ignores case, though ids are plain digits. The list goes through
     * parseRegionsList, so its entries are lower-cased before they are stored under the key name.
     */
    private void parseSliderGameType(SliderGameConfigData sliderGameDef, String jsonKey, JSONObject jsonObject, String gameType) throws JSONException {
        if (jsonKey.equalsIgnoreCase(gameType)) {
            JSONArray valuesJsonArray = jsonObject.getJSONArray("values");

            if (valuesJsonArray.length() > 0) {
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                sliderGameDef.add(jsonKey, parseRegionsList(jsonObj, "value"));
            }
        }
    }
    /**
     * Propagates JSONException from the keys structure. Only the "configuration" case has its own
     * fallback.
     */
    private RateAppConfig parseRateAppConfig(JSONObject jsonObject) throws JSONException {
        RateAppConfig rateAppConfig = new RateAppConfig();
        JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

        for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {

            JSONObject keyJsonObject    = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray  valuesJsonArray  = keyJsonObject.getJSONArray("values");
            JSONObject jsonObj          = valuesJsonArray.getJSONObject(0);
            String jsonKey             = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "enable":
                    rateAppConfig.setEnable(parseBooleanValue(jsonObj, "value", false));
                    break;

                case "feedbackEmail":
                    rateAppConfig.setFeedbackEmail(parseStringValue(jsonObj, "value", ""));
                    break;

                case "feedbackEmailPositive":
                    rateAppConfig.setFeedbackEmailPositive(parseStringValue(jsonObj, "value", ""));
                    break;

                case "feedbackCCEmailsPositive":
                    // Read as a string list. A missing value gives an empty list.
                    rateAppConfig.setFeedbackCCEmailsPositive(parseJsonArrayToStringArrayList(jsonObj, "value"));
                    break;

                // Expects object text such as {"maxCancelCount":3,"maxAppLaunchCount":10}. If
                // either count is missing or unreadable, both are reset to -1, even when the first
                // one had already been set.
                case "configuration":
                    try {
                        JSONObject configObj = new JSONObject( parseStringValue(jsonObj, "value", "") );
                        rateAppConfig.setMaxCancelCount( configObj.getInt("maxCancelCount"));
                        rateAppConfig.setMaxAppLaunchCount( configObj.getInt("maxAppLaunchCount"));
                    } catch(Exception e) {
                        rateAppConfig.setMaxCancelCount(-1);
                        rateAppConfig.setMaxAppLaunchCount(-1);
                    }

                    break;
            }
        }

        return rateAppConfig;
    }
    /**
     * Catches every exception and returns the fields set before the failure. "countries" entries
     * are lower-cased, "listMode" becomes WHITE_LIST only for "white", and "casinoUrl" is stored
     * as raw text without URL validation.
     */
    private CasinoConfig parseCasinoConfig(JSONObject jsonObject) {
        CasinoConfig casinoConfig = new CasinoConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject    = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray  valuesJsonArray  = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj          = valuesJsonArray.getJSONObject(0);
                String jsonKey             = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "enable":
                        casinoConfig.setEnable(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "enableDirectLink":
                        casinoConfig.setEnableDirectLink(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "enableRefresh":
                        casinoConfig.setEnableRefresh(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "enableSpinner":
                        casinoConfig.setEnableSpinner(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "listMode":
                        casinoConfig.setListMode(parseRegionsListMode(jsonObj, "value"));
                        break;

                    case "countries":
                        casinoConfig.setCountryList(parseRegionsList(jsonObj, "value"));
                        break;

                    case "casinoUrl":
                        casinoConfig.setBaseUrl(parseStringValue(jsonObj, "value", ""));
                        break;
                }
            }

        } catch (Exception ignored) {


        }

        return casinoConfig;
    }

    /**
     * Only "absoluteUrls" is recognised. Any failure returns the config as filled so far, with no
     * log.
     */
    private CustomChromeTabsConfig parseCustomChromeTabsConfig(JSONObject jsonObject) {
        CustomChromeTabsConfig chromeTabsConfig = new CustomChromeTabsConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                String jsonKey = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "absoluteUrls":
                        chromeTabsConfig.setAbsoluteUrls(parseJsonArrayToStringArrayList(jsonObj, "value"));
                        break;


                }
            }

        } catch (Exception ignored) {
        }

        return chromeTabsConfig;
    }

    /**
     * Only "vanillaAppBlockedUrls" is read, as a string list. Any exception returns what was set
     * before it.
     */
    private VanillablockeddataConfig parsevanillBlockedUrlsConfig(JSONObject jsonObject) {
        VanillablockeddataConfig vanillaBlockedDataConfig = new VanillablockeddataConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                String jsonKey = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "vanillaAppBlockedUrls":
                        vanillaBlockedDataConfig.setVanillaAppBlockedUrls(parseJsonArrayToStringArrayList(jsonObj, "value"));
                        break;
                }
            }

        } catch (Exception ignored) {
        }

        return vanillaBlockedDataConfig;
    }

    /**
     * Same three names and the same region handling as the virtual tennis and casino parsers. Any
     * exception is swallowed.
     */
    private LiveCasinoConfig parseLiveCasinoConfig(JSONObject jsonObject) {
        LiveCasinoConfig liveCasinoConfig = new LiveCasinoConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                String jsonKey = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "enable":
                        liveCasinoConfig.setEnabled(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "listMode":
                        liveCasinoConfig.setListMode(parseRegionsListMode(jsonObj, "value"));
                        break;

                    case "countries":
                        liveCasinoConfig.setCountryList(parseRegionsList(jsonObj, "value"));
                        break;
                }
            }

        } catch (Exception ignored) {


        }

        return liveCasinoConfig;
    }
    /**
     * Reads per-host header and back-button rules plus the default rules for known and unknown
     * hosts. Any exception ends parsing and returns the rules set so far.
     */
    private ForceHeaderConfig parseForceHeaderConfig(JSONObject jsonObject) {
        ForceHeaderConfig forceHeaderConfig = new ForceHeaderConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                String jsonKey = keyJsonObject.getString("name");

                // Declared outside the switch because both default-rule cases assign it, and
                // switch cases share one scope in Java.
                JSONObject ruleJsonObj;
                switch (jsonKey) {
                    case "knownHost":
                        // An empty value falls back to "[]" and gives an empty list. Malformed
                        // entries are handled inside parseHostInfoList.
                        forceHeaderConfig.setKnownUrls( parseHostInfoList( parseStringValue(jsonObj, "value", "[]")));
                        break;

                    case "unknownHost":
                        forceHeaderConfig.setUnknownUrls( parseHostInfoList( parseStringValue(jsonObj, "value", "[]")));
                        break;

                    case "defaultRule4Known":
                        // An empty value falls back to "[]", which is not an object, so the
                        // constructor throws and the outer catch ends parsing. Both "showHeader"
                        // and "showBack" must be present. The default rule carries a null url.
                        ruleJsonObj = new JSONObject( parseStringValue(jsonObj, "value", "[]"));
                        forceHeaderConfig.setDefaultRule4Known(
                                new HostInfo(null, ruleJsonObj.getBoolean("showHeader")
                                        , ruleJsonObj.getBoolean("showBack")));
                        break;

                    case "defaultRule4UnKnown":
                        ruleJsonObj = new JSONObject( parseStringValue(jsonObj, "value", "[]"));
                        forceHeaderConfig.setDefaultRule4Unknown(
                                new HostInfo(null, ruleJsonObj.getBoolean("showHeader")
                                        , ruleJsonObj.getBoolean("showBack")));
                        break;
                }
            }

        } catch (Exception ignored) {}

        return forceHeaderConfig;
    }
    /**
     * Stores the "fullUrls" and "regex" lists as plain strings. The regex texts are not compiled
     * here, so a bad pattern is not detected at this point. Failures return the config as filled
     * so far.
     */
    private SensitivePageConfig parseSensitivePages(JSONObject jsonObject) {
        SensitivePageConfig sensitivePageConfig = new SensitivePageConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                String jsonKey = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "fullUrls":
                        sensitivePageConfig.setFullUrls(parseJsonArrayToStringArrayList(jsonObj, "value"));
                        break;

                    case "regex":
                        sensitivePageConfig.setRegexList(parseJsonArrayToStringArrayList(jsonObj, "value"));
                        break;
                }
            }

        } catch (Exception ignored) {


        }

        return sensitivePageConfig;
    }
    /**
     * Same names and handling as parseSensitivePages, stored in the slider-game variant.
     */
    private SensitiveSliderGameConfig parseSensitiveSliderGamePages(JSONObject jsonObject) {
        SensitiveSliderGameConfig sensitiveSliderGameConfig = new SensitiveSliderGameConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                String jsonKey = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "fullUrls":
                        sensitiveSliderGameConfig.setFullUrls(parseJsonArrayToStringArrayList(jsonObj, "value"));
                        break;

                    case "regex":
                        sensitiveSliderGameConfig.setRegexList(parseJsonArrayToStringArrayList(jsonObj, "value"));
                        break;
                }
            }

        } catch (Exception ignored) {


        }

        return sensitiveSliderGameConfig;
    }
    /**
     * Nothing is caught here: a structural JSON error or an invalid "portalUrl" propagates to the
     * caller. Most entries are raw path strings that fall back to "" when empty.
     */
    private PortalConfig parsePortalConfig(JSONObject jsonObj) throws JSONException, MalformedURLException, URISyntaxException {
        JSONArray keysArray = jsonObj.getJSONArray("keys");

        PortalConfig portalConfig = new PortalConfig();

        for (int jsonIndex = 0; jsonIndex < keysArray.length(); jsonIndex++) {
            JSONObject jsonObject = keysArray.getJSONObject(jsonIndex);
            JSONArray valuesArray = jsonObject.getJSONArray("values");
            JSONObject valuesObj = valuesArray.getJSONObject(0);
            String name = jsonObject.getString("name");

            switch (name) {
                case "helpImprintPath":
                    portalConfig.setHelpImprintPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpSportsBettingGeneralRemarksPath":
                    portalConfig.setHelpSportsBettingGeneralRemarksPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpSportsBettingSpecialRulesPath":
                    portalConfig.setHelpSportsBettingSpecialRulesPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpGtacPath":
                    portalConfig.setHelpGtacPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpResponsibleGamingPath":
                    portalConfig.setHelpResponsibleGamingPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpResponsible18plusPath":
                    portalConfig.setHelpResponsible18plusPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpExtendedOfferPath":
                    portalConfig.setHelpExtendedOfferPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpFreeBetFaqPath":
                    portalConfig.setHelpFreeBetFaqPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpResponsible21plusPath":
                    portalConfig.setHelpResponsible21plusPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpTaxationPath":
                    // The "helpTaxationPath" name feeds setHelpGermanTaxationPath.
                    portalConfig.setHelpGermanTaxationPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpFreeBetTacPath":
                    portalConfig.setHelpFreeBetTacPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpEarlyPayoutPath":
                    portalConfig.setHelpEarlyPayoutPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpEarlyPayoutTacPath":
                    portalConfig.setHelpEarlyPayoutTacPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpProtectorPath":
                    portalConfig.setHelpProtectorPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpSliderRoulettePath":
                    portalConfig.setHelpSliderRoulettePath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpSliderPerfectBlackJackProPath":
                    portalConfig.setHelpSliderPerfectBlackJackProPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpSliderEuroRoulettePath":
                    portalConfig.setHelpSliderEuroRoulettePath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "helpSliderBlackjackPath":
                    portalConfig.setHelpSliderBlackjackPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "sensitivePages":
                    // The value must be object text with "notifications" and "miniGames" arrays.
                    // Either array missing gives an empty list, and an empty value throws
                    // JSONException.
                    JSONObject sensitivePages = new JSONObject( parseStringValue(valuesObj, "value", ""));
                    portalConfig.setNotificationSensitivePages( parseJsonArrayToStringArrayList(sensitivePages, "notifications"));
                    portalConfig.setMiniGamesSensitivePages( parseJsonArrayToStringArrayList(sensitivePages, "miniGames"));
                    break;

                case "enabled":
                    portalConfig.setEnable(parseBooleanValue(valuesObj, "value", false));
                    break;

                case "isM2Migrated":
                    // Falls back to true when empty, unlike the other booleans here, which fall
                    // back to false.
                    portalConfig.setM2Migrated(parseBooleanValue(valuesObj, "value", true));
                    break;

                case "trackingPlaceholders":
                    // Stored as raw text with no parsing of the placeholders.
                    portalConfig.setmTrackingPlaceholders(parseStringValue(valuesObj, "value", ""));
                    break;

                case "portalUrl":
                    // The URL default is null, so a missing or empty value throws
                    // MalformedURLException out of parsePortalConfig.
                    portalConfig.setPortalUrl(parseURLValue(valuesObj, "value", null).toString());
                    break;

                case "redirectOnGeoBlock":
                    portalConfig.setGeoBlockUrl(parseStringValue(valuesObj, "value", ""));
                    break;

                case "webUrl":
                    portalConfig.setmWebUrl(parseStringValue(valuesObj, "value", ""));
                    break;
                case "casinoGamePath":
                    portalConfig.setCasinoGamePath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "casinoLobbyPath":
                    portalConfig.setCasinoLobbyPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "transactionHistoryPath":
                    portalConfig.setTransactionHistoryPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "kycPath":
                    portalConfig.setKycPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "promotionsPath":
                    portalConfig.setPromotionsPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "accountLimitsPath":
                    portalConfig.setAccountLimitsPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "selfExclusionPath":
                    portalConfig.setSelfExclusionPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "accountVerificationPath":
                    portalConfig.setAccountVerificationPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "depositLimitsPath":
                    portalConfig.setDepositLimitsPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "registrationPath":
                    portalConfig.setRegistrationPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "contactPath":
                    portalConfig.setContactPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "myInboxPath":
                    portalConfig.setMyInboxPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "myBonusHistoryPath":
                    portalConfig.setMyBonusHistoryPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "registrationBonusPath":
                    portalConfig.setRegistrationBonusPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "myBonusesPath":
                    portalConfig.setMyBonusesPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "myFreeSpinsPath":
                    portalConfig.setMyFreeSpinsPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "workflowPath":
                    portalConfig.setWorkflowPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "postLoginPath":
                    portalConfig.setPostLoginPath(parseStringValue(valuesObj, "value", ""));
                    break;

                case "forgotUsernamePath":
                    portalConfig.setForgotUsernamePath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "forgotPasswordPath":
                    portalConfig.setForgotPasswordPath(parseStringValue(valuesObj, "value", ""));
                    break;
                case "trackerDecideValue":
                    // Read as an int with fallback 0. A fractional value such as 3.7 is truncated
                    // to 3.
                    portalConfig.setTrackerDecideValue(parseIntValue(valuesObj, "value", 0));
                    break;
                case "promotionDetailPath":
                    portalConfig.setPromotionDetailPath(parseStringValue(valuesObj, "value", ""));
                    break;
            }
        }

        return portalConfig;
    }

    /**
     * Any JSON or URL error propagates. The values are one string list and two URLs, and both URLs
     * must pass parseURLValue's checks.
     */
    private ServicesConfig parseServicesConfig(JSONObject jsonObject) throws JSONException, MalformedURLException, URISyntaxException {
        JSONArray keysJsonArray = jsonObject.getJSONArray("keys");
        ServicesConfig servicesConfig = new ServicesConfig();

        for(int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch(jsonKey) {
                case "posApiUrl":
                    // Read as a list of strings, not a single URL, and not validated.
                    servicesConfig.setPosApiUrl(parseJsonArrayToStringArrayList(jsonObj, "value"));
                    break;

                case "betSearchUrl":
                    servicesConfig.setBetSearchUrl(parseBetSearchUrl(jsonObj));
                    break;

                case "bettingApiUrl":
                    // Validated with a "" default, so an empty value throws MalformedURLException.
                    servicesConfig.setBettingApiUrl(parseURLValue(jsonObj, "value", "").toString());
                    break;
            }
        }

        return servicesConfig;
    }
    /**
     * Only "white", in any case, gives WHITE_LIST. Missing, empty or any other text falls back to
     * BLACK_LIST, so "WHITE" gives WHITE_LIST while "grey" gives BLACK_LIST.
     */
    private BrandConfig.RegionsListMode parseRegionsListMode(JSONObject jsonObject, String key) throws JSONException {
        BrandConfig.RegionsListMode retValue = BrandConfig.RegionsListMode.BLACK_LIST;
        String jsonStringValue = parseStringValue(jsonObject, key, "black");

        if (!jsonStringValue.equalsIgnoreCase("black") && jsonStringValue.equalsIgnoreCase("white")) {
            retValue = BrandConfig.RegionsListMode.WHITE_LIST;
        }

        return retValue;
    }
    /**
     * Missing key gives Empty.STRING_ARRAY. A present but empty value gives a zero-length array
     * through the "[]" fallback. Non-array text throws JSONException.
     */
    private String[] parseRegionsList(JSONObject jsonObject, String key) throws JSONException {
        String[] countryList = Empty.STRING_ARRAY;
        if (jsonObject.has(key)) {
            JSONArray jsonArray = new JSONArray(parseStringValue(jsonObject, key, "[]"));
            countryList = new String[jsonArray.length()];

            for(int i = 0; i < jsonArray.length(); ++i) {
                // Locale.ENGLISH keeps the lower-casing independent of the device locale (for
                // example, Turkish dotted/dotless i). So ["AT","De"] gives ["at","de"].
                countryList[i] = jsonArray.getString(i).toLowerCase(Locale.ENGLISH);
            }
        }

        return countryList;
    }
    /**
     * Nothing is caught: a JSON error or an invalid URL propagates. The two URL entries must pass
     * parseURLValue, and the path entries are raw strings.
     */
    private CashierConfig parseCashierConfig(JSONObject jsonObject) throws JSONException, MalformedURLException, URISyntaxException {
        JSONArray keysJsonArray = jsonObject.getJSONArray("keys");
        CashierConfig cashierConfig = new CashierConfig();

        for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "cashierUrl":
                    // The URL default is null, so an empty value throws MalformedURLException.
                    cashierConfig.setCashierUrl(parseURLValue(jsonObj, "value", null).toString());
                    break;

                case "quickDepositUrl":
                    cashierConfig.setQuickDepositUrl(parseURLValue(jsonObj, "value", null).toString());
                    break;

                case "enableQuickDeposit":
                    cashierConfig.setEnableQuickDeposit(parseBooleanValue(jsonObj, "value", false));
                    break;

                case "quickDepositPath":
                    cashierConfig.setQuickDepositPath(parseStringValue(jsonObj, "value", ""));
                    break;
                case "cashierPath":
                    cashierConfig.setCashierPath(parseStringValue(jsonObj, "value", ""));
                    break;
                case "depositPath":
                    cashierConfig.setDepositPath(parseStringValue(jsonObj, "value", ""));
                    break;
                case "paymentHistoryPath":
                    cashierConfig.setPaymentHistoryPath(parseStringValue(jsonObj, "value", ""));
                    break;
            }
        }

        return cashierConfig;
    }
    /**
     * Any exception ends parsing silently and returns the fields set before it. Country codes are
     * lower-cased, and the list mode follows parseRegionsListMode.
     */
    private VirtualTennisConfig parseVirtualTennisConfig(JSONObject jsonObject) {
        VirtualTennisConfig virtualTennisConfig = new VirtualTennisConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject    = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray  valuesJsonArray  = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj          = valuesJsonArray.getJSONObject(0);
                String     jsonKey              = keyJsonObject.getString("name");

                switch (jsonKey) {
                    case "enable":
                        virtualTennisConfig.setEnabled(parseBooleanValue(jsonObj, "value", false));
                        break;

                    case "listMode":
                        virtualTennisConfig.setListMode(parseRegionsListMode(jsonObj, "value"));
                        break;

                    case "countries":
                        virtualTennisConfig.setCountryList(parseRegionsList(jsonObj, "value"));
                        break;
                }
            }

        } catch (Exception ignored) {}

        return virtualTennisConfig;
    }
    /**
     * The fallbacks here apply only when a name is present with an empty value. An absent name
     * never calls its setter, so BetSlipConfig keeps whatever it starts with.
     */
    private BetSlipConfig parseBetSlipConfig(JSONObject jsonObject) throws JSONException {
        JSONArray keysJsonArray = jsonObject.getJSONArray("keys");
        BetSlipConfig betSlipConfig = new BetSlipConfig();

        for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "enableLiveMainMerge":
                    betSlipConfig.setEnableLiveMainMerge(parseBooleanValue(jsonObj, "value", false));
                    break;

                case "minStakePerSingle":
                    // An empty value gives a minimum single stake of 1.0, while the system minimum
                    // below falls back to 0.5.
                    betSlipConfig.setMinStakePerSingle(parseDoubleValue(jsonObj, "value", 1.0D));
                    break;

                case "minStakePerSystem":
                    betSlipConfig.setMinStakePerSystem(parseDoubleValue(jsonObj, "value", 0.5D));
                    break;

                case "columnSize":
                    betSlipConfig.setColumnSize(parseDoubleValue(jsonObj, "value", 0.0D));
                    break;

                case "singleStakeMultiplier":
                    betSlipConfig.setSingleStakeMultiplier(parseDoubleValue(jsonObj, "value", 0.0D));
                    break;

                case "systemStakeMultiplier":
                    betSlipConfig.setSystemStakeMultiplier(parseDoubleValue(jsonObj, "value", 0.0D));
                    break;

                case "defaultStake":
                    betSlipConfig.setDefaultStake(parseDoubleValue(jsonObj, "value", 1.0D));
                    break;

                case "defaultCurrency":
                    // An empty value falls back to "EUR".
                    betSlipConfig.setDefaultCurrency(parseStringValue(jsonObj, "value", "EUR"));
                    break;

                case "defaultStakes":
                    // Parsed by parseStakesArray, so "[1,5,10]" gives {1.0, 5.0, 10.0}.
                    betSlipConfig.setDefaultStakes(parseStakesArray(jsonObj, "value"));
                    break;
            }
        }

        return betSlipConfig;
    }
    /**
     * Only JSONException is caught. It ends parsing and returns the fields set so far. URL
     * exceptions are declared but none of these cases raises them.
     */
    private TrackerConfig parseTrackerConfig(JSONObject jsonObject) throws MalformedURLException, URISyntaxException {
        TrackerConfig trackerConfig = new TrackerConfig();
        try {
            JSONArray keysJsonArray = jsonObject.getJSONArray("keys");

            for(int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
                JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
                JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
                JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
                String jsonKey = keyJsonObject.getString("name");

                // Reset on each iteration. Only the "tracker" case fills it.
                JSONObject relatedJsonObj = null;
                switch(jsonKey) {
                    case "enableDeviceIdTrackingToGTM":
                        trackerConfig.setEnableDeviceIdTrackingToGtm(parseBooleanValue(jsonObj, "value", false));
                        // The broadcast goes out whenever this name is present and the device id
                        // has not yet been sent to the web, regardless of the flag value just
                        // parsed. LocalBroadcastManager delivers it only inside this app process.
                        if (!BetdroidApplication.instance().isDeviceIdSentToWeb()) {
                            LocalBroadcastManager.getInstance(BetdroidApplication.instance()).
                                    sendBroadcast(new Intent("deviceIdEventAction"));
                        }
                        break;

                    case "tracker":
                        String trackerJsonString = parseStringValue(jsonObj, "value", "");
                        // The value must be object text. An empty value gives "" and throws
                        // JSONException, which the outer catch turns into an early return. Within
                        // the object, external other-levels tracking falls back to true and
                        // internal to false when empty.
                        relatedJsonObj = new JSONObject(trackerJsonString);
                        trackerConfig.setTrackers(TrackerType.OTHER_LEVELS, parseBooleanValue(relatedJsonObj, "externalOtherLevelsEnabled", true));
                        trackerConfig.setTrackers(TrackerType.BWIN_OTHER_LEVELS, parseBooleanValue(relatedJsonObj, "internalOtherLevelsEnabled", false));
                        break;

                    case "internalOlUrl":
                        trackerConfig.setBwinOtherLevelsBaseUrl(parseStringValue(jsonObj, "value", ""));
                        break;
                }
            }
        } catch (JSONException ignored) {}

        return trackerConfig;
    }
    /**
     * Nothing is caught, so a JSON error or an invalid "updateUrl" propagates. The version and
     * API-level numbers fall back to 0 when empty.
     */
    private GeneralConfig parseGeneralConfig(JSONObject jsonObject) throws JSONException, MalformedURLException, URISyntaxException {
        JSONArray keysJsonArray = jsonObject.getJSONArray("keys");
        GeneralConfig generalConfig = new GeneralConfig();

        for(int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "enableMaintenance":
                    generalConfig.setEnableMaintenance(parseBooleanValue(jsonObj, "value", false));
                    break;

                case "minOSVersion":
                    // The "minOSVersion" name feeds setLastSupportedApiLevel.
                    generalConfig.setLastSupportedApiLevel(parseIntValue(jsonObj, "value", 0));
                    break;

                case "latestVersion":
                    generalConfig.setLatestVersionCode(parseIntValue(jsonObj, "value", 0));
                    break;

                case "lastSupportedVersion":
                    generalConfig.setLastSupportedVersionCode(parseIntValue(jsonObj, "value", 0));
                    break;

                case "updateUrl":
                    // An empty value throws MalformedURLException through the "" default. A URI
                    // that passed validation can still fail toURL for a scheme java.net.URL has no
                    // handler for.
                    generalConfig.setUpdateUrl(parseURLValue(jsonObj, "value", "").toURL());
                    break;

                case "customerServiceEmail":
                    generalConfig.setCustomerServiceEmail(parseStringValue(jsonObj, "value", ""));
                    break;

                case "operationsTeamEmail":
                    generalConfig.setOperationsTeamEmail(parseStringValue(jsonObj, "value", ""));
                    break;

                case "knownHosts":
                    generalConfig.setKnownHosts(parseJsonArrayToStringArrayList(jsonObj, "value"));
                    break;

                case "copyright":
                    generalConfig.setCopyright(parseStringValue(jsonObj, "value", ""));
                    break;

                case "enableApp":
                    generalConfig.setEnableApp(parseBooleanValue(jsonObj, "value", false));
                    break;

                case "enableGeoCheckForReview":
                    generalConfig.setEnableGeoCheckForReview(parseBooleanValue(jsonObj, "value", false));
                    break;

                case "enableVanillaCheck":
                    generalConfig.setEnableVanillaCheck(parseBooleanValue(jsonObj,"value", false));
                    break;
            }
        }

        return generalConfig;
    }
    /**
     * Propagates JSONException. The values are strings, booleans, two string lists and one int.
     */
    private FeedbackConfig parseFeedbackConfig(JSONObject jsonObject) throws JSONException {
        JSONArray keysJsonArray = jsonObject.getJSONArray("keys");
        FeedbackConfig feedbackConfig = new FeedbackConfig();

        for (int jsonIndex = 0; jsonIndex < keysJsonArray.length(); jsonIndex++) {
            JSONObject keyJsonObject = keysJsonArray.getJSONObject(jsonIndex);
            JSONArray valuesJsonArray = keyJsonObject.getJSONArray("values");
            JSONObject jsonObj = valuesJsonArray.getJSONObject(0);
            String jsonKey = keyJsonObject.getString("name");

            switch (jsonKey) {
                case "cfg":
                    feedbackConfig.setCfg(parseStringValue(jsonObj, "value", ""));
                    break;

                case "enable":
                    feedbackConfig.setEnable(parseBooleanValue(jsonObj, "value", false));
                    break;

                case "feedbackEmail":
                    feedbackConfig.setFeedbackEmail(parseStringValue(jsonObj, "value", ""));
                    break;

                case "feedbackEmailPositive":
                    feedbackConfig.setFeedbackEmailPositive(parseStringValue(jsonObj, "value", ""));
                    break;

                case "maxCancelCount":
                    // An empty value gives -1.
                    feedbackConfig.setMaxCancelCount(parseIntValue(jsonObj, "value", -1));
                    break;

                case "feedbackCCEmails":
                    feedbackConfig.setFeedbackCCEmails(parseJsonArrayToStringArrayList(jsonObj, "value"));
                    break;

                case "feedbackCCEmailsPositive":
                    feedbackConfig.setFeedbackCCEmailsPositive(parseJsonArrayToStringArrayList(jsonObj, "value"));
                    break;

                case "enableRateAppMenuItem":
                    feedbackConfig.setEnableRateAppMenuItem(parseBooleanValue(jsonObj, "value", false));

                    break;
            }
        }

        return feedbackConfig;
    }
    /**
     * Missing key gives a zero-length array, and so does an empty value (through "[]"). The exact
     * text "{}" also gives a zero-length array, because JSONArray would throw on an object.
     * Otherwise "[1,5,10]" gives {1.0, 5.0, 10.0}, and a non-numeric element throws JSONException.
     */
    private double[] parseStakesArray(JSONObject jsonObject, String key) throws JSONException {
        double[] retValue = new double[0];

        if (jsonObject.has(key)) {

            String jsonStringValue = parseStringValue(jsonObject, key, "[]");
            if (!jsonStringValue.equalsIgnoreCase("{}")) {

                JSONArray jsonArray = new JSONArray(jsonStringValue);
                retValue = new double[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); ++i) {
                    retValue[i] = jsonArray.getDouble(i);
                }
            }
        }

        return retValue;
    }
    /**
     * Only entry point of the class. Any JSON error, or a missing configuration entry or features
     * array, throws, so the caller gets either a full result or an exception, never a partial one.
     * Geolocation data is optional.
     */
    public DynaconConfigInitInfo parseDynaconConfigInfo(String response) throws Exception {
        // Logs the entire response text under the DynaconInit log type.
        Logger.i(Logger.Type.DynaconInit, "parseDynaconConfigInfo" + response);
        DynaconConfigInitInfo dynaconConfigInitInfo = new DynaconConfigInitInfo();
        HashMap<String, JSONObject> batchEntries = new HashMap<>();

        // The root must be an object holding an "Entries" array. Otherwise JSONException is thrown
        // before anything is parsed.
        JSONArray entriesJsonArray = new JSONObject(response).getJSONArray("Entries");
        for (int entryIndex = 0; entryIndex < entriesJsonArray.length(); entryIndex++) {
            JSONObject entryJsonObject = entriesJsonArray.getJSONObject(entryIndex);
            // Entries are indexed by "id" for the PosImpl.batchEntry lookups below. A repeated id
            // keeps the last entry.
            batchEntries.put(entryJsonObject.getString("id"), entryJsonObject);
        }

        JSONObject configurationJsonObject = PosImpl.batchEntry(batchEntries, "DYNACON_CONFIG", "Configuration");
        // Without a configuration entry that has "features", parsing stops with JSONException.
        if (configurationJsonObject == null || !configurationJsonObject.has("features")) {
            throw new JSONException("response must contain features object");
        }

        JSONArray featuresJsonArray = configurationJsonObject.getJSONArray("features");
        for (int featureIndex = 0; featureIndex < featuresJsonArray.length(); featureIndex++) {
            JSONObject featureJsonObject = featuresJsonArray.getJSONObject(featureIndex);
            String featureName = featureJsonObject.getString("name");

            // Only the UnifiedAppConfiguration feature is handled. Other feature names are
            // skipped, and a second UnifiedAppConfiguration replaces the first result.
            switch (featureName) {
                case "UnifiedAppConfiguration":
                    Logger.i(Logger.Type.DynaconInit, "featureObj--" + featureJsonObject.toString());
                    dynaconConfigInitInfo.unifiedDataConfig = parseUnifiedDataConfig(featureJsonObject);
                    break;
            }
        }

        JSONObject geoLocationJsonObject = PosImpl.batchEntry(batchEntries, "GEOLOCATION_DATA", "GeoLocation");
        // When no geolocation entry comes back, geoLocationData is left untouched instead of being
        // set to null.
        if (geoLocationJsonObject != null) {
            dynaconConfigInitInfo.geoLocationData = PosImpl.parseGeoLocationData(geoLocationJsonObject.toString());
        }

        return dynaconConfigInitInfo;
    }
}
