/*
 * Holds typed references to the four views of status_info_layout: an image, a title, a description
 * and the RelativeLayout at its root. A concrete subclass supplies them through the constructor.
 * The static inflate and bind overloads resolve through ViewDataBinding with
 * R.layout.status_info_layout, and the short ones fill in DataBindingUtil's default component.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("deprecation")
public abstract class StatusInfoLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView depositErrorImage;
    @NonNull
    public final android.widget.RelativeLayout depositErrorLayout;
    @NonNull
    public final android.widget.TextView depositErrorTitle;
    @NonNull
    public final android.widget.TextView errorDescription;
    /**
     * References are stored as passed; the subclass passes 0 local fields because this layout
     * observes nothing.
     */
    public StatusInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView depositErrorImage
        , android.widget.RelativeLayout depositErrorLayout
        , android.widget.TextView depositErrorTitle
        , android.widget.TextView errorDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.depositErrorImage = depositErrorImage;
        this.depositErrorLayout = depositErrorLayout;
        this.depositErrorTitle = depositErrorTitle;
        this.errorDescription = errorDescription;
    }

    @NonNull
    public static StatusInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StatusInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StatusInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StatusInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates status_info_layout and builds its binding with the given component.
        return androidx.databinding.ViewDataBinding.<StatusInfoLayoutBinding>inflateInternal(inflater, com.dalmenia.betdroid_lib.R.layout.status_info_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static StatusInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<StatusInfoLayoutBinding>inflateInternal(inflater, com.dalmenia.betdroid_lib.R.layout.status_info_layout, null, false, component);
    }
    @NonNull
    @Deprecated
    public static StatusInfoLayoutBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes the view was inflated from status_info_layout.
        return (StatusInfoLayoutBinding)bind(component, view, com.dalmenia.betdroid_lib.R.layout.status_info_layout);
    }
}
