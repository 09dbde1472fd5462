/*
 * Exposes the views of the VIP deposit and withdrawal layout as typed fields: one edit text, one
 * checkbox, two buttons, image views, text views and relative layouts. Static factories inflate
 * fragment_vip_deposit_withdrawal or attach to a root that is already inflated. Each factory
 * returns an instance of a concrete subclass, which passes the views to this constructor. A single
 * bindable StringResourcesService sits in a public field, is written through the abstract setter
 * and is read back with getStringResources.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class FragmentVipDepositWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addBankAcount;

  @NonNull
  public final RelativeLayout amountLayout;

  /**
   * This is the only CheckBox here. No binding variable mirrors its checked state, so callers read
   * the state from the view itself.
   */
  @NonNull
  public final CheckBox amountVipTermsCheckbox;

  @NonNull
  public final AppCompatImageView depositErrorImage;

  @NonNull
  public final RelativeLayout depositErrorLayout;

  @NonNull
  public final TextView depositErrorText;

  /**
   * edtAmount is the only text input. No variable in this class holds its text, so the text is
   * read from the view.
   */
  @NonNull
  public final AppCompatEditText edtAmount;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RelativeLayout layTermsConditions;

  @NonNull
  public final MaterialButton proceedPayment;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvUsd;

  @NonNull
  public final TextView vipAmountText;

  @NonNull
  public final TextView vipAmountTitle;

  @NonNull
  public final TextView vipImportant;

  @NonNull
  public final TextView vipImportantDesc;

  @NonNull
  public final RelativeLayout vipLayout;

  @NonNull
  public final AppCompatImageView vipLogo;

  @NonNull
  public final RelativeLayout vipOuterLayout;

  @NonNull
  public final TextView vipSelectBank;

  @NonNull
  public final TextView vipState;

  @Bindable
  public StringResourcesService mStringResources;

  /**
   * 21 views follow the three base arguments, in alphabetical order of field name. Many parameters
   * share the type TextView or RelativeLayout, so a misordered argument still compiles; the order
   * must match the field list.
   */
  public FragmentVipDepositWithdrawalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addBankAcount, RelativeLayout amountLayout,
      CheckBox amountVipTermsCheckbox, AppCompatImageView depositErrorImage,
      RelativeLayout depositErrorLayout, TextView depositErrorText, AppCompatEditText edtAmount,
      AppCompatImageView ivClear, RelativeLayout layTermsConditions,
      MaterialButton proceedPayment, TextView tvTermsConditions, TextView tvUsd,
      TextView vipAmountText, TextView vipAmountTitle, TextView vipImportant,
      TextView vipImportantDesc, RelativeLayout vipLayout, AppCompatImageView vipLogo,
      RelativeLayout vipOuterLayout, TextView vipSelectBank, TextView vipState) {
    // The base class records the root and the count of observable local fields before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBankAcount = addBankAcount;
    this.amountLayout = amountLayout;
    this.amountVipTermsCheckbox = amountVipTermsCheckbox;
    this.depositErrorImage = depositErrorImage;
    this.depositErrorLayout = depositErrorLayout;
    this.depositErrorText = depositErrorText;
    this.edtAmount = edtAmount;
    this.ivClear = ivClear;
    this.layTermsConditions = layTermsConditions;
    this.proceedPayment = proceedPayment;
    this.tvTermsConditions = tvTermsConditions;
    this.tvUsd = tvUsd;
    this.vipAmountText = vipAmountText;
    this.vipAmountTitle = vipAmountTitle;
    this.vipImportant = vipImportant;
    this.vipImportantDesc = vipImportantDesc;
    this.vipLayout = vipLayout;
    this.vipLogo = vipLogo;
    this.vipOuterLayout = vipOuterLayout;
    this.vipSelectBank = vipSelectBank;
    this.vipState = vipState;
  }

  /**
   * Supplies the default component and delegates to the four-argument form.
   */
  @NonNull
  public static FragmentVipDepositWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params.
   */
  @NonNull
  public static FragmentVipDepositWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipDepositWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_vip_deposit_withdrawal and returns the binding
    // tied to its root.
    return ViewDataBinding.<FragmentVipDepositWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_vip_deposit_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVipDepositWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentVipDepositWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_vip_deposit_withdrawal, null, false, component);
  }

  /**
   * Attaches to a root of this layout that is already inflated, using the default component.
   */
  public static FragmentVipDepositWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipDepositWithdrawalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view being the root of fragment_vip_deposit_withdrawal.
    return (FragmentVipDepositWithdrawalBinding)bind(component, view, R.layout.fragment_vip_deposit_withdrawal);
  }

  /**
   * Abstract, so the concrete binding decides how storing the service refreshes the views; null is
   * accepted.
   */
  public abstract void setStringResources(@Nullable StringResourcesService stringResources);

  /**
   * Returns the field as last written without starting a bind pass.
   */
  @Nullable
  public StringResourcesService getStringResources() {
    return mStringResources;
  }
}
