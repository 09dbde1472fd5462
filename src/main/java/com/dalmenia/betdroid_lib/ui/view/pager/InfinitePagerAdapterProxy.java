package com.dalmenia.betdroid_lib.ui.view.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps another PagerAdapter so the pager sees a large page count and every position is mapped
 * back to the wrapped adapter with modulo its real count. Only counts above 1 get the large range;
 * 0 or 1 pages pass through unchanged.
 */
class InfinitePagerAdapterProxy extends PagerAdapter {
    /**
     * Start offset in whole cycles, so the first shown page can be scrolled backwards about 500
     * times the real count before reaching position 0.
     */
    private static final int INITIAL_POSITION = 500;

    private PagerAdapter mAdapter;

    public InfinitePagerAdapterProxy(final PagerAdapter adapter) {
        mAdapter = adapter;
        // The pager observes this proxy, so each change of the wrapped adapter is passed on to it.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                InfinitePagerAdapterProxy.super.notifyDataSetChanged();
            }
        });
    }

    /**
     * Proxies adapters{@code destroyItem} method.
     *
     * Note:
     * Position received from the pager is the large pager position, therefore it is reduced
     * modulo the real count before passing it to the internal adapter.
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The zero check avoids a division by zero when the wrapped adapter is empty; the position
        // is then passed through as it came.
        int adjustedPosition = (getRealCount() == 0) ? position: position % getRealCount();

        // destroy the item
        mAdapter.destroyItem(container, adjustedPosition, object);
    }

    @Override
    public void destroyItem(final View container, final int position, final Object object) {
        int adjustedPosition = (getRealCount() == 0) ? position: position % getRealCount();

        // destroy the item
        mAdapter.destroyItem(container, adjustedPosition, object);
    }

    /**
     * Proxies adapters {@code finishUpdate} method.
     */
    @Override
    public void finishUpdate(final ViewGroup container) {
        mAdapter.finishUpdate(container);
    }

    @Override
    public void finishUpdate(final View container) {
        mAdapter.finishUpdate(container);
    }

    /**
     * Maps a large pager position to the wrapped adapter's index, e.g. with 4 pages, 2003 maps to
     * 3. With one page or none the position is returned unchanged.
     */
    public int getVirtualPosition(final int position) {
        int count = getRealCount();

        return (count > 1) ? position % count : position;
    }

    /**
     * Proxies adapters {@code getCount} method.
     *
     * Note that this method is the main reason we must proxy the entire PagerAdapter class. Here
     * we return a huge number instead of the real number of tabs.
     */
    @Override
    public int getCount() {
        int count = getRealCount();

        // The fixed 50000 must stay above INITIAL_POSITION times the real count plus that count,
        // or setCurrentItem lands past the end. With 3 pages that is 1503, but above 100 pages it
        // overflows the range.
        return (count > 1) ? 50000 : count;
    }

    /**
     * Proxies adapters {@code getItemPosition} method.
     */
    @Override
    public int getItemPosition(final Object object) {
        return mAdapter.getItemPosition(object);
    }

    /**
     * Proxies adapters {@code getPageTitle} method.
     */
    @Override
    public CharSequence getPageTitle(final int position) {
        // Title, width and primary-item calls pass the large position through unmapped, so the
        // wrapped adapter receives values beyond its own count here.
        return mAdapter.getPageTitle(position);
    }

    /**
     * Proxies adapters {@code getPageWidth} method.
     */
    @Override
    public float getPageWidth(final int position) {
        return mAdapter.getPageWidth(position);
    }

    public PagerAdapter getRealAdapter() {
        return mAdapter;
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    /**
     * Convert a virtual position to a (huge) real position.
     *
     * @param virtualPosition The virtual position
     *
     * @return The huge real position
     */
    public int getRealPosition(final int virtualPosition) {
        int count = getRealCount();
        // Example: with 4 pages, virtual 2 becomes 2 + 500 * 4 = 2002, which maps back to 2
        // through getVirtualPosition.
        return (count > 1) ? virtualPosition + (INITIAL_POSITION * count) : virtualPosition;
    }

    /**
     * Proxies adapters {@code instatiateItem} method.
     *
     * Note: We must also adjust position here so It stays coherent with the {@link #destroyItem}
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // There is no zero check here, unlike destroyItem; an empty wrapped adapter would divide
        // by zero, which getCount reporting 0 is relied on to prevent.
        int adjustedPosition = position % getRealCount();

        return mAdapter.instantiateItem(container, adjustedPosition);
    }

    @Override
    public Object instantiateItem(final View container, final int position) {
        int adjustedPosition = position % getRealCount();

        return mAdapter.instantiateItem(container, adjustedPosition);
    }

    /**
     * Proxies adapters {@code isViewFromObject} method.
     */
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    /**
     * Proxies adapters {@code notifyDataSetChanged} method.
     */
    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Proxies adapters {@code registerDataSetObserver} method.
     */
    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    /**
     * Proxies adapters {@code restoreState} method.
     */
    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {
        mAdapter.restoreState(state, loader);
    }

    /**
     * Proxies adapters {@code saveState} method.
     */
    @Override
    public Parcelable saveState() {
        return mAdapter.saveState();
    }

    /**
     * Proxies adapters {@code setPrimaryItem} method.
     */
    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        mAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(final View container, final int position, final Object object) {
        mAdapter.setPrimaryItem(container, position, object);
    }

    /**
     * Proxies adapters {@code startUpdate} method.
     */
    @Override
    public void startUpdate(final ViewGroup container) {
        mAdapter.startUpdate(container);
    }

    @Override
    public void startUpdate(final View container) {
        mAdapter.startUpdate(container);
    }

    /**
     * Proxies adapters {@code unregisterDataSetObserver} method.
     */
    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }
}
