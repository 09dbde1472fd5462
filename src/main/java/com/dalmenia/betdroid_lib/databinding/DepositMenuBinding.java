/*
 * Gives typed access to the views of the deposit menu layout and offers static factories that
 * inflate R.layout.deposit_menu or attach to a view already inflated from it. Non-deprecated
 * factories supply DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads.
 * Those overloads call ViewDataBinding's bind or inflateInternal and cast the result, while the
 * final view fields are set once in the constructor.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;

public abstract class DepositMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView depositErrorImage;

  @NonNull
  public final RelativeLayout depositErrorLayout;

  @NonNull
  public final TextView depositErrorTitle;

  @NonNull
  public final TextView errorDescription;

  /**
   * The fields mastercard, paypal, payplus, vip and visa are typed only as View, so any
   * widget-specific call on them needs a cast.
   */
  @NonNull
  public final View mastercard;

  @NonNull
  public final View paypal;

  @NonNull
  public final View payplus;

  @NonNull
  public final View vip;

  @NonNull
  public final View visa;

  /**
   * Views arrive in alphabetical order of field name; the subclass matches each one to its binding
   * slot, and _localFieldCount is the number of observable fields ViewDataBinding watches.
   */
  public DepositMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView depositErrorImage, RelativeLayout depositErrorLayout, TextView depositErrorTitle,
      TextView errorDescription, View mastercard, View paypal, View payplus, View vip, View visa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositErrorImage = depositErrorImage;
    this.depositErrorLayout = depositErrorLayout;
    this.depositErrorTitle = depositErrorTitle;
    this.errorDescription = errorDescription;
    this.mastercard = mastercard;
    this.paypal = paypal;
    this.payplus = payplus;
    this.vip = vip;
    this.visa = visa;
  }

  @NonNull
  public static DepositMenuBinding bind(@NonNull View view) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), the same way the other non-deprecated entry points do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DepositMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view carrying this layout's binding tag, so a view from another
    // layout won't yield this type.
    return (DepositMenuBinding)bind(component, view, R.layout.deposit_menu);
  }

  @Deprecated
  public static DepositMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, when attachToRoot is true, also receives the inflated tree.
    return (DepositMenuBinding)inflateInternal(inflater, R.layout.deposit_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DepositMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached and has no parent layout params; the caller must add it to a
    // hierarchy.
    return (DepositMenuBinding)inflateInternal(inflater, R.layout.deposit_menu, null, false, component);
  }
}
