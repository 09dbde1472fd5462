package com.velvetec.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * PVS configuration.
 */
public final class CancelReason {
    //region Instance variables
    private String url;
    /**
     * Stays 0 with the no-argument constructor until fromJSON finds "pvsTimeout".
     */
    private int timeout;
    private long cloudProjectNumber;
    private boolean enabled;
    /**
     * The int fields set by neither constructor start at the Java default of 0.
     */
    private int retryAttempts;
    private int recheckInterval;
    private int maximumWaitingDuration;
    private int longMaximumWaitingDuration;
    private int responseClientValidTime;
    private boolean writeLogAsynchronously;
    private String key;
    //endregion

    //region Constructors
    public CancelReason() {
        // Empty strings rather than null, so isValid and toJSON work on a default-built instance.
        url = "";
        timeout = 0;
        cloudProjectNumber = 0;
        enabled = false;
        key = "";
    }

    /**
     * Stores every argument as given, with no range or null checks.
     */
    public CancelReason(String url, int timeout, long cloudProjectNumber, boolean enabled, int retryAttempts,
            int recheckInterval, int maximumWaitingDuration, int longMaximumWaitingDuration,
            int responseClientValidTime, boolean writeLogAsynchronously, String key) {
        this.url = url;
        this.timeout = timeout;
        this.cloudProjectNumber = cloudProjectNumber;
        this.enabled = enabled;
        this.retryAttempts = retryAttempts;
        this.recheckInterval = recheckInterval;
        this.maximumWaitingDuration = maximumWaitingDuration;
        this.longMaximumWaitingDuration = longMaximumWaitingDuration;
        this.responseClientValidTime = responseClientValidTime;
        this.writeLogAsynchronously = writeLogAsynchronously;
        this.key = key;
    }
    //endregion

    //region Getters
    public final String getUrl() {
        return url;
    }
    public final int getTimeout() {
        return timeout;
    }
    public final long getCloudProjectNumber() {
        return cloudProjectNumber;
    }
    /**
     * Private, so isValid and toJSON are the only readers of this flag.
     */
    private boolean isEnabled() {
        return enabled;
    }
    public final int getRetryAttempts() {
        return retryAttempts;
    }
    public final int getRecheckInterval() {
        return recheckInterval;
    }
    public final int getMaximumWaitingDuration() {
        return maximumWaitingDuration;
    }
    public final int getLongMaximumWaitingDuration() {
        return longMaximumWaitingDuration;
    }
    public final int getResponseClientValidTime() {
        return responseClientValidTime;
    }
    public final boolean isWriteLogAsynchronously() {
        return writeLogAsynchronously;
    }
    public final String getKey() {
        return key;
    }
    //endregion

    //region Public methods
    public final JSONObject toJSON() throws Exception {
        //Encode the given configuration in JSON format.

        try {
            JSONObject object = new JSONObject();
            try {
                // The key names must match the ones fromJSON reads, or a round trip drops fields.
                object.put("pvsUrl", url);
                object.put("pvsTimeout", timeout);
                object.put("pvsCloudProjectNumber", cloudProjectNumber);
                object.put("pvsEnabled", isEnabled());
                object.put("pvsRetryAttempts", retryAttempts);
                object.put("pvsRecheckInterval", recheckInterval);
                object.put("pvsMaximumWaitingDuration", maximumWaitingDuration);
                object.put("pvsLongMaximumWaitingDuration", longMaximumWaitingDuration);
                object.put("pvsResponseClientValidTime", responseClientValidTime);
                object.put("writeLogAsynchronously", isWriteLogAsynchronously());
                object.put("pvsKey", key);
            } catch (Exception ex) {
                // The message is captured before reporting, because the report call takes the
                // format arguments as an array.
                Object[] args = new Object[] { ex.getMessage() };
                try {
                    // Reports the failure through a class resolved at runtime.
                    float minVolume = AudioTrack.getMinVolume();
                    // The reporter class is resolved at runtime, so a lookup failure surfaces as a
                    // Throwable here.
                    Class<?> reporterClass = (Class<?>) com.velvetec.client.valueOf.CancelReason((char) Color.blue(0),
                            52 - (KeyEvent.getMaxKeyCode() >> 16),
                            9408 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    // Looked up as a public static method, since it is invoked with a null
                    // receiver.
                    Method reportMethod = reporterClass.getMethod("BuildConfig", Throwable.class, String.class, Object[].class);
                    reportMethod.invoke(null, ex, "Error while converting PVS config to JSON: {0}.", args);
                } catch (Throwable t) {
                    // Reflection wraps the reporter's own exception, so the cause is thrown in
                    // preference to the wrapper.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw t;
                }

                // Reached only if reporting succeeded, so the caller still sees the original
                // exception.
                throw ex;
            }

            return object;
        } catch (Throwable t) {
            // Rethrows unchecked so checked Throwables pass out without being wrapped.
            throw rethrow(t);
        }
    }
    //endregion

    //region Validation
    public final boolean isValid() {
        // All three must hold. A missing url, a cloud project number of 0 or less, or a disabled
        // flag makes the config invalid, whatever the other fields hold.
        return !TextUtils.isEmpty(url) &&
            cloudProjectNumber > 0 &&
            isEnabled();
    }
    //endregion

    //region Methods
    public static CancelReason fromJSON(JSONObject obj) throws Exception {
        //Decodes the JSON object into a CancelReason.

        try {
            // Starts from defaults, so any absent key keeps its default value.
            CancelReason config = new CancelReason();
            try {
                // Each key is optional, but a present key of the wrong type throws and aborts the
                // whole decode.
                if (obj.has("pvsUrl")) {
                    config.url = obj.getString("pvsUrl");
                }
                if (obj.has("pvsTimeout")) {
                    config.timeout = obj.getInt("pvsTimeout");
                }
                if (obj.has("pvsCloudProjectNumber")) {
                    config.cloudProjectNumber = obj.getLong("pvsCloudProjectNumber");
                }
                if (obj.has("pvsEnabled")) {
                    config.enabled = obj.getBoolean("pvsEnabled");
                }
                if (obj.has("pvsRetryAttempts")) {
                    config.retryAttempts = obj.getInt("pvsRetryAttempts");
                }
                if (obj.has("pvsRecheckInterval")) {
                    config.recheckInterval = obj.getInt("pvsRecheckInterval");
                }
                if (obj.has("pvsMaximumWaitingDuration")) {
                    config.maximumWaitingDuration = obj.getInt("pvsMaximumWaitingDuration");
                }
                if (obj.has("pvsLongMaximumWaitingDuration")) {
                    config.longMaximumWaitingDuration = obj.getInt("pvsLongMaximumWaitingDuration");
                }
                if (obj.has("pvsResponseClientValidTime")) {
                    config.responseClientValidTime = obj.getInt("pvsResponseClientValidTime");
                }
                if (obj.has("writeLogAsynchronously")) {
                    config.writeLogAsynchronously = obj.getBoolean("writeLogAsynchronously");
                }
                if (obj.has("pvsKey")) {
                    config.key = obj.getString("pvsKey");
                }
            } catch (Exception ex) {
                // Same reporting path as toJSON, but through a different method name.
                Object[] args = new Object[] { ex.getMessage() };
                try {
                    // Reports the failure through a class resolved at runtime.
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class<?> reporterClass = (Class<?>) com.velvetec.client.valueOf.CancelReason(
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 18043),
                            TextUtils.lastIndexOf("", '0') + 49,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 9940);
                    Method reportMethod = reporterClass.getMethod("values", Throwable.class, String.class, Object[].class);
                    reportMethod.invoke(null, ex, "Error while converting JSON to PVS config: {0}.", args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw t;
                }

                // No partially filled config is ever returned on failure.
                throw ex;
            }

            return config;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    //endregion

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
