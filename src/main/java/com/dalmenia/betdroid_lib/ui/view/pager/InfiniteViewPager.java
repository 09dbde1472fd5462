package com.dalmenia.betdroid_lib.ui.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager implementation that is capable of infinite scrolling.
 */
public class InfiniteViewPager extends ViewPagerTouchDispatchable {
    /**
     * Null until setAdapter is called; setCurrentItem dereferences it without a check.
     */
    private InfinitePagerAdapterProxy mAdapter;
    /**
     * Listeners registered by callers; they receive virtual positions, never the large pager
     * positions.
     */
    private List<ViewPager.OnPageChangeListener> mPageCgangeListeners = new ArrayList<>();
    private ViewPager.OnPageChangeListener mPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                // This is a float compared against int positions; -1 ensures the first selection
                // is always forwarded.
                private float mPreviousPosition = -1;

                @Override
                public void onPageScrollStateChanged(final int state) {
                    for (ViewPager.OnPageChangeListener listener : mPageCgangeListeners) {
                        listener.onPageScrollStateChanged(state);
                    }
                }

                @Override
                public void onPageScrolled(final int position,
                                           final float positionOffset,
                                           final int positionOffsetPixels) {
                    if (mAdapter == null) {
                        return;
                    }

                    int realPosition = mAdapter.getVirtualPosition(position);

                    for (ViewPager.OnPageChangeListener listener : mPageCgangeListeners) {
                        listener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(final int position) {
                    if (mAdapter == null) {
                        return;
                    }

                    // Consecutive onPageSelected calls for the same virtual position are not
                    // passed on to the attached listeners.
                    int realPosition = mAdapter.getVirtualPosition(position);
                    // Only changes are forwarded, so reselecting the same virtual page, or landing
                    // on it again from another cycle, is not reported.
                    if (mPreviousPosition != realPosition) {
                        mPreviousPosition = realPosition;
                    } else {
                        return;
                    }

                    for (ViewPager.OnPageChangeListener listener : mPageCgangeListeners) {
                        listener.onPageSelected(realPosition);
                    }
                }
            };

    public InfiniteViewPager(final Context context) {
        super(context);
        // Listening to the ViewPager is entirely our responsibility. There can be only one
        // internal OnPageChangeListener (hence why the below method is overridden and restricted).
        // This listener is provided with virtual position values, instead of real position
        // values (adapter data uses real value,
        // reporting so makes UI components (e.g. indicator) consistent with the adapter data).
        super.setOnPageChangeListener(mPageChangeListener);
    }

    public InfiniteViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Both constructors must install the internal listener through super, because this class's
        // own setOnPageChangeListener throws.
        super.setOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void addOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        // These overrides keep callers' listeners out of ViewPager's own listener list, so they
        // are reached only through the internal listener with mapped positions.
        mPageCgangeListeners.add(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        mPageCgangeListeners.clear();
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the caller's adapter rather than the proxy, so getCount on it gives the real
        // page count.
        return (mAdapter != null) ? mAdapter.getRealAdapter(): mAdapter;
    }

    @Override
    public int getCurrentItem() {
        // Reports the virtual index; with no adapter it is 0.
        return (mAdapter != null) ? mAdapter.getVirtualPosition(super.getCurrentItem()): 0;
    }

    @Override
    public void removeOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        mPageCgangeListeners.remove(listener);
    }

    @Override
    // Wrapping the adapter will ensure we use only this wrapper adapter to do internal calls
    public void setAdapter(final PagerAdapter adapter) {
        // A new proxy is created on every call, and a null adapter would only fail later when the
        // proxy calls into it.
        mAdapter = new InfinitePagerAdapterProxy(adapter);
        super.setAdapter(mAdapter);
    }

    @Override
    public void setCurrentItem(final int item) {
        // Converts the virtual index into the middle of the large range so scrolling works in both
        // directions.
        super.setCurrentItem(mAdapter.getRealPosition(item));
    }

    @Override
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        super.setCurrentItem(mAdapter.getRealPosition(item), smoothScroll);
    }

    /**
     * OnPageChangeListener is reserved for ourselves in order to manage scroll events.
     */
    @Override
    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        throw new UnsupportedOperationException(
                "setOnPageChangeListener method is not supported. " +
                "Use addOnPageChangeListener method instead!");
    }
}
