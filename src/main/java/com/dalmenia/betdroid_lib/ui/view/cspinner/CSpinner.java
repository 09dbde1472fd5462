package com.dalmenia.betdroid_lib.ui.view.cspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.AbstractActivity;
import com.dalmenia.betdroid_lib.util.LockedClickListener;

/**<p>This class is a view group class for spinner implementation</p>
 * 
 * Tag: betdroid, Layout
 * 
 *
 */
public class CSpinner extends FrameLayout {
	public BaseAdapter<?> adapter;
	/**
	 * -1 means nothing is selected; the collapsed view is then emptied on reload.
	 */
	public int currentItemIndex = -1;
	public OnItemSelectListener onItemSelectListener;
	public DropDownList dropDownList;

	/**
	 * Creates CSpinner instance programmatically
	 * @param context
	 */
	public CSpinner(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * Creates CSpinner instance from XML 
	 * @param context
	 * @param attrs
	 */
	public CSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Creates CSpinner instance from XML 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		WindowWidthStrategy widthStrategy = WindowWidthStrategy.likeParent;
		int listContainerId = R.layout.cspinner_dropdown_list_container;

		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CSpinner, 0, 0);
			try {
				widthStrategy = getWidthStrategy(a);
				listContainerId = getListContainerId(a);
			} finally {
				a.recycle();
			}
		}
		// The context must be an AbstractActivity or this cast throws, including when the view is
		// inflated from XML.
		dropDownList = new DropDownList((AbstractActivity) context, this, widthStrategy, listContainerId, R.id.spiner_dropdown_list_items_container);

		setOnClickListener(new LockedClickListener() {

			@Override
			public void onClickAction(View v) {
				dropDownList.show(CSpinner.this);
			}
		});

	}

	private WindowWidthStrategy getWidthStrategy(TypedArray a) {
		WindowWidthStrategy widthStrategy;
		int widthStrategyType;
		widthStrategyType = a.getInteger(R.styleable.CSpinner_dropDownListWidth, -1);
		// Only 1 selects wrapContent; an unset value (-1), 0 and any unknown value fall back to
		// likeParent.
		switch (widthStrategyType) {
		case 0:
			widthStrategy = WindowWidthStrategy.likeParent;
			break;
		case 1:
			widthStrategy = WindowWidthStrategy.wrapContent;
			break;
		case -1:
			widthStrategy = WindowWidthStrategy.likeParent;
			break;
		default:
			widthStrategy = WindowWidthStrategy.likeParent;
			break;
		}
		return widthStrategy;
	}

	private int getListContainerId(TypedArray a) {
		int listContainerId;
		listContainerId = a.getResourceId(R.styleable.CSpinner_dropDownListLayout, R.layout.cspinner_dropdown_list_container);
		return listContainerId;
	}

	public static void onAdapterDataChanged(CSpinner cSpinner) {
		cSpinner.reloadDataFromAdapter();
	}

	public void collapseDropDownList() {
		dropDownList.dismiss();
	}

	public BaseAdapter<?> getAdapter() {
		return adapter;
	}

	/**
	 * 
	 * @return current index of selected item in dropped down list
	 */
	public int getCurrentItemIndex() {
		return currentItemIndex;
	}

	private void reloadDataFromAdapter() {
		if (adapter != null) {
			// With no selection all child views are removed; otherwise the single child is rebound
			// and replaced only when the adapter returns a different view.
			if (currentItemIndex >= adapter.getCount()) {
				currentItemIndex = -1;
			}
			if (currentItemIndex == -1) {
				removeAllViews();
			} else {
				View oldView = getChildAt(0);
				View newView = adapter.getView(currentItemIndex, oldView, this);
				if (newView != oldView) {
					if (oldView != null) {
						this.removeView(oldView);
					}
					this.addView(newView);
				}
			}
		}
		// Any data change closes an open dropdown, so it is rebuilt on the next show.
		dropDownList.notifyDataChange();
	}

	/**
	 * Sets the CSpinner list adapter 
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter<?> adapter) {
		// Passing null detaches the listener from the previous adapter so it no longer calls back
		// into this spinner.
		if (adapter == null) {
			if (this.adapter != null)
				this.adapter.setOnDataChangeListener(null);
			this.adapter = null;
			return;
		}
		this.adapter = adapter;
		adapter.setOnDataChangeListener(new OnDataChangeListener() {

			@Override
			public void onDataChange() {
				onAdapterDataChanged(CSpinner.this);
			}
		});
	}

	/**
	 * Sets the current spinner selected item view. This method are used 
	 * to programmatically control the spinner selection. This method is 
	 * used only after setting an adapter, otherwise an IllegalStateException
	 * will be generated  
	 * @param currentItemIndex a value of new selected item index
	 */
	public void setCurrentItemIndex(int currentItemIndex) {
		if (adapter == null)
			throw new IllegalStateException("Adapter was not setted!");
		// Reselecting the same index returns before range checking and triggers no reload.
		if (currentItemIndex == this.currentItemIndex)
			return;

		// -1 is allowed to clear the selection.
		if (currentItemIndex < -1 || currentItemIndex >= adapter.getCount())
			throw new IllegalStateException("Incorrect item index!");

		this.currentItemIndex = currentItemIndex;
		reloadDataFromAdapter();
	}

	/**
	 * Sets the CSpinner on item select listener 
	 * @param onItemSelectListener
	 */
	public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
		this.onItemSelectListener = onItemSelectListener;
	}
}
