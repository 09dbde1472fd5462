/*
 * Holds the fields of one outgoing email and turns them into a JSON string. The constructor sets
 * the always-present fields (recipients, sender, subject, body), and the optional setters add cc,
 * bcc and priority. getJson writes the optional keys only when they are set, and toString returns
 * the same JSON.
 */
package com.dalmenia.betdroid_lib.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailData {
    private static final String BCC_KEY = "bcc";
    private static final String BODY_KEY = "body";
    private static final String CC_KEY = "cc";
    private static final String FROM_KEY = "from";
    private static final String PRIORITY_KEY = "priority";
    private static final String SUBJECT_KEY = "subject";
    private static final String TO_KEY = "to";
    private String[] bcc;
    private String body;
    private String[] cc;
    private String from;
    private int priority;
    private String subject;
    private String[] to;

    public EmailData(String[] to, String from, String subject, String body) {
        this.to = to;
        this.from = from;
        this.subject = subject;
        this.body = body;
    }

    /**
     * Copies each string into a new JSONArray in order, so {"a", "b"} becomes ["a","b"]. A null
     * array makes the for-each loop throw NullPointerException.
     */
    private JSONArray getJsonArray(String[] values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        return array;
    }

    /**
     * The required keys are always written. Because getJsonArray runs on "to", a null recipient
     * array throws NullPointerException out of this method; only a JSONException is caught.
     */
    public String getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(FROM_KEY, this.from);
            json.put(TO_KEY, getJsonArray(this.to));
            json.put(SUBJECT_KEY, this.subject);
            json.put(BODY_KEY, this.body);
            // cc and bcc are optional: when left null, their keys are left out entirely rather
            // than written as null.
            if (this.cc != null) {
                json.put(CC_KEY, getJsonArray(this.cc));
            }
            if (this.bcc != null) {
                json.put(BCC_KEY, getJsonArray(this.bcc));
            }
            // A priority of 0, the int default when setPriority is never called, leaves the key
            // out. Any other value, negative ones included, is written.
            if (this.priority != 0) {
                json.put(PRIORITY_KEY, this.priority);
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return Empty.STRING;
        }
    }

    public String[] getBcc() {
        return this.bcc;
    }

    public String getBody() {
        return this.body;
    }

    public String[] getCc() {
        return this.cc;
    }

    public String getFrom() {
        return this.from;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getSubject() {
        return this.subject;
    }

    public String[] getTo() {
        return this.to;
    }

    public void setBcc(String[] bcc) {
        this.bcc = bcc;
    }

    public void setCc(String[] cc) {
        this.cc = cc;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return getJson();
    }
}
