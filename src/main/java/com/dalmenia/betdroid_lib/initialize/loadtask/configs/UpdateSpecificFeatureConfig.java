/*
 * Carries an app type with lists of the latest and last supported versions, exposed through plain
 * volatile getters and setters that store the given references.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.List;

public class UpdateSpecificFeatureConfig {

  private volatile String apptype;
  private volatile List<String> lastSupportedVersions;

  private volatile List<String> latestVersions;

  public String getApptype() {
    return this.apptype;
  }

  public List<String> getLastSupportedVersions() {
    return this.lastSupportedVersions;
  }

  public List<String> getLatestVersions() {
    return this.latestVersions;
  }

  public void setApptype(String apptype) {
    this.apptype = apptype;
  }

  public void setLastSupportedVersions(List<String> lastSupportedVersions) {
    this.lastSupportedVersions = lastSupportedVersions;
  }

  public void setLatestVersions(List<String> latestVersions) {
    this.latestVersions = latestVersions;
  }

  /**
   * Only the last-supported list has no label: with latest [2], type t and last [1] the output is
   * "versions :[2]; type : t;[1]".
   */
  @Override
  public String toString() {
    return "versions :" + this.latestVersions + "; type : " + this.apptype + ";" + this.lastSupportedVersions;
  }
}
