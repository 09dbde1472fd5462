package com.dalmenia.betdroid_lib.regulations;

/**
 * One regulation article from the site core: key, HTML text, logo image URL and link.
 */
public class CountryRegulationData {

    private String articleKey;
    private String text;
    private String imageURL;
    private String titleLink;

    public String getArticleKey() {
        return articleKey;
    }

    public void setArticleKey(String articleKey) {
        this.articleKey = articleKey;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getTitleLink() {
        return titleLink;
    }

    public void setTitleLink(String titleLink) {
        this.titleLink = titleLink;
    }
}
