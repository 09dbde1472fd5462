/*
 * Holds font and colour strings for three feedback screens plus one background colour, each read
 * and written through its own accessor pair with no validation, parsing or default, so a getter
 * returns null until its setter has run. Every field is volatile, so a value written on one thread
 * is seen by readers on others, but a reader can still see some fields updated and others not yet.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class UnifiedAppStyles {

  /**
   * First feedback screen: font and text colour for the primary and secondary buttons, then the
   * subtitle and the title; values are stored exactly as supplied, so any format check belongs to
   * whoever applies them.
   */
  private volatile String feedbackFirstScreenPrimaryBtnFont;

  private volatile String feedbackFirstScreenPrimaryBtnTextColor;

  private volatile String feedbackFirstScreenSecondaryBtnFont;

  private volatile String feedbackFirstScreenSecondaryBtnTextColor;

  private volatile String feedbackFirstScreenSubTitleColor;

  private volatile String feedbackFirstScreenSubTitleFont;

  private volatile String feedbackFirstScreenTitleColor;

  private volatile String feedbackFirstScreenTitleFont;

  /**
   * Second feedback screen: hint text and body text of the comment field, the submit button text,
   * and the title, each as a colour and font pair.
   */
  private volatile String feedbackSecondScreenCommentHintTextColor;

  private volatile String feedbackSecondScreenCommentHintTextFont;

  private volatile String feedbackSecondScreenCommentTextColor;

  private volatile String feedbackSecondScreenCommentTextFont;

  private volatile String feedbackSecondScreenSubmitBtnTextColor;

  private volatile String feedbackSecondScreenSubmitBtnTextFont;

  private volatile String feedbackSecondScreenTitleColor;

  private volatile String feedbackSecondScreenTitleFont;

  /**
   * The third feedback screen carries only subtitle and title styling, with no button entries.
   */
  private volatile String feedbackThirdScreenSubTitleColor;

  private volatile String feedbackThirdScreenSubTitleFont;

  private volatile String feedbackThirdScreenTitleColor;

  private volatile String feedbackThirdScreenTitleFont;

  /**
   * Unlike the others, this name has no feedback prefix, and it is the only background colour in
   * the class; it is read and written through its own getter and setter like the rest.
   */
  private volatile String firstScreenPositiveButtonBackgroundColor;

  /**
   * Getters return the stored reference directly; a null result means the setter was never called
   * or was called with null, so callers need their own fallback.
   */
  public String getFeedbackFirstScreenPrimaryBtnFont() {
    return this.feedbackFirstScreenPrimaryBtnFont;
  }

  public String getFeedbackFirstScreenPrimaryBtnTextColor() {
    return this.feedbackFirstScreenPrimaryBtnTextColor;
  }

  public String getFeedbackFirstScreenSecondaryBtnFont() {
    return this.feedbackFirstScreenSecondaryBtnFont;
  }

  public String getFeedbackFirstScreenSecondaryBtnTextColor() {
    return this.feedbackFirstScreenSecondaryBtnTextColor;
  }

  public String getFeedbackFirstScreenSubTitleColor() {
    return this.feedbackFirstScreenSubTitleColor;
  }

  public String getFeedbackFirstScreenSubTitleFont() {
    return this.feedbackFirstScreenSubTitleFont;
  }

  public String getFeedbackFirstScreenTitleColor() {
    return this.feedbackFirstScreenTitleColor;
  }

  public String getFeedbackFirstScreenTitleFont() {
    return this.feedbackFirstScreenTitleFont;
  }

  public String getFeedbackSecondScreenCommentHintTextColor() {
    return this.feedbackSecondScreenCommentHintTextColor;
  }

  public String getFeedbackSecondScreenCommentHintTextFont() {
    return this.feedbackSecondScreenCommentHintTextFont;
  }

  public String getFeedbackSecondScreenCommentTextColor() {
    return this.feedbackSecondScreenCommentTextColor;
  }

  public String getFeedbackSecondScreenCommentTextFont() {
    return this.feedbackSecondScreenCommentTextFont;
  }

  public String getFeedbackSecondScreenSubmitBtnTextColor() {
    return this.feedbackSecondScreenSubmitBtnTextColor;
  }

  public String getFeedbackSecondScreenSubmitBtnTextFont() {
    return this.feedbackSecondScreenSubmitBtnTextFont;
  }

  public String getFeedbackSecondScreenTitleColor() {
    return this.feedbackSecondScreenTitleColor;
  }

  public String getFeedbackSecondScreenTitleFont() {
    return this.feedbackSecondScreenTitleFont;
  }

  public String getFeedbackThirdScreenSubTitleColor() {
    return this.feedbackThirdScreenSubTitleColor;
  }

  public String getFeedbackThirdScreenSubTitleFont() {
    return this.feedbackThirdScreenSubTitleFont;
  }

  public String getFeedbackThirdScreenTitleColor() {
    return this.feedbackThirdScreenTitleColor;
  }

  public String getFeedbackThirdScreenTitleFont() {
    return this.feedbackThirdScreenTitleFont;
  }

  /**
   * Last getter; like the others it does no lookup or conversion, only a volatile read.
   */
  public String getFirstScreenPositiveButtonBackgroundColor() {
    return this.firstScreenPositiveButtonBackgroundColor;
  }

  /**
   * Setters overwrite without comparing, so passing null clears an earlier value and repeated
   * calls keep only the last one.
   */
  public void setFeedbackFirstScreenPrimaryBtnFont(String feedbackFirstScreenPrimaryBtnFont) {
    this.feedbackFirstScreenPrimaryBtnFont = feedbackFirstScreenPrimaryBtnFont;
  }

  public void setFeedbackFirstScreenPrimaryBtnTextColor(
      String feedbackFirstScreenPrimaryBtnTextColor) {
    this.feedbackFirstScreenPrimaryBtnTextColor = feedbackFirstScreenPrimaryBtnTextColor;
  }

  public void setFeedbackFirstScreenSecondaryBtnFont(String feedbackFirstScreenSecondaryBtnFont) {
    this.feedbackFirstScreenSecondaryBtnFont = feedbackFirstScreenSecondaryBtnFont;
  }

  public void setFeedbackFirstScreenSecondaryBtnTextColor(
      String feedbackFirstScreenSecondaryBtnTextColor) {
    this.feedbackFirstScreenSecondaryBtnTextColor = feedbackFirstScreenSecondaryBtnTextColor;
  }

  public void setFeedbackFirstScreenSubTitleColor(String feedbackFirstScreenSubTitleColor) {
    this.feedbackFirstScreenSubTitleColor = feedbackFirstScreenSubTitleColor;
  }

  public void setFeedbackFirstScreenSubTitleFont(String feedbackFirstScreenSubTitleFont) {
    this.feedbackFirstScreenSubTitleFont = feedbackFirstScreenSubTitleFont;
  }

  public void setFeedbackFirstScreenTitleColor(String feedbackFirstScreenTitleColor) {
    this.feedbackFirstScreenTitleColor = feedbackFirstScreenTitleColor;
  }

  public void setFeedbackFirstScreenTitleFont(String feedbackFirstScreenTitleFont) {
    this.feedbackFirstScreenTitleFont = feedbackFirstScreenTitleFont;
  }

  /**
   * Each setter is a separate volatile store, so a full style set applied one setter at a time is
   * not published as a unit; readers racing the updates can mix old and new values.
   */
  public void setFeedbackSecondScreenCommentHintTextColor(
      String feedbackSecondScreenCommentHintTextColor) {
    this.feedbackSecondScreenCommentHintTextColor = feedbackSecondScreenCommentHintTextColor;
  }

  public void setFeedbackSecondScreenCommentHintTextFont(
      String feedbackSecondScreenCommentHintTextFont) {
    this.feedbackSecondScreenCommentHintTextFont = feedbackSecondScreenCommentHintTextFont;
  }

  public void setFeedbackSecondScreenCommentTextColor(String feedbackSecondScreenCommentTextColor) {
    this.feedbackSecondScreenCommentTextColor = feedbackSecondScreenCommentTextColor;
  }

  public void setFeedbackSecondScreenCommentTextFont(String feedbackSecondScreenCommentTextFont) {
    this.feedbackSecondScreenCommentTextFont = feedbackSecondScreenCommentTextFont;
  }

  public void setFeedbackSecondScreenSubmitBtnTextColor(
      String feedbackSecondScreenSubmitBtnTextColor) {
    this.feedbackSecondScreenSubmitBtnTextColor = feedbackSecondScreenSubmitBtnTextColor;
  }

  public void setFeedbackSecondScreenSubmitBtnTextFont(
      String feedbackSecondScreenSubmitBtnTextFont) {
    this.feedbackSecondScreenSubmitBtnTextFont = feedbackSecondScreenSubmitBtnTextFont;
  }

  public void setFeedbackSecondScreenTitleColor(String feedbackSecondScreenTitleColor) {
    this.feedbackSecondScreenTitleColor = feedbackSecondScreenTitleColor;
  }

  public void setFeedbackSecondScreenTitleFont(String feedbackSecondScreenTitleFont) {
    this.feedbackSecondScreenTitleFont = feedbackSecondScreenTitleFont;
  }

  public void setFeedbackThirdScreenSubTitleColor(String feedbackThirdScreenSubTitleColor) {
    this.feedbackThirdScreenSubTitleColor = feedbackThirdScreenSubTitleColor;
  }

  public void setFeedbackThirdScreenSubTitleFont(String feedbackThirdScreenSubTitleFont) {
    this.feedbackThirdScreenSubTitleFont = feedbackThirdScreenSubTitleFont;
  }

  public void setFeedbackThirdScreenTitleColor(String feedbackThirdScreenTitleColor) {
    this.feedbackThirdScreenTitleColor = feedbackThirdScreenTitleColor;
  }

  public void setFeedbackThirdScreenTitleFont(String feedbackThirdScreenTitleFont) {
    this.feedbackThirdScreenTitleFont = feedbackThirdScreenTitleFont;
  }

  /**
   * Mirrors getFirstScreenPositiveButtonBackgroundColor and, like every setter here, has no effect
   * beyond the store.
   */
  public void setFirstScreenPositiveButtonBackgroundColor(String firstScreenPositiveButtonBackgroundColor) {
    this.firstScreenPositiveButtonBackgroundColor = firstScreenPositiveButtonBackgroundColor;
  }
}
