/*
 * Holds typed, non-null references to the views of the sightline_withdrawal_fragment layout, so
 * callers reach balances, captions, the amount input and the withdraw button without looking views
 * up. Two fields, enrollView and sightlineProblemView, are nested bindings for included layouts
 * rather than plain views. A concrete subclass supplies every reference through the constructor.
 * The static inflate and bind overloads all resolve through ViewDataBinding with this layout's
 * resource id; the short overloads fill in DataBindingUtil's default component and the deprecated
 * ones take it explicitly.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("deprecation")
public abstract class SightlineWithdrawalFragmentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the account balance caption and value shown in the layout.
     */
    @NonNull
    public final android.widget.RelativeLayout accountBalanceLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnWithdraw;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtWithdrawAmount;
    /**
     * Nested binding of an included layout; its own views are reached through this field.
     */
    @NonNull
    public final com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding enrollView;
    @NonNull
    public final android.widget.TextView sightlineBalance;
    @NonNull
    public final android.widget.TextView sightlineBalanceAsOf;
    @NonNull
    public final android.widget.TextView sightlineBalanceAsOfCaption;
    @NonNull
    public final android.widget.TextView sightlineBalanceCaption;
    @NonNull
    public final android.widget.TextView sightlineBalanceMayChangeText;
    /**
     * Nested binding whose isVisible variable controls whether its problem view is shown.
     */
    @NonNull
    public final com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBinding sightlineProblemView;
    @NonNull
    public final android.widget.TextView tvCanotWithdrawReason;
    /**
     * Field names match the layout ids as they are spelled, so renaming an id changes the field
     * name.
     */
    @NonNull
    public final android.widget.TextView tvSightLineWithdrawalAmountLable;
    @NonNull
    public final android.widget.TextView tvWithdrawalTitle;
    @NonNull
    public final android.widget.TextView wageringAccountBalance;
    @NonNull
    public final android.widget.TextView wageringAccountBalanceCaption;
    /**
     * Holds the wagering balance caption and value.
     */
    @NonNull
    public final android.widget.RelativeLayout wageringBalanceLayout;
    /**
     * Container of the balance and withdrawal views.
     */
    @NonNull
    public final android.widget.LinearLayout withdrawalView;
    public SightlineWithdrawalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout accountBalanceLayout
        , com.google.android.material.button.MaterialButton btnWithdraw
        , androidx.appcompat.widget.AppCompatEditText edtWithdrawAmount
        , com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding enrollView
        , android.widget.TextView sightlineBalance
        , android.widget.TextView sightlineBalanceAsOf
        , android.widget.TextView sightlineBalanceAsOfCaption
        , android.widget.TextView sightlineBalanceCaption
        , android.widget.TextView sightlineBalanceMayChangeText
        , com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBinding sightlineProblemView
        , android.widget.TextView tvCanotWithdrawReason
        , android.widget.TextView tvSightLineWithdrawalAmountLable
        , android.widget.TextView tvWithdrawalTitle
        , android.widget.TextView wageringAccountBalance
        , android.widget.TextView wageringAccountBalanceCaption
        , android.widget.RelativeLayout wageringBalanceLayout
        , android.widget.LinearLayout withdrawalView
    ) {
        // The base class must be set up before the view references are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountBalanceLayout = accountBalanceLayout;
        this.btnWithdraw = btnWithdraw;
        this.edtWithdrawAmount = edtWithdrawAmount;
        this.enrollView = enrollView;
        this.sightlineBalance = sightlineBalance;
        this.sightlineBalanceAsOf = sightlineBalanceAsOf;
        this.sightlineBalanceAsOfCaption = sightlineBalanceAsOfCaption;
        this.sightlineBalanceCaption = sightlineBalanceCaption;
        this.sightlineBalanceMayChangeText = sightlineBalanceMayChangeText;
        this.sightlineProblemView = sightlineProblemView;
        this.tvCanotWithdrawReason = tvCanotWithdrawReason;
        this.tvSightLineWithdrawalAmountLable = tvSightLineWithdrawalAmountLable;
        this.tvWithdrawalTitle = tvWithdrawalTitle;
        this.wageringAccountBalance = wageringAccountBalance;
        this.wageringAccountBalanceCaption = wageringAccountBalanceCaption;
        this.wageringBalanceLayout = wageringBalanceLayout;
        this.withdrawalView = withdrawalView;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static SightlineWithdrawalFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SightlineWithdrawalFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SightlineWithdrawalFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SightlineWithdrawalFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates R.layout.sightline_withdrawal_fragment and builds the matching
        // binding with the given component.
        return androidx.databinding.ViewDataBinding.<SightlineWithdrawalFragmentBinding>inflateInternal(inflater, com.dalmenia.betdroid_lib.R.layout.sightline_withdrawal_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SightlineWithdrawalFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<SightlineWithdrawalFragmentBinding>inflateInternal(inflater, com.dalmenia.betdroid_lib.R.layout.sightline_withdrawal_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static SightlineWithdrawalFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes the view was inflated from sightline_withdrawal_fragment; a view from
        // another layout yields a binding of a different type.
        return (SightlineWithdrawalFragmentBinding)bind(component, view, com.dalmenia.betdroid_lib.R.layout.sightline_withdrawal_fragment);
    }
}
