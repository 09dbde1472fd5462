/*
 * Tracks whether the device has a usable network and reacts to changes. It registers itself for
 * connectivity broadcasts and for the application's activity lifecycle, and it rechecks on each
 * broadcast and on each resumed activity. checkConnection sets mConnected, records the result on
 * BetdroidApplication and calls every registered ConnectionListener. It then either finishes a
 * showing AlertActivity or starts one with a retry message. The alert needs a resumed activity
 * stored in mActivity, isAlertActive stops it from being started twice, and pausing clears both.
 * getNetWorkInfo is a static helper that describes the active network as text.
 */
package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.AlertActivity;

import java.util.HashSet;
import java.util.Set;

import logging.AppLogger;

/**
 * This class is responsible to observe the network connectivity, and notify the ConnectionListener.
 */
public class NetworkManager extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

	/**
	 * Fired by checkConnection on every check, not only when the state flips, so onConnected can
	 * run several times in a row.
	 */
	public interface ConnectionListener {
		public void onConnected();
		public void onDisconnected();
	}

	/**
	 * Result of the latest checkConnection; first set in the constructor and read by isConnected.
	 */
	private boolean mConnected;
	/**
	 * Because this is a HashSet, registering the same listener twice keeps one entry, and the
	 * second registerConnectionListener call returns false.
	 */
	private final Set<ConnectionListener> mListeners = new HashSet<ConnectionListener>();
	/**
	 * The currently resumed activity, or null between onActivityPaused and the next
	 * onActivityResumed; it decides whether the alert can be shown or closed.
	 */
	private Activity mActivity;
	/**
	 * Set once reportConnectionFail starts AlertActivity, and reset when the paused stored
	 * activity is an AlertActivity, so a second alert is not started while one is showing.
	 */
	private boolean isAlertActive=false;
	
	/**
	 * Registering here means broadcasts and lifecycle events reach this instance from the start.
	 * The first check runs with no listeners and no stored activity, so it only sets mConnected
	 * and the launch flag.
	 */
	public NetworkManager(Application context) {
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		context.registerActivityLifecycleCallbacks(this);
		checkConnection(context.getApplicationContext());
	}
	
	private void checkConnection(Context context) {
		printDebugLogMessage("inside-checkConnection");
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		printDebugLogMessage("after-checkConnection");
		// When there is no active network, or the network is not connected, the state counts as
		// disconnected with no further checks.
		mConnected = ni != null && ni.isConnected();
		if (mConnected) {
			// On API 23 and later the active network must also report the VALIDATED or the
			// INTERNET capability. Either one is enough, so an unvalidated network that claims
			// internet still counts as connected.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				printDebugLogMessage("before-capabilities");
				NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
				printDebugLogMessage("after-capabilities");
				mConnected = capabilities != null
						&& (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
				printDebugLogMessage("final-capabilities");
			}

			if (mConnected) {
				BetdroidApplication.instance().setNetworkAvlOnLaunch(true);
				for (ConnectionListener listener : mListeners) {
					listener.onConnected();
				}
				printDebugLogMessage("Network is available.");
				// When the network returns while AlertActivity is the resumed activity, finishing
				// it dismisses the alert.
				closeAlertDialog();
			} else {
				BetdroidApplication.instance().setNetworkAvlOnLaunch(false);
				for (ConnectionListener listener : mListeners) {
					listener.onDisconnected();
				}
				printDebugLogMessage("Network is unavailable.");
				reportConnectionFail();
			}

		} else {
			BetdroidApplication.instance().setNetworkAvlOnLaunch(false);
			for (ConnectionListener listener : mListeners) {
				listener.onDisconnected();
			}
			printDebugLogMessage("Network is unavailable.");
			reportConnectionFail();
		}
	}

	private void closeAlertDialog() {
		if( mActivity instanceof AlertActivity) {
			mActivity.finish();
		}
	}

	/**
	 * Joins the subtype name and the type name with a dash for a connected Wi-Fi or mobile
	 * network. It returns "nointernet" when nothing is connected and "ex" if any step throws.
	 */
	public static String getNetWorkInfo(){
		String networkInfo = "";
		NetworkInfo networkInfoobj = null;
		try {
			boolean isConnected = false;
			ConnectivityManager connectivity = null;
			BetdroidApplication app = BetdroidApplication.instance();
			connectivity = (ConnectivityManager) app
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfoobj = connectivity.getActiveNetworkInfo();
			isConnected = (networkInfoobj != null && networkInfoobj
					.isConnected());
			if (isConnected){
				NetworkInfo typedInfo = null;
				if (networkInfoobj.getType()==ConnectivityManager.TYPE_WIFI){
					typedInfo = connectivity.
							getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				}
				else if (networkInfoobj.getType()==ConnectivityManager.TYPE_MOBILE){
					typedInfo = connectivity.
							getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				}
				networkInfo=typedInfo.getSubtypeName()+"-"+typedInfo.getTypeName();
			}
			else networkInfo="nointernet";
		}
		catch (Exception e){
			return "ex";
		}

		return networkInfo;
	}
	private void notifyConnectionListeners() {
		if (mConnected) {
			for (ConnectionListener listener : mListeners) {
				listener.onConnected();
			}
		} else {
			for (ConnectionListener listener : mListeners) {
				listener.onDisconnected();
			}
		}
	}
	
	/**
	 * Returns true only when the listener is newly added; null and duplicates return false. A new
	 * listener hears nothing until the next check.
	 */
	public final boolean registerConnectionListener(ConnectionListener listener) {
		boolean success = false;
		if (listener != null) {
			try {
				if (mListeners.add(listener)) {
					success = true;
				}
			} catch (UnsupportedOperationException ex) {
				printErrorLogMessage(getClass().getName() + ".registerConnectionListener()", ex);
			} catch (Exception ex) {
				printErrorLogMessage(getClass().getName() + ".registerConnectionListener()", ex);
			}
		}
		return success;
	}
	
	/**
	 * Returns true only when the listener was present and has been removed; null returns false.
	 */
	public final boolean unregisterConnectionListener(ConnectionListener listener) {
		boolean success = false;
		if (listener != null) {
			try {
				if (mListeners.remove(listener)) {
					success = true;
				}
			} catch (UnsupportedOperationException ex) {
				printErrorLogMessage(getClass().getName() + ".unregisterConnectionListener()", ex);
			} catch (ClassCastException ex) {
				printErrorLogMessage(getClass().getName() + ".unregisterConnectionListener()", ex);
			} catch (IllegalArgumentException ex) {
				printErrorLogMessage(getClass().getName() + ".unregisterConnectionListener()", ex);
			} catch (Exception ex) {
				printErrorLogMessage(getClass().getName() + ".unregisterConnectionListener()", ex);
			}
		}
		return success;
	}
	
	private void printDebugLogMessage(final String message) {
		AppLogger.debug(NetworkManager.class.getName(), message);
	}
	
	/**
	 * With a throwable, only its stack trace is logged and message is dropped; message is logged
	 * only when throwable is null.
	 */
	private static void printErrorLogMessage(final String message, final Throwable throwable) {
		if (throwable != null) {
			AppLogger.stackTrace(NetworkManager.class.getName(), Log.getStackTraceString(throwable), throwable);
		} else {
			AppLogger.error(NetworkManager.class.getName(), message);
		}
	}
	
	/**
	 * Reflects the last check, so it can lag behind a change until the next broadcast or resumed
	 * activity.
	 */
	public final boolean isConnected() {
		return mConnected;
	}

	private void reportConnectionFail() {
		if (mActivity != null && BetdroidApplication.instance() != null) {

				// An alert needs a stored activity that is not itself the alert, no alert already
				// started, and AppState reporting an active activity. NEW_TASK is needed because
				// the start comes from the application context. REORDER_TO_FRONT brings an
				// existing AlertActivity forward rather than stacking a new one.
				if (!isAlertActive && !(mActivity instanceof AlertActivity ) &&  AppState.appHasActiveActivity.get()) {
					Intent intent = new Intent(BetdroidApplication.instance(), AlertActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// These extras carry int resource ids, not resolved text.
					intent.putExtra("error_message", R.string.connection_failed_activity_message);
					intent.putExtra("error_button_text", R.string.connection_retry_button);
					BetdroidApplication.instance().startActivity(intent);
					isAlertActive = true;
				}
		}
	}

	/**
	 * Clears the stored activity when it is paused.
	 */
	@Override public void onActivityPaused(Activity activity) {
		// Checks the stored activity before it is cleared: when the alert itself pauses,
		// isAlertActive resets so a later failure can show the alert again.
		if( mActivity instanceof AlertActivity ) {
			isAlertActive=false;
		}
		mActivity = null;
	}
	
	/**
	 * When the resumed activity is AlertActivity and the network is back, this check finishes it
	 * at once.
	 */
	@Override public void onActivityResumed(Activity activity) {
		printDebugLogMessage("network-resumelifecycle");
		// grab the activity to report potential network unavailability
		mActivity = activity;
		// check the connection status whenever a new activity is resumed
		checkConnection(mActivity.getApplicationContext());
	}


	/**
	 * Called on every connectivity change; rechecks the connection and notifies the registered listeners.
	 */
	@Override public void onReceive(Context context, Intent intent) {
		printDebugLogMessage("Network connectivity state changed.");
		// A network change is flagged only if isAppLaunch was already true, for example after an
		// earlier broadcast set it on the next line; the first broadcast only sets it.
		if(BetdroidApplication.instance().isAppLaunch())
			BetdroidApplication.instance().setNetworkChanged(true);
		BetdroidApplication.instance().setAppLaunch(true);
		checkConnection(context);
	}

	@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// do nothing
	}
	
	@Override public void onActivityDestroyed(Activity activity) {
		// do nothing
	}
	
	@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		// do nothing
	}
	
	@Override public void onActivityStarted(Activity activity) {
		// do nothing
	}
	
	@Override public void onActivityStopped(Activity activity) {
		// do nothing
	}
}
