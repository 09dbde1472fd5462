/*
 * Data binding for a VIP enrollment screen layout. It maps the inflated view tree into a flat
 * array of 19 slots and passes typed view references to the base class. It also keeps a dirty-flag
 * bitmask that tracks one included status layout binding. The layout declares no variables, so
 * executeBindings only clears the flags and forwards to the included binding. Invalidation,
 * pending-binding checks and lifecycle owner changes are all passed on to that included binding so
 * both stay in step.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;

public class VipEnrollBindingImpl extends VipEnrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 19 matches the array length given to mapBindings. Slot 1, the RelativeLayout,
        // hosts the included status layout, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(
            1
            , new String[] {"status_info_layout"}
            , new int[] {2}
            , new int[] {R.layout.status_info_layout});
        // Each id maps a view to its fixed slot in the bindings array. Slots 0 to 2 are not listed
        // here: 0 and 1 are the bound containers and 2 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_enroll_title, 3);
        sViewsWithIds.put(R.id.deposit_enroll_info_layout, 4);
        sViewsWithIds.put(R.id.deposit_enroll_info_image, 5);
        sViewsWithIds.put(R.id.tv_vip_preffered_info, 6);
        sViewsWithIds.put(R.id.edt_driving_license, 7);
        sViewsWithIds.put(R.id.tv_selected_state, 8);
        sViewsWithIds.put(R.id.edt_routing_number, 9);
        sViewsWithIds.put(R.id.deposit_enroll_routingno_info, 10);
        sViewsWithIds.put(R.id.edt_verify_routing_number, 11);
        sViewsWithIds.put(R.id.deposit_enroll_verify_routingno_info, 12);
        sViewsWithIds.put(R.id.edt_account_number, 13);
        sViewsWithIds.put(R.id.edt_verify_account_number, 14);
        sViewsWithIds.put(R.id.deposit_enroll_terms_checkbox, 15);
        sViewsWithIds.put(R.id.deposit_enroll_terms_text, 16);
        sViewsWithIds.put(R.id.btn_vip_enroll, 17);
        sViewsWithIds.put(R.id.btn_vip_enroll_cancel, 18);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public VipEnrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns an Object[19] whose indexes follow
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VipEnrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only layoutStatus as field id 0.
        // Each cast picks a slot by the index assigned in the static block, so changing one side
        // without the other breaks the casts.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (StatusInfoLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the included status binding as a child so it is rebound together with this
        // one.
        setContainedBinding(this.layoutStatus);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags used during mapping from the two bound containers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and schedules a rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing them: 0x2 marks everything in the
                // mapping below, and the included binding is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work while the included status layout still has unbound changes.
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as handled and the value is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is layoutStatus; any other id is not observed and returns false.
                return onChangeLayoutStatus((StatusInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStatus(StatusInfoLayoutBinding LayoutStatus, int fieldId) {
        // Only a whole-object change of the included binding sets flag 0x1. Any specific field id
        // returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing in this layout reads the flags, so they are only cleared before
            // executeBindingsOn runs the included binding's pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStatus
        flag 1 (0x2L): null
    flag mapping end*/
}
