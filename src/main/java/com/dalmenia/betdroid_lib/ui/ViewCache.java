/*
 * Holds app-wide static stacks of reusable views, one for each kind of list or pager item, each
 * limited to the size passed to its constructor. Because the stacks are static, they outlive any
 * single screen. clearAll empties all eight at once.
 */
package com.dalmenia.betdroid_lib.ui;

import android.view.View;

import com.dalmenia.betdroid_lib.util.LimitedSizeStack;

public class ViewCache {

    /**
     * Capacities range from 2 for event pager holders to 30 for coupon holders.
     */
    public static final LimitedSizeStack<View> betslipListViewHolders = new LimitedSizeStack<View>(5);
    public static final LimitedSizeStack<View> couponViewHolders = new LimitedSizeStack<View>(30);
    public static final LimitedSizeStack<View> marketViewHolders = new LimitedSizeStack<View>(3);
    public static final LimitedSizeStack<View> resultViewHolders = new LimitedSizeStack<View>(5);
    public static final LimitedSizeStack<View> eventViewHolders = new LimitedSizeStack<View>(12);
    public static final LimitedSizeStack<View> eventPagerViewHolders = new LimitedSizeStack<View>(2);
    public static final LimitedSizeStack<View> eventPagerViewPageHolders = new LimitedSizeStack<View>(6);
    public static final LimitedSizeStack<View> livePageViewHolders = new LimitedSizeStack<View>(5);

    public static void clearAll() {
        betslipListViewHolders.clear();
        couponViewHolders.clear();
        marketViewHolders.clear();
        resultViewHolders.clear();
        eventViewHolders.clear();
        eventPagerViewHolders.clear();
        eventPagerViewPageHolders.clear();
        livePageViewHolders.clear();
    }
}
