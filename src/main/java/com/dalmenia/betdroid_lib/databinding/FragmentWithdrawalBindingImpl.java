/*
 * Fills the withdrawal layout's view fields from the inflated tree and keeps one view bound: the
 * proceedPayment button, whose caption comes from a StringResourcesService lookup. Construction
 * maps 15 view slots, passes 14 of them to the superclass, and invalidates everything so the
 * caption is set on the first pass. setStringResources records the service, flags it dirty and
 * requests a rebind. executeBindings then consumes the flags under the object lock and writes
 * either the looked-up caption or an empty string.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.google.android.material.button.MaterialButton;

public class FragmentWithdrawalBindingImpl extends FragmentWithdrawalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for views reached by id. The root at slot 0 and the proceed button at slot
     * 1 are not listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_payment, 2);
        sViewsWithIds.put(R.id.withdrawal_amount_outer_layout, 3);
        sViewsWithIds.put(R.id.withdrawal_currency, 4);
        sViewsWithIds.put(R.id.withdrawal_amount_layout, 5);
        sViewsWithIds.put(R.id.withdrawal_amount, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.withdrawal_error_layout, 8);
        sViewsWithIds.put(R.id.withdrawal_error_image, 9);
        sViewsWithIds.put(R.id.withdrawal_error_text, 10);
        sViewsWithIds.put(R.id.hint_transation_header, 11);
        sViewsWithIds.put(R.id.lay_account_info, 12);
        sViewsWithIds.put(R.id.paypal_account_lable, 13);
        sViewsWithIds.put(R.id.paypal_account_id, 14);
    }
    /**
     * 0x1 means the service changed and 0x2 means everything is invalid. 0x4 and 0x8 appear only
     * in the local copy inside executeBindings, to record a null or non-null service.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentWithdrawalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 15 slots, 0 to 14, which is one more than the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1], the proceed button, is the only view this class writes to. The other slots
        // are handed over for direct use by callers.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[11]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[12]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[13]
            , (MaterialButton) bindings[1]
            , (AppCompatEditText) bindings[6]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.proceedPayment.setTag(null);
        setRootTag(root);
        // Invalidating here guarantees a first pass that gives the button a caption, empty if no
        // service is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough, because executeBindings tests 0x3 and either bit
                // triggers the caption update.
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
        // Only the stringResources id is handled. Any other id returns false and changes nothing.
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
        // The service is stored before the bit is set and the rebind is requested, so the
        // scheduled pass reads the new value.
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
        // Taking and clearing the flags in one locked step means a change made during this pass
        // sets a new bit instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String withdrawalButtonCaption = null;
        String stringResourcesWithdrawalButtonCaption = null;
        StringResourcesService stringResources = mStringResources;
        boolean stringResourcesNotNull = false;

        // Example: setStringResources(null) sets flag 0x1, and 0x1 & 0x3 is nonzero. Because the
        // service is null, 0x4 is added and 0x8 stays clear, so getString is skipped and the
        // caption becomes an empty string.
        if ((dirtyFlags & 0x3L) != 0) {
                stringResourcesNotNull = stringResources != null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(stringResourcesNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // the caption is only looked up while a resource service is bound
        if ((dirtyFlags & 0x8L) != 0) {
                if (stringResources != null) {
                    stringResourcesWithdrawalButtonCaption = stringResources.getString("PXPPayment.WithdrawalButtonCaption");
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Only a missing service is turned into an empty string. The value from getString
                // is used as returned.
                withdrawalButtonCaption = stringResourcesNotNull ? stringResourcesWithdrawalButtonCaption : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When neither 0x1 nor 0x2 is pending, the button text is left untouched.
            TextViewBindingAdapter.setText(this.proceedPayment, withdrawalButtonCaption);
        }
    }
}
