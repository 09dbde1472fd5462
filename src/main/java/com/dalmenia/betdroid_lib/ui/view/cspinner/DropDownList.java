package com.dalmenia.betdroid_lib.ui.view.cspinner;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.AbstractActivity;

/**
 * Shows the owner's adapter rows in a PopupWindow placed at the spinner's screen position. show
 * returns early when the activity is inactive or the adapter is missing or empty. Otherwise
 * preShow fills the items container from getDropDownView, sizes the scroll view to fit the screen,
 * and scrolls it to the top. A row click stores the item's realIndex as the owner's selection,
 * calls notifyDataSetChanged (which reloads the CSpinner and dismisses the popup), and then calls
 * the select listener. The constructor calls setContentView, which must run before preShow because
 * it measures the empty popup size.
 */
class DropDownList {
	public PopupWindow window;
	public AbstractActivity activity;
	public CSpinner owner;
	public Drawable background;
	public View rootView;
	public int windowMarginRight;
	public int windowMarginBottom;
	public WindowManager windowManager;
	public int emptyRootViewWidth;
	public int emptyRootViewHeight;
	public WindowWidthStrategy widthStrategy;
	public int itemsContainerId;

	public DropDownList(AbstractActivity activity, CSpinner owner, WindowWidthStrategy widthStrategy, int listContainerId, int itemsContainerId) {
		this.activity = activity;
		this.owner = owner;
		background = new BitmapDrawable();
		this.itemsContainerId = itemsContainerId;
		// 5dp is converted to pixels once; at density 2.0 this gives 10px.
		windowMarginRight = pixelForDp(activity, 5);
		windowMarginBottom = pixelForDp(activity, 5);
		this.widthStrategy = widthStrategy;

		window = new PopupWindow(activity);
		// Outside touches reach this listener once preShow calls setOutsideTouchable(true); they
		// close the popup and are consumed.
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
					return true;
				}
				return false;
			}
		});
		windowManager = (WindowManager) activity.getSystemService("window"); //Context.WINDOW_SERVICE

		setContentView(listContainerId);
	}

	private Point getLocationOnScreen(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		return new Point(location[0], location[1]);
	}

	private Point getScreenSize() {
		WindowManager wm = (WindowManager) activity.getSystemService("window");//Context.WINDOW_SERVICE
		Display display = wm.getDefaultDisplay();
		return new Point(display.getWidth(), display.getHeight());
	}

	private static int pixelForDp(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public void calculateSize(View windowAnchor) {
		Point inScreen = getLocationOnScreen(windowAnchor);
		Point screen = getScreenSize();

		// If the anchor's right edge is 3px from the screen edge, the margin becomes min(3, 10) =
		// 3.
		int windowMarginRight = Math.min(screen.x - (inScreen.x + windowAnchor.getWidth()), this.windowMarginRight);
		int windowMarginBottom = this.windowMarginBottom;

		int windowWidth = 0;
		int maxWidth = 0;

		// Both strategies start at the anchor width minus the empty chrome width. For a 1080px
		// screen with the anchor at x=100, width 400, chrome 20 and margin 10, both start at 380
		// px. likeParent caps the width at 380 px, while wrapContent lets it grow to
		// 1080-100-20-10 = 950 px.
		if (widthStrategy == WindowWidthStrategy.likeParent) {
			windowWidth = windowAnchor.getWidth() - emptyRootViewWidth;
			maxWidth = windowWidth;
		} else if (widthStrategy == WindowWidthStrategy.wrapContent) {
			windowWidth = windowAnchor.getWidth() - emptyRootViewWidth;
			maxWidth = screen.x - inScreen.x - emptyRootViewWidth - windowMarginRight;
		} else {
			throw new IllegalStateException();
		}

		int maxHeight = 0;
		// The popup opens at the anchor's top-left corner, so its height is bounded by the space
		// from there to the bottom of the screen.
		maxHeight = screen.y - inScreen.y - emptyRootViewHeight - windowMarginBottom;

		int windowHeight = 0;
		ViewGroup itemsContainer = (ViewGroup) rootView.findViewById(itemsContainerId);
		View view;
		boolean bound = false;
		// The widest row sets the width. Row heights are summed only until the next row would pass
		// maxHeight: with 100px rows and maxHeight 350, the height stops at 300 and the scroll
		// view scrolls the rest.
		for (int i = 0; i < itemsContainer.getChildCount(); i++) {
			view = itemsContainer.getChildAt(i);
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			view.measure(layoutParams.width, layoutParams.height);

			windowWidth = Math.max(windowWidth, view.getMeasuredWidth());
			if (!bound) {
				int tempHeight = windowHeight + view.getMeasuredHeight();
				bound = tempHeight > maxHeight;
				if (!bound) {
					windowHeight = tempHeight;
				}
			}
		}
		windowWidth = (windowWidth > maxWidth) ? maxWidth : windowWidth;
		updateScrollViewSize(itemsContainer, windowWidth, windowHeight);
	}

	/**
	 * index is the dropdown position. The click calls getItem(index) again, which stamps
	 * realIndex, and then stores that list index as the owner's selection. The index is stored
	 * before notifyDataSetChanged so the reload shows the new item.
	 */
	public void configureDropDownView(View view, final int index) {
		view.setFocusable(true);
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				BaseItem baseItem = owner.getAdapter().getItem(index);

				owner.currentItemIndex = baseItem.getRealIndex();
				owner.getAdapter().notifyDataSetChanged();
				dismiss();
				if (owner.onItemSelectListener != null)
					owner.onItemSelectListener.onItemSelect(view);
			}
		});
	}

	public void dismiss() {
		// The window is closed only while activity.isActive() is true.
		if (activity.isActive())
			window.dismiss();
	}

	/**
	 * A child at the same position is reused when the adapter returns it, and only new views get a
	 * click listener. The trailing loop removes surplus children from the end so the remaining
	 * indices stay valid.
	 */
	public void fillItemsList() {
		View view;
		ViewGroup container = (ViewGroup) rootView.findViewById(itemsContainerId);
		BaseAdapter<?> adapter = owner.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			view = container.getChildAt(i);
			View newView = adapter.getDropDownView(i, view, container);
			if (newView != view) {
				if (view != null)
					container.removeViewAt(i);
				configureDropDownView(newView, i);
				container.addView(newView, i);
			}
		}

		for (int i = container.getChildCount() - 1; i >= adapter.getCount(); i--) {
			container.removeViewAt(i);
		}

	}

	public void preShow(View windowAnchor) {
		if (rootView == null)
			throw new IllegalStateException("setContentView was not called.");
		window.setBackgroundDrawable(background);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(rootView);

		// The rows must be filled before calculateSize, because sizing measures those children.
		fillItemsList();

		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		calculateSize(windowAnchor);
		resetScrollView();
	}

	/**
	 * Each opening starts scrolled to the top.
	 */
	public void resetScrollView() {
		ViewGroup itemsContainer = (ViewGroup) rootView.findViewById(itemsContainerId);
		if (itemsContainer.getParent() != null && itemsContainer.getParent() instanceof ScrollView) {
			ScrollView parentScrollView = (ScrollView) itemsContainer.getParent();
			parentScrollView.scrollTo(0, 0);
		}
	}

	public void setContentView(int layoutResID) {
		setContentView(LayoutInflater.from(activity).inflate(layoutResID, null));
	}

	/**
	 * The popup is shown at the anchor's absolute screen coordinates with no gravity, so it covers
	 * the spinner.
	 */
	public void show(View windowAnchor) {
		BaseAdapter<?> adapter = owner.getAdapter();
		if (!activity.isActive())
			return;
		if (adapter == null || adapter.getCount() < 1)
			return;

		preShow(windowAnchor);

		Point inScreen = getLocationOnScreen(windowAnchor);

		window.setAnimationStyle(R.style.cspinner_dropdown_list_animation_style);
		window.showAtLocation(windowAnchor, Gravity.NO_GRAVITY, inScreen.x, inScreen.y);
	}

	/**
	 * The computed size is applied only when the items container's direct parent is a ScrollView;
	 * otherwise it is dropped.
	 */
	public void updateScrollViewSize(ViewGroup itemsContainer, int windowWidth, int windowHeight) {
		if (itemsContainer.getParent() != null && itemsContainer.getParent() instanceof ScrollView) {
			ScrollView parentScrollView = (ScrollView) itemsContainer.getParent();
			ViewGroup.LayoutParams lp = parentScrollView.getLayoutParams();
			lp.width = windowWidth;
			lp.height = windowHeight;
			parentScrollView.setLayoutParams(lp);
		}
	}

	public void setContentView(View root) {
		rootView = root;
		window.setContentView(root);
		// The root is measured while holding no rows, giving the chrome size that calculateSize
		// subtracts.
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		emptyRootViewWidth = root.getMeasuredWidth();
		emptyRootViewHeight = root.getMeasuredHeight();
	}

	/**
	 * Any data change closes the popup, and the rows are rebuilt at the next show.
	 */
	public void notifyDataChange() {
		dismiss();
	}
}
