/*
 * Groups three nested logger configs and a minimum sync count behind plain getters and setters,
 * with a toString that embeds each nested config's own toString.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class AppLoggerConfig {

  private KibanaConfig kibanaConfig;
  private FirebaseConfig firebaseConfig;
  private KensisConfig kensisConfig;
  /**
   * Defaults to 0, and the nested configs default to null, which toString prints as "null". These
   * fields are not volatile, so visibility across threads depends on outside synchronization.
   */
  private int minSyncCount;

  public KibanaConfig getKibanaConfig() {
    return kibanaConfig;
  }

  public FirebaseConfig getFirebaseConfig() {
    return firebaseConfig;
  }

  public KensisConfig getKensisConfig() {
    return kensisConfig;
  }

  public int getMinSyncCount() {
    return minSyncCount;
  }

  public void setKibanaConfig(KibanaConfig kibanaConfig) {
    this.kibanaConfig = kibanaConfig;
  }

  public void setFirebaseConfig(FirebaseConfig firebaseConfig) {
    this.firebaseConfig = firebaseConfig;
  }

  public void setKensisConfig(KensisConfig kensisConfig) {
    this.kensisConfig = kensisConfig;
  }

  public void setMinSyncCount(int minSyncCount) {
    this.minSyncCount = minSyncCount;
  }

  @Override
  public String toString() {
    return "AppLoggerConfig{" +
        "kibanaConfig=" + kibanaConfig +
        ", firebaseConfig=" + firebaseConfig +
        ", kensisConfig=" + kensisConfig +
        ", minSyncCount=" + minSyncCount +
        '}';
  }
}
