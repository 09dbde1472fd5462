/*
 * Base for screens shown by the home activity's navigation. onAttach caches the activity,
 * application context, app object and resources and registers for carousel edit-mode changes,
 * which onDetach undoes. The navigation callbacks keep a settled flag: true after onEndEnter, on
 * uncover and on activity resume, false on exit start, on cover and on activity pause.
 * onCreateView inflates the subclass layout and, if it has a header, fills its title and wires its
 * close button to back handling. Touch events fan out to registered listeners, and the enter and
 * exit animators slide the view vertically.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselController;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.ui.animation.LockAnimationListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractNavigableFragment extends Fragment implements NavigableFragment, CarouselController.Listener {

    private boolean mSettled = false;
    public HomeActivityWrapper mHomeActivity;
    public Context mContext;
    public BetdroidApplication mApplication;
    public Resources mResources;
    /**
     * Dispatch walks this list in registration order; adding or removing a listener from inside a
     * callback would throw ConcurrentModificationException.
     */
    private List<OnNavigableTouchListener> mOnTouchListeners = new ArrayList<OnNavigableTouchListener>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a HomeActivityWrapper, or this cast fails.
        mHomeActivity = (HomeActivityWrapper) activity;
        // mContext holds the application context rather than the activity.
        mContext = mHomeActivity.getApplicationContext();
        mApplication = mHomeActivity.getBetdroidApplication();
        mResources = mContext.getResources();
        mHomeActivity.getCarouselController().addEditModeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, final int animation) {
        // A zero resource means no animation, so null is returned and onStartEnter is not called;
        // an enter using R.anim.empty is reported as immediate.
        if (animation == 0) return null;
        if (enter) onStartEnter(animation == R.anim.empty);
        Animation anim = AnimationUtils.loadAnimation(mContext, animation);
        // Only content fragments get onEndEnter here, when their enter animation ends; for other
        // fragments this path never marks them settled.
        if (enter && isContent()) {
            anim.setAnimationListener(new LockAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    onEndEnter();
                }
            });
        }
        return anim;
    }

    /**
     * set fragment content and header
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default getContentLayoutID() returns 0, so subclasses must override it with a real
        // layout.
        View view = inflater.inflate(getContentLayoutID(), container, false);
        final View headerView = view.findViewById(R.id.ms2_fragment_header);
        if (headerView != null) {
            TextView title = (TextView) headerView.findViewById(R.id.ms2_header_title_textview);
            // Subclasses whose layout has a header must override getHeaderPanelTitleID(), since
            // the default 0 is not a valid string resource.
            title.setText(mResources.getString(getHeaderPanelTitleID()).toUpperCase());
            TextView closeButton = (TextView) headerView.findViewById(R.id.ms2_header_close_button);
            closeButton.setText("\uea34");
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.ms2_header_close_button) {
                        mHomeActivity.handleBackPressed();
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the edit-mode listener registration made in onAttach.
        mHomeActivity.getCarouselController().removeEditModeListener(this);
        mHomeActivity.onDetachFragment(this);
    }

    @Override
    public boolean isContent() {
        return false;
    }

    @Override
    public boolean isSwipeable() {
        return true;
    }

    @Override
    public boolean isLoggedInRequired() {
        return false;
    }

    /**
     * @return the layout resource id of the fragment's root view.
     */
    @Override
    public int getContentLayoutID() {
        return 0;
    }

    /**
     * @return the string id to be set as a panel header title
     */
    @Override
    public int getHeaderPanelTitleID() {
        return 0;
    }

    /**
     * @return true if the fragment has been fully shown.
     */
    public final boolean isSettled() {
        // Subclasses check this to act on edit-mode changes only when the fragment is fully shown.
        return mSettled;
    }

    @Override
    public final Fragment getInstance() {
        return this;
    }

    /*=================================*/
    /* Motion Section                  */
    /*=================================*/
    @Override
    public void onStartEnter(boolean immediately) {
    }

    @Override
    public void onEndEnter() {
        mSettled = true;
    }

    @Override
    public void onStartExit(NavigableFragment dstFragment) {
        mSettled = false;
    }

    @Override
    public void onEndExit(NavigableFragment dstFragment) {
    }

    @Override
    public void onCover(NavigableFragment coveredFragment) {
        mSettled = false;
    }

    @Override
    public void onUncover() {
        mSettled = true;
    }

    @Override
    public void onSwipe() {
        // A swipe is handled exactly like a back press.
        mHomeActivity.handleBackPressed();
    }

    @Override
    public void onActivityResume() {
        mSettled = true;
    }

    @Override
    public void onActivityPause() {
        mSettled = false;
    }

    @Override
    public void onChangedContent(Bundle args) {
    }

    @Override
    public ContentDescription getContentDescription() {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void addOnTouchListener(OnNavigableTouchListener onTouchListener) {
        mOnTouchListeners.add(onTouchListener);
    }

    public void removeOnTouchListener(OnNavigableTouchListener onTouchListener) {
        mOnTouchListeners.remove(onTouchListener);
    }

    @Override
    public void onTouchDown(MotionEvent event, View v) {
        for (OnNavigableTouchListener onTouchListener : mOnTouchListeners) {
            onTouchListener.onTouchDown(event, v);
        }
    }

    @Override
    public void onTouchUp(MotionEvent event, View v) {
        for (OnNavigableTouchListener onTouchListener : mOnTouchListeners) {
            onTouchListener.onTouchUp(event, v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEditModeEnabled() {
    }

    @Override
    public void onEditModeDisabled() {
    }

    @Override
    public Animator getEnterAnimation(float fromY, float toY) {
        // fromY is ignored: the view moves from toY back to its resting offset of 0.
        return ObjectAnimator.ofFloat(getView(), "translationY", toY, 0.0F);
    }

    @Override
    public Animator getExitAnimation() {
        // Slides the view down by its own height, for example from 0 to 800 for an 800-pixel-tall
        // view; getView() must be non-null when this is called.
        return ObjectAnimator.ofFloat(getView(), "translationY", 0.0F, getView().getHeight());
    }
}
