/*
 * Shows and removes tutorial overlays added on top of an activity's content root. show inflates an
 * overlay whose icon fades in and runs the caller's click handler. A tap elsewhere on the overlay
 * calls hide, which fades the icon out and then detaches the overlay. showVideoTutorial counts the
 * showing in Prefs, and when the icon is tapped it swaps the overlay for a video panel that blocks
 * touches until its got-it button removes it. The static isButtonGotItShown flag records whether
 * that swap happened since the last show.
 */
package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.animation.LockAnimationListener;

public class SmartTutorial {


    public static boolean hide(final Activity activity) {
        final ViewGroup activityRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        // When no overlay with this id is attached, the method returns false and does nothing.
        final View smartTutorial = activityRoot.findViewById(R.id.smart_tutorial_container);
        if (smartTutorial != null) {
            View iconContainer = smartTutorial.findViewById(R.id.smart_tutorial_icon_container);
            Animation alphaAnimation = AnimationUtils.loadAnimation(activity, R.anim.smart_tutorial_disappearance);
            alphaAnimation.setAnimationListener(new LockAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    // Removal is posted to the root rather than done inside onAnimationEnd, so the
                    // view tree changes only after the animation callback returns.
                    activityRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            activityRoot.removeView(smartTutorial);
                        }
                    });
                }
            });
            iconContainer.startAnimation(alphaAnimation);
            return true;

        } else {
            return false;
        }
    }

    public static boolean hideVideoTutorial(Activity activity) {
		final ViewGroup activityRoot = (ViewGroup) activity.findViewById(android.R.id.content);
		final View smartTutorial = activityRoot.findViewById(R.id.smart_tutorial_video_container);
		if (smartTutorial != null) {
			BwinAnimationUtils.removeView(smartTutorial);
			return true;
		} else {
			return false;
		}
	}
    public static void show(final Activity activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup activityRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated without a parent and then added, so it becomes the root's last child, and
        // showVideoTutorial's click handler relies on that position.
        View smartTutorialView = inflater.inflate(R.layout.smart_tutorial_view, null);
        activityRoot.addView(smartTutorialView);
        TextView tutorialIcon = (TextView) smartTutorialView.findViewById(R.id.smart_tutorial_icon);
        tutorialIcon.setText("\uea5c");
        tutorialIcon.setShadowLayer(12, 0, 12, Color.GRAY);

        TextView iconHint = (TextView) smartTutorialView.findViewById(R.id.smart_tutorial_icon_hint);
        iconHint.setText("\ue972");

        View smartTutorialIconContainer = smartTutorialView.findViewById(R.id.smart_tutorial_icon_container);
        final Animation alphaAnimation = AnimationUtils.loadAnimation(activity, R.anim.smart_tutorial_appearance);
        smartTutorialIconContainer.startAnimation(alphaAnimation);
        smartTutorialIconContainer.setOnClickListener(clickListener);

        // Reset on every show, and only the icon click set up by showVideoTutorial turns it back
        // to true.
        isButtonGotItShown = false;

        smartTutorialView.setOnClickListener(new LockedClickListener() {
            @Override
            public void onClickAction(View v) {
                hide(activity);
            }
        });
    }

    public static void showVideoTutorial(final Activity activity) {
    	// The stored count is incremented before showing, so it includes showings the user
    	// dismisses without tapping the icon.
    	Prefs.setSmartVideoTutorialShownTimes(Prefs.getSmartVideoTutorialShownTimes() + 1);
    	SmartTutorial.show(activity, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isButtonGotItShown = true;

                LayoutInflater inflater = LayoutInflater.from(v.getContext());
                ViewGroup activityRoot = (ViewGroup) activity.findViewById(android.R.id.content);
                final View smartTutorialVideo = inflater.inflate(R.layout.smart_tutorial_video, null);
                TextView smartTutorialVideoGotIt = (TextView) smartTutorialVideo.findViewById(R.id.video_tutorial_got_it);
                // Removes the root's last child, which is expected to be the overlay added by
                // show. If another view was added after it, that view is removed instead.
                activityRoot.removeViewAt(activityRoot.getChildCount() - 1);

                // The panel starts GONE and is left to toAppearView to reveal once it has been
                // added.
                smartTutorialVideo.setVisibility(View.GONE);
                smartTutorialVideoGotIt.setText(smartTutorialVideoGotIt.getText().toString().toUpperCase());
                activityRoot.addView(smartTutorialVideo);

                BwinAnimationUtils.toAppearView(v.getContext(), smartTutorialVideo);

                // Consuming every touch keeps taps from reaching the views underneath while the
                // panel is shown.
                smartTutorialVideo.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                smartTutorialVideoGotIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BwinAnimationUtils.removeView(smartTutorialVideo);
                    }
                });
            }
        });
    }

    /**
     * Shared across all activities. It is false after each show and true once the video panel has
     * replaced the overlay.
     */
    public static boolean isButtonGotItShown;
}
