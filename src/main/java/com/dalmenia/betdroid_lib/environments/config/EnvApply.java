/*
 * Copies saved string values onto a target. Each overload builds a fresh holder of ItemApplyValue
 * and lets EnvMappingApplyState bind apply actions to the target. It then walks the apply items,
 * takes the matching saved string item, sets its value and runs the action. The three overloads
 * differ only in the mapping and the target they use.
 */
package com.dalmenia.betdroid_lib.environments.config;

import com.dalmenia.betdroid_lib.environments.config_holder.ConfigPageHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemApplyValue;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemStringValue;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInitInfo;

import java.util.List;

public class EnvApply {

    /**
     * Pushes saved values into the app's Dynacon config objects: POS, portal, feedback and cashier
     * URLs.
     */
    public static void applyToApp(ConfigPageHolder<ItemStringValue> config, DynaconConfigInfo appConfig) {
        // A new holder on each call, so the actions bind only to this call's target.
        ConfigPageHolder<ItemApplyValue> apply = new ConfigPageHolder<>(ItemApplyValue.class);
        EnvMappingApplyState.mapToAppConfig(apply, appConfig);

        List<ItemHolder<ItemApplyValue>> applyItems = apply.getItems();
        for (ItemHolder<ItemApplyValue> applyItem : applyItems) {
            ItemApplyValue item = applyItem.get(); //itemApplyValue
            // Looks up the saved string item that corresponds to this apply item in the edited
            // holder.
            ItemStringValue itemStringValue = config.getItem(applyItem);
            // The value must be set before apply, because each action reads getValue() when it
            // runs.
            item.setValue(itemStringValue.getValue());
            item.apply();
        }
    }

    /**
     * Writes saved values into the loaded environment data through putValue. The in-memory config
     * then reports the edited partner id, geo IP and push IDs.
     */
    public static void applyToConfig(ConfigPageHolder<ItemStringValue> config, EnvironmentConfigData oldConfig) {
        ConfigPageHolder<ItemApplyValue> apply = new ConfigPageHolder<>(ItemApplyValue.class);
        EnvMappingApplyState.mapToOldEnvironmentConfig(apply, oldConfig);

        List<ItemHolder<ItemApplyValue>> applyItems = apply.getItems();
        for (ItemHolder<ItemApplyValue> applyItem : applyItems) {
            ItemApplyValue item = applyItem.get(); //itemApplyValue
            ItemStringValue itemStringValue = config.getItem(applyItem);
            item.setValue(itemStringValue.getValue());
            item.apply();
        }
    }

    /**
     * Same loop with the init mapping, whose actions store nothing on the init config.
     */
    public static void applyToApp(ConfigPageHolder<ItemStringValue> config, DynaconConfigInitInfo appInitConfig) {
        ConfigPageHolder<ItemApplyValue> apply = new ConfigPageHolder<>(ItemApplyValue.class);
        EnvMappingApplyState.mapToAppConfig(apply, appInitConfig);

        List<ItemHolder<ItemApplyValue>> applyItems = apply.getItems();
        for (ItemHolder<ItemApplyValue> applyItem : applyItems) {
            ItemApplyValue item = applyItem.get(); //itemApplyValue
            ItemStringValue itemStringValue = config.getItem(applyItem);
            item.setValue(itemStringValue.getValue());
            item.apply();
        }
    }
}
