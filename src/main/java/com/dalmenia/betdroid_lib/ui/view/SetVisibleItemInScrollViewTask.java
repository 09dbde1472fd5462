/*
 * Scrolls a HorizontalScrollView so that a given child view sits in the middle of the visible
 * area, either smoothly or at once. Because it is a Runnable, it can be posted to run after layout
 * has given the views their sizes.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SetVisibleItemInScrollViewTask implements Runnable
{
  //----------------------------------------------------------------------
  // Members
  //----------------------------------------------------------------------

  private final HorizontalScrollView mScrollView;
  private final View mScrollableView;
  private final boolean mSmoothScroll;
  private final Rect mRect;

  //-----------------------------------------------------------------------
  // Constructors
  //-----------------------------------------------------------------------

  public SetVisibleItemInScrollViewTask(HorizontalScrollView scrollView, View scrollableView, boolean smoothScroll)
  {
    mScrollView = scrollView;
    mScrollableView = scrollableView;
    mSmoothScroll = smoothScroll;
    mRect = new Rect();
  }

  //-----------------------------------------------------------------------
  // Methods
  //-----------------------------------------------------------------------

  @Override
  public void run()
  {
    mScrollView.getLocalVisibleRect(mRect);

    int containerWidth = mRect.width();
    // Example: a visible width of 400 with the item's left at 900 and width 100 gives 900 - 150 =
    // 750, placing the item from 150 to 250 on screen. HorizontalScrollView clamps the target, so
    // a negative value near the start scrolls to 0.
    int centeredLeft = mScrollableView.getLeft() - (containerWidth - mScrollableView.getWidth()) / 2;

    if (mSmoothScroll)
    {
      mScrollView.smoothScrollTo(centeredLeft, 0);
    }
    else
    {
      mScrollView.scrollTo(centeredLeft, 0);
    }
  }
}
