/*
 * Caps the measured height at maxHeight by rewriting the height measure spec before ScrollView
 * measures. A maxHeight of zero or less, which is the default, leaves measuring untouched.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class LimitedHeightScrollView extends ScrollView {

	private int maxHeight;

	public LimitedHeightScrollView(Context context) {
		super(context);
	}

	public LimitedHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LimitedHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxHeight > 0) {
			final int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
			switch (View.MeasureSpec.getMode(heightMeasureSpec)) {
				case View.MeasureSpec.AT_MOST:
					// An AT_MOST 800 limit with a cap of 300 becomes AT_MOST 300.
					heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(measuredHeight, maxHeight), View.MeasureSpec.AT_MOST);
					break;
				case View.MeasureSpec.UNSPECIFIED:
					// No limit from the parent becomes AT_MOST maxHeight, so content shorter than
					// the cap keeps its own height.
					heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
					break;
				case View.MeasureSpec.EXACTLY:
					heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(measuredHeight, maxHeight), View.MeasureSpec.EXACTLY);
					break;
				default:
					break;
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMaxHeight(int maxHeight) {
		// Layout is requested only when the value changes, and the new cap applies at the next
		// measure.
		if (this.maxHeight != maxHeight) {
			this.maxHeight = maxHeight;
			requestLayout();
		}
	}
}
