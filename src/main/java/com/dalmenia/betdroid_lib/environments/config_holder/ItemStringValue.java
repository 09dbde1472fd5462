/*
 * Mutable string value that starts empty; HoldersXml parses into this type through setValue.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

public class ItemStringValue implements ItemValue {

    private String value;

    public ItemStringValue() {
        value = "";
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
