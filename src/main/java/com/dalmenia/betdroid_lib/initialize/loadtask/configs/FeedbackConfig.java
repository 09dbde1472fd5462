/*
 * Holds the feedback and rate-app settings as mutable fields with plain getters and setters, most
 * of them volatile so a value written on one thread is seen by readers on others. The rate-app
 * entries can be set either as a ready list or from a JSON array string that Gson turns into that
 * list, and both setters replace the whole list. Nothing here checks ranges or addresses, so zero
 * counts, null strings and null lists are stored unchanged.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.RateAppFeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.EpcotStyleGuide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FeedbackConfig {

    private volatile AlertPopupStyleGuide alertPopupStyleGuide;

    private volatile String brandName;

    /**
     * Replaced wholesale by either setCfg overload; getCfg hands out this same list object, so a
     * caller that edits it changes the stored settings.
     */
    private volatile ArrayList<RateAppFeedbackConfig> cfg;

    private volatile EpcotStyleGuide epcotStyleGuide;

    private ArrayList<String> feedbackCCEmails;

    private ArrayList<String> feedbackCCEmailsPositive;

    private volatile String feedbackEmail;

    private volatile String feedbackEmailPositive;

    private volatile boolean enable;

    private volatile boolean enableRateAppMenuItem;

    private volatile int feedbackTextMaxLength;

    private volatile int maxCancelCount;

    public void setCfg(ArrayList<RateAppFeedbackConfig> cfg) {
        this.cfg = cfg;
    }

    /**
     * Parses a JSON array such as [{},{}] into a two-element list of RateAppFeedbackConfig, using
     * a TypeToken because List's element type is erased at runtime; Gson builds an ArrayList for a
     * List type, which is why the result fits the field. A null or empty string stores null, and
     * malformed JSON throws before the assignment, which keeps the old list.
     */
    public void setCfg(String cfg) {
        Gson gson = new Gson();
        this.cfg = gson.fromJson(cfg, new TypeToken<List<RateAppFeedbackConfig>>() {
        }.getType());
    }

    public AlertPopupStyleGuide getAlertPopupStyleGuide() {
        return alertPopupStyleGuide;
    }

    public String getBrandName() {
        return brandName;
    }

    public ArrayList<RateAppFeedbackConfig> getCfg() {
        return cfg;
    }

    public EpcotStyleGuide getEpcotStyleGuide() {
        return epcotStyleGuide;
    }

    public ArrayList<String> getFeedbackCCEmails() {
        return feedbackCCEmails;
    }

    public ArrayList<String> getFeedbackCCEmailsPositive() {
        return feedbackCCEmailsPositive;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public String getFeedbackEmailPositive() {
        return feedbackEmailPositive;
    }

    public int getFeedbackTextMaxLength() {
        return feedbackTextMaxLength;
    }

    public int getMaxCancelCount() {
        return maxCancelCount;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isEnableRateAppMenuItem() {
        return enableRateAppMenuItem;
    }

    public void setAlertPopupStyleGuide(AlertPopupStyleGuide alertPopupStyleGuide) {
        this.alertPopupStyleGuide = alertPopupStyleGuide;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableRateAppMenuItem(boolean enableRateAppMenuItem) {
        this.enableRateAppMenuItem = enableRateAppMenuItem;
    }

    public void setEpcotStyleGuide(EpcotStyleGuide epcotStyleGuide) {
        this.epcotStyleGuide = epcotStyleGuide;
    }

    public void setFeedbackCCEmails(ArrayList<String> feedbackCCEmails) {
        this.feedbackCCEmails = feedbackCCEmails;
    }

    public void setFeedbackCCEmailsPositive(ArrayList<String> feedbackCCEmailsPositive) {
        this.feedbackCCEmailsPositive = feedbackCCEmailsPositive;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public void setFeedbackEmailPositive(String feedbackEmailPositive) {
        this.feedbackEmailPositive = feedbackEmailPositive;
    }

    public void setFeedbackTextMaxLength(int feedbackTextMaxLength) {
        this.feedbackTextMaxLength = feedbackTextMaxLength;
    }

    public void setMaxCancelCount(int maxCancelCount) {
        this.maxCancelCount = maxCancelCount;
    }
}
