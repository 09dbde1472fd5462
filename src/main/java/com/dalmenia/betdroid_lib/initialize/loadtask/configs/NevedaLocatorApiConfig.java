/*
 * Builds the version and the pinned key hash list from a JSON config string in its constructor,
 * with setters to override either later.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class NevedaLocatorApiConfig {
    private String version;
    private ArrayList<String> publicKeyHashes;

    public NevedaLocatorApiConfig(String configData) {
        JsonElement element = new JsonParser().parse(configData);
        JsonObject jsonObject = element.getAsJsonObject();
        // A missing appVersion makes get return null, so getAsString throws and construction
        // fails.
        version = jsonObject.get("appVersion").getAsString();
        JsonArray jArrayPublicKeyHashes = jsonObject.getAsJsonArray("androidPublicKeyHash");
        Gson gson = new Gson();
        // Gson returns null for an absent androidPublicKeyHash array, which leaves the list null.
        publicKeyHashes = gson.fromJson(jArrayPublicKeyHashes, ArrayList.class);
    }

    public ArrayList<String> getPublicKeyHashes() { return publicKeyHashes; }
    public String getVersion() { return version; }
    public void setPublicKeyHashes(ArrayList<String> publicKeyHashes) { this.publicKeyHashes = publicKeyHashes; }
    public void setVersion(String version) { this.version = version; }
}
