/*
 * A horizontal strip of tabs, one per SportTab, meant to sit directly inside a
 * HorizontalScrollView. update builds or reuses the tab views, fills in their names, tags each tab
 * with its tab id and marks the selected one active. Clicking a tab reports its child index to the
 * Listener, and the owner then calls onActiveItemChanged to move the highlight and scroll the tab
 * toward the middle. Every touch is also passed to an optional dispatch listener before normal
 * dispatch. setListener must be called before any tab can be clicked.
 */
package com.dalmenia.betdroid_lib.listitem.eventpager;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.SportTab;
import com.dalmenia.betdroid_lib.util.UiHelper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EventPagerTabsContainer extends LinearLayout implements View.OnClickListener {
    private Long mSelectedTabId;
    private List<View> mTabs;
    private View mSelectedView;
    private Listener mListener;
    private View.OnTouchListener mDispatchTouchListener;

    public EventPagerTabsContainer(Context context) {
        super(context);
    }

    public EventPagerTabsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        // The child index matches the position in the list given to update, since createTabs adds
        // the tabs in that order and they are the only children.
        int position = indexOfChild(view);
        mListener.onEventPagerTabClicked(position);
    }

    private void adjustItemInScroll(final View view, boolean animated) {
        //adjust selected tab in scroll
        HorizontalScrollView scrollView = (HorizontalScrollView) getParent();
        Rect scrollBounds = new Rect();
        scrollView.getLocalVisibleRect(scrollBounds);
        int scrollWidth = scrollBounds.right;
        // A visible width of zero means the scroll view is not laid out yet, so the scroll is
        // retried without animation after layout.
        if (scrollWidth == 0) {
            //scrollView is not initialized yet
            post(new Runnable() {
                @Override
                public void run() {
                    adjustItemInScroll(view, /*animated*/false);
                }
            });
        } else {
            scrollWidth = scrollWidth - scrollBounds.left;
            // Centres the tab: with a visible width of 300, a tab at left 400 and a tab width of
            // 100, scrollTo = 400 - (300 - 100) / 2 = 300, so the tab sits at 100..200 in the
            // viewport.
            int scrollTo = view.getLeft() - (scrollWidth - view.getWidth()) / 2;
            if (animated) {
                scrollView.smoothScrollTo(scrollTo, 0);
            } else {
                scrollView.scrollTo(scrollTo, 0);
            }
        }
    }

    private void createTabs(int count) {
        mTabs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each tab is inflated with no root and gets this container as its click listener.
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.event_pager_tab, null);
            tab.setOnClickListener(this);
            mTabs.add(tab);
            addView(tab);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDispatchTouchListener != null) {
            // The listener's return value is ignored, so the event always reaches normal dispatch.
            mDispatchTouchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onActiveItemChanged(int position, boolean animated) {
        View tab = getChildAt(position);
        // A position with no child does nothing.
        if (tab != null) {
            adjustItemInScroll(tab, animated);
            // The previous tab is cleared before the new one is marked, and the marking updates
            // mSelectedView.
            setItemActive(mSelectedView, /*active*/false);
            setItemActive(tab, /*active*/true);
        }
    }

    private void setItemActive(View tab, boolean active) {
        TextView tabTitle = (TextView) tab.findViewById(R.id.event_pager_tab_title);
        TextView tabCount = (TextView) tab.findViewById(R.id.event_pager_tab_count);
        View selectionLine = tab.findViewById(R.id.event_pager_tab_line);
        // The title is made upper case on every call, whether the tab is active or not.
        tabTitle.setText(tabTitle.getText().toString().toUpperCase());
        tabTitle.setTypeface(Typeface.create(tabTitle.getTypeface(),
                active ? Typeface.BOLD : Typeface.NORMAL));
        int color = ContextCompat.getColor(getContext(), active ? R.color.event_pager_tabs_title_selected
                : R.color.event_pager_tabs_title);
        tabTitle.setTextColor(color);
        tabCount.setTextColor(color);

        selectionLine.setVisibility(active ? View.VISIBLE : View.GONE);
        // Only activation records the selection, so clearing a tab leaves the stored view and id
        // as they were until another tab is activated.
        if (active) {
            mSelectedView = tab;
            mSelectedTabId = (Long) tab.getTag();
        }
    }

    private void setItemValue(View tab, String tabName, int gamesNumber) {
        TextView tabTitle = (TextView) tab.findViewById(R.id.event_pager_tab_title);
        TextView tabCount = (TextView) tab.findViewById(R.id.event_pager_tab_count);
        tabCount.setText(String.valueOf(gamesNumber));
        // The count text is filled in but always hidden.
        tabCount.setVisibility(View.GONE);
        tabTitle.setText(tabName);
        tabTitle.setTypeface(Typeface.create(tabTitle.getTypeface(), Typeface.BOLD));
        // The width is measured from the bold, upper-case title plus 2dp. This is the widest form
        // the title takes, so switching a tab between active and inactive does not clip its text.
        float titleWidth = tabTitle.getPaint().measureText(tabTitle.getText().toString().toUpperCase());
        tabTitle.getLayoutParams().width = (int) titleWidth + UiHelper.getPixelForDp(tab.getContext(), 2.0F);
        tabTitle.requestLayout();
    }

    public void setDispatchTouchListener(OnTouchListener dispatchTouchListener) {
        mDispatchTouchListener = dispatchTouchListener;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void update(List<SportTab> sportTabs, Long selectedTabId) {
        // An empty list leaves the strip as it is.
        if (sportTabs.isEmpty()) {
            return;
        }
        if (selectedTabId == null) {
            // A null selection keeps the last selected tab, or falls back to the first tab.
            selectedTabId = mSelectedTabId != null ? mSelectedTabId : sportTabs.get(0).getId();
        }
        // Tab views are reused when the count matches, and all of them are rebuilt when it does
        // not.
        if (mTabs == null || mTabs.size() != sportTabs.size()) {
            //if number of tabs doesn't match we need to re-create all the existing tabs
            removeAllViews();
            createTabs(sportTabs.size());
        }
        for (int i = 0; i < mTabs.size(); i++) {
            View tab = mTabs.get(i);
            SportTab sportTab = sportTabs.get(i);
            tab.setTag(sportTab.getId());
            setItemValue(tab, sportTab.getName(), sportTab.getEventsNumber());
            // Exactly the tab whose id equals the selected id is made active, and all the others
            // are cleared.
            if (selectedTabId.equals(sportTab.getId())) {
                setItemActive(tab, /*active*/true);
            } else {
                setItemActive(tab, /*active*/false);
            }
        }
    }

    public interface Listener {
        void onEventPagerTabClicked(int position);
    }
}
