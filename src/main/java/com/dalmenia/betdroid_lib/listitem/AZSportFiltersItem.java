/*
 * Renders a row of sport shortcuts from a list of CarouselType values. The holder collects one
 * container, icon and title per child of the layout's inner row. Binding walks those containers in
 * order and fills or hides each one from the filter at the same index. It then sets the row to
 * centred or left-aligned, depending on how many containers are shown. A tap looks up the filter's
 * CarouselItem and hands it to the hosting HomeActivity.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class AZSportFiltersItem extends BaseGeneralListItem<AZSportFiltersItem.FiltersHolder> {

    /**
     * Kept by reference, so changes to the caller's list show up on the next bind.
     */
    private final List<CarouselType> mFilters;

    public AZSportFiltersItem(List<CarouselType> filters) {
        super(FiltersHolder.class);
        mFilters = filters;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.AZ_SPORT_FILTERS;
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, FiltersHolder holder, boolean isLastInSection) {
        // Collects the containers shown in this bind, in order, so the first and last can get edge
        // margins.
        ArrayList<ViewGroup> activeFilters = new ArrayList<>();
        for (int i = 0; i < holder.mContainers.size(); i++) {

            final ViewGroup container = holder.mContainers.get(i);
            // The number of containers is fixed by the layout, so filters past that count are
            // never shown. Containers past the end of the list get null and are hidden.
            CarouselType filter = mFilters.size() > i ? mFilters.get(i) : null;

            if (filter == null) {
                container.setVisibility(View.GONE);
                // Moves on to the next container, so every remaining container is hidden too.
                continue;
            } else {
                container.setVisibility(View.VISIBLE);
                activeFilters.add(container);

                // The icon and name come from this CarouselItem, so a type with no item would fail
                // on the getIcon call below.
                final CarouselItem carouselItem = CarouselProvider.instance().getItemByType(filter);

                TextView icon = holder.mIcons.get(i);
                TextView title = holder.mTitles.get(i);
                icon.setText(carouselItem.getIcon());
                title.setText(carouselItem.getName());

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Casts the view's context, so the row must sit inside a HomeActivity; any
                        // other host throws ClassCastException on tap.
                        HomeActivity homeActivity = (HomeActivity) v.getContext();
                        homeActivity.getHomeFManager().onRequestEntity(carouselItem);
                    }
                });
            }
        }

        // With no active container, the layout is left exactly as the last bind set it.
        if (activeFilters.size() > 0) {
            ViewGroup rootView = (ViewGroup) holder.rootView;
            LinearLayout inner = (LinearLayout) rootView.getChildAt(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) inner.getLayoutParams();
            // Up to three shown filters are centred with zero edge margins. Four or more are
            // left-aligned with 10 dp at each end. For example, two filters give CENTER and 0 dp,
            // and five give LEFT and 10 dp.
            if (activeFilters.size() <= 3) {
                // Recycled rows keep their layout params, so gravity is changed only when it
                // differs from the wanted value.
                if (lp.gravity != Gravity.CENTER) {
                    changeGravity(activeFilters, inner, lp, Gravity.CENTER, 0, 0);
                }
            } else {
                if (lp.gravity != Gravity.LEFT) {
                    changeGravity(activeFilters, inner, lp, Gravity.LEFT, 10, 10);
                }
            }
        }
    }

    /**
     * Sets the inner row's gravity, then gives the first active container the left margin and the
     * last one the right margin, converting dp to pixels through UiHelper.getPixelForDp. With a
     * single active container, both margins land on the same view.
     */
    private void changeGravity(ArrayList<ViewGroup> activeFilters, LinearLayout inner, FrameLayout.LayoutParams lp, int gravity, int leftMarginDp, int rightMarginDp) {
        lp.gravity = gravity;
        inner.setLayoutParams(lp);
        ViewGroup item = activeFilters.get(0);
        LinearLayout.LayoutParams itemLp = (LinearLayout.LayoutParams) item.getLayoutParams();
        itemLp.leftMargin = UiHelper.getPixelForDp(item.getContext(), leftMarginDp);
        item.setLayoutParams(itemLp);
        item = activeFilters.get(activeFilters.size() - 1);
        itemLp = (LinearLayout.LayoutParams) item.getLayoutParams();
        itemLp.rightMargin = UiHelper.getPixelForDp(item.getContext(), rightMarginDp);
    }

    @Override
    public FiltersHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with a null parent, so the layout's root params are not taken from the list.
        return new FiltersHolder(inflater.inflate(R.layout.az_sports_filters_item, null));
    }

    public static class FiltersHolder extends ListItemHolder {

        public List<ViewGroup> mContainers = new ArrayList<>();
        public List<TextView> mIcons = new ArrayList<>();
        public List<TextView> mTitles = new ArrayList<>();

        /**
         * Assumes a root whose first child holds the filter containers, each a ViewGroup with the
         * icon TextView at child 0 and the title TextView at child 1. The three lists stay
         * index-aligned with those containers.
         */
        public FiltersHolder(View rootView) {
            super(rootView);
            ViewGroup inner = (ViewGroup) ((ViewGroup) rootView).getChildAt(0);
            for (int i = 0; i < inner.getChildCount(); i++) {
                ViewGroup filters = (ViewGroup) inner.getChildAt(i);
                mContainers.add(filters);
                mIcons.add((TextView) filters.getChildAt(0));
                mTitles.add((TextView) filters.getChildAt(1));
            }

        }

    }

}
