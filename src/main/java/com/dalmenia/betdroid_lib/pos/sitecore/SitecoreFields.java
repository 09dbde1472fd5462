package com.dalmenia.betdroid_lib.pos.sitecore;

import android.text.Html;
import android.text.Spanned;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Indexes every entry of the "Fields" array by its "Key" string. The map is filled once, in the
 * constructor.
 */
public class SitecoreFields implements ISitecore {

    /**
     * Map of JSON objects of request result or reply. This can be sub-set or
     * all set fields underneath "Fields" JSON item.
     */
    public final Map<String, JSONObject> fields = new HashMap<>();
    
    /**
     * While searching for fields this contains the last key used.
     */
    private String keyOfFoundJson = null;
    
    /**
     * While searching for fields this contains the field found by the
     * last search.
     */
    private JSONObject foundJson = null;
    
    /**
     * Constructs the {@link #fields} for given JSON object. The {@code object}
     * should be the root of the JSON containing the "Fields" array.
     * 
     * @param object JSON object.
     * @throws JSONException with key "Fields" or field "Key".
     */
    public SitecoreFields(JSONObject object) throws JSONException {
        // Get the json array of "Fields".
        final JSONArray fieldsArray = object.getJSONArray(Fields);
        // For each JSON fields in the "Fields" JSON arrays.
        for (int i = 0; i < fieldsArray.length(); i++) {
            // An array element that is not a JSON object throws, and aborts construction.
            final JSONObject field = fieldsArray.getJSONObject(i);
            // A missing "Key" throws and aborts construction. With duplicate keys the later entry
            // replaces the earlier one.
            fields.put(field.getString(Key), field);
        }
    }

    /**
     * Finds the field with given key. The found json can be
     * retrieved with {@link #getFoundContent()}, {@link #getFoundContentHtml()},
     * {@link #getFoundIntContent()} followed by {@link #getKeyOfFoundJson()}
     * to check that the found json is as expected.
     * 
     * @param key of the JSON object to find
     * @return true if succesful, false when key not found.
     */
    public boolean findField(final String key) {
        // The key is recorded even when the lookup misses. getKeyOfFoundJson therefore reports the
        // last key asked for, not the last one found.
        keyOfFoundJson = key;
        // A miss resets foundJson to null, so the getFound methods then return null or -1.
        foundJson = fields.get(key);
        return foundJson != null;
    }
    
    /**
     * Finds the field that has "Content", with the given key.
     * That is, a field with given key that has "Content" key
     * under that field.<br><br>
     * The found json can be
     * retrieved with {@link #getFoundContent()}, {@link #getFoundContentHtml()},
     * {@link #getFoundIntContent()} followed by {@link #getKeyOfFoundJson()}
     * to check that the found json is as expected.
     * 
     * @param key of the JSON object to find
     * @return true if succesful, false when key not found.
     */
    public boolean findFieldContent(final String key) throws JSONException {
        keyOfFoundJson = key;
        foundJson = fields.get(key);
        // A field present without "Content" makes getString throw instead of returning false.
        // False therefore means only that the key is absent.
        return foundJson != null && foundJson.getString(Content) !=null;
    }

    /**
     * Returns the contents of field with given key. Use method 
     * {@link #findFieldContent(String)} followed by 
     * {@link #getFoundContent()} if you want
     * to know the contents of the found field.
     * 
     * @param key of the field (JSONObject) to match.
     * @return the content of the field if found, null if not found.
     * @throws JSONException
     */
    public String getFieldContent(final String key) throws JSONException {
        final JSONObject jsonObject = fields.get(key);
        if( jsonObject != null ) {
            // Throws if the field exists but has no "Content".
            return jsonObject.getString(Content);
        }
        return null;
    }
    
    /**
     * Returns the result of contents of {@link ISitecore#Content} of the found field, if any.
     * @return the content string
     * @throws JSONException
     */
    public String getFoundContent() throws JSONException {
        // Null both when no search was made and when the last search missed.
        return foundJson != null ? foundJson.getString(Content) : null;
    }

    /**
     * Returns the result of contents of {@link ISitecore#Content} of the found field, if any.
     * @return the content string as Html
     * @throws JSONException
     */
    public Spanned getFoundContentHtml() throws JSONException {
        return foundJson != null ? Html.fromHtml(foundJson.getString(Content))
                : null;
    }
    
    /**
     * Returns the result of contents of {@link ISitecore#Content} of the found field, if any.
     * @return int value of content, or -1 if no field has been found.
     * @throws JSONException
     */
    public int getFoundIntContent() throws JSONException {
        // -1 can also be real content, so use the find result or getFoundField to tell a miss
        // apart. Content that cannot be read as an int throws.
        return foundJson != null ? foundJson.getInt(Content) : -1;
    }
    
    /**
     * Returns the field with given key. This method never throws JSONException.
     * @param key to look for
     * @return null if none found, {@link JSONObject} otherwise.
     */
    public JSONObject getField(final String key) {
        // Unlike the find methods, this leaves the found state unchanged.
        return fields.get(key);
    }
    
    /**
     * This method should be called right after {@link #findField(String)} or
     * {@link #findFieldContent(String)}.
     * 
     * @return the field that was last found.
     */
    public JSONObject getFoundField() {
        return foundJson;
    }

    /**
     * The last value given for find field.
     */
    public String getKeyOfFoundJson() {
        return keyOfFoundJson;
    }

    /**
     * @param key The key to lookup the map.
     * @return true if the key of field is found, false otherwise.
     */
    public boolean hasField(final String key) {
        // The constructor never stores null values, so this matches getField(key) != null.
        return fields.containsKey(key);
    }
}
