/*
 * String value with an apply hook that does nothing here; subclasses can override it.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

public class ItemApplyValue extends ItemStringValue {
    public void apply() {
    }
}
