/*
 * A bottom navigation strip that holds a bar of equally weighted items, each an icon above a
 * one-line caption, with a badge view over the bar. The inflated layout must provide both the bar
 * and the badge. onFinishInflate fills the bar and builds the slide animations and the two badge
 * animator sets that show, hide, showBar and showBadge use, so those methods need inflation to
 * have finished. These four switch between the full bar and the badge and do nothing while the
 * view is GONE. setSelectedAt tracks a single selected index and swaps the home and live glyphs
 * for the selected variants from the brand configuration.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.carousel.view.IconView;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.compat.FrameLayout;
import com.dalmenia.betdroid_lib.ui.compat.LinearLayout;
import com.dalmenia.betdroid_lib.util.UiHelper;

import androidx.core.content.ContextCompat;

public class BottomNavigationLayout extends FrameLayout {
    private LinearLayout            mBar;
    private Badge                   mBadge;

    /**
     * Badge offsets in pixels for its half-scale resting position: X is 0 dp and Y is 2 dp upward,
     * hence negative.
     */
    private float                   mBadgeBaseX;
    private float                   mBadgeBaseY;
    private ColorStateList          mIconStateColors;

    /**
     * -1 means no item is selected. setSelectedAt compares against this and falls back to it when
     * the requested index has no child.
     */
    private int                     mSelectedIndex = -1;

    private Animation               mShowAnimation;
    private Animation               mHideBarAnimation;
    private AnimationSet            mHideBadgeAnimation;
    private AnimatorSet             mDecreaseBadge;
    private AnimatorSet             mIncreaseBadge;
    private int                     mItemPadding;
    /**
     * Computed once in init and only returned by getReservedHeight.
     */
    private int                     mReservedHeightPx;

    public BottomNavigationLayout(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomNavigationLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BottomNavigationLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Resolves dimensions once. For example, a 56 px bar height with a 4 px inset gives a reserved
     * height of 56 - 3*4 = 44 px. The dp offsets scale with density, so 2 dp at density 2 gives
     * mBadgeBaseY = -4 px.
     */
    private void init(Context context) {
        mItemPadding = context.getResources().getDimensionPixelOffset(R.dimen.bottom_nav_bar_top_inset);
        mReservedHeightPx = context.getResources().getDimensionPixelOffset(R.dimen.bottom_nav_bar_height) - mItemPadding * 3;
        mIconStateColors = ContextCompat.getColorStateList(getContext(), R.color.bottom_icon_selector);
        mBadgeBaseX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.f, context.getResources().getDisplayMetrics());
        mBadgeBaseY = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.f, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds one bar item: a FrameLayout with weight 1, the icon pinned top-center and the caption
     * bottom-center. Child order is a contract, because setItemState and setSelectedAt read child
     * 0 as the icon and child 1 as the caption. Both children share one color state list, so their
     * color follows the item's selected and enabled states.
     */
    public ViewGroup createItem() {
        LinearLayout.LayoutParams barLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        FrameLayout.LayoutParams iconFlP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iconFlP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The icon's top margin is 2.7 times the inset, truncated: with a 4 px inset, (int) 10.8 =
        // 10 px.
        iconFlP.setMargins(0,(int)(mItemPadding*2.7f), 0, 0);
        FrameLayout.LayoutParams textFlP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textFlP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        TextView icon = new IconView(getContext());
        icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.f);
        icon.setTextColor(mIconStateColors);
        icon.setLayoutParams(iconFlP);

        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        text.setTextColor(mIconStateColors);
        text.setLayoutParams(textFlP);
        text.setTypeface(Typeface.MONOSPACE);
        // One line with an end ellipsis keeps a long caption from wrapping and growing the item's
        // height.
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setMaxLines(1);
        text.setSingleLine();
        text.setTypeface(Typeface.MONOSPACE);

        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setPadding(mItemPadding, 0, mItemPadding, mItemPadding);
        frameLayout.setLayoutParams(barLP);
        frameLayout.addView(icon);
        frameLayout.addView(text);

        return frameLayout;
    }

    /**
     * In badge mode (badge above half scale and bar invisible) it plays the shrink-and-fade badge
     * animation. Otherwise it slides out if the bar is visible. Either way the view becomes
     * INVISIBLE rather than GONE, so a later show() still passes its GONE guard.
     */
    public void hide(){
        if (getVisibility() == View.GONE) return;
        if (mBadge.getScaleX() > 0.5f  && mBar.getVisibility() == View.INVISIBLE) {
            startAnimation(mHideBadgeAnimation);
        } else if(mBar.getVisibility() == View.VISIBLE) {
            startAnimation(mHideBarAnimation);
        }
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mBar   = (LinearLayout)findViewById(R.id.bottom_nav_bar);
        mBadge = (Badge)findViewById(R.id.container);

        // setWeightSum uses the child count, so each weight-1 item takes an equal share. That
        // count includes any children the bar already had from XML.
        int barElementsCount = 5;

        for (int i = 0; i < barElementsCount; i++) {
            mBar.addView(createItem());
        }
        mBar.setWeightSum(mBar.getChildCount());

        FrameLayout.LayoutParams badgeLayParams = (FrameLayout.LayoutParams)mBadge.getLayoutParams();
        // The badge's full-size translation comes from its layout margins. bottomMargin/2 is
        // integer division, so a margin of 7 gives 3.
        float tx = badgeLayParams.rightMargin - badgeLayParams.leftMargin;
        float ty = badgeLayParams.bottomMargin/2;
        mShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.frag_slide_down_in);
        mHideBarAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.frag_slide_down_out);

        // Passing false lets each child keep its own interpolator. Scale to half about the center
        // and fade out run together over 250 ms, and filling before the start is turned off.
        mHideBadgeAnimation = new AnimationSet(false);
        Animation scale = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setInterpolator(BwinAnimationUtils.ANTICIPATE_INTERPOLATOR);
        scale.setDuration(250L);
        Animation hide = new AlphaAnimation(1.0f, 0.0f);
        hide.setInterpolator(BwinAnimationUtils.ACCELERATE_INTERPOLATOR);
        hide.setDuration(250L);
        mHideBadgeAnimation.setFillEnabled(true);
        mHideBadgeAnimation.setFillBefore(false);
        mHideBadgeAnimation.addAnimation(scale);
        mHideBadgeAnimation.addAnimation(hide);

        // The decrease set takes the badge from full size at (tx, ty) to half scale at the base
        // offsets and is used by showBar. The increase set below is its exact reverse and is used
        // by showBadge.
        ObjectAnimator decreaseX = ObjectAnimator.ofFloat(mBadge, "scaleX", 1.0f, 0.5f);
        ObjectAnimator decreaseY = ObjectAnimator.ofFloat(mBadge, "scaleY", 1.0f, 0.5f);
        ObjectAnimator decreaseTX = ObjectAnimator.ofFloat(mBadge, "translationX", tx, mBadgeBaseX);
        ObjectAnimator decreaseTY = ObjectAnimator.ofFloat(mBadge, "translationY", ty, mBadgeBaseY);

        mDecreaseBadge = new AnimatorSet();
        mDecreaseBadge.setInterpolator(new AnticipateOvershootInterpolator());
        mDecreaseBadge.playTogether(decreaseX, decreaseY, decreaseTX, decreaseTY);
        mDecreaseBadge.setDuration(UiHelper.FRAGMENT_ANIMATION_DURATION);

        ObjectAnimator increaseX = ObjectAnimator.ofFloat(mBadge, "scaleX", 0.5f, 1.0f);
        ObjectAnimator increaseY = ObjectAnimator.ofFloat(mBadge, "scaleY", 0.5f, 1.0f);
        ObjectAnimator increaseTX = ObjectAnimator.ofFloat(mBadge, "translationX", mBadgeBaseX, tx);
        ObjectAnimator increaseTY = ObjectAnimator.ofFloat(mBadge, "translationY", mBadgeBaseY, ty);

        mIncreaseBadge = new AnimatorSet();
        mIncreaseBadge.setInterpolator(new AnticipateOvershootInterpolator());
        mIncreaseBadge.playTogether(increaseX, increaseY, increaseTX, increaseTY);
        mIncreaseBadge.setDuration(UiHelper.FRAGMENT_ANIMATION_DURATION);
    }

    /**
     * Always updates the glyph, font and caption. The enabled state and caption shape change only
     * when the requested state differs from the caption's current one, which is what the XOR
     * tests. When disabled, the caption becomes a 22 dp wide, inset-tall bar in the icon's current
     * color, raised by its own height. When enabled, wrap-content size, a transparent background
     * and a zero margin return.
     */
    public void setItemState(ViewGroup item, Typeface font, String iconStr, String text, boolean isEnabled){
        TextView icon = (TextView) item.getChildAt(0);
        TextView textView = (TextView) item.getChildAt(1);
        icon.setText(iconStr);
        icon.setTypeface(font);
        textView.setText(text);

        if (textView.isEnabled() ^ isEnabled) {
            icon.setEnabled(isEnabled);
            textView.setEnabled(isEnabled);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)textView.getLayoutParams();

            if (!isEnabled){
                textView.setBackgroundColor(icon.getCurrentTextColor());
                layoutParams.width=UiHelper.getPixelForDp(getContext(), 22.0f);
                layoutParams.height=mItemPadding;
                layoutParams.bottomMargin=layoutParams.height;

            }else {
                textView.setBackgroundColor(0);
                layoutParams.width=FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height=FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.bottomMargin=0;
            }
        }
    }

    /**
     * Deselects the old item and restores its normal home or live glyph before selecting the new
     * one. Other indices change only through the selected state. Repeating the current index
     * returns early, so the icons are not refreshed. An index with no child leaves nothing
     * selected: moving from 2 to 7 deselects item 2 and stores -1.
     */
    public void setSelectedAt(int index){
        if (index == mSelectedIndex) return;

        BrandConfig brandConfig = BetdroidApplication.instance().getBrandConfig();

        ViewGroup item = (ViewGroup) mBar.getChildAt(mSelectedIndex);
        if (item != null) {
            TextView icon = (TextView) item.getChildAt(0);

            // index 0 is home, index 1 is live
            switch (mSelectedIndex) {
                case 0:
                    icon.setText(brandConfig.getHomeIcon());
                    break;
                case 1:
                    icon.setText(brandConfig.getLiveIcon());
                    break;
                default:
                    break;
            }
            item.setSelected(false);
        }

        item = (ViewGroup) mBar.getChildAt(index);
        if (item != null) {
            TextView icon = (TextView) item.getChildAt(0);

            switch (index) {
                case 0:
                    icon.setText(brandConfig.getHomeIconSelected());
                    break;
                case 1:
                    icon.setText(brandConfig.getLiveIconSelected());
                    break;
                default:
                    break;
            }
            item.setSelected(true);
            mSelectedIndex = index;
        } else {
            mSelectedIndex = -1;
        }
    }

    /**
     * Resets the badge to half scale at the base offsets before sliding the view in, so the next
     * showBadge grows it from a known start.
     */
    public void show(){
        if (getVisibility() == View.GONE) return;
        mBar.setVisibility(View.VISIBLE);
        mBadge.setVisibility(View.VISIBLE);
        mBadge.setScaleX(0.5f);
        mBadge.setScaleY(0.5f);
        mBadge.setTranslationX(mBadgeBaseX);
        mBadge.setTranslationY(mBadgeBaseY);
        setVisibility(View.VISIBLE);
        startAnimation(mShowAnimation);
    }

    public void showBadge(){
        if (getVisibility() == View.GONE) return;
        // Ending the opposite set first jumps it to its final values, so the two sets never
        // animate the same badge properties at once.
        mDecreaseBadge.end();
        mIncreaseBadge.start();
        mBar.startAnimation(mHideBarAnimation);
        // INVISIBLE rather than GONE keeps the bar's space and is the state hide() checks to
        // detect badge mode.
        mBar.setVisibility(View.INVISIBLE);
    }

    public void showBar(){
        if (getVisibility() == View.GONE) return;
        // Same reasoning as in showBadge: the growing set is finished before the shrinking one
        // starts.
        mIncreaseBadge.end();
        mDecreaseBadge.start();
        mBar.startAnimation(mShowAnimation);
        mBar.setVisibility(View.VISIBLE);
    }

    public Badge getBadge() {
        return mBadge;
    }

    public LinearLayout getBarLayout() {
        return mBar;
    }

    public int getReservedHeight() {
        return mReservedHeightPx;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }
}
