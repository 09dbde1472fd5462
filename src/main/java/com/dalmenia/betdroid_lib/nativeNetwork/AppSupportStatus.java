package com.dalmenia.betdroid_lib.nativeNetwork;

/**
 * Status of this app version as reported by the server.
 */
public enum AppSupportStatus {
  Supported,            // App version is supported, no upgrade avail
  UpdAvail,             // App version is supported, upgrade avail in app-store
  UpdReq,               // App version not supported, upgrade is required to continue
  Unsupported,          // App version not supported, no version upgrades are available
}
