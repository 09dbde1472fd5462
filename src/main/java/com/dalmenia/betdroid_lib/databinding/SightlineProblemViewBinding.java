/*
 * Binds the sightline_problem_view layout, holding its constraint-layout container, its error text
 * view and an isVisible variable. The static inflate and bind methods resolve
 * R.layout.sightline_problem_view with a binding component and return the concrete subclass, which
 * must implement setIsVisible.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;

public abstract class SightlineProblemViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout problemView;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Read by getIsVisible. Set it through setIsVisible, because the setter is where a subclass can
   * request a rebind.
   */
  public boolean mIsVisible;

  /**
   * Both views are assigned once, and mIsVisible stays false until the setter runs.
   */
  public SightlineProblemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout problemView, AppCompatTextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.problemView = problemView;
    this.tvError = tvError;
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static SightlineProblemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SightlineProblemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SightlineProblemViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from sightline_problem_view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SightlineProblemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SightlineProblemViewBinding>inflateInternal(inflater, R.layout.sightline_problem_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SightlineProblemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SightlineProblemViewBinding>inflateInternal(inflater, R.layout.sightline_problem_view, null, false, component);
  }

  @Deprecated
  public static SightlineProblemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id mapping to this binding class.
    return (SightlineProblemViewBinding)bind(component, view, R.layout.sightline_problem_view);
  }
}
