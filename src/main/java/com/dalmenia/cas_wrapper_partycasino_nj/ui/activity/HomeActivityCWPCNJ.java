/*
 * Brand home activity that adds a popup bridge on its web view and routes risk-assessment requests
 * through RiskAssessor. RiskAssessor reports back through onRiskAssessment.
 */
package com.dalmenia.cas_wrapper_partycasino_nj.ui.activity;

import android.os.Bundle;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityCWrapper;
import com.norvomex.lib_venmo.PopupUtils;

import e4.RiskAssessor;

import org.json.JSONObject;

public class HomeActivityCWPCNJ extends HomeActivityCWrapper implements RiskAssessor.RiskListener {

    public PopupUtils venmoPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup is built only when a web container exists and the feature is enabled.
        // Otherwise venmoPopup stays null, and onResume skips the delivery step.
        if (webContainer != null && isVenmoEnabled()) {
            venmoPopup = new PopupUtils(HomeActivityCWPCNJ.this,
                    webContainer.getWebView());
            venmoPopup.createBridgeClient("com.norvomex.partypokernjcasino");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (isVenmoEnabled() && venmoPopup != null) {
            venmoPopup.deliverBridgeResult();
        }
    }

    @Override
    public void InitiateRiskAssessmentHandler(JSONObject uri) {
        // This activity is passed as the listener, so the result comes back through
        // onRiskAssessment. The features-config flag is passed as the second argument.
        new RiskAssessor(this).assessRisk(uri, AppConfig.instance().getFeaturesConfig().isEnableLexisNexisSDK());
    }

    @Override
    public void onRiskAssessment(String result) {
        sendRiskssessmentInfo(result);
    }

}
