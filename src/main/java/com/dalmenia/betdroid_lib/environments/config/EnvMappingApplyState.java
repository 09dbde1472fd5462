/*
 * Defines where each saved value goes. Each method attaches an anonymous ItemApplyValue to one
 * holder field, and its apply copies getValue() into one target. The actions do nothing until
 * EnvApply sets a value and calls apply. The app mapping feeds the POS list, portal, feedback and
 * cashier settings. The environment mapping writes the partner id, geo IP overrides, GCM sender
 * and GTM container through putValue.
 */
package com.dalmenia.betdroid_lib.environments.config;

import com.dalmenia.betdroid_lib.environments.config_holder.ConfigPageHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemApplyValue;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.DynaconConfigInitInfo;

import java.util.ArrayList;

public class EnvMappingApplyState {

    public static void mapToAppConfig(ConfigPageHolder<ItemApplyValue> holder, final DynaconConfigInfo config) {
        // Wraps the single saved URL in a new one-element list that replaces the whole POS API
        // list. A saved "x" becomes [x].
        holder.POS.baseUrlAccount.set(new ItemApplyValue() {
            @Override
            public void apply() {
                ArrayList<String> posApiUrl = new ArrayList<>();
                posApiUrl.add(getValue());
                config.servicesConfig.setPosApiUrl(posApiUrl);
            }
        });
        // Replaces the portal URL with the saved value as it is.
        holder.WebPortal.baseUrl.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.portalConfig.setPortalUrl(getValue());
            }
        });
        holder.Feedback.emailAddress.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.feedbackConfig.setFeedbackEmail(getValue());
            }
        });
        // The cashier host and the quick deposit URL go to separate cashier setters.
        holder.Cashier.host.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.cashierConfig.setCashierUrl(getValue());
            }
        });
        holder.Cashier.quickDepositBaseUrl.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.cashierConfig.setQuickDepositUrl(getValue());
            }
        });
    }

    /**
     * These keys use the same tags that EnvironmentManager's getters read, so after the merge
     * those getters return the saved values.
     */
    public static void mapToOldEnvironmentConfig(final ConfigPageHolder<ItemApplyValue> holder, final EnvironmentConfigData config) {
        holder.POS.partnerId.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.putValue(config.tags.POS.partnerId, getValue());
            }
        });
        // Writes only the value. The enabled flag that isOverrideGeoIpCountryId checks is not
        // touched here.
        holder.GeoIpOverride.countryId.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.putValue(config.tags.GeoIpOverride.countryId, getValue());
            }
        });
        holder.GeoIpOverride.ipAddress.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.putValue(config.tags.GeoIpOverride.ipAddress, getValue());
            }
        });
        holder.GCM.senderId.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.putValue(config.tags.GCM.senderId, getValue());
            }
        });
        // The GTM container id is written like the others, although no getter for it appears in
        // EnvironmentManager.
        holder.GTM.containerId.set(new ItemApplyValue() {
            @Override
            public void apply() {
                config.putValue(config.tags.GTM.containerId, getValue());
            }
        });
    }

    // The init config receives none of the saved values.
    public static void mapToAppConfig(ConfigPageHolder<ItemApplyValue> holder, final DynaconConfigInitInfo appInitConfig) {
        holder.POS.baseUrlAccount.set(new ItemApplyValue() {
            @Override
            public void apply() {
                ArrayList<String> posApiUrl = new ArrayList<>();
                posApiUrl.add(getValue());
            }
        });
        holder.WebPortal.baseUrl.set(new ItemApplyValue() {
            @Override
            public void apply() {
            }
        });
        holder.Feedback.emailAddress.set(new ItemApplyValue() {
            @Override
            public void apply() {
            }
        });
        holder.Cashier.host.set(new ItemApplyValue() {
            @Override
            public void apply() {
            }
        });
        holder.Cashier.quickDepositBaseUrl.set(new ItemApplyValue() {
            @Override
            public void apply() {
            }
        });
    }

}
