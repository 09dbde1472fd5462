/*
 * Floating drag handle that sits half off a side edge and is moved by two springs, one for the x
 * position and one for the y position. Touches arrive through dispatchTouch or onTouchEvent. A
 * long press starts a drag that moves the springs directly, and the release hands the fling
 * velocity to the springs. After every spring integration step, checkConstraints clamps y between
 * the paddings and, when the handle is not being dragged, sets the spring targets to the nearer
 * edge. Each spring update moves the handle by translation. A single tap slides the handle further
 * out of view or back in, and listeners hear about side, rest and collapse changes.
 */
package com.dalmenia.slidergamelib;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringSystemListener;

/**
 * Floating drag handle that follows spring positions and snaps to the nearer side edge when
 * released. Spring callbacks come through SpringListener and SpringSystemListener.
 */
class HandlerLayout extends FrameLayout implements SpringListener, SpringSystemListener {

    /**
     * Passed to computeCurrentVelocity, so fling velocities are in pixels per second.
     */
    private static final int VELOCITY_UNIT = 1000;

    /**
     * Distance in dp between the bottom of the layout and the default first position.
     */
    private static final int DEFAULT_FIRST_BOTTOM_PADDING = 100;

    private HandlerView handler;

    private int mTopPadding;

    private int mBottomPadding;

    private GestureDetectorCompat mDetector;

    private Spring springX;

    private Spring springY;

    private SpringConfig CONVERGING;

    private SpringConfig COASTING;

    private float x;

    private float y;

    private float lastX;

    private float lastY;

    /**
     * Largest width and height seen so far. They start at -1 and only grow in checkConstraints, so
     * a later, smaller layout does not shrink the snap area.
     */
    private int width = -1;

    private int height = -1;

    /**
     * Set on each ACTION_DOWN: whether the touch started on the handle image, and whether a screen
     * name exists.
     */
    private boolean isArea;

    private boolean isAccessible = true;

    /**
     * True from a long press on the image until ACTION_UP or ACTION_CANCEL. While it holds,
     * checkConstraints only clamps y and does not snap x.
     */
    private boolean isDragging;

    /**
     * Set by the gesture listener's onScroll and cleared on down and up. dispatchTouch uses it to
     * tell a tap from a move.
     */
    private boolean isMoving;

    private boolean isCollapsed;

    /**
     * Edge chosen by the last snap. It is null until checkConstraints first runs without a drag.
     */
    private Side mSide;

    /**
     * The default listener does nothing, so the spring and snap code can call it without a null
     * check until registerSideChangedListener replaces it.
     */
    private PositionChangeListener mSideListener = new PositionChangeListener() {
        @Override
        public void onPositionChanged(int x, int y, Side side, boolean atRest) {

        }
    };

    private CollapsedStateChangeListener mCollapsedStateListener;

    private VelocityTracker velocityTracker;

    public HandlerLayout(Context context) {
        this(context, null);
    }

    public HandlerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HandlerLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The handle starts invisible and is only shown by setStartPosition, once the springs hold
        // a start point.
        handler = new HandlerView(getContext());
        changeImage(GameType.get());
        addView(handler);
        handler.setVisibility(INVISIBLE);

        // CONVERGING pulls the handle to its snap target. COASTING keeps fling velocity, and its
        // tension is zeroed so that nothing drags the coast back.
        CONVERGING = SpringConfig.fromOrigamiTensionAndFriction(20, 3);
        COASTING = SpringConfig.fromOrigamiTensionAndFriction(0, 0.5);
        COASTING.tension = 0.0;

        // Both springs share one system. The layout listens to the system for onAfterIntegrate and
        // to each spring for updates and rest.
        BaseSpringSystem builder = SpringSystem.create();
        builder.addListener(this);
        springX = builder.createSpring();
        springY = builder.createSpring();
        springX.addListener(this);
        springY.addListener(this);

        mDetector = new GestureDetectorCompat(getContext(), new CustomGestureListener());

        // A saved point of (0,0) counts as no saved position. The default is then computed in a
        // posted Runnable, because getWidth and getMeasuredHeight are still 0 inside the
        // constructor.
        final Point lastPoint = SliderPreferences.fetchHandlerPosition(context);
        if (lastPoint.x == 0 && lastPoint.y == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    fillDefaultPosition(lastPoint);
                    setStartPosition(lastPoint);
                }
            });
        } else {
            setStartPosition(lastPoint);
        }
    }

    public void setTopPadding(int mTopPadding) {
        this.mTopPadding = mTopPadding;
    }

    public void setBottomPadding(int mBottomPadding) {
        this.mBottomPadding = mBottomPadding;
    }

    public void registerSideChangedListener(PositionChangeListener listener) {
        this.mSideListener = listener;
    }

    public void setCollapsedStateListener(CollapsedStateChangeListener listener) {
        this.mCollapsedStateListener = listener;
    }

    public void changeImage(int gameType) {
        if (handler != null) {
            handler.changeIcon(gameType);
        }
    }

    // 2 while dragging, 1 on the handler, 3 when moved on the handler without a screen name, 0 outside
    public int dispatchTouch(MotionEvent event) {
        onTouchEvent(event);
        if (isDragging) {
            return 2;
        }
        if (isArea) {
            if (isAccessible || !isMoving) {
                return 1;
            } else {
                return 3;
            }
        } else {
            return 0;
        }
    }

	/**
	 * Called for either spring. It always reads both springs, so the x and y translations stay in
	 * step.
	 */
	@Override
	public void onSpringUpdate(Spring spring) {
		x = (float) springX.getCurrentValue();
		y = (float) springY.getCurrentValue();
		move(x, y);
	}

	@Override
	public void onSpringAtRest(Spring spring) {
        // Fires when either spring rests. isAtRest tells the listener whether both have settled.
        mSideListener.onPositionChanged((int) x, (int) y, mSide, isAtRest());
	}

	@Override
	public void onSpringActivate(Spring spring) {}

	@Override
	public void onSpringEndStateChange(Spring spring) {}

	@Override
	public void onBeforeIntegrate(BaseSpringSystem arg0) {}

	@Override
	public void onAfterIntegrate(BaseSpringSystem arg0) {
		// Runs after every integration step, so clamping and edge snapping are reapplied while the
		// springs animate.
		checkConstraints();
	}

    public void changeHandlerState(boolean collapse) {
        // isCollapsed equal to collapse means the handle is already in the requested state, so
        // nothing is done; otherwise the toggle is applied.
        if (isCollapsed == collapse) return;
        changeHandlerState();
    }

    private void changeHandlerState() {
        // The collapse offset is 40% of the handle width and points away from the screen. With a
        // 150 px handle it is 60 px on the right and -60 px on the left.
        int delta = (int) (handler.getWidth() * 0.4f);
        if (mSide == Side.LEFT) {
            delta = -delta;
        }

        Animation animation;
        // Collapsing slides from 0 to delta, and expanding slides back from delta to 0.
        // setFillAfter keeps the last frame after the 150 ms run ends.
        if (isCollapsed) {
            animation = new TranslateAnimation(delta, 0, 0, 0);
        } else {
            animation = new TranslateAnimation(0, delta, 0, 0);
        }
        animation.setFillAfter(true);
        animation.setDuration(150);

        handler.startAnimation(animation);

        // The flag flips when the animation starts, not when it ends, and the listener is told at
        // once.
        isCollapsed = !isCollapsed;
        if (mCollapsedStateListener != null) {
            mCollapsedStateListener.onCollapsedStateChanged(isCollapsed);
        }
    }

    private void checkConstraints() {
        if (this.width < this.getWidth()) {
            this.width = this.getWidth();
        }
        if (this.height < this.getHeight()) {
            this.height = this.getHeight();
        }
        // Lowest allowed top edge. For a 1920 px height, a 150 px handle and 0 bottom padding it
        // is 1770. A y of 1700 gives a bottom of 1850, which is over the limit, so y becomes 1770.
        int actualBottomPadding = height - handler.getHeight() - mBottomPadding;
        float bottom = y + handler.getHeight();
        if (bottom > actualBottomPadding) {
            y = actualBottomPadding;
            springY.setSpringConfig(CONVERGING);
        }
        if (y < mTopPadding) {
            y = mTopPadding;
            springY.setSpringConfig(CONVERGING);
        }

        if (!isDragging) {
            // With equal y values this is just the horizontal distance to the right edge, |width -
            // x|.
            float distance = dist(x, y, width, y);
            float newX;
            // Snaps to the right when x is within half the width of the right edge. For width 1080
            // and x 700, the distance 380 is at most 540, so the side is RIGHT and newX = 1080 -
            // 75 = 1005 for a 150 px handle. Either way, half the handle hangs outside the layout.
            if (distance <= width / 2) {
                newX = width - handler.getWidth() / 2;
                // On the right edge the icon is moved toward the start of the handle. On the left
                // edge, toRight below moves it toward the end.
                handler.toLeft();

                mSide = Side.RIGHT;
                mSideListener.onPositionChanged((int) newX, (int) y, mSide, false);
            } else {
                newX = 0 - handler.getWidth() / 2;
                handler.toRight();

                mSide = Side.LEFT;
                mSideListener.onPositionChanged((int) newX, (int) y, mSide, false);
            }

            springX.setSpringConfig(CONVERGING);
            springY.setSpringConfig(CONVERGING);

            // The spring targets are the snap x and the clamped y. The springs then animate there,
            // and onSpringUpdate moves the view.
            springX.setEndValue(newX);
            springY.setEndValue(y);
        }
    }

    private float dist(double x1, double y1, double x2, double y2) {
        return (float) Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow(y2 - y1, 2));
    }

    private boolean isAtRest() {
        return springX.isAtRest() && springY.isAtRest();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void move(float x, float y) {
        handler.setTranslationX(x);
        handler.setTranslationY(y);
    }

    /**
     * Hit test in screen coordinates, matching the raw coordinates stored in lastX and lastY.
     * Points on the border count as outside because the comparisons are strict.
     */
    private boolean isImageArea() {
        int[] location = new int[2];
        HandlerView view = handler;
        view.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        int right = x + handler.getWidth();
        int bottom = y + handler.getHeight();

        return lastX > x && lastX < right && lastY > y && lastY < bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used, so the handle's own translation does not shift the
        // reference frame during a drag.
        float x = event.getRawX();
        float y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // A new tracker is obtained on every down. Later moves and the up event are added
                // to it.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                isArea = isImageArea();
                isAccessible = SliderGameManager.hasScreenName();
                isMoving = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Before a drag starts, moves only update the last point and go to the gesture
                // detector, which is what produces the long press and scroll callbacks.
                if (!isDragging) {
                    lastX = x;
                    lastY = y;
                    return mDetector.onTouchEvent(event);
                }

                velocityTracker.addMovement(event);
                // dx is the previous minus the current position, so subtracting it moves the
                // spring by the finger's movement. setAtRest clears any spring motion so the
                // handle follows the finger exactly.
                float dx = lastX - x;
                float dy = lastY - y;
                springX.setCurrentValue(springX.getCurrentValue() - dx).setAtRest();
                springY.setCurrentValue(springY.getCurrentValue() - dy).setAtRest();
                checkConstraints();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isMoving = false;

                if (isDragging) {
                    isDragging = false;
                    stopDraggingAnimation();
                    velocityTracker.addMovement(event);
                    // The velocity from the tracker is handed to both springs. checkConstraints
                    // then picks the snap side and sets the end values that the springs move
                    // toward.
                    velocityTracker.computeCurrentVelocity(VELOCITY_UNIT);
                    springX.setSpringConfig(COASTING);
                    springY.setSpringConfig(COASTING);
                    springX.setVelocity(velocityTracker.getXVelocity());
                    springY.setVelocity(velocityTracker.getYVelocity());
                    checkConstraints();
                }
                break;
            default:
                break;
        }
        // Kept up to date for every action, so the next move's delta and isImageArea use the
        // latest point.
        lastX = x;
        lastY = y;
        return mDetector.onTouchEvent(event);
    }

    private void setStartPosition(Point lastHandlerPoint) {
        // setAtRest places the handle at the point without animating. It then appears where it was
        // last saved.
        springX.setCurrentValue(lastHandlerPoint.x).setAtRest();
        springY.setCurrentValue(lastHandlerPoint.y).setAtRest();

        handler.setVisibility(VISIBLE);
    }

    private void fillDefaultPosition(Point point) {
        // Default point: on the right edge with half the handle outside, and
        // DEFAULT_FIRST_BOTTOM_PADDING dp above the bottom. It is saved, so later starts skip this
        // step.
        point.x = getWidth() - handler.getWidth() / 2;
        point.y = getMeasuredHeight() - Utils.getPixelForDp(getContext(), DEFAULT_FIRST_BOTTOM_PADDING);
        SliderPreferences.saveHandlerPosition(getContext(), point.x, point.y);
    }

    private void startDragging() {
        vibrate();
        double centerX = springX.getCurrentValue();
        double centerY = springY.getCurrentValue();
        float offsetX = handler.getWidth() / 2;
        float offsetY = handler.getHeight() / 5;

        // Pulls the handle fully onto the screen by half its width, toward the centre. On the
        // right half the offset is subtracted, and otherwise it is added. A 150 px handle moves 75
        // px inward and 30 px up (one fifth of its height).
        centerX -= centerX > getWidth() / 2 ? offsetX : -offsetX;

        springX.setCurrentValue(centerX);
        springY.setCurrentValue(centerY - offsetY);

        handler.toCenter();

        startDraggingAnimation();
    }

    private void stopDraggingAnimation() {
        handler.clearAnimation();
    }

    private void startDraggingAnimation() {
        Animation animation = new ShakeAnimation();
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(2000);
        animation.setInterpolator(new LinearInterpolator());
        handler.startAnimation(animation);
    }

    private void vibrate() {
        // 0 is PackageManager.PERMISSION_GRANTED. Without the VIBRATE permission, no vibration is
        // attempted.
        if (getContext().checkCallingOrSelfPermission("android.permission.VIBRATE") == 0) {
            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50L);
        }
    }

    public boolean isHandlerCollapsed() {
        return isCollapsed;
    }

    public class ShakeAnimation extends Animation {

        /**
         * Wobble amplitude: 4 dp converted to pixels.
         */
        public final int APTITUDE = Utils.getPixelForDp(getContext(), 4.0f);

        private ShakeAnimation() {}

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            double x = springX.getCurrentValue();
            double y = springY.getCurrentValue();
            float phase = interpolatedTime * 6.0f;
            double calculatedX = x + APTITUDE * Math.sin(2.0f * phase * Math.PI);
            double calculatedY = y + APTITUDE * Math.cos(phase * 3.0f * Math.PI);
            handler.setTranslationX((float) calculatedX);
            handler.setTranslationY((float) calculatedY);
        }
    }

    public class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            // A drag starts only when the press is on the image and the handle is not collapsed.
            if (isImageArea() && !isCollapsed) {
                isDragging = true;
                startDragging();
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Every single tap toggles collapse, wherever the tap landed.
            changeHandlerState();

            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            isMoving = true;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    public interface PositionChangeListener {

        public void onPositionChanged(int x, int y, Side side, boolean atRest);
    }

    public interface CollapsedStateChangeListener {
        void onCollapsedStateChanged(boolean isCollapsed);
    }
}
