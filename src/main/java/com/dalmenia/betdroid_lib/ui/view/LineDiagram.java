/*
 * Draws a horizontal bar split between two participant colours in proportion to two integer
 * values, with an optional thin divider at the split, all clipped to a rounded rectangle.
 * updateInternal turns the values into percentages, and updateCoordinates turns those into the
 * pixel split mDiagramMidst and the divider bounds mBufferLeft and mBufferRight, which onDraw
 * reads. These positions depend on the width, so they mean nothing until onSizeChanged has run.
 * onSizeChanged also creates the single DiagramAnimation. start() recomputes the target split, and
 * the animation then slides mDiagramMidst from its previous target to the new one on each frame.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.jackson.ParticipantInfo;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.compat.Compat;

/**
 * LineDiagram is an Animatable View that can indicate
 * two percentages at the same time.
 * 
 * It's basically a clipped rectangle that gets animated
 * the way that the curves on the intersection does not
 * move linearly. 
 */
public class LineDiagram extends View implements Animatable {

	/**
	 * The default Drawer colour, a translucent white, used until the constructors assign the
	 * participant colours.
	 */
	public static final int EMPTY_COLOR = Color.argb( 0x33, 0xff, 0xff, 0xff );
	
	/**
	 * The fill of the rounded background shape that init installs.
	 */
	public static final int BACKGROUND_COLOR = Color.argb(0x1C, 0x7C, 0x7C, 0x7C );
	
	/**
	 * The starting value pair for the two Drawers, chosen by the diagram_mode attribute's ordinal.
	 * LEFT and RIGHT give one side 100 and the other 0, so that side fills the bar. BOTH gives 0
	 * and 0, which updateInternal treats as equal and splits 50/50.
	 */
	public enum Mode
	{
		LEFT(100, 0), RIGHT(0, 100), BOTH(0, 0);

		public final int mLeft;
		public final int mRight;

		Mode(int left, int right){
			mLeft = left;
			mRight = right;
		}
	}

	/**
	 * Holds one segment's raw value, its percentage of the total and its colour. draw fills a
	 * full-height rectangle between two x positions, so the same class serves the left bar, the
	 * right bar and the divider.
	 */
	public final class Drawer {
		private int mValue = 0;
		private float mPercentage = 50;
		private int mColor = EMPTY_COLOR;

		public void draw(Canvas canvas, Paint paint, float left, float right){
			paint.setColor(mColor);
			canvas.drawRect(left, 0, right, getDiagramHeight(LineDiagram.this), paint);
		}

		public static int getColor(Drawer drawer) {
			return drawer.mColor;
		}

		public static float getPercentage(Drawer drawer) {
			return drawer.mPercentage;
		}

		public static int getValue(Drawer drawer) {
			return drawer.mValue;
		}

		public static void setColor2(Drawer drawer, int color) {
			drawer.mColor = color;
		}

		public static void setPercentage(Drawer drawer, float percentage) {
			drawer.mPercentage = percentage;
		}

		public static void setValue(Drawer drawer, int value) {
			drawer.mValue = value;
		}
	};
	
	public final class DiagramAnimation extends Animation {

		private float mFrom;
		/**
		 * The animation is built in onSizeChanged, so the first run slides from the split computed
		 * there.
		 */
		private float mTo = getDiagramMidst(LineDiagram.this);

		private float mDistance = 0;
		
		{
			// The duration is read from the view once, here; later changes reach this instance
			// only through setAnimationDuration.
			setInterpolator(BwinAnimationUtils.DECELERATE_INTERPOLATOR);
			setDuration(getAnimDuration(LineDiagram.this));
		}
		
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// The split is linear in interpolatedTime, which the decelerate interpolator has
			// already eased, so a move from 60 to 140 px is at 100 px when the time is 0.5. The
			// divider bounds follow the moving split so that onDraw stays consistent.
			setDiagramMidst(LineDiagram.this, mFrom + interpolatedTime * mDistance);
			setBufferLeft(LineDiagram.this, getDiagramMidst(LineDiagram.this) - getDividerMidst(LineDiagram.this));
			setBufferRight(LineDiagram.this, getDiagramMidst(LineDiagram.this) + getDividerMidst(LineDiagram.this));
			
			invalidate();
		}
		
		@Override
		public boolean willChangeBounds() {
			return false;
		}
		
		@Override
		public boolean willChangeTransformationMatrix() {
			return true;
		}
		
		@Override
		public void cancel() {
			super.cancel();
			// Pins the target to where the split stopped, so the next run starts from there
			// instead of jumping to the old target.
			mTo = getDiagramMidst(LineDiagram.this);
		}
		
		@Override
		public void setStartTime(long startTimeMillis) {
			super.setStartTime(startTimeMillis);
			// View.startAnimation calls this. The old target becomes the start, and the midst that
			// start() just recomputed becomes the new target; for example, 60 to 140 gives a
			// distance of 80.
			mFrom = mTo;
			mTo = getDiagramMidst(LineDiagram.this);
			
			mDistance = mTo - mFrom;
		}
	}
	
	/**
	 * The right end of the left bar and the left end of the right bar, kept at mDiagramMidst minus
	 * and plus mDividerMidst; the divider fills the gap between them.
	 */
	private float mBufferLeft;
	private float mBufferRight;
	
	/**
	 * Specifies the limit where the animation
	 * must stop
	 */
	private float mDiagramMidst;
		
	/**
	 * Half the divider's width in pixels: 1dp, or 0 after setDrawDivider(false). onSizeChanged
	 * also places mLeftEdge and mRightEdge this far outside the view.
	 */
	private float mDividerMidst;
	private final Paint mPaint;
	/**
	 * Eight corner radii, an x and a y for each of the four corners, shared by the background
	 * shape and the clip path.
	 */
	private float[] mRadii;
	private RectF mRectangle;
	private RoundRectShape mShape;
	private int mWidth = 0;
	private int mHeight = 0;
	/**
	 * Set in onSizeChanged just outside the view, so that at a 0% or 100% split the divider falls
	 * beyond the clip.
	 */
	private float mLeftEdge;
	private float mRightEdge;
	private Mode mMode = Mode.BOTH;

	/**
	 * Pixels per percent, equal to width / 100, and zero until the first size change.
	 */
	private float mPercentLength;
	private boolean mDrawDivider = true;

	private long mAnimDuration = 1000l;

	private final Drawer LEFT = new Drawer();
	private final Drawer RIGHT = new Drawer();
	private final Drawer DIVIDER = new Drawer();
	private DiagramAnimation mAnimation;
	/**
	 * A rounded-rectangle path rebuilt on each size change, which onDraw uses to clip the bars.
	 */
	private final Path mStencil;

	public LineDiagram(Context context) {
		super(context);
		// The participant defaults are the first two entries of ParticipantInfo.DEFAULT_COLORS,
		// and the divider gets a faint translucent black.
		final int[] defColors = ParticipantInfo.DEFAULT_COLORS;
		Drawer.setColor2(LEFT,defColors[0]);
		Drawer.setColor2(RIGHT,defColors[1]);
		Drawer.setColor2(DIVIDER,Color.argb(0x1C, 0, 0, 0 ));
		
		// This one Paint is recoloured by each Drawer just before it draws.
		mPaint = new Paint();
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mStencil = new Path();
		init(context, null);
	}

	public LineDiagram(Context context, AttributeSet attrs) {
		super(context, attrs);
		final int[] defColors = ParticipantInfo.DEFAULT_COLORS;
		Drawer.setColor2(LEFT,defColors[0]);
		Drawer.setColor2(RIGHT,defColors[1]);
		Drawer.setColor2(DIVIDER,Color.argb(0x1C, 0, 0, 0 ));
		
		mPaint = new Paint();
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mStencil = new Path();
		init(context, attrs);
	}

	public LineDiagram(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		final int[] defColors = ParticipantInfo.DEFAULT_COLORS;
		Drawer.setColor2(LEFT,defColors[0]);
		Drawer.setColor2(RIGHT,defColors[1]);
		Drawer.setColor2(DIVIDER,Color.argb(0x1C, 0, 0, 0 ));
		
		mPaint = new Paint();
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mStencil = new Path();
		init(context, attrs);
	}
	
	@TargetApi(21)
	public LineDiagram(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		
		final int[] defColors = ParticipantInfo.DEFAULT_COLORS;
		Drawer.setColor2(LEFT,defColors[0]);
		Drawer.setColor2(RIGHT,defColors[1]);
		Drawer.setColor2(DIVIDER,Color.argb(0x1C, 0, 0, 0 ));
		
		mPaint = new Paint();
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mStencil = new Path();
		init(context, attrs);
	}
	
	private void init(Context context,  AttributeSet attrs){
		final TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.LineDiagram,
				0, 0);

		try {
			final int lineMode = a.getInt(R.styleable.LineDiagram_diagram_mode, Mode.BOTH.ordinal());
			// The attribute value indexes Mode.values() directly, so only 0, 1 or 2 are accepted.
			mMode = Mode.values()[lineMode];
			Drawer.setValue(LEFT,mMode.mLeft);
			Drawer.setValue(RIGHT,mMode.mRight);
			// The width is still zero here, so this split is provisional until onSizeChanged
			// recomputes it.
			updateInternal();
			
		} finally {
			a.recycle();
		}
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		final float radius = 1.9f;
		
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, metrics );
		mRadii = new float[]{px,px,px,px,px,px,px,px};
		
		float dividerMid = 1f; 
		// The divider half-width is 1dp, converted to pixels in the same way as the corner radius
		// above.
		mDividerMidst = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerMid, metrics );
		
		mRectangle = new RectF();
		mShape = new RoundRectShape(mRadii, mRectangle, mRadii );
		final ShapeDrawable d = new ShapeDrawable( mShape );
		d.getPaint().setAntiAlias(true);
		d.getPaint().setColor(BACKGROUND_COLOR);
		d.setDither(true);
		Compat.setViewBackground(this, d);	
		
		Compat.setLayerType(this);
	}

	/**
	 * Updates and sets all the new necessary values to
	 * the paint and path;
	 */
	private void updateCoordinates(){
		// Percentages times pixels per percent; a width of 200 with a 30/70 split gives 60 and
		// 140.
		final float leftPercents = Drawer.getPercentage(LEFT) * mPercentLength;
		final float rightPercents = Drawer.getPercentage(RIGHT) * mPercentLength;


		// When one side is zero the split moves to the opposite edge. With left at 0 the split
		// sits at mLeftEdge, the divider lies entirely left of x 0, and the right bar starts at 0.
		if(leftPercents == 0 && rightPercents != 0){
			mDiagramMidst = mLeftEdge; 
		} else if(rightPercents == 0 && leftPercents != 0){
			mDiagramMidst = mRightEdge;
		} else {
			// The two percentages normally sum to 100, so this term is zero and the split equals
			// leftPercents (60 in the example). It shifts the split only when the pixel sum
			// differs from the width.
			final float diagramMidst = Math.abs(
					(leftPercents + rightPercents) - mWidth
					) * 0.5f;
			
			mDiagramMidst = leftPercents + diagramMidst;
		}
		
		mBufferLeft = mDiagramMidst - mDividerMidst;
		mBufferRight = mDiagramMidst + mDividerMidst;
	}
	
	private void updateInternal(){
		// Equal values, including both zero, split 50/50 and never divide by a zero total.
		// Otherwise each side gets its share of the sum, so 3 and 1 give 75 and 25.
		if(Drawer.getValue(LEFT) == Drawer.getValue(RIGHT)){
			Drawer.setPercentage(LEFT, 50);
			Drawer.setPercentage(RIGHT, 50);
		} else {
			final float denominator = (Drawer.getValue(LEFT) + Drawer.getValue(RIGHT)) / 100f;
			Drawer.setPercentage(LEFT, Drawer.getValue(LEFT) / denominator);
			Drawer.setPercentage(RIGHT, Drawer.getValue(RIGHT) / denominator);
		}
		
		updateCoordinates();
	} 
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Cut of the drawing area so left and right participant colors
		// do not override the background shape by drawing outside
		canvas.clipPath(mStencil);
		
		// The left bar runs from just outside the left edge to the divider, the right bar mirrors
		// it, and the clip trims both to the rounded shape.
		LEFT.draw(canvas, mPaint, mLeftEdge, mBufferLeft);
		RIGHT.draw(canvas, mPaint, mBufferRight, mRightEdge);
		
		if(mDrawDivider){
			DIVIDER.draw(canvas, mPaint, mBufferLeft, mBufferRight);
		}
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// avoid recalculate sizes
		if(mWidth == w && mHeight == h){
			return;
		}
		
		mWidth = w;
		mHeight = h;
		
		// The edges sit one divider half-width outside the view, which handles the 0% and 100%
		// cases.
		mLeftEdge = 0 - mDividerMidst;
		mRightEdge = w + mDividerMidst;
	
		mPercentLength = w / 100f;
		
		// The rectangle's left and top stay at 0 from its construction; only the size follows the
		// view.
		mRectangle.set(mRectangle.left, mRectangle.top, w, h);
		
		mShape.resize(mWidth, mHeight);
		
		mStencil.rewind();
		mStencil.addRoundRect(mRectangle, mRadii, Path.Direction.CW);
		
		updateCoordinates();
				
		// The animation is created only once, after the first real size change, so its initial
		// target uses the actual width.
		if(mAnimation == null){
			mAnimation = new DiagramAnimation();
		}
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	public static long getAnimDuration(LineDiagram lineDiagram) {
		return lineDiagram.mAnimDuration;
	}
	
	public static float getDiagramMidst(LineDiagram lineDiagram) {
		return lineDiagram.mDiagramMidst;
	}
	
	public static float getDividerMidst(LineDiagram lineDiagram) {
		return lineDiagram.mDividerMidst;
	}
	
	public void setAnimationDuration(long duration){
		mAnimDuration = duration;
		if(mAnimation != null){
			mAnimation.setDuration(duration);
		}
	}
	
	public void setDrawDivider(boolean draw) {
		mDrawDivider = draw;
		// Only the stored half-width changes here. The buffers pick it up the next time
		// updateCoordinates or the animation recomputes them, and the edges at the next size
		// change.
		mDividerMidst = draw ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics() ) : 0;
	}
	
	public static int getDiagramHeight(LineDiagram lineDiagram) {
		return lineDiagram.mHeight;
	}

	public static void setBufferLeft(LineDiagram lineDiagram, float bufferLeft) {
		lineDiagram.mBufferLeft = bufferLeft;
	}

	public static void setBufferRight(LineDiagram lineDiagram, float bufferRight) {
		lineDiagram.mBufferRight = bufferRight;
	}
	
	public static void setDiagramMidst(LineDiagram lineDiagram, float diagramMidst) {
		lineDiagram.mDiagramMidst = diagramMidst;
	}

	@Override
	public boolean isRunning() {
		// Returns false before the first size change, because the animation is created only
		// there.
		return mAnimation != null && mAnimation.hasStarted() && !mAnimation.hasEnded();
	}
	
	@Override
	public void start() {
		if(mAnimation != null){
			// When restarting mid-run, stop() cancels the animation, which pins its target to the
			// current split, so the new run continues from where the bar is.
			if(isRunning()){
				stop();
			}
			
			// The target split must be recomputed before startAnimation calls setStartTime, which
			// reads it as the new target. Before the first size change this whole block is
			// skipped.
			updateInternal();
			startAnimation(mAnimation);
		}
	}
	
	@Override
	public void stop() {
		if(mAnimation != null){
			mAnimation.cancel();
			mAnimation.reset();
		}
	}

	/**
	 * Updates the colors of participant drawing
	 * 
	 * @param left
	 * @param right
	 */
	public void updateColors(int left, int right) {
		// Redraws only when a colour actually changes.
		if(Drawer.getColor(LEFT) != left 
				|| Drawer.getColor(RIGHT) != right){
			Drawer.setColor2(LEFT,left);
			Drawer.setColor2(RIGHT,right);
			invalidate();
		}
	}

	/**
	 * Updates all the values regarding participants and
	 * specify whether to animate them or not.
	 * 
	 * @param left participant value
	 * @param right participant value
	 * @param animate 
	 */
	public void updateValues(int left, int right, boolean animate){
		// Without animate, the values are only stored; the percentages and the split are
		// recomputed on the next start() or updateValuesImmediately.
		Drawer.setValue(LEFT, left);
		Drawer.setValue(RIGHT, right);
		
		if(animate){
			start();
		}
	}

	/**
	 * Updates all the values regarding participants without
	 * any animation.
	 * 
	 * @param left participant value
	 * @param right participant value
	 */
	public void updateValuesImmediately(int left, int right){
		Drawer.setValue(LEFT, left);
		Drawer.setValue(RIGHT, right);
		
		// Recomputes the split directly and redraws, without going through the animation.
		updateInternal();
		invalidate();
	}

	public void setDividerColor(int color){
		Drawer.setColor2(DIVIDER, color);
	}
}
