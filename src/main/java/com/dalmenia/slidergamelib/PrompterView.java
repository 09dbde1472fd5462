/*
 * Slide-in prompter overlay: show() builds a full-size screen image plus a handler strip, then
 * slides them halfway in from the chosen side and, if no touch intervenes, bounces them back out
 * and clears the view. A touch while it is opening either continues into the game-open slide,
 * which ends with ActionListener.onOpen, or sends the prompter back. A fling toward its origin
 * side closes it from the fully open state. The animations share currentPositionX, the edge
 * position recomputed on each frame of the open slide, and the isOpening and isOpened flags; show
 * must run before touches so that side and the gesture detector exist.
 */
package com.dalmenia.slidergamelib;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class PrompterView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Duration in ms of the open slide and of every close started through the two-argument
     * getCloseAnimation, including the bounce back.
     */
    private static final int ANIMATION_DURATION = 1000;
    /**
     * Shorter duration used for the game-open slide and for the quick close when no screen name
     * exists.
     */
    private static final int CLOSE_SCREEN_NAME_DURATION = 500;

    /**
     * Fraction of the width where the open slide stops: toX = width * 0.5, so at most half the
     * prompter is visible before a touch.
     */
    private static final float OFFSET = 0.5F;
    /**
     * Edge of the sliding content in this view's x coordinates. With width 1000 it runs 0 to 500
     * for LEFT and 1000 to 500 for RIGHT, and the later animations start from it.
     */
    private int currentPositionX;

    private Side side;

    private GestureDetectorCompat gestureDetector;

    private HandlerView handler;
    private View handlerContainer;

    /**
     * True while the open slide runs; only then does a touch down open or close the prompter.
     */
    private boolean isOpening = false;
    /**
     * True from the end of the game-open slide until a fling closes it; closeWithGame does nothing
     * while it is false.
     */
    private boolean isOpened = false;

    /**
     * Default listener so callbacks can fire before setActionListener is called.
     */
    private ActionListener actionListener = new NullActionListener();

    public PrompterView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PrompterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Every touch on this view goes to onTouch and from there to the gesture detector.
        setOnTouchListener(this);
    }

    /**
     * Cancels the running slide without letting its listener run, then bounces from the given edge
     * to off-screen; the default close listener clears the view when it ends.
     */
    private void close(int translationX) {
        stopAnimation();

        Animation animation = getCloseAnimation(translationX, true);
        startAnimation(animation);
    }

    /**
     * Closes from the fully open position. For LEFT the start is the measured width, which
     * getCloseAnimation shifts to 0; for RIGHT it is 0. Both therefore slide from 0 to one full
     * width off-screen, without bounce.
     */
    private void closeWithGame() {
        if(isOpened) {
            isOpened = false;
            actionListener.onClose();
            int startX = side == Side.LEFT ? getMeasuredWidth() : 0;
            Animation animation = getCloseAnimation(startX, false);
            startAnimation(animation);
        }
    }

    /**
     * Builds the handler for the current game type, moves it down to the y of the given point,
     * turns it away from the entering side, and wraps it in a container drawn on a hardware layer.
     */
    private View createHandlerView(Point handlerY) {
        int handlerType = GameType.get();

        handler = new HandlerView(getContext());
        handler.changeIcon(handlerType);
        handler.setTranslationY(handlerY.y);

        if (side == Side.LEFT) {
            handler.toRight();
        } else {
            handler.toLeft();
        }

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.addView(handler);
        relativeLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        return relativeLayout;
    }

    private View createScreenView() {
        ImageView imageView = new ImageView(getContext());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decode at the bitmap's own pixel size with no density scaling; FIT_XY then stretches it
        // over the whole view.
        options.inScaled = false;
        Bitmap roundedBitmap = BitmapFactory.decodeResource(getResources(),
                SliderGamesConfig.getScreenResource(GameType.get()), options);

        imageView.setImageBitmap(roundedBitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);

        return imageView;
    }

    private void fillContent(Point handlerY) {
        View screenImage = createScreenView();
        handlerContainer = createHandlerView(handlerY);

        // With clipping off here and in the parent, the handler can draw past the edge it is
        // shifted across; clear() turns the parent's clipping back on.
        setClipChildren(false);
        ((ViewGroup) getParent()).setClipChildren(false);

        // A new detector is made on each show, wired to the inner gesture listener.
        gestureDetector = new GestureDetectorCompat(getContext(), new PrompterGestureDetector());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutParams paramsHandler = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // For LEFT the handler sits on the right edge and is pushed out by half its width; for
        // RIGHT it mirrors this on the left edge. Example: a 60 px handler moves 30 px past the
        // edge.
        if (side == Side.LEFT) {
            paramsHandler.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            handlerContainer.setTranslationX(handler.getViewWidth() / 2);
        } else {
            paramsHandler.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            handlerContainer.setTranslationX((-handler.getViewWidth()) / 2);
        }

        // The handler is added first and the image second, so the image draws above the handler
        // where they overlap.
        addView(handlerContainer, paramsHandler);
        addView(screenImage, params);
    }

    /**
     * Close slide of ANIMATION_DURATION whose end clears the view and calls
     * onUpdateVisibility(true).
     */
    private Animation getCloseAnimation(int translationX, boolean withBounceInterpolator) {
        return getCloseAnimation(translationX, withBounceInterpolator, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                clear();
                actionListener.onUpdateVisibility(true);
            }
        }, ANIMATION_DURATION);
    }

    /**
     * Slides from fully off-screen, past the width plus the handler, to halfway in. With width
     * 1000 and a handler 80 wide, LEFT runs from -1080 to -500 and RIGHT from 1080 to 500.
     */
    private Animation getOpenAnimation() {
        int width = getMeasuredWidth();
        int fromX;
        int toX;

        if (side == Side.LEFT) {
            fromX = -width + -handlerContainer.getMeasuredWidth();
            toX = (int) (width * -OFFSET);
        } else {
            fromX = width + handlerContainer.getMeasuredWidth();
            toX = (int) (width * OFFSET);
        }

        Animation animation = new TranslateAnimation(fromX, toX, 0, 0) {

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                super.applyTransformation(interpolatedTime, transformation);

                // At interpolated time 0.5 with width 1000, LEFT gives (1000 - 500) * 0.5 = 250
                // and RIGHT gives 1000 - 500 * 0.5 = 750.
                if (side == Side.LEFT) {
                    currentPositionX = (int) ((width + toX) * interpolatedTime);
                } else {
                    currentPositionX = (int) (width - (width - toX) * interpolatedTime);
                }

                handler.invalidate();
            }

        };

        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                // Touches start to count from here; the host gets onUpdateVisibility(false) as the
                // prompter appears.
                isOpening = true;
                setVisibility(VISIBLE);
                actionListener.onUpdateVisibility(false);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Reaching the end with no touch handled goes straight into the bounce close from
                // the last edge. A touch runs stopAnimation first, which removes this listener, so
                // this step is skipped.
                isOpened = isOpening = false;
                Animation animation = getCloseAnimation(currentPositionX, true);
                startAnimation(animation);
            }
        });

        return animation;
    }

    /**
     * Slides linearly from where the open slide stopped to 0, the fully open position. With start
     * 500 and width 1000, LEFT runs from -500 to 0 and RIGHT from 500 to 0.
     */
    private Animation getOpenGameAnimation(int startPositionX) {
        int toX;

        if (side == Side.LEFT) {
            toX = startPositionX - getMeasuredWidth();
        } else {
            toX = startPositionX;
        }

        TranslateAnimation  animation = new TranslateAnimation(toX, 0, 0, 0) {

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                super.applyTransformation(interpolatedTime, transformation);
                handler.invalidate();
            }
        };

        animation.setDuration(CLOSE_SCREEN_NAME_DURATION);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                actionListener.onUpdateVisibility(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isOpened is set only after the slide finishes, so a fling during the slide does
                // nothing.
                isOpened = true;
                actionListener.onOpen();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    /**
     * Converts the edge x into a translation and slides one full width off-screen. RIGHT runs from
     * translationX to width. LEFT runs from translationX - width to -width; for example 500 with
     * width 1000 gives -500 to -1000.
     */
    private Animation getCloseAnimation(int translationX, boolean withBounceInterpolator, Animation.AnimationListener listener, int duration) {
        int animationSize = getMeasuredWidth();
        int roundImageRelativeX = translationX;

        if (side == Side.LEFT) {
            roundImageRelativeX = translationX - animationSize;
            animationSize = -animationSize;
        }

        Animation animation = new TranslateAnimation(roundImageRelativeX, animationSize, 0, 0) {

            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                super.applyTransformation(interpolatedTime, transformation);
                handler.invalidate();
            }
        };

        animation.setFillBefore(true);
        animation.setDuration(duration);

        // Automatic and touch closes bounce; closeWithGame and the missing-screen-name close pass
        // false.
        if (withBounceInterpolator) {
            Interpolator interpolator = new BounceInterpolator();
            animation.setInterpolator(interpolator);
        }

        animation.setAnimationListener(listener);

        return animation;
    }

    /**
     * Acts only on a down event while opening. A press on the revealed part, between the entering
     * edge and currentPositionX, opens; a press on the hidden side closes. Example for LEFT with
     * the edge at 300: x 200 opens and x 400 closes.
     */
    private void onDownTouch(MotionEvent event) {
        if (isOpening && event.getAction() == MotionEvent.ACTION_DOWN) {
            int eventX = (int) event.getX();

            // if user will pick handler back we should close animation
            if (side == Side.LEFT) {
                if (eventX >= currentPositionX) {
                    close(currentPositionX);
                } else {
                    open();
                }
            } else {
                if (eventX <= currentPositionX) {
                    close(currentPositionX);
                } else {
                    open();
                }
            }
        }
    }

    /**
     * A right-to-left fling closes only a LEFT prompter, pushing it back toward the side it came
     * from; onRight mirrors this for RIGHT.
     */
    private void onLeft() {
        if (side == Side.LEFT) {
            closeWithGame();
        }
    }

    private void onRight() {
        if (side == Side.RIGHT) {
            closeWithGame();
        }
    }

    /**
     * Does nothing while SliderGameManager reports a game running. With a screen name, the
     * game-open slide continues from currentPositionX. Without one, a 500 ms close without bounce
     * runs, then the view is cleared and onScreenNameMissing is called.
     */
    private void open() {
        if (!SliderGameManager.isRunning()) {
            stopAnimation();
            isOpening = false;

            boolean hasScreenName = SliderGameManager.hasScreenName();

            if(hasScreenName) {
                Animation animation = getOpenGameAnimation(currentPositionX);
                startAnimation(animation);

            } else {
                Animation.AnimationListener listener = new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        clear();
                        actionListener.onUpdateVisibility(true);
                        actionListener.onScreenNameMissing();
                    }
                };

                Animation animation = getCloseAnimation(currentPositionX, false, listener, CLOSE_SCREEN_NAME_DURATION);
                startAnimation(animation);
            }
        }
    }

    /**
     * The listener is removed before cancel so that the cancelled slide's end callback, such as
     * the bounce close or clear, does not run.
     */
    private void stopAnimation() {
        isOpening = false;
        Animation animation = getAnimation();
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
        }
    }

    /**
     * Resets to the hidden, empty state. It needs a parent ViewGroup, since getParent() is cast
     * without a check.
     */
    public void clear() {
        ((ViewGroup) getParent()).setClipChildren(true);
        removeAllViews();
        clearAnimation();
        setVisibility(GONE);
    }

    /**
     * side must be set before fillContent, which picks the alignment and direction from it; clear
     * first drops the content from any earlier show.
     */
    public void show(Side side, Point pos) {
        clear();
        this.side = side;
        fillContent(pos);

        Animation animation = getOpenAnimation();
        startAnimation(animation);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Host callbacks: onOpen after the game-open slide, onClose when a fling starts closing, and
     * onScreenNameMissing after the quick close. onUpdateVisibility gets false when the open slide
     * starts, and true when the game-open slide starts or a close ends.
     */
    public interface ActionListener {
        public void onOpen();

        public void onClose();

        public void onScreenNameMissing();

        public void onUpdateVisibility(boolean isVisible);
    }

    public class NullActionListener implements ActionListener {

        private NullActionListener() {}

        @Override
        public void onOpen() {
            // Do nothing
        }

        @Override
        public void onClose() {
            // Do nothing
        }

        @Override
        public void onScreenNameMissing() {
            // Do nothing
        }

        @Override
        public void onUpdateVisibility(boolean isVisible) {
            // Do nothing
        }
    }

    public class PrompterGestureDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * A fling must cover more than 120 px horizontally at more than 200 px/s and drift no more
         * than 200 px vertically.
         */
        private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_MAX_OFF_PATH = 200;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        private PrompterGestureDetector() {}

        @Override
        public boolean onDown(MotionEvent event) {
            onDownTouch(event);
            return super.onDown(event);
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            try {
                if (Math.abs(event1.getY() - event2.getY()) > SWIPE_MAX_OFF_PATH) {
                    return false;
                }

                // right to left swipe
                if (event1.getX() - event2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    onLeft();
                } else if (event2.getX() - event1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    onRight();
                }
            } catch (Exception e) {
                // Do nothing
            }
            return false;
        }
    }
}
