/*
 * Gives typed access to the fragment container in the activity_contest layout, and offers static
 * factories that inflate that layout or bind to a view already inflated from it. Overloads without
 * a component argument pass DataBindingUtil's default component on to the overloads that take one.
 * Those overloads hand the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * subclass finds the container by id and supplies it through the constructor.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalmenia.betdroid_lib.R;

public abstract class ActivityContestBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContestContainerView;

  /**
   * Stores the container view found by the subclass; the component, root and field count go
   * unchanged to the base constructor.
   */
  public ActivityContestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContestContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContestContainerView = fragmentContestContainerView;
  }

  public static ActivityContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContestBinding>inflateInternal(inflater, R.layout.activity_contest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated hierarchy without attaching it to
    // any container.
    return ViewDataBinding.<ActivityContestBinding>inflateInternal(inflater, R.layout.activity_contest, null, false, component);
  }

  public static ActivityContestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContestBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id and returns the general type, so the result
    // is cast here.
    return (ActivityContestBinding)bind(component, view, R.layout.activity_contest);
  }
}
