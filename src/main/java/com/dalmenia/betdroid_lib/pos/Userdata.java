/*
 * Holds one player's account details as plain fields, each with a getter and setter, plus a few
 * values derived from them. Every setter stores its argument as given, with no checks, and every
 * getter returns the field as it stands. Only three methods compute anything. Two decide whether
 * the slider game is blocked: one from the account category code, the other from the real-player
 * flag combined with the closure-details flag. A third picks a display name.
 */
package com.dalmenia.betdroid_lib.pos;

import java.util.Date;

public class Userdata {
	
	/**
	 * Null until setBalance is called, and getBalance returns whatever instance was last stored.
	 */
	private Balance balance;
	
	/**
	 * Raw category code compared against the three constants below. The default of 0 matches none
	 * of them, so a fresh object is not blocked by category.
	 */
	private int accountCategory;
	private int accountId;	
	private String address;
	private String address2;
	private String birthCountry;
	private String birthState;
	private String city;
	private String country;
	/**
	 * The Date getters hand back the stored reference itself, because no copy is made, so a caller
	 * that mutates the returned Date changes this object's state.
	 */
	private Date dateOfBirth;
	private Date lastLogin;
	private Date lastLogout;
	private String mobileCountryCode;
	private String mobileNumber;
	private String phoneCountryCode;
	private String phoneNumber;
	private Date registrationDate;
	/**
	 * Stored independently of isSMSNotificationEnabled, and setting one never updates the other.
	 */
	private SMSNotificationData smsNotificationData;
	private String firstName;
	private String lastName;
	private String title;
	private String eMailAdress;
	private String screenName;
	private String taxDomicile;
	private String nameIdentifier;
	private String secondLastName;
	private String userName;
	private String ssn;
	private String zip;
	private String state;
	/**
	 * Defaults to false, so isSliderGameBlockedInClosureDetails returns false until
	 * setRealPlayer(true) is called.
	 */
	private boolean isRealPlayer;

	private boolean isSMSNotificationEnabled;
	
	private boolean isMailNotificationEnabled;
	private boolean isCustomerRegistered;
	private String wlipStatus;
	private boolean isBetProtectorEnabled;
	private boolean isGeoRestrictionOverriden;

	/**
	 * Explicitly false, which is the same as Java's default for a boolean field.
	 */
	private boolean isLogoutManually = false;

	private boolean isBetProtectorEnabledForFreeBet;

    /**
     * Whether the 'SliderGame' restriction from the account closure details is active. Only takes effect for real
     * players, see {@link #isSliderGameBlockedInClosureDetails()}.
     */
    private boolean isSliderGameBlockedInClosureDetails = true;

	/**
	 * Only codes 1, 2 and 5 count as blocking categories, so any other value, such as 0, 3 or 4,
	 * leaves isSliderGameBlockedInLoginResponse false.
	 */
	private static final int ACCOUNT_CATEGORY_RG_CLOSED = 1;
	private static final int ACCOUNT_CATEGORY_COOL_OFF = 2;
    private static final int ACCOUNT_CATEGORY_PERMANENTLY_CLOSED = 5;
	
	public Date getDateOfBirth() {
		return dateOfBirth;
	}
	
	public String getAddress() {
		return address;
	}

	public String getAddress2() {
		return address2;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public Date getLastLogin() {
		return lastLogin;
	}
	
	public Date getLastLogout() {
		return lastLogout;
	}
	
	/**
	 * Returns the object stored by setSMSNotificationData, or null if none was stored.
	 */
	public SMSNotificationData getSMStNotificationData() {
		return smsNotificationData;
	}

	public String getMobileCountryCode() {
		return mobileCountryCode;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getPhoneCountryCode() {
		return phoneCountryCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getBirthCountry() {
		return birthCountry;
	}

	public String getBirthState() {
		return birthState;
	}
	
	public Date getRegistrationDate() {
		return registrationDate;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getSecondLastName() {
		return secondLastName;
	}

	public String getTitle() {
		return title;
	}
	
	/**
	 * Paired with seteMailAdress, which writes the same field.
	 */
	public String getEmailAdress() {
		return eMailAdress;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getTaxDomicile() {
		return taxDomicile;
	}

	public String getNameIdentifier() {
		return nameIdentifier;
	}

	public String getUserName() {
		return userName;
	}

	public int getAccountId() {
		return accountId;
	}

	public String getSsn() {
		return ssn;
	}

	public String getZip() {
		return zip;
	}

	public String getState() {
		return state;
	}

	/**
	 * @return the isRealPlayer
	 */
	public boolean isRealPlayer() {
		return isRealPlayer;
	}

	/**
	 * @param isRealPlayer the isRealPlayer to set
	 */
	public void setRealPlayer(boolean isRealPlayer) {
		this.isRealPlayer = isRealPlayer;
	}
	
	public void setWlipStatus (String status) {
		wlipStatus = status;
	}

	public String getWlipStatus () {
		return wlipStatus;
	}

	public void setCustomerRegistered(boolean isRegistrastered) {
		isCustomerRegistered = isRegistrastered;
	}
	
	public boolean isCustomerRegistered() {
		return isCustomerRegistered;
	}
	
	public void setBetProtectorEnabled(boolean isBetProtectorEnabled) {
		this.isBetProtectorEnabled = isBetProtectorEnabled;
	}
	
	public boolean isBetProtectorEnabled() {
		return isBetProtectorEnabled;
	}
	
	public void setBetProtectorEnabledForFreeBet(boolean isBetProtectorEnabledForFreeBet) {
		this.isBetProtectorEnabledForFreeBet = isBetProtectorEnabledForFreeBet;
	}
	
	public boolean isBetProtectorEnabledForFreeBet() {
		return isBetProtectorEnabledForFreeBet;
	}
	
	public void setGeoRestrcitionOverride(boolean isRestrictionOveriden) {
		isGeoRestrictionOverriden = isRestrictionOveriden;
	}
	
	/**
	 * Reads the flag written by setGeoRestrcitionOverride.
	 */
	public boolean isIsgeoRestrcitionOverriden() {
		return isGeoRestrictionOverriden;
	}
	
	/**
	 * Any int is accepted, and only 1, 2 and 5 change the login-response check.
	 */
	public void setAccountCategory(int accountCategory) {
		this.accountCategory = accountCategory;
	}

    /**
     * @return <code>true</code> if player has a cooling off, RG closed or permanently closed account.
     */
	public boolean isSliderGameBlockedInLoginResponse() {
		// For example, a category of 2 returns true, while 3 or an unset 0 returns false.
		return accountCategory == ACCOUNT_CATEGORY_RG_CLOSED
				|| accountCategory == ACCOUNT_CATEGORY_COOL_OFF
				|| accountCategory == ACCOUNT_CATEGORY_PERMANENTLY_CLOSED;
	}

    /**
     * @return <code>true</code> if {@code isRealPlayer} is <code>true</code> and {@code isSliderGameBlockedInClosureDetails} is <code>true</code>
     */
    public boolean isSliderGameBlockedInClosureDetails() {
        // For example, on a new object the closure flag starts true but isRealPlayer is false, so
        // this returns false; after setRealPlayer(true) it returns true until the closure flag is
        // set to false.
        return isRealPlayer() && isSliderGameBlockedInClosureDetails;
    }

	/**
	 * Changes only the stored flag, and the getter still ANDs it with the real-player flag.
	 */
	public void setSliderGameBlockedInClosureDetails(boolean sliderGameBlocked) {
		this.isSliderGameBlockedInClosureDetails = sliderGameBlocked;
	}


    public boolean isMailNotificationEnabled() {
		return isMailNotificationEnabled;
	}

	public void setMailNotificationEnabled(boolean isMailNotificationEnabled) {
		this.isMailNotificationEnabled = isMailNotificationEnabled;
	}

	public boolean isSMSNotificationEnabled() {
		return isSMSNotificationEnabled;
	}

	public void setSMSNotificationEnabled(boolean isSMSNotificationEnabled) {
		this.isSMSNotificationEnabled = isSMSNotificationEnabled;
	}

	public String getDisplayingUsername(){
		// Only a null first name falls back to the user name, so an empty first name is returned
		// as is, and if both are null the result is null.
		return firstName == null ? userName : firstName;
	}
	
	public void setLastLogin(Date lastLogin) {
		this.lastLogin = lastLogin;
	}
	
	public void setLastLogout(Date lastLogout) {
		this.lastLogout = lastLogout;
	}

	public void setSMSNotificationData(SMSNotificationData smsNotificationData) {
		this.smsNotificationData = smsNotificationData;
	}
	
	public void setNameIdentifier(String nameIdentifier) {
		this.nameIdentifier = nameIdentifier;
	}
	
	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setMobileCountryCode(String mobileCountryCode) {
		this.mobileCountryCode = mobileCountryCode;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setPhoneCountryCode(String phoneCountryCode) {
		this.phoneCountryCode = phoneCountryCode;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setBirthCountry(String birthCountry) {
		this.birthCountry = birthCountry;
	}

	public void setBirthState(String birthState) {
		this.birthState = birthState;
	}

	public void setRegistrationDate(Date registrationDate) {
		this.registrationDate = registrationDate;
	}

	public void setSecondLastName(String secondLastName) {
		this.secondLastName = secondLastName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void seteMailAdress(String eMailAdress){
		this.eMailAdress = eMailAdress;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setTaxDomicile(String taxDomicile) {
		this.taxDomicile = taxDomicile;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setBalance(Balance balance){
		this.balance = balance;
	}

	public Balance getBalance(){
		return balance;
	}

	public boolean isLogoutManually() {
		return isLogoutManually;
	}

	public void setLogoutManually(boolean isLogoutManually) {
		this.isLogoutManually = isLogoutManually;
	}
}
