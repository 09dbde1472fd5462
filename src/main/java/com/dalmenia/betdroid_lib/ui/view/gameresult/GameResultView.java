/*
 * A tappable result cell that forwards clicks and long clicks to the hosting HomeActivity. When
 * the activity accepts a click, the cell toggles its selected state and plays a canvas draw
 * animation from the touch point. onTouchEvent records the ACTION_DOWN point. The click handler
 * then builds a select or unselect animation from GameResultAnimationBuilder using that point and
 * the styled attributes. startDrawAnimation pairs it with a repeating RedrawAnimation that keeps
 * invalidating the view. onDraw paints each frame until the animation ends or the view is hidden,
 * and then clearDrawAnimation stops the redraw loop.
 */
package com.dalmenia.betdroid_lib.ui.view.gameresult;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.compat.FrameLayout;
import com.dalmenia.betdroid_lib.ui.drawanimation.DrawAnimation;

import androidx.core.content.ContextCompat;

public class GameResultView extends FrameLayout {
    private int animationColor;
    /**
     * These offsets are public and not final. GameResultViewWithBetName overwrites
     * animationTopOffset in setWingedText, and each animation built afterwards reads the new
     * value.
     */
    public int animationTopOffset;
    public int animationBottomOffset;
    public int animationLeftOffset;
    public int animationRightOffset;
    private int animationAmplitude;
    /**
     * Holds the last ACTION_DOWN coordinates in view pixels; both the check and uncheck animations
     * start from this point.
     */
    private int animationPointX;
    private int animationPointY;



    /**
     * Null when no animation is active; startDrawAnimation sets it and clearDrawAnimation resets
     * it.
     */
    private DrawAnimation currentDrawAnimation;

    private AnimationType checkAnimationType;

    /**
     * The bound result; while it is null, clicks and long clicks are ignored.
     */
    private Result mResult;

    public GameResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes is overridable, so a subclass override runs here before the subclass's
        // field initializers. Any field it sets must have no initializer, or the value is reset
        // once this constructor returns. The finally block recycles the array even when
        // readAttributes throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GameResultView, 0, 0);
        try {
            readAttributes(attributes);
        } finally {
            attributes.recycle();
        }

        setSoundEffectsEnabled(false);
        // The context must be a HomeActivity; any other context makes this cast throw
        // ClassCastException when the view is created.
        final HomeActivity activity = (HomeActivity) context;
        // super is called directly because this class overrides both listener setters to ignore
        // outside callers, so these internal listeners are the only ones installed.
        super.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mResult == null) {
                    return false;
                }
                return activity.onResultLongClick(GameResultView.this, mResult);
            }
        });

        super.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((mResult == null)) {
                    // do nothing
                    return;
                }

                if (isDrawAnimationExecutingNow()) {
                    // won't handle click until current animation ends.
                    // just skip
                    return;
                }

                // ask activity to perform business logic clicking (adding result into bet coupon)
                if (activity.onResultClick(GameResultView.this, mResult)) {
                    // The animation is chosen from the state before it is flipped. An unselected
                    // view gets the select animation and then becomes selected; a selected view
                    // gets the unselect animation and then becomes unselected.
                    DrawAnimation drawAnimation = isSelected() ? unselectAnimationOf(GameResultView.this) : selectAnimationOf(GameResultView.this);
                    setSelected(!isSelected());
                    startDrawAnimation(drawAnimation);
                }
            }
        });
    }
    private DrawAnimation getSelectAnimation() {
        return GameResultAnimationBuilder.buildCheckAnimation(getContext(),
                animationAmplitude,
                animationTopOffset,
                animationBottomOffset,
                animationLeftOffset,
                animationRightOffset,
                animationColor,
                animationPointX,
                animationPointY,
                checkAnimationType);
    }

    public void clearDrawAnimation() {
        currentDrawAnimation = null;
        // clearAnimation stops the repeating RedrawAnimation and so ends the per-frame
        // invalidation; the final invalidate repaints once without the draw animation.
        clearAnimation();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentDrawAnimation != null) {
            // An animation that has ended, or one running while the view is not shown, is
            // discarded during this draw pass, which also ends the redraw loop.
            if (!currentDrawAnimation.isEnded() && isShown())
                currentDrawAnimation.applyToCanvas(canvas, getWidth(), getHeight());
            else
                clearDrawAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is recorded, and it is recorded before super dispatches the click on
        // release, so the click handler sees where the press began.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            animationPointX = (int) event.getX();
            animationPointY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    public void readAttributes(TypedArray attributes) {
        // Attribute default 0 maps to CONVEXITY_AND_CONCAVITY; an unmapped id throws
        // IllegalArgumentException out of the constructor.
        checkAnimationType = AnimationType.withId(attributes.getInt(R.styleable.GameResultView_animationType, 0));
        animationAmplitude = attributes.getDimensionPixelSize(R.styleable.GameResultView_animationAmplitude, 0);
        animationTopOffset = attributes.getDimensionPixelSize(R.styleable.GameResultView_animationTopOffset, 0);
        animationBottomOffset = attributes.getDimensionPixelSize(R.styleable.GameResultView_animationBottomOffset, 0);
        animationLeftOffset = attributes.getDimensionPixelSize(R.styleable.GameResultView_animationLeftOffset, 0);
        animationRightOffset = attributes.getDimensionPixelSize(R.styleable.GameResultView_animationRightOffset, 0);
        animationColor = attributes.getColor(R.styleable.GameResultView_animationColor, ContextCompat.getColor(getContext(), R.color.market_result_background_active));
    }

    public void setMarketResult(Result result) {
        // Rebinding an equal result keeps a running animation. A different or null result clears
        // it, so an animation does not carry over to another result.
        if (result == null || !result.equals(this.mResult)) {
            clearDrawAnimation();
        }
        this.mResult = result;
    }

    public void startDrawAnimation(DrawAnimation drawAnimation) {
        // This replaces any running animation. The RedrawAnimation repeats without end and keeps
        // driving onDraw until the draw animation reports ended.
        currentDrawAnimation = drawAnimation;
        currentDrawAnimation.start();
        startAnimation(new RedrawAnimation(this));
    }

    public static Result getResult(GameResultView view) {
        return view.mResult;
    }

    public static DrawAnimation selectAnimationOf(GameResultView view) {
        return view.getSelectAnimation();
    }

    public static DrawAnimation unselectAnimationOf(GameResultView view) {
        return view.getUnselectAnimation();
    }

    private DrawAnimation getUnselectAnimation() {
        return GameResultAnimationBuilder.buildUncheckAnimation(
                animationColor,
                animationTopOffset,
                animationBottomOffset,
                animationLeftOffset,
                animationRightOffset,
                animationPointX,
                animationPointY
        );
    }

    /**
     * The click handler uses this to drop taps while an animation plays, so selection toggles at
     * most once per animation.
     */
    public boolean isDrawAnimationExecutingNow() {
        return currentDrawAnimation != null && !currentDrawAnimation.isEnded();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // no one outside can set listener.
        // Event will only be handled as internal logic if needed.
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // no one outside can set listener.
        // Event will only be handled as internal logic if needed.
    }
}
