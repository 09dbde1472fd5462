/*
 * Exposes the header text, content text and toolbar of the new_pwd_email_expiry layout, together
 * with one bound variable, a StringResourcesService. The setter for that variable is left to the
 * concrete subclass, which marks the binding dirty when it is called, while the getter here only
 * returns the stored field. Static factories either inflate the layout or bind an existing view of
 * it, and the overloads that are not deprecated only add the default component.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class NewPwdEmailExpiryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * Holds the service the text views read from; it is null until the subclass's setter runs.
   */
  public StringResourcesService mStringResources;

  @NonNull
  public final AppCompatTextView headerTv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The two AppCompatTextView arguments share a type, so headerTv and contentTv must be passed in
   * this order or the header and body text would land on the wrong views.
   */
  public NewPwdEmailExpiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contentTv, AppCompatTextView headerTv, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.headerTv = headerTv;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the service, marks it dirty and requests a rebind, so both header
   * and content text update on the next pass.
   */
  public abstract void setStringResources(@Nullable StringResourcesService stringResources);

  @Nullable
  public StringResourcesService getStringResources() {
    return mStringResources;
  }

  @NonNull
  public static NewPwdEmailExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewPwdEmailExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<NewPwdEmailExpiryBinding>inflateInternal(inflater, R.layout.new_pwd_email_expiry, root, attachToRoot, component);
  }

  @NonNull
  public static NewPwdEmailExpiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewPwdEmailExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller places the returned root view.
    return ViewDataBinding.<NewPwdEmailExpiryBinding>inflateInternal(inflater, R.layout.new_pwd_email_expiry, null, false, component);
  }

  public static NewPwdEmailExpiryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewPwdEmailExpiryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from new_pwd_email_expiry.
    return (NewPwdEmailExpiryBinding)bind(component, view, R.layout.new_pwd_email_expiry);
  }
}
