/*
 * Holds typed, non-null references to the views of the vip_enroll layout: enroll and cancel
 * buttons, a terms checkbox with its text, several image views, inputs for account, routing and
 * driving license numbers with matching verify inputs, and two text views. layoutStatus is a
 * nested StatusInfoLayoutBinding, so its image, title and description are reached through it. A
 * concrete subclass supplies every reference through the constructor. The static inflate and bind
 * overloads resolve through ViewDataBinding using R.layout.vip_enroll, and the short ones fill in
 * DataBindingUtil's default component.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("deprecation")
public abstract class VipEnrollBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the enroll and cancel buttons; this class attaches no listeners to either.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton btnVipEnroll;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnVipEnrollCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView depositEnrollInfoImage;
    @NonNull
    public final android.widget.RelativeLayout depositEnrollInfoLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView depositEnrollRoutingnoInfo;
    /**
     * Holds the terms checkbox and text; its checked state is read from the view, since no
     * variable is bound here.
     */
    @NonNull
    public final android.widget.CheckBox depositEnrollTermsCheckbox;
    @NonNull
    public final android.widget.TextView depositEnrollTermsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView depositEnrollTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView depositEnrollVerifyRoutingnoInfo;
    /**
     * Paired with edtVerifyAccountNumber; this class only holds both inputs and compares nothing.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtAccountNumber;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtDrivingLicense;
    /**
     * Paired with edtVerifyRoutingNumber in the same way.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtRoutingNumber;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtVerifyAccountNumber;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtVerifyRoutingNumber;
    /**
     * Nested binding; its views are reached as layoutStatus.depositErrorTitle and the like.
     */
    @NonNull
    public final com.dalmenia.betdroid_lib.databinding.StatusInfoLayoutBinding layoutStatus;
    @NonNull
    public final android.widget.TextView tvSelectedState;
    @NonNull
    public final android.widget.TextView tvVipPrefferedInfo;
    public VipEnrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnVipEnroll
        , com.google.android.material.button.MaterialButton btnVipEnrollCancel
        , androidx.appcompat.widget.AppCompatImageView depositEnrollInfoImage
        , android.widget.RelativeLayout depositEnrollInfoLayout
        , androidx.appcompat.widget.AppCompatImageView depositEnrollRoutingnoInfo
        , android.widget.CheckBox depositEnrollTermsCheckbox
        , android.widget.TextView depositEnrollTermsText
        , androidx.appcompat.widget.AppCompatImageView depositEnrollTitle
        , androidx.appcompat.widget.AppCompatImageView depositEnrollVerifyRoutingnoInfo
        , androidx.appcompat.widget.AppCompatEditText edtAccountNumber
        , androidx.appcompat.widget.AppCompatEditText edtDrivingLicense
        , androidx.appcompat.widget.AppCompatEditText edtRoutingNumber
        , androidx.appcompat.widget.AppCompatEditText edtVerifyAccountNumber
        , androidx.appcompat.widget.AppCompatEditText edtVerifyRoutingNumber
        , com.dalmenia.betdroid_lib.databinding.StatusInfoLayoutBinding layoutStatus
        , android.widget.TextView tvSelectedState
        , android.widget.TextView tvVipPrefferedInfo
    ) {
        // The base class must be set up before the view references are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVipEnroll = btnVipEnroll;
        this.btnVipEnrollCancel = btnVipEnrollCancel;
        this.depositEnrollInfoImage = depositEnrollInfoImage;
        this.depositEnrollInfoLayout = depositEnrollInfoLayout;
        this.depositEnrollRoutingnoInfo = depositEnrollRoutingnoInfo;
        this.depositEnrollTermsCheckbox = depositEnrollTermsCheckbox;
        this.depositEnrollTermsText = depositEnrollTermsText;
        this.depositEnrollTitle = depositEnrollTitle;
        this.depositEnrollVerifyRoutingnoInfo = depositEnrollVerifyRoutingnoInfo;
        this.edtAccountNumber = edtAccountNumber;
        this.edtDrivingLicense = edtDrivingLicense;
        this.edtRoutingNumber = edtRoutingNumber;
        this.edtVerifyAccountNumber = edtVerifyAccountNumber;
        this.edtVerifyRoutingNumber = edtVerifyRoutingNumber;
        this.layoutStatus = layoutStatus;
        this.tvSelectedState = tvSelectedState;
        this.tvVipPrefferedInfo = tvVipPrefferedInfo;
    }

    @NonNull
    public static VipEnrollBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipEnrollBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipEnrollBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VipEnrollBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates R.layout.vip_enroll and builds the matching binding with the given component.
        return androidx.databinding.ViewDataBinding.<VipEnrollBinding>inflateInternal(inflater, com.dalmenia.betdroid_lib.R.layout.vip_enroll, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static VipEnrollBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<VipEnrollBinding>inflateInternal(inflater, com.dalmenia.betdroid_lib.R.layout.vip_enroll, null, false, component);
    }
    @NonNull
    @Deprecated
    public static VipEnrollBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes the view was inflated from vip_enroll.
        return (VipEnrollBinding)bind(component, view, com.dalmenia.betdroid_lib.R.layout.vip_enroll);
    }
}
