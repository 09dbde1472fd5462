/*
 * Holds bet slip defaults and stake limits that are set from outside, each field volatile on its
 * own. The two multiplier getters substitute a fallback for zero; every other getter returns what
 * was stored.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class BetSlipConfig {

  private volatile double columnSize;
  private volatile String defaultCurrency = "";
  private volatile double defaultStake;
  /**
   * Starts as five zeros. volatile covers only the reference: getDefaultStakes returns this same
   * array, so a caller writing into it changes the config, and setDefaultStakes keeps the caller's
   * array without copying it.
   */
  private volatile double[] defaultStakes = new double[5];
  private volatile double minStakePerSingle;
  private volatile double minStakePerSystem;
  private volatile double singleStakeMultiplier;
  private volatile double systemStakeMultiplier;
  private volatile boolean enableLiveMainMerge;

  public double getColumnSize() {
    return columnSize;
  }


  public String getDefaultCurrency() {
    return defaultCurrency;
  }

  public double getDefaultStake() {
    return defaultStake;
  }

  public double[] getDefaultStakes() {
    return defaultStakes;
  }


  public double getMinStakePerSingle() {
    return minStakePerSingle;
  }

  public double getMinStakePerSystem() {
    return minStakePerSystem;
  }

  public double getSingleStakeMultiplier() {
    // A stored 0 is reported as 0.01f widened to double, so the default of 0 never reaches
    // callers; negative and other values pass through unchanged. Example: after
    // setSingleStakeMultiplier(0.5) the getter returns 0.5, and after setSingleStakeMultiplier(0)
    // it returns the fallback.
    return singleStakeMultiplier == 0 ? 0.01f : singleStakeMultiplier;
  }

  public double getSystemStakeMultiplier() {
    return systemStakeMultiplier == 0 ? 0.01f : systemStakeMultiplier;
  }

  public boolean isEnableLiveMainMerge() {
    return enableLiveMainMerge;
  }


  public void setColumnSize(double columnSize) {
    this.columnSize = columnSize;
  }


  public void setDefaultCurrency(String defaultCurrency) {
    this.defaultCurrency = defaultCurrency;
  }

  public void setDefaultStake(double defaultStake) {
    this.defaultStake = defaultStake;
  }

  public void setDefaultStakes(double[] defaultStakes) {
    this.defaultStakes = defaultStakes;
  }


  public void setMinStakePerSingle(double minStakePerSingle) {
    this.minStakePerSingle = minStakePerSingle;
  }

  public void setMinStakePerSystem(double minStakePerSystem) {
    this.minStakePerSystem = minStakePerSystem;
  }

  public void setSingleStakeMultiplier(double singleStakeMultiplier) {
    this.singleStakeMultiplier = singleStakeMultiplier;
  }

  public void setSystemStakeMultiplier(double systemStakeMultiplier) {
    this.systemStakeMultiplier = systemStakeMultiplier;
  }

  public void setEnableLiveMainMerge(boolean enableLiveMainMerge) {
    this.enableLiveMainMerge = enableLiveMainMerge;
  }

}
