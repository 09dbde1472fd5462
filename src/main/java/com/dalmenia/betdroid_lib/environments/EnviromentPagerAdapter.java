/*
 * Supplies the environment pages to the ViewPager from views inflated once per EnvPageData in the
 * constructor and held in a list. instantiateItem and destroyItem only attach and detach these
 * cached views, so page state persists while paging. Each page wires an expandable list of values,
 * an edit checkbox and a name field whose TextWatcher is the activity. The context must be an
 * EnviromentActivity, since screen width and the text listener are taken by casting it. Removal
 * resets the pager's adapter so the pager rebuilds from the updated list.
 */
package com.dalmenia.betdroid_lib.environments;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.config.EnvPageData;

import java.util.ArrayList;

public class EnviromentPagerAdapter extends PagerAdapter {

    /**
     * Offsets used for the list's expand-arrow bounds and passed through GetDipsFromPixel; the
     * portrait value is applied when a page is built.
     */
    public static final int MOVE_EXPLIST_INDICATOR_PORTRAIT_SIZE = 50;
    public static final int MOVE_EXPLIST_INDICATOR_LANDSCAPE_SIZE = 150;
    private ArrayList<View> views = new ArrayList<View>();
    public Context mContext;

    private ArrayList<EnvPageData> pages;

    public EnviromentPagerAdapter(Context context, ArrayList<EnvPageData> pages2) {
        new ArrayList<View>();
        mContext = context;
        pages = pages2;
        views = createViews();
    }

    private View createView(final EnvPageData page) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the view is attached only when instantiateItem adds it to the
        // container.
        View view = inflater.inflate(R.layout.envsrc_fragment_env_object, null, false);
        initViewUI(view, page);
        return view;
    }

    private ArrayList<View> createViews() {
        ArrayList<View> newViews = new ArrayList<View>();
        for (EnvPageData page : pages) {
            View view = createView(page);
            newViews.add(view);
        }
        return newViews;
    }

    /**
     * Appends the new page; the caller has to call notifyDataSetChanged before the pager shows it.
     */
    public int addView(EnvPageData page) {
        return addView(createView(page), views.size());
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((EnviromentActivity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void initViewUI(View view, final EnvPageData page) {
        ExpandableListView expList = (ExpandableListView) view.findViewById(R.id.list_env_vars_list_view);
        final EnvExpandableListAdapter adapter = new EnvExpandableListAdapter(mContext, page);
        expList.setAdapter(adapter);

        int groupCount = adapter.getGroupCount();
        // Counts from 1 and expands i-1, which expands every group from 0 to groupCount-1.
        for( int i = 1; i <= groupCount; i++ ) {
            expList.expandGroup(i-1);
        }

        int screenWidth = getScreenWidth();
        // With a width of 1440 px and density 3.0, the bounds are 1440 - 150 = 1290 and 1440 - 30
        // = 1410.
        expList.setIndicatorBounds(screenWidth - GetDipsFromPixel(MOVE_EXPLIST_INDICATOR_PORTRAIT_SIZE), screenWidth - GetDipsFromPixel(10));

        final boolean editable = page.isEditable();

        // activate and inactivate check box
        CheckBox check = (CheckBox) view.findViewById(R.id.env_edit_values_check_box);
        // Clearing the listener first keeps the initial setChecked from calling
        // updateEditValuesState.
        check.setOnCheckedChangeListener(null); // remove old listener
        check.setChecked(editable);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page.updateEditValuesState(isChecked);
                adapter.notifyDataSetChanged();
            }
        });

        final EditText name = (EditText) view.findViewById(R.id.env_value);
        // Removing before adding keeps the activity from being registered twice, and adding it
        // after setText keeps the initial text from renaming the environment.
        name.removeTextChangedListener((EnviromentActivity)mContext);
        if(editable) {
            expList.requestDisallowInterceptTouchEvent(false);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    name.requestFocus(66);
                }
            });
        }
        name.setFocusableInTouchMode(editable);
        name.setEnabled(editable);
        name.setClickable(editable);

        name.setText(page.getName());
        name.addTextChangedListener((EnviromentActivity)mContext);
    }

    /**
     * The view itself is the page key, which isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object arg2) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * A view no longer in the list gives POSITION_NONE, so the pager drops it on the next
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition (Object object) {
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int removeView(ViewPager viewPager, View v)
    {
        return removeView(viewPager, views.indexOf(v));
    }

    public int addView (View view) {
        return addView(view, views.size());
    }

    /**
     * Unsetting and setting the adapter makes the pager discard its pages and rebuild from the
     * shortened list. A view not in the list gives index -1, and ArrayList.remove then throws
     * IndexOutOfBoundsException.
     */
    public int removeView(ViewPager pager, int position)
    {
        // detach the adapter while removing the view, then attach it again
        pager.setAdapter(null);
        views.remove(position);
        pager.setAdapter(this);

        return position;
    }

    /**
     * Inserts without notifying the pager.
     */
    public int addView(View v, int position)
    {
        views.add(position, v);
        return position;
    }

    /**
     * Multiplies by the display density and rounds half up: 50 at density 2.0 gives 100, and 10 at
     * 1.5 gives 15.
     */
    public int GetDipsFromPixel(float pixels)
    {
        // Get the screen's density scale
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Gives the cached view even when it is not attached to the pager.
     */
    public View getView(int position) {
        return views.get(position);
    }
}
