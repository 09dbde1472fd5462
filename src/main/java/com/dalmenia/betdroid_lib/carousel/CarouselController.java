/*
 * Drives a horizontally scrolling carousel whose items come from the CarouselProvider singleton.
 * Each item-list change rebuilds every child view, appends an edit button last and re-marks the
 * provider's active item. Dragging inside the carousel starts edit mode. The done button, onPause
 * or disableEditMode ends it and writes the on-screen order back to the provider. While the
 * ENPController opens, the carousel is narrowed and the edit button hidden, and both are restored
 * after it finishes closing. Provider callbacks arrive only between onResume and onPause.
 */
package com.dalmenia.betdroid_lib.carousel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.DefaultCarouselItem;
import com.dalmenia.betdroid_lib.carousel.view.CarouselDragDropLayout;
import com.dalmenia.betdroid_lib.carousel.view.CarouselView;
import com.dalmenia.betdroid_lib.carousel.view.DragDropLayout;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.navigation.ENPController;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("MagicConstant")
public class CarouselController implements CarouselProvider.OnChangeListener, ENPController.StateChangeListener, DragDropLayout.OnDraggingListener, AdapterView.OnItemClickListener, View.OnClickListener
{
	/**
	 * Notified before the container's own edit state changes, in both directions.
	 */
	public interface Listener
	{
		void onEditModeEnabled();

		void onEditModeDisabled();
	}

	/**
	 * Screen width in pixels, captured once in the constructor; every later width change is
	 * computed from this value.
	 */
	private int mInitialWidth;

	private CarouselProvider mProvider = CarouselProvider.instance();
	private CarouselDragDropLayout mContainer;
	private FrameLayout mButtonDoneContainer;
	private CarouselView mButtonEdit;
	/**
	 * Kept apart from the view because each rebuild creates a new edit button that must take the
	 * current visibility.
	 */
	private boolean isButtonEditVisible = true;
	/**
	 * A plain list: registering a listener twice makes it get called twice, and remove drops only
	 * one entry.
	 */
	private List<Listener> mEditModeListeners = new ArrayList<Listener>();

	public CarouselController(View root)
	{
		mContainer = (CarouselDragDropLayout) root.findViewById(R.id.carousel_container);
		DragDropLayout.DragDropScroll scrollView = (DragDropLayout.DragDropScroll) root.findViewById(R.id.carousel_scroll);
		mContainer.setScrollView(scrollView);
		final View shadowLeft = root.findViewById(R.id.carousel_shadow_left);
		final View shadowRight = root.findViewById(R.id.carousel_shadow_right);
		shadowLeft.setVisibility(View.GONE);
		// Scroll start hides the left shadow, any scroll change shows both shadows, and scroll end
		// hides only the right one, so the left shadow stays visible after a scroll finishes.
		scrollView.setScrollListener(new DragDropLayout.OnScrollChangedListener()
		{
			@Override
			public void onScrollStart()
			{
				shadowLeft.setVisibility(View.GONE);
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt)
			{
				shadowLeft.setVisibility(View.VISIBLE);
				shadowRight.setVisibility(View.VISIBLE);
			}

			@Override
			public void onScrollEnd()
			{
				shadowRight.setVisibility(View.GONE);
			}
		});
		DisplayMetrics metrics = mContainer.getResources().getDisplayMetrics();

		mInitialWidth = metrics.widthPixels;

		mContainer.setOnItemClickListener(this);
		mContainer.setOnDraggingListener(this);

		mButtonDoneContainer = (FrameLayout) root.findViewById(R.id.carousel_btn_done);
		((TextView)mButtonDoneContainer.findViewById(R.id.item_image)).setText("\ue995");

		mButtonDoneContainer.setOnClickListener(this);
		// Items are built at once from the provider's main bar items; later changes arrive only
		// after onResume registers this listener.
		updateCarouselItems(mProvider.getMainBarItems());
	}

	/**
	 * Collects items in the current on-screen child order, which is the order disableEditMode
	 * writes back to the provider.
	 */
	private List<CarouselItem> getListItems()
	{
		List<CarouselItem> carouselItems = new ArrayList<CarouselItem>();
		for (int i = 0; i < mContainer.getChildCount(); i++)
		{
			carouselItems.add(mContainer.getChildAt(i).getItem());
		}
		return carouselItems;
	}

	private void setActive(CarouselItem item, boolean animated)
	{
		// A null item leaves the current selection unchanged.
		if (item != null)
		{
			mContainer.setCurrentCarouselItem(item, animated);
		}

		try
		{
			// Only a LOBBY item resets the scroll to the left edge; other types keep the current
			// scroll position.
			if (item != null && item.getType() == CarouselType.LOBBY)
			{
				HorizontalScrollView hsv = (HorizontalScrollView) mContainer.getParent();
				hsv.smoothScrollTo(0, 0);
			}
		}
		catch (Exception ex)
		{
			//not allowed smoothedScrollTo(0,0) call when parent has no HorizontalScrollView
		}
	}

	@Override
	public void onItemsChanged(List<CarouselItem> carouselItems)
	{
		updateCarouselItems(carouselItems);
	}

	private void updateCarouselItems(List<CarouselItem> items)
	{
		// Full rebuild: old views go, including the old edit button, then one view is added per
		// item in list order and a new edit button last, so three items give four children.
		mContainer.removeAllViews();
		Context context = mContainer.getContext();
		for (CarouselItem childItem : items)
		{
			mContainer.addView(CarouselView.create(context, childItem));
		}
		mButtonEdit = CarouselView.create(context, DefaultCarouselItem.EDIT);

		int editColor = ContextCompat.getColor(context, R.color.carousel_edit_button);

		mButtonEdit.setInactiveTextColor(editColor);
		mButtonEdit.setInactiveIconColor(editColor);

		// Both inactive colours are set before update() so the button is first drawn with the edit
		// colour.
		mButtonEdit.update();
		mContainer.addView(mButtonEdit);

		// Applies the remembered flag so a rebuild while the ENPController is open keeps the
		// button hidden.
		mButtonEdit.setVisibility(isButtonEditVisible ? View.VISIBLE : View.GONE);

		// set actual selected item
		setActive(mProvider.getActiveCarouselItem(), false);
	}

	@Override
	public void onCurrentCarouselItemChanged(CarouselItem item)
	{
		setActive(item, true);
	}

	@Override
	public void onBottomItemsChanged(List<CarouselItem> items)
	{
		// do nothing. For bottom bar.
	}

	@Override
	public void onStartOpening()
	{
		// Edit mode is switched off and the width shrunk by the breadcrumb button; for example a
		// width of 1080 and an offset of 150 give 930.
		mContainer.setEditModeEnabled(false);
		isButtonEditVisible = false;
		mContainer.changeWidth(mInitialWidth - mContainer.getResources().getDimensionPixelOffset(R.dimen.bread_crumb_button_width));
		mButtonEdit.setVisibility(View.GONE);
	}

	@Override
	public void onEndOpening()
	{

	}

	@Override
	public void onStartClosing()
	{

	}

	@Override
	public void onEndClosing()
	{
		// Undoes onStartOpening in reverse: the button is shown, full width restored, then edit
		// mode allowed again.
		isButtonEditVisible = true;
		mButtonEdit.setVisibility(View.VISIBLE);
		mContainer.changeWidth(mInitialWidth);
		mContainer.setEditModeEnabled(true);
	}

	@Override
	public void onStartDragging(View view, boolean outSide, int outPosition)
	{
		// Only a drag that starts inside the carousel turns on edit mode; drags from outside are
		// ignored.
		if (!outSide)
		{
			enableEditMode();
		}
	}

	@Override
	public void onEndDragging(View view, int position)
	{

	}

	@Override
	public void onClick(View v)
	{
		// Registered only on the done button container, so this click always asks to leave edit
		// mode.
		disableEditMode();
	}

	public boolean disableEditMode()
	{
		// Does nothing and returns false while a drag is in progress or when not in edit mode;
		// otherwise it notifies listeners, hides the done button, stops edit mode, restores full
		// width, saves the order and re-selects the active item with animation.
		if (!isDraggingMode() && isEditMode())
		{
			for (Listener mEditModeListener : mEditModeListeners)
			{
				mEditModeListener.onEditModeDisabled();
			}

			Animation animation = AnimationUtils.loadAnimation(mContainer.getContext(), R.anim.carousel_done_out);
			BwinAnimationUtils.hideView(mButtonDoneContainer, animation, View.GONE);

			mContainer.stopEditMode();
			mContainer.changeWidth(mInitialWidth);
			// The edit button removed by enableEditMode is not re-added here; it comes back only
			// on the next updateCarouselItems rebuild.
			mProvider.updateItemsWithNewOrder(getListItems());
			onCurrentCarouselItemChanged(mProvider.getActiveCarouselItem());
			return true;
		}
		return false;
	}

	public void enableEditMode()
	{
		for (Listener mEditModeListener : mEditModeListeners)
		{
			mEditModeListener.onEditModeEnabled();
		}

		// getWidth() is the last laid-out width, so a button that was never laid out returns zero
		// and the container keeps its full width.
		mContainer.removeView(mButtonEdit);
		mContainer.changeWidth(mInitialWidth - mButtonEdit.getWidth());
		mContainer.startEditMode();

		Animation animation = AnimationUtils.loadAnimation(mContainer.getContext(), R.anim.carousel_done_in);
		BwinAnimationUtils.showView(mButtonDoneContainer, animation);
	}

	public boolean isDraggingMode()
	{
		return mContainer.isDraggingMode();
	}

	public boolean isEditMode()
	{
		return mContainer.isEditMode();
	}

	public void onResume()
	{
		mProvider.registerOnChangeListener(this);
	}

	public void onPause()
	{
		// Edit mode is ended first so the reordered items reach the provider before listening
		// stops.
		disableEditMode();
		mProvider.unregisterOnChangeListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Requires the clicked view's context to be a HomeActivity; any other context throws
		// ClassCastException.
		HomeActivity activity = (HomeActivity) view.getContext();
		activity.getHomeFManager().onRequestEntity(((CarouselView) view).getItem());
	}

	public void addEditModeListener(Listener listener)
	{
		// No duplicate check is made.
		mEditModeListeners.add(listener);
	}

	public void removeEditModeListener(Listener listener)
	{
		mEditModeListeners.remove(listener);
	}

}
