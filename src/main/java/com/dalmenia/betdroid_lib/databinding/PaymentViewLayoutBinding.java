/*
 * Binds the payment_view_layout layout: it holds final references to two image views, a constraint
 * layout and a title text view, and offers static factories that either inflate
 * R.layout.payment_view_layout or wrap a view that is already inflated. The plain factories pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout id, which picks the concrete subclass
 * that fills the fields through the constructor.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;

public abstract class PaymentViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDetailsIcon;

  @NonNull
  public final AppCompatImageView ivPaymentIcon;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final AppCompatTextView tvPaymentTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the four views are
   * stored as given, so the subclass's argument order decides which mapped view backs which field.
   */
  public PaymentViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDetailsIcon, AppCompatImageView ivPaymentIcon,
      ConstraintLayout linearLayout, AppCompatTextView tvPaymentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDetailsIcon = ivDetailsIcon;
    this.ivPaymentIcon = ivPaymentIcon;
    this.linearLayout = linearLayout;
    this.tvPaymentTitle = tvPaymentTitle;
  }

  @NonNull
  public static PaymentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component returned by DataBindingUtil.getDefaultComponent(). The deprecated overloads below let a
    // caller supply its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentViewLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from payment_view_layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentViewLayoutBinding>inflateInternal(inflater, R.layout.payment_view_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached and without parent-derived
    // layout params, so attaching it is left to the caller.
    return ViewDataBinding.<PaymentViewLayoutBinding>inflateInternal(inflater, R.layout.payment_view_layout, null, false, component);
  }

  @Deprecated
  public static PaymentViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting PaymentViewLayoutBinding as the binding class for
    // this view.
    return (PaymentViewLayoutBinding)bind(component, view, R.layout.payment_view_layout);
  }
}
