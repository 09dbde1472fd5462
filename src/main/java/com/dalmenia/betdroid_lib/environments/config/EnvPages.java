/*
 * Lazily created singleton that turns a list of environment configs into EnvPageData pages and
 * writes edited pages back out as XML. init first parses previously edited XML into holders keyed
 * by page name, builds a label holder from each item's tag, then maps each config into a temporary
 * holder and initialises one page from it. Output of buildAllEditedValuesXml is the form init
 * reads back as prevEditedData.
 */
package com.dalmenia.betdroid_lib.environments.config;

import com.dalmenia.betdroid_lib.environments.BcaTransport;
import com.dalmenia.betdroid_lib.environments.config_holder.AbstractConfigHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ConfigPageHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.HoldersXml;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemStringValue;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnvPages {

	private static EnvPages mInstance;
	
	public static EnvPages getInstance() {
		if (mInstance == null) {
			mInstance = new EnvPages();
		}
		return mInstance;
	}

	private ArrayList<EnvPageData> pages = new ArrayList<EnvPageData>();
    /**
     * Used only to turn an optional item's full name into its index in a page holder.
     */
    private static ConfigPageHolder tags = ConfigPageHolder.create();
	
	public void init(List<EnvironmentConfigData> editedData, String defaultConfName, String prevEditedData) {
		pages.clear();
		HashMap<String, ConfigPageHolder<ItemStringValue>> editedPages = new HashMap<String, ConfigPageHolder<ItemStringValue>>();
		// Keyed by each holder's Header.name; if two share a name the later one wins.
		for (ConfigPageHolder<ItemStringValue> itemHolder : HoldersXml.parseQuiet(prevEditedData)) {
			editedPages.put(itemHolder.Header.name.getValue(), itemHolder);
		}
		ConfigPageHolder<ItemStringValue> labels = ConfigPageHolder.create();
		// Each label is simply the item's own tag.
		for (ItemHolder<ItemStringValue> itemHolder : labels.getItems()) {
			itemHolder.get().setValue(itemHolder.getTag());
		}
		for (EnvironmentConfigData edited : editedData) {
			EnvPageData page = new EnvPageData(edited.getName());
	
			ConfigPageHolder<ItemStringValue> tempConfig = new ConfigPageHolder<ItemStringValue>(ItemStringValue.class);

			// Only the config named defaultConfName gets the app-config-backed values;
			// defaultConfName must not be null.
			if(defaultConfName.equals(edited.getName())){
				EnvMappingReadState.mapToAppConfig(tempConfig);
			}

			EnvMappingReadState.mapToOldEnvironmentConfig(tempConfig, edited);
			// A page with no stored edits gets null here and so starts read-only.
			page.init(tempConfig, editedPages.get(edited.getName()), labels);
			fillDefaultOptionalValueEnabledState(page, edited);
			pages.add(page);
		}
	}
	
	/**
	 * Copies each optional item's enabled flag from the config into the page, translating the
	 * template item to the page index via its full name.
	 */
	private void fillDefaultOptionalValueEnabledState(EnvPageData page, EnvironmentConfigData data) {
		for (ConfigTemplates.StringItemOptional stringItemOptional : data.tags.stringItemsOptional) {
			boolean isValueEnabled = data.isValueEnabled(stringItemOptional);
			page.setValueEnabled(tags.getItemHolder(stringItemOptional.getFullName()).getIndex(), isValueEnabled);
		}
	}
	
	/**
	 * For an editable page getCurrentValues returns its editableValues, so only user-editable
	 * pages are exported.
	 */
	public List<AbstractConfigHolder<? extends ItemValue>> selectAllEditedValues() {
		List<AbstractConfigHolder<? extends ItemValue>> result = new ArrayList<AbstractConfigHolder<? extends ItemValue>>();
		for (EnvPageData page : pages) {
			if (page.isEditable()) {
				result.add(page.getCurrentValues());
			}
		}
		return result;
	}
	
	public String buildAllEditedValuesXml() {

		return HoldersXml.toXmlStr(selectAllEditedValues());

	}

	public ArrayList<EnvPageData> getPages() {
		return pages;
	}
	
	/**
	 * Joins every BcaTransport internal name in quotes with ", ": two transports named a and b
	 * give "'a', 'b'", and an empty enum gives "".
	 */
	private String getBcaTransportNames() {
	    final BcaTransport[] bcaTransports = BcaTransport.values();
        final int lastTransportElement = bcaTransports.length - 1;

        final StringBuilder bcaTransportNames = new StringBuilder();
        for (int idxTransport = 0; idxTransport < bcaTransports.length; idxTransport++) {
            bcaTransportNames.append("'");
            bcaTransportNames.append(bcaTransports[idxTransport].getInternalName());
            bcaTransportNames.append("'");
            if (idxTransport < lastTransportElement) {
                bcaTransportNames.append(", ");
            }
        }
        return bcaTransportNames.toString();
	}
}
