/*
 * Connects the inflated VIP deposit and withdrawal layout to its view fields, and keeps one text
 * view, vipImportantDesc, filled from a StringResourcesService. The constructor maps the view tree
 * into a 22-slot array, hands 21 of the views to the superclass, then marks everything dirty so
 * that the first bind pass runs. setStringResources stores the service, sets a dirty bit and asks
 * for a rebind. executeBindings later reads and clears the bits under the object lock, then writes
 * the looked-up text, or an empty string when no service is bound. No observable fields are
 * watched, so only these calls trigger updates.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.google.android.material.button.MaterialButton;

public class FragmentVipDepositWithdrawalBindingImpl extends FragmentVipDepositWithdrawalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the bindings array. Slot 0 is the root, and slot 1,
     * the bound description text, has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_layout, 2);
        sViewsWithIds.put(R.id.vip_logo, 3);
        sViewsWithIds.put(R.id.vip_amount_title, 4);
        sViewsWithIds.put(R.id.vip_outer_layout, 5);
        sViewsWithIds.put(R.id.tv_usd, 6);
        sViewsWithIds.put(R.id.amount_layout, 7);
        sViewsWithIds.put(R.id.edt_amount, 8);
        sViewsWithIds.put(R.id.iv_clear, 9);
        sViewsWithIds.put(R.id.deposit_error_layout, 10);
        sViewsWithIds.put(R.id.deposit_error_image, 11);
        sViewsWithIds.put(R.id.deposit_error_text, 12);
        sViewsWithIds.put(R.id.vip_amount_text, 13);
        sViewsWithIds.put(R.id.vip_state, 14);
        sViewsWithIds.put(R.id.vip_select_bank, 15);
        sViewsWithIds.put(R.id.vip_important, 16);
        sViewsWithIds.put(R.id.lay_terms_conditions, 17);
        sViewsWithIds.put(R.id.amount_vip_terms_checkbox, 18);
        sViewsWithIds.put(R.id.tv_terms_conditions, 19);
        sViewsWithIds.put(R.id.proceed_payment, 20);
        sViewsWithIds.put(R.id.add_bank_acount, 21);
    }
    /**
     * Bit 0x1 marks a changed string-resource service and 0x2 marks a full invalidation. 0x4 and
     * 0x8 live only in executeBindings' local copy and record whether the service was null. The -1
     * start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentVipDepositWithdrawalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 22-entry array, indexes 0 to 21, which the private
        // constructor casts into typed views. The size must cover the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentVipDepositWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which agrees with onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[21]
            , (RelativeLayout) bindings[7]
            , (CheckBox) bindings[18]
            , (AppCompatImageView) bindings[11]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[12]
            , (AppCompatEditText) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (RelativeLayout) bindings[17]
            , (MaterialButton) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vipImportantDesc.setTag(null);
        setRootTag(root);
        // Marking the binding dirty here makes the first executeBindings pass set the description
        // even if setStringResources is never called. In that case the description shows an empty
        // string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 instead of OR-ing it drops other pending bits. This loses nothing, because
        // 0x2 alone passes the 0x3 mask that drives the only binding.
        synchronized(this) {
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
        // Only the stringResources variable is accepted. Any other id leaves state untouched and
        // returns false. A value of the wrong type for this id fails at the cast.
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
        // The field is written before the dirty bit is set and the rebind is requested, so the
        // pass that the request schedules reads this service.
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
        // Flags are copied and cleared in one locked step. A setStringResources call that arrives
        // during this pass sets a fresh bit and requests another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vipPreferredDepositInfo = null;
        String stringResourcesVipPreferredDepositInfo = null;
        StringResourcesService stringResources = mStringResources;
        boolean stringResourcesNotNull = false;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero. With a bound
        // service, 0x8 is added and the text is looked up. With null, 0x4 is added and the lookup
        // is skipped.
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
        // the text is only looked up while a resource service is bound
        if ((dirtyFlags & 0x8L) != 0) {
                if (stringResources != null) {
                    stringResourcesVipPreferredDepositInfo = stringResources.getString("PXPVIPEnrollment.VIPPreferredDepositInfo2");
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // A missing service maps to an empty string, so the description is blanked. The
                // result of getString is passed through unchanged.
                vipPreferredDepositInfo = stringResourcesNotNull ? stringResourcesVipPreferredDepositInfo : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs after either a new service or a full invalidation. A pass with neither bit set
            // leaves the view as it is.
            TextViewBindingAdapter.setText(this.vipImportantDesc, vipPreferredDepositInfo);
        }
    }
}
