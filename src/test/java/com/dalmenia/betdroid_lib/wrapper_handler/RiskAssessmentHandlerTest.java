package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The page asking the home screen for a risk assessment, with the LexisNexis device profiling
 * switched on and off, in the app as it runs when it is not stand-alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class RiskAssessmentHandlerTest {

    private HomeActivityCWPCNJ home;

    @Before
    public void startInNewJersey() {
        home = HomeScreen.start();
    }

    private String assessmentKey() throws JSONException {
        return HomeScreen.lastSentToPage(home, "riskAssessmentExecuted")
                .getJSONObject("parameters").getString("assessmentKey");
    }

    @Test
    public void theKeyComesFromTheDeviceProfileOnlyWithTheSdkOn() throws Exception {
        AppConfig.instance().getFeaturesConfig().setEnableLexisNexisSDK(false);
        HomeScreen.post(home, "initateRiskAssessment", "{\"sessionId\":\"c0ffee42\"}");
        assertEquals("", assessmentKey());

        AppConfig.instance().getFeaturesConfig().setEnableLexisNexisSDK(true);
        HomeScreen.post(home, "initateRiskAssessment", "{\"sessionId\":\"c0ffee42\"}");
        assertEquals("c0ffee42", assessmentKey());

        HomeScreen.post(home, "initateRiskAssessment", "{}");
        String first = assessmentKey();
        HomeScreen.post(home, "initateRiskAssessment", "{}");
        assertEquals(32, first.length());
        assertNotEquals(first, assessmentKey());
    }
}
