/*
 * Turns JSON strings into per-state lookup maps and answers whether a state code is known.
 * setMgmConfigData fills regionsMapData, and setStadiumStateConfigMap fills stadiumStateConfigMap
 * and also saves the comma-joined stadium keys to Prefs; the default-state and region-code setters
 * rebuild their maps from scratch. The isValidState methods check a code, or the last state code
 * saved in Prefs, first against regionsMapData and then against stadiumStateConfigMap, so their
 * answers depend on the JSON setters having run. Parse errors are printed and swallowed, leaving
 * whatever entries were added before the failure.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnifiedDataConfig {

  private volatile boolean enableNevada;
  public volatile UnifiedSupportedLang unifiedSupportedLang;
  public volatile Map<String, String> versionSpecificDefaultState;
  public volatile EnableWebViewDebugFeatureConfig enableWebViewDebugFeatureConfig;
  /**
   * Starts as a case-insensitive TreeMap, so "ab" and "AB" hit the same entry; setRegionsMapData
   * and setMapRegionData swap in the caller's map, and lookups then follow that map's own key
   * rules.
   */
  public volatile Map<String, MgmDataConfig> regionsMapData = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
  private volatile String brandType;
  private volatile String stateSwitcherUrl;
  public volatile Map<String, String> constans;
  public volatile Map<String, String> mapRegionCode;
  /**
   * Same case-insensitive setup as regionsMapData; setStadiumStateConfigMap(String) adds to this
   * map rather than replacing it, so keys from earlier calls stay.
   */
  public volatile Map<String, StadiumStateConfig> stadiumStateConfigMap = new TreeMap<>(
      String.CASE_INSENSITIVE_ORDER);

  /**
   * Folds an empty map into null, so callers only need a null test and never receive an empty
   * region map.
   */
  public Map<String, MgmDataConfig> getRegionsMapData() {
    if (regionsMapData != null && regionsMapData.size() > 0) {
      return regionsMapData;
    }
    return null;
  }

  public boolean isValidStadiumState(String stadiumStateKey) {
    if (stadiumStateConfigMap != null) {
      return stadiumStateConfigMap.containsKey(stadiumStateKey);
    }
    return false;
  }

  /**
   * Checks the last state code saved in Prefs, not a passed-in code; regionsMapData is tried first
   * and stadiumStateConfigMap only when that lookup fails or the region map is null.
   */
  public boolean isValidState() {
    boolean isStateValid = false;
    if (regionsMapData != null) {
      isStateValid = regionsMapData.containsKey(
          Prefs.getLastStateCode(BetdroidApplication.instance()));
    }
    if (!isStateValid && stadiumStateConfigMap != null) {
      isStateValid = stadiumStateConfigMap.containsKey(Prefs.getLastStateCode(
          BetdroidApplication.instance()));
    }
    return isStateValid;
  }


  /**
   * Each top-level key is a stadium state whose object goes through parseVersionSpecificData; the
   * keys are also joined, e.g. keys X and Y build "X,Y," and the trailing comma is cut to give
   * "X,Y" before saving.
   */
  public void setStadiumStateConfigMap(String vsspecificStateMapData) {

    try {
      JSONObject stadiumSpecificConfigSummaryObj = new JSONObject(vsspecificStateMapData);
      StadiumStateConfig stadiumStateConfig;
      Iterator<String> currentStadiumState = stadiumSpecificConfigSummaryObj.keys();
      StringBuffer sb = new StringBuffer();

      while (currentStadiumState.hasNext()) {
        String stadiumState = currentStadiumState.next();
        JSONObject stadiumStateResponse = stadiumSpecificConfigSummaryObj.getJSONObject(
            stadiumState);
        stadiumStateConfig = parseVersionSpecificData(stadiumStateResponse);
        stadiumStateConfigMap.put(stadiumState, stadiumStateConfig);
        sb.append(stadiumState);
        sb.append(",");
      }
      // The guard stops an empty JSON object from trimming anything; in that case an empty string
      // is saved.
      if (sb.toString().endsWith(",")) {
        sb = sb.replace(sb.length() - 1, sb.length(), "");
      }
      // Reached only when every key parsed, so a failure part way through leaves the new map
      // entries in place but the saved list unchanged.
      Prefs.saveValidStadiumStates(BetdroidApplication.instance(), sb.toString());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setVersionSpecificDefaultState(String vsspecificDefaultStateMapData) {

    // The map is replaced before parsing, so bad JSON leaves it empty rather than holding earlier
    // values; a failing getString stops the loop and keeps the keys read before it.
    versionSpecificDefaultState = new TreeMap<>(
        String.CASE_INSENSITIVE_ORDER);

    try {
      JSONObject defaultStateJsonObj = new JSONObject(vsspecificDefaultStateMapData);
      Iterator<String> currentState = defaultStateJsonObj.keys();

      while (currentState.hasNext()) {
        String key = currentState.next();
        String updatedDefaultState = defaultStateJsonObj.getString(key);
        versionSpecificDefaultState.put(key, updatedDefaultState);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Adds one MgmDataConfig per top-level state code to the existing regionsMapData, replacing any
   * entry under the same key; nothing is cleared first.
   */
  public void setMgmConfigData(String json) {
    try {
      JSONObject sportLineSummaryObj = new JSONObject(json);
      MgmDataConfig config;
      Iterator<String> currentStateCode = sportLineSummaryObj.keys();
      while (currentStateCode.hasNext()) {
        String curreStateCode = currentStateCode.next();
        Logger.i(Logger.Type.DynaconInit, curreStateCode);
        config = new MgmDataConfig();
        JSONObject currentStateCodeResponse = sportLineSummaryObj
            .getJSONObject(curreStateCode);

        // States that SingleInitConfig reports as stadium get only their region code; the others
        // also take a partner id from AndroidAccessId and a base account URL from posUrl, each an
        // empty string when the key is absent.
        if (!(SingleInitConfig.instance().checkCurrentStateIsStadium(curreStateCode))) {
          Logger
              .i(Logger.Type.DynaconInit,
                  currentStateCodeResponse.has("AndroidAccessId") ? currentStateCodeResponse
                      .getString("AndroidAccessId") : "");
          config.setPartnerId(
              currentStateCodeResponse.has("AndroidAccessId") ? currentStateCodeResponse
                  .getString("AndroidAccessId") : "");
          config.setBaseUrlAccount(
              currentStateCodeResponse.has("posUrl") ? currentStateCodeResponse.getString("posUrl")
                  : "");
        }

        config.setRegionCode(curreStateCode);
        regionsMapData.put(curreStateCode, config);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setRegionCodeMap(String json) {
    // Rebuilt as a fresh case-insensitive map on each call, so it holds only the latest JSON, and
    // only part of it if parsing stops midway.
    mapRegionCode = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    try {
      JSONObject jsonObj = new JSONObject(json);
      Iterator<String> keys = jsonObj.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        String value = jsonObj.getString(key);
        mapRegionCode.put(key, value);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * The stadium fallback prefers the saved last state code over the argument unless that saved
   * code equals NA in any case: with saved "NA" and input "X" the stadium map is checked for "X";
   * with saved "Y" it is checked for "Y" whatever the input.
   */
  public boolean isValidState(String userInputValidateStateCode) {
    boolean isStateValid = false;
    if (regionsMapData != null) {
      isStateValid = regionsMapData.containsKey(userInputValidateStateCode);
    }

    if (!isStateValid && stadiumStateConfigMap != null) {
      if (!Prefs.getLastStateCode(BetdroidApplication.instance()).equalsIgnoreCase("NA")) {
        isStateValid = stadiumStateConfigMap.containsKey(Prefs.getLastStateCode(
            BetdroidApplication.instance()));
      } else {
        isStateValid = stadiumStateConfigMap.containsKey(userInputValidateStateCode);
      }
    }
    return isStateValid;
  }

  /**
   * Never returns null: optional keys are read only when present, and if a read throws, the fields
   * set so far stay and the version map, empty or not, is still attached.
   */
  private StadiumStateConfig parseVersionSpecificData(JSONObject jsonObj) {

    Map<String, StadiumSpecificKeys> stadiumSpecificDataHash = new HashMap<String, StadiumSpecificKeys>();

    StadiumStateConfig stadiumStateConfig = new StadiumStateConfig();
    //parse the output into respective object fields
    try {

      if (jsonObj.has("version")) {
        stadiumStateConfig.setVersion(jsonObj.getString("version"));
      }

      if (jsonObj.has("launchApiUrl")) {
        stadiumStateConfig.setLaunchApiUrl(jsonObj.getString("launchApiUrl"));
      }
      if (jsonObj.has("url")) {
        stadiumStateConfig.setUrl(jsonObj.getString("url"));
      }
      if (jsonObj.has("env")) {
        stadiumStateConfig.setEnv(jsonObj.getString("env"));
      }
      if (jsonObj.has("enablePublicPinning")) {
        stadiumStateConfig.setEnablePublicPinning(jsonObj.getBoolean("enablePublicPinning"));
      }

      if (jsonObj.has("androidPublicKeyHash")) {

        final JSONArray array = jsonObj.getJSONArray("androidPublicKeyHash");
        // Gson turns the JSON array into an untyped ArrayList whose element types it infers
        // itself.
        final ArrayList list = new Gson().fromJson(array.toString(), ArrayList.class);

        stadiumStateConfig.setAndroidPublicKeyHash(list);
      }

      // Only the block keyed by the running app's version name is kept, so the resulting map holds
      // at most one entry.
      if (jsonObj.has(ActivityHelper.versionName(BetdroidApplication.instance()))) {

        String stadiumSpecificDataStr = String
            .valueOf(jsonObj.getJSONObject(ActivityHelper.versionName(BetdroidApplication.instance())));

        StadiumSpecificKeys stadiumSpecificKeys = new Gson()
            .fromJson(stadiumSpecificDataStr, StadiumSpecificKeys.class);

        stadiumSpecificDataHash
            .put(ActivityHelper.versionName(BetdroidApplication.instance()),
                stadiumSpecificKeys);

      }

    } catch (JSONException localJSONException) {
      new StadiumStateConfig();
    } catch (Exception ex) {
      //do nothing.
    }

    stadiumStateConfig.setStadiumSpecificKeysMap(stadiumSpecificDataHash);

    return stadiumStateConfig;
  }

  public String getBrandType() {
    return this.brandType;
  }

  public Map<String, String> getConstans() {
    return this.constans;
  }

  public Map<String, String> getMapRegionCode() {
    return this.mapRegionCode;
  }

  public Map<String, StadiumStateConfig> getStadiumStateConfigMap() {
    return this.stadiumStateConfigMap;
  }

  public String getStateSwitcherUrl() {
    return this.stateSwitcherUrl;
  }

  /**
   * Returns the same stateSwitcherUrl field as getStateSwitcherUrl.
   */
  public String getStateWitchUrl() {
    return this.stateSwitcherUrl;
  }

  public Map<String, String> getVersionSpecificDefaultState() {
    return this.versionSpecificDefaultState;
  }

  public boolean isEnableNevada() {
    return this.enableNevada;
  }

  public void setBrandType(String brandType) {
    this.brandType = brandType;
  }

  public void setConstans(Map<String, String> constans) {
    this.constans = constans;
  }

  public void setEnableNevada(boolean enableNevada) {
    this.enableNevada = enableNevada;
  }


  public void setMapRegionCode(Map<String, String> mapRegionCode) {
    this.mapRegionCode = mapRegionCode;
  }

  /**
   * Same store as setRegionsMapData; a null argument makes getRegionsMapData return null and makes
   * both isValidState methods skip the region check.
   */
  public void setMapRegionData(Map<String, MgmDataConfig> mapRegionData) {
    this.regionsMapData = mapRegionData;
  }

  public void setRegionsMapData(Map<String, MgmDataConfig> regionsMapData) {
    this.regionsMapData = regionsMapData;
  }

  public void setStadiumStateConfigMap(Map<String, StadiumStateConfig> stadiumStateConfigMap) {
    this.stadiumStateConfigMap = stadiumStateConfigMap;
  }

  public void setStateSwitcherUrl(String stateSwitcherUrl) {
    this.stateSwitcherUrl = stateSwitcherUrl;
  }
}
