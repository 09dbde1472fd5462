/*
 * Declares the typed view holder for the login_suggestion_dialog layout: a header text, a content
 * text, three LoginSuggestionFrameView frames and a close icon, plus one StringResourcesService
 * variable. Every inflate overload and both bind overloads end in ViewDataBinding's
 * inflateInternal or bind with the same layout id and cast the result. A subclass supplies
 * setStringResources, which pushes the variable's strings into the views.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.LoginSuggestionFrameView;

public abstract class LoginSuggestionDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final LoginSuggestionFrameView frameOne;

  @NonNull
  public final LoginSuggestionFrameView frameThree;

  @NonNull
  public final LoginSuggestionFrameView frameTwo;

  @NonNull
  public final AppCompatTextView headerTv;

  /**
   * Read when bindings run; assign it through setStringResources, because writing the field
   * directly marks nothing dirty and schedules no refresh.
   */
  public StringResourcesService mStringResources;

  public LoginSuggestionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIv, AppCompatTextView contentTv, LoginSuggestionFrameView frameOne,
      LoginSuggestionFrameView frameThree, LoginSuggestionFrameView frameTwo,
      AppCompatTextView headerTv) {
    // Each view reference is final and set once from slots the subclass has already resolved out
    // of the inflated hierarchy; _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.frameOne = frameOne;
    this.frameThree = frameThree;
    this.frameTwo = frameTwo;
    this.headerTv = headerTv;
  }

  /**
   * Implementations accept null, store the value, mark it dirty and request a rebind.
   */
  public abstract void setStringResources(@Nullable StringResourcesService stringResources);

  @Nullable
  public StringResourcesService getStringResources() {
    return mStringResources;
  }

  /**
   * Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static LoginSuggestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static LoginSuggestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<LoginSuggestionDialogBinding>inflateInternal(inflater, R.layout.login_suggestion_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LoginSuggestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LoginSuggestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated standalone and returned unattached.
    return ViewDataBinding.<LoginSuggestionDialogBinding>inflateInternal(inflater, R.layout.login_suggestion_dialog, null, false, component);
  }

  /**
   * Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
   */
  public static LoginSuggestionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LoginSuggestionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from login_suggestion_dialog, looked up by that layout id, and
    // casts the result to this type.
    return (LoginSuggestionDialogBinding)bind(component, view, R.layout.login_suggestion_dialog);
  }
}
