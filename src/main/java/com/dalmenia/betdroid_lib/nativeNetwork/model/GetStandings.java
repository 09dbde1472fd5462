/*
 * Holds one standings reply: the pool it belongs to and its places, filled by Gson from the Pool
 * and Places keys.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStandings {

    /**
     * This is null when the key is absent.
     */
    @SerializedName("Places")
    @Expose
    private List<Place> places = null;
    @SerializedName("Pool")
    @Expose
    private Pool pool;

    public List<Place> getPlaces() {
        return places;
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }

    public Pool getPool() {
        return pool;
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }

}
