/*
 * Sends a list of subscription requests to PosManager as a background task and reports to an
 * optional listener before the call starts and with its result afterwards.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import com.dalmenia.betdroid_lib.pos.PosManager;

import java.util.List;

import background.BackgroundTask;

public class LiveAlertSubscriptionTask extends BackgroundTask<List<LiveAlertSubscriptionParams>, Void, Boolean> {

	private OnSubscriptionListener mSubscriptionListener;

    @Override
	public void onPreExecute() {
		super.onPreExecute();
		notifyPreExecute();
	}

	@Override
	public Boolean doInBackground(List<LiveAlertSubscriptionParams>... params) {
        // Uses only the first argument; execute must get at least one list, and any further lists
        // are ignored.
        return PosManager.instance().liveAlertSubscription(params[0]);
    }

	@Override
	public void onPostExecute(Boolean success) {
		notifyPostExecute(success);
	}

    /**
     * Set this before execute, or the pre-subscription callback is missed; with no listener both
     * notifications are skipped.
     */
    public void setSubscriptionListener(OnSubscriptionListener listener) {
        this.mSubscriptionListener = listener;
    }
    
	private void notifyPostExecute(Boolean success) {
		if (mSubscriptionListener != null) {
			mSubscriptionListener.onPostSubscription(success);
		}
	}
	
	private void notifyPreExecute() {
		if (mSubscriptionListener != null) {
			mSubscriptionListener.onPreSubscription();
		}
	}
	public interface OnSubscriptionListener {
		void onPreSubscription();

		void onPostSubscription(Boolean success);
	}

}
