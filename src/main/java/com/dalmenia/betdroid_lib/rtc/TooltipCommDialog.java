package com.dalmenia.betdroid_lib.rtc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

/**
 * Tutorial overlay with a round hole over the target and a text tooltip beside it. Tapping the
 * target confirms, the got-it button declines.
 */
class TooltipCommDialog extends AbstractTutorialDialog {

    private static final String TAG_TEXT = "tooltip_text";
    private static final String TAG_SHIFT = "tooltip_shift";

    /**
     * @param text  tooltip text
     * @param shift extra distance in pixels between the target and the tooltip
     */
    public static TooltipCommDialog createInstance(String text, int shift) {
        TooltipCommDialog dialog = new TooltipCommDialog();
        Bundle args = new Bundle();
        args.putString(TAG_TEXT, text);
        args.putInt(TAG_SHIFT, shift);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void animateOpen() {
        AnimatorSet animator = new AnimatorSet();
        animator.playSequentially(
                Animations.createBgCircleInAnimator(getLayoutWithHole(), getLayoutWithHolePivotPoint()),
                Animations.createGotItBtnInAnimator(getGotItButton()),
                Animations.createTooltipInAnimator(mHomeActivity, getToolTipLayout()));
        animator.start();
    }

    @Override
    public void animateClose() {
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(
                Animations.createTooltipOutAnimator(mHomeActivity, getToolTipLayout()),
                Animations.createBgCircleOutAnimator(getLayoutWithHole(), getLayoutWithHolePivotPoint()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissAllowingStateLoss();
            }
        });
        animator.start();
    }

    @Override
    public ToolTipLayout createToolTipView(View anchor) {
        Bundle args = getArguments();
        return new ToolTipLayout(mHomeActivity, anchor, args.getString(TAG_TEXT), args.getInt(TAG_SHIFT));
    }

    @Override
    public void setupAnchorView(View anchor) {
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyActionPerformed();
            }
        });
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        Rect rect = getViewRectangle();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(rect.centerX(), rect.centerY() - mStatusBarHeight,
                Math.max(rect.width(), rect.height()) / 2f, paint);
    }
}
