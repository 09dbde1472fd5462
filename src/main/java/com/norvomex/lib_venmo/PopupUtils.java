/*
 * Wraps a Braintree PopupBridgeClient for one activity and web view, and shows any bridge error as
 * an alert with an OK button. createBridgeClient must run before deliverBridgeResult, which uses
 * the client it stores.
 */
package com.norvomex.lib_venmo;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.PopupBridgeClient;

public class PopupUtils {

    public WebView webView;
    public Activity activity;
    public PopupBridgeClient bridgeClient;

    public PopupUtils(Activity activity, WebView webView){
        this.activity = activity;
        this.webView = webView;
    }

    public void createBridgeClient(final String authString){
        // The activity must be a FragmentActivity; any other type fails this cast with a
        // ClassCastException.
        bridgeClient = new PopupBridgeClient((FragmentActivity) activity, webView,authString);

        bridgeClient.setErrorListener(this::handleError);
    }

    private void handleError (Exception error){
        showErrorDialog (error.getMessage(), activity);
    }

    public void showErrorDialog(String errorMessage, Activity activity){
        new AlertDialog.Builder(activity)
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, ((dialog, which) -> dismissDialog(dialog, which)))
                .show();
    }

    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public void deliverBridgeResult (){
         // Throws NullPointerException if createBridgeClient has not run yet.
         bridgeClient.deliverPopupBridgeResult((FragmentActivity) activity);
    }

}
