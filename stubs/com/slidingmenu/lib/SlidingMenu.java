// Stand-in for SlidingMenu (com.slidingmenu.lib, not served): a view holding a menu behind the content, opened and closed by toggle.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The menu lies behind the content; opening slides the content aside by the behind width.
 * Swiping, shadow, fading and scroll scale are not drawn here.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private int behindWidth;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Activity activity, int slideStyle) {
        this(activity);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(View.INVISIBLE);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setTouchModeBehind(int touchMode) {
    }

    public void setShadowWidth(int width) {
    }

    public void setBehindScrollScale(float scale) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        menuFrame.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        if (menuShowing) {
            contentFrame.setTranslationX(width);
        }
    }

    public void setContent(int layoutResId) {
        contentFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, contentFrame, true);
    }

    public void setMenu(int layoutResId) {
        menuFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menuFrame, true);
    }

    public void setSlidingEnabled(boolean enabled) {
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle(boolean animate) {
        if (menuShowing) {
            menuShowing = false;
            if (closeListener != null) {
                closeListener.onClose();
            }
            slideContent(0, animate, new Runnable() {
                @Override
                public void run() {
                    menuFrame.setVisibility(View.INVISIBLE);
                    if (closedListener != null) {
                        closedListener.onClosed();
                    }
                }
            });
        } else {
            menuShowing = true;
            if (openListener != null) {
                openListener.onOpen();
            }
            menuFrame.setVisibility(View.VISIBLE);
            slideContent(behindWidth, animate, new Runnable() {
                @Override
                public void run() {
                    if (openedListener != null) {
                        openedListener.onOpened();
                    }
                }
            });
        }
    }

    private void slideContent(int x, boolean animate, Runnable endAction) {
        contentFrame.animate().cancel();
        if (animate) {
            contentFrame.animate().translationX(x).withEndAction(endAction);
        } else {
            contentFrame.setTranslationX(x);
            endAction.run();
        }
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }
}
