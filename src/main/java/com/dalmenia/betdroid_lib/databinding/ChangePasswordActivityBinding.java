/*
 * Gives typed access to the views of the change-password layout and offers static factories that
 * either inflate R.layout.change_password_activity or attach to a view already inflated from it.
 * Each non-deprecated factory only supplies DataBindingUtil.getDefaultComponent() and delegates to
 * a deprecated overload. That overload calls the ViewDataBinding helper bind or inflateInternal
 * and casts the result to this abstract type. The view fields are final and set once in the
 * constructor, so a binding keeps pointing at the same view objects for its whole life.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.ShowHidePasswordEditText;
import com.google.android.material.button.MaterialButton;

public abstract class ChangePasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final ShowHidePasswordEditText edtNewPassword;

  @NonNull
  public final ShowHidePasswordEditText edtRepeatNewPassword;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivNewPassword;

  @NonNull
  public final AppCompatImageView ivRepeatNewPassword;

  @NonNull
  public final Guideline marginEndGuideline;

  @NonNull
  public final Guideline marginStartGuideline;

  /**
   * The field name follows the layout id tv_tiltle_help_txt, so it changes only together with that
   * id and the matching slot in the subclass.
   */
  @NonNull
  public final AppCompatTextView tvTiltleHelpTxt;

  /**
   * Views arrive in alphabetical order of field name, not in the order of their binding slots, so
   * the subclass must pass each slot in the matching position. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it watches.
   */
  public ChangePasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancel, MaterialButton btnChangePassword,
      ShowHidePasswordEditText edtNewPassword, ShowHidePasswordEditText edtRepeatNewPassword,
      Guideline guideline2, AppCompatImageView ivNewPassword, AppCompatImageView ivRepeatNewPassword,
      Guideline marginEndGuideline, Guideline marginStartGuideline,
      AppCompatTextView tvTiltleHelpTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnChangePassword = btnChangePassword;
    this.edtNewPassword = edtNewPassword;
    this.edtRepeatNewPassword = edtRepeatNewPassword;
    this.guideline2 = guideline2;
    this.ivNewPassword = ivNewPassword;
    this.ivRepeatNewPassword = ivRepeatNewPassword;
    this.marginEndGuideline = marginEndGuideline;
    this.marginStartGuideline = marginStartGuideline;
    this.tvTiltleHelpTxt = tvTiltleHelpTxt;
  }

  @NonNull
  public static ChangePasswordActivityBinding bind(@NonNull View view) {
    // The one-argument overloads pass DataBindingUtil.getDefaultComponent() as the component, so a binding made here is the same
    // as calling the deprecated overload with that value.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view carrying this layout's binding tag; a view inflated from another
    // layout won't yield this type.
    return (ChangePasswordActivityBinding)bind(component, view, R.layout.change_password_activity);
  }

  @Deprecated
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return (ChangePasswordActivityBinding)inflateInternal(inflater, R.layout.change_password_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree with no parent layout params, which the caller
    // must add to a hierarchy itself.
    return (ChangePasswordActivityBinding)inflateInternal(inflater, R.layout.change_password_activity, null, false, component);
  }
}
