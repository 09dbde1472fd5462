/*
 * Drives the native login and registration screens from web messages, and opens links in a
 * separate web view activity. OpenLogin and OpenRegistration first build an NJAccountsManager on
 * the activity's native login layout, registering configuration made from environment and portal
 * settings. They then ask the manager to show its login or registration flow. The manager's
 * listener forwards the outcome to the web container and reloads the lobby, while onActivityResult
 * and onBackPressed pass through to the manager when one exists.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import dynacon.DynaconRegistry;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import webcontainer.ContainerCallbacks;
import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.SelfStandingWebViewActivity;
import com.dalmenia.betdroid_lib.ui.navigation.NJAccountsManager;
import com.dalmenia.betdroid_lib.util.Utility;
import com.google.gson.Gson;

import nativelogin.NativeLoginDynaconData;
import dynaconjson.DynaconJson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NJAccountsCCBHandler extends MessageHandler {

    private HomeActivity mActivity;
    /**
     * Created once, on the first OpenLogin or OpenRegistration when native login is available, and
     * set back to null when the brand has no native login. While it is null, onActivityResult and
     * onBackPressed do nothing.
     */
    private NJAccountsManager njAccountsManager;

    public NJAccountsCCBHandler(HomeActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Builds a map of the POS API URL with "/V3/" appended, the partner id, and four portal URLs,
     * each the portal base URL plus a configured path. The map goes to JSON through Gson, is
     * parsed into NativeLoginDynaconData and is registered with DynaconRegistry. The caller relies
     * only on that registration.
     */
    private NativeLoginDynaconData getNativeLoginDynaconData() {
        String postLoginUrl =  AppUrls.portal().baseUrl();
        Map<String, String> maps = new HashMap<>();
        maps.put("pos_api_url", EnvironmentManager.getPosApiUrl(mActivity) + "/V3/");
        maps.put("pos_api_accessid", EnvironmentManager.getPosUrls(mActivity).partner_id);
        maps.put("registration_url", postLoginUrl + AppConfig.instance().getPortalConfig().getRegistrationPath());
        maps.put("forgot_password_url", postLoginUrl + AppConfig.instance().getPortalConfig().getForgotPasswordPath());
        maps.put("post_login_url", postLoginUrl + AppConfig.instance().getPortalConfig().getPostLoginPath());
        maps.put("work_flow_url", postLoginUrl + AppConfig.instance().getPortalConfig().getWorkflowPath());

        Gson gson = new Gson();

        String loginJSON = gson.toJson(maps);
        NativeLoginDynaconData nativeLoginDynaconData = DynaconJson.parse(loginJSON, NativeLoginDynaconData.class);
        DynaconRegistry.register(nativeLoginDynaconData);
        return null;
    }

    private void initialiseNativeLoginFlow() {
        View nativeLoginView = mActivity.findViewById(R.id.layout_native_login);
        // Nothing happens if the layout is missing. Otherwise the brand setting decides between
        // building the manager once and hiding the layout.
        if (nativeLoginView != null) {
            boolean hasNativeLogin = BetdroidApplication.instance().getBrandConfig().hasNativeLogin();
            if(hasNativeLogin) {
                if(njAccountsManager == null) {
                    HomeActivity activity = mActivity;
                    getNativeLoginDynaconData();
                    NJAccountsManager.Listener listener = new NJAccountsManager.Listener() {
                        @Override
                        public void onLoginSuccess(boolean isSuccessLogin, Map<String, Object> data) {

                            // The callback is looked up when the login completes. If there is
                            // none, the result is dropped and the lobby is not loaded.
                            ContainerCallbacks.WebContainerCallback callbacks = getWebContainerCallback();
                            if (callbacks != null) {
                                // On success the web first gets a REGISTRATION message holding
                                // only accountId, language, accountCurrency and timeStamp. The
                                // POST_LOGIN message with the full data map and the lobby load
                                // follow on both success and failure.
                                if(isSuccessLogin){
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("accountId", data.get("accountId"));
                                    map.put("language", data.get("language"));
                                    map.put("accountCurrency", data.get("accountCurrency"));
                                    map.put("timeStamp", data.get("timeStamp"));
                                    String loginObject = CCBConstants.getFormattedCCBJson("REGISTRATION", map);
                                    callbacks.sendToWeb(loginObject);
                                }
                                String loginObject = CCBConstants.getFormattedCCBJson("POST_LOGIN", data);
                                callbacks.sendToWeb(loginObject);
                                callbacks.loadUrl(Utility.constructURL(Prefs.getLobbyurl(mActivity)));
                            }
                        }
                    };
                    njAccountsManager = new NJAccountsManager(activity, nativeLoginView, null, listener);
                }
            } else {
                nativeLoginView.setVisibility(View.GONE);
                njAccountsManager = null;
            }
        }
    }

    public boolean isValidCCB(String url) {
        return false;
    }

    private boolean isEventMatched(JSONObject jsonObject, String eventName) {
        try {
            return jsonObject.getString("eventName").equalsIgnoreCase(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void messageFromWeb(JSONObject jsonObject) {
        try {
            // The checks run in order and only the first matching event is handled. Any other
            // event name is ignored, and exceptions from any branch are printed and swallowed.
            if (isEventMatched(jsonObject, "OpenLogin")) {
                initialiseNativeLoginFlow();
                // openLoginFlow and openRegistrationFlow expect the manager to exist. If the
                // layout is missing or native login is off, the call throws a NullPointerException
                // that the catch below prints.
                openLoginFlow();
            } else if (isEventMatched(jsonObject, "OpenRegistration")) {
                initialiseNativeLoginFlow();
                openRegistrationFlow();
            } else if (isEventMatched(jsonObject, "OpenInNewWebView")) {
                JSONObject params = jsonObject.getJSONObject("parameters");
                String redirectionUrl = params.getString("link");
                // An empty link throws into the catch below, so no activity starts. A missing link
                // key fails the same way through getString.
                if (TextUtils.isEmpty(redirectionUrl)) {
                    throw new RuntimeException("No URL in CCB OpenInNewWebView : " + jsonObject);
                }
                Intent intent = new Intent(mActivity, SelfStandingWebViewActivity.class);
                // The page opens with empty title and request content, and with forward, backward
                // and reload all set to false.
                intent.putExtra("urlContent", Utility.fixUrl(redirectionUrl));
                intent.putExtra("titleContent", "");
                intent.putExtra("requestContent", "");
                intent.putExtra("enable_forward", false);
                intent.putExtra("enable_backward", false);
                intent.putExtra("enable_reload", false);
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(njAccountsManager != null)
            njAccountsManager.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onBackPressed() {
        // Returns false when no manager exists, otherwise whatever the manager returns.
        return njAccountsManager == null ? false : njAccountsManager.onBackPressed();
    }

    private void openLoginFlow() {
        njAccountsManager.openLoginFlow(true);
    }

    private void openRegistrationFlow() {
        njAccountsManager.register();
    }

    /**
     * Static accessor for the activity passed to the handler's constructor.
     */
    public static HomeActivity getHomeActivity(NJAccountsCCBHandler ccbHandler) {
        return ccbHandler.mActivity;
    }

}
