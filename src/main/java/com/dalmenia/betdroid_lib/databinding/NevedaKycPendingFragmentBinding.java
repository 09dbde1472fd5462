/*
 * Holds direct references to nine views of the neveda_kyc_pending_fragment layout and offers
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout resource, and that call supplies the concrete subclass. The subclass's constructor
 * then hands the located views to the constructor here, which stores them. The overloads that are
 * not deprecated differ from their deprecated twins only in supplying
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.google.android.material.button.MaterialButton;

/**
 * The view fields are final and assigned once in the constructor, so each one refers to the same
 * view for the whole life of the binding.
 */
public abstract class NevedaKycPendingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accountCreatedDialogStepsTitle;

  @NonNull
  public final AppCompatTextView accountCreatedDialogText2;

  @NonNull
  public final AppCompatTextView accountCreatedDialogTitle;

  @NonNull
  public final MaterialButton btnKycPending;

  @NonNull
  public final AppCompatTextView kycInfoText;

  @NonNull
  public final TextView line;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields. The view arguments must arrive in exactly this order: several share the
   * AppCompatTextView or TextView type, so a swapped pair would still compile but would bind the
   * wrong view.
   */
  public NevedaKycPendingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView accountCreatedDialogStepsTitle,
      AppCompatTextView accountCreatedDialogText2, AppCompatTextView accountCreatedDialogTitle,
      MaterialButton btnKycPending, AppCompatTextView kycInfoText, TextView line,
      ConstraintLayout relativeLayout2, TextView value1, TextView value2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCreatedDialogStepsTitle = accountCreatedDialogStepsTitle;
    this.accountCreatedDialogText2 = accountCreatedDialogText2;
    this.accountCreatedDialogTitle = accountCreatedDialogTitle;
    this.btnKycPending = btnKycPending;
    this.kycInfoText = kycInfoText;
    this.line = line;
    this.relativeLayout2 = relativeLayout2;
    this.value1 = value1;
    this.value2 = value2;
  }

  @NonNull
  public static NevedaKycPendingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent(), so inflating this way behaves like the deprecated
    // overload with that component passed in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NevedaKycPendingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root and added to it only when attachToRoot is true; with a null
    // root and false, the returned root view has no parent.
    return ViewDataBinding.<NevedaKycPendingFragmentBinding>inflateInternal(inflater, R.layout.neveda_kyc_pending_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NevedaKycPendingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the two-argument component overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NevedaKycPendingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag give a detached root view, which the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<NevedaKycPendingFragmentBinding>inflateInternal(inflater, R.layout.neveda_kyc_pending_fragment, null, false, component);
  }

  public static NevedaKycPendingFragmentBinding bind(@NonNull View view) {
    // Use this for a view tree that was already inflated from this layout rather than created
    // through inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NevedaKycPendingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from neveda_kyc_pending_fragment, so that
    // bind resolves to a binding of this type.
    return (NevedaKycPendingFragmentBinding)bind(component, view, R.layout.neveda_kyc_pending_fragment);
  }
}
