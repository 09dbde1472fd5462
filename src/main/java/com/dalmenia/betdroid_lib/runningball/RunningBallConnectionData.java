package com.dalmenia.betdroid_lib.runningball;

/**
 * Connection details of the RunningBall live data feed for an event.
 */
public class RunningBallConnectionData {

    private final String error;
    private final String ipAddress;
    private final String token;

    public RunningBallConnectionData(String error, String ipAddress, String token) {
        this.error = error;
        this.ipAddress = ipAddress;
        this.token = token;
    }

    public String getError() {
        return error;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getToken() {
        return token;
    }
}
