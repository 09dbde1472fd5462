package com.dalmenia.betdroid_lib.environments.config_holder;

/**
 * Holder element named by a tag, e.g. a group "POS" or an item "partnerId".
 */
public class TaggedItem {

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
