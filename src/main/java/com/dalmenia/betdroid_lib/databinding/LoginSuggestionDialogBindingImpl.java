/*
 * Fills the login suggestion dialog's header, content text and three frames from five
 * StringResourcesService keys. A dirty mask ties the methods together: setStringResources sets bit
 * 0 and invalidateAll sets bit 1, and each then requests a rebind. executeBindings snapshots and
 * clears the mask under the object's lock, then reads the variable and writes the views.
 * hasPendingBindings reports whether any bit is still set, and setVariable routes the generic
 * variable id to the typed setter.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.LoginSuggestionFrameView;

public class LoginSuggestionDialogBindingImpl extends LoginSuggestionDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close icon has an id but no expression, so it is found by id and put in slot 6; the
        // root and the five views with expressions occupy slots 0 to 5.
        sViewsWithIds.put(R.id.close_iv, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoginSuggestionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's views into a seven-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginSuggestionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.LoginSuggestionFrameView) bindings[3]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.LoginSuggestionFrameView) bindings[5]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.LoginSuggestionFrameView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the binding tags on the bound views; closeIv is skipped because it is matched by
        // id and carries no such tag.
        this.contentTv.setTag(null);
        this.frameOne.setTag(null);
        this.frameThree.setTag(null);
        this.frameTwo.setTag(null);
        this.headerTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds this instance;
        // invalidateAll then forces the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask, including its all-ones start value, with bit 1 alone; that
                // bit names no variable but passes executeBindings' 0x3 test, so every view is
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with the setter and with executeBindings, which
        // change the mask under the same monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the stringResources id is accepted; any other id returns false and leaves the
        // binding unchanged, and a value of the wrong type for this id fails the cast.
        if (BR.stringResources == variableId) {
            setStringResources((StringResourcesService) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStringResources(@Nullable StringResourcesService StringResources) {
        // The field is written before bit 0 is set, so the pass that flag triggers reads the new
        // value; observers of stringResources are notified before the rebind is requested.
        this.mStringResources = StringResources;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stringResources);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter running during this pass sets fresh bits
        // that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameThreeContentOneRes_description = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameTwoContentOneRes_description = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionContentTvRes_description = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameOneContentOneRes_description = null;
        com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService StringResources = mStringResources;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionHeaderTvRes_description = null;

        // Either bit starts the lookups. Example: if no pass has run since construction the mask
        // holds 0x2, and setStringResources adds 0x1, so the snapshot is 0x3 and all five keys are
        // read in one pass. With a null variable all five values stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("LoginSuggestion.FrameContent2")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameTwoContentOneRes_description = StringResources.getString("LoginSuggestion.FrameContent2");
                    // read StringResources.getString("LoginSuggestion.FrameContent1")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameOneContentOneRes_description = StringResources.getString("LoginSuggestion.FrameContent1");
                    // read StringResources.getString("LoginSuggestion.ContentText")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionContentTvRes_description = StringResources.getString("LoginSuggestion.ContentText");
                    // read StringResources.getString("LoginSuggestion.FrameContent3")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameThreeContentOneRes_description = StringResources.getString("LoginSuggestion.FrameContent3");
                    // read StringResources.getString("LoginSuggestion.Header")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionHeaderTvRes_description = StringResources.getString("LoginSuggestion.Header");
                }
        }
        // The views are written even when the values are null, so clearing the variable pushes
        // null into both texts and all three frames.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.contentTv, androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionContentTvRes_description);
            LoginSuggestionFrameView.loadImage(this.frameOne, androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameOneContentOneRes_description);
            LoginSuggestionFrameView.loadImage(this.frameThree, androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameThreeContentOneRes_description);
            LoginSuggestionFrameView.loadImage(this.frameTwo, androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionFramesFrameTwoContentOneRes_description);
            TextViewBindingAdapter.setText(this.headerTv, androidXBetdroidLibWrappers_handlerNevadaUiAuth_oldLoginSuggestionHeaderTvRes_description);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stringResources
        flag 1 (0x2L): null
    flag mapping end*/
}
