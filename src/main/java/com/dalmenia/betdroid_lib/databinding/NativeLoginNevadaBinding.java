/*
 * Declares the typed view holder for the native_login_nevada layout: username and password fields,
 * login, cancel, registration and status buttons, footer and registration texts, icons, constraint
 * helpers and the binding of an included status layout, plus one StringResourcesService variable.
 * Every inflate overload and both bind overloads end in ViewDataBinding's inflateInternal or bind
 * with the same layout id and cast the result. The subclass implements setStringResources to push
 * the looked-up strings and input limits into the views.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.ui.view.ShowHidePasswordEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class NativeLoginNevadaBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnPinResetStatus;

  @NonNull
  public final MaterialButton btnRegistration;

  /**
   * Its maximum length and hint come from string resources in the subclass's binding pass.
   */
  @NonNull
  public final ShowHidePasswordEditText edtPassword;

  @NonNull
  public final TextInputEditText edtUserName;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ConstraintLayout layLogin;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatTextView loginLable;

  /**
   * Barrier and Guideline are invisible constraint helpers; they position other views and show no
   * content.
   */
  @NonNull
  public final Guideline marginEndGuideline;

  @NonNull
  public final Guideline marginStartGuideline;

  /**
   * Holds the binding of the included status layout rather than a view; the subclass makes it a
   * contained binding and forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final StatusInfoLayoutBinding pinResetStatus;

  @NonNull
  public final AppCompatTextView tvDummyFooterText;

  @NonNull
  public final AppCompatTextView tvForgotPin;

  @NonNull
  public final AppCompatTextView tvLoginDynamicRegistraionOne;

  @NonNull
  public final AppCompatTextView tvLoginDynamicRegistraionTwo;

  @NonNull
  public final AppCompatTextView tvLoginFooterText;

  @NonNull
  public final AppCompatImageView userIcon;

  /**
   * Read by the subclass's executeBindings; assign it through setStringResources, because writing
   * the field alone sets no dirty bit and schedules no rebind.
   */
  public StringResourcesService mStringResources;

  public NativeLoginNevadaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, MaterialButton btnCancel, MaterialButton btnLogin,
      MaterialButton btnPinResetStatus, MaterialButton btnRegistration,
      ShowHidePasswordEditText edtPassword, TextInputEditText edtUserName, AppCompatImageView ivLogo,
      ConstraintLayout layLogin, AppCompatImageView lockIcon, AppCompatTextView loginLable,
      Guideline marginEndGuideline, Guideline marginStartGuideline,
      StatusInfoLayoutBinding pinResetStatus, AppCompatTextView tvDummyFooterText,
      AppCompatTextView tvForgotPin, AppCompatTextView tvLoginDynamicRegistraionOne,
      AppCompatTextView tvLoginDynamicRegistraionTwo, AppCompatTextView tvLoginFooterText,
      AppCompatImageView userIcon) {
    // Each reference is stored once from the slot array the subclass resolved; _localFieldCount
    // sizes the base class's table of observed fields, and the subclass passes 1 for the included
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.btnPinResetStatus = btnPinResetStatus;
    this.btnRegistration = btnRegistration;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.ivLogo = ivLogo;
    this.layLogin = layLogin;
    this.lockIcon = lockIcon;
    this.loginLable = loginLable;
    this.marginEndGuideline = marginEndGuideline;
    this.marginStartGuideline = marginStartGuideline;
    this.pinResetStatus = pinResetStatus;
    this.tvDummyFooterText = tvDummyFooterText;
    this.tvForgotPin = tvForgotPin;
    this.tvLoginDynamicRegistraionOne = tvLoginDynamicRegistraionOne;
    this.tvLoginDynamicRegistraionTwo = tvLoginDynamicRegistraionTwo;
    this.tvLoginFooterText = tvLoginFooterText;
    this.userIcon = userIcon;
  }

  /**
   * Implementations accept null; in NativeLoginNevadaBindingImpl a null value makes the views fall
   * back to empty texts and fixed input lengths.
   */
  public abstract void setStringResources(@Nullable StringResourcesService stringResources);

  @Nullable
  public StringResourcesService getStringResources() {
    return mStringResources;
  }

  @NonNull
  public static NativeLoginNevadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static NativeLoginNevadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<NativeLoginNevadaBinding>inflateInternal(inflater, R.layout.native_login_nevada, root, attachToRoot, component);
  }

  @NonNull
  public static NativeLoginNevadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static NativeLoginNevadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is returned unattached.
    return ViewDataBinding.<NativeLoginNevadaBinding>inflateInternal(inflater, R.layout.native_login_nevada, null, false, component);
  }

  /**
   * Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
   */
  public static NativeLoginNevadaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static NativeLoginNevadaBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from native_login_nevada, looked up by layout id, and casts
    // the result to this type.
    return (NativeLoginNevadaBinding)bind(component, view, R.layout.native_login_nevada);
  }
}
