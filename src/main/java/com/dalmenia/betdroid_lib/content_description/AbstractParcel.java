/*
 * Defines the primitive reads and writes that content descriptions use, so one field sequence can
 * go to different backends; reads must happen in the same order as the writes. Enums travel as
 * ordinals and booleans as ints.
 */
package com.dalmenia.betdroid_lib.content_description;

import com.dalmenia.betdroid_lib.carousel.CarouselType;

public abstract class AbstractParcel {

    public abstract void writeInt(int i);
    public abstract int readInt();
    public abstract void writeLong(long i);
    public abstract long readLong();
    public abstract void writeLongObj(Long i);
    public abstract Long readLongObj();
    public abstract void writeString(String i);
    public abstract String readString();
    public abstract void writeIntArray(int[] arr);
    public abstract void readIntArray(int[] arr);


    ///// SHARED
    public void writeEnum(Enum<?> i) {
        // A null enum is written as -1, which the read helpers below turn back into null.
        this.writeInt(i != null ? i.ordinal() : -1);
    }

    public void writeBoolean(boolean b) {
        this.writeInt(b ? 1 : 0);
    }

    public boolean readBoolean() {
        // Only 1 reads as true; any other value, such as 0 or 2, reads as false.
        return this.readInt() == 1 ? true : false;
    }

    public CarouselType readCarouselType() {
        final int ordinal = this.readInt();
        // Out-of-range ordinals, including the -1 written for null, give null.
        return (ordinal >= 0 && ordinal < CarouselType.values().length)
                ? CarouselType.values()[ordinal]
                : null;
    }

    public BetSearchContentType readBetSearchContentType() {
        final int ordinal = this.readInt();
        return (ordinal >= 0 && ordinal < BetSearchContentType.values().length)
                ? BetSearchContentType.values()[ordinal]
                : null;
    }

    public BetSearchTypeClick readBetSearchTypeClick() {
        final int ordinal = this.readInt();
        return (ordinal >= 0 && ordinal < BetSearchTypeClick.values().length)
                ? BetSearchTypeClick.values()[ordinal]
                : null;
    }
}
