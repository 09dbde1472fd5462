package com.dalsalio.TrustDefender;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the TrustDefender device-profiling SDK behind the LexisNexis risk assessment,
 * outside code that no registry serves. It profiles nothing: a profile completes at once with the
 * session id its caller gives, or with a new one.
 */
public class DeviceProfiler {

    public interface Listener {
        void onProfiled(String sessionId);
    }

    public void profile(String sessionId, Listener listener) {
        listener.onProfiled(TextUtils.isEmpty(sessionId)
                ? UUID.randomUUID().toString().replace("-", "") : sessionId);
    }
}
