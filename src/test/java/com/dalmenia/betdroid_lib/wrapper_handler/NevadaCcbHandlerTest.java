package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;

import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.ccb.NevadaCcbHandler;
import com.dalmenia.betdroid_lib.nativeNetwork.response.AppAuthResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.LocatorApiResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import nativescreens.NativeBackend;

/** What the Nevada handler tells the page, with the service's replies in place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class NevadaCcbHandlerTest {

    @Test
    public void afterLoginThePageGetsBothPasswordLengthLimits() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();
        SingleInitConfig.instance().setAppAuthResponse(
                new Gson().fromJson("{\"ConfigSettings\":{},\"PwdRule\":{\"MinLength\":8}}", AppAuthResponse.class));
        SingleInitConfig.instance().setLocatorApiResponse(
                new Gson().fromJson("{\"MobileServiceUrl\":\"http://127.0.0.1/\"}", LocatorApiResponse.class));
        SingleInitConfig.instance().setPlayerLoginResponse(
                new Gson().fromJson("{\"Player\":{\"AcctNum\":\"12345678\"}}", PlayerLoginBaseResponse.class));
        NativeBackend.strings("LoginPasswordMaxlimit", "20");

        ((NevadaCcbHandler) ReflectionHelpers.getField(home, "nevadaCcbHandler")).sendAfterLoginEvent();

        JSONObject parameters = HomeScreen.awaitSentToPage(home, "USERDETAILS").getJSONObject("parameters");
        assertEquals(8, parameters.getInt("PasswordMinLength"));
        assertEquals(20, parameters.getInt("PasswordMaxLength"));
    }
}
