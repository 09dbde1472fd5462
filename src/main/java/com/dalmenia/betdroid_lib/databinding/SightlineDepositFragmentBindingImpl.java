/*
 * Concrete binding for sightline_deposit_fragment. The public constructor maps 19 slots from the
 * view tree, including two included layouts nested under slot 1, and the private constructor casts
 * the slots into the parent's fields, keeping the root ScrollView and inner LinearLayout itself.
 * executeBindings writes no values of its own, so the class mainly coordinates its two child
 * bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to the problem view and the enrollment view, and onFieldChange sets a dirty bit when either
 * child reports a whole-object change.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;

public class SightlineDepositFragmentBindingImpl extends SightlineDepositFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are 19 slots: 0 is the root ScrollView, 1 is the LinearLayout holding the includes, 2
    // and 3 are the included bindings, and 4 to 18 are the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // Both includes sit inside slot 1. The three parallel arrays pair each include's layout name
    // with its slot (2 or 3) and its layout id, so they must keep the same length and order.
    sIncludes.setIncludes(1, 
      new String[] {"sightline_problem_view", "sightline_enrollment_fragment"},
      new int[] {2, 3},
      new int[] {R.layout.sightline_problem_view,
        R.layout.sightline_enrollment_fragment});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deposit_view, 4);
    sViewsWithIds.put(R.id.deposit_balance_layout, 5);
    sViewsWithIds.put(R.id.sightline_balance_caption, 6);
    sViewsWithIds.put(R.id.sightline_balance, 7);
    sViewsWithIds.put(R.id.sightline_balance_as_of_caption, 8);
    sViewsWithIds.put(R.id.sightline_balance_as_of, 9);
    sViewsWithIds.put(R.id.sightline_balance_may_change_text, 10);
    sViewsWithIds.put(R.id.btn_fund, 11);
    sViewsWithIds.put(R.id.deposit_deposit_title, 12);
    sViewsWithIds.put(R.id.tv_canot_deposit_reason, 13);
    sViewsWithIds.put(R.id.tv_sight_line_deposit_deposit_amount_label, 14);
    sViewsWithIds.put(R.id.edt_deposit_amount, 15);
    sViewsWithIds.put(R.id.tv_ssn_lable, 16);
    sViewsWithIds.put(R.id.edt_ssn_number, 17);
    sViewsWithIds.put(R.id.btn_deposit, 18);
  }
  @NonNull
  private final ScrollView mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  public SightlineDepositFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private SightlineDepositFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[18]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
        , (com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBinding) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        );
    // Registers enrollView as a child binding, so its rebind requests are passed up to this
    // binding instead of being scheduled separately.
    setContainedBinding(enrollView);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(sightlineProblemView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is a bit above the two child flags (0x1 and 0x2) and marks the whole binding as
      // invalid.
      mDirtyFlags = 0x4L;
    }
    sightlineProblemView.invalidateAll();
    enrollView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts, so a rebind is reported even when this binding's own
    // flags are clear.
    if (sightlineProblemView.hasPendingBindings()) {
      return true;
    }
    if (enrollView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The same owner is handed to both children, so observation inside the included layouts
    // follows one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    sightlineProblemView.setLifecycleOwner(lifecycleOwner);
    enrollView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the problem view and 1 is the enrollment view, matching dirty bits 0x1 and
    // 0x2; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeSightlineProblemView((com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBinding) object, fieldId);
      case 1 :
        return onChangeEnrollView((com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSightlineProblemView(com.dalmenia.betdroid_lib.databinding.SightlineProblemViewBinding SightlineProblemView, int fieldId) {
    // Only a whole-object change (BR._all) dirties this binding; a change to a single property of
    // the child returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnrollView(com.dalmenia.betdroid_lib.databinding.SightlineEnrollmentFragmentBinding EnrollView, int fieldId) {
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
    // Flags are cleared under the lock before the children run, so a change that arrives during
    // their execution sets fresh bits for the next pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(sightlineProblemView);
    executeBindingsOn(enrollView);
  }
  // flag 0: sightlineProblemView, flag 1: enrollView
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
