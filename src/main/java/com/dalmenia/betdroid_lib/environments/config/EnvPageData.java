/*
 * Builds the view model for one environment page: a name, per-item labels, read-only initial
 * values and, when editable, a separate set of editable string values. init or
 * updateEditValuesState choose the current source and rebuild groups, a list of labelled groups
 * holding only available items. Each ItemRepresentation keeps the live ItemValue from that source,
 * so putValue changes show through the representation without a rebuild. Optional-item enabled
 * flags live in a separate holder addressed by item index.
 */
package com.dalmenia.betdroid_lib.environments.config;

import com.dalmenia.betdroid_lib.environments.config_holder.AbstractConfigHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ConfigPageHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.GroupHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemStringReadOnly;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemStringValue;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemValue;
import com.dalmenia.betdroid_lib.environments.config_holder.OptionalItemStringReadOnly;

import java.util.ArrayList;

public class EnvPageData {
	
	public EnvPageData(final String name) {
	
		// optionalValueEnabledState is built by its field initializer before this body runs, so it
		// is safe to iterate here; every optional flag starts off.
		for (ItemHolder<ItemBooleanValue> itemHolder : optionalValueEnabledState.getItems()) {
			itemHolder.get().setBooleanValue(false);
		}
		
		// All items are shown except Header.name, which names the page instead of being listed.
		isItemAvailable = new ConfigPageHolder<ItemBooleanValue>(ItemBooleanValue.class);
		for (ItemHolder<ItemBooleanValue> itemHolder : isItemAvailable.getItems()) {
			itemHolder.get().setBooleanValue(true);
		}
		isItemAvailable.Header.name.get().setBooleanValue(false);
		
		itemLabels = ConfigPageHolder.create();
		
		initialValues = new ConfigPageHolder<ItemStringReadOnly>(ItemStringReadOnly.class);
		// The page name is the only initial value set here; init fills the rest by index.
		initialValues.Header.name.set(new ItemStringReadOnly() {
			@Override public String getValue() {
				return name;
			}
		});
		editableValues = ConfigPageHolder.create();
	}
	
	/**
	 * Chooses whether editableValues or initialValues feed getCurrentValues and the displayed
	 * groups.
	 */
	private boolean mIsEditable = false;
	private final ArrayList<GroupOfItems> groups = new ArrayList<GroupOfItems>();

	private final ConfigPageHolder<ItemBooleanValue> optionalValueEnabledState = new ConfigPageHolder<ItemBooleanValue>(ItemBooleanValue.class);
	private final ConfigPageHolder<ItemBooleanValue> isItemAvailable;
	private final ConfigPageHolder<ItemStringValue> itemLabels;
	private final ConfigPageHolder<ItemStringReadOnly> initialValues;
	private ConfigPageHolder<ItemStringValue> editableValues;

	private void fillRepresentation() {
		if (mIsEditable) {
			fillRepresentation(editableValues);
		} else {
			fillRepresentation(initialValues);
		}
	}
	
	public AbstractConfigHolder<? extends ItemValue> getCurrentValues() {
		return mIsEditable ? editableValues : initialValues;
	}
	
	/**
	 * Only entries that are ItemStringReadOnly are copied, at the same index. A null
	 * newEditableValues makes the page read-only; otherwise stored edits are copied in item by
	 * item, matched through getItem. Labels are copied from the given holder, and groups are
	 * rebuilt last so they reflect the new source.
	 */
	public void init(ConfigPageHolder<? extends ItemValue> newInitialValues, ConfigPageHolder<ItemStringValue> newEditableValues, ConfigPageHolder<ItemStringValue> labels) {
		for (ItemHolder<? extends ItemValue> itemHolder : newInitialValues.getItems()) {
			if (itemHolder.get() instanceof ItemStringReadOnly) {
				initialValues.getItems().get(itemHolder.getIndex()).set((ItemStringReadOnly)itemHolder.get());
			}
		}
		
		editableValues = ConfigPageHolder.create();
		if (newEditableValues == null) {
			setIsEditable(false);
		} else {
			setIsEditable(true);
			for (ItemHolder<ItemStringValue> itemHolder : newEditableValues.getItems()) {
				editableValues.getItem(itemHolder).setValue(itemHolder.getValue());
			}
		}

		for (ItemHolder<ItemStringValue> itemHolder : itemLabels.getItems()) {
			itemHolder.get().setValue(labels.getItem(itemHolder).getValue());
		}
		

		fillRepresentation();
	}

	/**
	 * Only a real change rebuilds state: editableValues is reseeded from the initial values in
	 * both directions, so switching off and back on discards earlier edits.
	 */
	public void updateEditValuesState(boolean newIsEditable) {
		boolean isChanged = mIsEditable != newIsEditable;
		setIsEditable(newIsEditable);
		if (isChanged) {
			editableValues = ConfigPageHolder.create();
			for (ItemHolder<ItemStringReadOnly> itemHolder : initialValues.getItems()) {
				editableValues.getItem(itemHolder).setValue(itemHolder.getValue());
			}
			fillRepresentation();
		}
	}
	
	/**
	 * Groups are rebuilt from scratch; a group whose items are all unavailable is dropped, so an
	 * empty group never appears.
	 */
	private void fillRepresentation(ConfigPageHolder<? extends ItemValue> itemSource) {
		groups.clear();
		for (GroupHolder<? extends ItemValue> group : itemSource.getGroups()) {
			GroupOfItems groupOfItems = new GroupOfItems();
			groupOfItems.setLabel(group.getTag());
			for (ItemHolder<? extends ItemValue> item : group.getItems()) {
				if (isItemAvailable.getItem(item).getBooleanValue()) {
					ItemRepresentation itemRepresentation = new ItemRepresentation();
					// Optionality comes from the initial holder's item type even when editable
					// values are displayed.
					itemRepresentation.setIsOptional(initialValues.getItem(item) instanceof OptionalItemStringReadOnly);
					itemRepresentation.setLabel(itemLabels.getItem(item).getValue());
					itemRepresentation.setItemValue(item.get());
					itemRepresentation.setIndex(item.getIndex());
					groupOfItems.getItems().add(itemRepresentation);
				}
			}
			if (groupOfItems.getItems().size() > 0) {
				groups.add(groupOfItems);
			}
		}
	}

	private void setIsEditable(boolean newIsEditable) {
		mIsEditable = newIsEditable;
	}

	public ArrayList<GroupOfItems> getGroups() {
		return groups;
	}

	public String getName() {
		return initialValues.Header.name.get().getValue();
	}
	
	public boolean isEditable() {
		return mIsEditable;
	}
	/**
	 * index is the item's position in getItems(), the same value ItemRepresentation.getIndex
	 * returns.
	 */
	public boolean isValueEnabled(int index) {
		return optionalValueEnabledState.getItems().get(index).get().getBooleanValue();
	}
	
	/**
	 * Writes into editableValues by index; when the page is editable that is the same object the
	 * representation reads.
	 */
	public void putValue(ItemRepresentation key, String value) {
		editableValues.getItems().get(key.getIndex()).get().setValue(value);
	}
	public void setValueEnabled(int index, boolean value) {
		optionalValueEnabledState.getItems().get(index).get().setBooleanValue(value);
	}
	
	/**
	 * Boolean flag stored in a config slot; getValue renders it as "true" or "false".
	 */
	public static class ItemBooleanValue implements ItemValue {
		public boolean mBooleanValue = false;
		
		public boolean getBooleanValue() {
			return mBooleanValue;
		}

		@Override public String getValue() {
			return Boolean.toString(mBooleanValue);
		}
		public void setBooleanValue(boolean newValue) {
			mBooleanValue = newValue;
		}
		
	}

	/**
	 * One displayed group; label holds the group's tag.
	 */
	public static class GroupOfItems {
		
		private final ArrayList<ItemRepresentation> items = new ArrayList<ItemRepresentation>();
		
		public ArrayList<ItemRepresentation> getItems() {
			return items;
		}

		public String label;
		
		public String getTagName() {
			return label;
		}
		public void setLabel(String newLabel) {
			label = newLabel;
		}
		
	}

	/**
	 * One displayed row: its label, live value, index into the holder and optional marker;
	 * getValue reads the live item each time.
	 */
	public static class ItemRepresentation {
		
		public ItemValue value;
		public int index;
		
		public int getIndex() {
			return index;
		}

		public boolean isOptional;
		
		public boolean getIsOptional() {
			return isOptional;
		}

		public String label;

		public String getTagName() {
			return label;
		}
		
		public String getValue() {
			return value.getValue();
		}

		public void setIndex(int newIndex) {
			index = newIndex;
		}

		public void setIsOptional(boolean newIsOptional) {
			isOptional = newIsOptional;
		}
		public void setItemValue(ItemValue newValue) {
			value = newValue;
		}
		
		public void setLabel(String newLabel) {
			label = newLabel;
		}
		
	}

}
