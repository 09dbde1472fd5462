package com.dalmenia.betdroid_lib.environments.config;

/**
 * The items an environment config holds. Items are numbered in the order they are declared here.
 */
public class EnvironmentConfigTemplate extends ConfigTemplates.AbstractConfigTemplate {

    public static final EnvironmentConfigTemplate TAGS = new EnvironmentConfigTemplate();

    public final PosGroup POS = group("POS", new PosGroup());
    public final GeoIpOverrideGroup GeoIpOverride = group("GeoIpOverride", new GeoIpOverrideGroup());
    public final GcmGroup GCM = group("GCM", new GcmGroup());
    public final GtmGroup GTM = group("GTM", new GtmGroup());

    private EnvironmentConfigTemplate() {
        _finishCreate();
    }

    private static <G extends ConfigTemplates.ItemsGroup> G group(String tag, G group) {
        group.prepare(tag);
        return group;
    }

    private static <I extends ConfigTemplates.StringItem> I item(String tag, I item) {
        item.prepare(tag);
        return item;
    }

    public class PosGroup extends ConfigTemplates.ItemsGroup {
        public final ConfigTemplates.StringItem partnerId =
                item("partnerId", new ConfigTemplates.StringItem(this, EnvironmentConfigTemplate.this));
    }

    public class GeoIpOverrideGroup extends ConfigTemplates.ItemsGroup {
        public final ConfigTemplates.StringItemOptional countryId =
                item("countryId", new ConfigTemplates.StringItemOptional(this, EnvironmentConfigTemplate.this));
        public final ConfigTemplates.StringItemOptional ipAddress =
                item("ipAddress", new ConfigTemplates.StringItemOptional(this, EnvironmentConfigTemplate.this));
    }

    public class GcmGroup extends ConfigTemplates.ItemsGroup {
        public final ConfigTemplates.StringItem senderId =
                item("senderId", new ConfigTemplates.StringItem(this, EnvironmentConfigTemplate.this));
    }

    public class GtmGroup extends ConfigTemplates.ItemsGroup {
        public final ConfigTemplates.StringItem containerId =
                item("containerId", new ConfigTemplates.StringItem(this, EnvironmentConfigTemplate.this));
    }
}
