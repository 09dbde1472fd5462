/*
 * Fills the header and content text of the new-password expiry layout from a
 * StringResourcesService. setStringResources stores the service and sets bit 0x1, invalidateAll
 * sets bit 0x2, and each of them requests a rebind. executeBindings then takes and clears the
 * flags under the lock, looks up two string keys on the service, and pushes the results to the two
 * text views. setVariable sends the BR.stringResources id to the setter and returns false for any
 * other id.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;

public class NewPwdEmailExpiryBindingImpl extends NewPwdEmailExpiryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by resource id, in slot 3. The text views in slots 1 and 2 and
        // the root in slot 0 are located by their binding tags instead.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public NewPwdEmailExpiryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root, the two tagged text views and the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewPwdEmailExpiryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        // This clears the binding tags that mapBindings used to locate these views.
        this.contentTv.setTag(null);
        this.headerTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones starting value with 0x2, so the first pass sets both texts
        // even if no service has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask that executeBindings tests, so a full invalidation
                // always refreshes both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.stringResources == variableId) {
            setStringResources((StringResourcesService) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStringResources(@Nullable StringResourcesService StringResources) {
        // The field is assigned before the dirty bit is set, so a pass that sees bit 0x1 also sees
        // the new service.
        this.mStringResources = StringResources;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first, and the rebind is scheduled after that.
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
        synchronized(this) {
            // The flags are copied and cleared as one locked step. A setter call during the pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringResourcesPwdEmailExpiryHeading = null;
        java.lang.String stringResourcesPwdEmailExpiryText = null;
        // The pass reads a local copy so the service cannot change partway through.
        com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService stringResources = mStringResources;

        // Example: after only setStringResources, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the
        // strings are read; a pass with no set bits does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no service, both strings stay null and null is what reaches the two text
                // views below.
                if (stringResources != null) {
                    // read StringResources.getString("PwdEmailExpiryHeading")
                    stringResourcesPwdEmailExpiryHeading = stringResources.getString("PwdEmailExpiryHeading");
                    // read StringResources.getString("PwdEmailExpiryText")
                    stringResourcesPwdEmailExpiryText = stringResources.getString("PwdEmailExpiryText");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This test repeats the mask above, so the texts are written exactly when they were
            // recomputed.
            TextViewBindingAdapter.setText(this.contentTv, stringResourcesPwdEmailExpiryText);
            TextViewBindingAdapter.setText(this.headerTv, stringResourcesPwdEmailExpiryHeading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stringResources
        flag 1 (0x2L): null
    flag mapping end*/
}
