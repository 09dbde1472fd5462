package com.dalmenia.betdroid_lib.nativeNetwork;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPTptcStatusResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.SightlinePostEnrollmentFundingResp;
import com.dalmenia.betdroid_lib.nativeNetwork.model.TptcTransStatus;
import com.google.gson.JsonObject;

import retrofit2.Response;

/**
 * Shows a cashier page: posts "RedirectValue" as a form to "cashisr_url". When the page goes to
 * "NotificationUrl" the transaction "TpctId" is looked up and handed back under "status"; when it
 * goes to the Play+ return URL the enrollment result is handed back under
 * "POST_ENROLLMENT_REPONSE".
 */
public class NevadaWebViewActivity extends AppCompatActivity {
    private static final String SIGHTLINE_RETURN_URL = "plee://done";

    private String redirectValue;
    private String notificationUrl;
    private long tptcId;
    private boolean finishing;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String cashierUrl = intent.getStringExtra("cashisr_url");
        redirectValue = intent.getStringExtra("RedirectValue");
        notificationUrl = intent.getStringExtra("NotificationUrl");
        tptcId = intent.getLongExtra("TpctId", 0);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
        setContentView(webView);

        if (TextUtils.isEmpty(cashierUrl)) {
            finish();
            return;
        }
        if (redirectValue != null) {
            webView.postUrl(cashierUrl, redirectValue.getBytes());
        } else {
            webView.loadUrl(cashierUrl);
        }
    }

    private boolean handleUrl(String url) {
        if (finishing) {
            return true;
        }
        if (url.startsWith(SIGHTLINE_RETURN_URL)) {
            finishing = true;
            onSightlineDone(url);
            return true;
        }
        if (!TextUtils.isEmpty(notificationUrl) && url.startsWith(notificationUrl)) {
            finishing = true;
            onPaymentDone();
            return true;
        }
        return false;
    }

    private void onPaymentDone() {
        JsonObject request = new JsonObject();
        request.addProperty("TptcId", tptcId);
        NetWorkService.getInstance(this).getPXPTptcStatus(request, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                Intent data = new Intent();
                if (response.isSuccessful() && response.body() != null) {
                    PXPTptcStatusResponse statusResponse = (PXPTptcStatusResponse) response.body();
                    TptcTransStatus status = statusResponse.getStatus() != null
                            ? TptcTransStatus.getStatusEnuum(statusResponse.getStatus()) : null;
                    if (status != null && statusResponse.getISOFriendlyMessage() != null) {
                        status.setMessage(statusResponse.getISOFriendlyMessage());
                    }
                    data.putExtra("status", status);
                }
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(Object error) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * The transaction id comes from the return URL, else from the posted form fields.
     */
    private void onSightlineDone(String url) {
        String id = Uri.parse(url).getQueryParameter("TptcId");
        if (id == null && redirectValue != null) {
            id = Uri.parse("?" + redirectValue).getQueryParameter("TptcId");
        }
        ResponseHanlderService.getInstance(this).sightlinePostEnrollmentFunding(id, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                Intent data = new Intent();
                if (response.body() instanceof SightlinePostEnrollmentFundingResp) {
                    data.putExtra("POST_ENROLLMENT_REPONSE", (SightlinePostEnrollmentFundingResp) response.body());
                }
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(Object error) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
