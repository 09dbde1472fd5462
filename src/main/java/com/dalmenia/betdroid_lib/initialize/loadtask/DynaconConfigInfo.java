/*
 * Carries the parsed configuration sections as public fields of an Info subtype, one field per
 * section. No field has a default, so each is null until something assigns it. Three fields share
 * the VersionSpecificFeatureConfig type and are told apart only by field name, and crossSaleConfig
 * is the only field holding a list.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.BcaConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.BetSlipConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CashierConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CrossSaleConfigData;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CustomChromeTabsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.EnableWebViewDebugFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ForceHeaderConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.GeneralConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.LiveCasinoConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.OfferConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PortalConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SensitivePageConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SensitiveSliderGameConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ServicesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiblingsConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.TrackerConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UpdateSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VanillablockeddataConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificFeatureConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VersionSpecificUrlConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.VirtualTennisConfig;
import com.dalmenia.betdroid_lib.pos.GeoLocationData;
import com.dalmenia.betdroid_lib.slidergame.SliderGameConfigData;

import java.util.List;

public class DynaconConfigInfo extends Info {

	/**
	 * Readers should null-check each section, since this class assigns none of them.
	 */
	public ServicesConfig servicesConfig;

	public CasinoConfig casinoConfig;

	public LiveCasinoConfig liveCasinoConfig;

	public SliderGameConfigData sliderGameConfig;

	public UpdateSpecificFeatureConfig updateSpecificFeatureConfig;

	/**
	 * noGeoblockConfig, noMobileSiteButtonConfig and startForeGroundServiceConfig share this type,
	 * so swapping them compiles silently and assignments must match by name.
	 */
	public VersionSpecificFeatureConfig noGeoblockConfig;

	/**
	 * May be null or empty, and callers iterating it need to handle both cases.
	 */
	public List<CrossSaleConfigData> crossSaleConfig;

	public CashierConfig cashierConfig;

	public EnableWebViewDebugFeatureConfig enableWebViewDebugFeatureConfig;

	public VersionSpecificUrlConfig versionSpecificUrlConfig;

	/**
	 * Same type as the geoLocationData field of DynaconConfigInitInfo.
	 */
	public GeoLocationData geoLocationData;

	public PlayMarketConfig playMarketConfig;

	public VersionSpecificFeatureConfig noMobileSiteButtonConfig;

	public OfferConfig offerConfig;

	public TrackerConfig trackerConfig;

	public GeneralConfig generalConfig;

	public PortalConfig portalConfig;

	/**
	 * The field is named sensitiveSlideGameConfig while its type is SensitiveSliderGameConfig, and
	 * code referring to it must use the field name as written.
	 */
	public SensitiveSliderGameConfig sensitiveSlideGameConfig;

	public SensitivePageConfig sensitivePageConfig;

	public ForceHeaderConfig forceHeaderConfig;

	public BcaConfig bcaConfig;

	public VersionSpecificFeatureConfig startForeGroundServiceConfig;

	public FeaturesConfig featuresConfig;

	public VirtualTennisConfig virtualTennisConfig;

	public VanillablockeddataConfig vanillablockeddataConfig;

	public BetSlipConfig betSlipConfig;

	public FeedbackConfig feedbackConfig;

	public CustomChromeTabsConfig customChromeTabsConfig;

	public SiblingsConfig siblingsConfig;

	/**
	 * There are no accessors, so renaming any of these public fields changes every caller that
	 * reads or writes it directly.
	 */
	public SiteCoreConfig siteCoreConfig;

}
