/*
 * Exposes the deposit layout's views as typed fields: an amount edit text, three quick-amount text
 * views, currency, error and info rows, image views and the proceed button. It also holds one
 * bindable StringResourcesService. Static factories inflate fragment_deposit or attach to a root
 * that is already inflated, and they return a concrete subclass that receives the views through
 * this constructor. The service is written through the abstract setter and read back with
 * getStringResources, and the subclass applies it to the views.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentDepositBinding extends ViewDataBinding {
  public final LinearLayout depositAddLayout;

  public final AppCompatEditText depositAmount;

  @NonNull
  public final RelativeLayout depositAmountLayout;

  @NonNull
  public final RelativeLayout depositAmountOuterLayout;

  @NonNull
  public final TextView depositAmountText;

  /**
   * The three quick-amount views are named by the values 50, 100 and 200. The constructor takes
   * them alphabetically as 100, 200, 50, so the argument order differs from the numeric order.
   */
  @NonNull
  public final TextView depositAmountValue100;

  @NonNull
  public final TextView depositAmountValue200;

  @NonNull
  public final TextView depositAmountValue50;

  @NonNull
  public final TextView depositCurrency;

  public final AppCompatImageView depositErrorImage;

  @NonNull
  public final RelativeLayout depositErrorLayout;

  @NonNull
  public final TextView depositErrorText;

  public final AppCompatImageView depositInfoImage;

  @NonNull
  public final RelativeLayout depositInfoLayout;

  @NonNull
  public final TextView depositInfoText;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivPayment;

  @NonNull
  public final MaterialButton proceedPayment;

  @Bindable
  public StringResourcesService mStringResources;

  /**
   * The parameters follow alphabetical field order. Many of them share the type TextView,
   * RelativeLayout or AppCompatImageView, so swapping two would still compile. The subclass must
   * pass the views in exactly this order.
   */
  public FragmentDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout depositAddLayout, AppCompatEditText depositAmount,
      RelativeLayout depositAmountLayout, RelativeLayout depositAmountOuterLayout,
      TextView depositAmountText, TextView depositAmountValue100, TextView depositAmountValue200,
      TextView depositAmountValue50, TextView depositCurrency, AppCompatImageView depositErrorImage,
      RelativeLayout depositErrorLayout, TextView depositErrorText,
      AppCompatImageView depositInfoImage, RelativeLayout depositInfoLayout, TextView depositInfoText,
      AppCompatImageView ivClear, AppCompatImageView ivPayment,
      MaterialButton proceedPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositAddLayout = depositAddLayout;
    this.depositAmount = depositAmount;
    this.depositAmountLayout = depositAmountLayout;
    this.depositAmountOuterLayout = depositAmountOuterLayout;
    this.depositAmountText = depositAmountText;
    this.depositAmountValue100 = depositAmountValue100;
    this.depositAmountValue200 = depositAmountValue200;
    this.depositAmountValue50 = depositAmountValue50;
    this.depositCurrency = depositCurrency;
    this.depositErrorImage = depositErrorImage;
    this.depositErrorLayout = depositErrorLayout;
    this.depositErrorText = depositErrorText;
    this.depositInfoImage = depositInfoImage;
    this.depositInfoLayout = depositInfoLayout;
    this.depositInfoText = depositInfoText;
    this.ivClear = ivClear;
    this.ivPayment = ivPayment;
    this.proceedPayment = proceedPayment;
  }

  /**
   * Supplies the default component and delegates to the four-argument form.
   */
  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_deposit and returns the binding tied to its root.
    return ViewDataBinding.<FragmentDepositBinding>inflateInternal(inflater, R.layout.fragment_deposit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDepositBinding>inflateInternal(inflater, R.layout.fragment_deposit, null, false, component);
  }

  /**
   * Attaches to a root view of fragment_deposit that is already inflated, using the default
   * component.
   */
  public static FragmentDepositBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDepositBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of fragment_deposit.
    return (FragmentDepositBinding)bind(component, view, R.layout.fragment_deposit);
  }

  /**
   * Abstract, so the concrete binding decides how storing the service leads to a view refresh;
   * null is accepted.
   */
  public abstract void setStringResources(@Nullable StringResourcesService stringResources);

  /**
   * Returns the field as last written and does not start a bind pass.
   */
  @Nullable
  public StringResourcesService getStringResources() {
    return mStringResources;
  }
}
