/*
 * Holds the set of supported language codes and a default language, read and written through plain
 * volatile accessors with no check that the default is in the set.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.Set;

public class UnifiedSupportedLang {

  private volatile Set<String> supportedLanguages;
  private volatile String defaultLang;

  public String getDefaultLang() {

    return this.defaultLang;
  }


  public Set<String> getSupportedLanguages() {
    return this.supportedLanguages;
  }

  public void setDefaultLang(String defaultLang) {
    this.defaultLang = defaultLang;
  }

  public void setSupportedLanguages(Set<String> supportedLanguages) {
    this.supportedLanguages = supportedLanguages;
  }

  /**
   * Prints the set's own toString and the default in single quotes, e.g. supportedLanguages=[en],
   * defaultLang='en'.
   */
  @Override
  public String toString() {
    return "UnifiedSupportedLang{" +
        "supportedLanguages=" + this.supportedLanguages +
        ", defaultLang='" + this.defaultLang + '\'' +
        '}';
  }
}
