/*
 * Routes custom-scheme URIs caught in a web view to the app's home activity and carries over
 * post-login instructions. When the base client reports such a URI, onInterceptBwinUriScheme
 * builds a view intent aimed at the home activity class from AppHelper. It sets the URI as the
 * intent's data, uses attachExtra to copy one post-login extra from the hosting activity's own
 * intent, and starts the intent. If no activity can handle it, the error is logged instead of
 * being thrown.
 */
package com.dalmenia.betdroid_lib.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.util.Logger;

/**
 * Workflow web view client.
 */
public class WorkflowWebViewClient extends BaseWebViewClient {

  private Context context = BetdroidApplication.instance().getApplicationContext();
  private SharedPreferences preferenceManager = Prefs.getDefaultSharedPrefAppLevel(context);

  public WorkflowWebViewClient(Activity activity, String appSubSection, int level) {
    super(activity);
  }

  /**
   * Attach extra info to received intent.
   * Copies the first post login extra found on the activity's intent.
   *
   * @param intent to attach extras
   */
  private void attachExtra(Intent intent) {
    Intent otherIntent = mActivity.getIntent();
    // The branches are tested in this order and stop at the first match, so only one post-login
    // key is forwarded. For example, a source intent holding both a portal action and a casino
    // game passes on just the portal action.
    if (otherIntent.hasExtra("post_login_portal_action")) {
      intent.putExtra("post_login_portal_action",
          otherIntent.getBundleExtra("post_login_portal_action"));
    } else if (otherIntent.hasExtra("post_login_fragment")) {
      // The fragment case is the only branch that copies two extras. The argument bundle is put
      // even when the source lacks it, and is then null.
      intent.putExtra("post_login_fragment",
          otherIntent.getStringExtra("post_login_fragment"));
      intent.putExtra("post_login_fragment_arguments",
          otherIntent.getBundleExtra("post_login_fragment_arguments"));
    } else if (otherIntent.hasExtra("post_login_casino_game")) {
      intent.putExtra("post_login_casino_game",
          otherIntent.getStringExtra("post_login_casino_game"));
    } else if (otherIntent.hasExtra("post_login_deposit_deeplink")) {
      intent.putExtra("post_login_deposit_deeplink",
          otherIntent.getStringExtra("post_login_deposit_deeplink"));
    } else if (otherIntent.hasExtra("post_login_slider_game")) {
      // Because hasExtra already passed, the -2 default is returned only when the stored value is
      // not an int.
      intent.putExtra("post_login_slider_game",
          otherIntent.getIntExtra("post_login_slider_game", -2));
    } else if (otherIntent.hasExtra("post_login_internal_browser")) {
      intent.putExtra("post_login_internal_browser",
          otherIntent.getStringExtra("post_login_internal_browser"));
    }
  }

  @Override
  public void onInterceptBwinUriScheme(WebView view, Uri uri) {
    try {
      Intent intent = new Intent(mActivity, AppHelper.getInstance().getHomeActivityClass());
      intent.setData(uri);
      intent.setAction(Intent.ACTION_VIEW);
      // Extras go on before startActivity so the home activity finds them in its launch intent.
      attachExtra(intent);
      mActivity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Logger.e(e);
    }
  }

}
