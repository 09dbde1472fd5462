/*
 * A vertical scroll view that can be locked so it neither intercepts nor handles touches. When
 * unlocked, it treats a short tap near its top edge as a request to jump to the top. ACTION_DOWN
 * records the touch Y, and ACTION_UP compares it with the release Y using values sized in
 * onSizeChanged. A matching tap scrolls to 0 and calls the optional listener.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class LockedScrollView extends ScrollView
{
  private float mTouchDownY;
  private OnTapInTapZoneListener mListener;
  private boolean mLocked;
  private int mTouchableWidth;
  private int mTouchSlop;

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Height of the tap zone at the top of the view: 100 dp in pixels, e.g. 200 px at density 2.
    // Both values stay 0 until the first size change, so there is no tap zone before layout.
    mTouchableWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
    mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean result;
    if (mLocked)
    {
      result = false;
    }
    else
    {
      switch (event.getAction())
      {
        case MotionEvent.ACTION_DOWN:
        {
          mTouchDownY = event.getY();
          result = super.onTouchEvent(event);
          break;
        }

        case MotionEvent.ACTION_UP:
        {
          // We check if down event and up event are in tap zone. And if so, then scroll top and execute action.
          if (event.getY() < mTouchableWidth && Math.abs(event.getY() - mTouchDownY) < mTouchSlop)
          {
            scrollTo(0, 0);
            // The listener is called only if one has been set.
            if (mListener != null)
            {
              mListener.doAction();
            }
            result = true;
          }
          else
          {
            result = super.onTouchEvent(event);
          }

          break;
        }

        default:
        {
          result = super.onTouchEvent(event);
        }
      }
    }
    return result;
  }

  //---------------------------------------------------------
  // Constructors
  //---------------------------------------------------------

  public LockedScrollView(Context context)
  {
    super(context);
  }

  //---------------------------------------------------------
  // Methods
  //---------------------------------------------------------

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // While locked, children keep all touches and this view never starts a drag.
    return !mLocked && super.onInterceptTouchEvent(event);
  }

  public void setListener(OnTapInTapZoneListener listener)
  {
    mListener = listener;
  }

  //---------------------------------------------------------
  // Properties
  //---------------------------------------------------------

  public void setLocked(boolean locked)
  {
    mLocked = locked;
  }

  //---------------------------------------------------------
  // Types
  //---------------------------------------------------------

  public interface OnTapInTapZoneListener
  {
    void doAction();
  }
}
