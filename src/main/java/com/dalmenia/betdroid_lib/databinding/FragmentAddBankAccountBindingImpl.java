/*
 * Concrete binding for the add-bank-account layout. A static table gives each view id a slot, the
 * constructor gathers the views into those slots and hands them to the abstract parent, and then
 * it marks everything dirty. The layout has no variables or expressions, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one flag, and never touch a
 * view.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmenia.betdroid_lib.R;

public class FragmentAddBankAccountBindingImpl extends FragmentAddBankAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to indexes in the bindings array. Slot 0 is kept for the root, so the
        // indexes run from 1 to 12. For example, add_acnt_cancel lands in bindings[12], which the
        // private constructor passes as addAcntCancel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_acnt_info_layout, 1);
        sViewsWithIds.put(R.id.add_acnt_info_image, 2);
        sViewsWithIds.put(R.id.add_acnt_info_title, 3);
        sViewsWithIds.put(R.id.add_acnt_description, 4);
        sViewsWithIds.put(R.id.add_acnt_title, 5);
        sViewsWithIds.put(R.id.add_acnt_logo, 6);
        sViewsWithIds.put(R.id.edt_bank_account_number, 7);
        sViewsWithIds.put(R.id.edt_confirm_bank_account_number, 8);
        sViewsWithIds.put(R.id.routing_number, 9);
        sViewsWithIds.put(R.id.iv_routing_number_info, 10);
        sViewsWithIds.put(R.id.add_acnt_submit, 11);
        sViewsWithIds.put(R.id.add_acnt_cancel, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAddBankAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the 12 id entries. mapBindings walks the
        // root's view tree once to fill the array, so view lookup happens only here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAddBankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing observable is registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag that was used during mapping. setRootTag then records this binding
        // on the root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with a single bit and schedules a bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only invalidateAll and executeBindings write the flag, so this is true from
            // invalidateAll until the next bind pass.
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
        // There are no observed fields, so no change event can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A bind pass here only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
