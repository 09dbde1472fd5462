/*
 * Drives a ProgressBar from a WebView's load progress with animation. onProgressChanged shows the
 * bar while progress is below the bar's max. It animates the bar's progress property toward the
 * new value, or resets the bar to zero when progress goes backwards. When an animation ends at the
 * max, the shared listener hides the bar, and showing and hiding are both posted to the bar's
 * queue.
 */
package com.dalmenia.betdroid_lib.web.chromeclient;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;

/**
 * A WebChromeClient wrapper, which loads progress and show to end-user
 */
public class ProgressWebChromeClient extends BaseWebChromeClient {

  private final ProgressBar mProgressBar;

  private final int mMaxValue;

  public ProgressWebChromeClient(ProgressBar progressBar) {
    mProgressBar = progressBar;
    // The max is read once, so later changes to the bar's max are not seen here.
    mMaxValue = progressBar.getMax();
  }

  private final Runnable mHideProgress = new Runnable() {
    @Override
    public void run() {
      mProgressBar.setVisibility(View.GONE);
    }
  };

  private final Runnable mShowProgress = new Runnable() {
    @Override
    public void run() {
      mProgressBar.setVisibility(View.VISIBLE);
    }
  };

  private final AnimatorListener mAnimationListener = new AnimatorListener() {
    @Override
    public void onAnimationStart(Animator arg) {
    }

    @Override
    public void onAnimationRepeat(Animator arg) {
    }

    @Override
    public void onAnimationEnd(Animator arg) {
      // Hiding waits until the animated value reaches the max, so the bar does not vanish
      // mid-animation. An animation that ends below the max leaves the bar visible.
      if (mProgressBar.getProgress() == mMaxValue && mProgressBar.getVisibility() == View.VISIBLE) {
        mProgressBar.post(mHideProgress);
      }
    }

    @Override
    public void onAnimationCancel(Animator arg) {
    }
  };

  @Override
  public void onProgressChanged(WebView view, int progress) {
    super.onProgressChanged(view, progress);

    final boolean isLoading = progress < mMaxValue;
    final int currentVisibility = mProgressBar.getVisibility();
    final int currentProgress = mProgressBar.getProgress();

    if (isLoading && currentVisibility != View.VISIBLE) {
      mProgressBar.post(mShowProgress);
    }

    // Example: the bar is at 80 and a new page reports 10, so the bar drops to 0 without
    // animation, and later calls animate upward from there.
    if (progress < currentProgress) {
      mProgressBar.setProgress(0);
    } else {
      final ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", progress);
      animator.setDuration(600);
      // Accelerates while loading and decelerates on the final step to the max.
      animator.setInterpolator(isLoading ? BwinAnimationUtils.ACCELERATE_INTERPOLATOR
          : BwinAnimationUtils.DECELERATE_INTERPOLATOR);
      animator.addListener(mAnimationListener);
      animator.start();
    }
  }
}
