/*
 * Wraps a list row in a vertical LinearLayout with a shadow strip above and below it, and shows
 * each strip only at the start or end of a section. removeDecoration pulls the row back out and
 * keeps the emptied wrapper in a cache with room for one. The next addDecoration takes that
 * wrapper, so a remove followed by an add reuses one wrapper instead of building another.
 */
package com.dalmenia.betdroid_lib.listitem.decorator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.R;

public class CardShadowDecorator implements ListItemViewDecorator {
    /**
     * These indices hold only once a row is inserted: a new wrapper has [top, bottom], and
     * inserting at index 1 gives [top, row, bottom].
     */
    private static final int TOP_SHADOW_VIEW_INDEX = 0;
    private static final int DECORATED_VIEW_INDEX = 1;
    private static final int BOTTOM_SHADOW_VIEW_INDEX = 2;
    private int topShadowDrawableId;
    private int bottomShadowResId;
    private int lastInListBottomShadowResId;
    private ViewGroup cachedDecoratorView;
    /**
     * Height in pixels of each shadow strip.
     */
    private int decoratorHeight;

    public CardShadowDecorator(int topShadowDrawable, int bottomShadowRes, int bottomShadowResInLastInList, int decoratorHeight) {
        this.topShadowDrawableId = topShadowDrawable;
        this.bottomShadowResId = bottomShadowRes;
        this.lastInListBottomShadowResId = bottomShadowResInLastInList;
        this.decoratorHeight = decoratorHeight;
    }

    @Override
    public View addDecoration(View view, boolean first, boolean isFirstInSection, boolean last, boolean isLastInSection) {
        ViewGroup cardShadowView = cachedDecoratorView;

        if (cardShadowView == null) {
            cardShadowView = buildDecoratorView(view.getContext());
        } else {
            // Clearing the slot stops one wrapper from being handed out twice.
            cachedDecoratorView = null;
        }

        // The row must have no parent here, or addView throws; removeDecoration detaches it from
        // its old wrapper first.
        cardShadowView.addView(view, DECORATED_VIEW_INDEX);

        View topShadowView = cardShadowView.getChildAt(TOP_SHADOW_VIEW_INDEX);
        topShadowView.setVisibility(isFirstInSection ? View.VISIBLE : View.GONE);
        // A value of -1 leaves the top strip's background as it is.
        if (topShadowDrawableId != -1) {
            topShadowView.setBackgroundResource(topShadowDrawableId);
        }

        View bottomShadowView = cardShadowView.getChildAt(BOTTOM_SHADOW_VIEW_INDEX);
        bottomShadowView.setVisibility(isLastInSection ? View.VISIBLE : View.GONE);
        // The last item of the whole list gets its own bottom drawable, whichever section it
        // closes.
        bottomShadowView.setBackgroundResource(last ? lastInListBottomShadowResId : bottomShadowResId);

        return cardShadowView;
    }

    @Override
    public View removeDecoration(View viewToDetach) {
        View viewToReturn = viewToDetach;

        // A null view, or one that is not a wrapper, is returned unchanged. Only one wrapper is
        // cached, so a second removal before an add replaces the first.
        if (viewToReturn != null && viewToReturn.getId() == R.id.square_card_decorator) {
            cachedDecoratorView = (ViewGroup) viewToReturn;
            viewToReturn = cachedDecoratorView.getChildAt(DECORATED_VIEW_INDEX);

            cachedDecoratorView.removeViewAt(DECORATED_VIEW_INDEX);
        }

        return viewToReturn;
    }

    private ViewGroup buildDecoratorView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.id.square_card_decorator);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        View topShadowView = new View(context);
        LinearLayout.LayoutParams shadowLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, decoratorHeight);
        linearLayout.addView(topShadowView, shadowLayoutParams);

        View bottomShadowView = new View(context);
        shadowLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, decoratorHeight);
        linearLayout.addView(bottomShadowView, shadowLayoutParams);

        return  linearLayout;
    }
}
