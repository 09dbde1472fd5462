/*
 * Holds a typed reference to the fragment container of the activity_nevada_payment layout, and
 * offers static factories that inflate that layout or bind to an existing view of it. Overloads
 * without a component use DataBindingUtil's default component and forward to the overloads that
 * take one. Those give the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * subclass finds the container and hands it to the constructor.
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

public abstract class ActivityNevadaPaymentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Keeps only the container; the remaining arguments pass straight to the base constructor.
   */
  public ActivityNevadaPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static ActivityNevadaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNevadaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNevadaPaymentBinding>inflateInternal(inflater, R.layout.activity_nevada_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNevadaPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNevadaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new hierarchy is returned unattached.
    return ViewDataBinding.<ActivityNevadaPaymentBinding>inflateInternal(inflater, R.layout.activity_nevada_payment, null, false, component);
  }

  public static ActivityNevadaPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNevadaPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for this layout id to this type.
    return (ActivityNevadaPaymentBinding)bind(component, view, R.layout.activity_nevada_payment);
  }
}
