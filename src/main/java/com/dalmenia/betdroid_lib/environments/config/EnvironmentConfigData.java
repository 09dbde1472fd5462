/*
 * Holds one environment's string values in an array indexed by the template's item indices, plus
 * one enabled flag per optional item and descriptive metadata. The template passed in fixes the
 * array size and each item's slot. Values can be filled from a parent config, copied, and read
 * through either an AbstractItem or a StringItem.
 */
package com.dalmenia.betdroid_lib.environments.config;

import java.util.Arrays;

public class EnvironmentConfigData {
	public EnvironmentConfigData(EnvironmentConfigTemplate tags) {
		this.tags = tags;
		// Both arrays are sized by the string item count, so optional flags share the StringItem
		// index space.
		stringValues = new String[tags._getStringItemsCount()];
		stringOptionalEnableValues = new boolean[tags._getStringItemsCount()];
		Arrays.fill(stringOptionalEnableValues, false);
	}

	private String name;
	private String description;
	private String lobbyUrl;
	private String extendsConfig;
	private boolean isProduction = true;
	private boolean isEditable = false;

	public final EnvironmentConfigTemplate tags;
	
	private String[] stringValues;
	private boolean [] stringOptionalEnableValues;

	/**
	 * Items that are not StringItem are ignored here, and getValue returns null for them.
	 */
	public void putValue(ConfigTemplates.AbstractItem item, String value) {
		if (item instanceof ConfigTemplates.StringItem) {
			putValue((ConfigTemplates.StringItem)item, value);
		}
	}

	public String getValue(ConfigTemplates.AbstractItem item) {
		if (item instanceof ConfigTemplates.StringItem) {
			return getValue((ConfigTemplates.StringItem)item);
		}
		return null;
	}

	public String getValue(ConfigTemplates.StringItem item) {
		return stringValues[item.index];
	}

	public void putValue(ConfigTemplates.StringItem item, String value) {
		stringValues[item.index] = value;
	}

	/**
	 * The copy is editable and named with a "-Copy" suffix; description, lobby URL, extendsConfig
	 * and isProduction are not carried over, so isProduction resets to true.
	 */
	public EnvironmentConfigData getCopy() {
		EnvironmentConfigData copy = new EnvironmentConfigData(tags);
		for (int i = 0; i < stringValues.length; i++) {
			copy.stringValues[i] = stringValues[i];
		}
		copy.setName(getName() + "-Copy");
		copy.setEditable(true);
		for (ConfigTemplates.StringItemOptional item : tags.stringItemsOptional) {
			copy.setValueEnabled(item, isValueEnabled(item));
		}
		return copy;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		this.name = newName;
	}

	public String getDescription() {
		return description;
	}

	public String getLobbyUrl() {
		return lobbyUrl;
	}

	public String getExtendsConfig() {
		return extendsConfig;
	}

	public boolean isProduction() {
		return isProduction;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLobbyUrl(String lobbyUrl) {
		this.lobbyUrl = lobbyUrl;
	}

	public void setExtendsConfig(String extendsConfig) {
		this.extendsConfig = extendsConfig;
	}

	public void setProduction(boolean isProduction) {
		this.isProduction = isProduction;
	}

	/**
	 * Same flag as isEditable.
	 */
	public boolean isCustom() {
		return isEditable;
	}
	
	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}
	
	@Override
	public String toString() {
		return Arrays.toString(stringValues);
	}
	
	public boolean isValueEnabled(ConfigTemplates.StringItemOptional tag) {
		return stringOptionalEnableValues[tag.index];
	}
	
	public void setValueEnabled(ConfigTemplates.StringItemOptional tag, boolean value) {
		stringOptionalEnableValues[tag.index] = value;
	}

	/**
	 * Fills only null slots, keeping the child's own values: child [null, "x"] with parent ["p",
	 * "q"] becomes ["p", "x"]. Enabled flags are not inherited, and a size mismatch throws.
	 */
	public void putValuesFromParentConfig(EnvironmentConfigData parent) {
		if (parent == null) {
			return;
		}
		if (stringValues.length != parent.stringValues.length) {
			throw new RuntimeException("Size different " + stringValues.length + " " + parent.stringValues.length);
		}
		for (int i = 0; i < stringValues.length; i++) {
			if (stringValues[i] == null) {
				stringValues[i] = parent.stringValues[i];
			}
		}
	}

}
