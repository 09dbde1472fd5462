/*
 * Stacks its children vertically by translationY rather than by layout position, so vertical drags
 * and flings slide collapsible children in and out behind the child above them, rubber-band
 * stretchable children past the end, and hand the scroll to any NestedScrollable child. Touches go
 * through dispatchTouchEvent to two gesture detectors. Drags feed dispatchScrollDeltaY directly,
 * and flings feed it through a ScrollTask driven by a ScrollerCompat. dispatchScrollDeltaY spreads
 * the delta over the children, recomputes every translation and reports progress to the
 * OnSlideListener. Per-child state lives in childViewDataMap, which onFinishInflate fills from XML
 * attribute arrays, so it must run before any touch, layout or public call. When a gesture ends,
 * onScrollEnd removes stretch or snaps a half-shown child, and notifyChildSlideEnd then commits
 * each child's expanded flag.
 */
package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.ScrollerCompat;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.animation.AnimationListenerAdapter;
import com.dalmenia.betdroid_lib.ui.animation.RubberTensionInterpolator;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared children are reversed in onFinishInflate, so the first declared child ends up with the
 * highest index, which puts it at the top of the stack computed by
 * recalculateChildViewsTranslationY.
 */
public class CascadeSlideLayout extends FrameLayout {

    /**
     * Scales fling velocity before it reaches the scroller, so a fling moves at 70% of the finger
     * speed; for example, 2000 px/s becomes 1400 px/s.
     */
    private static final float VELOCITY_COEFFICIENT = 0.7f;

    /**
     * Set on ACTION_DOWN when the touch lands on a visible draggable child and cleared on
     * ACTION_UP or ACTION_CANCEL; drags are ignored and events are not kept by this layout unless
     * it is true.
     */
    private boolean actionDownOnDraggableView;

    private int maxStretchDistance;
    /**
     * Per-child settings parsed from XML attributes and indexed by declared child position.
     * onFinishInflate reads one entry per child, so each array needs at least as many entries as
     * there are children. Orders must cover 0 to childCount - 1, because
     * consumeScrollDeltaYDistance looks up each value and throws if one is missing.
     */
    private int[] childExpandOrders;
    private int[] childCollapseOrders;
    private boolean[] childCollapsibleFlags;
    private boolean[] childStretchableFlags;
    private boolean[] childDraggableFlags;

    /**
     * Holds the scroll detector's result for the previous event; comparing it with the current
     * result catches the event on which a drag is first recognized.
     */
    private boolean isScrollGestureDetected;
    /**
     * True from notifyChildSlideStart until notifyChildSlideEnd. While it is set, onLayout keeps
     * the in-progress expand distances and getChildViewSlideState reports SLIDING.
     */
    private boolean isScrollInProgress;
    /**
     * Sticky for one gesture: it stays true once a drag is recognized, until ACTION_UP or
     * ACTION_CANCEL, so later events keep being consumed here.
     */
    private boolean isScrollTriggered;
    /**
     * Set by the animation listeners between start and end; any one of these flags makes
     * getChildViewSlideState report SLIDING.
     */
    private boolean isAutoScrollAnimationRunning;
    private boolean isExpandViewsAnimationRunning;
    private boolean isStretchAnimationRunning;

    private ScrollerCompat scroller;
    private Handler scrollTaskHandler;
    private ScrollTask scrollTask;
    private GestureDetectorCompat scrollGestureDetector;
    private GestureDetectorCompat flingGestureDetector;

    /**
     * Extra state for each child (orders, flags, expand, stretch and translation values), keyed by
     * the View itself and filled in onFinishInflate.
     */
    private Map<View, AdditionalViewData> childViewDataMap = new HashMap<>();

    /**
     * Shapes raw stretch into displayed stretch through interpolateStretchDistance.
     */
    private Interpolator stretchInterpolator = new RubberTensionInterpolator();
    private OnSlideListener onSlideListener;
    /**
     * When false, overscroll is not turned into stretch and the leftover delta is returned
     * unconsumed.
     */
    private boolean stretchViewsOnOverScroll = true;

    /**
     * When false, negative deltas no longer shrink expand distances, and onMeasure also reserves
     * room for expanded collapsible children.
     */
    private boolean isCollapsingEnabled = true;

    public CascadeSlideLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    /**
     * Runs before collapsing. A negative delta first takes back stretch from stretchable children
     * in index order, flooring each at zero, and the rest is returned. For example, stretch 50
     * with deltaY -80 sets stretch to 0 and returns -30.
     */
    private int consumeCollapseOverScroll(int deltaY) {
        if (!stretchViewsOnOverScroll) return deltaY;
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            if (viewData.isStretchable()) {
                int stretchDistance = viewData.getStretchDistance();
                int newStretchDistance = Math.max(
                        /* stretched -> not stretched */
                        stretchDistance + deltaY, 0);
                viewData.setStretchDistance(newStretchDistance);
                deltaY -= newStretchDistance - stretchDistance;
            }
        }
        return deltaY;
    }


    /**
     * Runs after expanding. Any positive delta still left becomes stretch on stretchable children
     * in index order, each capped at maxStretchDistance. For example, stretch 250 with max 300 and
     * deltaY 80 sets stretch to 300 and passes 30 on.
     */
    private int consumeExpandOverScroll(int deltaY) {
        if (!stretchViewsOnOverScroll) return deltaY;
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            if (viewData.isStretchable()) {
                int stretchDistance = viewData.getStretchDistance();
                int newStretchDistance = Math.min(
                        stretchDistance + deltaY,
                        /* not stretched -> stretched */
                        maxStretchDistance);
                viewData.setStretchDistance(newStretchDistance);
                deltaY -= newStretchDistance - stretchDistance;
            }
        }
        return deltaY;
    }

    /**
     * Spreads deltaY over the children and returns the part no child took. A positive delta
     * expands, walking children by expand order. A negative delta collapses, walking them by
     * collapse order. Stretch is undone before collapsing and added after expanding.
     */
    private int consumeScrollDeltaYDistance(int deltaY) {
        final int SCROLL_UP = 1;
        final int SCROLL_DOWN = 0;
        int scrollDirection = deltaY > 0 ? SCROLL_UP : SCROLL_DOWN;
        if (scrollDirection == SCROLL_DOWN) {
            deltaY = consumeCollapseOverScroll(deltaY);
        }
        for (int index = 0; index < getChildCount(); ++index) {
            // The loop index is the order value, so each order from 0 to childCount - 1 is looked
            // up once. The direction is read from the current delta, which the collapse overscroll
            // step may already have reduced.
            View child = getChildAt(
                    indexOfViewWithExpandCollapseOrder(index, (deltaY > 0)));
            AdditionalViewData viewData = viewDataOf(child);
            // Gone children take no delta and count as fully hidden.
            if (child.getVisibility() == View.GONE) {
                viewData.setExpandDistance(0);
                continue;
            }
            // While it can still scroll in that direction, a nested scrollable child gets the
            // delta with its sign flipped. Its returned value, negated back, is what the remaining
            // children receive. Its own expand distance is never changed here.
            if (child instanceof NestedScrollable) {
                NestedScrollable nestedContent = (NestedScrollable) child;
                if (scrollDirection == SCROLL_UP && nestedContent.canScrollToTop()) {
                    deltaY = -nestedContent.consumeScrollY(-deltaY);
                } else if (scrollDirection == SCROLL_DOWN && nestedContent.canScrollToBottom()) {
                    deltaY = -nestedContent.consumeScrollY(-deltaY);
                }
                continue;
            }

            if (viewData.isCollapsible()) {
                if (scrollDirection == SCROLL_UP) {
                    // Expanding takes at most the hidden part. For example, height 300, expand 100
                    // and deltaY 250 give expand 300 and pass 50 on.
                    int expandDistanceAvailable = calculateSummaryChildViewHeight(child, viewData) - viewData.getExpandDistance();
                    int consumedScrollDy = Math.min(deltaY, expandDistanceAvailable);
                    viewData.incExpandDistance(consumedScrollDy);
                    deltaY -= consumedScrollDy;
                } else {
                    if (isCollapsingEnabled) {
                        // Collapsing takes at most the visible part. For example, expand 100 and
                        // deltaY -40 give expand 60 and leave 0 for the rest.
                        int expandDistanceAvailable = viewData.getExpandDistance();
                        int consumedScrollDy = Math.min(-deltaY, expandDistanceAvailable);
                        viewData.incExpandDistance(-consumedScrollDy);
                        deltaY += consumedScrollDy;
                    }
                }
            } else {
                // Non-collapsible children always show their full height and consume nothing; this
                // also keeps their expand distance in step with height changes on a zero-delta
                // dispatch.
                viewData.setExpandDistance(calculateSummaryChildViewHeight(child, viewData));
            }
        }

        if (scrollDirection == SCROLL_UP) {
            deltaY = consumeExpandOverScroll(deltaY);
        }

        return deltaY;
    }

    /**
     * Animates one child's expand distance from initExpandDistance by scrollDeltaY, re-running the
     * layout pass with a zero delta each frame so translations and listener progress follow. The
     * duration works out to 500 px per second, so snapping 140 px takes 280 ms. When the animation
     * ends, the slide is reported finished.
     */
    private Animation createAutoscrollAnimation(final AdditionalViewData viewData,
                                                final int initExpandDistance, final int scrollDeltaY) {
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The product is truncated to int each frame, so intermediate values round toward
                // zero; at interpolatedTime 1 the full delta is applied.
                int currentScrollDeltaY = (int) (interpolatedTime * scrollDeltaY);
                int newExpandDistance = initExpandDistance + currentScrollDeltaY;
                viewData.setExpandDistance(newExpandDistance);
                scrollByDeltaY(CascadeSlideLayout.this, 0);
            }
        };
        animation.setDuration(((int) (Math.abs(scrollDeltaY) / 500F * 1000)));
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                setAutoScrollAnimationRunning(CascadeSlideLayout.this, true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAutoScrollAnimationRunning(CascadeSlideLayout.this, false);
                notifySlideEnd(CascadeSlideLayout.this);
            }
        });
        return animation;
    }

    /**
     * Over 250 ms, expands every collapsible child whose expanded flag is false, each from 0 up to
     * its full height rather than from its current distance. Children already flagged expanded are
     * left alone, and the flags themselves change only in notifyChildSlideEnd when the animation
     * ends.
     */
    private Animation createExpandChildViewsAnimation(final View[] childViews) {
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                for (int index = 0; index < childViews.length; ++index) {
                    View child = childViews[index];
                    AdditionalViewData viewData = getViewData(CascadeSlideLayout.this, child);

                    if (!viewData.isCollapsible() || viewData.isExpanded()) continue;
                    int newExpandDistance =
                            (int) (interpolatedTime * (calculateChildSummaryHeight(CascadeSlideLayout.this, child, viewData)));
                    viewData.setExpandDistance(newExpandDistance);
                }
                scrollByDeltaY(CascadeSlideLayout.this, 0);
            }
        };
        animation.setDuration(250);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                setExpandViewsAnimationRunning(CascadeSlideLayout.this, true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setExpandViewsAnimationRunning(CascadeSlideLayout.this, false);
                notifySlideEnd(CascadeSlideLayout.this);
            }
        });
        return animation;
    }

    /**
     * Works like the auto-scroll animation but drives stretch distance over a fixed 200 ms;
     * onScrollEnd uses it to bring a stretched child back to zero.
     */
    private Animation createStretchAnimation(final AdditionalViewData viewData, final int initExpandDistance, final int scrollDeltaY) {
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                int currentScrollDeltaY = (int) (interpolatedTime * scrollDeltaY);
                int newStretchDistance = initExpandDistance + currentScrollDeltaY;
                viewData.setStretchDistance(newStretchDistance);
                scrollByDeltaY(CascadeSlideLayout.this, 0);
            }
        };
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                setStretchAnimationRunning(CascadeSlideLayout.this, true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setStretchAnimationRunning(CascadeSlideLayout.this, false);
                notifySlideEnd(CascadeSlideLayout.this);
            }
        });
        return animation;
    }

    /**
     * The one path for moving content: it distributes the delta, repositions all children, reports
     * progress and returns the unconsumed remainder. A zero delta changes no collapsible distance,
     * so it serves as a refresh after state was set directly.
     */
    private int dispatchScrollDeltaY(int deltaY) {
        deltaY = consumeScrollDeltaYDistance(deltaY);
        recalculateChildViewsTranslationY();
        notifyChildSlideProgress();
        return deltaY;
    }

    /**
     * Returns the first child, by index, that is neither fully hidden nor fully shown, or -1;
     * onScrollEnd snaps only this one child.
     */
    private int findParticularlyCollapsedViewIndex() {
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            int currentExpandingDistance = viewData.getExpandDistance();
            if (currentExpandingDistance > 0
                    && currentExpandingDistance < calculateSummaryChildViewHeight(child, viewData)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the first child with any raw stretch, or -1.
     */
    private int findStretchedViewIndex() {
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            if (viewData.getStretchDistance() > 0) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Total displayed stretch of the stretchable children after the interpolator, as passed to
     * onChildSlideProgress.
     */
    private int getSummaryChildViewsStretchDistance() {
        int totalStretchDistance = 0;
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            if (!viewData.isStretchable()) continue;
            int interpolatedStretchValue = interpolateStretchDistance(viewData.getStretchDistance());
            totalStretchDistance += interpolatedStretchValue;
        }
        return totalStretchDistance;
    }

    /**
     * A fling with positive velocityY while any child is stretched is not handled, so the touch-up
     * path calls onScrollEnd, which animates the stretch back. Otherwise the scroller flings from
     * 0 with Y unbounded and ScrollTask feeds its position into the layout. The caller then skips
     * onScrollEnd, which ScrollTask's finish callback runs instead.
     */
    private boolean handleFlingGesture(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (velocityY > 0 && isAnyOfChildViewsStretched()) {
            return false;
        }
        velocityX *= VELOCITY_COEFFICIENT;
        velocityY *= VELOCITY_COEFFICIENT;
        scroller.fling(0, 0, (int) velocityX, (int) velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        scrollTask.start();
        return true;
    }

    /**
     * GestureDetector's distanceY is the previous Y minus the current Y, so negating it makes a
     * downward drag positive, which expands. Drags that did not start on a draggable child are not
     * handled.
     */
    private boolean handleScrollGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!actionDownOnDraggableView) return false;
        dispatchScrollDeltaY(((int) -distanceY));
        return true;
    }

    /**
     * Temporarily rewrites the event's action so the FrameLayout's dispatch delivers it to
     * children as that action. The original action is restored because the caller keeps using the
     * same event object afterwards.
     */
    private void hookMotionEvent(MotionEvent event, int motionEvent) {
        int originalActionEvent = event.getAction();
        event.setAction(motionEvent);
        super.dispatchTouchEvent(event);
        event.setAction(originalActionEvent);
    }

    /**
     * Linear search for the child whose expand or collapse order equals order; a missing order
     * throws IllegalStateException.
     */
    private int indexOfViewWithExpandCollapseOrder(int order, boolean isExpandOrder) {
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            if ((isExpandOrder ? viewData.getExpandOrder() : viewData.getCollapseOrder()) == order) {
                return index;
            }
        }
        throw new IllegalStateException(String.format("Child with Order=%s not found!", order));
    }

    /**
     * Maps raw stretch to displayed pixels: with max 300, raw 150 gives 300 × f(0.5), where f is
     * the stretch interpolator.
     */
    private int interpolateStretchDistance(int stretchedDistance) {
        return (int) (maxStretchDistance * stretchInterpolator.getInterpolation(((float) stretchedDistance)
                        / maxStretchDistance
                )
        );
    }

    /**
     * A child's full extent: its laid-out height plus any height addition set through
     * setHeightAdditionForChild.
     */
    private int calculateSummaryChildViewHeight(View child, AdditionalViewData viewDataExtras) {
        return child.getHeight() + viewDataExtras.getHeightAddition();
    }

    /**
     * Checks every mapped view, and a single pixel of raw stretch counts.
     */
    private boolean isAnyOfChildViewsStretched() {
        for (AdditionalViewData viewData : childViewDataMap.values()) {
            if (viewData.getStretchDistance() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only visible draggable children start a slide; Utils.isMotionEventInViewArea decides whether
     * the point falls on the child.
     */
    private boolean isMotionEventInDraggableViewArea(MotionEvent e) {
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            if (viewData.isDraggable()
                    && child.getVisibility() != GONE
                    && Utils.isMotionEventInViewArea(e, child)) return true;
        }
        return false;
    }

    /**
     * Ends the slide. A collapsible child counts as expanded only when more than half its full
     * height shows, using integer division; for example, height 300 needs expand above 150.
     * Non-collapsible children are always flagged expanded. These flags drive onLayout's snapping
     * and getChildViewSlideState.
     */
    private void notifyChildSlideEnd() {
        isScrollInProgress = false;
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            int currentExpandingDistance = viewData.getExpandDistance();
            boolean isOverHalfHeight = (currentExpandingDistance > calculateSummaryChildViewHeight(child, viewData) / 2);
            viewData.setIsExpanded(
                    !viewData.isCollapsible()
                            || isOverHalfHeight);
        }
        if (onSlideListener != null) onSlideListener.onChildSlideEnd();
    }

    /**
     * Reports each child's current translation and its visible fraction clamped to 0..1 (expand
     * 150 of 300 gives 0.5). The total displayed stretch is the same value for every child.
     */
    private void notifyChildSlideProgress() {
        if (onSlideListener == null) return;
        int summaryStretchDistance = getSummaryChildViewsStretchDistance();

        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            float expandingRatio =
                    Math.min(
                            1f,
                            Math.max(
                                    0f,
                                    (float) viewData.getExpandDistance()
                                            / calculateSummaryChildViewHeight(child, viewData)));
            onSlideListener.onChildSlideProgress(
                    child,
                    viewData.getTranslationY(),
                    expandingRatio,
                    summaryStretchDistance
            );
        }
    }

    /**
     * Marks the slide as running before the listener is told.
     */
    private void notifyChildSlideStart() {
        isScrollInProgress = true;
        if (onSlideListener != null) {
            onSlideListener.onChildSlideStart();
        }
    }


    /**
     * Resolves stretch first, animating only the first stretched child back to zero; that
     * animation ends the slide without snapping any child. Otherwise a half-shown child is
     * animated to full height when at least half of it is visible, or else to zero. If no child is
     * half-shown, the slide ends at once.
     */
    private void onScrollEnd() {
        final int stretchedViewIndex = findStretchedViewIndex();
        if (stretchedViewIndex != -1) {
            AdditionalViewData viewData = viewDataOf(getChildAt(stretchedViewIndex));
            int stretchDistance = viewData.getStretchDistance();
            startAnimation(createStretchAnimation(
                    viewData,
                    stretchDistance,
                    -stretchDistance));
            return;
        }

        final int particularlyCollapsedViewIndex = findParticularlyCollapsedViewIndex();
        if (particularlyCollapsedViewIndex == -1) {
            notifyChildSlideEnd();
            return;
        }

        View particularlyCollapsedView = getChildAt(particularlyCollapsedViewIndex);
        AdditionalViewData viewExtras = viewDataOf(particularlyCollapsedView);
        int expandDistance = viewExtras.getExpandDistance();
        // At least half shown snaps open: height 300 with expand 160 animates +140 to 300, while
        // expand 140 animates -140 to 0.
        boolean nearestExpandedState = expandDistance >= calculateSummaryChildViewHeight(particularlyCollapsedView, viewExtras) / 2;
        if (nearestExpandedState) {
            startAnimation(createAutoscrollAnimation(
                    viewExtras,
                    expandDistance,
                    calculateSummaryChildViewHeight(particularlyCollapsedView, viewExtras) - expandDistance));
        } else {
            startAnimation(createAutoscrollAnimation(
                    viewExtras,
                    expandDistance,
                    -expandDistance));
        }
    }

    /**
     * Reads the attributes first, then builds the scroller, the main-thread Handler that
     * ScrollTask posts on, and the two gesture detectors that call back into this layout.
     */
    private void init(Context context, AttributeSet attributeSet) {
        readAttributeSet(context, attributeSet);
        scroller = ScrollerCompat.create(context);
        scrollTaskHandler = new Handler(Looper.getMainLooper());
        scrollTask = new ScrollTask(scroller, scrollTaskHandler) {
            @Override
            public boolean onScroll(int scrollerY, int stepDelta) {
                // Each step feeds the negated scroller position into the layout; the result is
                // true only when the layout consumed all of it.
                boolean result = scrollByDeltaY(CascadeSlideLayout.this, -scrollerY) == 0;
                // A negative scrollerY means the delta just passed was positive, the expanding
                // direction. If any child is stretched then, the stretch is dropped at once, the
                // layout is refreshed and false is returned.
                if (scrollerY < 0 && isAnyOfChildViewsStretched() /* try expand */) {
                    resetChildViewsStretch();
                    scrollByDeltaY(CascadeSlideLayout.this, 0);
                    return false;
                }
                return result;
            }

            @Override
            public void onScrollFinish() {
                finishScroll(CascadeSlideLayout.this);
            }
        };

        flingGestureDetector = new GestureDetectorCompat(context, new OnFlingGestureListener(context) {
            @Override
            public boolean handleOnFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return handleFling(CascadeSlideLayout.this, e1, e2, velocityX, velocityY);
            }
        });

        scrollGestureDetector = new GestureDetectorCompat(context, new OnScrollGestureListener() {
            @Override
            public boolean handleOnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return handleScroll(CascadeSlideLayout.this, e1, e2, distanceX, distanceY);
            }
        });
    }

    /**
     * Parses the per-child attribute strings into arrays and reads maxStretchDistance, which
     * defaults to 300 dp in pixels; the TypedArray is recycled even if parsing throws.
     */
    private void readAttributeSet(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attributeSet, R.styleable.CascadeSlideLayout, 0, 0);

        try {
            childCollapsibleFlags = Utils.parseBooleanArray(
                    typedArray.getString(R.styleable.CascadeSlideLayout_childCollapsibleFlags));
            childStretchableFlags = Utils.parseBooleanArray(
                    typedArray.getString(R.styleable.CascadeSlideLayout_childStretchableFlags));
            childDraggableFlags = Utils.parseBooleanArray(
                    typedArray.getString(R.styleable.CascadeSlideLayout_childDraggableFlags));
            childExpandOrders = Utils.parseIntArray(
                    typedArray.getString(R.styleable.CascadeSlideLayout_childExpandOrders));
            childCollapseOrders = Utils.parseIntArray(
                    typedArray.getString(R.styleable.CascadeSlideLayout_childCollapseOrders));
            maxStretchDistance = typedArray.getDimensionPixelSize(
                    R.styleable.CascadeSlideLayout_maxStretchDistance,
                    UiHelper.getPixelForDp(context, 300f)
            );

        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Walks from the top child (highest index) downward. Each child is placed so that only its
     * expand distance shows below the children above it: its translation is minus its hidden
     * height plus the visible height and displayed stretch of every child above. For example, a
     * fully shown top child 200 px tall gets 0. The next child, 300 px tall with expand 100, gets
     * -200 + 200 = 0, so its upper 200 px lie behind the top child, which is drawn later.
     */
    private void recalculateChildViewsTranslationY() {
        int nextTranslationY = 0;
        for (int index = getChildCount() - 1; index >= 0; --index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            int summaryChildViewHeight = calculateSummaryChildViewHeight(child, viewData);

            /* translationY */
            int previousTranslationY = -(summaryChildViewHeight - viewData.getExpandDistance());
            setTranslationYFor(child, viewData, previousTranslationY + nextTranslationY);
            // A child's stretch pushes the children below it further down but does not move the
            // child itself.
            nextTranslationY += summaryChildViewHeight + previousTranslationY + interpolateStretchDistance(viewData.getStretchDistance());
        }
    }

    /**
     * Clears raw stretch on every mapped child, stretchable or not.
     */
    private void resetChildViewsStretch() {
        for (AdditionalViewData viewData : childViewDataMap.values()) {
            viewData.setStretchDistance(0);
        }
    }

    /**
     * Stores the applied translation in the view data too, so listeners receive the value set
     * here.
     */
    private void setTranslationYFor(View view, AdditionalViewData viewData, int translationY) {
        view.setTranslationY(translationY);
        viewData.setTranslationY(translationY);
    }

    /**
     * Decides whether this layout or its children get the event. Once a drag starts on a draggable
     * child, the children receive one ACTION_CANCEL and later events are kept here. A touch that
     * lands during a fling stops the fling and is kept here as well.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isAnyAnimationAtStart = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                actionDownOnDraggableView = isMotionEventInDraggableViewArea(ev);
                if (actionDownOnDraggableView) {
                    // Stops any expand, auto-scroll or stretch animation running on this layout,
                    // so the finger takes over from the current state.
                    if (getAnimation() != null) {
                        clearAnimation();
                    }
                    // Interrupting a fling makes this down event count as an active scroll, so it
                    // is consumed below instead of reaching the children.
                    if (scrollTask.isRunning()) {
                        scroller.abortAnimation();
                        scrollTask.stop();
                        isAnyAnimationAtStart = true;
                    }
                    notifyChildSlideStart();
                }
            }
            break;
            // The gesture is over, so the per-gesture flags are cleared before the detectors see
            // the event.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                actionDownOnDraggableView = false;
                isScrollTriggered = false;
        }
        boolean wasScrollGestureDetected = isScrollGestureDetected;
        // Both detectors see every event; the fling result decides below whether onScrollEnd runs
        // now or later from ScrollTask.
        boolean isFling = flingGestureDetector.onTouchEvent(ev);
        isScrollGestureDetected = scrollGestureDetector.onTouchEvent(ev);
        isScrollTriggered |= isScrollGestureDetected;
        // On the first event where a drag is recognized, children get a cancel for their pending
        // touch and the event is consumed.
        if (actionDownOnDraggableView && !wasScrollGestureDetected && isScrollGestureDetected) {
            /* cancel touch handling of child views */
            hookMotionEvent(ev, MotionEvent.ACTION_CANCEL);
            return true;
        }
        boolean isScrollActive = isScrollTriggered || isAnyAnimationAtStart;
        // A release without a fling settles stretch and half-shown children now.
        if ((ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)
                && !isFling) onScrollEnd();
        // The event is consumed here only while a drag or an interrupted fling is active on a
        // draggable child; otherwise normal FrameLayout dispatch decides.
        return actionDownOnDraggableView && isScrollActive
                || super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("unused")
    public void expandAllChildViews() {
        // Copies the current children so the animation works on a fixed array.
        final View[] childViews = new View[getChildCount()];
        for (int index = 0; index < childViews.length; ++index) {
            childViews[index] = getChildAt(index);
        }
        startAnimation(createExpandChildViewsAnimation(childViews));
    }

    @SuppressWarnings("unused")
    public void expandAllChildViewsWithoutAnimation() {
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            if (viewData.isCollapsible()) {
                viewData.setExpandDistance(calculateSummaryChildViewHeight(child, viewData));
            }
        }
        dispatchScrollDeltaY(0);
        notifyChildSlideEnd();
    }

    /**
     * Reports SLIDING while a gesture or any of the three animations is running; otherwise the
     * child's stored expanded flag decides.
     */
    public SlideState getChildViewSlideState(View child) {
        if (isScrollInProgress
                || isExpandViewsAnimationRunning
                || isAutoScrollAnimationRunning
                || isStretchAnimationRunning) return SlideState.SLIDING;
        return viewDataOf(child).isExpanded() ? SlideState.EXPANDED : SlideState.COLLAPSED;
    }

    /**
     * True when any child reports COLLAPSED; during a slide every child reports SLIDING, so this
     * returns false then.
     */
    public boolean isAnyOfChildViewCollapsed() {
        for (int index = 0; index < getChildCount(); ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            if (getChildViewSlideState(child) == SlideState.COLLAPSED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
        // Builds each child's view data from the attribute arrays by declared position before
        // reordering. The reverse bringToFront loop then reverses the children, turning A, B, C
        // into C, B, A, so the first declared child gets the highest index.
        super.onFinishInflate();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = new AdditionalViewData(
                    childCollapsibleFlags[index],
                    childStretchableFlags[index],
                    childDraggableFlags[index],
                    childExpandOrders[index],
                    childCollapseOrders[index],
                    true
            );
            childViewDataMap.put(child, viewData);
        }
        for (int index = childCount - 1; index >= 0; --index) {
            getChildAt(index).bringToFront();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Outside a slide, resets each child to fully shown or fully hidden according to its
        // expanded flag, using the freshly laid-out height, then reapplies translations. During a
        // slide the current distances are kept.
        super.onLayout(changed, left, top, right, bottom);
        /* Fix expandDistances with actual height */
        if (!isScrollInProgress) {
            for (int index = 0; index < getChildCount(); ++index) {
                View child = getChildAt(index);
                AdditionalViewData viewData = viewDataOf(child);
                viewData.setExpandDistance(
                        viewData.isExpanded()
                                ? calculateSummaryChildViewHeight(child, viewData)
                                : 0);
            }
        }
        dispatchScrollDeltaY(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int summaryChildHeight = 0;
        for (int index = getChildCount() - 1; index >= 0; --index) {
            View child = getChildAt(index);
            AdditionalViewData viewData = viewDataOf(child);
            measureChildWithMargins(
                    child,
                    MeasureSpec.makeMeasureSpec(widthSize, widthMode),
                    0,
                    MeasureSpec.makeMeasureSpec(heightSize - summaryChildHeight, heightMode),
                    0
            );
            boolean isChildVisibleForMeasurement =
                    (!isCollapsingEnabled && viewData.isCollapsible() && viewData.isExpanded())
                            || !viewData.isCollapsible();

            if (child.getVisibility() != GONE && isChildVisibleForMeasurement) {
                summaryChildHeight += child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @SuppressWarnings("unused")
    public void setCollapsingEnabled(boolean enabled) {
        // Changing the value changes what onMeasure reserves, hence the relayout; nothing is
        // redone when the value is unchanged.
        if (isCollapsingEnabled == enabled) return;
        isCollapsingEnabled = enabled;
        requestLayout();
    }

    /*
     * force expand/collapse. Height of [view] must be defined before
     * because [view.getHeight()] is accepted at this point
     */
    @SuppressWarnings("unused")
    public void setExpandedStateForChild(View child, boolean isExpanded) {
        // Applies immediately, without animation or an end notification, then repositions children
        // and reports progress.
        AdditionalViewData viewData = viewDataOf(child);
        viewData.setIsExpanded(isExpanded);
        viewData.setExpandDistance(isExpanded
                ? calculateSummaryChildViewHeight(child, viewData) : 0);
        dispatchScrollDeltaY(0);
    }

    /*
     * Force expanding or collapsing view using additional height
     * Pay attention, [view] must has exact height, not "wrap_content".
     */
    @SuppressWarnings("unused")
    public void setHeightAdditionForChild(View child, int heightAddition) {
        // A child that was fully shown stays fully shown: height 200 with expand 200, moving from
        // addition 0 to addition 50, gives expand 250. A partly shown child keeps its expand
        // distance.
        AdditionalViewData viewData = viewDataOf(child);
        boolean wasViewExpanded = viewData.getExpandDistance()
                == calculateSummaryChildViewHeight(child, viewData);
        int deltaHeightAddition = heightAddition - viewData.getHeightAddition();
        viewData.setHeightAddition(heightAddition);
        viewData.incExpandDistance(wasViewExpanded ? deltaHeightAddition : 0);
        dispatchScrollDeltaY(0);
    }

    public CascadeSlideLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * Static forwarders into private members; the anonymous animation, gesture and ScrollTask
     * classes in this file reach the layout through several of them.
     */
    public static void setAutoScrollAnimationRunning(CascadeSlideLayout instance, boolean newValue) {
        instance.isAutoScrollAnimationRunning = newValue;
    }

    public static void setExpandViewsAnimationRunning(CascadeSlideLayout instance, boolean newValue) {
        instance.isExpandViewsAnimationRunning = newValue;
    }

    public static void setStretchAnimationRunning(CascadeSlideLayout instance, boolean newValue) {
        instance.isStretchAnimationRunning = newValue;
    }

    public static int calculateChildSummaryHeight(CascadeSlideLayout instance, View child, AdditionalViewData viewData) {
        return instance.calculateSummaryChildViewHeight(child, viewData);
    }

    /**
     * Returns the unconsumed part of deltaY.
     */
    public static int scrollByDeltaY(CascadeSlideLayout instance, int deltaY) {
        return instance.dispatchScrollDeltaY(deltaY);
    }

    public static boolean handleFling(CascadeSlideLayout instance, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return instance.handleFlingGesture(e1, e2, velocityX, velocityY);
    }

    public static boolean handleScroll(CascadeSlideLayout instance, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return instance.handleScrollGesture(e1, e2, distanceX, distanceY);
    }

    public static boolean isAnyChildStretched(CascadeSlideLayout instance) {
        return instance.isAnyOfChildViewsStretched();
    }

    public static void notifySlideEnd(CascadeSlideLayout instance) {
        instance.notifyChildSlideEnd();
    }

    public static void finishScroll(CascadeSlideLayout instance) {
        instance.onScrollEnd();
    }

    public static void resetStretch(CascadeSlideLayout instance) {
        instance.resetChildViewsStretch();
    }

    public static AdditionalViewData getViewData(CascadeSlideLayout instance, View child) {
        return instance.viewDataOf(child);
    }

    /**
     * Returns null for any view that onFinishInflate did not register.
     */
    private AdditionalViewData viewDataOf(View child) {
        return childViewDataMap.get(child);
    }

    @SuppressWarnings("unused")
    public void setOnSlideListener(OnSlideListener onSlideListener) {
        // The listener also gates notifyChildSlideProgress, which skips its work entirely when no
        // listener is set.
        this.onSlideListener = onSlideListener;
    }

    @SuppressWarnings("unused")
    public void setStretchViewsOnOverScroll(boolean stretchViewsOnOverScroll) {
        // The flag is read on each overscroll. Turning it off while a child is stretched stops
        // drags from undoing that stretch, but onScrollEnd still animates it away.
        this.stretchViewsOnOverScroll = stretchViewsOnOverScroll;
    }

}
