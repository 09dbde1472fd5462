package webcontainer;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.environments.EnvPrefs;
import com.norvomex.bwinwebviewengine.BWinWebView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

/**
 * Holds the WebView that shows the site. The page posts messages through window.messageToNative,
 * which calls the "JsNativeBridge" object added here; each message goes to every registered
 * handler on the main thread. Messages to the page go to window.messageFromNative.
 */
public class WebContainer implements ContainerCallbacks.WebContainerCallback {

    private static final String TAG = "WebContainer";
    public static final String BRIDGE_NAME = "JsNativeBridge";
    private static final String CCB_SCRIPT = "ccb.js";
    // Key under which EnvPrefs.saveGlobalEnvName stores the environment name
    private static final String GLOBAL_ENV_NAME = "envName";

    /**
     * Pages on which back leaves the app instead of going back in the web history.
     */
    public static final List<String> homeUrls = new ArrayList<>();

    private final Activity activity;
    private final BWinWebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ContainerCallbacks> handlers = new CopyOnWriteArrayList<>();

    private UrlLoadingListener urlLoadingListener;
    private SslErrorListener sslErrorListener;
    private WebViewUpdateListener webViewUpdateListener;
    private FileChooserCallback fileChooser;
    private DownloadListener downloadListener;
    private Dialog progressDialog;
    private boolean ccbInjectionEnabled;
    private volatile boolean lobbyLoaded;

    public volatile boolean invalidStateLobbyLoaded;
    /**
     * Set when the state was switched; the CCB_INITIALIZED handler replays the start-up messages to
     * the new page and clears it.
     */
    public boolean stateSwitchPending;

    public WebContainer(Activity activity, BWinWebView webView) {
        this.activity = activity;
        this.webView = webView;
        webView.addJavascriptInterface(new JsNativeBridge(), BRIDGE_NAME);
    }

    /**
     * The object the page calls; JavaScript calls arrive on a background thread.
     */
    public class JsNativeBridge {

        @JavascriptInterface
        public void sendMessageToNative(String message) {
            onWebEvent(message);
        }
    }

    public BWinWebView getWebView() {
        return webView;
    }

    /**
     * A handler added with its callback gets this container through getWebContainerCallback().
     */
    public void addHandler(ContainerCallbacks handler, boolean withCallback) {
        if (withCallback) {
            handler.setWebContainerCallback(this);
        }
        handlers.add(handler);
    }

    /**
     * May be called by a handler while it handles a message; a handler added meanwhile gets only
     * the messages after it.
     */
    public void removeHandler(ContainerCallbacks handler) {
        handlers.remove(handler);
    }

    @Override
    public void onWebEvent(final String message) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatch(message);
            }
        });
    }

    private void dispatch(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            AppLogger.e(TAG, "Message from web is not a JSON object: " + message, e);
            return;
        }
        for (ContainerCallbacks handler : handlers) {
            try {
                handler.messageFromWeb(json);
            } catch (Exception e) {
                AppLogger.e(TAG, handler.getClass().getName() + " failed on " + message, e);
            }
        }
    }

    @Override
    public void sendToWeb(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("window.messageFromNative && window.messageFromNative(" + message + ");", null);
            }
        });
    }

    @Override
    public void loadUrl(final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public String getURL() {
        return webView.getUrl();
    }

    private void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public boolean isLobbyLoaded() {
        return lobbyLoaded;
    }

    public void setLobbyLoaded(boolean lobbyLoaded) {
        this.lobbyLoaded = lobbyLoaded;
    }

    /**
     * Nothing in the container depends on it: the home screen itself waits for the reloaded lobby.
     */
    public void setLobbyReloadRequested(boolean lobbyReloadRequested) {
    }

    /**
     * The page's loader may go: the lobby counts as loaded, so the splash is hidden.
     */
    public void setLoaderRemoved(boolean removed) {
        setLobbyLoaded(removed);
    }

    public boolean isInvalidLobbyLoaded() {
        return invalidStateLobbyLoaded;
    }

    public void setInvalidLobbyLoaded(boolean loaded) {
        invalidStateLobbyLoaded = loaded;
    }

    /**
     * With all false only the session cookies go.
     */
    public void clearCookies(boolean all) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (all) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeSessionCookies(null);
        }
        cookieManager.flush();
    }

    public void clearWebView() {
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    /**
     * Goes back in the web history; false on a home page or with no history, so the caller
     * handles back itself.
     */
    public boolean handleBack() {
        if (isHomeUrl(webView.getUrl()) || !webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    private static boolean isHomeUrl(String url) {
        if (url == null) {
            return false;
        }
        String page = url.split("[?#]")[0];
        for (String homeUrl : homeUrls) {
            if (homeUrl != null && page.equalsIgnoreCase(homeUrl.split("[?#]")[0])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the new session's cookies to storage, so they outlive the process.
     */
    public void onLoginSuccess() {
        CookieManager.getInstance().flush();
    }

    public void setUrlLoadingHandler(UrlLoadingListener urlLoadingListener) {
        this.urlLoadingListener = urlLoadingListener;
    }

    public UrlLoadingListener getUrlLoadingListener() {
        return urlLoadingListener;
    }

    public void setSslErrorHandler(SslErrorListener sslErrorListener) {
        this.sslErrorListener = sslErrorListener;
    }

    public SslErrorListener getSslErrorListener() {
        return sslErrorListener;
    }

    public void setWebViewUpdateListener(WebViewUpdateListener webViewUpdateListener) {
        this.webViewUpdateListener = webViewUpdateListener;
    }

    public WebViewUpdateListener getWebViewUpdateListener() {
        return webViewUpdateListener;
    }

    public void setFileChooserHandler(FileChooserCallback fileChooser) {
        this.fileChooser = fileChooser;
    }

    public FileChooserCallback getFileChooser() {
        return fileChooser;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setProgressDialog(Dialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public Dialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * With injection on, the page loads the bridge script as ccb.js, served by
     * getInterceptedResponse(); otherwise the web view client adds it when a page starts.
     */
    public void setCcbInjectionEnabled(boolean ccbInjectionEnabled) {
        this.ccbInjectionEnabled = ccbInjectionEnabled;
    }

    public boolean isInjectBridge() {
        return ccbInjectionEnabled;
    }

    public boolean shouldInterceptUrl(String url) {
        return CCB_SCRIPT.equalsIgnoreCase(Uri.parse(url).getLastPathSegment());
    }

    public WebResourceResponse getInterceptedResponse() {
        return new WebResourceResponse("application/javascript", "UTF-8",
                new ByteArrayInputStream(getWrapperJsFunction().getBytes(StandardCharsets.UTF_8)));
    }

    public String getWrapperJsFunction() {
        return "window.messageToNative = function messageToNative(message) {\n"
                + "    " + BRIDGE_NAME + ".sendMessageToNative(JSON.stringify(message));\n" + "}";
    }

    public String getGlobalEnvironment() {
        return EnvPrefs.prefs(activity).getString(GLOBAL_ENV_NAME, null);
    }

    public String getWebViewErrorDetails(WebView view) {
        return view.getSettings().getUserAgentString();
    }

    public interface UrlLoadingListener {
        /**
         * True when the URL was handled natively and is not to be loaded in the web view.
         */
        boolean handle(String url);
    }

    public interface SslErrorListener {
        boolean onSslError(WebView view, SslErrorHandler handler, SslError error);
    }

    public interface WebViewUpdateListener {
        void onWebViewUpdateRequired();
    }

    public interface FileChooserCallback {
        boolean handleFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    public interface DownloadListener {
        void startDownload(String url);
    }

    public interface ContainerListener {
    }
}
