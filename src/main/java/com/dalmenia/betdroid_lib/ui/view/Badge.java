/*
 * Draws a round count badge: a frame whose background is an oval ShapeDrawable, with or without a
 * radial shadow, holding two stacked TextViews, one for the current number and one that only fades
 * out the previous number. Three fields decide what is on screen. mCount is the number, mShow says
 * whether showing is allowed, and mVisible is the state the badge is meant to be in. appear() and
 * disappear() play scale-and-fade sets and flip mVisible. setCountAnimated cross-fades old and new
 * numbers and pulses the badge, while setCountInstantly changes visibility without animation. The
 * overrides of setVisibility, startAnimation and startLayoutAnimation keep an empty badge from
 * being shown or animated while it is not VISIBLE.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.animation.AnimationListenerAdapter;
import com.dalmenia.betdroid_lib.ui.animation.AnticipateOvershootPulsingInterpolator;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.compat.Compat;
import com.dalmenia.betdroid_lib.ui.compat.FrameLayout;

import androidx.core.view.ViewCompat;

public class Badge extends FrameLayout {

    /**
     * Kept at zero or above by setCount and setCountAnimated: any input of zero or less is stored
     * as 0.
     */
    private int mCount = 0;
    /**
     * Screen-space centre worked out in onSizeChanged; it stays null until the view first gets a
     * non-zero size.
     */
    private Point mCenter;
    /**
     * The intended state, which can lead the real visibility: disappear() sets it false at once,
     * but the view is only hidden when mDisappear ends.
     */
    private boolean mVisible = false;
    /**
     * Permission to show: appear() refuses while it is false. setShow only stores it, while
     * setShowAnimated also runs appear() or disappear().
     */
    private boolean mShow = true;
    private int mPriority;
    private boolean mIsPostponed;

    /**
     * Holds the current number; after init it is the first child.
     */
    private TextView mCounter;
    /**
     * Holds the old number during a change and is otherwise INVISIBLE. It is added after mCounter,
     * so the frame draws it on top.
     */
    private TextView mAnimated;

    /**
     * Fades the new number in from alpha 0 to 1; each constructor sets it to 200 ms.
     */
    private final Animation mTextAppear = new AlphaAnimation(0, 1);
    /**
     * Fades the old number out on mAnimated while mTextAppear fades the new one in.
     */
    private final Animation mTextDisappear;
    /**
     * Scales the whole badge from 30% to full size around its centre each time the number changes
     * while the badge stays on screen.
     */
    private final Animation mChangeCount;

    /**
     * Fade plus overshooting scale from 0 to 1, played by appear().
     */
    private final AnimationSet mAppear;
    /**
     * Fade plus anticipating shrink to 0, played by disappear(). Its end listener is what finally
     * hides the view.
     */
    private final AnimationSet mDisappear;

    /**
     * Fills one circle of the fixed radius at the centre of the badge's current bounds, using
     * integer halves of width and height. For example, a 41x40 view with radius 12 gets a circle
     * centred at (20,20).
     */
    public class SimpleOval extends OvalShape {
        private float mRadius;

        public SimpleOval(float radius) {
            mRadius = radius;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            int v = Badge.this.getWidth();
            int h = Badge.this.getHeight();

            canvas.drawCircle(v / 2, h / 2, mRadius, paint);
        }
    }

    /**
     * Paints an outer circle of radius radiusWithShadow with a gray-to-transparent radial
     * gradient, then an inner circle smaller by the shadow radius in the badge paint. init passes
     * 7% of the badge radius as radius and the full badge radius as radiusWithShadow, so a 20px
     * badge gets an outer circle of 20px and an inner circle of 18.6px.
     */
    public class OvalShadow extends OvalShape {
        private RadialGradient mRadialGradient;
        private final Paint mShadowPaint = new Paint();

        private float mShadowRadius;
        private float mCenterXY;

        public OvalShadow(final float radius, final float radiusWithShadow) {
            mShadowRadius = radius;
            mCenterXY = radiusWithShadow;

            // CLAMP keeps the transparent end colour beyond the gradient radius. The gradient is
            // anchored at (radiusWithShadow, radiusWithShadow) in canvas coordinates.
            mRadialGradient = new RadialGradient(mCenterXY, mCenterXY, mShadowRadius,
                    new int[]{Color.GRAY, Color.TRANSPARENT}, new float[]{0, 1}, Shader.TileMode.CLAMP);

            mShadowPaint.setDither(true);
            mShadowPaint.setAntiAlias(true);
            mShadowPaint.setShader(mRadialGradient);
        }

        @Override
        public void draw(final Canvas canvas, final Paint paint) {
            final int w = Badge.this.getWidth();
            final int h = Badge.this.getHeight();

            final float centerX = w / 2;
            final float centerY = h / 2;

            canvas.drawCircle(centerX, centerY, mCenterXY, mShadowPaint);
            // Drawn second, so the filled badge covers the middle of the gradient circle and only
            // a rim of mShadowRadius shows.
            canvas.drawCircle(centerX, centerY, mCenterXY - mShadowRadius, paint);
        }
    }

    /**
     * With no attribute set, init falls back to what the theme supplies or to its own defaults:
     * radius 0 and colour 0.
     */
    public Badge(Context context) {
        super(context);

        // All four constructors build identical animation objects. Every Badge gets its own
        // instances because the fields are per-object and final.
        mTextAppear.setDuration(                   200                           );
        mTextAppear.setInterpolator(               BwinAnimationUtils.ACCELERATE_INTERPOLATOR );
        mTextDisappear = new AlphaAnimation(1, 0);
        mTextDisappear.setDuration(                200                           );
        mTextDisappear.setInterpolator(               BwinAnimationUtils.ACCELERATE_INTERPOLATOR );

        // Pivot values of 0.5 relative to self keep the scale centred on the badge.
        mChangeCount = new ScaleAnimation(0.3f, 1, 0.3f, 1,
                                          Animation.RELATIVE_TO_SELF, .5f,
                                          Animation.RELATIVE_TO_SELF, .5f);
        // 1 is Animation.ZORDER_TOP, so the badge is drawn above its siblings while the pulse
        // runs.
        mChangeCount.setZAdjustment(                                   1                                            );
        mChangeCount.setInterpolator( new AnticipateOvershootPulsingInterpolator( 1.f, 1.f ) );
        mChangeCount.setDuration(                                      200                                          );


        final AlphaAnimation appearA = new AlphaAnimation(0, 1);
        final ScaleAnimation appearS = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        appearA.setInterpolator( new DecelerateInterpolator() );
        appearS.setInterpolator( new OvershootInterpolator( 2.5f ) );

        // false means the fade and scale keep their own interpolators instead of sharing one.
        mAppear = new AnimationSet(false);
        mAppear.addAnimation( appearA );
        mAppear.addAnimation( appearS );

        // Duration on a set is pushed to its children, so both the fade and the scale run 200 ms.
        mAppear.setDuration(            200                              );

        final AlphaAnimation disappearA = new AlphaAnimation(1, 0);
        final ScaleAnimation disappearS = new ScaleAnimation( 1, 0, 1, 0,
                                                              Animation.RELATIVE_TO_SELF, .5f,
                                                              Animation.RELATIVE_TO_SELF, .5f);
        disappearA.setInterpolator( BwinAnimationUtils.ACCELERATE_INTERPOLATOR );
        disappearS.setInterpolator( new AnticipateInterpolator     ( 2.5f )                   );
        // The 250 ms set on mDisappear below is pushed to this child as well, so the shrink
        // actually runs 250 ms.
        disappearS.setDuration( 200 );

        mDisappear = new AnimationSet(false);
        mDisappear.addAnimation( disappearA );
        mDisappear.addAnimation( disappearS );

        mDisappear.setDuration(            250                              );
        // Hiding waits for the end of the animation so the badge stays drawn while it shrinks.
        // mVisible is already false by then.
        mDisappear.setAnimationListener( new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd( Animation animation ) {
                setVisibility( INVISIBLE );
            }
        } );

        init(context, null, 0, 0);
    }

    /**
     * The constructor used for XML inflation, where attrs carries the Badge styleable values.
     */
    public Badge(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTextAppear.setDuration(                   200                           );
        mTextAppear.setInterpolator(               BwinAnimationUtils.ACCELERATE_INTERPOLATOR );
        mTextDisappear = new AlphaAnimation( 1, 0 );
        mTextDisappear.setDuration(                200                           );
        mTextDisappear.setInterpolator(               BwinAnimationUtils.ACCELERATE_INTERPOLATOR );

        mChangeCount = new ScaleAnimation(0.3f, 1, 0.3f, 1,
                                          Animation.RELATIVE_TO_SELF, .5f,
                                          Animation.RELATIVE_TO_SELF, .5f);
        mChangeCount.setZAdjustment(                                   1                                            );
        mChangeCount.setInterpolator( new AnticipateOvershootPulsingInterpolator( 1.f, 1.f ) );
        mChangeCount.setDuration(                                      200                                          );


        final AlphaAnimation appearA = new AlphaAnimation(0, 1);
        final ScaleAnimation appearS = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        appearA.setInterpolator( new DecelerateInterpolator() );
        appearS.setInterpolator( new OvershootInterpolator( 2.5f ) );

        mAppear = new AnimationSet(false);
        mAppear.addAnimation( appearA );
        mAppear.addAnimation( appearS );

        mAppear.setDuration(            200                              );

        final AlphaAnimation disappearA = new AlphaAnimation(1, 0);
        final ScaleAnimation disappearS = new ScaleAnimation( 1, 0, 1, 0,
                                                              Animation.RELATIVE_TO_SELF, .5f,
                                                              Animation.RELATIVE_TO_SELF, .5f);
        disappearA.setInterpolator( BwinAnimationUtils.ACCELERATE_INTERPOLATOR );
        disappearS.setInterpolator( new AnticipateInterpolator     ( 2.5f )                   );
        disappearS.setDuration( 200 );

        mDisappear = new AnimationSet(false);
        mDisappear.addAnimation( disappearA );
        mDisappear.addAnimation( disappearS );

        mDisappear.setDuration(            250                              );
        mDisappear.setAnimationListener( new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd( Animation animation ) {
                setVisibility( INVISIBLE );
            }
        } );

        init(context, attrs, 0, 0);
    }

    /**
     * defStyle names a theme attribute that holds the default style for the Badge attributes.
     */
    public Badge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mTextAppear.setDuration(                   200                           );
        mTextAppear.setInterpolator(               BwinAnimationUtils.ACCELERATE_INTERPOLATOR );
        mTextDisappear = new AlphaAnimation(1, 0);
        mTextDisappear.setDuration(                200                           );
        mTextDisappear.setInterpolator(               BwinAnimationUtils.ACCELERATE_INTERPOLATOR );

        mChangeCount = new ScaleAnimation(0.3f, 1, 0.3f, 1,
                                          Animation.RELATIVE_TO_SELF, .5f,
                                          Animation.RELATIVE_TO_SELF, .5f);
        mChangeCount.setZAdjustment(                                   1                                            );
        mChangeCount.setInterpolator( new AnticipateOvershootPulsingInterpolator( 1.f, 1.f ) );
        mChangeCount.setDuration(                                      200                                          );


        final AlphaAnimation appearA = new AlphaAnimation(0, 1);
        final ScaleAnimation appearS = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        appearA.setInterpolator( new DecelerateInterpolator() );
        appearS.setInterpolator( new OvershootInterpolator( 2.5f ) );

        mAppear = new AnimationSet(false);
        mAppear.addAnimation( appearA );
        mAppear.addAnimation( appearS );

        mAppear.setDuration(            200                              );

        final AlphaAnimation disappearA = new AlphaAnimation(1, 0);
        final ScaleAnimation disappearS = new ScaleAnimation( 1, 0, 1, 0,
                                                              Animation.RELATIVE_TO_SELF, .5f,
                                                              Animation.RELATIVE_TO_SELF, .5f);
        disappearA.setInterpolator( BwinAnimationUtils.ACCELERATE_INTERPOLATOR );
        disappearS.setInterpolator( new AnticipateInterpolator     ( 2.5f )                   );
        disappearS.setDuration( 200 );

        mDisappear = new AnimationSet(false);
        mDisappear.addAnimation( disappearA );
        mDisappear.addAnimation( disappearS );

        mDisappear.setDuration(            250                              );
        mDisappear.setAnimationListener( new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd( Animation animation ) {
                setVisibility( INVISIBLE );
            }
        } );

        init(context, attrs, defStyle, 0);
    }

    /**
     * Also takes defStyleRes, a style resource used when defStyleAttr gives no style.
     */
    public Badge(final Context context, final AttributeSet attributeSet, final int defStyleAttr, final int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);

        mTextAppear.setDuration(                   200                           );
        mTextAppear.setInterpolator(               BwinAnimationUtils.ACCELERATE_INTERPOLATOR );
        mTextDisappear = new AlphaAnimation(1, 0);
        mTextDisappear.setDuration(                200                           );
        mTextDisappear.setInterpolator(               BwinAnimationUtils.ACCELERATE_INTERPOLATOR );

        mChangeCount = new ScaleAnimation(0.3f, 1, 0.3f, 1,
                                          Animation.RELATIVE_TO_SELF, .5f,
                                          Animation.RELATIVE_TO_SELF, .5f);
        mChangeCount.setZAdjustment(                                   1                                            );
        mChangeCount.setInterpolator( new AnticipateOvershootPulsingInterpolator( 1.f, 1.f ) );
        mChangeCount.setDuration(                                      200                                          );


        final AlphaAnimation appearA = new AlphaAnimation(0, 1);
        final ScaleAnimation appearS = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        appearA.setInterpolator( new DecelerateInterpolator() );
        appearS.setInterpolator( new OvershootInterpolator( 2.5f ) );

        mAppear = new AnimationSet(false);
        mAppear.addAnimation( appearA );
        mAppear.addAnimation( appearS );

        mAppear.setDuration(            200                              );

        final AlphaAnimation disappearA = new AlphaAnimation(1, 0);
        final ScaleAnimation disappearS = new ScaleAnimation( 1, 0, 1, 0,
                                                              Animation.RELATIVE_TO_SELF, .5f,
                                                              Animation.RELATIVE_TO_SELF, .5f);
        disappearA.setInterpolator( BwinAnimationUtils.ACCELERATE_INTERPOLATOR );
        disappearS.setInterpolator( new AnticipateInterpolator     ( 2.5f )                   );
        disappearS.setDuration( 200 );

        mDisappear = new AnimationSet(false);
        mDisappear.addAnimation( disappearA );
        mDisappear.addAnimation( disappearS );

        mDisappear.setDuration(            250                              );
        mDisappear.setAnimationListener( new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd( Animation animation ) {
                setVisibility( INVISIBLE );
            }
        } );

        init(context, attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the background from the radius, colour and shadow attributes, then creates and adds
     * the two counter TextViews with matching font, colour and size. The TypedArray is recycled in
     * the finally block whatever happens inside.
     */
    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.Badge, defStyleAttr, defStyleRes );

        try {
            // With the default of 0 the circle has no size and only the text is drawn.
            final float radius = a.getDimension( R.styleable.Badge_badgeRadius, 0 );
            final int badgeColor = a.getColor( R.styleable.Badge_badgeColor,       0 );

            ShapeDrawable badge;

            // The shadow is on unless the attribute turns it off.
            if ( a.getBoolean( R.styleable.Badge_badgeShadowEnabled, true ) ) {
                // The shadow is 7% of the badge radius. A 20px radius gives a 1.4px blur with a
                // 0.7px downward offset.
                final float shadowRadius =  radius * 0.07f;

                badge = new ShapeDrawable( new OvalShadow( shadowRadius, radius ) );
                badge.getPaint().setShadowLayer( shadowRadius, 0, shadowRadius / 2, Color.GRAY );
            }
            else {
                badge = new ShapeDrawable( new SimpleOval( radius ) );
            }

            badge.getPaint().setColor( badgeColor );
            badge.getPaint().setAlpha( Color.alpha( badgeColor ) );
            badge.getPaint().setStyle( Paint.Style.FILL );

            // Hardware-accelerated canvases on older Android versions render Paint.setShadowLayer
            // only for text, so the view is moved to a software layer, with the badge paint as its
            // layer paint.
            ViewCompat.setLayerType( this, LAYER_TYPE_SOFTWARE, badge.getPaint() );

            Compat.setViewBackground(this, badge );

            final float textSize = a.getDimension(R.styleable.Badge_countTextSize, 0);
            final int textColor = a.getColor(R.styleable.Badge_countTextColor,       0);

            // Both TextViews take their defaults from the BadgeCounter style through this wrapper.
            final ContextThemeWrapper themeWrapper = new ContextThemeWrapper( context, R.style.BadgeCounter );

            mCounter  = new TextView( themeWrapper, null, 0 );
            mAnimated = new TextView( themeWrapper, null, 0 );

            // Both TextViews get the same typeface, colour and size so the old and new numbers
            // overlap exactly during the cross-fade.
            mCounter.setTypeface(Typeface.MONOSPACE);
            mAnimated.setTypeface(Typeface.MONOSPACE);

            mCounter.setId( R.id.counter );
            mAnimated.setId( R.id.counter_anim );

            mCounter.setTextColor( textColor );
            mAnimated.setTextColor(textColor);

            mCounter.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
            mAnimated.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );

            // An INVISIBLE child is still drawn by its parent while an animation is attached, so
            // mAnimated appears only while mTextDisappear runs.
            mAnimated.setVisibility( INVISIBLE );

            addView( mCounter  );
            addView( mAnimated );
        }
        catch( final Exception ignored ) {

        }
        finally {
            a.recycle();
        }

    }

    public boolean isShow() {
        return mShow;
    }

    public void setShow(final boolean show) {
        mShow = show;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(final int priority) {
        mPriority = priority;
    }

    public Point getCenter() {
        return mCenter;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * The XOR acts only when the requested state differs from mVisible. For example, if mVisible
     * is true and show is false, disappear() runs. With show true but a count of 0, appear()
     * refuses and the badge stays hidden even though mShow is now true.
     */
    public void setShowAnimated(final boolean show) {
        mShow = show;

        if (mVisible ^ show) {
            if (show) {
                appear();
            } else {
                disappear();
            }
        }
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Adds to the stored count, and increaseBy may be negative. With mCount 3 and increaseBy -5
     * the sum is -2, which the setters turn into 0 and treat as empty. An int overflow to a
     * negative sum is treated the same way.
     */
    public void increaseCount(final int increaseBy, final boolean animated) {
        final int count = mCount + increaseBy;
        if (animated) {
            setCountAnimated(count);
        } else {
            setCountInstantly(count);
        }
    }

    /**
     * When the badge is hidden and may not be shown, only the stored number changes. A positive
     * count either starts appear(), which writes the number itself and skips the cross-fade, or,
     * if the number changed, swaps the texts and runs the fade and pulse. A count of zero or less
     * stores 0 and starts disappear() but leaves the old number in the text while the badge
     * shrinks.
     */
    public final void setCountAnimated(final int count) {
        if (!mShow && !mVisible) {
            setCount(count);
            return;
        }

        if (count > 0) {
            int oldCount = mCount;
            // Read before mCounter gets the new text so mAnimated can show the previous number.
            final CharSequence oldText = mCounter.getText();

            mCount = count;

            if (appear()) return;

            if (oldCount != count){
                // Cancels a cross-fade still running so that quick repeated updates restart from
                // the start.
                mCounter.clearAnimation();
                mAnimated.clearAnimation();

                mCounter.setText(String.valueOf(count));
                mAnimated.setText(oldText);

                mCounter.startAnimation(mTextAppear);
                mAnimated.startAnimation(mTextDisappear);

                // The count here is positive, so the startAnimation override lets the pulse
                // through.
                startAnimation(mChangeCount);
            }
        } else {
            mCount = 0;
            disappear();
        }
    }

    /**
     * Updates the number, then shows or hides the badge at once without animation. Showing also
     * needs mShow, while hiding ignores it.
     */
    public final void setCountInstantly(final int count) {
        setCount(count);

        if ( isEmpty() ) {
            if ( mVisible ) {
                setVisibility( INVISIBLE );
                mVisible = false;
            }
        }
        else if( !mVisible && mShow ) {
            setVisibility( VISIBLE );
            mVisible = true;
        }
    }

    /**
     * Writes the text and stores the value without touching visibility. A count of -3 becomes an
     * empty text and mCount 0.
     */
    public final void setCount(final int count) {
        String valueStr = "";
        int value = count;

        if (count > 0) {
            valueStr = String.valueOf(value);
        }
        else {
            value = 0;
        }

        mCounter.setText( valueStr );
        mCount = value;
    }

    public final boolean isEmpty() {
        return mCount < 1;
    }

    /**
     * Returns true only when it starts showing the badge. It rewrites the text because
     * setCountAnimated stores mCount without setting the text when appear() takes over.
     */
    public final boolean appear() {
        if( mVisible || !mShow || isEmpty() ) {
            return false;
        }

        mCounter.setText( String.valueOf( mCount ));

        setVisibility( VISIBLE );
        startAnimation( mAppear );

        mVisible = true;

        return true;
    }

    /**
     * Returns true when the state changes. The view is animated only when it and its ancestors are
     * shown. Otherwise it is hidden at once, without waiting for an animation listener.
     */
    public final boolean disappear() {
        if( !mVisible ) {
            return false;
        }
        else if ( isShown() ) {
            startAnimation( mDisappear );
        }
        else {
            setVisibility(INVISIBLE);
        }

        mVisible = false;

        return true;
    }

    /**
     * Stores the centre in screen coordinates, moved up by the top of the visible window frame.
     * With the view at (100,300) on screen, a 40x40 size and a frame top of 60, the centre is
     * (120,260).
     */
    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w > 0 && h > 0) {
            // center on screen, relative to the top of the visible window frame
            int[] loc = new int[2];
            Rect rectgle = new Rect();

            getLocationOnScreen(loc);
            getWindowVisibleDisplayFrame(rectgle);

            int statusBarHeight= rectgle.top;
            mCenter = new Point( loc[0] + w/2, loc[1] + h/2 - statusBarHeight );
        }
    }

    /**
     * Requests for VISIBLE are dropped while the count is below 1. INVISIBLE and GONE always go
     * through.
     */
    @Override
    public void setVisibility(final int visibility) {

        if (visibility == VISIBLE) {
            if (isEmpty()) return;
        }

        super.setVisibility(visibility);
    }

    /**
     * Set the color property of the badge
     *
     * @param badgeColor color to be set
     */
    public void setBadgeColor(final int badgeColor) {
        // Relies on the background being the ShapeDrawable that init installed. setColor also
        // replaces the paint's alpha with the alpha of the new colour.
        ShapeDrawable badge = (ShapeDrawable) getBackground();
        badge.getPaint().setColor(badgeColor);

        invalidate();
    }

    /**
     * Set counter color property
     *
     * @param textColor the text color of the badge value
     */
    public void setCounterColor(int textColor) {
        mCounter.setTextColor(textColor);
        mAnimated.setTextColor(textColor);
    }

    /**
     * Sets the typeface used to display the value of the badge.
     *
     * @param typeface the typeface to set
     */
    public void setTypeface(final Typeface typeface) {
        mCounter.setTypeface(typeface);
        mAnimated.setTypeface(typeface);
    }

    /**
     * An empty badge that is already VISIBLE may still animate, which lets the shrink started by
     * disappear() play after the count drops to 0.
     */
    @Override
    public void startAnimation(final Animation animation) {
        if (isEmpty() && getVisibility() != VISIBLE)
            return;

        super.startAnimation(animation);
    }

    @Override
    public void startLayoutAnimation() {
        if (isEmpty() && getVisibility() != VISIBLE)
            return;

        super.startLayoutAnimation();
    }

    public boolean isPostponed() {
        return mIsPostponed;
    }

    public void setPostponed(final boolean isPostponed) {
        mIsPostponed = isPostponed;
    }
}
