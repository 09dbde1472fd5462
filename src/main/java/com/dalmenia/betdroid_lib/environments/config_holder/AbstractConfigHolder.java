/*
 * Keeps named groups of configuration items, where each item holds a value object of one type that
 * is created by reflection. Subclasses declare groups as field initializers. Building a group
 * calls itm once for each of its items, and each item is numbered by its position in the flat
 * items list. grp then tags those items with the group name and indexes them by "Group.item". The
 * super constructor runs before any subclass field initializer, so itemValueClass and the four
 * collections are ready before these methods are first called.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractConfigHolder<IVT extends ItemValue> {

    public final HashMap<String, GroupHolder<IVT>> groupsMap = new HashMap<>();
    public final List<GroupHolder<IVT>> groups = new ArrayList<>();
    /**
     * Keyed by full name, such as "POS.partnerId", and filled only by grp; a repeated full name
     * replaces the earlier entry.
     */
    public final HashMap<String, ItemHolder<IVT>> itemsMap = new HashMap<>();
    /**
     * Every item across all groups, in creation order; an item's index always equals its position
     * here.
     */
    public final List<ItemHolder<IVT>> items = new ArrayList<>();

    private Class<IVT> itemValueClass;

    public AbstractConfigHolder(Class<IVT> itemValueClass) {
        this.itemValueClass = itemValueClass;
    }

    /**
     * Adds the group to the given holder's lists but adds the items to this holder's itemsMap. By
     * the time grp runs, the group's own item field initializers have already created its items,
     * so getItems is populated and each item can get its group tag and full name here.
     */
    public <T extends GroupHolder<IVT>> T grp(AbstractConfigHolder configPageHolder, String name, T holder) {
        holder.setTag(name);
        configPageHolder.groups.add(holder);
        configPageHolder.groupsMap.put(holder.getTag(), holder);
        for (ItemHolder item : holder.getItems()) {
            item.groupTag = name;
            itemsMap.put(item.getFullName(), item);
        }
        return holder;
    }

    public ItemHolder<IVT> itm(GroupHolder<IVT> holder, String name) {
        // Reading the size before adding makes the new index the slot it is about to fill: the
        // first item gets 0, the next 1, and so on.
        int index = items.size();
        ItemHolder<IVT> itemHolder = new ItemHolder<>(index, newInstanceOfItemValue());
        itemHolder.setTag(name);
        holder.items.add(itemHolder);
        holder.itemsMap.put(itemHolder.getTag(), itemHolder);
        items.add(itemHolder);
        return itemHolder;
    }

    public List<GroupHolder<IVT>> getGroups() {
        return groups;
    }

    /**
     * Looks up by index alone, so an item holder taken from another instance of the same subclass
     * finds the matching item here.
     */
    public IVT getItem(ItemHolder<?> holder) {
        return items.get(holder.getIndex()).get();
    }

    public ItemHolder<IVT> getItemHolder(String key) {
        return itemsMap.get(key);
    }

    public List<ItemHolder<IVT>> getItems() {
        return items;
    }

    public IVT newInstanceOfItemValue() {
        try {
            // Needs an accessible no-argument constructor; any failure is wrapped in a
            // RuntimeException, so a bad value class makes the subclass's field initializers
            // throw.
            return itemValueClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
