/*
 * Declares the fixed strings for permission, notification-type and status values, plus an SDK
 * version tag and a numeric buffer setting. As interface fields, all of them are implicitly
 * public, static and final.
 */
package com.dalmenia.kibana.model;

public interface KibanaConstants {
    String CAMERA_DISABLED = "CameraDenied";
    String CAMERA_ENABLED = "CameraEnable";
    String GPS_DISABLED = "GpsDisabled";
    String GPS_ENABLED = "GpsEnabled";
    int KIBANA_LOG_BUFFER = 10;
    String KIBANA_SDK_VERSION = "v1";
    String LOCATION_DISABLED = "LocationDenied";
    String LOCATION_ENABLED = "LocationEnable";
    String NETWORK_ERROR = "Network error";
    String NOTIFICATION_TYPE_CNS = "CNS";
    String NOTIFICATION_TYPE_INDIGO = "INDIGO";
    String NOTIFICATION_TYPE_IOL = "iol";
    String PN_DISABLED = "PNDisabled";
    String PN_ENABLED = "PNEnabled";
    /**
     * The status values are the strings "false" and "true", not booleans, so they must be compared
     * with equals().
     */
    String STATUS_FAILURE = "false";
    String STATUS_SUCCESS = "true";
}
