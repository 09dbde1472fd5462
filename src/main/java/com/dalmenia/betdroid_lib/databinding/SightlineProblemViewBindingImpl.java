/*
 * Binds the problem-view layout to one boolean variable, isVisible, and turns it into the
 * visibility of the root ConstraintLayout. setVariable or setIsVisible stores the value, sets bit
 * 0x1 in the dirty flags and asks for a rebind. executeBindings later copies and clears those
 * flags under the object's lock and applies View.VISIBLE or View.GONE. The dirty flags are the
 * state shared between setters and the binding pass, so every read and write of them is
 * synchronized.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;

@SuppressWarnings("deprecation")
public class SightlineProblemViewBindingImpl extends  SightlineProblemViewBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_error goes in slot 1 and the root is slot 0, which is why mapBindings is told to fill
        // 2 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_error, 1);
    }

    public SightlineProblemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the two-slot array that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SightlineProblemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Resets the root view's plain tag after mapping; setRootTag then attaches this binding to
        // root.
        this.problemView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass applies the initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it falls inside the 0x3 mask tested in
                // executeBindings, so visibility is re-applied even if isVisible was never set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only isVisible is accepted, and any other id returns false; the value must be a non-null
        // Boolean, since the cast unboxes it.
        if (BR.isVisible == variableId) {
            setIsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // Bit 0x1 tells the next pass to recompute visibility; notifyPropertyChanged informs
            // observers and requestRebind schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so field changes never mark it dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during the pass sets a
            // fresh bit and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVisible = mIsVisible;
        int isVisibleViewVISIBLEViewGONE = 0;
        // Example: after setIsVisible(false) the flags are 0x1, 0x1 & 0x3 is nonzero, the else
        // branch sets 0x4 and the view gets GONE; with true, 0x8 is set and it gets VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(isVisible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read isVisible ? View.VISIBLE : View.GONE
                    isVisibleViewVISIBLEViewGONE = ((isVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same mask guards the write, so a pass with no relevant bits leaves visibility
            // unchanged.
            this.problemView.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisible
        flag 1 (0x2L): null
        flag 2 (0x4L): isVisible ? View.VISIBLE : View.GONE, isVisible false
        flag 3 (0x8L): isVisible ? View.VISIBLE : View.GONE, isVisible true
    flag mapping end*/
}
