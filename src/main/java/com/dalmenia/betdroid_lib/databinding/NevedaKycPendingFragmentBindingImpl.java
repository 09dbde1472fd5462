/*
 * Wires the nine views of the KYC pending layout into the base binding and keeps a single dirty
 * bit so the rebinding cycle has state to set and clear. The layout holds no variables or
 * expressions. invalidateAll sets the bit and schedules a rebind, and executeBindings only clears
 * it, so hasPendingBindings turns false after one pass.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalmenia.betdroid_lib.R;

public class NevedaKycPendingFragmentBindingImpl extends NevedaKycPendingFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each resource id maps to a slot in the array that mapBindings fills. Slot 0 belongs to
        // the root view, which is why the ids use slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_created_dialog_title, 1);
        sViewsWithIds.put(R.id.account_created_dialog_steps_title, 2);
        sViewsWithIds.put(R.id.value_1, 3);
        sViewsWithIds.put(R.id.kyc_info_text, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.value_2, 6);
        sViewsWithIds.put(R.id.account_created_dialog_text2, 7);
        sViewsWithIds.put(R.id.btn_kyc_pending, 8);
    }

    public NevedaKycPendingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the root plus the eight id slots; any slot number in the map must stay
        // below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NevedaKycPendingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The root view is the ConstraintLayout in slot 0. Clearing its tag before setRootTag lets
        // setRootTag mark the root with this binding.
        this.relativeLayout2.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value of mDirtyFlags with 0x1 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag under the lock is all a binding
            // pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
