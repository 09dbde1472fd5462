/*
 * Reads and writes parcel values as positions in a JSONArray: writes append with put, and reads
 * walk a cursor from the start. Every read advances the cursor in finally, even when the value is
 * missing or has the wrong type, so later reads stay aligned with the order of writes. Failed
 * reads return -1 for numbers and null for objects.
 */
package com.dalmenia.betdroid_lib.content_description;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonParcel extends AbstractParcel {

    /**
     * Position of the next value to read; writes ignore it and always append.
     */
    private int index = 0;
    private final JSONArray jsonArray;

    public JsonParcel(final JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    @Override
    public int readInt() {
        try {
            return jsonArray.getInt(index);
        } catch (JSONException e) {
            return -1;
        } finally {
            index++;
        }
    }

    @Override
    public void readIntArray(final int[] array) {
        try {
            final String flattedArray = jsonArray.getString(index);
            // Splits "4-0-12-" into ["4","0","12"], since split drops the trailing empty piece. An
            // empty string gives no pieces and leaves array untouched.
            final String[] intArray = flattedArray.isEmpty() ? new String[0] : flattedArray.split("-");

            for (int i = 0; i < intArray.length; i++) {
                int value = 0;
                try {
                    // A non-numeric piece becomes 0. The array must be at least as long as the
                    // number of pieces.
                    value = Integer.parseInt(intArray[i]);
                } catch (NumberFormatException e) {
                    value = 0;
                }

                array[i] = value;
            }
        } catch (JSONException e) {
            // do nothing
        } finally {
            index++;
        }
    }

    @Override
    public long readLong() {
        try {
            return jsonArray.getLong(index);
        } catch (JSONException e) {
            return -1;
        } finally {
            index++;
        }
    }

    @Override
    public Long readLongObj() {
        try {
            final String value = jsonArray.getString(index);
            // getString reads a JSON null as the text "null", so that text maps back to null here,
            // as does a failed read.
            if (value == null || "null".equals(value))
                return null;

            return Long.valueOf(value);
        } catch (JSONException e) {
            return null;
        } finally {
            index++;
        }
    }

    @Override
    public String readString() {
        try {
            final String value = jsonArray.getString(index);
            // A stored string that is literally "null" also reads back as null.
            if ("null".equals(value))
                return null;
            return jsonArray.getString(index);
        } catch (JSONException e) {
            return null;
        } finally {
            index++;
        }
    }

    @Override
    public void writeInt(final int v) {
        jsonArray.put(v);
    }

    @Override
    public void writeIntArray(final int[] array) {
        final StringBuilder sb = new StringBuilder();

        for (final int i : array) {
            // For example [4, 0, 12] becomes "4-0-12-", with a dash after each number, which
            // readIntArray parses back.
            sb.append(i);
            sb.append("-");
        }
        jsonArray.put(sb.toString());
    }

    @Override
    public void writeLong(final long v) {
        jsonArray.put(v);
    }

    @Override
    public void writeLongObj(final Long v) {
        if (v != null) {
            jsonArray.put(v);
        } else {
            // Appends a null entry, which readLongObj turns back into null.
            jsonArray.put(null);
        }
    }

    @Override
    public void writeString(final String v) {
        jsonArray.put(v);
    }

}
