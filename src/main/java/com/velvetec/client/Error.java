package com.velvetec.client;

/**
 * Result codes the client reports to its listeners.
 */
public enum Error {
    NONE(0),
    UNEXPECTED(600),
    SERVER_COMMUNICATION(602),
    INVALID_LICENSE(603),
    LOCATION_SERVICES_DISABLED(604);

    private final int code;

    Error(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return name();
    }

    /**
     * @return the error with the given code, or UNEXPECTED for a code that is not listed
     */
    public static Error fromCode(int code) {
        for (Error error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return UNEXPECTED;
    }
}
