package com.velvetec.client;

/**
 * Receives the results of the My IP service.
 */
public interface VelveTecClientIpChangeListener {

    void onMyIpSuccess(String ipAddress);

    void onMyIpFailure(int code, String message, long time);
}
