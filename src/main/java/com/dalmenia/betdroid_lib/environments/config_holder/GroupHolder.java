/*
 * Holds one group's items, which AbstractConfigHolder.itm adds both in order and keyed by their
 * short tag, such as "partnerId".
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupHolder<T extends ItemValue> extends TaggedItem {

    public final HashMap<String, ItemHolder<T>> itemsMap = new HashMap<>();
    public final List<ItemHolder<T>> items = new ArrayList<>();


    public List<ItemHolder<T>> getItems() {
        return items;
    }

}
