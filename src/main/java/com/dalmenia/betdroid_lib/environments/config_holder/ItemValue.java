/*
 * Contract shared by every item value: its text form, which is what HoldersXml writes out.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

public interface ItemValue {
    String getValue();
}
