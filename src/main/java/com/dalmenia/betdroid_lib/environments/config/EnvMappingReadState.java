/*
 * Installs lazily evaluated read-only string providers into the item slots of a ConfigPageHolder.
 * mapToAppConfig binds POS account URL, portal URL, feedback email, cashier host and quick-deposit
 * URL to application-wide singletons. mapToOldEnvironmentConfig binds partner id, the GeoIP
 * override fields, GCM sender id and GTM container id to values of one EnvironmentConfigData. Each
 * provider reads its source only when getValue is called, so later changes to that source show
 * through without remapping.
 */
package com.dalmenia.betdroid_lib.environments.config;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.environments.config_holder.ConfigPageHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemStringReadOnly;
import com.dalmenia.betdroid_lib.environments.config_holder.OptionalItemStringReadOnly;

public class EnvMappingReadState {

	public static void mapToAppConfig(ConfigPageHolder config) {

		// Context and URL are resolved on each read, so BetdroidApplication.instance() must
		// already exist whenever a page shows this value.
		config.POS.baseUrlAccount.set(new ItemStringReadOnly() {
			@Override public String getValue() {
                return EnvironmentManager.getPosApiUrl(BetdroidApplication.instance().getApplicationContext());
			}
		});
		config.WebPortal.baseUrl.set(new ItemStringReadOnly() {
			@Override public String getValue() {
				return AppConfig.instance().getPortalConfig().getPortalUrl();
			}
		});
        config.Feedback.emailAddress.set(new ItemStringReadOnly() {
            @Override public String getValue() {
                return AppConfig.instance().getFeedbackConfig().getFeedbackEmail();
            }
        });
		config.Cashier.host.set(new ItemStringReadOnly() {
			@Override public String getValue() {
				return AppConfig.instance().getCashierConfig().getCashierUrl();
			}
		});
		
		config.Cashier.quickDepositBaseUrl.set(new ItemStringReadOnly() {
			@Override public String getValue() {
				return AppConfig.instance().getCashierConfig().getQuickDepositUrl();
			}
		});
	}
	
	/**
	 * config is final because the anonymous providers capture it; each read goes to
	 * config.getValue, which yields null for items never put into that config.
	 */
	public static void mapToOldEnvironmentConfig(ConfigPageHolder configPage, final EnvironmentConfigData config) {
		configPage.POS.partnerId.set(new ItemStringReadOnly() {
			@Override public String getValue() {
				return config.getValue(config.tags.POS.partnerId);
			}
		});
		// The optional subtype is what EnvPageData checks with instanceof to mark an item as
		// optional.
		configPage.GeoIpOverride.countryId.set(new OptionalItemStringReadOnly() {
			@Override public String getValue() {
				return config.getValue(config.tags.GeoIpOverride.countryId);
			}
		});
		configPage.GeoIpOverride.ipAddress.set(new OptionalItemStringReadOnly() {
			@Override public String getValue() {
				return config.getValue(config.tags.GeoIpOverride.ipAddress);
			}
		});
		configPage.GCM.senderId.set(new ItemStringReadOnly() {
			@Override public String getValue() {
				return config.getValue(config.tags.GCM.senderId);
			}
		});
		configPage.GTM.containerId.set(new ItemStringReadOnly() {
			@Override public String getValue() {
				return config.getValue(config.tags.GTM.containerId);
			}
		});
	}
	
}
