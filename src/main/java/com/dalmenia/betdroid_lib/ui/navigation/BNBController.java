package com.dalmenia.betdroid_lib.ui.navigation;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.ui.view.BottomNavigationLayout;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Controls the bottom navigation bar: its items follow the bottom carousel items, the current
 * one is selected, and the bar shrinks to its badge while lists scroll down.
 */
public class BNBController implements CarouselProvider.OnChangeListener,
        ListViewCallbackDispatcher.ScrollDirectionListener, AbsListView.OnScrollListener {

    public interface Listener {
        void onStateChanged();
    }

    private final HomeActivity mActivity;
    private final List<Listener> mListeners = new CopyOnWriteArrayList<Listener>();
    private List<CarouselItem> mBottomItems = new ArrayList<CarouselItem>();
    private boolean mBarShown = true;
    private boolean mActive;

    public BNBController(HomeActivity activity) {
        mActivity = activity;
    }

    private BottomNavigationLayout layout() {
        return mActivity.getBottomNavLayout();
    }

    public void addStateListener(Listener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeStateListener(Listener listener) {
        mListeners.remove(listener);
    }

    private void notifyStateChanged() {
        for (Listener listener : mListeners) {
            listener.onStateChanged();
        }
    }

    public void onResume() {
        mActive = true;
    }

    public void onPause() {
        mActive = false;
    }

    @Override
    public void onItemsChanged(List<CarouselItem> carouselItemList) {
    }

    @Override
    public void onCurrentCarouselItemChanged(CarouselItem carouselItem) {
        BottomNavigationLayout layout = layout();
        if (layout == null || carouselItem == null) {
            return;
        }
        layout.setSelectedAt(indexOf(carouselItem));
        notifyStateChanged();
    }

    /**
     * Fills the bar with the items; bar places without an item are disabled.
     */
    @Override
    public void onBottomItemsChanged(List<CarouselItem> carouselItems) {
        mBottomItems = carouselItems != null ? new ArrayList<CarouselItem>(carouselItems) : new ArrayList<CarouselItem>();
        BottomNavigationLayout layout = layout();
        if (layout == null) {
            return;
        }
        LinearLayout bar = layout.getBarLayout();
        Typeface font = FontIconSelector.getUsedTypeface(mActivity);
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) bar.getChildAt(i);
            if (i < mBottomItems.size()) {
                CarouselItem carouselItem = mBottomItems.get(i);
                layout.setItemState(item, font, carouselItem.getIcon(), carouselItem.getName(), true);
            } else {
                layout.setItemState(item, font, "", "", false);
            }
        }
        notifyStateChanged();
    }

    private int indexOf(CarouselItem carouselItem) {
        for (int i = 0; i < mBottomItems.size(); i++) {
            if (mBottomItems.get(i).getType() == carouselItem.getType()) {
                return i;
            }
        }
        return -1;
    }

    public void onAttachContentFragment(NavigableFragment fragment) {
        BottomNavigationLayout layout = layout();
        if (layout == null) {
            return;
        }
        for (int i = 0; i < mBottomItems.size(); i++) {
            if (mBottomItems.get(i).getType() == fragment.getType()) {
                layout.setSelectedAt(i);
                break;
            }
        }
        if (!mBarShown) {
            layout.showBar();
            mBarShown = true;
        }
        notifyStateChanged();
    }

    /**
     * An application fragment covers the content, so nothing of the bar is selected.
     */
    public void onAttachApplicationFragment(NavigableFragment fragment) {
        BottomNavigationLayout layout = layout();
        if (layout != null) {
            layout.setSelectedAt(-1);
        }
        notifyStateChanged();
    }

    @Override
    public void onScrollUp() {
        BottomNavigationLayout layout = layout();
        if (mActive && layout != null && !mBarShown) {
            layout.showBar();
            mBarShown = true;
            notifyStateChanged();
        }
    }

    @Override
    public void onScrollDown() {
        BottomNavigationLayout layout = layout();
        if (mActive && layout != null && mBarShown) {
            layout.showBadge();
            mBarShown = false;
            notifyStateChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
