/*
 * Supplies the building blocks for declaring a config template as groups of string items.
 * Constructing an item adds it to its group and takes the template's next sequential index.
 * Calling prepare(tag) then registers names: a group goes into the template's taggedGroups and
 * ordered groups list, and an item goes into its group's taggedItems. A group's prepare uses
 * itemsInfo, which is set only when an item is constructed on that group, so a group needs at
 * least one item before it is prepared.
 */
package com.dalmenia.betdroid_lib.environments.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigTemplates {

    //----------------------
    //----- TEMPLATES FOR CONFIG
    //----------------------


    public abstract static class AbstractConfigTemplate {
        /**
         * Keyed by tag. A repeated tag replaces the map entry, but groups still gets both entries.
         */
        public final HashMap<String, ItemsGroup> taggedGroups = new HashMap<>();

        /**
         * Counts every item constructed on this template and serves as the next index.
         */
        public int stringItemsCount = 0;
        private final List<ItemsGroup> groups = new ArrayList<>();
        /**
         * Filled by the StringItemOptional constructor, in construction order.
         */
        public final List<StringItemOptional> stringItemsOptional = new ArrayList<>();

        public void _finishCreate() {
        }

        /**
         * Accepts only StringItem.class. Subclasses pass it through super, so they count too.
         * Indexes are handed out before the increment: first item 0, second 1, and
         * stringItemsCount ends equal to the item count.
         */
        public int _onAddItem(ItemsGroup group, AbstractItem item, Class<? extends AbstractItem> hdrClass) {
            group.addItem(item);

            Object value = null;
            if (hdrClass.equals(StringItem.class)) {
                value = stringItemsCount++;
            } else {
                throw new RuntimeException("Wrong class=" + hdrClass + " of item=" + item);
            }
            return (int) value;
        }

        public int _getStringItemsCount() {
            return stringItemsCount;
        }

        public void addGroupTag(String tag, ItemsGroup group) {
            taggedGroups.put(tag, group);
            groups.add(group);
        }

        public List<ItemsGroup> getGroups() {
            return groups;
        }
    }

    public static class ItemsGroup extends TagItem {
        public AbstractConfigTemplate itemsInfo;

        public final HashMap<String, AbstractItem> taggedItems = new HashMap<>();
        private final ArrayList<AbstractItem> items = new ArrayList<>();

        @Override
        public void prepare(String tag) {
            super.prepare(tag);
            itemsInfo.addGroupTag(tag, this);
        }

        public void addItem(AbstractItem item) {
            this.items.add(item);
        }

        public void addItemTag(String tag, StringItem item) {
            taggedItems.put(tag, item);
        }

        public ArrayList<AbstractItem> getItems() {
            return items;
        }
    }

    public static class TagItem {
        public String tagName;

        public void prepare(String tag) {
            this.tagName = tag;
        }

        public String getTagName() {
            return this.tagName;
        }
    }

    public abstract static class AbstractItem extends TagItem {
        public final int index;
        public final ItemsGroup itemsGroup;


        /**
         * Links the group to the template and takes the item's index during construction. This
         * happens before any subclass constructor body runs.
         */
        public AbstractItem(ItemsGroup group, AbstractConfigTemplate itemsInfo, Class<? extends AbstractItem> hdrClass) {
            group.itemsInfo = itemsInfo;
            this.itemsGroup = group;
            this.index = itemsInfo._onAddItem(group, this, hdrClass); //generated index
        }

        /**
         * For group "POS" with item "partnerId" this gives "POS.partnerId". A part that has not
         * been prepared appears as "null".
         */
        public String getFullName() {
            return itemsGroup.tagName + "." + tagName;
        }
    }

    public static class StringItem extends AbstractItem {
        public StringItem(ItemsGroup group, AbstractConfigTemplate itemsInfo) {
            super(group, itemsInfo, StringItem.class);
        }

        @Override
        public void prepare(String tag) {
            super.prepare(tag);
            // Registers the item in its own group under the same tag it received.
            itemsGroup.addItemTag(tag, this);
        }
    }

    public static class StringItemOptional extends StringItem {
        public StringItemOptional(ItemsGroup group, AbstractConfigTemplate itemsInfo) {
            super(group, itemsInfo);
            itemsInfo.stringItemsOptional.add(this); //add to special list
        }
    }

    /**
     * Differs from StringItem only by its type. It takes an index like any string item.
     */
    public static class StringItemFromDynacon extends StringItem {
        public StringItemFromDynacon(ItemsGroup group, AbstractConfigTemplate itemsInfo) {
            super(group, itemsInfo);
        }
    }
}
