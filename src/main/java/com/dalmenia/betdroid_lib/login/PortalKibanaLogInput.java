package com.dalmenia.betdroid_lib.login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One log entry for the portal Kibana endpoint; toString gives its JSON form.
 */
public class PortalKibanaLogInput {

    private String source;
    private String name;
    private String type;
    private String sourceURL;
    private String fileName;
    private String argument;
    private String message;
    private String description;

    public void setSource(String source) {
        this.source = source;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("source", source);
            json.put("name", name);
            json.put("type", type);
            json.put("sourceURL", sourceURL);
            json.put("fileName", fileName);
            json.put("argument", argument);
            json.put("message", message);
            json.put("description", description);
        } catch (JSONException e) {
            // put only fails for non-finite numbers
        }
        return json.toString();
    }
}
