// Stand-in for the AWS Kinesis recorder (com.amazonaws:aws-android-sdk-kinesis, not served): saves records to its directory and submits them to the stream endpoint.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import android.util.Base64;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each saved record is one file (stream name, a newline, the data in Base64) in
 * {@code <directory>/kinesis_records}. submitAllRecords sends them per stream as one Kinesis
 * PutRecords request to the endpoint named by the system property {@code kinesis.endpoint}
 * (this machine by default) and deletes the files that were sent.
 */
public class KinesisRecorder {

    public static final String ENDPOINT_PROPERTY = "kinesis.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://localhost:4566/";

    private final File recordsDirectory;
    private final Regions region;
    private long sequence;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.recordsDirectory = new File(directory, "kinesis_records");
        this.region = region;
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        recordsDirectory.mkdirs();
        File file = new File(recordsDirectory, String.format("%019d-%06d", System.currentTimeMillis(), sequence++));
        try (OutputStream output = new FileOutputStream(file)) {
            output.write((streamName + "\n" + Base64.encodeToString(data, Base64.NO_WRAP)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AmazonClientException("Error saving record", e);
        }
    }

    public synchronized void submitAllRecords() {
        File[] files = recordsDirectory.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        Arrays.sort(files);
        Map<String, List<File>> filesByStream = new LinkedHashMap<>();
        Map<String, JSONArray> recordsByStream = new LinkedHashMap<>();
        try {
            for (File file : files) {
                String content = read(file);
                int newline = content.indexOf('\n');
                String streamName = content.substring(0, newline);
                if (!filesByStream.containsKey(streamName)) {
                    filesByStream.put(streamName, new ArrayList<File>());
                    recordsByStream.put(streamName, new JSONArray());
                }
                filesByStream.get(streamName).add(file);
                recordsByStream.get(streamName).put(new JSONObject()
                        .put("Data", content.substring(newline + 1))
                        .put("PartitionKey", UUID.randomUUID().toString()));
            }
            for (Map.Entry<String, JSONArray> entry : recordsByStream.entrySet()) {
                JSONObject body = new JSONObject()
                        .put("StreamName", entry.getKey())
                        .put("Records", entry.getValue());
                putRecords(body.toString());
                for (File file : filesByStream.get(entry.getKey())) {
                    file.delete();
                }
            }
        } catch (IOException | JSONException e) {
            throw new AmazonClientException("Error submitting records to " + region.getName(), e);
        }
    }

    private void putRecords(String body) throws IOException {
        URL url = new URL(System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-amz-json-1.1");
            connection.setRequestProperty("X-Amz-Target", "Kinesis_20131202.PutRecords");
            try (OutputStream output = connection.getOutputStream()) {
                output.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new AmazonClientException("PutRecords failed with HTTP " + status);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream input = new FileInputStream(file)) {
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = input.read(bytes, offset, bytes.length - offset)) > 0) {
                offset += read;
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
