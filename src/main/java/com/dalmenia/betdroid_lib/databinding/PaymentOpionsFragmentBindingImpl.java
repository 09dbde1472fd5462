/*
 * Shows or hides six payment option views according to flags read from a GetDepositWithDrawInfo.
 * It also passes invalidation, pending checks and the lifecycle owner on to the binding of an
 * included status_info_layout. Bit 0x1 marks a change reported by the included binding, 0x2 comes
 * from setDepositInfo and 0x8 from invalidateAll. executeBindings copies and clears these bits,
 * and when 0x2 or 0x8 is set it adds one of two derived bits per option, depending on whether the
 * info is null. It reads an enabled getter only when the info is present, turns it into VISIBLE or
 * GONE, and ends every pass by running the included layout's pending bindings.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;

public class PaymentOpionsFragmentBindingImpl extends PaymentOpionsFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts size matches the bindings array. The call records that the layout
        // included under the root, slot 0, fills slot 7. No view has an id entry, so the six
        // payment views are found by binding tags.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"status_info_layout"}, new int[] {7}, new int[] {com.dalmenia.betdroid_lib.R.layout.status_info_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public PaymentOpionsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root, six tagged payment views and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PaymentOpionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for layoutStatus, the id that onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.dalmenia.betdroid_lib.databinding.StatusInfoLayoutBinding) bindings[7]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView) bindings[3]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView) bindings[1]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView) bindings[6]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView) bindings[5]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView) bindings[4]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView) bindings[2]
            );
        // This registers layoutStatus as a child of this binding, so its changes are reported back
        // through onFieldChange.
        setContainedBinding(this.layoutStatus);
        this.mastercard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payPlus.setTag(null);
        this.paynearme.setTag(null);
        this.paypal.setTag(null);
        this.vipPrefered.setTag(null);
        this.visa.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside the 0xa mask, so a full invalidation reapplies every
                // visibility. The child is invalidated as well, because its own bits are separate
                // from these.
                mDirtyFlags = 0x8L;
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
        // The parent counts as pending whenever the included binding still owes a pass, even if
        // its own flags are clear.
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The two variable ids are checked in turn; any other id returns false without changing
        // anything.
        if (BR.depositInfo == variableId) {
            setDepositInfo((com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo) variable);
        }
        else if (BR.stringResources == variableId) {
            setStringResources((StringResourcesService) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDepositInfo(@Nullable GetDepositWithDrawInfo DepositInfo) {
        this.mDepositInfo = DepositInfo;
        synchronized(this) {
            // Bit 0x2 is inside the 0xa mask, so the next pass recomputes all six visibilities
            // from the new info.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.depositInfo);
        super.requestRebind();
    }

    public void setStringResources(@Nullable StringResourcesService StringResources) {
        this.mStringResources = StringResources;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included binding observes with the same owner as this one.
        layoutStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, the included binding, is tracked; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStatus((com.dalmenia.betdroid_lib.databinding.StatusInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStatus(StatusInfoLayoutBinding LayoutStatus, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1, and the method returns true. Bit 0x1
        // lies outside the 0xa mask, so it leaves the visibilities alone, while the included
        // binding still runs at the end of the pass.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter call during the pass
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean depositInfoIsPXPMasterCardEnabled = false;
        int depositInfoIsPXPVipPreferredEnabledVISIBLEGONE = 0;
        int depositInfoIsSightlineEnabledVISIBLEGONE = 0;
        boolean depositInfoIsPayNearMeEnabled = false;
        com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo depositInfo = mDepositInfo;
        int depositInfoIsPayNearMeEnabledVISIBLEGONE = 0;
        int depositInfoIsPXPMasterCardEnabledVISIBLEGONE = 0;
        boolean depositInfoIsPXPPaypalEnabled = false;
        boolean depositInfoIsSightlineEnabled = false;
        int depositInfoIsPXPVisaCardEnabledVISIBLEGONE = 0;
        boolean depositInfoIsPXPVisaCardEnabled = false;
        int depositInfoIsPXPPaypalEnabledVISIBLEGONE = 0;
        boolean depositInfoIsPXPVipPreferredEnabled = false;

        // Presence is worked out on every pass because the visibility lines below use it whether
        // or not the info changed.
        boolean flag = (depositInfo) != (null);
        // Example: with info present and bit 0x2 set, the six bits 0x80, 0x200, 0x800, 0x8000,
        // 0x20000 and 0x2000000 are added, and each one opens one of the read blocks below.
        if ((dirtyFlags & 0xaL) != 0) {
            if (flag) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    // None of the blocks below tests these bits, so with null info no getter is
                    // called and every enabled local keeps its default.
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x1000000L;
            }
        }
        // Each block like this reads one boolean only when its bit was added above. Example: a
        // true result gives View.VISIBLE, and false gives View.GONE.
        if ((dirtyFlags & 0x800L) != 0) {
            // read DepositInfo.isPXPPaypalEnabled
            depositInfoIsPXPPaypalEnabled = false;
            // This null check repeats the presence test, since bit 0x800 is only added when the
            // info is non-null.
            if(depositInfo != null) {
                depositInfoIsPXPPaypalEnabled = depositInfo.getIsPXPPaypalEnabled();
            }


            if((dirtyFlags & 0x800L) != 0) {
                if(depositInfoIsPXPPaypalEnabled) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


            // read DepositInfo.isPXPPaypalEnabled ? View.VISIBLE : View.GONE
            depositInfoIsPXPPaypalEnabledVISIBLEGONE = ((depositInfoIsPXPPaypalEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // This block drives payPlus from the Sightline getter.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read DepositInfo.isSightlineEnabled
            depositInfoIsSightlineEnabled = false;
            if(depositInfo != null) {
                depositInfoIsSightlineEnabled = depositInfo.getIsSightlineEnabled();
            }


            if((dirtyFlags & 0x20000L) != 0) {
                if(depositInfoIsSightlineEnabled) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }


            // read DepositInfo.isSightlineEnabled ? View.VISIBLE : View.GONE
            depositInfoIsSightlineEnabledVISIBLEGONE = ((depositInfoIsSightlineEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // This block drives the mastercard view.
        if ((dirtyFlags & 0x80L) != 0) {
            // read DepositInfo.isPXPMasterCardEnabled
            depositInfoIsPXPMasterCardEnabled = false;
            if(depositInfo != null) {
                depositInfoIsPXPMasterCardEnabled = depositInfo.getIsPXPMasterCardEnabled();
            }


            if((dirtyFlags & 0x80L) != 0) {
                if(depositInfoIsPXPMasterCardEnabled) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


            // read DepositInfo.isPXPMasterCardEnabled ? View.VISIBLE : View.GONE
            depositInfoIsPXPMasterCardEnabledVISIBLEGONE = ((depositInfoIsPXPMasterCardEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // This block drives the paynearme view.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read DepositInfo.isPayNearMeEnabled
            depositInfoIsPayNearMeEnabled = false;
            if(depositInfo != null) {
                depositInfoIsPayNearMeEnabled = depositInfo.getIsPayNearMeEnabled();
            }


            if((dirtyFlags & 0x8000L) != 0) {
                if(depositInfoIsPayNearMeEnabled) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


            // read DepositInfo.isPayNearMeEnabled ? View.VISIBLE : View.GONE
            depositInfoIsPayNearMeEnabledVISIBLEGONE = ((depositInfoIsPayNearMeEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // The VIP Preferred getter sets vipPrefered's visibility.
        if ((dirtyFlags & 0x200L) != 0) {
            // read DepositInfo.isPXPVIPPreferredEnabled
            depositInfoIsPXPVipPreferredEnabled = false;
            if(depositInfo != null) {
                depositInfoIsPXPVipPreferredEnabled = depositInfo.getIsPXPVIPPreferredEnabled();
            }


            if((dirtyFlags & 0x200L) != 0) {
                if(depositInfoIsPXPVipPreferredEnabled) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // read DepositInfo.isPXPVIPPreferredEnabled ? View.VISIBLE : View.GONE
            depositInfoIsPXPVipPreferredEnabledVISIBLEGONE = ((depositInfoIsPXPVipPreferredEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // This block drives the visa view, with bit 0x2000000 as its trigger.
        if ((dirtyFlags & 0x2000000L) != 0) {
            // read DepositInfo.isPXPVisaCardEnabled
            depositInfoIsPXPVisaCardEnabled = false;
            if(depositInfo != null) {
                depositInfoIsPXPVisaCardEnabled = depositInfo.getIsPXPVisaCardEnabled();
            }


            if((dirtyFlags & 0x2000000L) != 0) {
                if(depositInfoIsPXPVisaCardEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read DepositInfo.isPXPVisaCardEnabled ? View.VISIBLE : View.GONE
            depositInfoIsPXPVisaCardEnabledVISIBLEGONE = ((depositInfoIsPXPVisaCardEnabled) ? (View.VISIBLE) : (View.GONE));
        }


        // every payment view stays hidden while there is no deposit info
        int mastercardVisibility = ((flag) ? (depositInfoIsPXPMasterCardEnabledVISIBLEGONE) : (View.GONE));
        // The int locals start at 0, which equals View.VISIBLE. Without this presence test, a null
        // info would leave every option visible instead of GONE.
        int payPlusVisibility = ((flag) ? (depositInfoIsSightlineEnabledVISIBLEGONE) : (View.GONE));
        int paynearmeVisibility = ((flag) ? (depositInfoIsPayNearMeEnabledVISIBLEGONE) : (View.GONE));
        int paypalVisibility = ((flag) ? (depositInfoIsPXPPaypalEnabledVISIBLEGONE) : (View.GONE));
        int vipPreferedVisibility = ((flag) ? (depositInfoIsPXPVipPreferredEnabledVISIBLEGONE) : (View.GONE));
        int visaVisibility = ((flag) ? (depositInfoIsPXPVisaCardEnabledVISIBLEGONE) : (View.GONE));

        // A pass caused only by bit 0x1 skips these calls, so the views keep the visibility they
        // already have.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mastercard.setVisibility(mastercardVisibility);
            this.payPlus.setVisibility(payPlusVisibility);
            this.paynearme.setVisibility(paynearmeVisibility);
            this.paypal.setVisibility(paypalVisibility);
            this.vipPrefered.setVisibility(vipPreferedVisibility);
            this.visa.setVisibility(visaVisibility);
        }
        // This runs at the end of every pass, so the included status layout rebinds whenever this
        // binding does.
        executeBindingsOn(layoutStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
