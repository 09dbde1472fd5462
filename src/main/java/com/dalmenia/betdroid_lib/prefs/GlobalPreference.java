/*
 * A preference row styled from XML attributes: init reads a responsible-gaming flag and two
 * optional drawable resource ids from the GlobalPreference styleable, and onBindView applies them
 * each time the row's view is bound. Only the constructors that take an AttributeSet call init. A
 * row built from a Context alone keeps the -1 sentinels and a false flag, so onBindView then only
 * sets up the regulation web views and runs the default binding.
 */
package com.dalmenia.betdroid_lib.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;

import java.util.Objects;

public class GlobalPreference extends Preference {

	/**
	 * Sentinel for an attribute that is not set; getResourceId returns it as the fallback, and
	 * onBindView then skips the matching step.
	 */
	private static final int UNDEFINED_RES_ID = -1;
	private int backroundResId = UNDEFINED_RES_ID;
	private int aams18PlusImage = UNDEFINED_RES_ID;
	private boolean isResponsibleGamingPreference;

	public GlobalPreference(Context context) {
		super(context);
	}

	public GlobalPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public GlobalPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	@SuppressLint("NewApi")
	public GlobalPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context, attrs);
	}

	private final void init(Context context, AttributeSet attrs) {
		Objects.requireNonNull(attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GlobalPreference, 0, 0);
		try {
			// The field's current value, false, is the fallback when the attribute is missing.
			isResponsibleGamingPreference = a.getBoolean(R.styleable.GlobalPreference_isResponsibleGamePreference, isResponsibleGamingPreference);
			backroundResId = a.getResourceId(R.styleable.GlobalPreference_preferenceBackground, UNDEFINED_RES_ID);
			aams18PlusImage = a.getResourceId(R.styleable.GlobalPreference_aams18PlusImage, UNDEFINED_RES_ID);
		} finally {
			// The TypedArray must be recycled even if a read throws, so this sits in finally.
			a.recycle();
		}
	}

	@Override
	public void onBindView(View view) {
		// A responsible-gaming row consumes taps without feedback: an empty listener with sound
		// effects off absorbs the click. The logo is replaced only if the layout has an ImageView
		// with that id and an image resource was set.
		if (isResponsibleGamingPreference) {
			view.setSoundEffectsEnabled(false);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			View regulationLogo = view.findViewById(R.id.regulation_logo_2);
			if (regulationLogo != null && regulationLogo instanceof ImageView && aams18PlusImage != UNDEFINED_RES_ID) {
				ImageView logoImageView = (ImageView) regulationLogo;
				logoImageView.setImageResource(aams18PlusImage);
			}
		}
		if (backroundResId != UNDEFINED_RES_ID) {
			view.setBackgroundResource(backroundResId);
		}

		// This runs before super.onBindView, so the base binding happens after these view changes.
		ActivityHelper.initRegulationWebViews(view, getContext());
		super.onBindView(view);
	}

}
