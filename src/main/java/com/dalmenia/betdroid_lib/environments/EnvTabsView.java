/*
 * Horizontal scroll strip of environment tabs. It expects a single child ViewGroup, which
 * updateView refills with one view per adapter entry, and each tab's click reports its position to
 * the listener. selectTab marks one tab selected and scrolls to it. setAdapter must run before
 * updateView or selectTab, and the listener must be set before a tab is clicked, since the click
 * handler calls it directly.
 */
package com.dalmenia.betdroid_lib.environments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class EnvTabsView extends HorizontalScrollView {

    /**
     * Fixed horizontal offset in pixels per tab index that selectTab scrolls by.
     */
    public static final int SCROLL_WIDHT = 100;
    private EnvTabsAdapter mAdapter;
    private OnTabSelectListener listener;

    public static interface OnTabSelectListener{
        public int onTabSelected(int item);
    }
    public EnvTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnvTabsView(Context context) {
        super(context);
    }

    public void setOnTabSelectorListener(OnTabSelectListener listener){
        this.listener = listener;
    }

    public View getTabViewAtIndex(int index){
        return ((ViewGroup)this.getChildAt(0)).getChildAt(index);
    }

    public synchronized void selectTab(final int position) {
        ViewGroup tabs = ((ViewGroup) this.getChildAt(0));
        for (int i = 0; i < tabs.getChildCount(); i++) {

            // Assumes each tab's root is a ViewGroup with at least two children; only the second
            // child takes the selected state.
            View tab = ((ViewGroup) tabs.getChildAt(i)).getChildAt(1);

            if(position==i){
                tab.setSelected(true);
            }else{
                tab.setSelected(false);
            }

        }
        // Posting delays the scroll until after pending layout; for example, position 3 scrolls to
        // x = 300.
        this.post(new Runnable() {
            @Override
            public void run() {
                EnvTabsView.this.scrollTo(position*SCROLL_WIDHT, 0);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setAdapter(EnvTabsAdapter adapter){
        this.mAdapter = adapter;
        updateView();
    }

    public void updateView(){
        ViewGroup tabs = ((ViewGroup) this.getChildAt(0));
        // Clearing first keeps repeated calls from piling up duplicate tabs.
        tabs.removeAllViews();

        for(int i=0;i<mAdapter.getCount();i++){
            // A final copy per iteration lets each click handler report its own index.
            final int position = i;
            View view = mAdapter.getView(position,null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                   listener.onTabSelected(position);
                }
            });
            tabs.addView(view);
        }
        // The child count changed, so both a redraw and a new layout pass are requested.
        this.invalidate();
        this.requestLayout();
    }
}
