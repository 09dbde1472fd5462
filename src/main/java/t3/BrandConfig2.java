package t3;

import com.dalmenia.betdroid_lib.Brands;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;

/**
 * Brand settings of the PartyCasino NJ casino wrapper.
 */
public class BrandConfig2 extends BrandConfig
{

	@Override
	public String getBrandName()
	{
		return Brands.Party.name().toLowerCase();
	}

	@Override
	public String getProduct()
	{
		return "casino";
	}

	@Override
	public String getPlayerMetricsProductName()
	{
		return "CASINO";
	}

	@Override
	public boolean isStandAloneApp()
	{
		// A wrapper of the unified app: the state switcher and the risk assessment that
		// HomeActivityCWPCNJ implements are registered only for a brand that is not stand-alone.
		return false;
	}

	@Override
	public boolean isVelveTecRequired()
	{
		// New Jersey play needs the location check: the page's geolocation trigger and the check
		// after a login run only when VelveTec is required.
		return true;
	}

	@Override
	public boolean hasNativeLogin()
	{
		// New Jersey logs in natively: the page's OpenLogin and OpenRegistration reach the NJ login
		// overlay (NJAccountsCCBHandler, NJAccountsManager) only when the brand has native login.
		return true;
	}

	@Override
	public String getDynaconServiceArtifact()
	{
		return "CW:1";
	}

	@Override
	public String getIntitDynaconServiceArtifact()
	{
		return "CW:1";
	}
}
