/*
 * Horizontal strip of tab buttons that must sit directly inside a HorizontalScrollView, turning a
 * list of TabContent items into TextViews inflated from a configurable layout. update sizes the
 * strip through prepareTabViews, which reuses buttons from a recycle stack, then writes each title
 * and stores the TabContent as the button's tag. Clicks and selectTabWithId read that tag back to
 * call the Listener. Selection only changes the selected state and bold typeface. Scrolling the
 * chosen tab into view runs at once if the scroll view is laid out, or waits for the next onLayout
 * otherwise.
 */
package com.dalmenia.betdroid_lib.ui.view.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.SetVisibleItemInScrollViewTask;
import com.dalmenia.betdroid_lib.util.LimitedSizeStack;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Item shown by one tab; the title is displayed upper-cased, and the id is what
     * selectTabWithId compares against.
     */
    public static interface TabContent {
        public String getTabTitle();
        public long getTabId();
    }

    public static interface Listener {
        public void onTabClicked(TabContent tabContent, int position);
    }

    private LayoutInflater mInflater;
    private List<TextView> mTabButtons = new ArrayList<TextView>();
    /**
     * Pool of detached buttons that prepareTabViews takes from before inflating new ones; a null
     * pop means the pool is empty.
     */
    private LimitedSizeStack<TextView> mRecycledTabButtons = new LimitedSizeStack<TextView>(15);
    private Listener mListener;
    /**
     * Scroll task held until the next layout pass; only the latest one is kept, and it runs once.
     */
    private Runnable mOnLayoutTask;
    private Paint mPaint = new Paint();
    private int tabMargin;
    private int tabViewLayoutResId;
    /**
     * Lets only the first update scroll the selected tab into view.
     */
    private boolean isFirstUpdate = true;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(2);
        init(context, attrs);
    }

    public TabLayout(Context context) {
        super(context);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(2);
        init(context, null);
    }

    /**
     * The int id is widened to long when returned by getTabId.
     */
    public static TabContent newTab(final String title, final int id) {
        return new TabContent() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public long getTabId() {
                return id;
            }
        };
    }

    /**
     * Uses R.layout.tab_view unless the tabViewLayout attribute names another layout; attrs is
     * null when the view is built in code.
     */
    private void init(Context context, AttributeSet attrs) {
        mInflater = LayoutInflater.from(context);
        tabMargin = UiHelper.getPixelForDp(context, 5f);
        tabViewLayoutResId = R.layout.tab_view;
        if (attrs != null) {
            TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabLayout, 0, 0);
            try {
                tabViewLayoutResId = t.getResourceId(R.styleable.TabLayout_tabViewLayout, R.layout.tab_view);
            } finally {
                t.recycle();
            }
        }
    }

    /**
     * Rebuilds children only when the count changes, so with an equal count the same buttons stay
     * and the caller overwrites their text and tags. First tab gets the left margin and last the
     * right, so a single tab gets both.
     */
    private void prepareTabViews(int count) {
        if (mTabButtons.size() == count) {
            return;
        }
        mRecycledTabButtons.push(mTabButtons);
        mTabButtons.clear();
        // Recycled buttons are added again below, and addView refuses a child that still has a
        // parent.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            TextView tabButton = mRecycledTabButtons.pop();
            if (tabButton == null) {
                tabButton = (TextView) mInflater.inflate(tabViewLayoutResId, null);
            }
            mTabButtons.add(tabButton);
            tabButton.setOnClickListener(this);
            ViewGroup.LayoutParams params = getMarketTabLayoutParams(
                i == 0 ? tabMargin : 0, i == count - 1 ? tabMargin : 0);
            addView(tabButton, params);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the TabContent set by update; indexOfChild matches the mTabButtons index
        // because buttons are added in list order.
        mListener.onTabClicked((TabContent) v.getTag(), indexOfChild(v));
        adjustItemInScroll(v);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws a black 2px divider along the bottom edge.
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Two placeholder tabs with no title or tag until update runs.
        prepareTabViews(2);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mOnLayoutTask != null) {
            mOnLayoutTask.run();
            mOnLayoutTask = null;
        }
    }

    private void adjustItemInScroll(View v) {
        // Throws ClassCastException unless the direct parent is a HorizontalScrollView.
        HorizontalScrollView scroll = (HorizontalScrollView) getParent();
        SetVisibleItemInScrollViewTask task = new SetVisibleItemInScrollViewTask(scroll, v, true);
        Rect rect = new Rect();
        scroll.getLocalVisibleRect(rect);
        // Not laid out yet: defer scrolling until the next layout pass
        if (rect.right != 0) {
            task.run();
        } else {
            mOnLayoutTask = task;
        }
    }

    private ViewGroup.LayoutParams getMarketTabLayoutParams(int leftMargin, int rightMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        return lp;
    }

    /**
     * Acts on the first tab whose id matches and does nothing when none does. Every tab needs a
     * tag set by update, otherwise getTabId throws. It does not change selected state or typeface.
     */
    public void selectTabWithId(long id, boolean sendCallback) {
        for (int i = 0; i < mTabButtons.size(); i++) {
            TextView tabButton = mTabButtons.get(i);
            TabContent tabContent = (TabContent) tabButton.getTag();
            if (tabContent.getTabId() == id) {
                if (sendCallback) {
                    mListener.onTabClicked(tabContent, i);
                }
                adjustItemInScroll(tabButton);
                return;
            }
        }
    }

    /**
     * An index outside the list leaves every tab unselected and skips scrolling; the typeface is
     * rebuilt from each tab's current one so only its weight changes.
     */
    public void selectTabWithIndex(int index, boolean scrollTo) {
        TextView selectedTab = null;
        for (int j = 0; j < mTabButtons.size(); j++) {
            TextView tab = mTabButtons.get(j);
            boolean isSelection = j == index;
            tab.setSelected(isSelection);
            tab.setTypeface(Typeface.create(tab.getTypeface(),
                isSelection ? Typeface.BOLD : Typeface.NORMAL));
            if (isSelection) {
                selectedTab = tab;
            }
        }
        if (scrollTo && selectedTab != null) {
            adjustItemInScroll(selectedTab);
        }
    }

    /**
     * An empty list removes all tabs. Titles are upper-cased with the default locale.
     */
    public void update(List<? extends TabContent> tabContents, int selectedTabIndex) {
        setVisibility(VISIBLE);
        prepareTabViews(tabContents.size());
        for (int i = 0; i < tabContents.size(); i++) {
            TabContent tabContent = tabContents.get(i);
            TextView tabButton = mTabButtons.get(i);
            tabButton.setText(tabContent.getTabTitle().toUpperCase());
            tabButton.setTag(tabContent);
        }
        selectTabWithIndex(selectedTabIndex, isFirstUpdate);
        isFirstUpdate = false;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
