/*
 * Wires the withdrawal layout into a 19-slot binding and two child bindings for its included
 * layouts, and forwards invalidation, pending-binding checks, the lifecycle owner and binding
 * passes to those children. The layout binds no variables of its own, so its dirty flags only
 * record a full-rebind request or a whole-object change in a child. executeBindings clears them
 * and runs each child's pending bindings. The constructor registers both children as contained
 * bindings, so their rebind requests are routed through this binding.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;

@SuppressWarnings("deprecation")
public class SightlineWithdrawalFragmentBindingImpl extends  SightlineWithdrawalFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots: 0 is the ScrollView root, 1 the LinearLayout that holds the includes, 2 and 3
        // the included bindings, and 4 to 18 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Both includes sit under slot 1; the names, slots and layout ids are paired by array
        // index, so problem view goes to slot 2 and enrollment to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"sightline_problem_view", "sightline_enrollment_fragment"},
            new int[] {2, 3},
            new int[] {com.dalmenia.betdroid_lib.R.layout.sightline_problem_view,
                com.dalmenia.betdroid_lib.R.layout.sightline_enrollment_fragment});
        // Each id maps to a slot, and these numbers must match the bindings[] indexes cast in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.withdrawal_view, 4);
        sViewsWithIds.put(R.id.wagering_balance_layout, 5);
        sViewsWithIds.put(R.id.wagering_account_balance_caption, 6);
        sViewsWithIds.put(R.id.wagering_account_balance, 7);
        sViewsWithIds.put(R.id.account_balance_layout, 8);
        sViewsWithIds.put(R.id.sightline_balance_caption, 9);
        sViewsWithIds.put(R.id.sightline_balance, 10);
        sViewsWithIds.put(R.id.sightline_balance_as_of_caption, 11);
        sViewsWithIds.put(R.id.sightline_balance_as_of, 12);
        sViewsWithIds.put(R.id.sightline_balance_may_change_text, 13);
        sViewsWithIds.put(R.id.tv_withdrawal_title, 14);
        sViewsWithIds.put(R.id.tv_canot_withdraw_reason, 15);
        sViewsWithIds.put(R.id.tv_sight_line_withdrawal_amount_lable, 16);
        sViewsWithIds.put(R.id.edt_withdraw_amount, 17);
        sViewsWithIds.put(R.id.btn_withdraw, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SightlineWithdrawalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SightlineWithdrawalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one for each child watched by onFieldChange. Arguments
        // follow the superclass order, not slot order: accountBalanceLayout comes from slot 8 and
        // btnWithdraw from slot 18.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBinding) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Makes the enrollment binding route its rebind requests through this binding.
        this.setContainedBinding(this.enrollView);
        // Slots 0 and 1 have no ids, so they are kept here privately instead of being exposed by
        // the superclass.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setContainedBinding(this.sightlineProblemView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; the children are invalidated too so the whole tree
                // rebinds together.
                mDirtyFlags = 0x4L;
        }
        sightlineProblemView.invalidateAll();
        enrollView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either child has any, checking the problem view
        // first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sightlineProblemView.hasPendingBindings()) {
            return true;
        }
        if (enrollView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sightlineProblemView.setLifecycleOwner(lifecycleOwner);
        enrollView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the problem view and 1 the enrollment view, matching the flag mapping;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSightlineProblemView((com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBinding) object, fieldId);
            case 1 :
                return onChangeEnrollView((com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSightlineProblemView(com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBinding SightlineProblemView, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to a single property of the
        // child returns false and leaves the parent's flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnrollView(com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding EnrollView, int fieldId) {
        // Same rule for the enrollment binding, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are only cleared; no view in this layout reads them, and the children do the
        // real work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings right away, the problem view first
        // and then enrollment.
        executeBindingsOn(sightlineProblemView);
        executeBindingsOn(enrollView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sightlineProblemView
        flag 1 (0x2L): enrollView
        flag 2 (0x4L): null
    flag mapping end*/
}
