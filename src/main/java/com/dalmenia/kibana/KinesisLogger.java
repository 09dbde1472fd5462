/*
 * Lazily created singleton that sends JSON log records to an Amazon Kinesis stream. init stores
 * the context and, if no recorder exists yet, builds a KinesisRecorder on a background task. The
 * two log methods stamp the shared KibanaMessage with the battery flag and a UTC timestamp,
 * serialize it with Gson and pass it to sendRecordsToKinesis, which saves and submits it on
 * another background task. setKibanaMessage must be called first, or nothing is sent.
 */
package com.dalmenia.kibana;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.dalmenia.kibana.model.KibanaEventDetails;
import com.google.gson.Gson;

import java.io.File;

import logging.AppLogger;
import background.BackgroundTask;

public class KinesisLogger {

    /**
     * Static, although initRecorder writes it through the instance, so getStreamId can read it
     * without one.
     */
    private static String STREAM_ID;
    private static KinesisLogger instance = null;
    private Context context;
    private boolean enableKibana = true;
    private boolean enableFromCCB = true;
    private boolean enableToCCB = true;

    private KinesisRecorder kinesisRecorder;
    /**
     * Built once from the context and pool id, then reused by later initRecorder calls, even if
     * those pass a different pool id or region.
     */
    private File directory;
    private AWSCredentialsProvider provider;
    private KibanaMessage kibanaMessage;



    private KinesisLogger() {}

    public static KinesisLogger getInstance() {
        if (instance == null) {
            instance = new KinesisLogger();
        }
        return instance;
    }

    /**
     * This method creates the Kinesis recorder on a background thread
     */

    private void initializeAwsMobileClient(final Context context, final String pool_id_prod, final String STREAM_ID, final boolean enableKibana, final String REGION) {

        // Recorder creation runs off the calling thread. Until this task completes,
        // kinesisRecorder stays null and the log methods skip sending.
        new BackgroundTask() {

            @Override
            public Object doInBackground(Object... voids) {
                try {
                    initRecorder(pool_id_prod, STREAM_ID, enableKibana, REGION);
                } catch (AmazonClientException ex) {
                    ex.printStackTrace();
                    AppLogger.d("######", "kinesis.submitAll failed" + ex.getMessage());
                }
                return null;
            }
        }.execute((Void) null);
    }

    /**
     * This method init Kinesislogger will create KinesisRecorder instance
     */
    public void init(Context context, String pool_id_prod, String STREAM_ID, boolean enableKibana, boolean enableFromCCB, boolean enableToCCB, String AWSREGION) {
        // The context must be stored before the background task starts, because initRecorder reads
        // it for the cache directory and the credentials provider.
        this.context = context;
        this.enableFromCCB = enableFromCCB;
        this.enableToCCB = enableToCCB;

        // A second init call made while the recorder is still null, such as before the first task
        // finishes, starts another creation task.
        if (kinesisRecorder == null)
            initializeAwsMobileClient(context, pool_id_prod, STREAM_ID, enableKibana, AWSREGION);
    }

    /**
     * This method init Record instance with stream config
     */

    public void initRecorder(String POOL_ID_PROD, String STREAM_ID, boolean enableKibana, String REGION) {
        try {
            this.STREAM_ID = STREAM_ID;
            this.enableKibana = enableKibana;
            if (directory == null || provider == null) {
                directory = context.getCacheDir();
                provider = new CognitoCachingCredentialsProvider(context, POOL_ID_PROD, Regions.fromName(REGION));
            }
            // A new recorder is built on each call. An unknown region name or a null context
            // throws and is caught below, which leaves the previous recorder, or null, in place.
            kinesisRecorder = new KinesisRecorder(directory, Regions.fromName(REGION), provider);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method logs app launch event and device fingerprintdetail
     */
    public void logDeviceFingerPrint() {
        try {
            if (enableKibana && kinesisRecorder != null) {

                // The same message object is changed on every call, so event details set earlier
                // by logKibanaEvent stay in it and are sent again here.
                KibanaMessage kibanaMessage = getKibanaMessage();
                // If the fingerprint or its device is null, the battery update throws and the
                // catch below drops the record.
                if (kibanaMessage != null) {

                    //Log battery status everytime we send log to Kibana
                    kibanaMessage.getDeviceFingerPrint().getDevice().setLowBattery(KibanaUtils.isDeviceBatteryLow(context));

                    kibanaMessage.setTimestamp(KibanaUtils.getCurrentTimeStamp());
                    AppLogger.a("Kibanas logs", new Gson().toJson(kibanaMessage));
                    sendRecordsToKinesis(new Gson().toJson(kibanaMessage));
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method logs a Kibana event
     */
    public void logKibanaEvent(KibanaEventDetails kibanaEventDetails) {
        try {
            // Null event details are ignored, rather than resending the message with its previous
            // details.
            if (enableKibana && kinesisRecorder != null && kibanaEventDetails != null) {

                KibanaMessage kibanaMessage = getKibanaMessage();
                if (kibanaMessage != null) {

                    //Log battery status every time we send log to Kibana
                    kibanaMessage.getDeviceFingerPrint().getDevice().setLowBattery(KibanaUtils.isDeviceBatteryLow(context));

                    kibanaMessage.setTimestamp(KibanaUtils.getCurrentTimeStamp());
                    kibanaMessage.setKibanaEventDetails(kibanaEventDetails);
                    AppLogger.a("Kibanas logs", new Gson().toJson(kibanaMessage));
                    sendRecordsToKinesis(new Gson().toJson(kibanaMessage));
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This method is used to stream data to kinesis
     */


    public void sendRecordsToKinesis(final String jsonRecord) {
        new BackgroundTask() {

            @Override
            public Object doInBackground(Object... voids) {
                try {
                    AppLogger.a("##Kinesis Log is##", jsonRecord);
                    // saveRecord stores the bytes in the recorder's cache directory, and
                    // submitAllRecords then uploads every stored record, including any left by an
                    // earlier failed submit. If the recorder is still null, the call throws and
                    // the catch drops the record.
                    getKinesisRecorder(KinesisLogger.this).saveRecord(jsonRecord.getBytes(), getStreamId());
                    getKinesisRecorder(KinesisLogger.this).submitAllRecords();

                } catch (Exception ex) {
                    ex.printStackTrace();

                }
                return null;
            }
        }.execute((Void) null);
    }

    public void updateDynaconCCBEventFlag(boolean enableFromCCB, boolean enableToCCB) {
        this.enableFromCCB = enableFromCCB;
        this.enableToCCB = enableToCCB;
    }

    public static KinesisRecorder getKinesisRecorder(KinesisLogger kinesisLogger) {
        return kinesisLogger.kinesisRecorder;
    }

    public static String getStreamId() {
        return STREAM_ID;
    }

    public KibanaMessage getKibanaMessage() {
        return kibanaMessage;
    }

    public void setKibanaMessage(KibanaMessage kibanaMessage) {
        this.kibanaMessage = kibanaMessage;
    }

    /**
     * Gates both log methods at once. A background initRecorder that runs later replaces this
     * value with its own argument.
     */
    public void updateDynaconKibanaLoggerFlag(boolean enableKibanaDynaconFlag) {
        this.enableKibana = enableKibanaDynaconFlag;
    }
}
