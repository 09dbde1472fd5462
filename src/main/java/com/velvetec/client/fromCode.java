package com.velvetec.client;

/**
 * Sub-category that goes with an error code of the Carbon service. Other values carry the HTTP
 * status the service answered with.
 */
public enum fromCode {
    NONE(0),
    SERVER_NOT_RESPONDING(-1);

    private final int code;

    fromCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
