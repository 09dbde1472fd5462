/*
 * Draws a small ball with a fading tail crossing the view, placed by a progress value clamped to 0
 * to 1. onDraw maps progress to x and y, starts the tail at an earlier progress, and in animated
 * mode fades and scales the ball along a parabola that peaks at progress 0.5. The position flags
 * pick the direction of travel on each axis. setVerticalEdges supplies the y range, since both
 * edges start at zero.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.UiHelper;
import androidx.core.content.ContextCompat;

public class TennisBallView extends FrameLayout {

    private static final float BALL_SIZE =
            UiHelper.getPixelForDp(BetdroidApplication.instance(), 10F);
    private static final int BALL_COLOR = ContextCompat
            .getColor(BetdroidApplication.instance(), R.color.white_60);
    public static final float DEFAULT_SCALE = 0.85F;

    private Paint mBallPaint;
    private Paint mTailPaint;
    private float mProgress = 0F;
    private float mScale = 1F;
    private boolean isAnimated;
    /**
     * Negative moves the ball left to right as progress grows; any other value reverses it.
     */
    private int mHorizontalPosition = -1;
    /**
     * Negative moves from mTopEdge toward mBottomEdge; any other value reverses it.
     */
    private int mVerticalPosition = -1;
    private float mTopEdge;
    private float mBottomEdge;

    public TennisBallView(Context context) {
        super(context);
        init();
    }

    public TennisBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TennisBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBallPaint = new Paint();
        mBallPaint.setAntiAlias(true);
        mBallPaint.setColor(Color.WHITE);

        mTailPaint = new Paint();
        // The tail stroke is 2dp thinner than the ball's unscaled diameter.
        mTailPaint.setStrokeWidth(BALL_SIZE - UiHelper.getPixelForDp(getContext(), 2F));
        // FrameLayout skips onDraw by default; this turns it on.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xValue = getXValue(mProgress);
        float yValue = getYValue(mProgress);
        // The tail starts at 43% of the current progress, but never more than 0.26 behind it. At
        // 0.4 it starts at 0.172; at 1.0 it would start at 0.43, so it is capped to 0.74.
        float tailProgress = mProgress - 0.57F * mProgress;
        if (mProgress - tailProgress > 0.26F) {
            tailProgress = mProgress - 0.26F;
        }
        float xPreviousValue = getXValue(tailProgress);
        float yPreviousValue = getYValue(tailProgress);
        int newAlpha = 255;

        if (isAnimated) {
            newAlpha = (int) (getAlphaInterpolation(mProgress) * 255F);
        }
        if (isAnimated) {
            // Animated mode overwrites any scale given to setScale, from 0.75 at either end up to
            // 1.0 at progress 0.5.
            mScale = 0.75F + getAlphaInterpolation(mProgress) * 0.25F;
        }
        mBallPaint.setAlpha(newAlpha);
        mTailPaint.setAlpha(newAlpha);
        // The gradient runs from BALL_COLOR at the ball to transparent at the tail start, so the
        // tail fades away from the ball; it is rebuilt on each draw because both ends move.
        mTailPaint.setShader(
                new LinearGradient(xValue, 0F, xPreviousValue, 0F, BALL_COLOR, 0, Shader.TileMode.CLAMP));
        canvas.drawLine(xPreviousValue, yPreviousValue, xValue, yValue, mTailPaint);
        // Drawn after the line so the ball covers the tail's leading end.
        canvas.drawCircle(xValue, yValue, BALL_SIZE / 2 * mScale, mBallPaint);
    }

    public float getProgress() {
        return mProgress;
    }

    public float getScale() {
        return mScale;
    }

    public void setProgress(float progress) {
        if (progress < 0F) {
            progress = 0F;
        } else if (progress > 1F) {
            progress = 1F;
        }
        mProgress = progress;
        invalidate();
    }

    public void setAnimated(boolean isAnimated) {
        // No invalidate here; the change shows on the next draw.
        this.isAnimated = isAnimated;
    }

    public void setScale(float scale) {
        mScale = scale;
        invalidate();
    }

    public void setHorizontalPosition(int position) {
        mHorizontalPosition = position;
    }

    public void setVerticalPosition(int position) {
        mVerticalPosition = position;
    }

    public void setVerticalEdges(float top, float bottom) {
        mTopEdge = top;
        mBottomEdge = bottom;
    }

    private float getAlphaInterpolation(float progress) {
        // Equals 1 - (2p - 1)^2, because dividing by sqrt(0.25) doubles p and the subtracted term
        // is 1. It gives 0 at p=0 and p=1, 0.75 at p=0.25, and 1 at p=0.5.
        return (float) (-Math.pow(
                ((progress / Math.sqrt(0.25)) - (1 / (2 * Math.sqrt(0.25)))), 2
        ) + 1.0);
    }

    private float getXValue(float alpha) {
        if (mHorizontalPosition < 0) {
            // Runs from BALL_SIZE/2 at alpha 0 to width - BALL_SIZE/2 at alpha 1, keeping the ball
            // inside the view.
            return (alpha * getWidth()) + BALL_SIZE / 2 - (alpha * BALL_SIZE);
        } else {
            // Runs from width - BALL_SIZE/2 at alpha 0 down to BALL_SIZE at alpha 1.
            return ((1 - alpha) * (getWidth() - BALL_SIZE / 2)) + (alpha * BALL_SIZE);
        }
    }

    private float getYValue(float alpha) {
        if (mVerticalPosition < 0) {
            // Linear interpolation between the two edges.
            return mTopEdge + (mBottomEdge - mTopEdge) * alpha;
        } else {
            return mTopEdge + (mBottomEdge - mTopEdge) * (1 - alpha);
        }
    }

}
