package com.dalmenia.betdroid_lib.environments.config;

import android.content.Context;

import com.dalmenia.betdroid_lib.environments.EnvPrefs;
import com.dalmenia.betdroid_lib.environments.jsonConfig.EnvConfig;
import com.dalmenia.betdroid_lib.environments.jsonConfig.EnvJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.AppLogger;

/**
 * The environment configs: the built-in ones from the environment JSON, then the custom copies
 * saved by the environment screen.
 */
public class EnvironmentConfigManager {

    private static final String TAG = "EnvironmentConfigManager";
    private static final String PROD_NAME = "Prod";
    private static final String KEY_CUSTOM_CONFIGS = "environment_custom_configs";

    private static final String JSON_NAME = "name";
    private static final String JSON_DESCRIPTION = "description";
    private static final String JSON_LOBBY_URL = "lobbyUrl";
    private static final String JSON_EXTENDS = "extends";
    private static final String JSON_PRODUCTION = "production";
    private static final String JSON_VALUES = "values";
    private static final String JSON_ENABLED = "enabled";

    public static List<EnvironmentConfigData> loadAllConfigs(Context context) {
        List<EnvironmentConfigData> result = new ArrayList<EnvironmentConfigData>();
        Map<String, EnvConfig> envConfigs = EnvJsonParser.getEnvConfigHashMap();
        if (envConfigs == null) {
            envConfigs = EnvJsonParser.loadFallBackJsonData(context.getResources());
        }
        Map<String, EnvironmentConfigData> byName = new HashMap<String, EnvironmentConfigData>();
        if (envConfigs != null) {
            for (EnvConfig envConfig : envConfigs.values()) {
                EnvironmentConfigData data = fromEnvConfig(envConfig);
                byName.put(data.getName().toLowerCase(), data);
                // production first, as in env_config: the screen takes the first when none is stored
                result.add(data.isProduction() ? 0 : result.size(), data);
            }
        }
        result.addAll(loadCustomConfigs(context));
        for (EnvironmentConfigData data : result) {
            byName.put(data.getName().toLowerCase(), data);
        }
        // values missing in a config come from the config it extends, then from the defaults
        for (EnvironmentConfigData data : result) {
            EnvironmentConfigData parent = data.getExtendsConfig() != null
                    ? byName.get(data.getExtendsConfig().toLowerCase()) : null;
            if (parent != null && parent != data) {
                data.putValuesFromParentConfig(parent);
            }
            data.putValuesFromParentConfig(data.isProduction()
                    ? EnvironmentConfigDefaultsProd.configData : EnvironmentConfigDefaultsTest.configData);
            for (ConfigTemplates.StringItemOptional item : data.tags.stringItemsOptional) {
                data.setValueEnabled(item, EnvPrefs.isConfigItemEnabled(context, item, data.isValueEnabled(item)));
            }
        }
        if (result.isEmpty()) {
            result.add(defaultProdConfig());
        }
        return result;
    }

    private static EnvironmentConfigData fromEnvConfig(EnvConfig envConfig) {
        EnvironmentConfigData data = new EnvironmentConfigData(EnvironmentConfigTemplate.TAGS);
        data.setName(envConfig.getName());
        data.setDescription(envConfig.getDescription());
        data.setLobbyUrl(envConfig.getLobbyUrl());
        data.setExtendsConfig(envConfig.getExtends());
        data.setProduction(PROD_NAME.equalsIgnoreCase(envConfig.getName()));
        data.setEditable(false);
        if (envConfig.getPos() != null) {
            data.putValue(data.tags.POS.partnerId, envConfig.getPos().getPartnerId());
        }
        if (envConfig.getGtm() != null) {
            data.putValue(data.tags.GTM.containerId, envConfig.getGtm().get("containerId"));
        }
        return data;
    }

    private static EnvironmentConfigData defaultProdConfig() {
        EnvironmentConfigData data = new EnvironmentConfigData(EnvironmentConfigTemplate.TAGS);
        data.setName(PROD_NAME);
        data.setProduction(true);
        data.putValuesFromParentConfig(EnvironmentConfigDefaultsProd.configData);
        return data;
    }

    /**
     * The config chosen in the environment screen, else the production one.
     */
    public static EnvironmentConfigData getCurrentEnvironmentConfig(Context context) {
        List<EnvironmentConfigData> configs = loadAllConfigs(context);
        String currentName = EnvPrefs.getCurrentEnvName(context);
        if (currentName != null) {
            for (EnvironmentConfigData data : configs) {
                if (currentName.equalsIgnoreCase(data.getName())) {
                    return data;
                }
            }
        }
        return findProd(configs);
    }

    public static EnvironmentConfigData getProdEnvironmentConfig(Context context) {
        return findProd(loadAllConfigs(context));
    }

    private static EnvironmentConfigData findProd(List<EnvironmentConfigData> configs) {
        for (EnvironmentConfigData data : configs) {
            if (PROD_NAME.equalsIgnoreCase(data.getName())) {
                return data;
            }
        }
        for (EnvironmentConfigData data : configs) {
            if (data.isProduction()) {
                return data;
            }
        }
        return configs.isEmpty() ? defaultProdConfig() : configs.get(0);
    }

    /**
     * Keeps the editable configs of the list; the built-in ones come from the environment JSON.
     */
    public static void saveCustomConfig(Context context, List<EnvironmentConfigData> configs) {
        JSONArray array = new JSONArray();
        try {
            for (EnvironmentConfigData data : configs) {
                if (!data.isEditable()) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put(JSON_NAME, data.getName());
                json.put(JSON_DESCRIPTION, data.getDescription());
                json.put(JSON_LOBBY_URL, data.getLobbyUrl());
                json.put(JSON_EXTENDS, data.getExtendsConfig());
                json.put(JSON_PRODUCTION, data.isProduction());
                JSONObject values = new JSONObject();
                JSONObject enabled = new JSONObject();
                for (ConfigTemplates.ItemsGroup group : data.tags.getGroups()) {
                    for (ConfigTemplates.AbstractItem item : group.getItems()) {
                        values.put(item.getFullName(), data.getValue(item));
                        if (item instanceof ConfigTemplates.StringItemOptional) {
                            enabled.put(item.getFullName(), data.isValueEnabled((ConfigTemplates.StringItemOptional) item));
                        }
                    }
                }
                json.put(JSON_VALUES, values);
                json.put(JSON_ENABLED, enabled);
                array.put(json);
            }
        } catch (JSONException e) {
            AppLogger.d(TAG, "saveCustomConfig " + e);
            return;
        }
        EnvPrefs.prefs(context).edit().putString(KEY_CUSTOM_CONFIGS, array.toString()).commit();
    }

    private static List<EnvironmentConfigData> loadCustomConfigs(Context context) {
        List<EnvironmentConfigData> result = new ArrayList<EnvironmentConfigData>();
        String saved = EnvPrefs.prefs(context).getString(KEY_CUSTOM_CONFIGS, null);
        if (saved == null) {
            return result;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                EnvironmentConfigData data = new EnvironmentConfigData(EnvironmentConfigTemplate.TAGS);
                data.setName(json.optString(JSON_NAME));
                data.setDescription(json.optString(JSON_DESCRIPTION, null));
                data.setLobbyUrl(json.optString(JSON_LOBBY_URL, null));
                data.setExtendsConfig(json.optString(JSON_EXTENDS, null));
                data.setProduction(json.optBoolean(JSON_PRODUCTION, false));
                data.setEditable(true);
                JSONObject values = json.optJSONObject(JSON_VALUES);
                JSONObject enabled = json.optJSONObject(JSON_ENABLED);
                for (ConfigTemplates.ItemsGroup group : data.tags.getGroups()) {
                    for (ConfigTemplates.AbstractItem item : group.getItems()) {
                        if (values != null && values.has(item.getFullName()) && !values.isNull(item.getFullName())) {
                            data.putValue(item, values.getString(item.getFullName()));
                        }
                        if (enabled != null && item instanceof ConfigTemplates.StringItemOptional) {
                            data.setValueEnabled((ConfigTemplates.StringItemOptional) item,
                                    enabled.optBoolean(item.getFullName(), false));
                        }
                    }
                }
                result.add(data);
            }
        } catch (JSONException e) {
            AppLogger.d(TAG, "loadCustomConfigs " + e);
        }
        return result;
    }
}
