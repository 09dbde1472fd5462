/*
 * Holds six PaymentView fields and the binding of an included status layout for
 * payment_opions_fragment. It also holds two bound variables: deposit and withdrawal info, and a
 * string resource service. Their setters are abstract so the concrete binding decides which
 * changes lead to a rebind, while the getters here only return the stored values. Static factories
 * either inflate the layout or bind an existing view of it, and the overloads that are not
 * deprecated only add the default component.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;

public abstract class PaymentOpionsFragmentBinding extends ViewDataBinding {
  /**
   * This is a child binding for the included layout, not a view, so it has its own variables and
   * rebinding.
   */
  @NonNull
  public final StatusInfoLayoutBinding layoutStatus;

  @NonNull
  public final PaymentView mastercard;

  @NonNull
  public final PaymentView payPlus;

  @NonNull
  public final PaymentView paynearme;

  @NonNull
  public final PaymentView paypal;

  @NonNull
  public final PaymentView vipPrefered;

  /**
   * The concrete binding reads this info to decide which payment views are visible; it is null
   * until setDepositInfo runs.
   */
  public GetDepositWithDrawInfo mDepositInfo;

  @NonNull
  public final PaymentView visa;

  public StringResourcesService mStringResources;

  /**
   * Six arguments share the PaymentView type, so their order must match the fields exactly; a swap
   * would compile but would hide or show the wrong option.
   */
  public PaymentOpionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusInfoLayoutBinding layoutStatus, PaymentView mastercard, PaymentView payPlus,
      PaymentView paynearme, PaymentView paypal, PaymentView vipPrefered, PaymentView visa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutStatus = layoutStatus;
    this.mastercard = mastercard;
    this.payPlus = payPlus;
    this.paynearme = paynearme;
    this.paypal = paypal;
    this.vipPrefered = vipPrefered;
    this.visa = visa;
  }

  /**
   * The implementation stores the info and requests a rebind, which recomputes the visibility of
   * all six payment views.
   */
  public abstract void setDepositInfo(@Nullable GetDepositWithDrawInfo depositInfo);

  @Nullable
  public GetDepositWithDrawInfo getDepositInfo() {
    return mDepositInfo;
  }

  /**
   * The getter below returns whatever this setter last stored.
   */
  public abstract void setStringResources(@Nullable StringResourcesService stringResources);

  @Nullable
  public StringResourcesService getStringResources() {
    return mStringResources;
  }

  @NonNull
  public static PaymentOpionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentOpionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<PaymentOpionsFragmentBinding>inflateInternal(inflater, R.layout.payment_opions_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentOpionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentOpionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back with no parent, and the caller adds it to a hierarchy.
    return ViewDataBinding.<PaymentOpionsFragmentBinding>inflateInternal(inflater, R.layout.payment_opions_fragment, null, false, component);
  }

  public static PaymentOpionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentOpionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from payment_opions_fragment.
    return (PaymentOpionsFragmentBinding)bind(component, view, R.layout.payment_opions_fragment);
  }
}
