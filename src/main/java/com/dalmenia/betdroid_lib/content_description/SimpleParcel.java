/*
 * Adapts an android.os.Parcel to AbstractParcel, passing most calls straight through to it. Boxed
 * Long values are stored as strings so that null can be written and read back, which means
 * readLongObj and writeLongObj must be used as a pair.
 */
package com.dalmenia.betdroid_lib.content_description;

import android.os.Parcel;

public class SimpleParcel extends AbstractParcel {

    private Parcel parcel;

    public SimpleParcel(final Parcel parcel) {
        this.parcel = parcel;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public void readIntArray(final int[] array) {
        // Parcel.readIntArray fills the given array, so the array must have the length that was
        // written.
        parcel.readIntArray(array);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public Long readLongObj() {
        // A null string means the written Long was null; otherwise the decimal text is parsed back
        // into a Long.
        final String data = parcel.readString();
        return data != null? Long.valueOf(data) : null;
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeInt(final int v) {
        parcel.writeInt(v);
    }

    @Override
    public void writeIntArray(final int[] array) {
        parcel.writeIntArray(array);
    }

    @Override
    public void writeLong(final long v) {
        parcel.writeLong(v);
    }

    @Override
    public void writeLongObj(final Long v) {
        final String data = (v != null)? Long.toString(v) : null;
        parcel.writeString(data);
    }

    @Override
    public void writeString(final String v) {
        parcel.writeString(v);
    }

}
