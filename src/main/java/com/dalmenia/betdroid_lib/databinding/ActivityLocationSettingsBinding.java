/*
 * Exposes the fragment container of the activity_location_settings layout as a typed field, and
 * provides static inflate and bind factories for that layout. Each overload that omits a component
 * fills in DataBindingUtil's default component and defers to the overload that takes one. That
 * overload passes the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * container view is supplied by a subclass that has already located it.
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

public abstract class ActivityLocationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView locationFragmentContainerView;

  /**
   * The base constructor gets the component, root and local field count as passed; only the
   * container is kept here.
   */
  public ActivityLocationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView locationFragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationFragmentContainerView = locationFragmentContainerView;
  }

  @NonNull
  public static ActivityLocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationSettingsBinding>inflateInternal(inflater, R.layout.activity_location_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // container.
    return ViewDataBinding.<ActivityLocationSettingsBinding>inflateInternal(inflater, R.layout.activity_location_settings, null, false, component);
  }

  public static ActivityLocationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding found by layout id; the cast narrows it to this
    // type.
    return (ActivityLocationSettingsBinding)bind(component, view, R.layout.activity_location_settings);
  }
}
