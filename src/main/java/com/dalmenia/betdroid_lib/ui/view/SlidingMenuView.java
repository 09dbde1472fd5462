/*
 * Sizes the sliding menu's behind panel as a fraction of the display width, 0.8 in portrait and
 * 0.45 in landscape. setBehindWidthInPercents stores the fractions and applies them once. Each
 * configuration change then recomputes the width from the new orientation and the current display
 * width, so the panel follows rotation.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import com.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.Method;

/**
 * the view which extends sliding menu library cause you can set default behind menu width size in percents
 */
public class SlidingMenuView extends SlidingMenu {

    /**
     * Last computed behind width in pixels: the display width times the fraction for the current
     * orientation.
     */
    private int mBehindWidth;
    private float mWidthPercentsPortrait;
    private float mWidthPercentsLandscape;

    public SlidingMenuView(Context context) {
        super(context);
    }

    public SlidingMenuView(Activity activity, int slideStyle) {
        super(activity, slideStyle);
    }

    public SlidingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * The display width comes from Display.getSize(Point), looked up by reflection; any exception
     * falls back to getWidth. For example, a 1080-pixel-wide display in portrait gives (int)(1080
     * × 0.8) = 864.
     */
    private void setBehindWidthByPercents(Configuration newConfig) {
       final float width = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? mWidthPercentsPortrait
                : mWidthPercentsLandscape;
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int rSize = 0;
        try {
            Class[] paramTypes = new Class[1];
            paramTypes[0] = Point.class;
            Method method = Display.class.getMethod("getSize", paramTypes);
            Point displ = new Point();
            Object methodArgs[] = new Object[1];
            methodArgs[0] = displ;
            method.invoke(display, methodArgs);
            rSize = displ.x;
        } catch (Exception e) {
            rSize = display.getWidth();
        }
        mBehindWidth = (int) (rSize * width);
        setBehindWidth(mBehindWidth);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setBehindWidthByPercents(newConfig);
    }
    /**
     * Must run before a configuration change is handled, because until then both fractions are 0
     * and the computed width would be 0.
     */
    public void setBehindWidthInPercents() {
        mWidthPercentsPortrait = 0.8f;
        mWidthPercentsLandscape = 0.45f;
        setBehindWidthByPercents(getResources().getConfiguration());
    }

}
