/*
 * Holds one analytics event as a mutable bean. Six identifying values are fixed when it is built,
 * and every other property starts as null until a setter fills it in. The other properties are
 * shared context (device and app details, locale, campaign, install date, balance) plus four
 * product groups whose field names begin with sports, poker, bingo and casino. toString renders
 * the whole object as JSON through Gson, so the Java field names become the JSON keys and the
 * DeviceInfo and AppInfo fields become nested objects. Because the class also implements
 * Serializable, the same fields also make up its Java serialized form.
 */
package com.zenvatix.playermetrics.android.sdk.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * No method checks that the fields being set belong to the product or eventType given to the
 * constructor. A caller may set fields from several product groups on one event, and every
 * non-null one is written out together.
 */
public class AppEvent implements Serializable {

    /**
     * Fixed version id for Java serialization. Keeping it unchanged lets streams written earlier
     * still load after new fields are added, but changing an existing field's type makes those
     * streams fail to load. Gson skips static fields, so this value never appears in the JSON
     * output.
     */
    private static final long serialVersionUID = -8571728462438112694L;

    /**
     * These six are final and assigned only in the constructor, so they cannot change after
     * creation; they have getters and no setters. A null passed in stays null for the life of the
     * event and is left out of the JSON.
     */
    private final String accountName;
    private final String product;
    private final String eventType;
    private final String deviceId;
    private final String fcmId;
    private final String frontEnd;

    /**
     * Nested objects held by reference and filled only through their void setters. Until then they
     * are null, and Gson leaves them out of the output entirely instead of writing empty objects.
     */
    private DeviceInfo deviceInfo;
    private AppInfo appInfo;

    /**
     * Locale and environment values are plain strings kept exactly as the caller gives them. No
     * format check, trimming or case normalisation is done anywhere in this class.
     */
    private String country;
    private String language;
    private String platform;
    private String timeZone;

    private String campaignId;

    /**
     * Kept as a string, so whatever date format the caller chooses is sent unchanged. Nothing here
     * parses, compares or validates it.
     */
    private String installDate;

    private String userCategory;
    private String state;
    /**
     * Money-like values here and in the product groups are strings, not numbers. No rounding or
     * numeric validation happens, and the JSON holds them as quoted strings: "10.50" stays "10.50"
     * rather than becoming the number 10.5.
     */
    private String lastSessionCloseBalance;

    /**
     * Sports group, running up to the next blank line, with fields for registration, login,
     * browse, deposit, bet slip, bet confirmation and bet placement.
     */
    private String sportsRegUserId;
    private String sportsRegUserChannel;
    private String sportsRegUserCategory;
    private String sportsLogin;
    private String sportsBrowseCategory;
    private String sportsBrowseSubCategory;
    private String sportsDepositState;
    private String sportsDepositAmount;
    private String sportsDepositCurrency;
    private String sportsDepositMethod;
    private String sportsFirstTimeDeposit;
    private String sportsBetSlipSportId;
    private String sportsBetSlipSportName;
    private String sportsBetSlipEventId;
    private String sportsBetSlipEventName;
    private String sportsBetSlipMarketId;
    private String sportsBetSlipMarketName;
    private String sportsBetSlipResultId;
    private String sportsBetSlipResultName;
    private String sportsBetConfirmationBetType;
    private String sportsBetConfirmationBetCurrency;
    private String sportsBetConfirmationAmount;
    /**
     * The bet fields each hold a single string, so any list or structure inside them is up to the
     * caller. It reaches the JSON as one string value, not as an array.
     */
    private String sportsBetConfirmationBets;
    private String sportsBetPlacementBets;
    private String sportsBetPlacementSportName;
    private String sportsBetPlacementLeague;
    private String sportsBetPlacementPremierLeague;
    private String sportsBetPlacementEventIDBacked;

    /**
     * Poker group, running up to the next blank line, covering registration, login, browse,
     * deposit, rebuy, tournament and played-product values.
     */
    private String pokerRegUserId;
    private String pokerRegUserChannel;
    private String pokerRegUserCategory;
    private String pokerLogin;
    private String pokerBrowseProductType;
    private String pokerBrowsePlayType;
    private String pokerBrowseProductTitle;
    private String pokerBrowseCategory;
    private String pokerDepositState;
    private String pokerDepositAmount;
    private String pokerDepositCurrency;
    private String pokerReBuyAmount;
    private String pokerReBuyCurrency;
    private String pokerTourneyId;
    private String pokerTourneyBuyInAmount;
    private String pokerPlayedProductType;
    private String pokerPlayedProductCategory;
    private String pokerPlayedProductTitle;

    /**
     * Bingo group: registration, login, browse and deposit values only. It is the one group whose
     * setters all return this.
     */
    private String bingoRegUserId;
    private String bingoRegUserChannel;
    private String bingoRegUserCategory;
    private String bingoLogin;
    private String bingoBrowseProductType;
    private String bingoBrowseProductTitle;
    private String bingoBrowseCategory;
    private String bingoDepositState;
    private String bingoDepositAmount;
    private String bingoDepositCurrency;

    /**
     * Casino group: registration, login, browse, deposit, played-product, network and stake
     * values.
     */
    private String casinoRegUserId;
    private String casinoRegUserChannel;
    private String casinoRegUserCategory;
    private String casinoLogin;
    private String casinoBrowseProductType;
    private String casinoBrowseProductTitle;
    private String casinoBrowseCategory;
    private String casinoDepositState;
    private String casinoDepositAmount;
    private String casinoDepositCurrency;
    private String casinoPlayedProductType;
    private String casinoPlayedProductTitle;
    private String casinoPlayedNetworkType;
    private String casinoPlayedNetworkGame;
    private String casinoStake;


    /**
     * Sets only the six identifying fields; every other field stays null until its setter is
     * called. No argument is checked, so nulls or empty strings are accepted and kept as they are.
     */
    public AppEvent(String accountName, String product, String eventType, String deviceId, String fcmId, String frontEnd) {
        this.accountName = accountName;
        this.product = product;
        this.eventType = eventType;
        this.deviceId = deviceId;
        this.fcmId = fcmId;
        this.frontEnd = frontEnd;

    }

    /**
     * Getters return the stored field directly, so any field never set returns null.
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Returns the stored AppInfo object itself, not a copy. Changes made through the returned
     * object therefore alter this event's JSON as well.
     */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getBingoBrowseCategory() {
        return bingoBrowseCategory;
    }

    public String getBingoBrowseProductTitle() {
        return bingoBrowseProductTitle;
    }

    public String getBingoBrowseProductType() {
        return bingoBrowseProductType;
    }

    public String getBingoDepositAmount() {
        return bingoDepositAmount;
    }

    public String getBingoDepositCurrency() {
        return bingoDepositCurrency;
    }

    public String getBingoDepositState() {
        return bingoDepositState;
    }

    public String getBingoLogin() {
        return bingoLogin;
    }

    public String getBingoRegUserCategory() {
        return bingoRegUserCategory;
    }

    public String getBingoRegUserChannel() {
        return bingoRegUserChannel;
    }

    public String getBingoRegUserId() {
        return bingoRegUserId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCasinoBrowseCategory() {
        return casinoBrowseCategory;
    }

    public String getCasinoBrowseProductTitle() {
        return casinoBrowseProductTitle;
    }

    public String getCasinoBrowseProductType() {
        return casinoBrowseProductType;
    }

    public String getCasinoDepositAmount() {
        return casinoDepositAmount;
    }

    public String getCasinoDepositCurrency() {
        return casinoDepositCurrency;
    }

    public String getCasinoDepositState() {
        return casinoDepositState;
    }

    public String getCasinoLogin() {
        return casinoLogin;
    }

    public String getCasinoPlayedNetworkGame() {
        return casinoPlayedNetworkGame;
    }

    public String getCasinoPlayedNetworkType() {
        return casinoPlayedNetworkType;
    }

    public String getCasinoPlayedProductTitle() {
        return casinoPlayedProductTitle;
    }

    public String getCasinoPlayedProductType() {
        return casinoPlayedProductType;
    }

    public String getCasinoRegUserCategory() {
        return casinoRegUserCategory;
    }

    public String getCasinoRegUserChannel() {
        return casinoRegUserChannel;
    }

    public String getCasinoRegUserId() {
        return casinoRegUserId;
    }

    public String getCasinoStake() {
        return casinoStake;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the stored DeviceInfo reference, so edits through it show up in this event's later
     * toString output.
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getFrontEnd() {
        return frontEnd;
    }

    public String getInstallDate() {
        return installDate;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastSessionCloseBalance() {
        return lastSessionCloseBalance;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPokerBrowseCategory() {
        return pokerBrowseCategory;
    }

    public String getPokerBrowsePlayType() {
        return pokerBrowsePlayType;
    }

    public String getPokerBrowseProductTitle() {
        return pokerBrowseProductTitle;
    }

    public String getPokerBrowseProductType() {
        return pokerBrowseProductType;
    }

    public String getPokerDepositAmount() {
        return pokerDepositAmount;
    }

    public String getPokerDepositCurrency() {
        return pokerDepositCurrency;
    }

    public String getPokerDepositState() {
        return pokerDepositState;
    }

    public String getPokerLogin() {
        return pokerLogin;
    }

    public String getPokerPlayedProductCategory() {
        return pokerPlayedProductCategory;
    }

    public String getPokerPlayedProductTitle() {
        return pokerPlayedProductTitle;
    }

    public String getPokerPlayedProductType() {
        return pokerPlayedProductType;
    }

    public String getPokerReBuyAmount() {
        return pokerReBuyAmount;
    }

    public String getPokerReBuyCurrency() {
        return pokerReBuyCurrency;
    }

    public String getPokerRegUserCategory() {
        return pokerRegUserCategory;
    }

    public String getPokerRegUserChannel() {
        return pokerRegUserChannel;
    }

    public String getPokerRegUserId() {
        return pokerRegUserId;
    }

    public String getPokerTourneyBuyInAmount() {
        return pokerTourneyBuyInAmount;
    }

    public String getPokerTourneyId() {
        return pokerTourneyId;
    }

    public String getProduct() {
        return product;
    }

    public String getSportsBetConfirmationAmount() {
        return sportsBetConfirmationAmount;
    }

    public String getSportsBetConfirmationBetCurrency() {
        return sportsBetConfirmationBetCurrency;
    }

    public String getSportsBetConfirmationBetType() {
        return sportsBetConfirmationBetType;
    }

    public String getSportsBetConfirmationBets() {
        return sportsBetConfirmationBets;
    }

    public String getSportsBetPlacementBets() {
        return sportsBetPlacementBets;
    }

    public String getSportsBetPlacementEventIDBacked() {
        return sportsBetPlacementEventIDBacked;
    }

    public String getSportsBetPlacementLeague() {
        return sportsBetPlacementLeague;
    }

    public String getSportsBetPlacementPremierLeague() {
        return sportsBetPlacementPremierLeague;
    }

    public String getSportsBetPlacementSportName() {
        return sportsBetPlacementSportName;
    }

    public String getSportsBetSlipEventId() {
        return sportsBetSlipEventId;
    }

    public String getSportsBetSlipEventName() {
        return sportsBetSlipEventName;
    }

    public String getSportsBetSlipMarketId() {
        return sportsBetSlipMarketId;
    }

    public String getSportsBetSlipMarketName() {
        return sportsBetSlipMarketName;
    }

    public String getSportsBetSlipResultId() {
        return sportsBetSlipResultId;
    }

    public String getSportsBetSlipResultName() {
        return sportsBetSlipResultName;
    }

    public String getSportsBetSlipSportId() {
        return sportsBetSlipSportId;
    }

    public String getSportsBetSlipSportName() {
        return sportsBetSlipSportName;
    }

    public String getSportsBrowseCategory() {
        return sportsBrowseCategory;
    }

    public String getSportsBrowseSubCategory() {
        return sportsBrowseSubCategory;
    }

    public String getSportsDepositAmount() {
        return sportsDepositAmount;
    }

    public String getSportsDepositCurrency() {
        return sportsDepositCurrency;
    }

    public String getSportsDepositMethod() {
        return sportsDepositMethod;
    }

    public String getSportsDepositState() {
        return sportsDepositState;
    }

    public String getSportsFirstTimeDeposit() {
        return sportsFirstTimeDeposit;
    }

    public String getSportsLogin() {
        return sportsLogin;
    }

    public String getSportsRegUserCategory() {
        return sportsRegUserCategory;
    }

    public String getSportsRegUserChannel() {
        return sportsRegUserChannel;
    }

    public String getSportsRegUserId() {
        return sportsRegUserId;
    }

    public String getState() {
        return state;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUserCategory() {
        return userCategory;
    }

    /**
     * Stores the reference rather than a copy. One AppInfo shared by many events shows the same
     * later edits in each of them. It returns void, so unlike the bingo setters it cannot be used
     * inside a chain.
     */
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Every bingo setter returns this so calls can be chained, as in
     * event.setBingoLogin(a).setBingoDepositAmount(b). Calling the same setter twice keeps only
     * the last value.
     */
    public AppEvent setBingoBrowseCategory(String bingoBrowseCategory) {
        this.bingoBrowseCategory = bingoBrowseCategory;
        return this;
    }

    public AppEvent setBingoBrowseProductTitle(String bingoBrowseProductTitle) {
        this.bingoBrowseProductTitle = bingoBrowseProductTitle;
        return this;
    }

    public AppEvent setBingoBrowseProductType(String bingoBrowseProductType) {
        this.bingoBrowseProductType = bingoBrowseProductType;
        return this;
    }

    public AppEvent setBingoDepositAmount(String bingoDepositAmount) {
        this.bingoDepositAmount = bingoDepositAmount;
        return this;
    }

    public AppEvent setBingoDepositCurrency(String bingoDepositCurrency) {
        this.bingoDepositCurrency = bingoDepositCurrency;
        return this;
    }

    public AppEvent setBingoDepositState(String bingoDepositState) {
        this.bingoDepositState = bingoDepositState;
        return this;
    }

    public AppEvent setBingoLogin(String bingoLogin) {
        this.bingoLogin = bingoLogin;
        return this;
    }

    public AppEvent setBingoRegUserCategory(String bingoRegUserCategory) {
        this.bingoRegUserCategory = bingoRegUserCategory;
        return this;
    }

    public AppEvent setBingoRegUserChannel(String bingoRegUserChannel) {
        this.bingoRegUserChannel = bingoRegUserChannel;
        return this;
    }

    public AppEvent setBingoRegUserId(String bingoRegUserId) {
        this.bingoRegUserId = bingoRegUserId;
        return this;
    }

    /**
     * From here most setters return void, so a chain cannot continue past them. Only
     * setCasinoStake and setSportsBetPlacementBets further down return this again.
     */
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * A void setter can only end a chain. For example, event.setCasinoStake(s).setCasinoLogin(l)
     * compiles, but nothing can follow setCasinoLogin.
     */
    public void setCasinoBrowseCategory(String casinoBrowseCategory) {
        this.casinoBrowseCategory = casinoBrowseCategory;
    }

    public void setCasinoBrowseProductTitle(String casinoBrowseProductTitle) {
        this.casinoBrowseProductTitle = casinoBrowseProductTitle;
    }

    public void setCasinoBrowseProductType(String casinoBrowseProductType) {
        this.casinoBrowseProductType = casinoBrowseProductType;
    }

    public void setCasinoDepositAmount(String casinoDepositAmount) {
        this.casinoDepositAmount = casinoDepositAmount;
    }

    public void setCasinoDepositCurrency(String casinoDepositCurrency) {
        this.casinoDepositCurrency = casinoDepositCurrency;
    }

    public void setCasinoDepositState(String casinoDepositState) {
        this.casinoDepositState = casinoDepositState;
    }

    public void setCasinoLogin(String casinoLogin) {
        this.casinoLogin = casinoLogin;
    }

    public void setCasinoPlayedNetworkGame(String casinoPlayedNetworkGame) {
        this.casinoPlayedNetworkGame = casinoPlayedNetworkGame;
    }

    public void setCasinoPlayedNetworkType(String casinoPlayedNetworkType) {
        this.casinoPlayedNetworkType = casinoPlayedNetworkType;
    }

    public void setCasinoPlayedProductTitle(String casinoPlayedProductTitle) {
        this.casinoPlayedProductTitle = casinoPlayedProductTitle;
    }

    public void setCasinoPlayedProductType(String casinoPlayedProductType) {
        this.casinoPlayedProductType = casinoPlayedProductType;
    }

    public void setCasinoRegUserCategory(String casinoRegUserCategory) {
        this.casinoRegUserCategory = casinoRegUserCategory;
    }

    public void setCasinoRegUserChannel(String casinoRegUserChannel) {
        this.casinoRegUserChannel = casinoRegUserChannel;
    }

    public void setCasinoRegUserId(String casinoRegUserId) {
        this.casinoRegUserId = casinoRegUserId;
    }

    /**
     * Returns this, so it can start or continue a chain, unlike the other casino setters.
     */
    public AppEvent setCasinoStake(String casinoStake) {
        this.casinoStake = casinoStake;
        return this;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Keeps the given reference as it is; passing null clears any earlier value and removes the
     * deviceInfo key from the JSON.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Stored as given with no numeric check, so a value like "-3" or "abc" passes through
     * unchanged.
     */
    public void setLastSessionCloseBalance(String lastSessionCloseBalance) {
        this.lastSessionCloseBalance = lastSessionCloseBalance;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Poker setters all return void; each one must be its own statement or the last call of a
     * chain.
     */
    public void setPokerBrowseCategory(String pokerBrowseCategory) {
        this.pokerBrowseCategory = pokerBrowseCategory;
    }

    public void setPokerBrowsePlayType(String pokerBrowsePlayType) {
        this.pokerBrowsePlayType = pokerBrowsePlayType;
    }

    public void setPokerBrowseProductTitle(String pokerBrowseProductTitle) {
        this.pokerBrowseProductTitle = pokerBrowseProductTitle;
    }

    public void setPokerBrowseProductType(String pokerBrowseProductType) {
        this.pokerBrowseProductType = pokerBrowseProductType;
    }

    public void setPokerDepositAmount(String pokerDepositAmount) {
        this.pokerDepositAmount = pokerDepositAmount;
    }

    public void setPokerDepositCurrency(String pokerDepositCurrency) {
        this.pokerDepositCurrency = pokerDepositCurrency;
    }

    public void setPokerDepositState(String pokerDepositState) {
        this.pokerDepositState = pokerDepositState;
    }

    public void setPokerLogin(String pokerLogin) {
        this.pokerLogin = pokerLogin;
    }

    public void setPokerPlayedProductCategory(String pokerPlayedProductCategory) {
        this.pokerPlayedProductCategory = pokerPlayedProductCategory;
    }

    public void setPokerPlayedProductTitle(String pokerPlayedProductTitle) {
        this.pokerPlayedProductTitle = pokerPlayedProductTitle;
    }

    public void setPokerPlayedProductType(String pokerPlayedProductType) {
        this.pokerPlayedProductType = pokerPlayedProductType;
    }

    public void setPokerReBuyAmount(String pokerReBuyAmount) {
        this.pokerReBuyAmount = pokerReBuyAmount;
    }

    public void setPokerReBuyCurrency(String pokerReBuyCurrency) {
        this.pokerReBuyCurrency = pokerReBuyCurrency;
    }

    public void setPokerRegUserCategory(String pokerRegUserCategory) {
        this.pokerRegUserCategory = pokerRegUserCategory;
    }

    public void setPokerRegUserChannel(String pokerRegUserChannel) {
        this.pokerRegUserChannel = pokerRegUserChannel;
    }

    public void setPokerRegUserId(String pokerRegUserId) {
        this.pokerRegUserId = pokerRegUserId;
    }

    public void setPokerTourneyBuyInAmount(String pokerTourneyBuyInAmount) {
        this.pokerTourneyBuyInAmount = pokerTourneyBuyInAmount;
    }

    public void setPokerTourneyId(String pokerTourneyId) {
        this.pokerTourneyId = pokerTourneyId;
    }

    /**
     * Sports setters return void apart from setSportsBetPlacementBets below.
     */
    public void setSportsBetConfirmationAmount(String sportsBetConfirmationAmount) {
        this.sportsBetConfirmationAmount = sportsBetConfirmationAmount;
    }

    public void setSportsBetConfirmationBetCurrency(String sportsBetConfirmationBetCurrency) {
        this.sportsBetConfirmationBetCurrency = sportsBetConfirmationBetCurrency;
    }

    public void setSportsBetConfirmationBetType(String sportsBetConfirmationBetType) {
        this.sportsBetConfirmationBetType = sportsBetConfirmationBetType;
    }

    public void setSportsBetConfirmationBets(String sportsBetConfirmationBets) {
        this.sportsBetConfirmationBets = sportsBetConfirmationBets;
    }

    /**
     * Returns this, the only sports setter that does, so it can be followed by another call in a
     * chain.
     */
    public AppEvent setSportsBetPlacementBets(String sportsBetPlacementBets) {
        this.sportsBetPlacementBets = sportsBetPlacementBets;
        return this;
    }

    public void setSportsBetPlacementEventIDBacked(String sportsBetPlacementEventIDBacked) {
        this.sportsBetPlacementEventIDBacked = sportsBetPlacementEventIDBacked;
    }

    public void setSportsBetPlacementLeague(String sportsBetPlacementLeague) {
        this.sportsBetPlacementLeague = sportsBetPlacementLeague;
    }

    public void setSportsBetPlacementPremierLeague(String sportsBetPlacementPremierLeague) {
        this.sportsBetPlacementPremierLeague = sportsBetPlacementPremierLeague;
    }

    public void setSportsBetPlacementSportName(String sportsBetPlacementSportName) {
        this.sportsBetPlacementSportName = sportsBetPlacementSportName;
    }

    public void setSportsBetSlipEventId(String sportsBetSlipEventId) {
        this.sportsBetSlipEventId = sportsBetSlipEventId;
    }

    public void setSportsBetSlipEventName(String sportsBetSlipEventName) {
        this.sportsBetSlipEventName = sportsBetSlipEventName;
    }

    public void setSportsBetSlipMarketId(String sportsBetSlipMarketId) {
        this.sportsBetSlipMarketId = sportsBetSlipMarketId;
    }

    public void setSportsBetSlipMarketName(String sportsBetSlipMarketName) {
        this.sportsBetSlipMarketName = sportsBetSlipMarketName;
    }

    public void setSportsBetSlipResultId(String sportsBetSlipResultId) {
        this.sportsBetSlipResultId = sportsBetSlipResultId;
    }

    public void setSportsBetSlipResultName(String sportsBetSlipResultName) {
        this.sportsBetSlipResultName = sportsBetSlipResultName;
    }

    public void setSportsBetSlipSportId(String sportsBetSlipSportId) {
        this.sportsBetSlipSportId = sportsBetSlipSportId;
    }

    public void setSportsBetSlipSportName(String sportsBetSlipSportName) {
        this.sportsBetSlipSportName = sportsBetSlipSportName;
    }

    public void setSportsBrowseCategory(String sportsBrowseCategory) {
        this.sportsBrowseCategory = sportsBrowseCategory;
    }

    public void setSportsBrowseSubCategory(String sportsBrowseSubCategory) {
        this.sportsBrowseSubCategory = sportsBrowseSubCategory;
    }

    public void setSportsDepositAmount(String sportsDepositAmount) {
        this.sportsDepositAmount = sportsDepositAmount;
    }

    public void setSportsDepositCurrency(String sportsDepositCurrency) {
        this.sportsDepositCurrency = sportsDepositCurrency;
    }

    public void setSportsDepositMethod(String sportsDepositMethod) {
        this.sportsDepositMethod = sportsDepositMethod;
    }

    public void setSportsDepositState(String sportsDepositState) {
        this.sportsDepositState = sportsDepositState;
    }

    public void setSportsFirstTimeDeposit(String sportsFirstTimeDeposit) {
        this.sportsFirstTimeDeposit = sportsFirstTimeDeposit;
    }

    public void setSportsLogin(String sportsLogin) {
        this.sportsLogin = sportsLogin;
    }

    public void setSportsRegUserCategory(String sportsRegUserCategory) {
        this.sportsRegUserCategory = sportsRegUserCategory;
    }

    public void setSportsRegUserChannel(String sportsRegUserChannel) {
        this.sportsRegUserChannel = sportsRegUserChannel;
    }

    public void setSportsRegUserId(String sportsRegUserId) {
        this.sportsRegUserId = sportsRegUserId;
    }

    /**
     * Plain string; no fixed set of allowed values is enforced.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUserCategory(String userCategory) {
        this.userCategory = userCategory;
    }

    /**
     * Builds a new Gson instance on each call and serializes the current field values. With Gson's
     * defaults, null fields are omitted, static fields are skipped, and keys are the Java field
     * names, so renaming a field changes the JSON this event produces. DeviceInfo and AppInfo are
     * serialized through their own fields, so their toString methods are not called here.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
