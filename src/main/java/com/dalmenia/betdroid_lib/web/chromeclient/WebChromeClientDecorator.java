/*
 * Forwards every WebChromeClient callback it overrides to the client held in decoratedClient. A
 * subclass therefore overrides only the callbacks it changes and passes the rest through. The
 * field must be set before the WebView invokes any callback, since each forwarding method
 * dereferences it. Return values come back from the wrapped client unchanged, so its decision on
 * dialogs, windows and file choosers is what the WebView acts on.
 */
package com.dalmenia.betdroid_lib.web.chromeclient;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public abstract class WebChromeClientDecorator extends WebChromeClient {

  /**
   * Public and non-final, so subclasses assign it in their constructors; each forwarding method
   * reads it at call time, so a later reassignment takes effect at once.
   */
  public WebChromeClient decoratedClient;

  @Override
  public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    // The older console callback is forwarded separately from the ConsoleMessage form, so a
    // wrapped client that overrides either one still receives it.
    decoratedClient.onConsoleMessage(message, lineNumber, sourceID);
  }

  @Override
  public void onShowCustomView(View view, CustomViewCallback callback) {
    decoratedClient.onShowCustomView(view, callback);
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage cm) {
    return decoratedClient.onConsoleMessage(cm);
  }

  /**
   * TargetApi only silences lint about the API level and adds no runtime version check.
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @Override
  public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback){
    decoratedClient.onShowCustomView(view, requestedOrientation, callback);
  }

  @Override
  public Bitmap getDefaultVideoPoster() {
    return decoratedClient.getDefaultVideoPoster();
  }

  @Override
  public View getVideoLoadingProgressView(){
    return decoratedClient.getVideoLoadingProgressView();
  }

  @Override
  public void getVisitedHistory(ValueCallback<String[]> callback) {
    decoratedClient.getVisitedHistory(callback);
  }

  @Override
  public void onCloseWindow(WebView window) {
    decoratedClient.onCloseWindow(window);
  }

  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    // ExternalWindowWebChromeClient overrides this to supply its own window; otherwise the wrapped
    // client decides.
    return decoratedClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
  }

  @Override
  public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
    decoratedClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
  }

  @Override
  public void onGeolocationPermissionsHidePrompt() {
    decoratedClient.onGeolocationPermissionsHidePrompt();
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    decoratedClient.onGeolocationPermissionsShowPrompt(origin, callback);
  }

  @Override
  public void onHideCustomView() {
    decoratedClient.onHideCustomView();
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    // The boolean tells the WebView whether the wrapped client handled the dialog; false lets the
    // WebView show its default one.
    return decoratedClient.onJsAlert(view, url, message, result);
  }

  @Override
  public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
    return decoratedClient.onJsBeforeUnload(view, url, message, result);
  }

  @Override
  public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    return decoratedClient.onJsConfirm(view, url, message, result);
  }

  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    return decoratedClient.onJsPrompt(view, url, message, defaultValue, result);
  }

  @Override
  public boolean onJsTimeout() {
    return decoratedClient.onJsTimeout();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onPermissionRequest(PermissionRequest request) {
    // The wrapped client receives the request and is responsible for granting or denying it.
    decoratedClient.onPermissionRequest(request);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onPermissionRequestCanceled(PermissionRequest request) {
    decoratedClient.onPermissionRequestCanceled(request);
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Forwarding keeps a wrapped ProgressWebChromeClient updating its bar.
    decoratedClient.onProgressChanged(view, newProgress);
  }

  @Override
  public void onReceivedIcon(WebView view, Bitmap icon) {
    decoratedClient.onReceivedIcon(view, icon);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    decoratedClient.onReceivedTitle(view, title);
  }

  @Override
  public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    decoratedClient.onReceivedTouchIconUrl(view, url, precomposed);
  }

  @Override
  public void onRequestFocus(WebView view) {
    decoratedClient.onRequestFocus(view);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    // Returning the wrapped client's value matters, because true promises that filePathCallback
    // will be called later.
    return decoratedClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
  }
}
