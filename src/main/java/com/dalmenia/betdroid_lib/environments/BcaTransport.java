/*
 * Transport options, each tied to a lowercase internal name.
 */
package com.dalmenia.betdroid_lib.environments;

public enum BcaTransport {
        AUTO("auto"),
        WEBSOCKET("websocket"),
        SSE("sse"),
        LONG_POLLING("long polling"),
        ;

    private String mInternalName;

    BcaTransport(String internalName) {
        mInternalName = internalName;
    }

    /**
     * Matching ignores case, so "WebSocket" gives WEBSOCKET. An unknown name, or null, returns
     * null rather than throwing.
     */
    public static BcaTransport withName(String internalName) {
        for (BcaTransport transport : values()) {
            if (transport.mInternalName.equalsIgnoreCase(internalName)) {
                return transport;
            }
        }
        return null;
    }

    public String getInternalName() {
        return mInternalName;
    }
}
