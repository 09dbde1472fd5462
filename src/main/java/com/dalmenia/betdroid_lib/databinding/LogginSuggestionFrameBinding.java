/*
 * Exposes the three views of the loggin_suggestion_frame layout, a ConstraintLayout container and
 * two text views, together with a public string-resource service field. It also offers inflate and
 * bind entry points that return this type. The overloads without a component supply
 * DataBindingUtil's default one and delegate to the deprecated overloads that take it explicitly.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;

public abstract class LogginSuggestionFrameBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView contentCount;
    @NonNull
    public final AppCompatTextView contentText;
    @NonNull
    public final ConstraintLayout contetLay;
    /**
     * Stored by the subclass's setStringResources and returned by getStringResources. It is null
     * until a service is set.
     */
    public StringResourcesService mStringResources;

    /**
     * The view parameters must arrive in this order, because the subclass casts its bindings slots
     * positionally to these types.
     */
    public LogginSuggestionFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView contentCount, AppCompatTextView contentText
        , ConstraintLayout contetLay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentCount = contentCount;
        this.contentText = contentText;
        this.contetLay = contetLay;
    }

    /**
     * Implementations decide whether storing a new service triggers any rebinding.
     */
    public abstract void setStringResources(@Nullable StringResourcesService StringResources);
    @Nullable
    public StringResourcesService getStringResources() {
        return mStringResources;
    }

    @NonNull
    public static LogginSuggestionFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.getDefaultComponent(); the overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LogginSuggestionFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the frame is neither attached nor given parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LogginSuggestionFrameBinding bind(@NonNull View view) {
        // Expects the root view of a loggin_suggestion_frame layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LogginSuggestionFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding registered for this layout
        // id.
        return (LogginSuggestionFrameBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.loggin_suggestion_frame, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LogginSuggestionFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LogginSuggestionFrameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loggin_suggestion_frame, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LogginSuggestionFrameBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by layout id, so the class registered for loggin_suggestion_frame
        // is returned.
        return (LogginSuggestionFrameBinding)bind(component, view, R.layout.loggin_suggestion_frame);
    }
}
