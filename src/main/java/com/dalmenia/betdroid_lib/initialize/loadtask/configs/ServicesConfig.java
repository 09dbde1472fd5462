/*
 * Holds the service endpoint URLs. The betting API URL is also written through to Prefs, and its
 * getter reads it back from Prefs rather than from the field.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;

import java.util.ArrayList;

public class ServicesConfig {
    private String betSearchUrl;
    private String bettingApiUrl;
    private String publicApiUrl;
    private ArrayList<String> posApiUrl = new ArrayList<>();

    public ServicesConfig() {
        posApiUrl = new ArrayList<>();
    }

    /**
     * A null value clears the field but leaves the stored preference untouched, so
     * getBettingApiUrl keeps returning the last non-null URL saved.
     */
    public void setBettingApiUrl(String bettingApiUrl) {

        //Set Api for the multiapp respectively
        if(bettingApiUrl !=null ) {
            Prefs.setUnifiedBettingApiUrl(BetdroidApplication.instance(), bettingApiUrl);
        }
        this.bettingApiUrl = bettingApiUrl;
    }

    public String getBetSearchUrl()
    {
        return betSearchUrl;
    }

    public String getBettingApiUrl() {
        return Prefs.getUnifiedBettingApiUrl(BetdroidApplication.instance());
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show in this object.
     */
    public ArrayList<String> getPosApiUrl() {
        return posApiUrl;
    }

    public String getPublicApiUrl()
    {
        return publicApiUrl;
    }

    public void setBetSearchUrl(String betSearchUrl){this.betSearchUrl = betSearchUrl;}

    public void setPosApiUrl(ArrayList<String> posApiUrl)
    {
        this.posApiUrl = posApiUrl;
    }

    public void setPublicApiUrl(String value) {this.publicApiUrl = value;}
}
