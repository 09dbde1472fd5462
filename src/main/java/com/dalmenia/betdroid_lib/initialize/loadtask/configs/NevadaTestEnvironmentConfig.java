/*
 * Holds a test environment's public key, environment name, URL, version and list of pinned public
 * key hashes, all set through setters.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NevadaTestEnvironmentConfig {

    private String publicKey;
    private String env;
    private String url;
    private String version;
    //For Public Key Pining
    private ArrayList<String> publicKeyHashes;

    /**
     * Null until setPublicKeyHashes is called.
     */
    public ArrayList<String> getPublicKeyHashes() {
        return publicKeyHashes;
    }

    /**
     * Reads the androidPublicKeyHash array from dataObject and converts it with Gson. The result
     * is returned, not stored, so callers pass it to setPublicKeyHashes themselves. A missing or
     * non-array entry raises JSONException, which is printed and yields null.
     */
    public ArrayList<String> getPublicKeyHashes(JSONObject dataObject) {
        try {
            JSONArray jsonPublicKey = dataObject.getJSONArray("androidPublicKeyHash");
            Gson gson = new Gson();
            return gson.fromJson(jsonPublicKey.toString(), ArrayList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getEnv() {
        return env;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setPublicKeyHashes(ArrayList<String> jsonPublicKey) {
        this.publicKeyHashes = jsonPublicKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
