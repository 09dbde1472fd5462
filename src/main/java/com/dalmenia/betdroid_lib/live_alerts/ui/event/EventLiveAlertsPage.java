/*
 * Builds the alert-selection view for one event and keeps track of which alerts the user has
 * checked. The view is pre-checked from the event's saved subscription, or else from its league's
 * subscription, or else from default alerts. Item and filter changes update the checked list and
 * notify the listener. subscribeToLiveAlerts then sends and stores new subscription params when
 * the selection differs from the saved one. createView must run first, since it builds the
 * containers and sets the checked list that later calls read.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlert;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams.SubscriptionAction;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionTask;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlerts;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertsManager;
import com.dalmenia.betdroid_lib.live_alerts.ui.LiveAlertFiltersContainer;
import com.dalmenia.betdroid_lib.live_alerts.ui.LiveAlertsContainer;
import com.dalmenia.betdroid_lib.live_alerts.ui.LiveAlertsContainer.OnCheckedAlertsChanged;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventLiveAlertsPage implements OnCheckedAlertsChanged {
	
	/**
	 * Cast to HomeActivity in subscribeToLiveAlerts to check login, so it must be one there.
	 */
	private Context mContext;

	private View mRootView;
	private LiveAlertsContainer mLiveAlertsContainer;
	private LiveAlertFiltersContainer mLiveAlertFiltersContainer;

	private EventLiveAlertsData mData;
	
	/**
	 * Alerts of the stored subscription, rebuilt on each setInitialAlerts and compared index by
	 * index against the current selection.
	 */
	private List<LiveAlert> mSavedAlerts = new ArrayList<LiveAlert>();
	/**
	 * Null until the first setInitialAlerts. After that it outlives view re-creation, so a rebuilt
	 * view restores the user's unsaved selection ahead of the saved one.
	 */
	private List<LiveAlert> checkedAlerts;
	
	private ChangesListener mListener;
	
	public EventLiveAlertsPage(Context context, EventLiveAlertsData data, ChangesListener listener) {
		mContext = context;
		this.mData = data;
		this.mListener = listener;
	}
	
	private void initEventTitleTextView(View view){
		TextView titleView = (TextView) view.findViewById(R.id.event_title);
		String eventTitle = mData.eventTitle;
		
		if (eventTitle != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(eventTitle);
		}else{
			titleView.setVisibility(View.GONE);
		}
	}
	
	private void initLiveAlertItems(View view) {
		mLiveAlertsContainer = (LiveAlertsContainer) view.findViewById(R.id.live_alerts_items_container);
		// Every alert the event's sport offers is shown. The fixed-size array view is copied into
		// a resizable ArrayList before being handed over.
		LiveAlert[] liveAlerts = Sports.getSportByID(mData.sportId).liveAlerts.getLiveAlerts();
		
		List<LiveAlert> list = new ArrayList<LiveAlert>(Arrays.asList(liveAlerts));
		mLiveAlertsContainer.createLiveAlerts(list,this);		
	}
	
	private void initLiveAlertFilters(View view){
		mLiveAlertFiltersContainer = (LiveAlertFiltersContainer) view.findViewById(R.id.live_alerts_filter_container);

		// Filter changes only store the reported list and notify. Unlike item changes, they do not
		// sync the all and top filter states.
		mLiveAlertFiltersContainer.createAlertFilters(mLiveAlertsContainer, new OnCheckedAlertsChanged() {
			
			@Override
			public void onCheckedAlertsChanged(List<LiveAlert> checkedAlerts) {
				EventLiveAlertsPage.this.checkedAlerts = checkedAlerts;
				mListener.onChanged();			
			}
		});
	}
	
	/**
	 * Order matters: the filters are built on the items container, and setInitialAlerts needs both
	 * containers.
	 */
	private void updateView(View view) {
		initEventTitleTextView(view);
		initLiveAlertItems(view);
		initLiveAlertFilters(view);
		
		setInitialAlerts();
	}
	
	/**
	 * An event subscription takes priority. If one exists with any action other than subscription,
	 * the saved list stays empty and the league is not consulted.
	 */
	private void readSubscribedAlerts(){
		mSavedAlerts = new ArrayList<LiveAlert>();
		
		LiveAlertsManager liveAlertsManager = LiveAlertsManager.instance();
		LiveAlertSubscriptionParams eventAlerts = liveAlertsManager.getEventSubscription(mData.eventId, mData.eventGroupId);
		if (eventAlerts != null) {
			if (eventAlerts.getAction().equals(SubscriptionAction.subscription)){
				mSavedAlerts = LiveAlerts.getLiveAlertsByScoreIds(eventAlerts.getSportId(), eventAlerts.getCNSScoreIds());
			} 
		} else {
			LiveAlertSubscriptionParams leagueAlerts = liveAlertsManager.getLeagueSubscription(mData.leagueId, mData.leagueGroupId);
		
			if (leagueAlerts != null && leagueAlerts.getAction().equals(SubscriptionAction.subscription)){			
				mSavedAlerts = LiveAlerts.getLiveAlertsByScoreIds(leagueAlerts.getSportId(), leagueAlerts.getCNSScoreIds());
			}
		}
	}
	
	/**
	 * Chooses the action from the current selection. A non-empty selection gives subscription
	 * keyed on the league id. An empty one gives exclude, with the stored league id, when the
	 * league is subscribed but the event is not. Every other empty case gives unsubscription.
	 * checkedAlerts must already be set.
	 */
	private List<LiveAlertSubscriptionParams> generateSubscriptionParams() {
		List<LiveAlertSubscriptionParams> params = new ArrayList<LiveAlertSubscriptionParams>();

		Long resultEntityId = mData.leagueId;
		SubscriptionAction resultAction = SubscriptionAction.unsubscription;
		
		if (!checkedAlerts.isEmpty()) {
			resultAction = SubscriptionAction.subscription;
		}else{
			LiveAlertsManager liveAlertsManager = LiveAlertsManager.instance();
			LiveAlertSubscriptionParams leagueAlerts = liveAlertsManager.getLeagueSubscription(mData.leagueId, mData.leagueGroupId);
			if (leagueAlerts != null ) {
				SubscriptionAction action = leagueAlerts.getAction();
				if (action.equals(SubscriptionAction.subscription)) {
					LiveAlertsManager liveAlertsManager2 = LiveAlertsManager.instance();
					LiveAlertSubscriptionParams eventAlerts = liveAlertsManager2.getEventSubscription(mData.eventId, mData.eventGroupId);
					if (eventAlerts != null && eventAlerts.getAction().equals(SubscriptionAction.subscription)){
						resultAction = SubscriptionAction.unsubscription;
					}else{
						resultAction = SubscriptionAction.exclude;
						resultEntityId = leagueAlerts.getLeagueId();
					}
				}
			}
		}

		// Flattens each checked alert's score ids in order, so alerts with {1,2} and {3} give
		// [1,2,3].
		List<Integer> scoreIds = new ArrayList<Integer>();
		for (LiveAlert alert : checkedAlerts) {
			int[] cnsScoreIds = alert.getmCMSScoreID();
			for (int cnsScoreId : cnsScoreIds) {
				scoreIds.add(cnsScoreId);
			}
		}
		LiveAlertSubscriptionParams subscriptionParams = new LiveAlertSubscriptionParams(mData.sportId, resultAction, resultEntityId, mData.eventId, scoreIds);
		subscriptionParams.setLeagueGroupId(mData.leagueGroupId);
		subscriptionParams.setEventGroupId(mData.eventGroupId);
		subscriptionParams.setEventLive(mData.isLive);
		params.add(subscriptionParams);

		return params;
	}
	
	/**
	 * Stores each entry, then notifies the manager's listeners once.
	 */
	private void saveSubscriptionParams(List<LiveAlertSubscriptionParams> params){
		for (LiveAlertSubscriptionParams liveAlertSubscriptionParams : params) {
			LiveAlertsManager.instance().addLiveAlertParams(liveAlertSubscriptionParams);
		}
		
		LiveAlertsManager.instance().notifyListenersForUpdateLiveAlerts();
	}
	
	/**
	 * A non-null parent is reused as the root; otherwise the page layout is inflated without a
	 * parent.
	 */
	public View createView(View parent){
		mRootView = parent;
		if (mRootView == null) {
			mRootView = LayoutInflater.from(mContext).inflate(R.layout.live_alerts_event_page, null);
		}
		
		updateView(mRootView);
		
		return mRootView;
	}

	/**
	 * Mirrors the all and top states onto the filters, then reads the selection from the container
	 * rather than from the argument.
	 */
	@Override
	public void onCheckedAlertsChanged(List<LiveAlert> checkedAlerts) {
		mLiveAlertFiltersContainer.setAllAlertsChecked(mLiveAlertsContainer.isAllAlertsChecked());
		mLiveAlertFiltersContainer.setTopAlertsChecked(mLiveAlertsContainer.isTopAlertsChecked()); 
		
		EventLiveAlertsPage.this.checkedAlerts = mLiveAlertsContainer.getCheckedLiveAlerts();
		mListener.onChanged();	
	}
	
	/**
	 * The comparison depends on order, so saved [A,B] against checked [B,A] counts as changed.
	 */
	private boolean isSelectedAlertsTheSame() {
		List<LiveAlert> checkedLiveAlerts = mLiveAlertsContainer.getCheckedLiveAlerts();
		if (checkedLiveAlerts.size() != mSavedAlerts.size()) {
			return false;
		}
		
		for (int i = 0; i < checkedLiveAlerts.size(); i++) {
			LiveAlert placement = mSavedAlerts.get(i);
			if (!placement.equals(checkedLiveAlerts.get(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Precedence: the current in-memory selection, then the saved alerts, then the defaults if
	 * flagged. The final read-back leaves checkedAlerts non-null.
	 */
	public void setInitialAlerts(){
		readSubscribedAlerts();
		
		if (checkedAlerts != null) {
			checkAlerts(checkedAlerts);
		}else if (!mSavedAlerts.isEmpty()) {
			checkAlerts(mSavedAlerts);
		} else if (mData.checkDefaultAlerts) {
			checkDefaultAlerts();			 
		}
		
		checkedAlerts = mLiveAlertsContainer.getCheckedLiveAlerts();
	}
	
	/**
	 * Does nothing before createView, when logged out, or when the selection matches the saved
	 * alerts. The params are built twice from the same state: one list goes to the task and the
	 * other is stored in the manager.
	 */
	public void subscribeToLiveAlerts() {
		if (mRootView == null) {
			return;
		}
		
		if (((HomeActivity) mContext).isLoggedIn() && !isSelectedAlertsTheSame()) {
			List<LiveAlertSubscriptionParams> alertsParams =  generateSubscriptionParams();
			 new LiveAlertSubscriptionTask().execute(alertsParams);
			 saveSubscriptionParams(generateSubscriptionParams());
			 Prefs.markUserTriedEventLiveAlerts();
		}
	} 
	
	private void checkDefaultAlerts(){
		mLiveAlertFiltersContainer.checkTopAlerts();
	} 
	
	/**
	 * After the items are set, the all and top filter states are synced to match them.
	 */
	private void checkAlerts(List<LiveAlert> alerts) {
		mLiveAlertsContainer.setCheckedAlerts(alerts);
		mLiveAlertFiltersContainer.setAllAlertsChecked(mLiveAlertsContainer.isAllAlertsChecked());
		mLiveAlertFiltersContainer.setTopAlertsChecked(mLiveAlertsContainer.isTopAlertsChecked());
	}
	
	/**
	 * Fires with no arguments after each selection change, so callers must read the page state
	 * themselves.
	 */
	public interface ChangesListener {
		void onChanged();
	}
}
