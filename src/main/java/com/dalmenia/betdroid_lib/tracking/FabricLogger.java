/*
 * Builds crash-style reports for failed batch calls and invalid CCB data through one lazily
 * created instance. logException(LOGGER, meta) stores the crash type and metadata, serializes the
 * instance with Gson, and then turns the type into a synthetic Exception. That exception's single
 * stack frame carries a message naming the package, the metadata and, when known, the user.
 */
package com.dalmenia.betdroid_lib.tracking;

import android.text.TextUtils;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FabricLogger {

    public static final String BATCH = "Batch Failed";
    public static final String CCB = "Invalid CCB";

    private String country;
    private String metaData;
    private String crashType;
    private String ccbJson;


    /**
     * Creates the single instance on the first call; the constructor is private, so this is the
     * only way to obtain one.
     */
    public static FabricLogger getInstance() {
        if (instance == null) {
            instance = new FabricLogger();
        }

        return instance;
    }

    public static FabricLogger instance = null;

    private FabricLogger() {
        init();
    }

    /**
     * Each constant carries the matching string constant, which getExceptionTraceMessage switches
     * on.
     */
    public enum LOGGER {
        BATCH_CRASH(BATCH),
        CCB_CRASH(CCB);

        private String key;

        LOGGER(String value) {
            this.key = value;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Prefers the app's country ID and falls back to the country of the current resource locale
     * when that ID is null or empty.
     */
    private void setCountry() {
        if (!TextUtils.isEmpty(BetdroidApplication.instance().getCountryID())) {
            country = BetdroidApplication.instance().getCountryID();
        } else {
            country = BetdroidApplication.instance().getResources().getConfiguration().locale.getCountry();
        }
    }

    private String getExceptionTraceMessage(String logger) {
        String logMessage = "";
        // For BATCH with meta "x" the message is "Anti-blocking required for <package> URL: x";
        // any key other than CCB or BATCH starts from an empty message.
        switch (logger) {
            case CCB :
                logMessage = CCB + "  for " + BetdroidApplication.instance().getPackageName() + "  " + metaData;
                break;
            case BATCH :
                logMessage = "Anti-blocking required for " + BetdroidApplication.instance().getPackageName() + " URL: " + metaData;
                break;
            default:
                logMessage = "";
        }

        // The user suffix is skipped for a null name and for the literal text "null" in any letter
        // case.
        if (BetdroidApplication.instance().getUserName() != null
                && !BetdroidApplication.instance().getUserName().equalsIgnoreCase("null")) {
            logMessage += " for user " + BetdroidApplication.instance().getUserName();
        }

        return logMessage;
    }
    private void init() {

    }


    public void logException(LOGGER logger, String meta) {
        this.crashType = logger.getKey();
        this.metaData = meta;
        setLog();
        logException();
    }

    public void logException() {
        List<StackTraceElement> elements = new ArrayList<>();
        // The crash type becomes the frame's class name, the built message its file name and 0 its
        // line, so the report text travels inside the stack trace.
        StackTraceElement traceElement = new StackTraceElement(crashType, "Exception", getExceptionTraceMessage(crashType), 0);
        elements.add(traceElement);
        Exception ex = new Exception(crashType);
        ex.setStackTrace(elements.toArray(new StackTraceElement[elements.size()]));
    }

    private void setLog() {
        String jsonObject = new Gson().toJson(this);
    }

    public String getCcbJson() {
        return ccbJson;
    }

    public void setCcbJson(String ccbJson) {
        this.ccbJson = ccbJson;
    }

    public static void logAppsflyerTrackingData(String key, String value) {

    }

    public static void logOnFabricCustomEventForTimeStats(String key, String value) {

    }

    public static void logOnFabricSSLError(String key, String value) {

    }

}
