/*
 * Holds alert popup styling values as strings, plus one corner flag, behind plain getters and
 * setters. Each field is volatile, so a read on any thread sees the latest write to that field. A
 * group of setter calls is not applied atomically, though, so a reader may see old and new values
 * mixed.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class AlertPopupStyleGuide {

  /**
   * No initializers: every string field starts null and isRoundCorne starts false until a setter
   * runs. Getters return values exactly as stored, with no parsing or validation of the color or
   * style strings.
   */
  private volatile String backgroundColor;
  private volatile String txtColor;
  private volatile String  btnTextColor;
  private volatile String  laterBtnTxtColor;
  private volatile String  btnBGColor;
  private volatile String  btnBGDisableColor;
  private volatile String  bmbtnTxtColor;
  private volatile String  bmbtnBgColor;
  /**
   * cornerRadius is kept as a string and isRoundCorne is set on its own; nothing here ties one to
   * the other or checks that they agree.
   */
  private volatile String cornerRadius;
  private volatile boolean isRoundCorne;
  private volatile String gotoSettingsbgColor;
  private volatile String gotoSettingstxtColor;
  private volatile String gotoSettingstxtStyle;

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getTxtColor() {
    return txtColor;
  }

  public String getBtnTextColor() {
    return btnTextColor;
  }

  public String getLaterBtnTxtColor() {
    return laterBtnTxtColor;
  }

  public String getBtnBGColor() {
    return btnBGColor;
  }

  public String getBtnBGDisableColor() {
    return btnBGDisableColor;
  }

  public String getBmbtnTxtColor() {
    return bmbtnTxtColor;
  }

  public String getBmbtnBgColor() {
    return bmbtnBgColor;
  }

  public String getCornerRadius() {
    return cornerRadius;
  }

  public boolean isRoundCorne() {
    return isRoundCorne;
  }

  public String getGotoSettingsbgColor() {
    return gotoSettingsbgColor;
  }

  public String getGotoSettingstxtColor() {
    return gotoSettingstxtColor;
  }

  public String getGotoSettingstxtStyle() {
    return gotoSettingstxtStyle;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setTxtColor(String txtColor) {
    this.txtColor = txtColor;
  }

  public void setBtnTextColor(String btnTextColor) {
    this.btnTextColor = btnTextColor;
  }

  public void setLaterBtnTxtColor(String laterBtnTxtColor) {
    this.laterBtnTxtColor = laterBtnTxtColor;
  }

  public void setBtnBGColor(String btnBGColor) {
    this.btnBGColor = btnBGColor;
  }

  public void setBtnBGDisableColor(String btnBGDisableColor) {
    this.btnBGDisableColor = btnBGDisableColor;
  }

  public void setBmbtnTxtColor(String bmbtnTxtColor) {
    this.bmbtnTxtColor = bmbtnTxtColor;
  }

  public void setBmbtnBgColor(String bmbtnBgColor) {
    this.bmbtnBgColor = bmbtnBgColor;
  }

  public void setCornerRadius(String cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  /**
   * The setter is named setRoundCorne to match the isRoundCorne getter, and it writes the volatile
   * field directly.
   */
  public void setRoundCorne(boolean roundCorne) {
    isRoundCorne = roundCorne;
  }

  public void setGotoSettingsbgColor(String gotoSettingsbgColor) {
    this.gotoSettingsbgColor = gotoSettingsbgColor;
  }

  public void setGotoSettingstxtColor(String gotoSettingstxtColor) {
    this.gotoSettingstxtColor = gotoSettingstxtColor;
  }

  public void setGotoSettingstxtStyle(String gotoSettingstxtStyle) {
    this.gotoSettingstxtStyle = gotoSettingstxtStyle;
  }
}
