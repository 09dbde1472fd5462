/*
 * Drag-and-drop row of CarouselView children that adds carousel behaviour to the base layout's
 * edit and drag modes. Entering edit mode locks the carousel provider, marks every child active
 * and starts an endless wobble on the items. Dragging enlarges and shifts the picked view and
 * hides its label, and stopping a drag restores the label and restarts the wobble. Leaving edit
 * mode unlocks the provider and clears animations. An EDIT item in last place is left out of the
 * wobble, and an EDIT item never starts edit mode by long click.
 */
package com.dalmenia.betdroid_lib.carousel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.util.UiHelper;

public class CarouselDragDropLayout extends DragDropLayout {

    /**
     * Horizontal shift used when a drag starts: 13.4 dp converted to pixels through the
     * application context.
     */
    private final float TRANSLATE_COEFF = UiHelper.getPixelForDp(BetdroidApplication.instance(), 13.4f);

    /**
     * When false, a long click never starts edit mode.
     */
    private boolean mEditModeEnabled = true;

    public CarouselDragDropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void animateMoveAllItems(boolean isEditButtonVisible) {
        // The flag comes in false when the last child is the EDIT item, and then the last index is
        // skipped; with five children and the edit item last, indices 0 to 3 wobble.
        int childsCount = isEditButtonVisible ? getChildCount() : getChildCount() - 1;
        for (int i = 0; i < childsCount; i++) {
            getChildAt(i).startAnimation(createFastRotateAnimation());
        }
    }

    private Animation createFastRotateAnimation() {
        // Rotates between -2 and 2 degrees about the view centre, reversing every 60 ms without
        // end, which produces the wobble.
        Animation wobbleAnimation = new RotateAnimation(
                -2f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        wobbleAnimation.setRepeatMode(Animation.REVERSE);
        wobbleAnimation.setRepeatCount(Animation.INFINITE);
        wobbleAnimation.setDuration(60);
        wobbleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return wobbleAnimation;
    }

    private boolean isEditButton(View view) {
        // The cast means every child checked here must be a CarouselView.
        return ((CarouselView) view).getItem().getType() == CarouselType.EDIT;
    }

    private void setTextVisibility(int visibility, int animationResId) {
        // Requires currentDraggingView to be set, as it is during a drag.
        View textView = currentDraggingView.findViewById(R.id.item_text);
        textView.setVisibility(visibility);
        textView.startAnimation(
                AnimationUtils.loadAnimation(getContext(), animationResId)
        );
    }

    @Override
    public void addView(View child) {
        // Views that are not CarouselView, or that already have a parent, are dropped without
        // notice, which keeps the cast in getChildAt valid.
        if (child instanceof CarouselView) {
            if (child.getParent() == null) {
                super.addView(child);
            }
        }
    }

    public void changeWidth(int width) {
        // Applies the width to this layout and, when present, to the scroll view, then requests
        // layout so the new width takes effect.
        getLayoutParams().width = width;
        if (scrollView != null) {
            scrollView.getLayoutParams().width = width;
            scrollView.requestLayout();
        }
        requestLayout();
    }

    @Override
    public boolean enableEditModeByLongClick() {
        // A selected position of -1 means nothing is selected; the EDIT item itself can never
        // start edit mode.
        return mEditModeEnabled && (selectedItemPosition > -1)
                &&  !isEditButton(getChildAt(selectedItemPosition));
    }

    @Override
    public Animation getStartDraggingAnimation() {
        // Both parts share the 200 ms duration: the view grows to 1.42 times its size and moves
        // left by TRANSLATE_COEFF, and fill-after keeps it that way while it is dragged.
        AnimationSet as = new AnimationSet(true);
        as.setDuration(200);
        as.setInterpolator(BwinAnimationUtils.ACCELERATE_DECELERATE_INTERPOLATOR);
        //Scale
        as.addAnimation(new ScaleAnimation(1.0f, 1.42f, 1.0f, 1.42f));
        //Translate
        TranslateAnimation ta = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -TRANSLATE_COEFF,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0
        );
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);

        return as;
    }

    @Override
    public CarouselView getChildAt(int index) {
        // The cast relies on addView admitting only CarouselView children.
        return (CarouselView) super.getChildAt(index);
    }

    @Override
    public void prepareDraggingView() {
        super.prepareDraggingView();
        // After the base preparation, the dragged view's label is hidden with the disappear
        // animation.
        setTextVisibility(View.INVISIBLE, R.anim.disappear);
    }

    public void setAllChildActive(boolean active) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            CarouselView carouselView = getChildAt(i);
            if (carouselView != null) {
                carouselView.setActive(active);
            }
        }
    }

    public void setCurrentCarouselItem(final CarouselItem item, boolean scrollToItem) {
        // Children that match the item on both type and name become active and all others
        // inactive. With scrollToItem set, the scroll is posted to run later on the UI thread, and
        // only if the parent is a DragDropHorizontalScrollView.
        for (int i = 0; i < getChildCount(); i++) {
            final CarouselView child = getChildAt(i);
            // equals is called on item.getName(), so the item must have a non-null name.
            if ((item.getType() == child.getItem().getType()) &&
                    (item.getName()).equals(child.getItem().getName())) {
                child.setActive(true);
                if (scrollToItem) {
                    final int finalI = i;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ViewParent vp = getParent();
                            if (vp instanceof DragDropHorizontalScrollView) {
                                ((DragDropHorizontalScrollView) vp)
                                        .adjustItemInScroll(child, finalI);
                            }
                        }
                    });
                }
            } else {
                child.setActive(false);
            }
        }
    }

    @Override
    public void startEditMode() {
        // The provider is locked before the base mode starts; stopEditMode unlocks it only after
        // the base mode has ended.
        CarouselProvider.instance().setLockedState(true);
        setAllChildActive(true);
        animateMoveAllItems(!isEditButton(getChildAt(getChildCount() - 1)));
        super.startEditMode();
    }

    @Override
    public void startSwapAnimation(View swappedView, int direction, int startTranslateX, int startTranslateY) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation;

        // Any orientation other than vertical slides horizontally: the swapped view moves one of
        // its own widths or heights in the given direction from the start offset, e.g. width 120,
        // direction 1 and start 0 go from 0 to 120.
        if (getOrientation() != LinearLayout.VERTICAL) {
            translateAnimation = new TranslateAnimation(
                    startTranslateX, startTranslateX + swappedView.getWidth() * direction,
                    0, 0
            );
        } else {
            translateAnimation = new TranslateAnimation(
                    0, 0,
                    startTranslateY, startTranslateY + swappedView.getHeight() * direction
            );
        }

        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setDuration(200);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);

        // The wobble is combined with the slide so the swapped view keeps shaking while it moves.
        animationSet.addAnimation(createFastRotateAnimation());
        animationSet.addAnimation(translateAnimation);

        swappedView.startAnimation(animationSet);
    }

    @Override
    public void stopDraggingMode() {
        super.stopDraggingMode();
        setTextVisibility(View.VISIBLE, R.anim.appear);
        // After a drag, every child, including an EDIT item, gets the wobble again.
        animateMoveAllItems(true);
    }
    @Override
    public void stopEditMode() {
        super.stopEditMode();
        CarouselProvider.instance().setLockedState(false);
        // Animations are cleared only after the provider has been unlocked.
        clearAnimations();
    }

    public void setEditModeEnabled(boolean editModeEnabled) {
        mEditModeEnabled = editModeEnabled;
    }
}
