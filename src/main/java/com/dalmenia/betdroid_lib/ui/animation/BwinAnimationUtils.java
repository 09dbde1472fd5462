/*
 * Static helpers for Android view animation: fading, scaling, collapsing and expanding heights,
 * resizing, blending text colours, and showing or hiding views with the library's appear and
 * disappear animations. Two systems are mixed. Legacy view Animations are started with
 * startAnimation; where their applyTransformation rewrites layout params, they change layout as
 * well as drawing. nineoldandroids ValueAnimator and ObjectAnimator objects set properties or
 * layout params on each update. The show and hide helpers act only when the current visibility
 * makes the change meaningful. The get* methods return unstarted animators that the caller must
 * start, while the other helpers start their animation themselves.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.UiHelper;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class BwinAnimationUtils extends AnimationUtils {

    public static final long DURATION_MS_0 = 0L;

    public static final long DURATION_MS_120 = 120L;

    public static final long DURATION_MS_1000 = 1000L;

    public static final long DURATION_MS_200 = 200L;

    public static final long DURATION_MS_250 = 250L;

    public static final long DURATION_MS_320 = 320L;

    public static final long DURATION_MS_600 = 600L;

    public static final long DURATION_MS_80 = 80L;

    /**
     * Start animation a color representation.
     * @param fromIcon icon view to recolor.
     * @param toIcon text view to recolor.
     * @param fromText target color for the icon.
     * @param toText target color for the text.
     */
    public static void animateColor(final TextView fromIcon, final TextView toIcon, final int fromText, final int toText) {

        // Each colour is split into hue, saturation and value so the three parts blend separately;
        // HSVToColor with a plain array gives a fully opaque colour, so any alpha in the inputs is
        // not kept.
        final float[] iconFromHSV = new float[3];
        final float[] iconToHSV = new float[3];
        final float[] textFromHSV = new float[3];
        final float[] textToHSV = new float[3];

        // The first view goes from its current colour toward fromText, and the second view goes
        // from its current colour toward toText.
        Color.colorToHSV(fromIcon.getCurrentTextColor(), iconFromHSV);
        Color.colorToHSV(fromText, iconToHSV);
        Color.colorToHSV(toIcon.getCurrentTextColor(), textFromHSV);
        Color.colorToHSV(toText, textToHSV);

        ValueAnimator anim = ValueAnimator.ofFloat(0.f, 1.f);
        anim.setDuration(UiHelper.FRAGMENT_ANIMATION_DURATION);
        anim.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Scratch arrays reused on every update, so no arrays are allocated per frame.
            public float[] mIconHSV = new float[3];
            public float[] mTextHSV = new float[3];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each component moves linearly with the fraction: a hue going from 0 to 120 is at
                // 30 when the fraction is 0.25.
                float fraction = animation.getAnimatedFraction();
                mIconHSV[0] = iconFromHSV[0] + (iconToHSV[0] - iconFromHSV[0]) * fraction;
                mIconHSV[1] = iconFromHSV[1] + (iconToHSV[1] - iconFromHSV[1]) * fraction;
                mIconHSV[2] = iconFromHSV[2] + (iconToHSV[2] - iconFromHSV[2]) * fraction;
                mTextHSV[0] = textFromHSV[0] + (textToHSV[0] - textFromHSV[0]) * fraction;
                mTextHSV[1] = textFromHSV[1] + (textToHSV[1] - textFromHSV[1]) * fraction;
                mTextHSV[2] = textFromHSV[2] + (textToHSV[2] - textFromHSV[2]) * fraction;
                fromIcon.setTextColor(Color.HSVToColor(mIconHSV));
                toIcon.setTextColor(Color.HSVToColor(mTextHSV));
            }
        });
        anim.start();
    }

    /**
     * Start a text changing animation which appears as flipping and fading.
     * @param animationText animation for text.
     * @param text text view.
     * @param newText new text to set.
     */
    public static void animateTextChanging(Animation animationText, TextView text, CharSequence newText) {
        if (animationText == null || text == null || newText == null) {
            return;
        }
        // The new text is compared with the current text as a String; the animation runs only when
        // they differ, but setText is called either way.
        if (!newText.equals(text.getText().toString())) {
            text.startAnimation(animationText);
        }
        text.setText(newText);
    }

    public static final Interpolator ACCELERATE_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Quadratic ease-in: t = 0.5 gives 0.25, and 0 and 1 map to themselves.
            return t * t;
        }
    };

    public static final Interpolator DECELERATE_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Shifting t down by 1 makes the fifth power ease out: t = 0.5 gives (-0.5)^5 + 1 =
            // 0.96875, while t = 0 and t = 1 map to 0 and 1.
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };

    public static final Interpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public static final Interpolator ANTICIPATE_OVERSHOOT_INTERPOLATOR = new AnticipateOvershootInterpolator();

    public static final Interpolator ANTICIPATE_INTERPOLATOR = new AnticipateInterpolator();

    public static void collapseViews(final List<View> views, long duration, final AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Each view gets two animators, height and alpha, in consecutive slots; count steps by 2
        // to keep the pairs aligned.
        ValueAnimator[] animators = new ValueAnimator[views.size() * 2];
        int count = 0;

        for (View view : views) {
            // The caller's listener is attached to each height animator, so with three views it is
            // notified three times.
            animators[count] = getCollapseAnimator(view, listener);
            animators[count + 1] = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.4f);
            count += 2;
        }
        animatorSet.playTogether(animators);
        // The set's duration is applied to every child, so all views shrink and fade over the same
        // time.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public static void expand(final View v, final Animation.AnimationListener animationListener, int duration) {
        // Measures at the parent's width with unbounded height; the target height is read before
        // the height is forced to 0 and the view shown, so the first frame does not flash at full
        // size.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // With a 200 px target, the height is 100 px halfway through; on the last frame it
                // becomes WRAP_CONTENT rather than the measured number, so the view keeps
                // following its content afterwards.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Reports that the view's bounds change during the animation, because the height
                // is rewritten on every frame.
                return true;
            }
        };
        a.setDuration(duration);
        a.setAnimationListener(animationListener);
        v.startAnimation(a);
    }

    public static void expandViews(final List<View> views, long duration, final AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator[] animators = new ValueAnimator[views.size() * 2];
        int count = 0;

        for (View view : views) {
            // Alpha rises from 0.4 back to 1, the reverse of the fade in collapseViews; the
            // listener is added to each height animator here too.
            animators[count] = getExpandAnimator(view, listener);
            animators[count + 1] = ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1f);

            count += 2;
        }
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Builds an unstarted set that fades every given view from start to finish together; with no
     * views, the set has no children.
     */
    public static AnimatorSet getAlphaAnimator(float start, float finish, long duration, final View... views) {
        final List<Animator> animators = new ArrayList<Animator>();

        for (final View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, "alpha", start, finish));
        }
        final AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(animators);

        return set;
    }

    private static ValueAnimator getCollapseAnimator(final View view, final AnimatorListenerAdapter listener) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height at call time is both the start value and the value onAnimationEnd writes
        // back, so the view ends GONE with its layout height restored instead of left at 0.
        final int height = view.getHeight();

        final ValueAnimator animator = ValueAnimator.ofInt(height, 0);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.height = height;
                view.setLayoutParams(params);
                view.setVisibility(View.GONE);
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });

        // The caller's listener is registered after the restoring end listener, so it is notified
        // after the view is hidden and its height restored.
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    private static ValueAnimator getExpandAnimator(final View view, final AnimatorListenerAdapter listener) {
        // Width is fixed to the parent's current width, which needs a parent that has been laid
        // out; a height spec of 0 means size 0 in UNSPECIFIED mode, so the measured height is the
        // content's natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), 0);
        // Height grows from 1 px to the measured height, and the view becomes VISIBLE only when
        // the animator starts, so a start delay keeps it hidden until then.
        final ValueAnimator animator = ValueAnimator.ofInt(1, view.getMeasuredHeight());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });

        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    /**
     * The params object is read once; the end listener writes the exact target height and, unlike
     * collapse, leaves visibility alone. The animator is returned unstarted.
     */
    public static ValueAnimator getHeightAnimator(View view, int startHeight, final int height) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final ValueAnimator animator = ValueAnimator.ofInt(startHeight, height);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.height = height;
                view.setLayoutParams(params);
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });

        return animator;
    }

    public static AnimatorSet getScaleAnimator(final View view, final float start, final float finish, long duration,
            int startDelay, int repeatCount) {

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", start, finish);
        // A start delay of -1 leaves the delay unset; any other value, including 0, is applied to
        // both axes.
        if (startDelay != -1) {
            scaleX.setStartDelay(startDelay);
        }
        // Both axes get the same repeat count and duration, so they stay in step inside the set,
        // which is returned unstarted.
        scaleX.setRepeatCount(repeatCount);
        scaleX.setDuration(duration);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", start, finish);
        if (startDelay != -1) {
            scaleY.setStartDelay(startDelay);
        }
        scaleY.setRepeatCount(repeatCount);
        scaleY.setDuration(duration);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);

        return set;
    }

    public static void hideView(View view, Animation animation, final int visibility) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Only a currently VISIBLE view is animated; at the end it gets the requested
            // visibility, such as GONE or INVISIBLE. setAnimationListener replaces any listener
            // already on the passed animation.
            animation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(visibility);
                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * Remove the view used for the animation from the parent view
     *
     * @param view - View to be removed
     */
    public static void removeView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // A fresh animation is loaded on each call, so the listener set below belongs to this
            // view alone.
            final Animation hideAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.disappear);

            hideAnimation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {

                    view.setVisibility(View.GONE);
                    // Removal from the parent is posted to run on a later turn of the message loop
                    // instead of inside the animation's end callback.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            final ViewGroup parent = (ViewGroup) view.getParent();
                            parent.removeView(view);
                        }
                    });
                }
            });
            view.startAnimation(hideAnimation);
        }
    }

    /**
     * Animation to resize a layout.
     * @param layout layout which size needs to be changed.
     * @param toHeight height to change.
     * @param toWidth width to change.
     * @param duration duration of animation.
     * @param listener listener for animation events.
     */
    public static void resizeLayout(final View layout, final int toHeight, final int toWidth, int duration,
                                    Animation.AnimationListener listener) {
        // The start size is read once, when the call is made. For example, going from height 100
        // to 300 gives diffH 200, and at interpolatedTime 0.25 the height is 150. Passing -1 for
        // toHeight or toWidth leaves that dimension unchanged.
        final int currentHeight = layout.getHeight();
        final int currentWidth = layout.getWidth();
        final int diffH = toHeight - currentHeight;
        final int diffW = toWidth - currentWidth;

        Animation a = new Animation() {

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {

                if (toHeight != -1) {
                    layout.getLayoutParams().height = currentHeight + (int) (diffH * interpolatedTime);
                }

                if (toWidth != -1) {
                    layout.getLayoutParams().width = currentWidth + (int) (diffW * interpolatedTime);
                }
                layout.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(duration);
        a.setAnimationListener(listener);
        layout.startAnimation(a);
    }

    public static void showView(View view, Animation animation) {
        // Only a view that is not VISIBLE is shown and animated, so repeated calls on a visible
        // view do nothing.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }

    public static void startAlphaAnimation(View view, float alphaStart, float alphaEnd, long duration) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
        alphaAnimation.setDuration(duration);
        // Fill-after keeps the end alpha in how the view is drawn once the animation ends; this
        // legacy animation does not change the View's own alpha property.
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Start a color animation for text view.
     * @param views {@link TextView}.
     * @param firstTextColorId start color.
     * @param lastTextColorId end color.
     * @param duration duration of animation.
     */
    public static void startTextColorAnimation(final TextView[] views, int firstTextColorId, int lastTextColorId, long duration) {
        // ArgbEvaluator blends the two packed ARGB ints channel by channel, so both parameters are
        // used directly as colour values, and each update sets the same colour on every view.
        final ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), firstTextColorId, lastTextColorId);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (TextView textView : views) {
                    textView.setTextColor((Integer) animation.getAnimatedValue());
                }
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    public static void toAppearView(Context context, View view) {
        // Loads the appear animation on each call; showView then ignores a view that is already
        // VISIBLE.
        showView(view, AnimationUtils.loadAnimation(context, R.anim.appear));
    }

    public static void toDisappearView(Context context, View view) {
        hideView(view, AnimationUtils.loadAnimation(context, R.anim.disappear), View.GONE);
    }

    public static void toAppearView(Context context, View view, long duration, long startOffset) {
        // The given duration and start offset replace those loaded from the resource.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.appear);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        showView(view, animation);
    }

    public static void toDisappearView(Context context, View view, final int visibility) {
        hideView(view, AnimationUtils.loadAnimation(context, R.anim.disappear), visibility);
    }

    public static void toDisappearView(Context context, View view, final int visibility, long duration, long startOffset) {
        // The given duration and start offset replace the resource values before hideView applies
        // the requested visibility at the end.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.disappear);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        hideView(view, animation, visibility);
    }

    /**
     * Check if there is an animation for the view that has started and not yet ended.
     * @param view - view where animation might be animating at the moment.
     * @return boolean: true if there is and animation that started and not yet finished.
     */
    public static boolean animatedNow(View view) {
        // Returns true only between the start and the end of the view's current legacy Animation;
        // no animation, or one that has finished, gives false.
        return view.getAnimation() != null && view.getAnimation().hasStarted() && !view.getAnimation().hasEnded();
    }

    /**
     * Interpolate value between start and end values.
     * @param start start value.
     * @param end end value.
     * @param interpolator interpolator applied to the input.
     * @param value input passed to the interpolator.
     * @return resulting value between start and finish.
     */
    public static float interpolate(float start, float end, Interpolator interpolator, float value) {
        // Example: start 10, end 20 and an interpolation of 0.5 give 15; interpolators that
        // overshoot can return values outside start..end.
        return start + interpolator.getInterpolation(value) * (end - start);
    }

    /**
     * Set alpha value for view.
     * @param view - view for change alpha.
     * @param alpha - new alpha value.
     */
    public static void setAlpha(View view, float alpha) {
        // Start and end are both the given alpha, so the animator sets the property through the
        // animation framework instead of fading it.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", alpha, alpha);
        animatorAlpha.start();
    }
}
