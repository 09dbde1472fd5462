/*
 * Holds the fields of a player login reply as Gson maps them from JSON, each key bound to one
 * field by its SerializedName, with plain getters and setters and no logic or checks. Nested
 * objects such as balance, currency and player are filled by Gson from their own classes. Boxed
 * fields (Boolean, Integer, String and objects) stay null when their key is absent. The primitive
 * boolean flags fall back to false, so a caller cannot tell a missing flag from a false one.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Balance;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Currency;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Player;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The SerializedName strings are the wire keys and must match the server's JSON exactly, spelling
 * included. Java field and method names can change freely, but editing a key leaves that field at
 * its default with no error. Expose only has an effect on Gson instances built to exclude fields
 * without it.
 */
public class PlayerLoginBaseResponse {

    /**
     * Key to value pairs kept as received; the getter hands back this same map typed as Object, so
     * a caller must cast it to read entries.
     */
    @Expose
    @SerializedName("AuthDelegateData")
    private HashMap<String, String> authDelegateData;
    @Expose
    @SerializedName("Balance")
    private Balance balance;
    /**
     * Boxed, so null means the key was missing rather than false.
     */
    @Expose
    @SerializedName("CardsEnabled")
    private Boolean cardsEnabled;
    /**
     * Whether the player has to provide their consent again
     */
    @Expose
    @SerializedName("ConsentUpgradeRequred")
    private boolean consentUpgradeRequred;
    @Expose
    @SerializedName("Currency")
    private Currency currency;
    @Expose
    @SerializedName("EmailStatus")
    private String emailStatus;
    /**
     * Get flag if player was registered from CRM
     */
    @Expose
    @SerializedName("IsPlayerRegisterdFromCRM")
    private boolean isPlayerRegisterdFromCRM;
    @Expose
    @SerializedName("KycStatus")
    private String kycStatus;
    /**
     * Kept as the raw string from the JSON, as is pwdExpires; no date parsing happens in this
     * class.
     */
    @Expose
    @SerializedName("LastLoginStart")
    private String lastLoginStart;
    @Expose
    @SerializedName("Player")
    private Player player;
    /**
     * Whether the KYC Welcome was viewed
     */
    @Expose
    @SerializedName("PlayerKycWelcomeViewed")
    private boolean playerKycWelcomeViewed;
    /**
     * Boxed Integer; unboxing it while it is null throws NullPointerException.
     */
    @Expose
    @SerializedName("PlayerSessionID")
    private Integer playerSessionID;
    @Expose
    @SerializedName("PwdExpires")
    private String pwdExpires;
    @Expose
    @SerializedName("UserName")
    private String userName;

    public Object getAuthDelegateData() {
        return authDelegateData;
    }

    public Balance getBalance() {
        return balance;
    }

    public Boolean getCardsEnabled() {
        return cardsEnabled;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public String getLastLoginStart() {
        return lastLoginStart;
    }

    public Player getPlayer() {
        return player;
    }

    public Integer getPlayerSessionID() {
        return playerSessionID;
    }

    public String getPwdExpires() {
        return pwdExpires;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isConsentUpgradeRequred() {
        return consentUpgradeRequred;
    }

    public boolean isPlayerKycWelcomeViewed() {
        return playerKycWelcomeViewed;
    }

    public boolean isPlayerRegisterdFromCRM() {
        return isPlayerRegisterdFromCRM;
    }

    public void setAuthDelegateData(HashMap<String, String> authDelegateData) {
        this.authDelegateData = authDelegateData;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public void setCardsEnabled(Boolean cardsEnabled) {
        this.cardsEnabled = cardsEnabled;
    }

    public void setConsentUpgradeRequred(boolean consentUpgradeRequred) {
        this.consentUpgradeRequred = consentUpgradeRequred;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setLastLoginStart(String lastLoginStart) {
        this.lastLoginStart = lastLoginStart;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setPlayerKycWelcomeViewed(boolean playerKycWelcomeViewed) {
        this.playerKycWelcomeViewed = playerKycWelcomeViewed;
    }

    public void setPlayerRegisterdFromCRM(boolean playerRegisterdFromCRM) {
        isPlayerRegisterdFromCRM = playerRegisterdFromCRM;
    }

    public void setPlayerSessionID(Integer playerSessionID) {
        this.playerSessionID = playerSessionID;
    }

    public void setPwdExpires(String pwdExpires) {
        this.pwdExpires = pwdExpires;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
