/*
 * Fixed configuration layout of eight groups and eleven items, with each item's value typed by T.
 * Each group field builds its inner class, whose item fields call itm, and grp then tags those
 * items with the group name. Items are therefore numbered in the order of the fields below:
 * Header.name is 0, POS.partnerId is 1, and so on up to Cashier.quickDepositBaseUrl at 10. This is
 * not the order in which the inner classes are declared.
 */
package com.dalmenia.betdroid_lib.environments.config_holder;

public class ConfigPageHolder<T extends ItemValue> extends AbstractConfigHolder<T> {

    /**
     * Each group's tag matches its field name, and that tag is the element name HoldersXml reads
     * and writes; reordering these fields shifts every later item's index.
     */
    public final Header Header = grp(this, "Header", new Header());
    public final POS POS = grp(this, "POS", new POS());
    public final GeoIpOverride GeoIpOverride = grp(this, "GeoIpOverride", new GeoIpOverride());
    public final WebPortal WebPortal = grp(this, "WebPortal", new WebPortal());
    public final GCM GCM = grp(this, "GCM", new GCM());
    public final GTM GTM = grp(this, "GTM", new GTM());
    public final Feedback Feedback = grp(this, "Feedback", new Feedback());
    public final Cashier Cashier = grp(this, "Cashier", new Cashier());


    public ConfigPageHolder(Class<T> itemValueClass) {
        super(itemValueClass);
    }

    /**
     * Shortcut for the string-valued layout, the same kind HoldersXml builds when parsing.
     */
    public static ConfigPageHolder<ItemStringValue> create() {
        return new ConfigPageHolder<ItemStringValue>(ItemStringValue.class);
    }

    /**
     * The group classes are inner (non-static) classes, so itm resolves against the enclosing
     * holder; each item's tag matches its field name.
     */
    public final class POS extends GroupHolder<T> {
        public final ItemHolder<T> partnerId = itm(this, "partnerId");
        public final ItemHolder<T> baseUrlAccount = itm(this, "baseUrlAccount");

    }

    public final class GeoIpOverride extends GroupHolder<T> {
        public final ItemHolder<T> countryId = itm(this, "countryId");
        public final ItemHolder<T> ipAddress = itm(this, "ipAddress");
    }

    public final class Header extends GroupHolder<T> {
        public final ItemHolder<T> name = itm(this, "name");
    }

    public final class Feedback  extends GroupHolder<T> {
        public final ItemHolder<T> emailAddress = itm(this, "emailAddress");
    }

    public final class GCM extends GroupHolder<T> {
        public final ItemHolder<T> senderId = itm(this, "senderId");
    }

    public final class GTM extends GroupHolder<T> {
        public final ItemHolder<T> containerId = itm(this, "containerId");
    }

    public final class WebPortal extends GroupHolder<T> {
        public final ItemHolder<T> baseUrl = itm(this, "baseUrl");
    }

    public final class Cashier extends GroupHolder<T> {
        public final ItemHolder<T> host = itm(this, "host");
        public final ItemHolder<T> quickDepositBaseUrl = itm(this, "quickDepositBaseUrl");
    }
}
