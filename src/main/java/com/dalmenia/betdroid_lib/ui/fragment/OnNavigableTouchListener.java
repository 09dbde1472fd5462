/*
 * Receives touch-down and touch-up events together with the touched view.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

public interface OnNavigableTouchListener {
  void onTouchDown(MotionEvent motionEvent, View view);

  void onTouchUp(MotionEvent motionEvent, View view);
}
