package com.dalmenia.betdroid_lib.initialize.loadtask;

public class EpcotStyleGuide {

    private volatile String rootLayoutBG;

    private volatile String cancelIconColor;
    private volatile String descTxtColor;
    private volatile String headerBgColor;
    private volatile String negativeBtnBg;

    private volatile String negativeBtnStrokeColor;
    private volatile String negativeBtnTxtColor;
    private volatile String positiveBtnBg;
    private volatile String positiveBtnTxtColor;

    private volatile String titleTxtColor;

    public EpcotStyleGuide() {
    }

    public String getCancelIconColor() {
        return cancelIconColor;
    }

    public String getDescTxtColor() {
        return descTxtColor;
    }

    public String getHeaderBgColor() {
        return headerBgColor;
    }

    public String getNegativeBtnBg() {
        return negativeBtnBg;
    }

    public String getNegativeBtnStrokeColor() {
        return negativeBtnStrokeColor;
    }

    public String getNegativeBtnTxtColor() {
        return negativeBtnTxtColor;
    }

    public String getPositiveBtnBg() {
        return positiveBtnBg;
    }

    public String getPositiveBtnTxtColor() {
        return positiveBtnTxtColor;
    }

    public String getRootLayoutBG() {
        return rootLayoutBG;
    }

    public String getTitleTxtColor() {
        return titleTxtColor;
    }

    public void setCancelIconColor(String cancelIconColor) {
        this.cancelIconColor = cancelIconColor;
    }

    public void setDescTxtColor(String descTxtColor) {
        this.descTxtColor = descTxtColor;
    }

    public void setHeaderBgColor(String headerBgColor) {
        this.headerBgColor = headerBgColor;
    }

    public void setNegativeBtnBg(String negativeBtnBg) {
        this.negativeBtnBg = negativeBtnBg;
    }

    public void setNegativeBtnStrokeColor(String negativeBtnStrokeColor) {
        this.negativeBtnStrokeColor = negativeBtnStrokeColor;
    }

    public void setNegativeBtnTxtColor(String negativeBtnTxtColor) {
        this.negativeBtnTxtColor = negativeBtnTxtColor;
    }

    public void setPositiveBtnBg(String positiveBtnBg) {
        this.positiveBtnBg = positiveBtnBg;
    }

    public void setPositiveBtnTxtColor(String positiveBtnTxtColor) {
        this.positiveBtnTxtColor = positiveBtnTxtColor;
    }

    public void setRootLayoutBG(String rootLayoutBG) {
        this.rootLayoutBG = rootLayoutBG;
    }

    public void setTitleTxtColor(String titleTxtColor) {
        this.titleTxtColor = titleTxtColor;
    }
}
