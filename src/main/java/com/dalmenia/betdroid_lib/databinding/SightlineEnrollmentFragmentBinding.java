/*
 * Binds the sightline_enrollment_fragment layout: final fields hold four bullet text views, a join
 * button and a not-enrolled text view, and two variables, mIsVisible and mStringResources, are
 * public fields with plain getters. Variables are set through the abstract setters, which the
 * concrete subclass implements so it can mark dirty flags and schedule a rebind. The static
 * inflate and bind methods resolve the layout id and binding component as the other bindings do.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.google.android.material.button.MaterialButton;

public abstract class SightlineEnrollmentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView payplusJoinBullet1;

  @NonNull
  public final TextView payplusJoinBullet2;

  @NonNull
  public final TextView payplusJoinBullet3;

  @NonNull
  public final TextView payplusJoinBullet4;

  @NonNull
  public final MaterialButton payplusJoinButton;

  @NonNull
  public final TextView sightlineNotEnrolledText;

  /**
   * Drives the visibility of the layout's inner container. Set it through setIsVisible, because
   * writing the field directly schedules no rebind.
   */
  public boolean mIsVisible;

  /**
   * Nullable string source for the layout, stored by setStringResources.
   */
  public StringResourcesService mStringResources;

  /**
   * The six views are assigned once; the variables keep their Java defaults, false and null, until
   * their setters run.
   */
  public SightlineEnrollmentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView payplusJoinBullet1, TextView payplusJoinBullet2,
      TextView payplusJoinBullet3, TextView payplusJoinBullet4,
      MaterialButton payplusJoinButton, TextView sightlineNotEnrolledText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payplusJoinBullet1 = payplusJoinBullet1;
    this.payplusJoinBullet2 = payplusJoinBullet2;
    this.payplusJoinBullet3 = payplusJoinBullet3;
    this.payplusJoinBullet4 = payplusJoinBullet4;
    this.payplusJoinButton = payplusJoinButton;
    this.sightlineNotEnrolledText = sightlineNotEnrolledText;
  }

  /**
   * The subclass stores the value, sets a dirty bit and requests a rebind.
   */
  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static SightlineEnrollmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SightlineEnrollmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SightlineEnrollmentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SightlineEnrollmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SightlineEnrollmentFragmentBinding>inflateInternal(inflater, R.layout.sightline_enrollment_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SightlineEnrollmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SightlineEnrollmentFragmentBinding>inflateInternal(inflater, R.layout.sightline_enrollment_fragment, null, false, component);
  }

  @Deprecated
  public static SightlineEnrollmentFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id selects this binding class for the view.
    return (SightlineEnrollmentFragmentBinding)bind(component, view, R.layout.sightline_enrollment_fragment);
  }

  public abstract void setStringResources(@Nullable StringResourcesService stringResources);

  @Nullable
  public StringResourcesService getStringResources() {
    return mStringResources;
  }
}
