/*
 * Item slot that holds a tag, its position in the owning holder's items list, the group tag set by
 * grp, and the value object it reads through.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

public class ItemHolder<T extends ItemValue> extends TaggedItem {

    public T holder;
    public final int index;

    /**
     * Stays null until grp runs, so before then getFullName returns "null." followed by the tag.
     */
    public String groupTag;


    public ItemHolder(int index, T holder) {
        this.index = index;
        this.holder = holder;
    }

    public T get() {
        return holder;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getFullName() {
        return groupTag + "." + getTag();
    }

    public void set(T value) {
        this.holder = value;
    }

    public int getIndex() {
        return index;
    }


    public String getValue() {
        return holder.getValue();
    }

    public String getFullInfo() {
        // For example "POS.partnerId=42".
        return groupTag + "." + getTag() + "=" + getValue();
    }
}
