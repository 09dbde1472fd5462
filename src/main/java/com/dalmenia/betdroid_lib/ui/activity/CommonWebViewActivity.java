package com.dalmenia.betdroid_lib.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.IntentConstants;
import com.dalmenia.betdroid_lib.regulations.CountryRegulationData;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.web.BaseWebViewClient;

import java.util.List;

/**
 * In-app browser for the page passed under IntentConstants.ACTIVITY_TRANSFERRED_URL.
 */
public class CommonWebViewActivity extends AbstractWebViewActivity {

    private static final String REGULATION_ARTICLE_KEY = "licence-info";

    /**
     * Opens the licence page of the country regulations, when the site core gave one.
     */
    public static void openRegulationWeb(Context context) {
        List<CountryRegulationData> regulations = BetdroidApplication.instance().getCountryRegulationsData();
        if (regulations == null || context == null) {
            return;
        }
        for (CountryRegulationData data : regulations) {
            if (REGULATION_ARTICLE_KEY.equalsIgnoreCase(data.getArticleKey())
                    && data.getTitleLink() != null && !data.getTitleLink().isEmpty()) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(IntentConstants.ACTIVITY_TRANSFERRED_URL, data.getTitleLink());
                context.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public String getURL() {
        return getIntent().getStringExtra(IntentConstants.ACTIVITY_TRANSFERRED_URL);
    }

    /**
     * A "bwin" link closes the page and goes to the home screen; after the post login page it
     * tells the home screen that page was shown.
     */
    @Override
    public WebViewClient getWebViewClient() {
        return new BaseWebViewClient(this) {
            @Override
            public void onInterceptBwinUriScheme(WebView view, Uri uri) {
                try {
                    Intent intent = new Intent(mActivity, AppHelper.getInstance().getHomeActivityClass());
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    String postLoginPage = getIntent().getStringExtra(IntentConstants.LOGIN_INTENT_EXTRA_KEY_SHOW_POSTLOGIN_PAGE);
                    if (postLoginPage != null) {
                        intent.putExtra(IntentConstants.LOGIN_INTENT_EXTRA_EXT_WORKFLOW_TYPE, postLoginPage);
                    }
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.e(e);
                }
                mActivity.finish();
            }
        };
    }
}
