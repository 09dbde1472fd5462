package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import java.util.Objects;

/**
 * This class extends TextView to open a URL in the external browser when the text is clicked.
 */
public class GotoUrlTextView extends TextView {

	/**
	 * Stays -1 when the attribute is absent, in which case a click opens no URL.
	 */
	private int onClickGoToUrlResId = -1;

	public GotoUrlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(final Context context, AttributeSet attrs) {
		// Only the inflation constructor exists, so attrs must come from XML; a null value fails
		// here rather than inside obtainStyledAttributes.
		Objects.requireNonNull(attrs);
		final TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.GotoUrlTextView,
				0, 0);

		try {
			onClickGoToUrlResId = a.getResourceId(R.styleable.GotoUrlTextView_gotoUrlOnTextClick, onClickGoToUrlResId);
		} finally {
			// The TypedArray is recycled even if reading fails, so the pooled array is always
			// returned.
			a.recycle();
		}

		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tracking runs before the browser is opened, so the event is recorded even if
				// opening fails.
				Tracker.handleBlackListInfoPage();
				if (onClickGoToUrlResId != -1) {
					SystemHelper.openUrlInExternalBrowser(getContext(), context.getString(onClickGoToUrlResId));
				}
			}
		});
	}
}
