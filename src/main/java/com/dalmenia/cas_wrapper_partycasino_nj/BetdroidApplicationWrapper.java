/*
 * Supplies brand-specific settings to the shared application base class. The Appsflyer key and
 * Google Analytics tracking id are chosen from the build flavour, and initializeBrandFlavor
 * installs the brand config and the helper singletons. onCreate stores both values before calling
 * super.onCreate(), so they are set before the base class's own startup code runs.
 */
package com.dalmenia.cas_wrapper_partycasino_nj;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.flavours.Flavour;
import com.dalmenia.betdroid_lib.util.Logger;

import s3.AppHelperImpl;
import t3.BrandConfig2;

public class BetdroidApplicationWrapper extends BetdroidApplication {

    @Override
    public String getAppsflyerKey() {
        // Flavour names are compared ignoring case. Every branch, including the fallback for
        // unlisted flavours, returns the same key string.
        String flavor = BuildConfig.FLAVOR;
        if (Flavour.beta.name().equalsIgnoreCase(flavor)) {
            return "YOUR_APPSFLYER_DEV_KEY";
        } else if (Flavour.prod.name().equalsIgnoreCase(flavor)
                || Flavour.prodTest.name().equalsIgnoreCase(flavor)
                || Flavour.prodMarket.name().equalsIgnoreCase(flavor)
                || Flavour.prodMarketTest.name().equalsIgnoreCase(flavor)) {
            return "YOUR_APPSFLYER_DEV_KEY";
        }
        return "YOUR_APPSFLYER_DEV_KEY";
    }

    @Override
    public String getGoogleAnalyticsTrackingId() {
        String flavor = BuildConfig.FLAVOR;
        if (Flavour.beta.name().equalsIgnoreCase(flavor)) {
            return "";
        } else if (Flavour.prod.name().equalsIgnoreCase(flavor)) {
            return "";
        } else if (Flavour.prodMarket.name().equalsIgnoreCase(flavor)) {
            return "";
        }
        // Only beta, prod and prodMarket have a branch of their own. Any other flavour, prodTest
        // and prodMarketTest included, gets null.
        return null;
    }

    @Override
    public void initializeBrandFlavor() {
        mBrandConfig = new BrandConfig2();
        AppHelper.setInstance(new AppHelperImpl());
        InitializeManager.setInstance(new InitializeManager());
    }

    @Override
    public void onCreate() {
        setAppsflyeDevkey(getAppsflyerKey());
        setGoogleAnalyticstrackingID(getGoogleAnalyticsTrackingId());
        Logger.e("secutiry-appsf","Lable_applicationclass");

        super.onCreate();
    }
}
