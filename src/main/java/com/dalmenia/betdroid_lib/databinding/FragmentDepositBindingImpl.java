/*
 * Concrete binding for the deposit layout, with one data expression: the info text view shows a
 * string looked up from the StringResourcesService. Setting the service through setStringResources
 * or setVariable raises one dirty bit and requests a rebind, and invalidateAll raises another bit.
 * executeBindings takes and clears the flags under the lock. If either bit is set, it reads the
 * service string for key PXPCardDeposit.DepositPaymentInfo, or uses an empty string when the
 * service is null, and sets the result on depositInfoText.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;

public class FragmentDepositBindingImpl extends FragmentDepositBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 has no entry in this table. mapBindings collects depositInfoText into slot 1
        // through its layout tag, because it carries a binding expression. All other views are
        // found by id in slots 2 to 18.
        sViewsWithIds.put(R.id.deposit_info_layout, 2);
        sViewsWithIds.put(R.id.deposit_info_image, 3);
        sViewsWithIds.put(R.id.iv_payment, 4);
        sViewsWithIds.put(R.id.deposit_amount_text, 5);
        sViewsWithIds.put(R.id.deposit_amount_outer_layout, 6);
        sViewsWithIds.put(R.id.deposit_currency, 7);
        sViewsWithIds.put(R.id.deposit_amount_layout, 8);
        sViewsWithIds.put(R.id.deposit_amount, 9);
        sViewsWithIds.put(R.id.iv_clear, 10);
        sViewsWithIds.put(R.id.deposit_error_layout, 11);
        sViewsWithIds.put(R.id.deposit_error_image, 12);
        sViewsWithIds.put(R.id.deposit_error_text, 13);
        sViewsWithIds.put(R.id.deposit_add_layout, 14);
        sViewsWithIds.put(R.id.deposit_amount_value50, 15);
        sViewsWithIds.put(R.id.deposit_amount_value100, 16);
        sViewsWithIds.put(R.id.deposit_amount_value200, 17);
        sViewsWithIds.put(R.id.proceed_payment, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0, the tagged info text at 1, and 17 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            );
        // The info text was found by its tag, so the tag is cleared once the view is held in the
        // field.
        this.depositInfoText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first bind pass evaluates the info text even if no service has been
        // set; in that case it gets an empty string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all, and bit 0x1 belongs to stringResources. Plain
                // assignment drops any pending bits, but every check in executeBindings tests 0x2
                // along with 0x1.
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
        // Routes the generic variable id to the typed setter. Any other id returns false, so
        // callers can tell the layout has no such variable. A value of another type fails the
        // cast.
        if (BR.stringResources == variableId) {
            setStringResources((com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStringResources(@Nullable com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService StringResources) {
        // The field is written before the locked block, so a bind pass that takes the lock after
        // this call reads the new service.
        this.mStringResources = StringResources;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the property changed.
        // requestRebind then schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.stringResources);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field reaches this method.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so bits raised by a setter during the pass stay in
            // mDirtyFlags for the pass that setter requests.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService stringResources = mStringResources;
        // Holds true when stringResources is non-null.
        boolean dataBindingStringResourcesNull = false;
        java.lang.String stringResourcesGetStringPXPCardDepositDepositPaymentInfo = null;

        // The mask 0x3 covers the service bit and the invalidate-all bit. Example: a service set
        // after construction gives 0x1 | 0x2 = 0x3, so this branch runs. A non-null service adds
        // 0x8, and a null service adds 0x4.
        if ((dirtyFlags & 0x3L) != 0) {
                        dataBindingStringResourcesNull = (stringResources) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataBindingStringResourcesNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Bit 0x8 and the repeated null check together guard the only call into the service, so
        // getString never runs on a null service.
        if (((dirtyFlags & 0x8L) != 0) && (stringResources != null)) {
                    // read stringResources.getString("PXPCardDeposit.DepositPaymentInfo")
                    stringResourcesGetStringPXPCardDepositDepositPaymentInfo = stringResources.getString("PXPCardDeposit.DepositPaymentInfo");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read stringResources != null ? stringResources.getString("PXPCardDeposit.DepositPaymentInfo") : ""
            stringResourcesGetStringPXPCardDepositDepositPaymentInfo = dataBindingStringResourcesNull ? stringResourcesGetStringPXPCardDepositDepositPaymentInfo : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // depositInfoText is the only view this binding writes; the other views are just held
            // in fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositInfoText, stringResourcesGetStringPXPCardDepositDepositPaymentInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
