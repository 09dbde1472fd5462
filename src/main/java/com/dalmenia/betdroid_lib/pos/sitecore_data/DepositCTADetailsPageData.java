package com.dalmenia.betdroid_lib.pos.sitecore_data;

/**
 * One deposit help page from Sitecore: headline, image and HTML description.
 */
public class DepositCTADetailsPageData {
    private String name;
    private String headline;
    private String imageUrl;
    private String description;

    public String getHeadline() {
        return headline;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
