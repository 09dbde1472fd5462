/*
 * Gives typed access to the 27 identified views of the rate-the-app bottom sheet layout and holds
 * its one layout variable, isEpcotEnabled. Static factories either inflate
 * R.layout.frag_bottomsheet_rate_the_app or attach to a view already inflated from it. The
 * non-deprecated ones supply DataBindingUtil.getDefaultComponent() and delegate to deprecated
 * overloads that call ViewDataBinding's bind or inflateInternal and cast the result. The view
 * fields are final and fixed at construction. The variable lives in a public field that the
 * subclass's setter writes and getIsEpcotEnabled reads.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.LoadingButton;
import com.dalmenia.betdroid_lib.ui.view.RatingContainer;

public abstract class FragBottomsheetRateTheAppBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatTextView feedbackDesc;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final ConstraintLayout feedbackScreen;

  /**
   * feedbackSubmitBtn is a LoadingButton from this library, unlike the other three buttons in this
   * layout, which are plain Button fields.
   */
  @NonNull
  public final LoadingButton feedbackSubmitBtn;

  @NonNull
  public final AppCompatTextView feedbackTitle;

  @NonNull
  public final ImageView imgHandle;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final RatingContainer ratingBar;

  @NonNull
  public final LinearLayout ratingBarImages;

  @NonNull
  public final ConstraintLayout rtaEntryScreen;

  @NonNull
  public final TextView rtaEntryScreenDesc;

  @NonNull
  public final TextView rtaEntryScreenDesc2;

  @NonNull
  public final Button rtaEntryScreenNegativeBtn;

  @NonNull
  public final Button rtaEntryScreenPositiveBtn;

  @NonNull
  public final AppCompatTextView rtaEntryScreenTitle;

  /**
   * Typed as the Lottie animation view, so this binding needs the Lottie library on the classpath.
   */
  @NonNull
  public final LottieAnimationView rtaFinalDoneLottie;

  @NonNull
  public final Button rtaFinalScrDoneBtn;

  @NonNull
  public final ImageView rtsThumbsup;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final ConstraintLayout thankYouScreen;

  @NonNull
  public final AppCompatTextView thankyouScreenDesc;

  @NonNull
  public final AppCompatTextView thankyouScreenTitle;

  /**
   * Holds the isEpcotEnabled variable as a Boolean, so it can be null, TRUE or FALSE, and it stays
   * null until a setter runs. Being public, a direct write skips both setIsEpcotEnabled and
   * setVariable.
   */
  public Boolean mIsEpcotEnabled;

  /**
   * Views arrive in alphabetical order of field name, case aside, which differs from slot order.
   * bottomSheet comes first and is slot 1, but feedbackDesc comes second and is slot 19 in the
   * subclass.
   */
  public FragBottomsheetRateTheAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomSheet, AppCompatTextView feedbackDesc,
      EditText feedbackEditText, ConstraintLayout feedbackScreen, LoadingButton feedbackSubmitBtn,
      AppCompatTextView feedbackTitle, ImageView imgHandle, ImageView imgSuccess,
      RatingContainer ratingBar, LinearLayout ratingBarImages, ConstraintLayout rtaEntryScreen,
      TextView rtaEntryScreenDesc, TextView rtaEntryScreenDesc2, Button rtaEntryScreenNegativeBtn,
      Button rtaEntryScreenPositiveBtn, AppCompatTextView rtaEntryScreenTitle,
      LottieAnimationView rtaFinalDoneLottie, Button rtaFinalScrDoneBtn, ImageView rtsThumbsup,
      AppCompatImageView star1, AppCompatImageView star2, AppCompatImageView star3,
      AppCompatImageView star4, AppCompatImageView star5, ConstraintLayout thankYouScreen,
      AppCompatTextView thankyouScreenDesc, AppCompatTextView thankyouScreenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.feedbackDesc = feedbackDesc;
    this.feedbackEditText = feedbackEditText;
    this.feedbackScreen = feedbackScreen;
    this.feedbackSubmitBtn = feedbackSubmitBtn;
    this.feedbackTitle = feedbackTitle;
    this.imgHandle = imgHandle;
    this.imgSuccess = imgSuccess;
    this.ratingBar = ratingBar;
    this.ratingBarImages = ratingBarImages;
    this.rtaEntryScreen = rtaEntryScreen;
    this.rtaEntryScreenDesc = rtaEntryScreenDesc;
    this.rtaEntryScreenDesc2 = rtaEntryScreenDesc2;
    this.rtaEntryScreenNegativeBtn = rtaEntryScreenNegativeBtn;
    this.rtaEntryScreenPositiveBtn = rtaEntryScreenPositiveBtn;
    this.rtaEntryScreenTitle = rtaEntryScreenTitle;
    this.rtaFinalDoneLottie = rtaFinalDoneLottie;
    this.rtaFinalScrDoneBtn = rtaFinalScrDoneBtn;
    this.rtsThumbsup = rtsThumbsup;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.thankYouScreen = thankYouScreen;
    this.thankyouScreenDesc = thankyouScreenDesc;
    this.thankyouScreenTitle = thankyouScreenTitle;
  }

  @NonNull
  public static FragBottomsheetRateTheAppBinding bind(@NonNull View view) {
    // Binds with the component from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBottomsheetRateTheAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragBottomsheetRateTheAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view carrying this layout's binding tag; a view from another layout
    // won't yield this type.
    return (FragBottomsheetRateTheAppBinding)bind(component, view, R.layout.frag_bottomsheet_rate_the_app);
  }

  @Deprecated
  public static FragBottomsheetRateTheAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, when attachToRoot is true, also receives the inflated tree.
    return (FragBottomsheetRateTheAppBinding)inflateInternal(inflater, R.layout.frag_bottomsheet_rate_the_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragBottomsheetRateTheAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragBottomsheetRateTheAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The detached result has no parent layout params, so the caller must add it to a hierarchy.
    return (FragBottomsheetRateTheAppBinding)inflateInternal(inflater, R.layout.frag_bottomsheet_rate_the_app, null, false, component);
  }

  /**
   * Implemented by the subclass, which stores the value in mIsEpcotEnabled; setVariable with
   * BR.isEpcotEnabled also routes here.
   */
  public abstract void setIsEpcotEnabled(@Nullable Boolean isEpcotEnabled);

  /**
   * Returns the stored value as is, so callers must handle null when nothing was set.
   */
  @Nullable
  public Boolean getIsEpcotEnabled() {
    return mIsEpcotEnabled;
  }
}
