/*
 * Holds one environment entry as Gson reads it from JSON: a name and description, a nested Pos
 * block, a GTM string map, a lobby URL and the name of another entry it extends. Each field is
 * bound to its JSON key through @SerializedName. EnvJsonParser uses a plain Gson, so @Expose does
 * not filter anything there. The gtm map has a getter but no setter.
 */
package com.dalmenia.betdroid_lib.environments.jsonConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class EnvConfig {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("POS")
    @Expose
    private Pos pos;

    @SerializedName("GTM")
    @Expose
    private Map<String, String> gtm;

    @SerializedName("LobbyUrl")
    @Expose
    private String lobbyUrl;

    /**
     * Named _extends because extends is a Java keyword; the JSON key stays "extends".
     */
    @SerializedName("extends")
    @Expose
    private String _extends;


    public String getDescription() {
        return description;
    }

    public String getExtends() {
        return _extends;
    }

    public Map<String, String> getGtm() {
        return gtm;
    }

    public String getLobbyUrl() {
        return lobbyUrl;
    }

    public String getName() {
        return name;
    }

    public Pos getPos() {
        return pos;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtends(String _extends) {
        this._extends = _extends;
    }

    public void setLobbyUrl(String lobbyUrl) {
        this.lobbyUrl = lobbyUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPos(Pos pos) {
        this.pos = pos;
    }

    /**
     * Leaves out the gtm map.
     */
    @Override
    public String toString() {
        return "EnvConfig{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", pos=" + pos +
                ", lobbyUrl='" + lobbyUrl + '\'' +
                ", _extends='" + _extends + '\'' +
                '}';
    }
}
