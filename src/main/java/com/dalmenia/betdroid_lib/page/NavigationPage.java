/*
 * Abstract page that wraps a ViewGroup and slides it in and out horizontally with translationX
 * animators, telling registered listeners when it has opened or closed. createView must be called
 * before any other method, because they all use the view it stores. The animators are built lazily
 * from the view's width. If the view has not been laid out yet, open waits for a layout pass
 * before starting. Subclasses fill in the lifecycle hooks, and a PageNavigation drives them
 * through open, close and the listener callbacks.
 */
package com.dalmenia.betdroid_lib.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NavigationPage {

	/**
	 * A copy-on-write list lets a listener unregister itself inside onOpened or onClosed while the
	 * loop is still iterating, without a ConcurrentModificationException.
	 */
	private List<Listener> mListeners = new CopyOnWriteArrayList<Listener>();

	public Context mContext;
	public ViewGroup mView;

	/**
	 * Both animators are cached, and each keeps the width that was read when it was built.
	 * onDestroy clears them.
	 */
	private Animator mOpenAnimator;
	private Animator mCloseAnimator;

	public NavigationPage(Context context){
		mContext = context;
	}

	/**
	 * The cast needs a ViewGroup; any other View throws ClassCastException.
	 */
	public final void createView(View view) {
		mView = (ViewGroup) view;
		initViews();
	}

	public abstract void initViews();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onOverlapped();

	public void onOverlapping() {
	}

	public void onReleasing() {
	}

	public abstract void onReleased();

	public abstract void onOpened();

	public abstract void onClosed();

	public void onDestroy(){
		mOpenAnimator = null;
		mCloseAnimator = null;
	}

	public View getView(){
		return mView;
	}

	public void open(){
		mView.setVisibility(View.VISIBLE);
		if(mView.getWidth()==0||mView.getHeight()==0){
			// Not laid out yet: build the animators once the size is known, then retry
			ViewTreeObserver observer = mView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
				@SuppressLint("NewApi")
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					// The listener is removed first so the retry runs only once, not again on
					// every later layout pass.
					mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					// The animators are rebuilt even if they already exist, so they use the width
					// just measured.
					initAnimations();
					open();
				}
			});
			return;
		}
		if (mOpenAnimator == null || mCloseAnimator == null) {
			initAnimations();
		}
		mOpenAnimator.start();
	}

	/**
	 * Only the listeners are told; the page's own onOpened hook is not called on this path.
	 */
	public void openInstantly(){
		mView.setVisibility(View.VISIBLE);
		for (Listener listener : mListeners) {
			listener.onOpened(this);
		}
	}

	/**
	 * If the view's width is 0, the animator runs from 0 to 0 and the page does not move.
	 * onClosing runs here and runs again when the end handler calls closeInstantly.
	 */
	public void close(){
		if (mOpenAnimator == null || mCloseAnimator == null) {
			initAnimations();
		}
		onClosing();
		mCloseAnimator.start();
	}

	public void closeInstantly(){
		mView.setVisibility(View.GONE);
		onClosing();
		for (Listener listener : mListeners) {
			listener.onClosed(this);
		}
	}

	public void onClosing(){

	}

	private void initAnimations(){
		mOpenAnimator = getOpenAnimator();
		mCloseAnimator = getCloseAnimator();
	}

	/**
	 * The view slides from x equal to its width down to 0 over 320 ms; with a width of 1080 px it
	 * starts fully off-screen to the right. When it ends, the page's own hook runs before the
	 * listeners.
	 */
	public Animator getOpenAnimator(){
		Animator animator = ObjectAnimator.ofFloat(mView, "translationX", mView.getWidth(), 0f);
		animator.setDuration(320);
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				onOpened();
				for (Listener listener : mListeners) {
					listener.onOpened(NavigationPage.this);
				}
			}
		});
		return animator;
	}

	public Animator getCloseAnimator(){
		Animator animator = ObjectAnimator.ofFloat(mView, "translationX", 0f, mView.getWidth());
		animator.setDuration(320);
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Hides the view and notifies the listeners before the subclass's onClosed runs.
				closeInstantly();
				onClosed();
			}
		});
		return animator;
	}

	/**
	 * Returning false lets PageNavigation pop this page instead.
	 */
	public boolean onBackPressed() {
		return false;
	}

	public void registerListener(Listener listener) {
		mListeners.add(listener);
	}

	public void unregisterListener(Listener listener) {
		mListeners.remove(listener);
	}

	public interface Listener {
		void onOpened(NavigationPage page);
		void onClosed(NavigationPage page);
	}
}
