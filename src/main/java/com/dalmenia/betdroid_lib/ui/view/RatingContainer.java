package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

/**
 * Container for rating items that takes every touch itself and reports which child column the
 * finger is over, so sliding across it selects a rating.
 */
public class RatingContainer extends LinearLayout
{
  private SlideListener mChildSlideListener;

  public RatingContainer(Context context)
  {
    super(context);
  }

  public RatingContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setSlideListener(SlideListener slideListener)
  {
    mChildSlideListener = slideListener;
  }

  //-----------------------------------------------------------------------
  // Methods
  //-----------------------------------------------------------------------

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    // The final column index
    int columnIndex = -1;

    switch (MotionEventCompat.getActionMasked(ev))
    {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        // Obtain the width of RatingContainer and the width of one column
        int width = getWidth();
        int childCount = getChildCount();
        // Despite its name, this is the width of one column. Zero children throws
        // ArithmeticException here.
        int halfOfWidth = width / childCount;
        float x = ev.getX();

        // Example: width 500 and 5 children give columns of 100. Then x < 20 gives -1, x = 250
        // gives 2, and x > 500 gives 4.
        if (x > width)
        {
          // User is out of RatingContainer, choose the latest column index
          columnIndex = childCount - 1;
        }
        else if (x < halfOfWidth / childCount)
        {
          // User is at the left edge, no column is chosen
          columnIndex = -1;
        }
        else
        {
          // User is inside RatingContainer, calculate the column index of event
          columnIndex = Math.min((int) x / halfOfWidth, childCount - 1);
        }

        // A slide listener must be set first, because it is called without a null check.
        mChildSlideListener.onChildTouch(columnIndex);

        break;
    }

    // Always consuming the event keeps the whole gesture here. Children never get touches, and
    // parents keep delivering MOVE events.
    return true;
  }

  //-----------------------------------------------------------------------
  // Types
  //-----------------------------------------------------------------------

  /**
   * Listener for notify about user finger slide on rating bar
   */
  public interface SlideListener
  {
    /**
     * Method notify listeners when user finger touches RatingContainer
     *
     * @param currentChildIndex index of the touched child, or -1 if none
     */
    void onChildTouch(int currentChildIndex);
  }
}
