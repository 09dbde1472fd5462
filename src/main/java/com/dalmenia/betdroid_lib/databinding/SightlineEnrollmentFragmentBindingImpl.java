/*
 * Concrete enrollment binding. It maps eight slots (the ScrollView root, the inner LinearLayout
 * and six views with ids), and its only bound expression shows or hides the inner LinearLayout
 * from isVisible. setVariable dispatches BR ids to the typed setters, and setIsVisible sets dirty
 * bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags, then applies the
 * visibility when bit 0x1 or the full-invalidate bit 0x4 is set.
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

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;

public class SightlineEnrollmentFragmentBindingImpl extends SightlineEnrollmentFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids start at slot 2 because slots 0 and 1 hold the ScrollView root and the LinearLayout,
    // which have no ids.
    sViewsWithIds.put(R.id.sightline_not_enrolled_text, 2);
    sViewsWithIds.put(R.id.payplus_join_button, 3);
    sViewsWithIds.put(R.id.payplus_join_bullet1, 4);
    sViewsWithIds.put(R.id.payplus_join_bullet2, 5);
    sViewsWithIds.put(R.id.payplus_join_bullet3, 6);
    sViewsWithIds.put(R.id.payplus_join_bullet4, 7);
  }
  @NonNull
  private final ScrollView mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  public SightlineEnrollmentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SightlineEnrollmentFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // Unknown ids return false, so a caller can tell the variable does not belong to this layout;
    // the isVisible cast unboxes, so a null value throws NullPointerException.
    if (BR.isVisible == variableId) {
      setIsVisible((boolean) variable);
    }
    else if (BR.stringResources == variableId) {
      setStringResources((com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsVisible(boolean IsVisible) {
    this.mIsVisible = IsVisible;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells observers that isVisible changed, and requestRebind schedules
    // executeBindings to apply it.
    notifyPropertyChanged(BR.isVisible);
    super.requestRebind();
  }

  @Override
  public void setStringResources(@Nullable StringResourcesService StringResources) {
    this.mStringResources = StringResources;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the same lock means a setIsVisible call during this pass sets a
    // new bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isVisible = mIsVisible;
    int isVisibleViewVISIBLEViewGONE = 0;

    // Mask 0x5 covers a change to isVisible (0x1) and a full invalidate (0x4). For example, after
    // setIsVisible(false) the flags are 0x1, 0x1 & 0x5 is nonzero, and the container gets
    // View.GONE.
    if ((dirtyFlags & 0x5L) != 0) {
        if((dirtyFlags & 0x5L) != 0) {
            if(isVisible) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        isVisibleViewVISIBLEViewGONE = (isVisible) ? View.VISIBLE : View.GONE;
    }
    // The visibility is written only when one of those bits is set, so a rebind for any other
    // reason leaves the container untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView1.setVisibility(isVisibleViewVISIBLEViewGONE);
    }
  }
  // flag 0: isVisible, flag 1: stringResources
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
