/*
 * Default brand configuration: boolean feature flags plus a few string, icon and integer settings
 * that callers read to decide app behaviour. Almost every method returns a fixed constant. The bet
 * slip interval is read from an app resource, and both Dynacon artifact getters always throw.
 * Because all members are public overridable instance methods, a subclass can replace any value,
 * and it must replace the two throwing getters before anything calls them.
 */
package com.dalmenia.betdroid_lib.brandconfig;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Brands;
import com.dalmenia.betdroid_lib.R;

public class BrandConfig
{

	public enum RegionsListMode
	{
		WHITE_LIST, BLACK_LIST
	}

	/**
	 * Static, so one array is shared by every instance and subclass rather than held per
	 * configuration.
	 */
	public static String[] DYNCON_OPTIONS = new String[] { "sg", "oc" };

	public boolean isExternalOtherLevelEnabled()
	{
		return false;
	}

	public boolean isLoginRequired()
	{
		return false;
	}

	public boolean needAddSessionKeyToPortalLinks()
	{
		return true;
	}

	public boolean isExtendedMarketsAvailable()
	{
		return false;
	}

	public boolean isVelveTecRequired()
	{
		return false;
	}

	public boolean isVelvetecWithStandAlone()
	{
		return false;
	}

	public boolean isKYCVerificationEnabled()
	{
		return false;
	}
	
	public boolean isUpdateRequired()
	{
		return true;
	}

	public boolean isShowAccountChanges()
	{
		return false;
	}

	public boolean isPopupDialogAfterLogoutRequired()
	{
		return false;
	}

	public boolean isShowReminderDialog()
	{
		return false;
	}

	public boolean saveCredentials()
	{
		return true;
	}

	public boolean showColumnsInfo()
	{
		return false;
	}

	public boolean isSupportSliderGames()
	{
		return false;
	}

	public boolean hasNativeLogin()
	{
		return false;
	}

	public boolean isStandAloneApp()
	{
		return true;
	}

	public boolean isStakeFormattingWithZeros()
	{
		return false;
	}

	public boolean isStateSpecificLanguageReq()
	{
		return false;
	}

	public boolean isAddParamPokerToCasinoURL()
	{
		return true;
	}

	public String getBrandName()
	{
		// Built from the enum constant's name in lower case, so BETMGM gives "betmgm".
		return Brands.BETMGM.name().toLowerCase();
	}

	public boolean hasForgottenUsernameOnLoginScreen()
	{
		return true;
	}

	public int getBetSlipUpdateInterval()
	{
		// Read from the integer resource on every call through the application instance, so the
		// value follows the active resource configuration instead of being fixed here.
		return BetdroidApplication.instance().getResources().getInteger(R.integer.betslip_update_interval);
	}

	public String getLabelNameForBatchCall()
	{
		// Null means no label; callers have to handle a null result.
		return null;
	}

	public String getProduct()
	{
		return "sports";
	}

	public String getDynaconServiceArtifact()
	{
		// Throws on every call, so a subclass must override this before any caller asks for the
		// artifact, or the RuntimeException propagates.
		throw new RuntimeException("Need to provide DynaconServiceArtifact for new labels (Ex: SW:1 [OR] CW:1)");
	}

	public String getIntitDynaconServiceArtifact()
	{
		// Same rule as the getter above, with the same message, for the init variant.
		throw new RuntimeException("Need to provide DynaconServiceArtifact for new labels (Ex: SW:1 [OR] CW:1)");
	}

	public String getSearchLabel()
	{
		return "com";
	}


	public String[] isRequiredForWrapper()
	{
		// Builds a new one-element array holding "*" on each call, so a caller that changes it
		// affects no other caller.
		return new String[] {"*"};
	}

	public boolean isNoPointsConfigEnabled()
	{
		return false;
	}

	public boolean showMaxStakeWithDecimalValue()
	{
		return true;
	}

	public boolean isAppsFlyerBonusEnabled()
	{
		return true;
	}

	public boolean hasAccountLimitsPage()
	{
		return false;
	}

	public boolean hasFinancialLimitsPage()
	{
		return true;
	}

	/*
	* Retrieves the required label language if Mandatory language provided from Backend,
	* else returns null if needs to use default language logic.
	*/
	public String getMandatoryLabelLanguage()
	{
		return null;
	}

	public boolean isShowStakeWithProtector()
	{
		return true;
	}

	public String getPlayerMetricsProductName()
	{
		return "SPORTS";
	}

	public boolean isClearCredentialsAutoLoginEnabled()
	{
		return false;
	}

	public String getHomeIcon()
	{
		return "\ue915";
	}

	public String getHomeIconSelected()
	{
		// Delegates to getHomeIcon, so overriding that one method changes the selected and
		// alternative home icons too, unless those are overridden as well.
		return getHomeIcon();
	}

	public String getAlternativeHomeIcon(){	return getHomeIcon();}

	public String getLiveIcon()
	{
		return "\ue97a";
	}

	public String getLiveIconSelected()
	{
		// Delegates to getLiveIcon in the same way.
		return getLiveIcon();
	}

	public String getCasinoIcon()
	{
		return "\ue95c";
	}

	public String getSlideMenuIcon()
	{
		return "\ue980";
	}

	public String getExtendedOfferIcon()
	{
		return "\ue958";
	}

	public String getBigNotificationIcon()
	{
		return "\ue959";
	}

	public String getActionBarMyBetsIcon()
	{
		return "\ue983";
	}
}
