/*
 * Binds the login screen from eight StringResourcesService keys: two are parsed into integer input
 * limits, and the rest become texts and hints on the registration, forgot-pin and dynamic
 * registration views and the two input fields. It also owns the binding of the included status
 * layout and passes invalidation, pending checks, the lifecycle owner and each binding pass on to
 * it. A dirty mask links the methods: changes to the included binding set bit 0,
 * setStringResources sets bit 1 and invalidateAll sets bit 2. executeBindings snapshots that mask,
 * widens it with one bit per key, and runs only the lookups whose bits are set.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;

public class NativeLoginNevadaBindingImpl extends NativeLoginNevadaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-two slots; the view in slot 1 contains one include of status_info_layout, whose
        // binding is created into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"status_info_layout"},
            new int[] {8},
            new int[] {R.layout.status_info_layout});
        sViewsWithIds = new SparseIntArray();
        // Views referenced only by id go in slots 9 to 21. Slots 0 to 8 hold the root, the inner
        // ConstraintLayout, the six views with expressions and the included binding.
        sViewsWithIds.put(R.id.iv_logo, 9);
        sViewsWithIds.put(R.id.lay_login, 10);
        sViewsWithIds.put(R.id.user_icon, 11);
        sViewsWithIds.put(R.id.lock_icon, 12);
        sViewsWithIds.put(R.id.login_lable, 13);
        sViewsWithIds.put(R.id.btn_login, 14);
        sViewsWithIds.put(R.id.btn_cancel, 15);
        sViewsWithIds.put(R.id.tv_dummy_footer_text, 16);
        sViewsWithIds.put(R.id.btn_pin_reset_status, 17);
        sViewsWithIds.put(R.id.barrier1, 18);
        sViewsWithIds.put(R.id.margin_start_guideline, 19);
        sViewsWithIds.put(R.id.margin_end_guideline, 20);
        sViewsWithIds.put(R.id.tv_login_footer_text, 21);
    }
    /**
     * The root and the inner ConstraintLayout are kept privately; in this class they are used only
     * to clear their binding tags.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public NativeLoginNevadaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the 22-slot array, creating the included binding as
        // it goes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private NativeLoginNevadaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: local field 0 is the included binding, handled in onFieldChange.
        // layLogin (slot 10) is a different ConstraintLayout from mboundView1 (slot 1).
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.dalmenia.betdroid_lib.ui.view.ShowHidePasswordEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.dalmenia.betdroid_lib.databinding.StatusInfoLayoutBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            );
        // Clears the binding tags of the bound views, the root and the inner layout; id-only views
        // have none to clear.
        this.btnRegistration.setTag(null);
        this.edtPassword.setTag(null);
        this.edtUserName.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding as the container of the included one.
        setContainedBinding(this.pinResetStatus);
        this.tvForgotPin.setTag(null);
        this.tvLoginDynamicRegistraionOne.setTag(null);
        this.tvLoginDynamicRegistraionTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 2 alone, which passes the 0x6 test so every
                // expression runs; the included binding is invalidated as well, so the whole
                // screen refreshes together.
                mDirtyFlags = 0x4L;
        }
        pinResetStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included binding counts as pending for this one.
        if (pinResetStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.stringResources is handled; any other id returns false without touching state,
        // and a value of the wrong type for this id fails the cast.
        if (BR.stringResources == variableId) {
            setStringResources((StringResourcesService) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding so both follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pinResetStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setStringResources(@Nullable StringResourcesService StringResources) {
        // The field is set before bit 1, so the pass it triggers reads the new value; observers of
        // stringResources are notified, then a rebind is requested.
        this.mStringResources = StringResources;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stringResources);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePinResetStatus((com.dalmenia.betdroid_lib.databinding.StatusInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinResetStatus(com.dalmenia.betdroid_lib.databinding.StatusInfoLayoutBinding PinResetStatus, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and reports the change as handled; a
        // change to a single property of the included binding returns false.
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
            // Snapshot and clear under the lock, so changes made during this pass set new bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitInt = 0;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginForgotPasswordRes_description = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernamePlaceholderRes_description = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitStringToInt = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginRegisterNowRes_description = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister1Res_description = null;
        int androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitInt = 0;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordPlaceholderRes_description = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister2Res_description = null;
        java.lang.String androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitStringToInt = null;
        com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService StringResources = mStringResources;

        // Bit 1 or bit 2 widens the local mask with one derived bit per key. Example: after
        // setStringResources(s) with s non-null the snapshot is 0x2, and 0x2 & 0x6 = 0x2, so bits
        // 0x10 through 0x40000 are added and all eight lookups below run. With null, the other set
        // of bits is added instead, and none of the lookups tests those.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if(StringResources != null) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        // Each lookup block tests its own derived bit: 0x40000 forgot password, 0x10 password
        // limit, 0x40 username placeholder, 0x4000 and 0x1000 the two dynamic registration texts,
        // 0x400 username limit, 0x100 password placeholder, 0x10000 register now.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("LoginForgotPassword")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginForgotPasswordRes_description = StringResources.getString("LoginForgotPassword");
                }
        }

        // The limit must be a decimal integer string; for example "8" gives a password max length
        // of 8. Integer.parseInt throws NumberFormatException for anything else, including null,
        // and that exception propagates out of executeBindings.
        if ((dirtyFlags & 0x10L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("LoginPasswordMaxlimit")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitStringToInt = StringResources.getString("LoginPasswordMaxlimit");
                }


                // read Integer.parseInt(StringResources.getString("LoginPasswordMaxlimit"))
                androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitInt = java.lang.Integer.parseInt(androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitStringToInt);
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("LoginUserNamePlaceholder")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernamePlaceholderRes_description = StringResources.getString("LoginUserNamePlaceholder");
                }
        }
        if ((dirtyFlags & 0x4000L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("Login.DynamicRegister1")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister1Res_description = StringResources.getString("Login.DynamicRegister1");
                }
        }
        // The same rule applies to the username limit: the looked-up value must parse as an int.
        if ((dirtyFlags & 0x400L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("LoginUserNameMaxlimit")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitStringToInt = StringResources.getString("LoginUserNameMaxlimit");
                }


                // read Integer.parseInt(StringResources.getString("LoginUserNameMaxlimit"))
                androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitInt = java.lang.Integer.parseInt(androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitStringToInt);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("LoginPasswordPlaceholder")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordPlaceholderRes_description = StringResources.getString("LoginPasswordPlaceholder");
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("Login.DynamicRegister2")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister2Res_description = StringResources.getString("Login.DynamicRegister2");
                }
        }
        if ((dirtyFlags & 0x10000L) != 0) {

                if (StringResources != null) {
                    // read StringResources.getString("Login.RegisterNow")
                    androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginRegisterNowRes_description = StringResources.getString("Login.RegisterNow");
                }
        }
        // These hold the final values written to the views: either the looked-up results or the
        // fixed fallbacks chosen below.
        int AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitStringToInt = 0;
        java.lang.String AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernamePlaceholderRes_description = null;
        java.lang.String AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordPlaceholderRes_description = null;
        int AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitStringToInt = 0;
        java.lang.String AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister2Res_description = null;
        java.lang.String AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister1Res_description = null;
        java.lang.String AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginRegisterNowRes_description = null;
        java.lang.String AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginForgotPasswordRes_description = null;
        // The views are written only on a stringResources change or a full refresh; a change to
        // the included binding alone (bit 0) writes none of them.
        if ((dirtyFlags & 0x6L) != 0) {

            // without string resources, empty texts and default input limits are used
            if(StringResources != null) {
                // With resources present, each parsed limit and looked-up string is carried over
                // unchanged.
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitStringToInt = androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitInt;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernamePlaceholderRes_description = androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernamePlaceholderRes_description;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordPlaceholderRes_description = androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordPlaceholderRes_description;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitStringToInt = androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitInt;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister2Res_description = androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister2Res_description;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister1Res_description = androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister1Res_description;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginRegisterNowRes_description = androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginRegisterNowRes_description;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginForgotPasswordRes_description = androidXBetdroidLibWrappers_handlerNevadaUiAuth_loginForgotPasswordRes_description;
            }
            else {
                // Without resources the password field is capped at 4 characters and the username
                // at 10.
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitStringToInt = 4;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernamePlaceholderRes_description = "";
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordPlaceholderRes_description = "";
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitStringToInt = 10;
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister2Res_description = "";
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister1Res_description = "";
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginRegisterNowRes_description = "";
                AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginForgotPasswordRes_description = "";
            }


            TextViewBindingAdapter.setText(this.btnRegistration, AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginRegisterNowRes_description);
            // setMaxLength applies each limit as an input length filter, while the hints are set
            // directly on the two edit texts.
            TextViewBindingAdapter.setMaxLength(this.edtPassword, AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordMaxlimitStringToInt);
            this.edtPassword.setHint(AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginPasswordPlaceholderRes_description);
            this.edtUserName.setHint(AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernamePlaceholderRes_description);
            TextViewBindingAdapter.setMaxLength(this.edtUserName, AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginUsernameMaxlimitStringToInt);
            TextViewBindingAdapter.setText(this.tvForgotPin, AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginForgotPasswordRes_description);
            TextViewBindingAdapter.setText(this.tvLoginDynamicRegistraionOne, AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister1Res_description);
            TextViewBindingAdapter.setText(this.tvLoginDynamicRegistraionTwo, AndroidXBetdroidLibWrappers_handlerNevadaUiAuth_loginDynamicRegister2Res_description);
        }
        // This call sits outside the 0x6 block, so the included binding gets its own binding pass
        // every time this one runs.
        executeBindingsOn(pinResetStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinResetStatus
        flag 1 (0x2L): stringResources
        flag 2 (0x4L): null
    flag mapping end*/
}
