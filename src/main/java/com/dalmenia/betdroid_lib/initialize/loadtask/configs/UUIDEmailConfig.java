/*
 * Groups a sender object with recipient addresses, kept both as a list and as a separate string;
 * each setter stores its value independently, so nothing keeps the list and the string in step.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.ArrayList;

public class UUIDEmailConfig {

  private volatile FromEMailObject fromEMail;
  private volatile ArrayList<String> toEMail;
  private volatile String toEmailString;

  public FromEMailObject getFromEMail() {
    return this.fromEMail;
  }

  public ArrayList<String> getToEMail() {
    return this.toEMail;
  }

  public String getToEmailString() {
    return this.toEmailString;
  }

  public void setFromEMail(FromEMailObject fromEMailObject) {
    this.fromEMail = fromEMailObject;
  }

  public void setToEMail(ArrayList<String> toEMail) {
    this.toEMail = toEMail;
  }

  public void setToEmailString(String toEmailString) {
    this.toEmailString = toEmailString;
  }
}
