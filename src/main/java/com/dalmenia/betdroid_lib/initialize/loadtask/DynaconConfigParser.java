/*
 * Turns the text of a configuration response into a DynaconConfigInfo object.
 * parseDynaconConfigInfo indexes the response entries by id and fetches the configuration batch.
 * It then hands each named feature block to a section parser. Most section parsers walk the same
 * shape: a "keys" array of entries, each with a "name" and a "values" array whose first element
 * holds a "value". They switch on the name and fill one config object, using the scalar helpers at
 * the end of the class for defaults. Some cases also push values into app-wide objects such as
 * BetdroidApplication, UiHelper, AppConfig and Prefs while parsing is still running. Error
 * handling differs from one parser to the next: some catch errors and return partial results,
 * while others throw and abort the whole parse.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import android.content.Intent;
import android.webkit.URLUtil;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.AlertPopupStyleGuide;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.AppLoggerConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.BcaConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.BetSlipConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CashierConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CrossSaleConfigData;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CustomChromeTabsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CustomUserAgentConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnableInAppRating;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnablePlayServicesUpdate;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnableShakeGestureUUID;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnableWebViewDebugFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FirebaseConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ForceHeaderConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FromEMailObject;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GPayConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GeneralConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.HandleWebViewExceptions;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.KensisConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.KibanaConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.KibanaEnableEventsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.LiveCasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.LottieSplashUpdateConfiguration;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.NewRateMyAppStyleGuideConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.OSPrimersConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.OfferConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PortalConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PrePromptDialogConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RateAppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RefreshWebViewDataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RemoveLoaderEvents;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ResetUserLevelDataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SensitivePageConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SensitiveSliderGameConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ServicesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SettingsIconConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiblingsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.TrackerConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UnifiedAppStyles;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UpdateSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UpgradeDialogStyleGuideConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VanillablockeddataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificUrlConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VirtualTennisConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.WebViewRefreshConfig;
import com.dalmenia.betdroid_lib.pos.PosImpl;
import com.dalmenia.betdroid_lib.slidergame.SliderGameConfigData;
import com.dalmenia.betdroid_lib.tracking.TrackerType;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.AesUtility;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so one instance keeps no state between calls and can parse any number of
 * responses. Every method except the constructor and parseDynaconConfigInfo is private.
 */
class DynaconConfigParser
{

  /**
   * Reads the nested "kinesis" object from obj, so obj must be the object that contains that key,
   * not the kinesis block itself. getJSONObject throws JSONException when the key is absent, and
   * in the only caller that exception is swallowed by a catch-all.
   */
  private KensisConfig createKensisObject(JSONObject obj) throws JSONException
  {
    KensisConfig kensisConfig;

    kensisConfig = new KensisConfig();
    // The defaults are fetched first so that each missing string key can fall back to a built-in
    // value instead of an empty string. The boolean keys and minSyncCount fall back to fixed false
    // and 0 instead.
    KensisConfig kensisdefaultConfig = AesUtility.getDefaultKibanaKeys();
    JSONObject value = obj.getJSONObject("kinesis");
    kensisConfig.setEnabled((value.has("enabled"))?value.getBoolean("enabled"):false);
    kensisConfig.setCCBEnabled((value.has("CCBEnabled"))?value.getBoolean("CCBEnabled"):false);
    kensisConfig.setStream((value.has("stream"))?value.getString("stream"):kensisdefaultConfig.getStream());
    kensisConfig.setIdentityId((value.has("identityId"))?value.getString("identityId"):kensisdefaultConfig.getIdentityId());
    kensisConfig.setMinSyncCount((value.has("minSyncCount"))?value.getInt("minSyncCount"):0);
    // The JSON key is "regionCode" but it feeds the region name setter. Rename keys and setters
    // together or this mapping breaks silently.
    kensisConfig.setRegionName((value.has("regionCode"))?value.getString("regionCode"):kensisdefaultConfig.getRegionName());
    // Like stream and identityId, a missing "amazonSharedPref" takes the value from the defaults
    // object rather than staying unset.
    kensisConfig.setAmazonSharedPref((value.has("amazonSharedPref"))?value.getString("amazonSharedPref"):kensisdefaultConfig.getAmazonSharedPref());
    return kensisConfig;
  }

  /**
   * Uses the opt* getters, so missing keys become an empty string or false rather than errors.
   * Only malformed JSON reaches the catch. Callers pass "" when the config value is empty; that
   * fails to parse, and the result is an AlertPopupStyleGuide on which no setter was called.
   */
  private AlertPopupStyleGuide parseAlertPopupStyleGuide(String jsonString) {


    AlertPopupStyleGuide alertPopupStyleGuide = new AlertPopupStyleGuide();

    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      // The JSON key is "isRoundCorners" while the setter is named setRoundCorne; the mapping is
      // defined only here.
      alertPopupStyleGuide.setRoundCorne(jsonObject.optBoolean("isRoundCorners"));
      alertPopupStyleGuide.setBtnBGColor(jsonObject.optString("btnBGColor"));
      alertPopupStyleGuide.setBtnTextColor(jsonObject.optString("btnTextColor"));
      alertPopupStyleGuide.setBtnBGDisableColor(jsonObject.optString("btnBGDisableColor"));
      alertPopupStyleGuide.setCornerRadius(jsonObject.optString("cornerRadius"));
      alertPopupStyleGuide.setBackgroundColor(jsonObject.optString("backgroundColor"));
      alertPopupStyleGuide.setTxtColor(jsonObject.optString("txtColor"));
      alertPopupStyleGuide.setGotoSettingsbgColor(jsonObject.optString("gotosettingsbgColor"));
      // The short keys "gotosettingstxtclr" and "gotosettingstxtstyle" feed the text colour and
      // text style setters. The JSON spelling must match exactly because optString is
      // case-sensitive.
      alertPopupStyleGuide.setGotoSettingstxtColor(jsonObject.optString("gotosettingstxtclr"));
      alertPopupStyleGuide.setGotoSettingstxtStyle(jsonObject.optString("gotosettingstxtstyle"));
      // The "bmbtn" keys and "laterBtnTextColor" are read the same way: each missing one becomes
      // an empty string.
      alertPopupStyleGuide.setBmbtnBgColor(jsonObject.optString("bmbtnBGColor"));
      alertPopupStyleGuide.setBmbtnTxtColor(jsonObject.optString("bmbtnTextColor"));
      alertPopupStyleGuide.setLaterBtnTxtColor(jsonObject.optString("laterBtnTextColor"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return alertPopupStyleGuide;
  }

  /**
   * Parses an optional "kibana" block, an optional "firebase" block, an optional "kinesis" block
   * and a top-level minSyncCount, in that order. Any exception is swallowed, so the result keeps
   * whatever was set before the failure. For example, if decryption throws, the kibana and
   * firebase parts survive, while the kinesis config and minSyncCount stay unset.
   */
  private AppLoggerConfig parseAppLoggerconfig(String value)
  {
    JSONObject appLogconfig = null;
    AppLoggerConfig appLoggerConfig = new AppLoggerConfig();

    try
    {
      // An empty or malformed value throws here, and the caller gets an AppLoggerConfig with
      // nothing set.
      appLogconfig = new JSONObject(value);
      if (appLogconfig.has("kibana")){
        KibanaConfig config = new KibanaConfig();
        JSONObject kibana = appLogconfig.getJSONObject("kibana");
        config.setEnabled((kibana.has("enabled")) ? kibana.getBoolean("enabled") : false);
        // Stores the raw "headers" value, which may be a nested object, an array or a string. A
        // missing key stores an empty string instead, so consumers must handle both types.
        config.setHeaders((kibana.has("headers"))?kibana.get("headers"):"");
        config.setMinSyncCount((kibana.has("minSyncCount")) ? kibana.getInt("minSyncCount") : 0);
        config.setUrl((kibana.has("url"))?kibana.getString("url"):"");
        appLoggerConfig.setKibanaConfig(config);
      }

      if (appLogconfig.has("firebase"))
      {
        FirebaseConfig config = new FirebaseConfig();
        JSONObject firebase = appLogconfig.getJSONObject("firebase");
        // Both firebase flags default to false when absent, and url defaults to an empty string.
        config.setEnableAll((firebase.has("enableAll")) ? firebase.getBoolean("enableAll") : false);
        config.setEnableErrors((firebase.has("enableErrors")) ? firebase.getBoolean("enableErrors") : false);
        config.setUrl((firebase.has("url")) ? firebase.getString("url") : "");
        appLoggerConfig.setFirebaseConfig(config);
      }

    // In the encrypted form, "encryptedValue" is decrypted with AesUtility.decryptGCM using the
    // sibling "encryptedKey". A missing key throws and is swallowed below.
    if (appLogconfig.has("kinesis")) {
      JSONObject kensisObj = appLogconfig.getJSONObject("kinesis");
      if (kensisObj.has("encryptedValue")) {
        // The decrypted text must itself be a JSON object containing a "kinesis" member, because
        // createKensisObject looks up that key again.
        String decryptedValue = AesUtility.decryptGCM(kensisObj.getString("encryptedValue"), kensisObj.getString("encryptedKey"));
        appLoggerConfig.setKensisConfig(createKensisObject(new JSONObject(decryptedValue)));
      } else {
        // The plain form passes the whole logger object, not the kinesis sub-object, because
        // createKensisObject extracts "kinesis" itself.
        appLoggerConfig.setKensisConfig(createKensisObject(appLogconfig));
      }
    }

      // This top-level minSyncCount is separate from the kibana and kinesis ones. It is reached
      // only if every earlier block parsed without throwing.
      appLoggerConfig.setMinSyncCount((appLogconfig.has("minSyncCount"))?appLogconfig.getInt("minSyncCount"):0);
    }
    catch (Exception e)
    {

    }

    return appLoggerConfig;
  }

  /**
   * Only JSONException is caught here, so structural problems yield the flags set so far. A
   * malformed or missing "bcaUrl" raises MalformedURLException or URISyntaxException, which
   * escapes to parseDynaconConfigInfo and aborts the whole response parse.
   */
  private BcaConfig parseBcaConfig(JSONObject data) throws MalformedURLException, URISyntaxException
  {
    BcaConfig bcaConfig = new BcaConfig();
    try
    {
      JSONArray entriesList = data.getJSONArray("keys");

      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        // Only the first element of "values" is read; later elements are ignored. An empty
        // "values" array throws JSONException and stops the loop.
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        String id = entryObj.getString("name");
        switch (id)
        {
          case "enableBetslip":
            bcaConfig.setEnabledForBetslip(parseBooleanValue(jsonObject, "value", false));
            break;
          case "enableEventDetails":
            bcaConfig.setEnabledForEventDetails(parseBooleanValue(jsonObject, "value", false));
            break;
          case "bcaUrl":
            // The default is an empty string, which fails URL validation. So a present-but-blank
            // "bcaUrl" throws instead of storing an empty base URL.
            bcaConfig.setBaseUrl(parseURLValue(jsonObject, "value", "").toString());
            break;
        }
      }
    }
    catch (JSONException e)
    {
    }
    return bcaConfig;
  }

  /**
   * Validates the URL first, then substitutes the literal placeholders. For example, a path
   * segment "/{lang}/find?v={version}" becomes "/XX/find?v=android". replaceAll treats its first
   * argument as a regex, so the braces are escaped.
   */
  private String parseBetSearchUrl(JSONObject object) throws JSONException, MalformedURLException, URISyntaxException
  {
    return parseURLValue(object, "value", "").toString().replaceAll("\\{lang\\}", "XX").replaceAll("\\{version\\}", "android");
  }

  /**
   * Has no try/catch, so a missing "keys", "values" or "name" propagates as JSONException and
   * aborts the whole parse. Names not listed in the switch are skipped. Each listed key that is
   * absent or empty takes the default shown in its case.
   */
  private BetSlipConfig parseBetSlipConfig(JSONObject data) throws JSONException
  {
    BetSlipConfig betSlipConfig = new BetSlipConfig();
    JSONArray entriesList = data.getJSONArray("keys");

    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "defaultCurrency":
          // A blank value falls back to "EUR". A non-blank value is trimmed by parseStringValue.
          betSlipConfig.setDefaultCurrency(parseStringValue(jsonObject, "value", "EUR"));
          break;
        case "defaultStake":
          // The numeric defaults are 1 for defaultStake and minStakePerSingle, 0.5 for
          // minStakePerSystem, and 0 for the multipliers and column size. They apply only when the
          // value is missing or an empty string.
          betSlipConfig.setDefaultStake(parseDoubleValue(jsonObject, "value", 1));
          break;
        case "minStakePerSystem":
          betSlipConfig.setMinStakePerSystem(parseDoubleValue(jsonObject, "value", 0.5));
          break;
        case "singleStakeMultiplier":
          betSlipConfig.setSingleStakeMultiplier(parseDoubleValue(jsonObject, "value", 0));
          break;
        case "systemStakeMultiplier":
          betSlipConfig.setSystemStakeMultiplier(parseDoubleValue(jsonObject, "value", 0));
          break;
        case "columnSize":
          betSlipConfig.setColumnSize(parseDoubleValue(jsonObject, "value", 0));
          break;
        case "minStakePerSingle":
          betSlipConfig.setMinStakePerSingle(parseDoubleValue(jsonObject, "value", 1));
          break;
        case "defaultStakes":
          // parseStakesArray turns a value such as "[1,5,10]" into the doubles 1.0, 5.0 and 10.0.
          // An absent value or "{}" yields an empty array.
          betSlipConfig.setDefaultStakes(parseStakesArray(jsonObject, "value"));
          break;
        case "enableLiveMainMerge":
          betSlipConfig.setEnableLiveMainMerge(parseBooleanValue(jsonObject, "value", false));
          break;
      }
    }
    return betSlipConfig;
  }

  /**
   * Has no try/catch. The two URL keys default to null, so a blank or invalid cashierUrl or
   * quickDepositUrl throws MalformedURLException out of parseDynaconConfigInfo. The path keys
   * default to an empty string and are stored as given, after trimming.
   */
  private CashierConfig parseCashierConfig(JSONObject data) throws JSONException, MalformedURLException, URISyntaxException
  {
    CashierConfig cashierConfig = new CashierConfig();
    JSONArray entriesList = data.getJSONArray("keys");

    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "enableQuickDeposit":
          cashierConfig.setEnableQuickDeposit(parseBooleanValue(jsonObject, "value", false));
          break;
        case "cashierUrl":
          // parseStringValue returns null for a blank value. URL validation rejects null, so a
          // blank entry throws rather than leaving the URL unset.
          cashierConfig.setCashierUrl(parseURLValue(jsonObject, "value", null).toString());
          break;
        case "cashierPath":
          cashierConfig.setCashierPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "depositPath":
          cashierConfig.setDepositPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "paymentHistoryPath":
          cashierConfig.setPaymentHistoryPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "quickDepositPath":
          cashierConfig.setQuickDepositPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "quickDepositUrl":
          cashierConfig.setQuickDepositUrl(parseURLValue(jsonObject, "value", null).toString());
          break;
      }
    }
    return cashierConfig;
  }

  /**
   * Catches every exception around the whole loop. A bad entry therefore stops processing of all
   * later entries but keeps the earlier ones. For example, a malformed "countries" array placed
   * before "casinoUrl" leaves the base URL unset.
   */
  private CasinoConfig parseCasinoConfig(JSONObject data)
  {
    CasinoConfig casinoConfig = new CasinoConfig();

    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "enable":
            casinoConfig.setEnable(parseBooleanValue(jsonObject, "value", false));
            break;
          case "enableRefresh":
            casinoConfig.setEnableRefresh(parseBooleanValue(jsonObject, "value", false));
            break;
          case "enableSpinner":
            casinoConfig.setEnableSpinner(parseBooleanValue(jsonObject, "value", false));
            break;
          case "enableDirectLink":
            casinoConfig.setEnableDirectLink(parseBooleanValue(jsonObject, "value", false));
            break;
          case "listMode":
            // Only "white" (any case) selects WHITE_LIST. A missing value and every other string
            // select BLACK_LIST.
            casinoConfig.setListMode(parseRegionsListMode(jsonObject, "value"));
            break;
          case "countries":
            // The country codes are stored lowercased, so comparisons against them must use
            // lowercase codes.
            casinoConfig.setCountryList(parseListOfData(jsonObject, "value"));
            break;
          case "casinoUrl":
            // Unlike the URL keys elsewhere, casinoUrl is stored as plain text with no validity
            // check.
            casinoConfig.setBaseUrl(parseStringValue(jsonObject, "value", ""));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }
    return casinoConfig;
  }

  /**
   * Builds one CrossSaleConfigData per entry, in array order. The type comes from the entry name
   * through CrossSaleConfigData.Type.getType.
   */
  private List<CrossSaleConfigData> parseCrossSaleDataConfig(JSONObject data)
  {
    List<CrossSaleConfigData> crossSaleConfigDataList = new ArrayList<>();

    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int j = 0; j < entriesList.length(); j++)
      {
        CrossSaleConfigData crossSaleConfigData = new CrossSaleConfigData();
        JSONObject itemObj = entriesList.getJSONObject(j);
        crossSaleConfigData.setType(CrossSaleConfigData.Type.getType(itemObj.getString("name")));
        JSONArray jsonArray = itemObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);

        // The first "value" is a JSON object encoded as a string. It is re-parsed, and its
        // snake_case keys are then read from the inner object.
        jsonObject = new JSONObject(parseStringValue(jsonObject, "value", null));
        crossSaleConfigData.setEnabled(parseBooleanValue(jsonObject, "enabled", false));
        // A missing "country_list_mode" means BLACK_LIST, and a missing "country_list" means the
        // shared empty array.
        crossSaleConfigData.setListMode(parseRegionsListMode(jsonObject, "country_list_mode"));
        crossSaleConfigData.setCountryList(parseListOfData(jsonObject, "country_list"));

        crossSaleConfigData.setDownloadUrl(parseStringValue(jsonObject, "app_url", ""));
        // An item is added only after all its fields have parsed. A failure drops that item and
        // every later one, and returns those collected so far.
        crossSaleConfigDataList.add(crossSaleConfigData);
      }
    }
    catch (Exception e)
    {

    }

    return crossSaleConfigDataList;
  }

  /**
   * Catches every exception, so a malformed entry ends the loop and keeps what was already set.
   */
  private CustomChromeTabsConfig parseCustomChromeTabsConfig(JSONObject data)
  {
    CustomChromeTabsConfig customChromeTabsConfig = new CustomChromeTabsConfig();

    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "enableOpenInBrowser":
            customChromeTabsConfig.setEnableOpenInBrowser(parseBooleanValue(jsonObject, "value", false));
            break;
          case "absoluteUrls":
            // Each URL in the array is trimmed. A blank value yields an empty list rather than
            // null.
            customChromeTabsConfig.setAbsoluteUrls(parseJsonArrayToStringArrayList(jsonObject, "value"));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }

    return customChromeTabsConfig;
  }

  /**
   * Both fields default when their keys are absent: the flag to false and the agent text to an
   * empty string. Malformed input, including the empty string passed for a blank config value,
   * leaves every setter uncalled.
   */
  private CustomUserAgentConfig parseCustomUserAgent(String customUseragentConfig){
    CustomUserAgentConfig customUserAgentConfig = new CustomUserAgentConfig();
    JSONObject userAgentObj = null;
    try {
      userAgentObj = new JSONObject(customUseragentConfig);
      customUserAgentConfig.setEnableUserAgent((userAgentObj.has("enableUserAgent")) ? userAgentObj.getBoolean("enableUserAgent") : false);
      customUserAgentConfig.setUserAgentValue((userAgentObj.has("userAgentValue")) ? userAgentObj.getString("userAgentValue") : "");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return customUserAgentConfig;
  }

  /**
   * Returns null when the value is blank or the formatter rejects it, so callers must treat null
   * as "not configured". Parsing uses the formatter returned by TimeHelper.getGmtDateFormatter.
   */
  private Date parseDateValue(JSONObject itemObj) throws JSONException
  {
    String dateValue = parseStringValue(itemObj, "value", "");
    if (!StringHelper.isEmptyString(dateValue))
    {
      // The surrounding quotes are stripped one at a time, so a value quoted on only one side is
      // still cleaned. An unquoted value passes through unchanged.
      dateValue = dateValue.replaceFirst("\"$", "");
      dateValue = dateValue.replaceFirst("^\"", "");
      // A trailing "Z" is rewritten as the numeric offset "+0000" before parsing, so both forms of
      // a zero offset reach the formatter as the same text.
      dateValue = dateValue.replaceFirst("Z$", "+0000");
      DateFormat dateFormat = TimeHelper.getGmtDateFormatter();
      try
      {
        return dateFormat.parse(dateValue);
      }
      catch (ParseException e)
      {
      }
    }
    return null;
  }

  /**
   * Takes the whole "values" array and reads element 0 itself, unlike the other helpers, which
   * take the element. The value is a JSON object encoded as a string. The flag is true only when
   * the key is present and true, and the day count defaults to 0. On any JSON failure the object
   * keeps only the fields already set.
   */
  private EnableInAppRating parseEnableInAppRating(final JSONArray jsonArray, final String key) {
    EnableInAppRating enableInAppRating = new EnableInAppRating();
    JSONObject mObject = null;
    try {
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      String value = jsonObject.getString(key);
      mObject = new JSONObject(value);
      enableInAppRating.setEnableInAppRating((mObject.has("enableInAppRating") && mObject.getBoolean("enableInAppRating")));
      enableInAppRating.setInAppDynaconRatingCount((mObject.has("inAppRatingDayCount"))? mObject.getInt("inAppRatingDayCount"):0);
    }catch (JSONException e){
      e.printStackTrace();
    }

    return enableInAppRating;
  }

  /**
   * Both flags default to false when absent. Malformed input is swallowed silently and yields both
   * flags unset.
   */
  private KibanaEnableEventsConfig parseEnableKibanaEvents(String value)
  {
    JSONObject enableKibanaEvents = null;
    KibanaEnableEventsConfig kibanaEnableEventsConfig = new KibanaEnableEventsConfig();

    try
    {
      enableKibanaEvents = new JSONObject(value);

      kibanaEnableEventsConfig.setEnableFromCCB((enableKibanaEvents.has("enableFromCCB"))?enableKibanaEvents.getBoolean("enableFromCCB"):false);
      kibanaEnableEventsConfig.setEnableToCCB((enableKibanaEvents.has("enableToCCB"))?enableKibanaEvents.getBoolean("enableToCCB"):false);
    }
    catch (JSONException e)
    {

    }
    return kibanaEnableEventsConfig;
  }

  /**
   * Each boolean uses a short-circuit && so that getBoolean runs only when the key exists. A
   * missing key therefore means false rather than an exception.
   */
  private EnablePlayServicesUpdate parseEnablePlayServicesUpdate(String value)
  {
    EnablePlayServicesUpdate enablePlayServices = new EnablePlayServicesUpdate();
    JSONObject enableJson = null;

    try
    {
      enableJson = new JSONObject(value);
      enablePlayServices.setEnablePlayServices((enableJson.has("enablePlayServices")) &&
          enableJson.getBoolean("enablePlayServices"));
      enablePlayServices.setFcmIdError((enableJson.has("fcmIdError")) && enableJson.getBoolean("fcmIdError"));
      enablePlayServices.setDismissEnabled((enableJson.has("dismissEnabled")) && enableJson.getBoolean("dismissEnabled"));
      enablePlayServices.setGeoLocationError((enableJson.has("geoLocationError")) && enableJson.getBoolean("geoLocationError"));
      // The key "PlayServicesPath" starts with a capital letter, unlike its siblings. It defaults
      // to an empty string.
      enablePlayServices.setPlayServicesPath((enableJson.has("PlayServicesPath")) ? enableJson.getString("PlayServicesPath") : "");
      // Read as a long, so version numbers beyond int range are kept. The default is 0.
      enablePlayServices.setLatestPSVersion((enableJson.has("latestPSVersion")) ? enableJson.getLong("latestPSVersion") : 0);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    return enablePlayServices;
  }

  /**
   * The gesture flag is set only when present. The email block is parsed only when both
   * "fromEMail" and "toEMail" exist. A JSON failure partway through keeps the flag but may leave
   * the email fields unset.
   */
  private EnableShakeGestureUUID parseEnableShakeGestureUUID(String enableShakeGestureUUIDStr)
  {
    EnableShakeGestureUUID enableShakeGestureUUID = new EnableShakeGestureUUID();

    try{

      JSONObject enableShakeGestureUUIDObj = new JSONObject(enableShakeGestureUUIDStr);
      if(enableShakeGestureUUIDObj.has("enableShakeGesture")){
        enableShakeGestureUUID.setEnableShakeGesture(enableShakeGestureUUIDObj.getBoolean("enableShakeGesture"));
      }

      // If either key is missing, the whole email block is skipped; there is no partial sender or
      // recipient setup.
      if(enableShakeGestureUUIDObj.has("fromEMail") && enableShakeGestureUUIDObj.has("toEMail")) {

        FromEMailObject fromEMail = new FromEMailObject();
        // "fromEMail" must be an object holding both "mailId" and "mailToken". A missing member
        // throws and ends parsing of this block.
        fromEMail.setMailId(enableShakeGestureUUIDObj.getJSONObject("fromEMail").getString("mailId"));
        fromEMail.setMailToken(enableShakeGestureUUIDObj.getJSONObject("fromEMail").getString("mailToken"));
        enableShakeGestureUUID.setFromEMail(fromEMail);

        JSONArray toEMailJsonArr = enableShakeGestureUUIDObj.getJSONArray("toEMail");
        ArrayList<String> toEMailList = new ArrayList<String>();
        StringBuilder toEmailBuilder = new StringBuilder("");
        // Fills the recipient list and a comma-joined copy in the same pass. For example,
        // ["a","b","c"] gives the list a, b, c and the string "a,b,c". The separator is skipped
        // after the last element, so there is no trailing comma.
        for (int i = 0; i < toEMailJsonArr.length(); i++) {
          toEMailList.add(toEMailJsonArr.getString(i));
          toEmailBuilder.append(toEMailJsonArr.getString(i));
          if (i != toEMailJsonArr.length() - 1)
            toEmailBuilder.append(",");
        }
        enableShakeGestureUUID.setToEMail(toEMailList);
        enableShakeGestureUUID.setToEmailString(toEmailBuilder.toString());
      }

    } catch (JSONException e)
    {
      e.printStackTrace();
    }
    return enableShakeGestureUUID;
  }

  /**
   * Reads ten optional colour keys with optString, so each missing key becomes an empty string.
   * When the input is blank or malformed, the exception is caught and no setter is called.
   */
  private EpcotStyleGuide parseEpcotStyleGuide(String jsonString) {
    EpcotStyleGuide epcotStyleGuide = new EpcotStyleGuide();
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      epcotStyleGuide.setTitleTxtColor(jsonObject.optString("titleTxtColor"));
      epcotStyleGuide.setDescTxtColor(jsonObject.optString("descTxtColor"));
      epcotStyleGuide.setPositiveBtnBg(jsonObject.optString("positiveBtnBg"));
      epcotStyleGuide.setPositiveBtnTxtColor(jsonObject.optString("positiveBtnTxtColor"));
      epcotStyleGuide.setNegativeBtnBg(jsonObject.optString("negativeBtnBg"));
      epcotStyleGuide.setNegativeBtnTxtColor(jsonObject.optString("negativeBtnTxtColor"));
      epcotStyleGuide.setRootLayoutBG(jsonObject.optString("rootLayoutBG"));
      epcotStyleGuide.setCancelIconColor(jsonObject.optString("cancelIconColor"));
      // The JSON keys "headerBackground" and "negativeButtonStrokeColor" differ from their setter
      // names. Keep them in step if either side is renamed.
      epcotStyleGuide.setHeaderBgColor(jsonObject.optString("headerBackground"));
      epcotStyleGuide.setNegativeBtnStrokeColor(jsonObject.optString("negativeButtonStrokeColor"));

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return epcotStyleGuide;
  }

  /**
   * The value is a JSON object keyed by language prefix, each mapping to an array of strings. The
   * current language is tried first, then "en", then an empty list. For example,
   * {"de":[...],"en":[...]} with prefix "fr" returns the "en" list.
   */
  private ArrayList<String> parseFavoritesArray(JSONObject data, String key) throws JSONException
  {
    String jsonString = parseStringValue(data, key, null);
    // A blank value or the literal "[]" returns an empty list without parsing, because "[]" is not
    // a JSON object and would fail below.
    if (StringHelper.isEmptyString(jsonString) || jsonString.equalsIgnoreCase("[]"))
    {
      return new ArrayList<>();
    }

    // Any other non-object text throws JSONException here. That exception propagates through
    // parseFeaturesConfig and aborts the whole parse.
    JSONObject jsonObject = new JSONObject(jsonString);

    // try to return list according to valid language code
    String currentLanguage = BwinLanguage.getLanguagePrefix();
    if (jsonObject.has(currentLanguage))
    {
      return parseJsonArrayToStringArrayList(jsonObject, currentLanguage);
    }
    // return "en" if language is not available
    else if (jsonObject.has("en"))
    {
      return parseJsonArrayToStringArrayList(jsonObject, "en");
    }
    return new ArrayList<>();
  }

  /**
   * Has no try/catch. Structural errors, and exceptions from the nested parsers that throw
   * (refresh, gpay, loader events, webview exceptions, keychain migration, idle timeout), abort
   * the whole response parse. Several cases also push the partly filled featuresConfig into
   * app-wide helpers as soon as their key is seen.
   */
  private FeaturesConfig parseFeaturesConfig(JSONObject data) throws JSONException
  {
    FeaturesConfig featuresConfig = new FeaturesConfig();
    JSONArray entriesList = data.getJSONArray("keys");

    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");

      // Only the first element of "values" is used for each feature key.
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String name = entryObj.getString("name");

      switch (name)
      {
        case "enablePlayServicesDlg":
          featuresConfig.setEnablePlayServicesDlg(parseBooleanValue(jsonObject, "value", false));
          break;
        case "autoClearCredentialsTimeout":
          featuresConfig.setAutoClearCredentialsTimeout(parseIntValue(jsonObject, "value", 0));
          break;
        case "frontEndId":
          featuresConfig.setFrontEndId(parseStringValue(jsonObject, "value", ""));
          break;
        case "enableTouchIdPopUp":
          featuresConfig.setEnableTouchIdPopUp(parseBooleanValue(jsonObject, "value", false));
          break;
        case "cnsSubLabel":
          featuresConfig.setCnsSubLabel(parseStringValue(jsonObject, "value", ""));
          break;
        case "cnsSubLabel1":
          featuresConfig.setCnsSubLabel1(parseStringValue(jsonObject, "value", ""));
          break;
        case "migrationDate":
          // The value must match the US-locale pattern with an abbreviated month and an AM/PM
          // marker. A blank value also fails parsing, and in both cases the migration date is left
          // unset rather than set to zero.
          try
          {
            String migrationDateStr = parseStringValue(jsonObject, "value", "");
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US);
            Date migrationDate = sdf.parse(migrationDateStr);
            featuresConfig.setMigrationDate(migrationDate.getTime());
          }
          catch (ParseException e)
          {
            e.printStackTrace();
          }
          break;
        case "enablePlayServicesUpdate":
          String enablePlayServicesUpdate = parseStringValue(jsonObject, "value", "");
          // The value is itself a JSON object encoded as a string. Blank or malformed input gives
          // an EnablePlayServicesUpdate with no setter called.
          featuresConfig.setEnablePlayServicesUpdate(parseEnablePlayServicesUpdate(enablePlayServicesUpdate));
          break;
        case "defaultLanguage":
          String defaultLang = parseStringValue(jsonObject, "value", "");
          featuresConfig.setDefaultLanguage(defaultLang);
          break;
        case "enableTeasers":
          featuresConfig.setEnableTeasers(parseBooleanValue(jsonObject, "value", false));
          break;
        case "countTeasers":
          featuresConfig.setCountTeasers(parseIntValue(jsonObject, "value", 0));
          break;
        case "enableMoreAppsLink":
          featuresConfig.setEnableMoreAppsLink(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableTimeInfo":
          featuresConfig.setEnableTimeInfo(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableUserIDEmailLogin":
          featuresConfig.setEnableUserIDEmailLogin(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableEpcotFeature":
          featuresConfig.setEnableEpcotFeature(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableSingleAccount":
          featuresConfig.setEnableSingleAccount(parseBooleanValue(jsonObject, "value", false));
          // BetdroidApplication receives featuresConfig at this point in the loop. It sees only
          // the keys already processed, so later keys are not yet set on the object it receives.
          BetdroidApplication.instance().updateEnabledSingleAccount(featuresConfig);
          break;
        case "enableShakeGestureUUID":
          featuresConfig.setEnableShakeGestureUUID(parseEnableShakeGestureUUID(parseStringValue(jsonObject, "value", "")));
          break;
        case "onlyEmailLoginAllowed":
          featuresConfig.setOnlyEmailLoginAllowed(parseBooleanValue(jsonObject, "value", false));
          break;
        case "displayLoginDuration":
          featuresConfig.setDisplayLoginDuration(parseBooleanValue(jsonObject, "value", false));
          break;
        case "refreshWebView":
          // Uses getString directly with no default. A missing value throws, and so does any
          // required member missing inside the nested object.
          featuresConfig.setWebViewRefreshConfig(parseWebViewRefreshConfig(jsonObject.getString("value")));
          break;
        case "supportedLanguages":
          // Stored as a set of trimmed strings, so duplicate language codes collapse into one.
          featuresConfig.setSupportedLangList(parseJsonArrayToStringSetList(jsonObject, "value"));
          break;
        case "enableVelvetec":
          featuresConfig.setEnableVelvetec(parseBooleanValue(jsonObject, "value", false));
          // UiHelper receives the whole featuresConfig right after this flag is set. Keys that
          // come later in the array are not yet applied when it does.
          UiHelper.updateVelveTec(featuresConfig);
          break;
        case "enableEntainIPDetection":
          featuresConfig.setEnableEntainIPDetection(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableFTDRedirect":
          boolean enableFTDRedirect = parseBooleanValue(jsonObject, "value", false);
          featuresConfig.setEnableFTDRedirect(enableFTDRedirect);
          break;
        case "favorites":
          featuresConfig.setFavorites(parseFavoritesArray(jsonObject, "value"));
          break;
        case "enableAutoLogin":
          featuresConfig.setEnableAutoLogin(parseBooleanValue(jsonObject, "value", false));
          UiHelper.updateEnableAutoLogin(featuresConfig);
          break;
        case "enableVenmoSDK":
          // This flag defaults to true, unlike most flags here. An absent or blank value enables
          // it.
          featuresConfig.setEnableVenmoSDK(parseBooleanValue(jsonObject, "value", true));
          UiHelper.updateVenmoSDK(featuresConfig);
          break;
        case "removeLoaderEvents":
          // The nested object must contain all three members. Otherwise JSONException propagates
          // and aborts the whole parse.
          featuresConfig.setRemoveLoaderEvents(parseRemoveLoaderEventsObj(jsonObject.getString("value")));
          break;
        case "gpayConfig":
          // Both gpay booleans are required members of the nested object.
          featuresConfig.setgPayConfig(parseGpayConfig(jsonObject.getString("value")));
          break;
        case "enableProtector":
          featuresConfig.setEnableProtector(parseBooleanValue(jsonObject, "value", false));
          break;
        case "iPChangeVelveTecPoll":
          featuresConfig.setiPChangeVelveTecPoll(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableNewRateMyApp":
          featuresConfig.setEnableNewRateMyApp(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enablePushNotificationCCB":
          featuresConfig.setEnablePushNotificationCCB(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableInAppRating":
          // Receives the whole "values" array because parseEnableInAppRating reads element 0
          // itself.
          featuresConfig.setEnableInAppRating(parseEnableInAppRating(jsonArray,"value"));
          break;
        case "enableTouchID":
          featuresConfig.setEnableTouchID(parseBooleanValue(jsonObject, "value", false));
          UiHelper.updateTouchID(featuresConfig);
          break;
        case "idNowCompanyID":
          // A blank value falls back to a fixed company id literal rather than an empty string.
          featuresConfig.setIdnowCompanyID(parseStringValue(jsonObject, "value", "gvc"));
          break;
        case "enableFastLoginBugFixCode":
          featuresConfig.setEnableFastLoginBugFixCode(parseBooleanValue(jsonObject, "value", false));
          UiHelper.updateEnableFastLoginBugFixCode(featuresConfig);
          break;
        case "enableFirebaseEvents":
          featuresConfig.setEnableFirebaseEvents(parseBooleanValue(jsonObject, "value", false));
          break;
        case "noThanksFastLoginTimer":
          featuresConfig.setNoThanksFastLoginDays(parseIntValue(jsonObject, "value", 0));
          break;
        case "enableMaxStake":
          featuresConfig.setEnableMaxStake(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableLiveAlerts":
          featuresConfig.setEnableLiveAlerts(parseBooleanValue(jsonObject, "value", false));
          break;
        case "mitidEnabledPackages":
          featuresConfig.setMitidEnabledPackages(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "enableFreeBets":
          featuresConfig.setEnableFreeBets(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableSSLcertificate":
          featuresConfig.setEnableSSLcertificate(parseBooleanValue(jsonObject,"value",false));
          break;
        case "clearCredentialsOnManualLogout":
          featuresConfig.setClearCredentialsOnManualLogout(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableMultiSingle":
          featuresConfig.setEnableMultiSingle(parseBooleanValue(jsonObject,"value",false));
          break;
        case "customUserAgent":
          // A blank value reaches parseCustomUserAgent as an empty string. That fails to parse
          // inside it and yields an unset config, not an exception.
          featuresConfig.setCustomUserAgentConfig(parseCustomUserAgent(parseStringValue(jsonObject,"value","")));
          break;
        case "brandId":
          featuresConfig.setBrandId(parseStringValue(jsonObject,"value",""));
          break;
        case "locationPollingUpdateInterval":
          featuresConfig.setLocationPollingUpdateInterval(parseIntValue(jsonObject, "value",0));
          break;
        case "handleWebViewExceptions":
          // Required shape errors in the nested object propagate. On success, UiHelper already
          // holds the parsed object before this setter runs.
          featuresConfig.setHandleWebViewExceptions(parseHandleWebviewExceptions(jsonObject.getString("value")));
          break;
        case "enableBiometricAlert":
          featuresConfig.setEnableBiometricAlert(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableMyPromotions":
          featuresConfig.setEnableMyPromotions(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableOnfidoSDK":
          featuresConfig.setEnableOnfidoSDK(parseBooleanValue(jsonObject,"value",false));
          break;
        case "ignoreKillCommand":
          featuresConfig.setIgnoreKillCommand(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableNewKeepMeLoggedIn":
          featuresConfig.setEnableNewKeepMeLoggedIn(parseBooleanValue(jsonObject, "value", false));
          break;
        case "keyChainMigration":
          String brandSpecificConfiguration = parseStringValue(jsonObject, "value", "");
          // Parsed only when non-blank. A non-blank value must be a JSON object, or the parse
          // aborts. Only its "enableMigration" member is read, defaulting to false.
          if(!brandSpecificConfiguration.isEmpty()){
            featuresConfig.setEnableMigration(parseBooleanValue(new JSONObject(brandSpecificConfiguration),"enableMigration",false));
          }
          break;
        case "lottieSplashUpdateConfiguration":
          // Receives the whole "values" array. All three members of the nested object are
          // required, but failures are caught inside, so missing members only leave fields unset.
          LottieSplashUpdateConfiguration lottieSplashUpdateConfiguration = parseLottieSplashConfiguration(jsonArray, "value");
          featuresConfig.setLottieSplashUpdateConfiguration(lottieSplashUpdateConfiguration);
          break;
        case "enableDepositCTA":
          featuresConfig.setEnableDepositCTA(parseBooleanValue(jsonObject,"value",false));
          break;
        case "sessionTimeout":
          featuresConfig.setSessionTimeout(parseIntValue(jsonObject, "value", 0));
          break;
        case "ipchangeupdateInterval":
          featuresConfig.setIpchangeupdateInterval(parseIntValue(jsonObject,"value",0));
          break;
        case "prePromptDialogs":
          String prePromptDialogsValue = parseStringValue(jsonObject,"value","");
          // The nested object is split by app type inside parsePrePromptDialog. Blank or malformed
          // input yields all three prompt flags false.
          featuresConfig.setPrePromptDialogConfig(parsePrePromptDialog(prePromptDialogsValue));
          break;
        case "enableLexisNexisSDK":
          featuresConfig.setEnableLexisNexisSDK(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableStoragePrePrompt":
          featuresConfig.setEnableStoragePrePrompt(parseBooleanValue(jsonObject,"value",false));
          break;
        case "verifyMyAccountRegistrationDate":
          // Stored as a Date, or null when blank or unparseable.
          featuresConfig.setVerifyMyAccountRegistrationDate(parseDateValue(jsonObject));
          break;
        case "enableRTA3":
          featuresConfig.setEnableRTA3(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableMyBonuses":
          featuresConfig.setEnableMyBonuses(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableCCBInjection":
          featuresConfig.setEnableCCBInjection(parseBooleanValue(jsonObject,"value",false));
          UiHelper.updateEnableCCBInjection(featuresConfig);
          break;
        case "locationGpsPoolTime":
          featuresConfig.setLocationGpsPoolTime(parseIntValue(jsonObject, "value",0));
          break;
        case "enableCoupons":
          featuresConfig.setEnableCoupons(parseBooleanValue(jsonObject, "value", false));
          break;
        case "idleTimeout": {
          // A blank value falls back to "{}", so both numbers become 0. For example,
          // {"idleTimeout":600,"warnBefore":60} gives 600 and 60. A non-blank, non-object value
          // throws and aborts.
          JSONObject idleTimeout = new JSONObject(parseStringValue(jsonObject, "value", "{}"));
          featuresConfig.setIdleTimeout(parseIntValue(idleTimeout, "idleTimeout", 0));
          featuresConfig.setIdleTimeoutWarnBefore(parseIntValue(idleTimeout, "warnBefore", 0));
          break;
        }
        case "enableLanguageUpdated":
          featuresConfig.setEnableLanguageUpdated(parseBooleanValue(jsonObject,"value",false));
          UiHelper.updateEnableLanguageUpdated(featuresConfig);
          break;
        case "enableFreeSpins":
          featuresConfig.setEnableFreeSpins(parseBooleanValue(jsonObject,"value",false));
          break;
        case "osPrimers":
          String osPrimerDialogConfig = parseStringValue(jsonObject,"value","");
          // Blank or malformed input leaves the OSPrimersConfig with its setters uncalled. Missing
          // members inside a valid object take the defaults 21, 60, true and "Yes".
          featuresConfig.setOsPrimersConfig(parseOSPrimersConfig(osPrimerDialogConfig));
          break;
        case "enableLottieSplashAnimation":
          featuresConfig.setEnableLottieSplashAnimation(parseBooleanValue(jsonObject,"value",false));
          // As with the other UiHelper calls, the helper is updated at the moment this key is
          // reached in the loop.
          UiHelper.setEnableLottieSplashAnimation(featuresConfig);
          break;
        case "enableCameraPrePrompt":
          featuresConfig.setEnableCameraPrePrompt(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableBeacons":
          featuresConfig.setEnableBeacons(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableDOBLogin":
          featuresConfig.setEnableDOBLogin(parseBooleanValue(jsonObject,"value",false));
          break;
        case "enableSSLHandlerProceed":
          featuresConfig.setEnableSSLHandlerProceed(parseBooleanValue(jsonObject,"value",false));
          break;
        }

    }
    return featuresConfig;
  }

  /**
   * Has no try/catch, so missing structure aborts the whole parse. maxCancelCount defaults to -1,
   * while the other numbers default to 0.
   */
  private FeedbackConfig parseFeedbackConfig(JSONObject data) throws JSONException
  {
    FeedbackConfig feedbackConfig = new FeedbackConfig();
    JSONArray entriesList = data.getJSONArray("keys");
    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "cfg":
          feedbackConfig.setCfg(parseStringValue(jsonObject, "value", ""));
          break;
        case "brandName":
          feedbackConfig.setBrandName(parseStringValue(jsonObject, "value", ""));
          break;
        case "maxCancelCount":
          feedbackConfig.setMaxCancelCount(parseIntValue(jsonObject, "value", -1));
          break;
        case "feedbackEmail":
          feedbackConfig.setFeedbackEmail(parseStringValue(jsonObject, "value", ""));
          break;
        case "feedbackEmailPositive":
          feedbackConfig.setFeedbackEmailPositive(parseStringValue(jsonObject, "value", ""));
          break;
        case "feedbackCCEmails":
          // The CC lists are trimmed string lists. A blank value gives an empty list.
          feedbackConfig.setFeedbackCCEmails(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "feedbackCCEmailsPositive":
          feedbackConfig.setFeedbackCCEmailsPositive(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "feedbackTextMaxLength":
          feedbackConfig.setFeedbackTextMaxLength(parseIntValue(jsonObject, "value", 0));
          break;
        case "enableRateAppMenuItem":
          feedbackConfig.setEnableRateAppMenuItem(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enable":
          feedbackConfig.setEnable(parseBooleanValue(jsonObject, "value", false));
          break;
        case "alertPopupStyleGuide":
          // The style guide is a JSON object encoded as a string. Blank or malformed input yields
          // an empty style guide rather than an error.
          feedbackConfig.setAlertPopupStyleGuide(parseAlertPopupStyleGuide(parseStringValue(jsonObject, "value", "")));
          break;
        case "epcotStyleGuide":
          feedbackConfig.setEpcotStyleGuide(parseEpcotStyleGuide(parseStringValue(jsonObject, "value", "")));
          break;
      }
    }
    return feedbackConfig;
  }

  /**
   * Host rules arrive as JSON texts: two arrays of per-host rules and two single default rules,
   * whose url is null. Every exception is caught around the loop, so one bad entry ends processing
   * of the rest.
   */
  private ForceHeaderConfig parseForceHeaderConfig(JSONObject data)
  {
    ForceHeaderConfig forceHeaderConfig = new ForceHeaderConfig();

    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        JSONObject obj;
        switch (entryObj.getString("name"))
        {
          case "knownHost":
            // A blank value becomes "[]", which yields an empty list. Malformed element data
            // returns the rules parsed before the failure.
            forceHeaderConfig.setKnownUrls(parseHostInfoList(parseStringValue(jsonObject, "value", "[]")));
            break;
          case "unknownHost":
            forceHeaderConfig.setUnknownUrls(parseHostInfoList(parseStringValue(jsonObject, "value", "[]")));
            break;
          case "defaultRule4Known":
            obj = new JSONObject(parseStringValue(jsonObject, "value", "[]"));
            // Both "showHeader" and "showBack" are required; if either is missing, the loop ends
            // here.
            forceHeaderConfig.setDefaultRule4Known(new HostInfo(null, obj.getBoolean("showHeader"), obj.getBoolean("showBack")));
            break;
          case "defaultRule4UnKnown":
            obj = new JSONObject(parseStringValue(jsonObject, "value", "[]"));
            forceHeaderConfig.setDefaultRule4Unknown(new HostInfo(null, obj.getBoolean("showHeader"), obj.getBoolean("showBack")));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }

    return forceHeaderConfig;
  }

  /**
   * Has no try/catch. URL entries must hold valid URLs, or MalformedURLException or
   * URISyntaxException aborts the whole parse. Other keys take the defaults shown in each case.
   */
  private GeneralConfig parseGeneralConfig(JSONObject data) throws JSONException, MalformedURLException, URISyntaxException
  {
    GeneralConfig generalConfig = new GeneralConfig();
    JSONArray entriesList = data.getJSONArray("keys");
    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "minOSVersion":
          // "minOSVersion" is stored as the last supported API level, read as an int with default
          // 0.
          generalConfig.setLastSupportedApiLevel(parseIntValue(jsonObject, "value", 0));
          break;
        case "customerServiceEmail":
          generalConfig.setCustomerServiceEmail(parseStringValue(jsonObject, "value", ""));
          break;
        case "operationsTeamEmail":
          generalConfig.setOperationsTeamEmail(parseStringValue(jsonObject, "value", ""));
          break;
        case "copyright":
          generalConfig.setCopyright(parseStringValue(jsonObject, "value", ""));
          break;
        case "enableApp":
          generalConfig.setEnableApp(parseBooleanValue(jsonObject, "value", false));
          break;
        case "updateUrl":
          // The validated URI is converted to a URL. A blank value fails validation and throws, so
          // a blank updateUrl aborts the parse rather than clearing the URL.
          generalConfig.setUpdateUrl(parseURLValue(jsonObject, "value", "").toURL());
          break;
        case "newupdateUrl":
          generalConfig.setNewUpdateUrl(parseURLValue(jsonObject, "value", "").toURL());
          break;
        case "isGeoPoolReq":
          generalConfig.setGeoPoolReq(parseBooleanValue(jsonObject, "value", false));
          break;
        case "isPlayStoreUpgradeReq":
          generalConfig.setPlayStoreUpgradeReq(parseBooleanValue(jsonObject, "value", false));
          break;
        case "lastSupportedVersion":
          generalConfig.setLastSupportedVersionCode(parseIntValue(jsonObject, "value", 0));
          break;
        case "latestVersion":
          generalConfig.setLatestVersionCode(parseIntValue(jsonObject, "value", 0));
          break;
        case "enableMaintenance":
          generalConfig.setEnableMaintenance(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableLocationPopUpBlocker":
          generalConfig.setEnableLocationPopUpBlocker(parseBooleanValue(jsonObject, "value", false));
          break;
        case "knownHosts":
          generalConfig.setKnownHosts(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "UnifiedUSValidStates":
          generalConfig.setUnifiedValidStates(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "enableDeepLinkDomains":
          generalConfig.setEnableDeepLinkDomains(parseBooleanValue(jsonObject, "value", false));
          break;
        case "deepLinkUrlHosts":
          generalConfig.setDeepLinkUrlHosts(parseJsonArrayToStringSetList(jsonObject, "value"));
          // BetdroidApplication receives the new host set as soon as it is parsed, before the rest
          // of the general block is read.
          BetdroidApplication.instance().updateDeepLinkHosts(generalConfig);
          break;
        case "enableGeoCheckForReview":
          generalConfig.setEnableGeoCheckForReview(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableScreenCapture":
          generalConfig.setEnableScreenCapture(parseBooleanValue(jsonObject, "value", false));
          // BetdroidApplication applies the screen-capture flag at once. A later exception in this
          // block does not undo that update.
          BetdroidApplication.instance().setEnableScreenCapture(generalConfig);
          break;
        case "enableVanillaCheck":
          generalConfig.setEnableVanillaCheck(parseBooleanValue(jsonObject, "value", false));
          break;
        case "enableSettingsIconIPSecureID":
          // Blank or malformed input yields a SettingsIconConfig whose icon flag is unset and
          // whose IP and secure-id lists are never assigned.
          generalConfig.setSettingsIconConfig(parseSettingsIconWithIPSecureId(parseStringValue(jsonObject, "value", "")));
          break;
        case "themeColors":
          // Every member of the theme object is stored as text in a map, keyed by its JSON name.
          generalConfig.setThemeColors(parseStringMapvalues(parseStringValue(jsonObject, "value", "")));
          break;
        case "enableShowLaterButton":
          generalConfig.setEnableShowLaterButton(parseBooleanValue(jsonObject, "value", false));
          break;
      }
    }
    return generalConfig;
  }

  /**
   * Both "enableGpay" and "enableProdEnv" are required. A missing member or malformed text throws
   * JSONException to the caller.
   */
  private GPayConfig parseGpayConfig(String gPayJsonString) throws JSONException {
    GPayConfig gPayConfig = new GPayConfig();
    JSONObject gPayJsonObj = new JSONObject(gPayJsonString);
    gPayConfig.setEnableGpay(gPayJsonObj.getBoolean("enableGpay"));
    gPayConfig.setEnableProdEnv(gPayJsonObj.getBoolean("enableProdEnv"));
    return gPayConfig;
  }

  /**
   * Only malformed JSON throws. Missing members read as false or an empty string through the opt*
   * getters.
   */
  private HandleWebViewExceptions parseHandleWebviewExceptions(final String s) throws JSONException {
    HandleWebViewExceptions handleWebViewExceptions = new HandleWebViewExceptions();
    JSONObject jsonObject = new JSONObject(s);
    handleWebViewExceptions.setShowWebviewNotfoundDlg(jsonObject.optBoolean("showWebviewNotfoundDlg"));
    handleWebViewExceptions.setUpdateWebviewUrl(jsonObject.optString("webviewPlaystoreUrl"));
    handleWebViewExceptions.setEnableRenderProcess(jsonObject.optBoolean("enableRenderProcess"));
    handleWebViewExceptions.setEnableWebviewReload(jsonObject.optBoolean("isEnableWebviewReload"));
    handleWebViewExceptions.setNoWebviewKeyword(jsonObject.optString("noWebviewKeyword"));
    // UiHelper receives the object before it is returned, so the helper is updated even if the
    // caller later throws.
    UiHelper.setHandleWebviewExceptions(handleWebViewExceptions);
    return handleWebViewExceptions;
  }

  /**
   * Expects an array of objects, each with "url", "showHeader" and "showBack". For example,
   * [{"url":"a","showHeader":true,"showBack":false}] gives one HostInfo. A JSON failure returns
   * the entries built so far.
   */
  private List<HostInfo> parseHostInfoList(final String v)
  {
    List<HostInfo> result = new ArrayList<>();
    try
    {
      JSONArray jsonArray = new JSONArray(v);

      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject obj = (JSONObject) jsonArray.get(i);
        result.add(new HostInfo(obj.getString("url"), obj.getBoolean("showHeader"), obj.getBoolean("showBack")));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * An absent key gives an empty list. A present but blank value becomes "[]" and also gives an
   * empty list. The value is read as text and re-parsed as a JSON array, and each element is
   * converted to a string and trimmed.
   */
  private ArrayList<String> parseJsonArrayToStringArrayList(JSONObject data, String key) throws JSONException
  {
    ArrayList<String> result = new ArrayList<>();
    if (data.has(key))
    {
      JSONArray jsonArray = new JSONArray(parseStringValue(data, key, "[]"));
      for (int i = 0; i < jsonArray.length(); i++)
      {
        result.add(jsonArray.getString(i).trim());  // trimmed the space provided if any in the list, for eg: "safariUserAgent": ["iPhone ", "iPad;"] is considered same as "safariUserAgent": ["iPhone","iPad;"]
      }
    }
    return result;
  }

  /**
   * Like parseJsonArrayToStringArrayList, but the strings are collected in a HashSet. Entries that
   * match after trimming collapse into one, for example " en" and "en", and array order is not
   * kept.
   */
  private Set<String> parseJsonArrayToStringSetList(JSONObject data, String key) throws JSONException
  {
    Set<String> result = new HashSet<>();
    if (data.has(key))
    {
      JSONArray jsonArray = new JSONArray(parseStringValue(data, key, "[]"));
      for (int i = 0; i < jsonArray.length(); i++)
      {
        result.add(jsonArray.getString(i).trim());
      }
    }
    return result;
  }

  /**
   * An absent key returns the shared Empty.STRING_ARRAY. A present key returns a new array sized
   * to the JSON array.
   */
  private String[] parseListOfData(JSONObject data, String key) throws JSONException
  {
    String result[] = Empty.STRING_ARRAY;
    if (data.has(key))
    {
      JSONArray jsonArray = new JSONArray(parseStringValue(data, key, "[]"));
      result = new String[jsonArray.length()];
      for (int i = 0; i < jsonArray.length(); i++)
      {
        // keep all country codes in lower case
        result[i] = jsonArray.getString(i).toLowerCase(Locale.ENGLISH);
      }
    }
    return result;
  }

  /**
   * Catches every exception, so a bad entry ends the loop and keeps the flags set before it.
   */
  private LiveCasinoConfig parseLiveCasinoConfig(JSONObject data)
  {
    LiveCasinoConfig liveCasinoConfig = new LiveCasinoConfig();

    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "enable":
            liveCasinoConfig.setEnabled(parseBooleanValue(jsonObject, "value", false));
            break;
          case "listMode":
            liveCasinoConfig.setListMode(parseRegionsListMode(jsonObject, "value"));
            break;
          case "countries":
            liveCasinoConfig.setCountryList(parseListOfData(jsonObject, "value"));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }
    return liveCasinoConfig;
  }

  /**
   * The value is a JSON object encoded as a string. Only its "rateMyAppPath" member is used,
   * appended directly to homeUrl with no separator. For example, base "E" and path "/r" give
   * "E/r". If the member is missing or the JSON fails, the result is an empty string.
   */
  private String parseLocalizationRateMyApp(String homeUrl, JSONObject jsonObject) throws JSONException
  {
    try
    {
      String data = parseStringValue(jsonObject, "value", "");
      JSONObject obj = new JSONObject(data);
      Iterator<?> keys = obj.keys();

      while (keys.hasNext())
      {
        String key = String.valueOf(keys.next());
        if (key.equals("rateMyAppPath"))
        {
          return (homeUrl + obj.get(key));
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Receives the whole "values" array and reads element 0 itself. "isUpdateRequired",
   * "lottieFilePath" and "updateVersion" are all required. A failure is caught, so any members
   * after the failing one stay unset.
   */
  private LottieSplashUpdateConfiguration parseLottieSplashConfiguration(JSONArray jsonArray, String key) {
    LottieSplashUpdateConfiguration lottieSplashUpdateConfiguration = new LottieSplashUpdateConfiguration();
    try {
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      String value = jsonObject.getString(key);
      JSONObject mObject = new JSONObject(value);
      lottieSplashUpdateConfiguration.setIsUpdateRequired(mObject.getBoolean("isUpdateRequired"));
      lottieSplashUpdateConfiguration.setLottieFilePath(mObject.getString("lottieFilePath"));
      lottieSplashUpdateConfiguration.setUpdateVersion(mObject.getInt("updateVersion"));
    }catch (JSONException e) {
      e.printStackTrace();
    }

    return lottieSplashUpdateConfiguration;
  }

  /**
   * Returns null rather than an empty object when the JSON fails. That includes a blank value,
   * because new JSONObject("") throws. Callers must handle null.
   */
  private NewRateMyAppStyleGuideConfig parseNewRateMyApp(JSONObject jsonObject){
    NewRateMyAppStyleGuideConfig styleGuide;
    try {
      styleGuide = new NewRateMyAppStyleGuideConfig();
      JSONObject jsonConfig = new JSONObject(parseStringValue(jsonObject, "value",""));
      // These two colours are always set, defaulting to an empty string. The later keys are set
      // only when present, so a missing one keeps whatever default NewRateMyAppStyleGuideConfig
      // starts with.
      styleGuide.setRatingFillColor(parseStringValue(jsonConfig, "rating_fill_color",""));
      styleGuide.setRtaPositiveButtonColor(parseStringValue(jsonConfig, "rta_positive_btn_color",""));
      if(jsonConfig.has("rounded_corners")){
        styleGuide.setIsRoundedCornersForButtons(jsonConfig.getBoolean("rounded_corners"));
      }
      if(jsonConfig.has("rta_positive_btn_txt_color")){
        styleGuide.setRtaPositiveButtonTextColor(parseStringValue(jsonConfig, "rta_positive_btn_txt_color",""));
      }
      if(jsonConfig.has("confirmationScreenDismissTime")){
        // The fallback of 5 applies only when the key is present but blank, because the key is
        // checked before reading.
        styleGuide.setConfirmationScreenDismissTime(parseIntValue(jsonConfig,"confirmationScreenDismissTime",5));
      }
      if(jsonConfig.has("unifiedAppStyles")) {
        // "unifiedAppStyles" must be a real nested object, not a string. A string value throws,
        // and the whole style guide becomes null.
        styleGuide.setUnifiedAppStyles(parseUnifiedAppStyles(jsonConfig.getJSONObject("unifiedAppStyles")));
      }
      if (jsonConfig.has("empty_star_color")) {
        styleGuide.setEmptyStarColor(parseStringValue(jsonConfig,"empty_star_color",""));
      }
    }catch (JSONException e) {
      e.printStackTrace();
      styleGuide = null;
    }

    return styleGuide;
  }

  /**
   * Missing members take fixed defaults: primers enabled, 21 and 60 days for the two attempts, and
   * "Yes" for the settings page. Malformed or blank input skips every setter.
   */
  private OSPrimersConfig parseOSPrimersConfig(final String s){
    OSPrimersConfig osPrimersConfig = new OSPrimersConfig();
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(s);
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
   * Has no try/catch. Blank counts fall back to 10 upcoming events per sport, 4 upcoming sports, 4
   * highlight events, 5 live highlight events per sport and 4 live highlight sports.
   */
  private OfferConfig parseOfferConfig(JSONObject data) throws JSONException, MalformedURLException, URISyntaxException
  {
    OfferConfig offerConfig = new OfferConfig();
    JSONArray entriesList = data.getJSONArray("keys");
    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "homePageUpcomingEventsPerSport":
          offerConfig.setHomePageUpcomingEventsPerSport(parseIntValue(jsonObject, "value", 10));
          break;
        case "homePageUpcomingSportCount":
          offerConfig.setHomePageUpcomingSportCount(parseIntValue(jsonObject, "value", 4));
          break;
        case "homePageHighlightsEventCount":
          offerConfig.setHomePageHighlightsEventCount(parseIntValue(jsonObject, "value", 4));
          break;
        case "homePageLiveHighlightsEventsPerSport":
          offerConfig.setHomePageLiveHighlightsEventsPerSport(parseIntValue(jsonObject, "value", 5));
          break;
        case "homePageLiveHighlightsSportCount":
          offerConfig.setHomePageLiveHighlightsSportCount(parseIntValue(jsonObject, "value", 4));
          break;
      }
    }
    return offerConfig;
  }

  /**
   * Catches every exception, so a bad entry ends the loop and keeps what was already set,
   * including any lobby domain change already made for "newWebUrl".
   */
  private PlayMarketConfig parsePlayMarketConfig(JSONObject data)
  {
    PlayMarketConfig playMarketConfig = new PlayMarketConfig();
    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "enable":
            playMarketConfig.setEnabled(parseBooleanValue(jsonObject, "value", false));
            break;
          case "listMode":
            playMarketConfig.setListMode(parseRegionsListMode(jsonObject, "value"));
            break;
          case "countries":
            playMarketConfig.setCountryList(parseListOfData(jsonObject, "value"));
            break;
          case "installerPackageName":
            playMarketConfig.setInstallerPackageNames(parseJsonArrayToStringArrayList(jsonObject, "value"));
            break;
          case "lastSupportedVersion":
            playMarketConfig.setLastSupportedVersionCode(parseIntValue(jsonObject, "value", 0));
            break;
          case "latestVersion":
            playMarketConfig.setLatestVersionCode(parseIntValue(jsonObject, "value", 0));
            break;
          case "updateUrl":
            playMarketConfig.setUpdateUrl(parseStringValue(jsonObject, "value", ""));
            break;
          case "updateScheme":
            playMarketConfig.setUpdateScheme(parseStringValue(jsonObject, "value", ""));
            break;
          case "newWebUrl":
            playMarketConfig.setNewWebUrl(parseStringValue(jsonObject, "value", ""));
            // Switches the lobby domain only when the brand is not a stand-alone app and the
            // install came from the Play Market. This is the opposite condition from the portal
            // "newWebUrl" case.
            if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp() && InitializeManager.getInstance().isAppFromPlayMarket(BetdroidApplication.instance()))
            {
              // set new web url of the lobby for a non stand alone app installed from the Play Market.
              BetdroidApplication.instance().updatLobbyDomain(playMarketConfig.getNewWebUrl());
            }
            break;
            case "isGeoPoolReq":
              playMarketConfig.setGeoPoolReq(parseBooleanValue(jsonObject, "value", false));
              break;
            case "isPlayStoreUpgradeReq":
              playMarketConfig.setPlayStoreUpgradeReq(parseBooleanValue(jsonObject, "value", false));
              break;
            case "upgradePopupStyleGuide":
              // May store null when the upgrade style JSON fails to parse.
              playMarketConfig.setUpgradeDialogStyleGuideConfig(parseUpgradeDialogStyleGuide(jsonObject));
              break;
            case "brandName":
              playMarketConfig.setBrandName(parseStringValue(jsonObject, "value",""));
              break;
            case "newRateMyAppStyleGuide":
              // May store null when the style guide JSON fails to parse or is blank.
              playMarketConfig.setNewRateMyAppStyleGuideConfig(parseNewRateMyApp(jsonObject));
              break;
        }
      }
    }
    catch (Exception e)
    {

    }
    return playMarketConfig;
  }

  /**
   * A blank field falls back to defaultValue. Callers pass null or "", and URLUtil.isValidUrl
   * rejects both, so a blank field always throws MalformedURLException. Text that passes the check
   * can still make the URI constructor throw URISyntaxException.
   */
  private URI parseURLValue(JSONObject data, String fieldName, String defaultValue) throws JSONException, MalformedURLException, URISyntaxException
  {
    String strValue = parseStringValue(data, fieldName, defaultValue);
    if (!URLUtil.isValidUrl(strValue))
    {
      throw new MalformedURLException("invalid url = " + strValue);
    }
    return new URI(strValue);
  }

  /**
   * Has no try/catch. A blank or invalid "portalUrl" aborts the whole parse, and so does a blank
   * "winNotificationTracking" or "sensitivePages", because their values are parsed as JSON
   * objects. Other keys default as shown.
   */
  private PortalConfig parsePortalConfig(JSONObject data) throws JSONException, MalformedURLException, URISyntaxException
  {
    PortalConfig portalConfig = new PortalConfig();
    JSONArray entriesList = data.getJSONArray("keys");

    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");

      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String name = entryObj.getString("name");

      switch (name)
      {
        case "enabled":
          portalConfig.setEnable(parseBooleanValue(jsonObject, "value", false));
          break;
        case "addressBarUrls":
          portalConfig.setAddressBarUrls(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "portalUrl":
          // Unlike most path keys, the portal URL must be a valid URL.
          portalConfig.setPortalUrl(parseURLValue(jsonObject, "value", null).toString());
          break;
        case "contactPath":
          portalConfig.setContactPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "newWebUrl":
          portalConfig.setmNewWebUrl(parseStringValue(jsonObject, "value", ""));
          // Stand-alone brands switch the lobby domain immediately. Non-stand-alone Play Market
          // installs use the PlayMarket "newWebUrl" instead.
          if (BetdroidApplication.instance().getBrandConfig().isStandAloneApp())
          {
            BetdroidApplication.instance().updatLobbyDomain(portalConfig.getmNewWebUrl());
          }
          break;
        // "webUrl" is stored only for brands that require VelveTec. The lobby domain is switched
        // only when the app was not installed from the Play Market. For other brands, the value is
        // ignored.
        case "webUrl":
          if (BetdroidApplication.instance().getBrandConfig().isVelveTecRequired()){
            portalConfig.setmWebUrl(parseStringValue(jsonObject, "value", ""));
            if (!InitializeManager.getInstance().isAppFromPlayMarket(BetdroidApplication.instance()))
            {
              // set web url of the lobby, if the app was not installed from the Play Market.
              BetdroidApplication.instance().updatLobbyDomain(portalConfig.getmWebUrl());
            }
            // Both breaks end the case. For brands that do not require VelveTec, the value is
            // never stored.
            break;
          }
          break;
        case "trackerDecideValue":
          portalConfig.setTrackerDecideValue(parseIntValue(jsonObject,"value",0));
          break;
        case "trackingPlaceholders":
          // The tracking placeholder text is stored as given, after trimming, for later use.
          portalConfig.setmTrackingPlaceholders(parseStringValue(jsonObject, "value", ""));
          break;
        case "enableLoginUserNamePrefill":
          portalConfig.setEnableLoginUserNamePrefill(parseBooleanValue(jsonObject, "value", false));
          // UiHelper is updated with the portal config as soon as this flag is read. Keys later in
          // the array are not yet set at that point.
          UiHelper.updateEnableUserPrefill(portalConfig);
          break;
        case "appendAppVersion":
          portalConfig.setAppendAppVersion(parseBooleanValue(jsonObject, "value", false));
          break;
        case "appVersionParam":
          portalConfig.setAppVersionParam(parseStringValue(jsonObject, "value", ""));
          break;
          case "redirectOnGeoBlock":
            portalConfig.setGeoBlockUrl(parseStringValue(jsonObject, "value", ""));
            break;
	      case "registrationPath":
          portalConfig.setRegistrationPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "forgotUsernamePath":
          portalConfig.setForgotUsernamePath(parseStringValue(jsonObject, "value", ""));
          break;
        case "forgotPasswordPath":
          portalConfig.setForgotPasswordPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "postLoginPath":
          portalConfig.setPostLoginPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "authadaKYCPath":
          portalConfig.setAuthadaKYCPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "kycPath":
          portalConfig.setKycPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "accountVerificationPath":
          portalConfig.setAccountVerificationPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "idnowKYCPath":
          portalConfig.setIdnowKYCPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "idnowAutoKycPath":
          portalConfig.setIdnowAutoKYCPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "registrationBonusPath":
          portalConfig.setRegistrationBonusPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "myBonusesPath":
          portalConfig.setMyBonusesPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "promotionsPath":
          portalConfig.setPromotionsPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "casinoLobbyPath":
          portalConfig.setCasinoLobbyPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "casinoGamePath":
          portalConfig.setCasinoGamePath(parseStringValue(jsonObject, "value", ""));
          break;
        case "myInboxPath":
          portalConfig.setMyInboxPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "depositLimitsPath":
          portalConfig.setDepositLimitsPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "winNotificationTracking":
          // Stored as a parsed JSONObject. A blank value becomes new JSONObject(""), which throws
          // and aborts the parse.
          portalConfig.setWinNotificationTrackObj(new JSONObject(parseStringValue(jsonObject, "value", "")));
          break;
        case "workflowPath":
          portalConfig.setWorkflowPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "accountLimitsPath":
          portalConfig.setAccountLimitsPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "promotionDetailPath":
          portalConfig.setPromotionDetailPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "myFreeSpinsPath":
          portalConfig.setMyFreeSpinsPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "transactionHistoryPath":
          portalConfig.setTransactionHistoryPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "authadaConfigPath":
          portalConfig.setAuthadaConfigPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "authadaCertHash":
          portalConfig.setAuthadaCertHash(parseStringValue(jsonObject, "value", ""));
          break;
        case "singleAppUrlHost":
          portalConfig.setSingleAppUrlHost(parseStringValue(jsonObject, "value", ""));
          break;
        case "selfExclusionPath":
          portalConfig.setSelfExclusionPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "myBonusHistoryPath":
          portalConfig.setMyBonusHistoryPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "genericUrlHosts":
          portalConfig.setGenericUrlHosts(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "isM2Migrated":
          // This flag defaults to true when blank, unlike the other portal flags.
          portalConfig.setM2Migrated(parseBooleanValue(jsonObject, "value", true));
          break;
        case "sensitivePages":
          // The value is a JSON object holding arrays under "notifications" and "miniGames". A
          // missing array gives an empty list.
          JSONObject sensitiveData = new JSONObject(parseStringValue(jsonObject, "value", ""));
          portalConfig.setNotificationSensitivePages(parseJsonArrayToStringArrayList(sensitiveData, "notifications"));
          portalConfig.setMiniGamesSensitivePages(parseJsonArrayToStringArrayList(sensitiveData, "miniGames"));
          break;
        case "wipeCookies":
          portalConfig.setWipeCookies(parseBooleanValue(jsonObject, "value", false));
          break;
        case "helpFreeBetFaqPath":
          portalConfig.setHelpFreeBetFaqPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpFreeBetTacPath":
          portalConfig.setHelpFreeBetTacPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpEarlyPayoutPath":
          portalConfig.setHelpEarlyPayoutPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpEarlyPayoutTacPath":
          portalConfig.setHelpEarlyPayoutTacPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpExtendedOfferPath":
          portalConfig.setHelpExtendedOfferPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpSportsBettingSpecialRulesPath":
          portalConfig.setHelpSportsBettingSpecialRulesPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpSportsBettingGeneralRemarksPath":
          portalConfig.setHelpSportsBettingGeneralRemarksPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpSliderRoulettePath":
          portalConfig.setHelpSliderRoulettePath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpSliderEuroRoulettePath":
          portalConfig.setHelpSliderEuroRoulettePath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpSliderBlackjackPath":
          portalConfig.setHelpSliderBlackjackPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpSliderPerfectBlackJackProPath":
          portalConfig.setHelpSliderPerfectBlackJackProPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpResponsibleGamingPath":
          portalConfig.setHelpResponsibleGamingPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpResponsible21plusPath":
          portalConfig.setHelpResponsible21plusPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpResponsible18plusPath":
          portalConfig.setHelpResponsible18plusPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpTaxationPath":
          // The "helpTaxationPath" key feeds the German taxation setter.
          portalConfig.setHelpGermanTaxationPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpImprintPath":
          portalConfig.setHelpImprintPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpGtacPath":
          portalConfig.setHelpGtacPath(parseStringValue(jsonObject, "value", ""));
          break;
        case "helpProtectorPath":
          portalConfig.setHelpProtectorPath(parseStringValue(jsonObject, "value", ""));
          break;
      }
    }
    return portalConfig;
  }

  /**
   * Picks the "playstore" sub-object when ActivityHelper reports that app type (case-insensitive),
   * otherwise the other sub-object. If the chosen sub-object is missing, the exception is caught
   * and all three flags keep their unset state.
   */
  private PrePromptDialogConfig parsePrePromptDialog(String prePromptDialogs) {
    PrePromptDialogConfig prePromptDialogConfig = new PrePromptDialogConfig();
    JSONObject prePromptObj = null;
    try {
      prePromptObj = new JSONObject(prePromptDialogs);
      JSONObject mObj = null;
      if(ActivityHelper.getAppType(BetdroidApplication.instance()).equalsIgnoreCase("playstore")) {
        mObj = prePromptObj.getJSONObject("playstore");
      }else{
        mObj = prePromptObj.getJSONObject("itsfogo");
      }
      // Each prompt flag defaults to false when its member is absent.
      prePromptDialogConfig.setLocation(mObj.has("location") ? mObj.getBoolean("location") : false);
      prePromptDialogConfig.setCamera(mObj.has("camera") ? mObj.getBoolean("camera") : false);
      prePromptDialogConfig.setStorage(mObj.has("storage") ? mObj.getBoolean("storage") : false);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return prePromptDialogConfig;
  }

  /**
   * Has no try/catch for structure, so missing "keys", "values" or "name" aborts the whole parse.
   * Only the "configuration" case catches its own failure.
   */
  private RateAppConfig parseRateAppConfig(JSONObject data) throws JSONException
  {
    RateAppConfig rateAppConfig = new RateAppConfig();
    JSONArray entriesList = data.getJSONArray("keys");
    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "feedbackEmail":
          rateAppConfig.setFeedbackEmail(parseStringValue(jsonObject, "value", ""));
          break;
        case "feedbackEmailPositive":
          rateAppConfig.setFeedbackEmailPositive(parseStringValue(jsonObject, "value", ""));
          break;
        case "feedbackCCEmails":
          rateAppConfig.setFeedbackCCEmails(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "feedbackCCEmailsPositive":
          rateAppConfig.setFeedbackCCEmailsPositive(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "feedbackTextMaxLength":
          rateAppConfig.setFeedbackTextMaxLength(parseIntValue(jsonObject, "value", 0));
          break;
        case "enable":
          rateAppConfig.setEnable(parseBooleanValue(jsonObject, "value", false));
          break;
        case "alertPopupStyleGuide":
          rateAppConfig.setAlertPopupStyleGuide(parseAlertPopupStyleGuide(parseStringValue(jsonObject, "value", "")));
          break;
        case "epcotStyleGuide":
          rateAppConfig.setEpcotStyleGuide(parseEpcotStyleGuide(parseStringValue(jsonObject, "value", "")));
          break;
        case "brandName":
          rateAppConfig.setBrandName(parseStringValue(jsonObject, "value",""));
          break;
        case "configuration":
          // "maxCancelCount" and "maxAppLaunchCount" are both required. If either is missing, or
          // the value is not a JSON object, both counts become -1, even when the first was read
          // successfully.
          try{
          JSONObject configObj = new JSONObject(parseStringValue(jsonObject, "value", ""));
          rateAppConfig.setMaxCancelCount(configObj.getInt("maxCancelCount"));
          rateAppConfig.setMaxAppLaunchCount(configObj.getInt("maxAppLaunchCount"));
          }catch (Exception e)
          {
            rateAppConfig.setMaxCancelCount(-1);
            rateAppConfig.setMaxAppLaunchCount(-1);
          }
          break;
      }
    }
    return rateAppConfig;
  }

  /**
   * Blank or missing values resolve to BLACK_LIST, as does any text other than "black" or "white".
   * For example, "White" gives WHITE_LIST, while "grey" gives BLACK_LIST.
   */
  private BrandConfig.RegionsListMode parseRegionsListMode(final JSONObject data, String key) throws JSONException
  {
    BrandConfig.RegionsListMode listMode = BrandConfig.RegionsListMode.BLACK_LIST;
    final String mode = parseStringValue(data, key, "black");
    if (mode.equalsIgnoreCase("black"))
    {
      listMode = BrandConfig.RegionsListMode.BLACK_LIST;
    }
    else if (mode.equalsIgnoreCase("white"))
    {
      listMode = BrandConfig.RegionsListMode.WHITE_LIST;
    }
    return listMode;
  }

  /**
   * All three members are required, so a missing one throws JSONException to the caller. UiHelper
   * receives the object before it is returned.
   */
  private RemoveLoaderEvents parseRemoveLoaderEventsObj( final String removeLoaderEventsObjStr) throws JSONException {
    RemoveLoaderEvents removeLoaderEventsObj = new RemoveLoaderEvents();
    JSONObject jsonObject = new JSONObject(removeLoaderEventsObjStr);
    removeLoaderEventsObj.setEnableSplashDismissCCB(jsonObject.getBoolean("enableSplashDismissCCB"));
    removeLoaderEventsObj.setEventName(jsonObject.getString("eventName"));
    removeLoaderEventsObj.setParameterValue(jsonObject.getString("parameterValue"));
    UiHelper.setEnableSplashDismissCCB(removeLoaderEventsObj);
    return removeLoaderEventsObj;
  }

  /**
   * Writes the two package lists into AppConfig rather than into info. Each value is treated as
   * text: quotes and brackets are removed, then the text is split on commas. For example,
   * "[\"a.b\",\"c.d\"]" gives "a.b" and "c.d".
   */
  private void parseSWDataMigration(DynaconConfigInfo info, JSONObject data) {

    ArrayList<String> packageListTobeMigrated = new ArrayList<>();
    ArrayList<String> packagesList = new ArrayList<>();

    try {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        if (entryObj.optString("name").equalsIgnoreCase("appPackagesTobeMigrated")) {
          // Spaces are not trimmed, so "a, b" gives "a" and " b". A missing value reads as an
          // empty string, and splitting that yields a single empty entry rather than an empty
          // list.
          packageListTobeMigrated.addAll(Arrays.asList((entryObj.getJSONArray("values").getJSONObject(0)).optString("value").replace("\"", "").replace("[", "").replace("]", "").split(",")));
          // The same list object is handed to AppConfig after each addAll. A repeated entry name
          // therefore appends to the list already stored.
          AppConfig.instance().setAppPackagesTobeMigratedList(packageListTobeMigrated);
        } else if (entryObj.optString("name").equalsIgnoreCase("appPackagesList")) {
          packagesList.addAll(Arrays.asList((entryObj.getJSONArray("values").getJSONObject(0)).optString("value").replace("\"", "").replace("[", "").replace("]", "").split(",")));
          AppConfig.instance().setAppPackagesList(packagesList);
        }
      }
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Catches every exception, so a bad entry ends the loop. The full URL list and the regex list
   * are trimmed string lists, empty when blank.
   */
  private SensitivePageConfig parseSensitivePages(JSONObject data)
  {
    SensitivePageConfig sensitivePageConfig = new SensitivePageConfig();
    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "fullUrls":
            sensitivePageConfig.setFullUrls(parseJsonArrayToStringArrayList(jsonObject, "value"));
            break;
          case "regex":
            sensitivePageConfig.setRegexList(parseJsonArrayToStringArrayList(jsonObject, "value"));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }
    return sensitivePageConfig;
  }

  /**
   * Same shape and error handling as parseSensitivePages, but fills the slider-game config.
   */
  private SensitiveSliderGameConfig parseSensitiveSliderGamePages(JSONObject data)
  {
    SensitiveSliderGameConfig sensitiveSlideGames = new SensitiveSliderGameConfig();
    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "fullUrls":
            sensitiveSlideGames.setFullUrls(parseJsonArrayToStringArrayList(jsonObject, "value"));
            break;
          case "regex":
            sensitiveSlideGames.setRegexList(parseJsonArrayToStringArrayList(jsonObject, "value"));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }
    return sensitiveSlideGames;
  }

  /**
   * Has no try/catch. A blank or invalid "bettingApiUrl" or "betSearchUrl" aborts the whole parse,
   * while "publicApiUrl" is stored as plain text.
   */
  private ServicesConfig parseServicesConfig(JSONObject data) throws JSONException, MalformedURLException, URISyntaxException
  {
    ServicesConfig servicesConfig = new ServicesConfig();
    JSONArray entriesList = data.getJSONArray("keys");

    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "bettingApiUrl":
          servicesConfig.setBettingApiUrl(parseURLValue(jsonObject, "value", "").toString());
          break;
        case "publicApiUrl":
          servicesConfig.setPublicApiUrl(parseStringValue(jsonObject, "value", ""));
          break;
        case "posApiUrl":
          // The POS API URLs form a trimmed list that is not checked for URL validity.
          servicesConfig.setPosApiUrl(parseJsonArrayToStringArrayList(jsonObject, "value"));
          break;
        case "betSearchUrl":
          servicesConfig.setBetSearchUrl(parseBetSearchUrl(jsonObject));
          break;
      }
    }
    return servicesConfig;
  }

  /**
   * "deviceDetails" is an array of objects, each holding "ipAddress" and "secureId". They are
   * stored as two parallel lists, so index i in both lists comes from the same device entry.
   */
  private SettingsIconConfig parseSettingsIconWithIPSecureId(String value)
  {
    JSONObject jsonObject = null;
    SettingsIconConfig settingsIconConfig = new SettingsIconConfig();

    try
    {
      jsonObject = new JSONObject(value);
      settingsIconConfig.setDisplaySettingsIcon((jsonObject.has("displaySettingsIcon"))?jsonObject.getBoolean("displaySettingsIcon"):false);
      if(jsonObject.has("deviceDetails")){
        ArrayList<String> ipAddress = new ArrayList<String>();
        ArrayList<String> secureId  = new ArrayList<String>();
        JSONArray deviceDetails = jsonObject.getJSONArray("deviceDetails");
        // A device entry missing either member throws and ends parsing. Neither list is assigned
        // in that case, though the icon flag is already set.
        for(int i = 0; i < deviceDetails.length(); i++){
          ipAddress.add(deviceDetails.getJSONObject(i).getString("ipAddress").trim());
          secureId.add(deviceDetails.getJSONObject(i).getString("secureId").trim());
        }
        settingsIconConfig.setIpAddress(ipAddress);
        settingsIconConfig.setSecureId(secureId);
      }

    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    return settingsIconConfig;
  }

  /**
   * Catches every exception. Only "siblingData" is read.
   */
  private SiblingsConfig parseSiblingsConfig(JSONObject data)
  {
    SiblingsConfig siblingsConfig = new SiblingsConfig();
    try
    {
      JSONArray entriesList = data.getJSONArray("keys");

      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "siblingData":
            // Kept as raw text, not parsed. A blank value falls back to "{}".
            siblingsConfig.setSiblingData(parseStringValue(jsonObject, "value", "{}"));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }
    return siblingsConfig;
  }

  /**
   * Uses two passes because the entry order is arbitrary, and every path must be prefixed with the
   * "endpoint" value found in the first pass. If "endpoint" appears more than once, the last
   * non-empty occurrence wins.
   */
  private SiteCoreConfig parseSiteCoreConfig(JSONObject data) throws JSONException
  {
    SiteCoreConfig siteCoreConfig = new SiteCoreConfig();
    JSONArray entriesList = data.getJSONArray("keys");
    String siteCoreUrl = null;

    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "endpoint":
          siteCoreUrl = parseStringValue(jsonObject, "value", "");
          break;
      }
    }

    // A missing or blank endpoint throws JSONException, which escapes to parseDynaconConfigInfo
    // and aborts the whole parse.
    if (siteCoreUrl == null || siteCoreUrl.isEmpty())
    {
      throw new JSONException("Error: SiteCore 'endpoint' value is not defined.");
    }

    // Second pass: each path key becomes endpoint + path. A blank path stays an empty string
    // rather than the bare endpoint.
    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "LocalizationStringsPath":
          // The value is a JSON object, and only its "rateMyAppPath" member is joined to the
          // endpoint.
          siteCoreConfig.setRateMyAppStringsPath(parseLocalizationRateMyApp(siteCoreUrl, jsonObject));
          break;
        case "bottomNavigationItems":
          siteCoreConfig.setBottomNavigationItems(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "touchFaceIdPopUpContent":
          siteCoreConfig.setTouchFaceIdPopUpContent(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "noPointInTennis":
          siteCoreConfig.setNoPointInTennis(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "UpdatePopUpContentROW":
          siteCoreConfig.setUpdatePopUpContentROW(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "startupTutorial":
          siteCoreConfig.setStartupTutorial(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "depositCTATutorial":
          siteCoreConfig.setDepositCTATutorial(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "osPrimersPopUpContent":
          siteCoreConfig.setOsPrimersPopupContent(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "TaC":
          siteCoreConfig.setTaC(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "UKLicense":
          siteCoreConfig.setUKLicense(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "updateAppMessage":
          siteCoreConfig.setUpdateAppMessage(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "touchIdPopUp":
          siteCoreConfig.setTouchIdPopUp(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "playStorePopUpContent":
          siteCoreConfig.setPlayStorePopUpContent(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "casinoCategories":
          siteCoreConfig.setCasinoCategories(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "specialTournament":
          siteCoreConfig.setSpecialTournament(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "moreApps":
          siteCoreConfig.setMoreApps(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "homePageQuickLinks":
          siteCoreConfig.setHomePageQuickLinks(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "environment":
          // "environment" is stored as plain text and is the one key here not prefixed with the
          // endpoint.
          siteCoreConfig.setEnvironment(parseStringValue(jsonObject, "value", ""));
          break;
        case "wrapperStringsContentpath":
          siteCoreConfig.setAndroidAppStrings(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "UpdatePopUpContent":
          siteCoreConfig.setUpdatePopUpContent(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
        case "prePromptDialogContentPath":
          siteCoreConfig.setPrePromptDialogContentPath(parseSiteCorePath(siteCoreUrl,jsonObject));
          break;
      }
    }
    return siteCoreConfig;

  }

  /**
   * Joins the two strings with no separator, so the endpoint and path must carry their own slash.
   * For example, "E" and "/p" give "E/p". A blank path returns an empty string.
   */
  private String parseSiteCorePath(String siteCoreUrl, JSONObject jsonObject) throws JSONException
  {
    String siteCorePath = parseStringValue(jsonObject, "value", "");
    if (siteCorePath != null && !siteCorePath.isEmpty())
    {
      return siteCoreUrl + siteCorePath;
    }
    else
    {
      return "";
    }
  }

  /**
   * Acts only when key equals gameTypeKey, ignoring case. It receives the whole entry, not its
   * first value, so it reads "values" itself and skips an empty array instead of throwing.
   */
  private void parseSliderGameType(SliderGameConfigData sliderGameConfigData, String key, JSONObject jsonObject, String gameTypeKey) throws JSONException
  {
    if (key.equalsIgnoreCase(gameTypeKey))
    {
      JSONArray sliderGameTypeArray = jsonObject.getJSONArray("values");

      if (sliderGameTypeArray.length() > 0)
      {
        // Stores the entry's list of strings, lowercased, under its name.
        sliderGameConfigData.add(key, parseListOfData(sliderGameTypeArray.getJSONObject(0), "value"));
      }
    }
  }

  /**
   * Catches every exception around the loop. A blank or invalid "baseUrl" throws in parseURLValue,
   * which ends processing and leaves later entries unset.
   */
  private SliderGameConfigData parseSliderGames(final JSONObject data)
  {
    // The game type ids are fetched once and compared as decimal strings with every entry name.
    // For example, if getGameTypes returned 7, an entry named "7" would be stored as that type's
    // list.
    int[] gameTypeArray = SliderGameManager.getGameTypes();
    SliderGameConfigData comp = new SliderGameConfigData();
    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String key = entryObj.getString("name");

        switch (key)
        {
          case "enable":
            comp.setEnable(parseBooleanValue(jsonObject, "value", false));
            break;
          case "baseUrl":
            comp.setBaseUrl(parseURLValue(jsonObject, "value", null).toString());
            break;
          case "default":
            comp.setDefaultGameType(parseIntValue(jsonObject, "value", 0));
            break;
          case "enablePromotion":
            comp.setShowPrompter(parseBooleanValue(jsonObject, "value", false));
            break;
          case "minAge":
	    // The minimum age defaults to 18 when blank.
	    comp.setMinimumAge(parseIntValue(jsonObject, "value", 18));
            break;
        }
        // Runs for every entry, including those handled by the switch, so an entry whose name
        // matches a game type id is also stored as a game-type list.
        for (int kc : gameTypeArray)
        {
          parseSliderGameType(comp, key, entryObj, String.valueOf(kc));
        }
      }
    }
    catch (Exception e)
    {
    }
    return comp;
  }

  /**
   * An absent key or the literal "{}" yields an empty array. Otherwise the text must be a JSON
   * array of numbers, and an element that is not numeric throws.
   */
  private double[] parseStakesArray(JSONObject data, String key) throws JSONException
  {
    double[] result = {};
    if (data.has(key))
    {
      String jsonString = parseStringValue(data, key, "[]");
      if (!jsonString.equalsIgnoreCase("{}"))
      {
        JSONArray stakesArray = new JSONArray(jsonString);
        result = new double[stakesArray.length()];
        for (int i = 0; i < stakesArray.length(); i++)
        {
          result[i] = stakesArray.getDouble(i);
        }
      }
    }
    return result;
  }

  /**
   * Each member of the object becomes one map entry, with non-string values converted to text.
   * Malformed or blank input returns the entries added so far, usually none.
   */
  private Map<String, String> parseStringMapvalues(String strJsonObj)
  {
    Map<String, String> linksMap = new HashMap<>();
    JSONObject mainObject = null;

    try
    {
      mainObject = new JSONObject(strJsonObj);
      Iterator<?> keys = mainObject.keys();
      while (keys.hasNext())
      {
        String key = (String) keys.next();
        linksMap.put(key, mainObject.getString(key));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return linksMap;
  }

  /**
   * Only JSONException is caught around the loop. A bad entry ends processing, but earlier entries
   * and their side effects (broadcast, logger update) remain.
   */
  private TrackerConfig parseTrackerConfig(JSONObject data) throws MalformedURLException, URISyntaxException
  {
    TrackerConfig trackerConfig = new TrackerConfig();

    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");

        switch (id)
        {
          case "internalOlUrl":
            trackerConfig.setBwinOtherLevelsBaseUrl(parseStringValue(jsonObject, "value", ""));
            break;
          case "tracker":
            String externalInternalOLEnabledStr = parseStringValue(jsonObject, "value", "");
            JSONObject jsonObj = new JSONObject(externalInternalOLEnabledStr);
            // External tracking defaults to on and internal tracking to off when a member is
            // blank. The value must be a JSON object, or the loop ends here.
            trackerConfig.setTrackers(TrackerType.OTHER_LEVELS, parseBooleanValue(jsonObj, "externalOtherLevelsEnabled", true));
            trackerConfig.setTrackers(TrackerType.BWIN_OTHER_LEVELS, parseBooleanValue(jsonObj, "internalOtherLevelsEnabled", false));
            break;
          case "enableDeviceIdTrackingToGTM":
            trackerConfig.setEnableDeviceIdTrackingToGtm(parseBooleanValue(jsonObject, "value", false));
            // The local broadcast is sent whenever this key is present and the device id has not
            // yet been sent to the web, whatever the flag's value.
            if(!BetdroidApplication.instance().isDeviceIdSentToWeb()) {
              Intent deviceIdBroadCastIntent = new Intent("deviceIdEventAction");
              LocalBroadcastManager.getInstance(BetdroidApplication.instance()).sendBroadcast(deviceIdBroadCastIntent);
            }
            break;
          case "appLogger":
            trackerConfig.setAppLoggerConfig(parseAppLoggerconfig(parseStringValue(jsonObject, "value", "")));
            // BetdroidApplication receives the tracker config right after the logger config is
            // stored.
            BetdroidApplication.instance().updateKibanaAppLogger(trackerConfig);
            break;
          case "enableKibanaEvents":
            trackerConfig.setEnableKibanaEvents(parseEnableKibanaEvents(parseStringValue(jsonObject, "value", "")));
            // As with the logger, the flags are pushed to BetdroidApplication as soon as they are
            // parsed.
            BetdroidApplication.instance().updateEnableKibanaEvents(trackerConfig);
            break;
          case "indigoFrontEndKey":
            trackerConfig.setIndigoFrontEndKey(parseStringValue(jsonObject, "value", ""));
            break;
          case "playMetricsFrontEndKey":
            trackerConfig.setPlayMetricsFrontEndKey(parseStringValue(jsonObject, "value", ""));
            break;
          case "gtmComponentLabelName":
            trackerConfig.setGtmComponentLabelName(parseStringValue(jsonObject, "value", ""));
            break;
        }
      }
    }
    catch (JSONException e)
    {
    }
    return trackerConfig;
  }

  /**
   * Every style is read as a trimmed string, and each missing or blank key becomes an empty
   * string. The object is not wrapped in a try, so only structural errors could throw here.
   */
  private UnifiedAppStyles parseUnifiedAppStyles(JSONObject jsonObject) throws JSONException
  {
    UnifiedAppStyles unifiedAppStyles = new UnifiedAppStyles();
    unifiedAppStyles.setFeedbackFirstScreenTitleColor(parseStringValue(jsonObject, "feedbackFirstScreenTitleColor", ""));
    unifiedAppStyles.setFeedbackFirstScreenTitleFont(parseStringValue(jsonObject, "feedbackFirstScreenTitleFont", ""));
    unifiedAppStyles.setFeedbackFirstScreenSubTitleColor(parseStringValue(jsonObject, "feedbackFirstScreenSubTitleColor", ""));
    unifiedAppStyles.setFeedbackFirstScreenSubTitleFont(parseStringValue(jsonObject, "feedbackFirstScreenSubTitleFont", ""));
    unifiedAppStyles.setFeedbackFirstScreenSecondaryBtnTextColor(parseStringValue(jsonObject, "feedbackFirstScreenSecondaryBtnTextColor", ""));
    unifiedAppStyles.setFeedbackFirstScreenSecondaryBtnFont(parseStringValue(jsonObject, "feedbackFirstScreenSecondaryBtnFont", ""));
    unifiedAppStyles.setFeedbackFirstScreenPrimaryBtnTextColor(parseStringValue(jsonObject, "feedbackFirstScreenPrimaryBtnTextColor", ""));
    unifiedAppStyles.setFeedbackFirstScreenPrimaryBtnFont(parseStringValue(jsonObject, "feedbackFirstScreenPrimaryBtnFont", ""));
    unifiedAppStyles.setFeedbackSecondScreenTitleColor(parseStringValue(jsonObject, "feedbackSecondScreenTitleColor", ""));
    unifiedAppStyles.setFeedbackSecondScreenTitleFont(parseStringValue(jsonObject, "feedbackSecondScreenTitleFont", ""));
    unifiedAppStyles.setFeedbackSecondScreenCommentTextColor(parseStringValue(jsonObject, "feedbackSecondScreenCommentTextColor", ""));
    unifiedAppStyles.setFeedbackSecondScreenCommentTextFont(parseStringValue(jsonObject, "feedbackSecondScreenCommentTextFont", ""));
    unifiedAppStyles.setFeedbackSecondScreenCommentHintTextColor(parseStringValue(jsonObject, "feedbackSecondScreenCommentHintTextColor", ""));
    unifiedAppStyles.setFeedbackSecondScreenCommentHintTextFont(parseStringValue(jsonObject, "feedbackSecondScreenCommentHintTextFont", ""));
    unifiedAppStyles.setFeedbackSecondScreenSubmitBtnTextColor(parseStringValue(jsonObject, "feedbackSecondScreenSubmitBtnTextColor", ""));
    unifiedAppStyles.setFeedbackSecondScreenSubmitBtnTextFont(parseStringValue(jsonObject, "feedbackSecondScreenSubmitBtnTextFont", ""));
    unifiedAppStyles.setFeedbackThirdScreenTitleColor(parseStringValue(jsonObject, "feedbackThirdScreenTitleColor", ""));
    unifiedAppStyles.setFeedbackThirdScreenTitleFont(parseStringValue(jsonObject, "feedbackThirdScreenTitleFont", ""));
    unifiedAppStyles.setFeedbackThirdScreenSubTitleColor(parseStringValue(jsonObject, "feedbackThirdScreenSubTitleColor", ""));
    unifiedAppStyles.setFeedbackThirdScreenSubTitleFont(parseStringValue(jsonObject, "feedbackThirdScreenSubTitleFont", ""));
    // The key "firstScreenPositivebuttonColor" feeds the background colour setter, and its
    // spelling differs from the setter name.
    unifiedAppStyles.setFirstScreenPositiveButtonBackgroundColor(parseStringValue(jsonObject, "firstScreenPositivebuttonColor", ""));

    return unifiedAppStyles;
  }

  /**
   * Returns null when the value is blank or not a JSON object. Each colour or URL member defaults
   * to an empty string, and the background-image flag defaults to false.
   */
  private UpgradeDialogStyleGuideConfig parseUpgradeDialogStyleGuide(JSONObject jsonObject){
    UpgradeDialogStyleGuideConfig upgradeDialogStyleGuideConfig;
    try {
    upgradeDialogStyleGuideConfig = new UpgradeDialogStyleGuideConfig();
    JSONObject upgradeConfig = new JSONObject(parseStringValue(jsonObject,"value",""));
    upgradeDialogStyleGuideConfig.setUpgradeContestDescTxtColor(parseStringValue(upgradeConfig,"upgrade_contest_desc_txt_color",""));
    upgradeDialogStyleGuideConfig.setUpgradeTitleColor(parseStringValue(upgradeConfig,"upgrade_title_color",""));
    upgradeDialogStyleGuideConfig.setUpgradeUpdateLaterTxtColor(parseStringValue(upgradeConfig,"upgrade_update_later_txt_color",""));
    upgradeDialogStyleGuideConfig.setUpgradeBrandLogoUrl(parseStringValue(upgradeConfig,"upgrade_brand_logo_url",""));
    upgradeDialogStyleGuideConfig.setUpgradeCloseImgUrl(parseStringValue(upgradeConfig,"upgrade_close_img_url",""));
    upgradeDialogStyleGuideConfig.setUpgradeBackgroundImgReq(parseBooleanValue(upgradeConfig,"upgrade_background_img_req",false));
    upgradeDialogStyleGuideConfig.setUpgradeBackgroundImgUrl(parseStringValue(upgradeConfig,"upgrade_background_img_url",""));
    upgradeDialogStyleGuideConfig.setUpgradeBackgroundColor(parseStringValue(upgradeConfig,"upgrade_background_color",""));
    upgradeDialogStyleGuideConfig.setUpgradeUpdateNowBgColor(parseStringValue(upgradeConfig,"upgrade_update_now_bg_color",""));
    upgradeDialogStyleGuideConfig.setUpgradeUpdatenowTxtColor(parseStringValue(upgradeConfig,"upgrade_updatenow_txt_color",""));
    upgradeDialogStyleGuideConfig.setUpgradeHorizonLineBgColor(parseStringValue(upgradeConfig,"upgrade_horizon_line_bg_color",""));
    upgradeDialogStyleGuideConfig.setUpgradePlayStoreImgUrl(parseStringValue(upgradeConfig,"upgrade_playStore_img_url",""));
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
    return upgradeDialogStyleGuideConfig;
  }

  /**
   * Has no try/catch. Any value here that is not a JSON object, including a blank one, throws and
   * aborts the whole parse.
   */
  private void parseVersionSpecificFeature(DynaconConfigInfo info, JSONObject data) throws JSONException, MalformedURLException, URISyntaxException
  {
    VersionSpecificFeatureConfig  noGeoBlock       = new VersionSpecificFeatureConfig();
    UpdateSpecificFeatureConfig  updateSpecificFeatureConfig  = new UpdateSpecificFeatureConfig();
    EnableWebViewDebugFeatureConfig  enableWebViewDebugFeatureConfig   = new EnableWebViewDebugFeatureConfig();
    VersionSpecificUrlConfig versionSpecificUrlConfig = new VersionSpecificUrlConfig();
    VersionSpecificFeatureConfig noMobileSiteButtonConfig = new VersionSpecificFeatureConfig();

    JSONArray entriesList = data.getJSONArray("keys");
    for (int k = 0; k < entriesList.length(); k++)
    {
      JSONObject entryObj = entriesList.getJSONObject(k);
      JSONArray jsonArray = entryObj.getJSONArray("values");
      JSONObject jsonObject = jsonArray.getJSONObject(0);
      final String id = entryObj.getString("name");
      switch (id)
      {
        case "noGeoblock":
          // Only "appVersions" and "apptype" are read. A missing array gives an empty list, and a
          // missing type gives an empty string.
          JSONObject obj = new JSONObject(parseStringValue(jsonObject, "value", ""));
          noGeoBlock.setAppVersions(parseJsonArrayToStringArrayList(obj, "appVersions"));
          noGeoBlock.setApptype(parseStringValue(obj,"apptype",""));
          break;
        case "showUpdate":
          JSONObject updateObj = new JSONObject(parseStringValue(jsonObject, "value", ""));
          // Two separate version lists are kept, one for the latest versions and one for the last
          // supported versions.
          updateSpecificFeatureConfig.setLatestVersions(parseJsonArrayToStringArrayList(updateObj, "latestVersion"));
          updateSpecificFeatureConfig.setLastSupportedVersions(parseJsonArrayToStringArrayList(updateObj, "lastSupportedVersion"));
          updateSpecificFeatureConfig.setApptype(parseStringValue(updateObj,"apptype",""));
          break;
        case "enableWebViewDebug":
          JSONObject obj1 = new JSONObject(parseStringValue(jsonObject, "value", ""));
          enableWebViewDebugFeatureConfig.setAppVersions(parseJsonArrayToStringArrayList(obj1, "appVersions"));
          break;
        case "webUrl":
          // The version-to-URL object is flattened into a map with parseStringMapvalues. Blank
          // input gives an empty map.
          versionSpecificUrlConfig.setVersionSpecificUrlConfig(parseStringMapvalues(parseStringValue(jsonObject, "value", "")));
          break;
        case "noGoToMobileSiteButton":
          JSONObject noGoToMobileSiteButtonObj = new JSONObject(parseStringValue(jsonObject, "value", ""));
          noMobileSiteButtonConfig.setAppVersions(parseJsonArrayToStringArrayList(noGoToMobileSiteButtonObj, "appVersions"));
          noMobileSiteButtonConfig.setApptype(parseStringValue(noGoToMobileSiteButtonObj,"apptype",""));
          break;

      }
    }

    // All five configs are assigned even when their keys were absent, so info always receives
    // non-null (possibly empty) objects that replace any earlier values.
    info.noGeoblockConfig = noGeoBlock;
    info.updateSpecificFeatureConfig = updateSpecificFeatureConfig;
    info.enableWebViewDebugFeatureConfig = enableWebViewDebugFeatureConfig;
    info.versionSpecificUrlConfig = versionSpecificUrlConfig;
    info.noMobileSiteButtonConfig = noMobileSiteButtonConfig;
  }

  /**
   * Catches every exception, so a bad entry ends the loop and keeps what was already set.
   */
  private VirtualTennisConfig parseVirtualTennisConfig(JSONObject data)
  {
    VirtualTennisConfig virtualTennisConfig = new VirtualTennisConfig();
    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "enable":
            virtualTennisConfig.setEnabled(parseBooleanValue(jsonObject, "value", false));
            break;
          case "listMode":
            virtualTennisConfig.setListMode(parseRegionsListMode(jsonObject, "value"));
            break;
          case "countries":
            virtualTennisConfig.setCountryList(parseListOfData(jsonObject, "value"));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }
    return virtualTennisConfig;
  }

  /**
   * "refreshLevel", "count" and both nested objects with their "enable" members are required, and
   * a missing one throws to the caller. Only "enableProgressDialog" is optional.
   */
  private WebViewRefreshConfig parseWebViewRefreshConfig(String webViewRefreshConfig) throws JSONException
  {
    WebViewRefreshConfig webViewRefreshConfigObj = new WebViewRefreshConfig();
    JSONObject webViewRefreshObj = new JSONObject(webViewRefreshConfig);

    webViewRefreshConfigObj.setRefreshLevel(webViewRefreshObj.getInt("refreshLevel"));
    webViewRefreshConfigObj.setCount(webViewRefreshObj.getInt("count"));
    webViewRefreshConfigObj.setEnableProgressDialog(webViewRefreshObj.optBoolean("enableProgressDialog"));

    JSONObject resetUserData = webViewRefreshObj.getJSONObject("resetUserLevelData");
    ResetUserLevelDataConfig resetUserLevelDataConfig = new ResetUserLevelDataConfig();
    // A missing "userList" yields an empty list rather than an error.
    resetUserLevelDataConfig.setUserList(parseJsonArrayToStringArrayList(resetUserData,"userList"));
    resetUserLevelDataConfig.setEnable(resetUserData.getBoolean("enable"));

    RefreshWebViewDataConfig refreshWebViewDataConfig = new RefreshWebViewDataConfig();
    JSONObject refreshWebViewObj = webViewRefreshObj.getJSONObject("refreshWebView");
    // A missing "osVersions" likewise yields an empty list.
    refreshWebViewDataConfig.setOsVersions(parseJsonArrayToStringArrayList(refreshWebViewObj,"osVersions"));
    refreshWebViewDataConfig.setEnable(refreshWebViewObj.getBoolean("enable"));

    webViewRefreshConfigObj.setResetUserLevelDataConfig(resetUserLevelDataConfig);
    webViewRefreshConfigObj.setRefreshWebViewDataConfig(refreshWebViewDataConfig);

    return webViewRefreshConfigObj;
  }

  /**
   * Catches every exception. Only "vanillaAppBlockedUrls" is read, as a trimmed list.
   */
  private VanillablockeddataConfig parsevanillBlockedUrlsConfig(JSONObject data){
    VanillablockeddataConfig vanillablockeddataConfig = new VanillablockeddataConfig();
    try
    {
      JSONArray entriesList = data.getJSONArray("keys");
      for (int k = 0; k < entriesList.length(); k++)
      {
        JSONObject entryObj = entriesList.getJSONObject(k);
        JSONArray jsonArray = entryObj.getJSONArray("values");
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        final String id = entryObj.getString("name");
        switch (id)
        {
          case "vanillaAppBlockedUrls":
            vanillablockeddataConfig.setVanillaAppBlockedUrls(parseJsonArrayToStringArrayList(jsonObject, "value"));
            break;
        }
      }
    }
    catch (Exception e)
    {

    }
    return vanillablockeddataConfig;
  }

  /**
   * @param data string data report back from server
   * @return DynaconConfigInfo object
   * @throws JSONException
   * @throws MalformedURLException
   * @throws URISyntaxException
   */
  public DynaconConfigInfo parseDynaconConfigInfo(String data) throws Exception
  {
    // Builds a fresh DynaconConfigInfo per call. Fields for feature blocks missing from the
    // response stay at their initial values.
    DynaconConfigInfo config = new DynaconConfigInfo();

    // Build a map of ID -> JSONObject(Entry)
    HashMap<String, JSONObject> map = new HashMap<>();
    JSONObject responseObj = new JSONObject(data);
    JSONArray entireDatabase = responseObj.getJSONArray("Entries");
    for (int i = 0; i < entireDatabase.length(); i++)
    {
      JSONObject entry = entireDatabase.getJSONObject(i);
      // If two entries share an id, the later one replaces the earlier in the map.
      map.put(entry.getString("id"), entry);
      entry.has("Error");
    }

    // Feature flags
    JSONObject featuresObj = PosImpl.batchEntry(map, "DYNACON_CONFIG", "Configuration");
    // Throws JSONException when PosImpl.batchEntry returns null or the block lacks "features".
    // Nothing else is parsed in that case.
    if (featuresObj == null || !featuresObj.has("features"))
    {
      throw new JSONException("response must contain features object");
    }
    else
    {
      JSONArray featuresArr = featuresObj.getJSONArray("features");
      for (int i = 0; i < featuresArr.length(); i++)
      {
        JSONObject featureObj = featuresArr.getJSONObject(i);
        String name = featureObj.getString("name");
        // Feature names differ only by prefix, and the prefixed variants share a parser. If
        // several variants appear, the one later in the array overwrites the field. Names not
        // listed are ignored.
        switch (name)
        {
          case "BWFeatures":
          case "SWFeatures":
          case "CWFeatures":
            config.featuresConfig = parseFeaturesConfig(featureObj);
            break;
          case "SWFeedback":
            config.feedbackConfig = parseFeedbackConfig(featureObj);
            break;
          case "BWFeedback":
          case "CWFeedback":
            // The BW and CW feedback blocks go through the rate-app parser and fill the same
            // feedbackConfig field as the SW block.
            config.feedbackConfig = parseRateAppConfig(featureObj);
            break;
          case "BWGeneral":
          case "CWGeneral":
          case "SWGeneral":
            config.generalConfig = parseGeneralConfig(featureObj);
            break;
          case "BWCustomChromeTabs":
          case "CWCustomChromeTabs":
          case "SWCustomChromeTabs":
            config.customChromeTabsConfig = parseCustomChromeTabsConfig(featureObj);
            break;
          case "BWSensitivePages":
          case "CWSensitivePages":
          case "SWSensitivePages":
            config.sensitivePageConfig = parseSensitivePages(featureObj);
            break;
            case "BWForceHeader":
            case "CWForceHeader":
            case "SWForceHeader":
            config.forceHeaderConfig = parseForceHeaderConfig(featureObj);
            break;
            case "BWPlayMarket":
            case "CWPlayMarket"  :
            case "SWPlayMarket":
            config.playMarketConfig = parsePlayMarketConfig(featureObj);
            break;
            case "SWDataMigration":
            case "CWDataMigration":
            Logger.e(Logger.Type.configListener,"####Called here parsing");
            // The results go into AppConfig, not into config.
            parseSWDataMigration(config, featureObj);
            break;
          case "BWPortal":
          case "CWPortal":
          case "SWPortal":
            config.portalConfig = parsePortalConfig(featureObj);
            break;
          case "BWServices":
          case "CWServices":
          case "SWServices":
            config.servicesConfig = parseServicesConfig(featureObj);
            break;
          case "BWTrackers":
          case "CWTrackers":
          case "SWTrackers":
            config.trackerConfig = parseTrackerConfig(featureObj);
            break;
          case "BWSiblings":
          case "CWSiblings":
          case "SWSiblings":
            config.siblingsConfig = parseSiblingsConfig(featureObj);
            break;
          case "BWCashier":
          case "CWCashier":
          case "SWCashier":
            config.cashierConfig = parseCashierConfig(featureObj);
            break;
          case "BWSliderGames":
          case "CWSliderGames":
          case "SWSliderGames":
            config.sliderGameConfig = parseSliderGames(featureObj);
            break;
          case "BWSiteCore":
          case "CWSiteCore":
          case "SWSiteCore":
            // A missing SiteCore endpoint throws here and aborts the whole parse, discarding the
            // features parsed so far.
            config.siteCoreConfig = parseSiteCoreConfig(featureObj);
            break;
          case "BWVersionSpecificFeature":
          case "CWVersionSpecificFeature":
          case "SWVersionSpecificFeature":
            // Fills five fields of config directly instead of returning a value.
            parseVersionSpecificFeature(config, featureObj);
            break;
          case "BWSensitiveForSliderGames":
          case "CWSensitiveForSliderGames":
          case "SWSensitiveForSliderGames":
            config.sensitiveSlideGameConfig = parseSensitiveSliderGamePages(featureObj);
            break;
          case "CWVanillaAppUrls":
          case "BWVanillaAppUrls":
          case "SWVanillaAppUrls":
            config.vanillablockeddataConfig = parsevanillBlockedUrlsConfig(featureObj);
            break;

        }
      }
    }

    // The geolocation block is optional. When it is absent, geoLocationData stays unset and the
    // stored IP is not touched.
    JSONObject geoLocationJsonObj = PosImpl.batchEntry(map, "GEOLOCATION_DATA", "GeoLocation");
    if(geoLocationJsonObj != null)
    {
      config.geoLocationData = PosImpl.parseGeoLocationData(geoLocationJsonObj.toString());
      // The resolved IP is saved to Prefs during parsing, before the config is returned.
      Prefs.setIpAddress(BetdroidApplication.instance(),config.geoLocationData.getResolvedIP());
    }

    return config;
  }

  /**
   * No state to set up; the parser holds no fields.
   */
  public DynaconConfigParser()
  {
  }

  /**
   * True only when the key exists and its value, read as text, is not empty. A boolean false reads
   * as "false", which is non-empty, so it is not treated as missing.
   */
  private boolean isFieldNotEmpty(JSONObject data, String key) throws JSONException
  {
    return data.has(key) && !StringHelper.isEmptyString(data.getString(key));
  }

  /**
   * An empty string or a missing key gives the default. A non-empty value that is neither a
   * boolean nor the text "true" or "false" throws JSONException.
   */
  private boolean parseBooleanValue(final JSONObject data, String key, boolean defaultValue) throws JSONException
  {
    return isFieldNotEmpty(data, key)
        ? data.getBoolean(key)
        : defaultValue;
  }

  /**
   * A blank or missing value gives the default. For example, "" with default 0.5 gives 0.5, while
   * "2" gives 2.0.
   */
  private double parseDoubleValue(final JSONObject data, String key, double defaultValue) throws JSONException
  {
    return isFieldNotEmpty(data, key)
        ? data.getDouble(key)
        : defaultValue;
  }

  /**
   * A blank or missing value gives the default. A fractional number is accepted and narrowed to an
   * int by getInt.
   */
  private int parseIntValue(final JSONObject data, String key, int defaultValue) throws JSONException
  {
    return isFieldNotEmpty(data, key)
        ? data.getInt(key)
        : defaultValue;
  }

  /**
   * Returns the trimmed text, so " x " becomes "x". A blank or missing value returns the default
   * unchanged, which may be null, so callers that pass null must handle it.
   */
  private String parseStringValue(final JSONObject data, String key, String defaultValue) throws JSONException
  {
    return isFieldNotEmpty(data, key)
        ? data.getString(key).trim()
        : defaultValue;
  }
  
}
