package com.dalmenia.betdroid_lib.wrapper_handler;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.initialize.loadtask.HostInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ForceHeaderConfig;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On each page load the page reports, picks the header rule for its url from the force-header
 * config: the first listed known or unknown entry whose url the page url starts with, else the
 * default rule for the site's own host or for other hosts. The subclass shows or hides the header
 * on the main thread.
 */
public abstract class ForceHeaderHandler extends MessageHandler {

    public abstract void onVisibilityChange(boolean showHeader, boolean showBackButton);

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        try {
            if (!json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.ON_PAGE_LOAD_EVENT)) {
                return;
            }
            JSONObject parameters = json.optJSONObject(CCBConstants.CCB_PARAMETERS);
            String url = parameters != null ? parameters.optString(CCBConstants._URL, parameters.optString(CCBConstants.URL, null)) : null;
            ForceHeaderConfig config = AppConfig.instance().getForceHeaderConfig();
            if (StringHelper.isEmptyString(url) || config == null) {
                return;
            }
            HostInfo rule = findRule(config.getKnownUrls(), url);
            if (rule == null) {
                rule = findRule(config.getUnknownUrls(), url);
            }
            if (rule == null) {
                rule = isSiteHost(url) ? config.getDefaultRule4Known() : config.getDefaultRule4Unknown();
            }
            if (rule == null) {
                return;
            }
            final HostInfo visibility = rule;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onVisibilityChange(visibility.isShowHeader(), visibility.isShowBack());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static HostInfo findRule(List<HostInfo> rules, String url) {
        if (rules != null) {
            for (HostInfo rule : rules) {
                if (!StringHelper.isEmptyString(rule.getUrl()) && url.startsWith(rule.getUrl())) {
                    return rule;
                }
            }
        }
        return null;
    }

    private static boolean isSiteHost(String url) {
        String siteHost = Uri.parse(AppUrls.portal().getmWrapperBaseUrl()).getHost();
        return siteHost != null && siteHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }
}
