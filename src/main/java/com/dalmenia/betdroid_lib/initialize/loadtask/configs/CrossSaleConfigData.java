/*
 * Holds the settings for one cross-sale offer. Callers fill it through the setters and read it
 * through the getters and isAvailable, which combines the enabled flag with a country check
 * against the app's current country ID. Every field is volatile, so a value written on one thread
 * is seen by readers on others, but updates that touch several fields are not made atomic. The
 * Type enum reads its URL schema from app resources when the enum is first used, so the
 * application instance must exist before any Type constant is touched.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;

public class CrossSaleConfigData {

    private volatile boolean enabled;
    /**
     * An empty array rather than null, so isAvailable has a list to pass until setCountryList
     * replaces it.
     */
    private volatile String[] countryList = new String[0];
    /**
     * WHITE_LIST is used until setListMode is called.
     */
    private volatile BrandConfig.RegionsListMode listMode = BrandConfig.RegionsListMode.WHITE_LIST;
    private volatile Type type;
    private volatile String downloadUrl = "";

    @SuppressWarnings("UnusedDeclaration")
    public enum Type {
        POKER(R.drawable.icon_poker, R.string.string_empty, R.string.cross_sale_poker_schema),
        CASINO(R.drawable.icon_casino, R.string.string_empty, R.string.cross_sale_casino_schema),
        BINGO(R.drawable.icon_bingo, R.string.string_empty, R.string.cross_sale_bingo_schema);

        public int imageResource;
        public int nameResource;
        public String urlSchema;

        Type(int imageResource, int nameResource, int urlSchemaResource) {
            this.imageResource = imageResource;
            this.nameResource = nameResource;
            // The schema string is resolved once per constant at enum initialisation, not on each
            // read.
            this.urlSchema = BetdroidApplication.instance().getString(urlSchemaResource);
        }

        /**
         * Matching is exact and case-sensitive: "Poker" or any other unknown key returns null, and
         * a null argument throws NullPointerException from the String switch.
         */
        public static Type getType(String string) {
            switch (string) {
                case "poker": return POKER;
                case "casino": return CASINO;
                case "bingo": return BINGO;
                default: return null;
            }
        }

    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Type getType() {
        return type;
    }

    public boolean isAvailable() {
        // The && short-circuits, so when disabled the country check is never run.
        return enabled && InitializeManager.checkAccessibleCountryList(BetdroidApplication.instance().getCountryID(),
                countryList, listMode, false);
    }

    public void setCountryList(String[] countryList) {
        this.countryList = countryList;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListMode(BrandConfig.RegionsListMode listMode) {
        this.listMode = listMode;
    }

    public void setType(Type type) {
        this.type = type;
    }

}
