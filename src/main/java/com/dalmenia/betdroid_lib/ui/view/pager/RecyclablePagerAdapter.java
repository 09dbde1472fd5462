package com.dalmenia.betdroid_lib.ui.view.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dalmenia.betdroid_lib.util.LimitedSizeStack;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class for pager adapters based on the composite views rendering.
 */
public abstract class RecyclablePagerAdapter<T, H extends RecyclablePagerAdapter.Holder>
        extends PagerAdapter {
    /**
     * At most this many detached holders are kept for reuse; the rest are dropped by the stack.
     */
    private static final int RECYCLABLE_VIEW_COUNT = 3;

    /** The primary item holder */
    private H primaryItemHolder = null;

    /** The list of view holders created for this pager */
    private List<H> attachedViewHolders = new ArrayList<>();

    /** The list of currently recyclable pages */
    private LimitedSizeStack<H> recyclableViewHolders =
            new LimitedSizeStack<>(RECYCLABLE_VIEW_COUNT);

    /**
     * {@inheritDoc}
     *
     * Called when an item of the pager has been destroyed by the pager instance. This class
     * implements the basics of this by moving destroyed items to a recycler.
     *
     * Override the {@link #getItem} method to provide item for given position.
     *
     * {@link #onItemDestroyed} is called after the view has been removed.
     */
    @Override
    public final void destroyItem(final ViewGroup container,
                                  final int position,
                                  final Object object) {
        // The object is always a holder returned by instantiateItem, so this cast holds.
        @SuppressWarnings("unchecked")
        final H holder = (H) object;
        // -1 marks the holder as detached until it is bound again.
        holder.position = -1;
        container.removeView(holder.rootView);

        // The destroyed holder is put to the recycling pool once the current pass is done, so it
        // can be reused when a new page is instantiated.
        container.post(new Runnable() {
            @Override
            public void run() {
                // The push is deferred until after the current pass, so a holder is not reused in
                // the same pass in which it was destroyed.
                recyclableViewHolders.push(holder);
            }
        });

        onItemDestroyed(holder);
    }

    /**
     * {@inheritDoc}
     *
     * Called when an item of the pager has been asked by the pager instance to be instantiated.
     * This class implements the basics of this by reusing recycled objects.
     *
     * Override the {@link #getItem} method to provide item for given position.
     *
     * {@link #onItemInstantiated} is called after the holder has been bound.
     */
    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        // pop is expected to return null when the pool is empty, which triggers creating a new
        // holder.
        H item = recyclableViewHolders.pop();
        if (item == null) {
            // No recycled objects found, this is new
            item = createViewHolder(container);
        }

        // Now assign position to view and inflate layout contents (Note that in this case the
        // page we just got might actually be a previously used one)
        item.position = position;
        bindViewHolder(item, container, getItem(position));
        onItemInstantiated(item);
        // Inserted at index 0, so a newly instantiated page is added below its existing siblings
        // in drawing order.
        container.addView(item.rootView, 0);

        return item;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        @SuppressWarnings("unchecked")
        final H holder = (H) object;

        return (view == holder.rootView);
    }

    public void rebindItems() {
        // Rebinds every attached holder in place with the current model for its stored position,
        // without going through the pager.
        for (int i = 0; i < attachedViewHolders.size(); i++) {
            H holder = attachedViewHolders.get(i);

            T model = getItem(holder.position);
            // The parent is read from the view because the holder does not store its container.
            bindViewHolder(holder, (ViewGroup) holder.rootView.getParent(), model);
        }
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        @SuppressWarnings("unchecked")
        final H item = (H) object;

        // Kept so getPrimaryItemView can return the current page's view; it may still point to a
        // destroyed holder until the next call.
        primaryItemHolder = item;

        super.setPrimaryItem(container, position, object);
    }

    /**
     * Populates layout contents with the data from model for some base cases.
     *
     * This method is called when a cached view is recycled, or a new view is inflated, and a model
     * needs to be applied to it. Note that it it is possible to receive multiple populate calls for
     * one view, one after another. This can happen when a view cached is reattached.
     *
     * @param holder The view holder
     * @param container The current container
     * @param item The model to be applied
     */
    public abstract void bindViewHolder(final H holder,
                                        final ViewGroup container,
                                        final T item);

    public abstract H createViewHolder(final ViewGroup container);

    public List<H> getAttachedViewHolders() {
        return attachedViewHolders;
    }

    /**
     * Override this method to fetch contents based on given parameters.
     *
     * @param position The position
     *
     * @return Item for defined position
     */
    public abstract T getItem(final int position);

    /**
     * Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages,
     * which then cycle through the recycler.
     */
    @Override
    public int getItemPosition(final Object item) {
        // Simply advice the ViewPager to not try and manage the views. Note that the views are
        // still internally managed by this class by storing the position field in them.
        return PagerAdapter.POSITION_NONE;
    }

    public View getPrimaryItemView() {
        return (primaryItemHolder == null) ? null : primaryItemHolder.rootView;
    }

    /**
     * Called after the item has been destroyed. Must be called by base classes if they extend this
     * method.
     */
    public void onItemDestroyed(final H holder) {
        // Subclasses that override this or onItemInstantiated must call super, or
        // attachedViewHolders and rebindItems fall out of step.
        attachedViewHolders.remove(holder);
    }

    /**
     * Called after the item has been instantiated. Must be called by base classes if they extend
     * this method.
     */
    public void onItemInstantiated(H holder) {
        attachedViewHolders.add(holder);
    }

    /**
     * The cached view
     */
    public static class Holder {

        public final View rootView;

        /** The position or -1 */
        public int position = -1;

        public Holder(View rootView) {
            this.rootView = rootView;
        }
    }
}
