/*
 * Adds nothing to ItemStringReadOnly, so its value also always reads as empty.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

public class OptionalItemStringReadOnly extends ItemStringReadOnly {
}
