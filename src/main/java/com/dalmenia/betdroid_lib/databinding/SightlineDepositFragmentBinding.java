/*
 * Binds the sightline_deposit_fragment layout, exposing its buttons, edit texts, text views and
 * containers as final fields, along with the bindings of two included layouts: a problem view and
 * an enrollment view. Callers get an instance through the static inflate or bind methods. These
 * route to ViewDataBinding.inflateInternal or bind with R.layout.sightline_deposit_fragment and a
 * binding component. The constructor sets every field once, and the concrete subclass decides
 * which mapped slot backs each one.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.google.android.material.button.MaterialButton;

public abstract class SightlineDepositFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final MaterialButton btnFund;

  @NonNull
  public final RelativeLayout depositBalanceLayout;

  @NonNull
  public final TextView depositDepositTitle;

  @NonNull
  public final LinearLayout depositView;

  @NonNull
  public final AppCompatEditText edtDepositAmount;

  @NonNull
  public final AppCompatEditText edtSsnNumber;

  /**
   * Holds the binding of the included enrollment layout rather than a plain view, so its
   * setIsVisible and setStringResources are reachable through this field.
   */
  @Nullable
  public final SightlineEnrollmentFragmentBinding enrollView;

  @NonNull
  public final TextView sightlineBalance;

  @NonNull
  public final TextView sightlineBalanceAsOf;

  @NonNull
  public final TextView sightlineBalanceAsOfCaption;

  @NonNull
  public final TextView sightlineBalanceCaption;

  @NonNull
  public final TextView sightlineBalanceMayChangeText;

  /**
   * Holds the binding of the included problem-view layout; like enrollView, it is a child binding
   * whose invalidation, pending checks and execution the subclass forwards.
   */
  @Nullable
  public final SightlineProblemViewBinding sightlineProblemView;

  @NonNull
  public final TextView tvCanotDepositReason;

  @NonNull
  public final TextView tvSightLineDepositDepositAmountLabel;

  @NonNull
  public final TextView tvSsnLable;

  /**
   * Parameters follow the field names in alphabetical order, not layout order. The subclass casts
   * each mapped slot in this same order, so any reordering here must be matched in the subclass's
   * super call.
   */
  public SightlineDepositFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnDeposit, MaterialButton btnFund,
      RelativeLayout depositBalanceLayout, TextView depositDepositTitle, LinearLayout depositView,
      AppCompatEditText edtDepositAmount, AppCompatEditText edtSsnNumber,
      SightlineEnrollmentFragmentBinding enrollView, TextView sightlineBalance,
      TextView sightlineBalanceAsOf, TextView sightlineBalanceAsOfCaption,
      TextView sightlineBalanceCaption, TextView sightlineBalanceMayChangeText,
      SightlineProblemViewBinding sightlineProblemView, TextView tvCanotDepositReason,
      TextView tvSightLineDepositDepositAmountLabel, TextView tvSsnLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeposit = btnDeposit;
    this.btnFund = btnFund;
    this.depositBalanceLayout = depositBalanceLayout;
    this.depositDepositTitle = depositDepositTitle;
    this.depositView = depositView;
    this.edtDepositAmount = edtDepositAmount;
    this.edtSsnNumber = edtSsnNumber;
    this.enrollView = enrollView;
    this.sightlineBalance = sightlineBalance;
    this.sightlineBalanceAsOf = sightlineBalanceAsOf;
    this.sightlineBalanceAsOfCaption = sightlineBalanceAsOfCaption;
    this.sightlineBalanceCaption = sightlineBalanceCaption;
    this.sightlineBalanceMayChangeText = sightlineBalanceMayChangeText;
    this.sightlineProblemView = sightlineProblemView;
    this.tvCanotDepositReason = tvCanotDepositReason;
    this.tvSightLineDepositDepositAmountLabel = tvSightLineDepositDepositAmountLabel;
    this.tvSsnLable = tvSsnLable;
  }

  @NonNull
  public static SightlineDepositFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SightlineDepositFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument deprecated overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SightlineDepositFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view that was inflated from sightline_deposit_fragment, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SightlineDepositFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating overloads end here; the layout id decides which binding subclass
    // inflateInternal returns.
    return ViewDataBinding.<SightlineDepositFragmentBinding>inflateInternal(inflater, R.layout.sightline_deposit_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SightlineDepositFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout root detached, leaving attaching to
    // the caller.
    return ViewDataBinding.<SightlineDepositFragmentBinding>inflateInternal(inflater, R.layout.sightline_deposit_fragment, null, false, component);
  }

  @Deprecated
  public static SightlineDepositFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class for the given view.
    return (SightlineDepositFragmentBinding)bind(component, view, R.layout.sightline_deposit_fragment);
  }
}
