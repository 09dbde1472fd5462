/*
 * A single carousel cell: a frame showing an item's label and an icon view, each with an active
 * and an inactive colour. create inflates the layout, binds the item, fits the label text to a
 * width limit, picks the icon view class by item type and adds it to the icon container. setActive
 * stores the state and recolours both parts through update, which needs the label and icon view
 * set first, as create does. A press outside edit mode plays a short fade-in as touch feedback.
 */
package com.dalmenia.betdroid_lib.carousel.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.util.UiHelper;

import androidx.core.content.ContextCompat;

public class CarouselView extends FrameLayout {

    private static final int MAX_TEXT_WIDTH;

    static {
        Resources r = BetdroidApplication.instance().getResources();
        // The text width limit is the item width minus padding on both sides, computed once at
        // class load; e.g. 80 px wide with 8 px padding gives 64.
        MAX_TEXT_WIDTH = (int) (r.getDimension(R.dimen.carousel_item_width)
                - 2 * r.getDimension(R.dimen.carousel_item_padding));
    }

    private boolean mActive;
    /**
     * Default colours come from resources, and the setters below can replace the inactive ones.
     */
    private int mInactiveIconColor = ContextCompat.getColor(BetdroidApplication.instance(), R.color.carousel_icon_inactive);
    private int mActiveIconColor = ContextCompat.getColor(BetdroidApplication.instance(), R.color.carousel_icon_active);
    private int mInactiveTextColor = ContextCompat.getColor(BetdroidApplication.instance(), R.color.carousel_text_inactive);
    private int mActiveTextColor = ContextCompat.getColor(BetdroidApplication.instance(), R.color.carousel_text_active);
    private CarouselItem mItem;
    private Icon mIconView;
    private TextView mLabel;

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(value=Build.VERSION_CODES.LOLLIPOP)
    public CarouselView(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle, defStyleAttr);
    }

    public static CarouselView create(Context c, CarouselItem item) {
        // Inflated with no parent, so CarouselDragDropLayout.addView will accept the view.
        CarouselView carouselView = (CarouselView) LayoutInflater.from(c).inflate(R.layout.carousel_view, null);
        carouselView.setItem(item);
        TextView label = (TextView) carouselView.findViewById(R.id.item_text);
        label.setText(item.getName());
        // The label's text size is adjusted for MAX_TEXT_WIDTH before the label is stored.
        UiHelper.adjustTextSizeToWidth(label, MAX_TEXT_WIDTH);
        carouselView.setLabel(label);
        
        Icon iconView;
        View view;
        // TOURNAMENT and TODAY get their own icon view classes, and every other type uses
        // IconView. Each is kept both as Icon, for the code and colour, and as View, for adding to
        // the container.
        switch (item.getType()) {
            case TOURNAMENT: {
                iconView = new TournamentIconView(c); view = (TournamentIconView) iconView;
                break;
            }
            case TODAY: {
                iconView = new TodayIconView(c); view = (TodayIconView) iconView;
                break;
            }
            default: {
                iconView = new IconView(c); view = (IconView) iconView;
                break;
            }
        }
        
        iconView.setIconCode(item.getIcon());
        carouselView.setIconView(iconView);
        ViewGroup iconContainer = (ViewGroup) carouselView.findViewById(R.id.item_icon_container);
        iconContainer.addView(view);
        
        return carouselView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a gesture's first touch, and only outside edit mode, fades the cell from 40% to
        // full opacity over 320 ms; fill-before applies 40% at once. The parent is cast to
        // CarouselDragDropLayout, so the cell must sit in one, and the event then goes on to
        // normal handling.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (!((CarouselDragDropLayout)getParent()).isEditMode())) {
            AlphaAnimation animation = new AlphaAnimation(0.4f, 1.0f);
            animation.setDuration(320);
            animation.setFillEnabled(true);
            animation.setFillBefore(true);
            this.startAnimation(animation);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public CarouselItem getItem() {
        return mItem;
    }

    public void setActive(boolean activeState) {
        mActive = activeState;
        update();
    }

    public void setIconView(Icon iconView) {
        mIconView = iconView;
    }

    public void setInactiveIconColor(int inactiveIconColor) {
        mInactiveIconColor = inactiveIconColor;
    }

    public void setInactiveTextColor(int inactiveTextColor) {
        mInactiveTextColor = inactiveTextColor;
    }

    public void setItem(CarouselItem item) {
        mItem = item;
    }

    public void setLabel(TextView label) {
        mLabel = label;
    }

    public void update() {
        // Both the label and the icon view must be set before this runs.
        mLabel.setTextColor(mActive ? mActiveTextColor : mInactiveTextColor);
        mIconView.setTextColor(mActive ? mActiveIconColor : mInactiveIconColor);
    }
}
