/*
 * Value type with no setter, whose value always reads as the empty string.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

public class ItemStringReadOnly implements ItemValue {

    public ItemStringReadOnly() {
    }

    public String getValue() {
        return "";
    }

}
