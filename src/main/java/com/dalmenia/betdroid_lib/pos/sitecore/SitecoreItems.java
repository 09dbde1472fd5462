package com.dalmenia.betdroid_lib.pos.sitecore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Indexes every entry of the "Items" array twice, by "Key" and by "Path". A find by either index
 * sets the same found item.
 */
public class SitecoreItems implements ISitecore {

    /**
     * Map of JSON objects of request result or reply. This can be sub-set or
     * all set items underneath "Items" JSON items.
     */
    public final Map<String, JSONObject> items = new HashMap<>();

    /**
     * The Items indexed by path
     */
    public final Map<String, JSONObject> itemsByPath = new HashMap<>();

    /**
     * While searching for Items this contains the last key used.
     */
    private String keyOfFoundJson = null;

    /**
     * While searching for items this contains the last path used.
     */
    private String pathOfFoundJson;

    /**
     * While searching for Items this contains the item found by the last search.
     */
    private JSONObject foundJson = null;

    /**
     * Constructs a map of all the JSON items for given JSON object. The
     * {@code object} should be the root of the JSON containing the "Items" array.
     * 
     * @param object JSON object.
     * @throws JSONException with key "Items" or field "Key" or "Path".
     * @see #items and {@link #itemsByPath}
     */
    public SitecoreItems(JSONObject object) throws JSONException {
        // Get the sitecore json object "Items".
        final JSONArray itemsArray = object.getJSONArray(Items);
        // Index every item by its key and by its path.
        for (int i = 0; i < itemsArray.length(); i++) {
            // An array element that is not a JSON object throws, and aborts construction.
            final JSONObject sitecoreItem = itemsArray.getJSONObject(i);
            // Both "Key" and "Path" are required. An item lacking either throws, and no object is
            // built.
            items.put(sitecoreItem.getString(Key), sitecoreItem);
            // With duplicate paths or keys the later item wins in that map only. The two maps can
            // then differ in size, and an item may be reachable by one index but not the other.
            itemsByPath.put(sitecoreItem.getString(Path), sitecoreItem);
        }
    }

    /**
     * Finds the item with given key. The found json can be retrieved with
     * {@link #getFoundContent()} followed by
     * {@link #getKeyOfFoundJson()} to check that the found json is as
     * expected.<br>
     * <br>
     * The search happens in {@link #items}.
     * 
     * @param key The key of the JSON Item object to find
     * @return true if successful, false when key not found.
     */
    public boolean findItem(final String key) {
        // Only the key is recorded. pathOfFoundJson keeps its old value, so after mixed searches
        // the two getters can describe different searches.
        keyOfFoundJson = key;
        // A miss resets foundJson to null, even if an earlier path search had found an item.
        foundJson = items.get(key);
        return foundJson != null;
    }

    /**
     * Finds the item with given path. The found json can be retrieved with
     * {@link #getFoundContent()} followed by
     * {@link #getPathOfFoundJson()} to check that the found json is as
     * expected.<br>
     * <br>
     * The search happens in {@link #itemsByPath}.
     * 
     * @param path The path of the JSON Item object to find
     * @return true if successful, false when path not found.
     */
    public boolean findItemByPath(final String path) {
        // Only the path is recorded. keyOfFoundJson keeps its old value from any earlier findItem.
        pathOfFoundJson = path;
        foundJson = itemsByPath.get(path);
        return foundJson != null;
    }
    
    /**
     * Returns the result of contents of {@link ISitecore#Content} of the found item,
     * if any.
     * 
     * @return the content string
     * @throws JSONException
     */
    public String getFoundContent() throws JSONException {
        // Reflects whichever of findItem or findItemByPath ran last. Throws if that item has no
        // "Content".
        return foundJson != null ? foundJson.getString(Content) : null;
    }

    /**
     * This methods return Strings instead of JSONObjects.
     * 
     * @param key The key of the field (JSONObject) to match.
     * @return the content of the field if found, null if not found.
     * @throws JSONException
     * @see #getItemContentByPath(String)
     */
    public String getItemContent(final String key) throws JSONException {
        final JSONObject jsonObject = items.get(key);
        if (jsonObject != null) {
            // Throws if the item exists but has no "Content".
            return jsonObject.getString(Content);
        }
        return null;
    }

    /**
     * This methods return Strings instead of JSONObjects.
     * 
     * @param path The path of the JSON item.
     * @return the content of the field if found, null if not found.
     * @throws JSONException
     */
    public String getItemContentByPath(final String path) throws JSONException {
        final JSONObject jsonObject = itemsByPath.get(path);
        if (jsonObject != null) {
            return jsonObject.getString(Content);
        }
        return null;
    }
    
    /**
     * @return the found item given by
     *         {@link #findItemByPath(String)} or {@link #findItem(String)}.
     */
    public JSONObject getFoundItem() {
        return foundJson;
    }

    /**
     * Returns the item with given key. This method never throws JSONException.
     * 
     * @param key to look for
     * @return null if none found, {@link JSONObject} otherwise.
     */
    public JSONObject getItem(final String key) {
        // Does not change the found state.
        return items.get(key);
    }
    
    /**
     * @param path The path of the JSON item.
     * @return the item if the path is in the map itemsByPath, null otherwise.
     */
    public JSONObject getItemByPath(final String path) {
        return itemsByPath.get(path);
    }

    /**
     * @return The last key value given for the find item.
     * @see #findItem(String)
     */
    public String getKeyOfFoundJson() {
        return keyOfFoundJson;
    }

    /**
     * @return The last path value given for search.
     * @see #findItemByPath(String)
     */
    public String getPathOfFoundJson() {
        return pathOfFoundJson;
    }

    /**
     * @param key The key to lookup the map.
     * @return true if the key is in {@link #items}, false otherwise.
     */
    public boolean hasItem(final String key) {
        return items.containsKey(key);
    }

    /**
     * @param path The key to lookup the map.
     * @return true if the path is in {@link #itemsByPath}, false
     *         otherwise.
     */
    public boolean hasItemByPath(final String path) {
        return itemsByPath.containsKey(path);
    }
}
