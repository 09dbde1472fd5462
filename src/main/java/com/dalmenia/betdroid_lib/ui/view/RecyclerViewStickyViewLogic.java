/*
 * A RecyclerView scroll listener that forwards scroll state and vertical scroll deltas to a
 * StickyViewLogic for one sticky view. It also passes a maximum slide range that is recomputed on
 * every scroll event.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewStickyViewLogic extends RecyclerView.OnScrollListener
{
  private StickyViewLogic stickyViewLogic;
  private int stickyViewSlideRange;
  /**
   * These buffers are reused for getLocationOnScreen, so scroll callbacks allocate no arrays.
   */
  private int[] recyclerViewLocation = new int[2];
  private int[] recyclerItemViewLocation = new int[2];

  public RecyclerViewStickyViewLogic(View stickyView, int stickyViewSlideRange)
  {
    this.stickyViewLogic = new StickyViewLogic(stickyView, stickyViewSlideRange);
    this.stickyViewSlideRange = stickyViewSlideRange;
  }

  private int calculateMaxSlideRange(RecyclerView recyclerView)
  {
    // The list must use a LinearLayoutManager or this cast fails.
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
    int maxSlideRange;
    if (firstVisibleItemPos == 0)
    {
      // in this case demanded maximum slide range is dependent on fist visible item position on the screen
      View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPos);
      recyclerView.getLocationOnScreen(recyclerViewLocation);
      firstVisibleItemView.getLocationOnScreen(recyclerItemViewLocation);
      // The screen-pixel distance from the list's top to the first item's top; e.g. a list at y
      // 200 with the item at 150 gives -50. An empty list reports position -1 and takes the
      // default range.
      maxSlideRange  = recyclerItemViewLocation[1] - recyclerViewLocation[1];
    }
    else
    {
      // if first visible view is not zero, just use default this.stickyViewSlideRange
      maxSlideRange = this.stickyViewSlideRange;
    }

    return maxSlideRange;
  }

  //-----------------------------------------------------------------------
  // Methods
  //-----------------------------------------------------------------------

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
  {
    // Dragging and settling both count as scrolling.
    boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    stickyViewLogic.handleScrollStateChanged(recyclerView, scrolling);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    // dy is negated, so content scrolling up arrives as a negative delta.
    stickyViewLogic.handleScrollYDelta(recyclerView, -dy, calculateMaxSlideRange(recyclerView));
  }
}
