/*
 * Holds the account base URL, the betting base URL and the partner id that EnvironmentManager
 * builds.
 */
package com.dalmenia.betdroid_lib.environments;

public class PosUrls {

    public String base_url_account;
    public String base_url_bets;
    public String partner_id;

    public PosUrls(String base_url_account, String base_url_bets, String partner_id) {
        this.base_url_account = base_url_account;
        this.base_url_bets = base_url_bets;
        this.partner_id = partner_id;
    }
}
