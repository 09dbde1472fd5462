/*
 * Swaps the private Scroller inside a ViewPager, by reflection, for one whose scroll animations
 * last a multiple of the requested time. The new scroller is built with the pager's own
 * interpolator, so only the duration of page changes differs.
 */
package com.dalmenia.betdroid_lib.ui.view.pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerHelper {

    public static void setCustomScrollFactor(ViewPager viewPager, double multiplier) {
        try {
            Field viewPagerScrollerField = ViewPager.class.getDeclaredField("mScroller");
            viewPagerScrollerField.setAccessible(true);
            Field sInterpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolatorField.setAccessible(true);
            // sInterpolator is a static field, so the pager passed to get is ignored and the
            // shared interpolator is read.
            Interpolator originalInterpolator = (Interpolator) sInterpolatorField.get(viewPager);
            Scroller customDurationScroller =
                    new CustomDurationScroller(viewPager.getContext(),
                            originalInterpolator,
                            multiplier);
            // This is the last step, so if any lookup, access or this set throws, the exception is
            // swallowed and the pager keeps the scroller it had.
            viewPagerScrollerField.set(viewPager, customDurationScroller);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Scroller used to change the ViewPager animation duration
     */
    public static class CustomDurationScroller extends Scroller {

        private double mScrollFactor;

        public CustomDurationScroller(Context context,
                                      Interpolator interpolator,
                                      double scrollFactor) {
            super(context, interpolator);
            mScrollFactor = scrollFactor;
        }

        /**
         * Calculate the duration value and then call the superclass to use that
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: a requested 250 ms with a factor of 2.0 gives 500 ms, and 0.5 gives 125 ms;
            // the int cast truncates the product.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
        }
    }
}
