/*
 * Holds the two views of the image-hint dialog layout: a close icon, and a GifImageView for the
 * hint image. It provides the inflate and bind entry points for R.layout.image_hint_dialog. It
 * declares no binding variables, so callers only use the view fields after inflating.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ImageHintDialogBinding extends ViewDataBinding {
    /**
     * Both fields are assigned once in the constructor from the subclass's bindings array.
     */
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final GifImageView ivHint;

    /**
     * The parameter order, close icon then hint image, must match the casts the subclass makes
     * from its bindings array.
     */
    public ImageHintDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivClose, GifImageView ivHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivHint = ivHint;
    }


    @NonNull
    public static ImageHintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.getDefaultComponent(); the overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the dialog view is neither attached nor given parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageHintDialogBinding bind(@NonNull View view) {
        // Expects the root view of an image_hint_dialog layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageHintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding registered for this layout
        // id.
        return (ImageHintDialogBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.image_hint_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ImageHintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ImageHintDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_hint_dialog, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ImageHintDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by the image_hint_dialog layout id, so the class registered for
        // that layout is returned.
        return (ImageHintDialogBinding)bind(component, view, R.layout.image_hint_dialog);
    }
}
