/*
 * Gives typed access to every id-bearing view of the activity_new_pwd_email_expire layout, plus
 * one bindable variable: a StringResourcesService from which the subclass fills the hints of the
 * email and password fields. The static inflate and bind factories pass this layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * supply DataBindingUtil's default one. A caller gets the binding from a factory and then calls
 * setStringResources; until then getStringResources returns null and the hints stay empty.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.ui.view.ShowHidePasswordEditText;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.PasswordRuleFrameView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityNewPwdEmailExpireBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * A ConstraintLayout Group, which applies visibility and similar changes to all the views it
   * references at once.
   */
  @NonNull
  public final Group changePwdsBtns;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * Slot 1 of the subclass's view array; its hint comes from the string resources during
   * executeBindings.
   */
  @NonNull
  public final AppCompatEditText edtEmail;

  /**
   * Slot 2 of the view array; its hint is filled from the string resources the same way as
   * edtEmail's.
   */
  @NonNull
  public final ShowHidePasswordEditText edtPassword;

  /**
   * Another ConstraintLayout Group, at slot 10 of the view array.
   */
  @NonNull
  public final Group emailEntry;

  @NonNull
  public final AppCompatTextView headerTv;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final LinearLayout passwordFrame;

  /**
   * An inner ConstraintLayout at slot 3; the outermost root is a separate view held only by the
   * subclass.
   */
  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final PasswordRuleFrameView ruleAlphabet;

  @NonNull
  public final PasswordRuleFrameView ruleEmailName;

  @NonNull
  public final PasswordRuleFrameView ruleMinMax;

  @NonNull
  public final PasswordRuleFrameView ruleNumber;

  @NonNull
  public final PasswordRuleFrameView ruleSpecial;

  @NonNull
  public final PasswordRuleFrameView ruleUppercaseLowercase;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView userIcon;

  @Bindable
  public StringResourcesService mStringResources;

  /**
   * Parameters are in alphabetical order by field name, not in layout order. The subclass passes
   * its array slots in this same order, so adding or renaming a view means changing both lists
   * together.
   */
  public ActivityNewPwdEmailExpireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCancel, MaterialButton btnChangePassword,
      MaterialButton btnSave, Group changePwdsBtns, AppCompatTextView contentTv,
      AppCompatEditText edtEmail, ShowHidePasswordEditText edtPassword, Group emailEntry,
      AppCompatTextView headerTv, AppCompatImageView lockIcon, AppCompatImageView logo,
      LinearLayout passwordFrame, ConstraintLayout rootLay, PasswordRuleFrameView ruleAlphabet,
      PasswordRuleFrameView ruleEmailName, PasswordRuleFrameView ruleMinMax,
      PasswordRuleFrameView ruleNumber, PasswordRuleFrameView ruleSpecial,
      PasswordRuleFrameView ruleUppercaseLowercase, MaterialToolbar toolbar, AppCompatTextView tvTitle,
      AppCompatImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnChangePassword = btnChangePassword;
    this.btnSave = btnSave;
    this.changePwdsBtns = changePwdsBtns;
    this.contentTv = contentTv;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.emailEntry = emailEntry;
    this.headerTv = headerTv;
    this.lockIcon = lockIcon;
    this.logo = logo;
    this.passwordFrame = passwordFrame;
    this.rootLay = rootLay;
    this.ruleAlphabet = ruleAlphabet;
    this.ruleEmailName = ruleEmailName;
    this.ruleMinMax = ruleMinMax;
    this.ruleNumber = ruleNumber;
    this.ruleSpecial = ruleSpecial;
    this.ruleUppercaseLowercase = ruleUppercaseLowercase;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.userIcon = userIcon;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind so that the two hints are
   * refreshed.
   */
  public abstract void setStringResources(@Nullable StringResourcesService stringResources);

  /**
   * Returns whatever setStringResources last stored, which may be null.
   */
  @Nullable
  public StringResourcesService getStringResources() {
    return mStringResources;
  }

  @NonNull
  public static ActivityNewPwdEmailExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewPwdEmailExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewPwdEmailExpireBinding>inflateInternal(inflater, R.layout.activity_new_pwd_email_expire, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewPwdEmailExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewPwdEmailExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewPwdEmailExpireBinding>inflateInternal(inflater, R.layout.activity_new_pwd_email_expire, null, false, component);
  }

  public static ActivityNewPwdEmailExpireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewPwdEmailExpireBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the base class returns for this layout id.
    return (ActivityNewPwdEmailExpireBinding)bind(component, view, R.layout.activity_new_pwd_email_expire);
  }
}
