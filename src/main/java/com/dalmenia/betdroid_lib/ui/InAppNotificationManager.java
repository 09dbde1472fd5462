/*
 * Shows one in-app notification at a time as a banner placed on top of the owner activity's
 * content. The banner slides in and out with 250 ms animations and is removed when its show time
 * ends, or on a tap or a fling. showNotification acts only after onActivityResume has been called
 * more recently than onActivityPause, and only while showing is enabled; onCurrentFragmentChanged
 * toggles that by screen type. A newer notification replaces the one on screen. Registered
 * listeners hear when a banner appears and when the last one leaves. The auto-hide runnables run
 * on a handler bound to the main looper.
 */
package com.dalmenia.betdroid_lib.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.ui.fragment.ContentFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.kibana.model.KibanaAppNotification;
import com.dalmenia.kibana.model.KibanaEventTracker;

import java.util.Collection;
import java.util.HashSet;

/**
 * In app notification manager bound to one owner activity, which is used
 * as the context for showing the notifications on the screen.
 */
public class InAppNotificationManager {
	/**
	 * Activity whose content view receives each banner; it also supplies the context for inflating
	 * views, detecting gestures and playing the ringtone.
	 */
	private Activity ownerActivity;
	/**
	 * Starts false, so nothing is shown until onActivityResume is called.
	 */
	private boolean isOwnerActivityActive;
	/**
	 * Notification and view currently on screen. Both are cleared as soon as hiding begins, which
	 * lets the delayed removal tell whether a newer banner has taken over.
	 */
	private InAppNotification displayedNotification;
	private View displayedNotificationView;
	/**
	 * The slide-in set is rebuilt for each banner in showInAppNotification. The slide-out set is
	 * rebuilt in showNotification, and the next hide plays it.
	 */
	private AnimatorSet mAnimSlideDown;
	private AnimatorSet mAnimSlideUp;
	/**
	 * Bound to the main looper; within this class it only receives auto-hide runnables, so
	 * removeCallbacksAndMessages(null) cancels the pending auto-hide.
	 */
	private Handler handler;
	/**
	 * A HashSet, so adding the same listener twice registers it only once.
	 */
	private Collection<NotificationStateListener> stateListeners;
	private boolean isNotificationShowingEnabled = true;
	/**
	 * True from the start of the slide-in until the start of the slide-out; it keeps a banner from
	 * being animated out twice.
	 */
	private boolean mIsVisible = false;
	/**
	 * Height of the latest banner view, read right after it is inflated; both slide animations use
	 * it as the off-screen offset.
	 */
	private int notificationHeight;
	
	public interface NotificationStateListener {
		public void onShowNotification();
		public void onHideNotification();
	}
	
	/**
	 * Constructor
	 * 
	 * @param ownerActivity Activity associated with this in-app notification manager.
	 * Also a context for showing all the stuff on the screen
	 */
	public InAppNotificationManager(Activity ownerActivity) {
		this.ownerActivity = ownerActivity;
		this.handler = new Handler(Looper.getMainLooper());
		this.stateListeners = new HashSet<NotificationStateListener>();
	}
	
	/**
	 * Guarded by mIsVisible, so a repeat call for the same banner only clears the displayed
	 * fields. The view must contain the id returned by getContentLayoutId.
	 */
	private void hideInAppNotification(final InAppNotification notification, final View notificationView, boolean finishAllTasks) {
		displayedNotification = null;
		displayedNotificationView = null;
		
		if (mIsVisible) {
			mAnimSlideUp.start();
			mIsVisible = false;
			// Removal is posted to the view's queue. Listeners hear onHideNotification only if no
			// newer banner was shown in the meantime, because showing one sets
			// displayedNotificationView again.
			notificationView.post(new Runnable() {

				@Override
				public void run() {
					if (notificationView.getParent() != null) {
						((ViewGroup) notificationView.getParent()).removeView(notificationView);
						if (displayedNotificationView == null) {
							for(NotificationStateListener stateListener : stateListeners) {
								stateListener.onHideNotification();
							}
						}
					}
				}
			});
		
			// Disables the content view so it stops responding while the banner fades out.
			View notificationContent = notificationView.findViewById(notification.getContentLayoutId());
			notificationContent.setEnabled(false);
		}
	}

	/**
	 * Marks the notification as opened and in-app, then logs it. Any exception is printed and
	 * swallowed, so a tracking failure cannot stop the tap action.
	 */
	private void logKibanaNotificationDetails() {
		try {
			KibanaAppNotification.getInstance().setOpen("true");
			KibanaAppNotification.getInstance().setInAPP("true");
			KibanaEventTracker.getInstance().logPushNotificationMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Listeners are told before the view is added. The layout params stretch the banner across the
	 * full width at the top-start corner and size its height to its content.
	 */
	private void showInAppNotification(InAppNotification notification, View notificationView) {
		for(NotificationStateListener stateListener : stateListeners) {
			stateListener.onShowNotification();
		}
		displayedNotification = notification;
		displayedNotificationView = notificationView;		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.START);

		ownerActivity.addContentView(notificationView, lp);
		mAnimSlideDown = new AnimatorSet();
        // Fades from transparent to opaque while moving down from -notificationHeight to 0, both
        // over 250 ms.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(notificationView, "alpha", 0.f, 1.f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(notificationView, "translationY", -notificationHeight, 0.f);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());

        mAnimSlideDown.playTogether(anim2, anim1);
        mAnimSlideDown.setDuration(250);
        mAnimSlideDown.start();
        mIsVisible = true;
        
        
        // Logs an in-app event on display; the open flag is set only on a tap, through
        // logKibanaNotificationDetails.
        KibanaAppNotification.getInstance().setInAPP("true");
		KibanaEventTracker.getInstance().logPushNotificationMessage();
	}
	
	/**
	 * Call this to make sure that in-app notification won't show/close unnecessary during user interaction 
	 * 
	 * @param fragment current visible fragment within owner activity
	 */
	public void onCurrentFragmentChanged(NavigableFragment fragment) {
		// Showing is enabled for any ContentFragment, and otherwise disabled only for the BETSLIP,
		// FREEBET_OVERVIEW and LOGIN types. Example: a non-content fragment of type LOGIN gives
		// false || !(true) = false. fragment must not be null, because getType is called on it
		// whenever the instanceof check fails.
		boolean shouldNotificationBeActive = (fragment instanceof ContentFragment) || 
			!(fragment.getType() == CarouselType.BETSLIP || 
			fragment.getType() == CarouselType.FREEBET_OVERVIEW || 
			fragment.getType() == CarouselType.LOGIN);
		setNotificationShowingEnabled(shouldNotificationBeActive);
	}
	
	/**
	 * 
	 * @return true if notification was displayed successfully, false otherwise
	 */
	public boolean showNotification(final InAppNotification notification) {
		boolean notificationDisplayed = false;
		// Returns false and changes nothing when the activity is paused or showing is disabled.
		if (isPossibleToDisplayNotificationNow()) {
			if (displayedNotification != null && displayedNotificationView != null) {
				// The old banner starts sliding out, and every pending auto-hide is cancelled,
				// including the one for the old banner.
				hideInAppNotification(displayedNotification, displayedNotificationView, true);
				handler.removeCallbacksAndMessages(null);
			}			
			final View notificationView = notification.getNotificationView(ownerActivity);
			
			notificationHeight = notificationView.getHeight();
			
			
			showInAppNotification(notification, notificationView);
			notificationDisplayed = true;
			// A sound plays only when the notification supplies a URI.
			Uri soundUri = notification.getSoundUri();
			if (soundUri != null) {
				SystemHelper.playNotificationRingtoneUri(ownerActivity, soundUri);
			}
			// Mirrors the slide-in: opaque to transparent and back up to -notificationHeight over
			// 250 ms. It is built here so that hideInAppNotification can start it later.
			mAnimSlideUp = new AnimatorSet();
	        ObjectAnimator anim21 = ObjectAnimator.ofFloat(notificationView, "alpha", 1.f, 0.f);
	        ObjectAnimator anim22 = ObjectAnimator.ofFloat(notificationView, "translationY", 0.f, -notificationHeight);
	        anim21.setInterpolator(new AccelerateDecelerateInterpolator());
	
	        mAnimSlideUp.playTogether(anim22, anim21);
	        mAnimSlideUp.setDuration(250);
			// Auto-hides after getShowTime milliseconds, for example 7000 for the default; a tap
			// or a fling cancels this.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideInAppNotification(notification, notificationView, false);
				}
			}, notification.getShowTime());
			
			final GestureDetector mDetector = new GestureDetector(ownerActivity, new GestureDetector.OnGestureListener() {				
				@Override
				public void onShowPress(MotionEvent e) {}				
				@Override
				public void onLongPress(MotionEvent e) {}				
				@Override
				public boolean onDown(MotionEvent e) {return false;}				
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					logKibanaNotificationDetails();
					notification.onContentAction(notificationView.getContext());
					hideInAppNotification(notification, notificationView, false);
					handler.removeCallbacksAndMessages(null);
					return true;
				}			
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,	float distanceX, float distanceY) {return false;}				
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					hideInAppNotification(notification, notificationView, false);
					handler.removeCallbacksAndMessages(null);
					return true;
				}
			});
			
			notificationView.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mDetector.onTouchEvent(event);
					// consume the touch so that no other input happens
					// while notification is visible
					return true;
				}
			});
		}		
		return notificationDisplayed;
	}
	
	/**
	 * Both the activity-active flag and the enabled flag must be true.
	 */
	private boolean isPossibleToDisplayNotificationNow() {
		return isOwnerActivityActive && isNotificationShowingEnabled;		
	}
	
	public void addStateListener(NotificationStateListener stateListener) {
		stateListeners.add(stateListener);
	}
	
	public void onActivityPause() {
		isOwnerActivityActive = false;
	}
	
	public void onActivityResume() {
		isOwnerActivityActive = true;
	}
	
	public void removeStateListener(NotificationStateListener stateListener) {
		stateListeners.remove(stateListener);
	}
	
	public void setNotificationShowingEnabled(boolean isNotificationShowingEnabled) {
		this.isNotificationShowingEnabled = isNotificationShowingEnabled;
	}
}
