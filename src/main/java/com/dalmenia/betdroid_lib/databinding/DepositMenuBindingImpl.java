/*
 * Fills the typed fields of the deposit menu binding from an 11-slot array that mapBindings builds
 * over the inflated tree. No variables or observed fields exist, so the dirty flags only record
 * the first bind. The constructor ends in invalidateAll, which sets 0x1 and requests a rebind, and
 * executeBindings clears the flags without touching any view.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalmenia.betdroid_lib.R;

public class DepositMenuBindingImpl extends DepositMenuBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 aren't listed: mapBindings puts the root ScrollView at 0 and fills 1, the
     * LinearLayout, from its binding tag rather than an id. R.id.payplus maps to 2, so bindings[2]
     * becomes payplus.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payplus, 2);
        sViewsWithIds.put(R.id.visa, 3);
        sViewsWithIds.put(R.id.mastercard, 4);
        sViewsWithIds.put(R.id.vip, 5);
        sViewsWithIds.put(R.id.paypal, 6);
        sViewsWithIds.put(R.id.deposit_error_layout, 7);
        sViewsWithIds.put(R.id.deposit_error_image, 8);
        sViewsWithIds.put(R.id.deposit_error_title, 9);
        sViewsWithIds.put(R.id.error_description, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The LinearLayout is kept only here and isn't exposed through the abstract class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DepositMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the LinearLayout and the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DepositMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the mapping tag on the LinearLayout, as was done for the root just above.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a bind is pending; 0x1 replaces the all-ones start
                // value.
                mDirtyFlags = 0x1L;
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
        // No variable id is matched, so the value is dropped but true is returned.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the bind does; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no change triggers a rebind.
        return false;
    }
}
