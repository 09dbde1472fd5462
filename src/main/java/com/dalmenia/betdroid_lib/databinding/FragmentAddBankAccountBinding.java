/*
 * Exposes the views of the add-bank-account layout as typed final fields, and offers static
 * factories that either inflate that layout or attach to a root that is already inflated. Each
 * inflate or bind call goes through ViewDataBinding, which finds the views and passes them to this
 * constructor through a concrete subclass. Callers then reach the three edit texts, the two
 * buttons and the other widgets directly instead of through findViewById. The class declares no
 * bindable variables, so its role ends once the views are looked up.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmenia.betdroid_lib.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentAddBankAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addAcntCancel;

  @NonNull
  public final TextView addAcntDescription;

  @NonNull
  public final ImageView addAcntInfoImage;

  @NonNull
  public final RelativeLayout addAcntInfoLayout;

  @NonNull
  public final TextView addAcntInfoTitle;

  @NonNull
  public final AppCompatImageView addAcntLogo;

  @NonNull
  public final MaterialButton addAcntSubmit;

  @NonNull
  public final TextView addAcntTitle;

  @NonNull
  public final AppCompatEditText edtBankAccountNumber;

  @NonNull
  public final AppCompatEditText edtConfirmBankAccountNumber;

  @NonNull
  public final AppCompatImageView ivRoutingNumberInfo;

  @NonNull
  public final AppCompatEditText routingNumber;

  /**
   * The views arrive in alphabetical field order, not layout order. The subclass maps each layout
   * slot to the matching parameter, so both lists must change together when a view is added or
   * removed.
   */
  public FragmentAddBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addAcntCancel, TextView addAcntDescription, ImageView addAcntInfoImage,
      RelativeLayout addAcntInfoLayout, TextView addAcntInfoTitle, AppCompatImageView addAcntLogo,
      MaterialButton addAcntSubmit, TextView addAcntTitle, AppCompatEditText edtBankAccountNumber,
      AppCompatEditText edtConfirmBankAccountNumber, AppCompatImageView ivRoutingNumberInfo,
      AppCompatEditText routingNumber) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addAcntCancel = addAcntCancel;
    this.addAcntDescription = addAcntDescription;
    this.addAcntInfoImage = addAcntInfoImage;
    this.addAcntInfoLayout = addAcntInfoLayout;
    this.addAcntInfoTitle = addAcntInfoTitle;
    this.addAcntLogo = addAcntLogo;
    this.addAcntSubmit = addAcntSubmit;
    this.addAcntTitle = addAcntTitle;
    this.edtBankAccountNumber = edtBankAccountNumber;
    this.edtConfirmBankAccountNumber = edtConfirmBankAccountNumber;
    this.ivRoutingNumberInfo = ivRoutingNumberInfo;
    this.routingNumber = routingNumber;
  }

  /**
   * This convenience overload supplies the default binding component and delegates to the
   * four-argument form. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the layout root gets no parent layout params.
   */
  @NonNull
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_add_bank_account and returns the binding attached
    // to its root, typed as this class.
    return ViewDataBinding.<FragmentAddBankAccountBinding>inflateInternal(inflater, R.layout.fragment_add_bank_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddBankAccountBinding>inflateInternal(inflater, R.layout.fragment_add_bank_account, null, false, component);
  }

  /**
   * Use this for a view that is already the root of this layout, for example one inflated
   * elsewhere; it uses the default component.
   */
  public static FragmentAddBankAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddBankAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id to pick this binding type, so the view must be the root of
    // fragment_add_bank_account.
    return (FragmentAddBankAccountBinding)bind(component, view, R.layout.fragment_add_bank_account);
  }
}
