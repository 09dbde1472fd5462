/*
 * Parses terms-and-conditions JSON into a TaCContent and reads a raw resource into a String.
 * TaCDataFromJson works from the root "Item" object: its "Fields" array supplies the main text and
 * title, and its "Items" array holds child items whose own "Fields" supply the checkbox and
 * submit-button text. The two private helpers do these key lookups. Any failure during parsing is
 * logged and the method returns null instead of throwing.
 */
package com.dalmenia.betdroid_lib.util;

import android.content.res.Resources;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.login.TaCContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class JsonUtils {
    private static final String TAG = JsonUtils.class.getCanonicalName();

    /**
     * Expected shape:
     * {"Item":{"Fields":[{"Key":"text","Content":..},{"Key":"title",..}],"Items":[{"Key":"checkboxtext","Fields":[{"Key":"text",..}]},{"Key":"submitbutton","Fields":[{"Key":"label",..}]}]}}.
     * A missing "Item", "Fields" or "Items" throws and the result is null, while a missing
     * individual key only leaves that part as "".
     */
    public static TaCContent TaCDataFromJson(String json) {

        TaCContent resultData = null;

        try {
            JSONObject rootObject = new JSONObject(json);

            String mainText = null;
            String checkboxText = null;
            String headerTitle = null;
            String submitText = null;

            JSONObject itemObject = rootObject.getJSONObject("Item");

            mainText = textFromFieldsJson(itemObject.getJSONArray("Fields"), "text");
            final String bLabTnc = "CE7E0B50-1156-44B5-B841-BCF1D227C506/mLabelDomainName";

            mainText = mainText.replace("<var class=\"phDic\" contenteditable=\"true\" type=\"dic\">" + bLabTnc + "</var>", "http://" + BetdroidApplication.instance().getResources().getString(R.string.label_url));

            checkboxText = textFromItemsJson(itemObject.getJSONArray("Items"), "text", "checkboxtext");
            headerTitle = textFromFieldsJson(itemObject.getJSONArray("Fields"), "title");
            submitText = textFromItemsJson(itemObject.getJSONArray("Items"), "label", "submitbutton");

            resultData = new TaCContent(mainText, checkboxText, headerTitle, submitText);
        } catch (JSONException e) {
            AppLogger.e("TaCDataFromJson", "JSONException", e);
        } catch (Exception e) {
            AppLogger.e("TaCDataFromJson", "Exception", e);
        }

        return resultData;
    }

    /**
     * Returns the Content of the first element whose Key equals key, or "" when none does. An
     * element that lacks a Key or Content throws JSONException, which aborts the whole parse in
     * the caller.
     */
    private static String textFromFieldsJson(JSONArray items, String key) throws JSONException {

        for (int i = 0; i < items.length(); i++) {

            JSONObject theObject = items.getJSONObject(i);
            String objectKey = theObject.getString("Key");
            if (objectKey.equals(key)) {
                return theObject.getString("Content");
            }

        }

        return "";
    }

    /**
     * Two-level lookup: finds the first child whose Key equals key, then returns that child's
     * field named fieldKey. For example, ("text", "checkboxtext") yields the checkbox item's
     * "text" content.
     */
    private static String textFromItemsJson(JSONArray items, String fieldKey, String key) throws JSONException {

        for (int i = 0; i < items.length(); i++) {
            JSONObject theObject = items.getJSONObject(i);
            String objectKey = theObject.getString("Key");
            if (objectKey.equals(key)) {
                return textFromFieldsJson(theObject.getJSONArray("Fields"), fieldKey);
            }
        }

        return "";
    }

    /**
     * Decodes the raw resource as UTF-8 in 1024-char chunks. If an IOException occurs, the stack
     * trace is printed and whatever was read so far, possibly "", is returned. The finally block
     * closes the stream whether or not reading failed.
     */
    public static String getRAWResJsonString(Resources resources, int resourceId) {

        // write it into a String
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];

        InputStream is = resources.openRawResource(resourceId);

        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return writer.toString();

    }

    private JsonUtils() {
    }
}
