/*
 * Builds a row with two toggle items, "All" and "Top", that decide which alerts are checked in a
 * LiveAlertsContainer. If setAlertColors is used, it must come before createAlertFilters, which
 * inflates both items, styles them, wires their click handlers and appends the row to this layout.
 * The two handlers keep the items exclusive: clicking one unchecks the other and then toggles
 * itself. It then checks all, the top or none of the alerts in the container and reports the
 * checked alerts to the optional callback. The remaining methods read the active filter or set
 * either item's state directly.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

/**
 * Container with the "All" and "Top" live alert filters
 */
public class LiveAlertFiltersContainer extends LinearLayout
{

    /**
     * Both item fields stay null until createAlertFilters runs, so the getters and setters below
     * need it to have been called first.
     */
    private LiveAlertView mLiveAlertsAll;
    private LiveAlertView mLiveAlertsTop;
    /**
     * Zero means no custom color was set; createAlertFilters then leaves the items with their own
     * default colors.
     */
    private int mAlertColor;
    private int mAlertColorActive;
    private String mAllTitle;
    private String mTopTitle;

    /**
     * Constructor
     * 
     * @param context the context
     * @param attrs   AttributeSet
     */
    public LiveAlertFiltersContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Both titles are read from the same string resource; they are shown in bold on the items
        // and returned as they are by getActiveFilterTitle.
        mAllTitle = BetdroidApplication.instance().getString(R.string.string_empty);
        mTopTitle = BetdroidApplication.instance().getString(R.string.string_empty);
    }

    /**
     * @param context the context
     */
    public LiveAlertFiltersContainer(Context context)
    {
        super(context);
        mAllTitle = BetdroidApplication.instance().getString(R.string.string_empty);
        mTopTitle = BetdroidApplication.instance().getString(R.string.string_empty);
    }

    private LinearLayout createItemsHorizontalContainer()
    {
        LinearLayout filtersContainer = new LinearLayout(getContext());
        filtersContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        filtersContainer.setOrientation(HORIZONTAL);
        // A weight sum of 2, with each item given weight 1 and zero width, splits the row into two
        // equal halves.
        filtersContainer.setWeightSum(2f);
        return filtersContainer;
    }

    private LiveAlertView createLiveAlertItemContainer()
    {
        // Inflating with a null parent ignores the layout's root params, so they are set here; the
        // cast requires the layout's root to be a LiveAlertView.
        LiveAlertView filtersContainer = (LiveAlertView) LayoutInflater.from(getContext()).inflate(R.layout.live_alert_item, null);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        filtersContainer.setLayoutParams(params);
        return filtersContainer;
    }

    /**
     * Create alert filters container (All alerts and only top).
     *
     * @param liveAlertsContainer The section container where user can select live alerts
     * @param onCheckedAlertsChanged The action which we should invoke when filters state is changed
     */
    public void createAlertFilters(final LiveAlertsContainer liveAlertsContainer, final LiveAlertsContainer.OnCheckedAlertsChanged onCheckedAlertsChanged)
    {
        mLiveAlertsAll = createLiveAlertItemContainer();

        // Colors are applied only when both are nonzero, so if either one is unset, both defaults
        // are kept.
        if (mAlertColor != 0 && mAlertColorActive != 0)
            mLiveAlertsAll.setAlertColors(mAlertColor, mAlertColorActive);

        // initialize binds the icon and title views; LiveAlertView.setChecked does nothing while
        // they are unbound, so this must come before any click.
        mLiveAlertsAll.initialize();

        final TextView allAlertsIcon = (TextView) mLiveAlertsAll.findViewById(R.id.live_alert_icon);
        final TextView allAlertsTitle = (TextView) mLiveAlertsAll.findViewById(R.id.live_alert_title);
        allAlertsIcon.setText(Html.fromHtml("<b>\ue94e</b>"));
        allAlertsTitle.setText(Html.fromHtml("<b>" + mAllTitle + "</b>"));
        mLiveAlertsAll.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unchecking Top first keeps at most one filter checked. For example, with Top
                // checked, a click on All leaves Top unchecked and All checked, and then checks
                // every alert in the container.
                LiveAlertFiltersContainer.this.getTopAlertsView().setChecked(false);
                LiveAlertFiltersContainer.this.getAllAlertsView().toggle();
                liveAlertsContainer.checkAllLiveAlerts(LiveAlertFiltersContainer.this.getAllAlertsView().isChecked());

                if (onCheckedAlertsChanged != null)
                {
                    onCheckedAlertsChanged.onCheckedAlertsChanged(liveAlertsContainer.getCheckedLiveAlerts());
                }
            }
        });

        mLiveAlertsTop = createLiveAlertItemContainer();

        if (mAlertColor != 0 && mAlertColorActive != 0)
            mLiveAlertsTop.setAlertColors(mAlertColor, mAlertColorActive);

        mLiveAlertsTop.initialize();

        final TextView topAlertsIcon = (TextView) mLiveAlertsTop.findViewById(R.id.live_alert_icon);
        final TextView topAlertsTitle = (TextView) mLiveAlertsTop.findViewById(R.id.live_alert_title);
        topAlertsIcon.setText(Html.fromHtml("<b>\ue94e</b>"));
        topAlertsTitle.setText(Html.fromHtml("<b>" + mTopTitle + "</b>"));
        mLiveAlertsTop.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LiveAlertFiltersContainer.this.getAllAlertsView().setChecked(false);
                LiveAlertFiltersContainer.this.getTopAlertsView().toggle();

                // When this click unchecks Top, the container is cleared instead of being left
                // with only the top alerts checked.
                if (LiveAlertFiltersContainer.this.getTopAlertsView().isChecked())
                {
                    liveAlertsContainer.checkTopAlerts();
                }
                else
                {
                    liveAlertsContainer.checkAllLiveAlerts(false);
                }

                if (onCheckedAlertsChanged != null)
                {
                    onCheckedAlertsChanged.onCheckedAlertsChanged(liveAlertsContainer.getCheckedLiveAlerts());
                }
            }
        });

        // The text starts in the inactive color, which matches the unchecked state both items
        // begin in.
        if (mAlertColor != 0 && mAlertColorActive != 0)
        {
            allAlertsIcon.setTextColor(mAlertColor);
            topAlertsIcon.setTextColor(mAlertColor);
            allAlertsTitle.setTextColor(mAlertColor);
            topAlertsTitle.setTextColor(mAlertColor);
        }

        ViewGroup filterContainer = createItemsHorizontalContainer();
        filterContainer.addView(mLiveAlertsAll);
        filterContainer.addView(mLiveAlertsTop);
        // Each call appends a new row and points both fields at the new items, so calling it again
        // leaves the earlier row in place while the fields refer to the newer items.
        addView(filterContainer);
    }

    /**
     * Get active filter name
     * @return active filter name
     */
    public String getActiveFilterTitle()
    {
        // All is checked first, and null means neither filter is active; the click handlers never
        // leave both checked together.
        if (mLiveAlertsAll.isChecked())
            return mAllTitle;
        if (mLiveAlertsTop.isChecked())
            return mTopTitle;
        return null;
    }

    /**
     * @param color color for inactive alert item
     * @param colorActive color for active alert item
     */
    public void setAlertColors(int color, int colorActive)
    {
        mAlertColor = color;
        mAlertColorActive = colorActive;
    }

    /**
     * @return the mLiveAlertsAll
     */
    private LiveAlertView getAllAlertsView()
    {
        return mLiveAlertsAll;
    }

    /**
     * @return the mLiveAlertsTop
     */
    private LiveAlertView getTopAlertsView()
    {
        return mLiveAlertsTop;
    }

    /**
     * Check Top alerts.
     */
    public void checkTopAlerts()
    {
        // performClick runs the Top click handler, so the state toggles. If Top is already
        // checked, this call unchecks it and clears every alert in the container, and the callback
        // fires either way.
        mLiveAlertsTop.performClick();
    }

    /**
     * Set all alerts view checked or not
     * @param checked should the view be checked
     */
    public void setAllAlertsChecked(boolean checked)
    {
        // Only the item's own look changes; the container's alerts and the callback are left
        // alone, and setting the current state again does nothing.
        mLiveAlertsAll.setChecked(checked);
    }

    /**
     * Set top alerts view checked or not
     * @param checked should the view be checked
     */
    public void setTopAlertsChecked(boolean checked)
    {
        mLiveAlertsTop.setChecked(checked);
    }

}
