/*
 * Declares the typed view handles for the withdrawal layout, and the factory methods that inflate
 * or bind that layout into this binding type. Each view is passed in once by the subclass
 * constructor and kept in a public final field. The string-resource service sits in a public
 * field, and its setter is left to the subclass, which decides what rebinding it triggers. The
 * non-deprecated inflate and bind overloads supply DataBindingUtil's default component and
 * delegate to the overloads that take one, which name R.layout.fragment_withdrawal.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentWithdrawalBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView hintTransationHeader;
    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final AppCompatImageView ivPayment;
    @NonNull
    public final LinearLayout layAccountInfo;
    @NonNull
    public final AppCompatTextView paypalAccountId;
    @NonNull
    public final AppCompatTextView paypalAccountLable;
    @NonNull
    public final MaterialButton proceedPayment;
    @NonNull
    public final AppCompatEditText withdrawalAmount;
    @NonNull
    public final RelativeLayout withdrawalAmountLayout;
    @NonNull
    public final RelativeLayout withdrawalAmountOuterLayout;
    @NonNull
    public final TextView withdrawalCurrency;
    @NonNull
    public final AppCompatImageView withdrawalErrorImage;
    @NonNull
    public final RelativeLayout withdrawalErrorLayout;
    @NonNull
    public final TextView withdrawalErrorText;
    /**
     * Written by setStringResources and read by the subclass during binding. It stays null until a
     * service is supplied.
     */
    public StringResourcesService mStringResources;

    /**
     * The order of the view parameters must match the casts in the subclass constructor, because
     * each slot of its bindings array is cast to the type expected in that position.
     * _localFieldCount is the number of observable fields the binding tracks.
     */
    public FragmentWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView hintTransationHeader, AppCompatImageView ivClear
        , AppCompatImageView ivPayment, LinearLayout layAccountInfo, AppCompatTextView paypalAccountId
        , AppCompatTextView paypalAccountLable
        , MaterialButton proceedPayment
        , AppCompatEditText withdrawalAmount, RelativeLayout withdrawalAmountLayout
        , RelativeLayout withdrawalAmountOuterLayout, TextView withdrawalCurrency
        , AppCompatImageView withdrawalErrorImage, RelativeLayout withdrawalErrorLayout
        , TextView withdrawalErrorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintTransationHeader = hintTransationHeader;
        this.ivClear = ivClear;
        this.ivPayment = ivPayment;
        this.layAccountInfo = layAccountInfo;
        this.paypalAccountId = paypalAccountId;
        this.paypalAccountLable = paypalAccountLable;
        this.proceedPayment = proceedPayment;
        this.withdrawalAmount = withdrawalAmount;
        this.withdrawalAmountLayout = withdrawalAmountLayout;
        this.withdrawalAmountOuterLayout = withdrawalAmountOuterLayout;
        this.withdrawalCurrency = withdrawalCurrency;
        this.withdrawalErrorImage = withdrawalErrorImage;
        this.withdrawalErrorLayout = withdrawalErrorLayout;
        this.withdrawalErrorText = withdrawalErrorText;
    }

    /**
     * Implementations store the service and decide whether a rebind follows.
     */
    public abstract void setStringResources(@Nullable StringResourcesService StringResources);
    @Nullable
    public StringResourcesService getStringResources() {
        return mStringResources;
    }

    @NonNull
    public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view.
        // With true, the view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached and gets no layout parameters
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWithdrawalBinding bind(@NonNull View view) {
        // Expects the root view of a fragment_withdrawal layout, since the lookup is keyed by that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding registered for this layout
        // id.
        return (FragmentWithdrawalBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.fragment_withdrawal, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentWithdrawalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdrawal, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with the layout id, so the binding class
        // registered for that layout is returned.
        return (FragmentWithdrawalBinding)bind(component, view, R.layout.fragment_withdrawal);
    }
}
