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
