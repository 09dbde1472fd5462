/*
 * Shows a horizontal, scrollable strip of icon-and-text item slots that slides across the screen
 * by changing its left margin inside a FrameLayout parent. onFinishInflate must run before
 * anything else, because it finds the child views, loads colors and sizes, and derives the
 * collapsed margin from the screen width. updateItems fills, shows, hides and colors the slots
 * from an array of descriptions. The scroll methods post their work so that it runs after pending
 * layout. openPanel, expandPanel, disclose and clearPanel set the margin and visibility for each
 * state, and marginValueChecking clamps a margin chosen by the caller.
 */
package com.dalmenia.betdroid_lib.ui.lobby;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.view.IconView;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.animation.LockAnimationListener;
import com.dalmenia.betdroid_lib.ui.compat.RelativeLayout;
import com.dalmenia.betdroid_lib.util.UiHelper;

import androidx.core.content.ContextCompat;

public class ExpandedNavigationPanel extends RelativeLayout {

    private LinearLayout mItemsContainer;
    private HorizontalScrollView mScrollContainer;
    private View mFadeContainer;
    private View mShadowRight;
    private TextView mDirectionArrows;

    private int mShadowRightWidth;
    private int mFullWidth;
    /**
     * A left margin in pixels, not a width; expandPanel applies it, and marginValueChecking bounds
     * margins with it.
     */
    private int mCollapsedWidth;
    private int mShadowWidth;
    private int mButtonPadding;
    private int mColorIconActive;
    private int mColorIconInactive;
    private int mColorTextActive;
    private int mColorTextInactive;
    /**
     * The last margin passed to changeMargin, kept so callers can read the panel's position
     * without its layout params.
     */
    private int mCurrentMargin;

    public ExpandedNavigationPanel(Context context) {
        super(context);
    }

    public ExpandedNavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedNavigationPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandedNavigationPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mItemsContainer = (LinearLayout)findViewById(R.id.breadcrumb_items_container);
        mScrollContainer = (HorizontalScrollView)findViewById(R.id.breadcrumb_scroll_container);
        mFadeContainer = findViewById(R.id.breadcrumb_shadow);
        mShadowRight = findViewById(R.id.breadcrumb_shadow_right);
        mDirectionArrows = (TextView)findViewById(R.id.breadcrumb_direction);
        // disclose sets this same text again when the panel is shown.
        mDirectionArrows.setText("\uEA44");
        mColorIconActive = ContextCompat.getColor(getContext(), R.color.carousel_icon_active);
        mColorIconInactive = ContextCompat.getColor(getContext(), R.color.carousel_icon_inactive);
        mColorTextActive = ContextCompat.getColor(getContext(), R.color.carousel_text_active);
        mColorTextInactive = ContextCompat.getColor(getContext(), R.color.carousel_text_inactive);
        mButtonPadding = (int) getResources().getDimension(R.dimen.bread_crumb_padding);
        mShadowWidth = (int) getResources().getDimension(R.dimen.bread_crumb_shadow_width);
        mFullWidth = UiHelper.getScreenSize(getContext()).x;
        mShadowRightWidth = UiHelper.getPixelForDp(getContext(), 15);
        final int width = (int) getResources().getDimension(R.dimen.bread_crumb_button_width);
        // Example: with a 1080 px screen, a 150 px button, a 20 px shadow, 10 px padding and 2 dp
        // = 6 px, the margin is 1080 - 150 - 20 - 10 + 6 = 906.
        mCollapsedWidth = mFullWidth - width - mShadowWidth - mButtonPadding + UiHelper.getPixelForDp(getContext(), 2);
        // The scroll area spans the screen minus the button, for example 1080 - 150 = 930 px.
        mScrollContainer.getLayoutParams().width = mFullWidth-width;
    }

    /**
     * Sets the listener on every slot, hidden ones included, so slots shown later by updateItems
     * already respond to clicks.
     */
    public void setOnItemsClickListener(OnClickListener onClickListener) {
        for (int i = 0; i < mItemsContainer.getChildCount(); i++) {
            mItemsContainer.getChildAt(i).setOnClickListener(onClickListener);
        }
    }

    /**
     * Each slot must be a LinearLayout whose children use LinearLayout.LayoutParams, or the casts
     * fail; the new gravity takes effect at the next layout.
     */
    public void setItemsProperties(int orientation, int gravity) {
        for (int i = 0; i < mItemsContainer.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) mItemsContainer.getChildAt(i);
            item.setOrientation(orientation);
            for (int j = 0; j < item.getChildCount(); j++) {
                ((LinearLayout.LayoutParams)item.getChildAt(j).getLayoutParams()).gravity = gravity;
            }
        }
    }

    /**
     * Slots below contentDescriptions.length get their icon and name; later slots are hidden.
     * Example: with 5 slots, 3 descriptions and questionMarkIndex 1, slots 0 to 2 are filled, slot
     * 1 fades to the active colors, slots 0 and 2 fade to inactive, and slots 3 and 4 hide if
     * visible. An index of -1 leaves every slot inactive.
     */
    public void updateItems(ContentDescription[] contentDescriptions, Typeface typeface, int questionMarkIndex, boolean isInstant) {

        for (int i = 0; i < mItemsContainer.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) mItemsContainer.getChildAt(i);
            boolean toEmphasize = i == questionMarkIndex;

            if (i < contentDescriptions.length) {
                IconView itemImage = (IconView) item.getChildAt(0);
                TextView itemText = (TextView) item.getChildAt(1);

                itemImage.setText(contentDescriptions[i].getItemFontIcon());
                itemImage.setTypeface(typeface);
                itemText.setText(contentDescriptions[i].getItemName());

                if (item.getVisibility() != View.VISIBLE) {
                    // The first slot always appears at once, and the others slide in unless
                    // isInstant is set; slots that are already visible are not animated again.
                    showItem(item, isInstant || i == 0);
                }
                BwinAnimationUtils.animateColor(itemImage, itemText,
                        toEmphasize ? mColorIconActive : mColorIconInactive,
                        toEmphasize ? mColorTextActive : mColorTextInactive
                );
            }
            else if (item.getVisibility() == View.VISIBLE){
                hideItem(item, isInstant);
            }
        }
    }

    /**
     * Posting defers the check until pending layout is done, so the item's edges are current. An
     * item starting left of the view scrolls to its left edge, and one ending past the right edge
     * scrolls by the overflow. Example: visible 0 to 900 with the item at 850 to 1000 scrolls by
     * 100. Out-of-range indexes do nothing.
     */
    public void adjustItemEdge(final int i) {
        if (i >= 0 && (i < mItemsContainer.getChildCount())) {
            mScrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    Rect scrollBounds = new Rect();
                    View masterTab = mItemsContainer.getChildAt(i);
                    mScrollContainer.getLocalVisibleRect(scrollBounds);
                    if (masterTab.getLeft() < scrollBounds.left) {
                        mScrollContainer.smoothScrollTo(masterTab.getLeft(), 0);
                    } else if (masterTab.getRight() > scrollBounds.right) {
                        mScrollContainer.smoothScrollBy(masterTab.getRight() - scrollBounds.right, 0);
                    }
                }
            });
        }
    }

    /**
     * The visible bounds are taken now, but the item's right edge is read when the runnable runs.
     * Either way it scrolls so that edge ends 16 px inside the right side. Example: right edge
     * 1000 with bounds.right 900 scrolls by 84; a negative result scrolls back.
     */
    public void scrollToItemRightEdge(final int i) {
        if (i >= 0 && (i < mItemsContainer.getChildCount())) {
            final View masterTab = mItemsContainer.getChildAt(i);
            final Rect scrollBounds = new Rect();
            mScrollContainer.getLocalVisibleRect(scrollBounds);
            mScrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    mScrollContainer.smoothScrollBy(masterTab.getRight() - scrollBounds.right - 16, 0);
                }
            });
        }
    }

    /**
     * Posted so that items just made visible are laid out before measuring the full width.
     */
    public void scrollToEnd() {
        mScrollContainer.post(new Runnable() {
            @Override
            public void run() {
                mScrollContainer.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * The parent must use FrameLayout.LayoutParams; setLayoutParams triggers the relayout that
     * moves the panel.
     */
    public void changeMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = margin;
        setLayoutParams(layoutParams);
        mCurrentMargin = margin;
    }

    /**
     * Clearing the animation first stops a running slide from overriding GONE. Every slot but the
     * first is hidden, so the next updateItems animates the rest in again.
     */
    public void clearPanel() {
        clearAnimation();
        setVisibility(GONE);
        mDirectionArrows.setClickable(true);
        mFadeContainer.setVisibility(View.GONE);
        for (int i = 1; i < mItemsContainer.getChildCount(); i++) {
            View item = mItemsContainer.getChildAt(i);
            item.setVisibility(GONE);
        }
    }

    /**
     * Shows the panel fully at margin 0 with the fade hidden. It also restores the right shadow
     * width and the arrow's text, clickability and padding that other states may have changed.
     */
    public void disclose() {
        setVisibility(VISIBLE);
        mFadeContainer.setVisibility(View.GONE);
        changeMargin(0);
        mShadowRight.getLayoutParams().width = mShadowRightWidth;
        mShadowRight.requestLayout();
        mDirectionArrows.setText("\uEA44");
        mDirectionArrows.setClickable(true);
        mDirectionArrows.setPadding(mButtonPadding, 0, 0, 0);
        changeMargin(0);
        clearAnimation();
    }

    /**
     * A margin equal to the screen width puts the panel's left edge at the right screen edge, so
     * it is visible yet entirely off screen until the margin drops.
     */
    public void openPanel() {
        setVisibility(VISIBLE);
        int marginValue = mFullWidth;
        changeMargin(marginValue);
    }

    public void expandPanel() {
        changeMargin(mCollapsedWidth);
    }

    /**
     * Clamps x without applying it. Example: with collapsed 906, shadow 20 and padding 10, the
     * range is -10 to 916, so 1000 becomes 916, -50 becomes -10, and 300 is kept.
     */
    public int marginValueChecking(int x){
        int leftMargin = x;
        final int rightLimit = mCollapsedWidth+mShadowWidth-mButtonPadding;
        final int leftLimit = -mShadowWidth+mButtonPadding;

        if(leftMargin>=rightLimit){
            leftMargin=rightLimit;
        }
        if(leftMargin <= leftLimit){
            leftMargin=leftLimit;
        }
        return leftMargin;
    }

    private void showItem(View item, boolean isInstant) {
        item.setVisibility(VISIBLE);
        if (!isInstant) item.startAnimation(createItemAnimationSet(R.anim.frag_slide_right_in, R.anim.appear));
    }

    /**
     * The GONE change is posted from onAnimationEnd, so the slide-out and fade finish before the
     * slot leaves the layout.
     */
    private void hideItem(final LinearLayout item, boolean isInstant) {
        if (isInstant) {
            item.setVisibility(View.GONE);
        }
        else {
            AnimationSet animationSet = createItemAnimationSet(R.anim.frag_slide_right_out, R.anim.disappear);
            animationSet.setAnimationListener(new LockAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    item.post(new Runnable() {
                        @Override
                        public void run() {
                            item.setVisibility(View.GONE);
                        }
                    });
                }
            });
            item.startAnimation(animationSet);
        }
    }

    /**
     * false lets each animation keep its own interpolator. The slide uses the fragment duration
     * and the fade uses its resource value, so they can end at different times.
     */
    private AnimationSet createItemAnimationSet(int slideRes, int alphaRes) {
        AnimationSet createdAnimationSet = new AnimationSet(false);
        createdAnimationSet.addAnimation(createAnimation(slideRes, UiHelper.FRAGMENT_ANIMATION_DURATION));
        createdAnimationSet.addAnimation(
                createAnimation(
                        alphaRes,
                        getResources().getInteger(R.integer.alpha_animation_duration)));
        return createdAnimationSet;
    }
    private Animation createAnimation(int animationRes, long duration) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), animationRes);
        // Replaces whatever duration the animation resource declares.
        animation.setDuration(duration);
        return animation;
    }

    // getters
    public int getCollapsedWidth() {
        return mCollapsedWidth;
    }

    public TextView getDirectionArrows() {
        return mDirectionArrows;
    }

    public View getFadeContainer() {
        return mFadeContainer;
    }

    public int getButtonPadding() {
        return mButtonPadding;
    }

    public int getShadowRightWidth() {
        return mShadowRightWidth;
    }

    public ViewGroup getItemsContainer() {
        return mItemsContainer;
    }

    public View getShadowRight() {
        return mShadowRight;
    }

    public int getCurrentMargin() {
        return mCurrentMargin;
    }
}
