/*
 * Concrete binding for the password-expiry layout: the constructor collects 23 views into an
 * array, hands 22 of them to the parent's fields and keeps slot 0 as the root NestedScrollView.
 * Its one variable, stringResources, supplies the hints of the email and password fields. The
 * setter and invalidateAll set dirty bits and request a rebind. executeBindings later takes and
 * clears the bits under the lock and, if either low bit was set, rewrites both hints.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;

public class ActivityNewPwdEmailExpireBindingImpl extends ActivityNewPwdEmailExpireBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slots 0, 1 and 2 are not listed because
        // they hold the root and the two hinted fields, whose tags the constructor clears.
        sViewsWithIds.put(R.id.root_lay, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.header_tv, 6);
        sViewsWithIds.put(R.id.content_tv, 7);
        sViewsWithIds.put(R.id.user_icon, 8);
        sViewsWithIds.put(R.id.lock_icon, 9);
        sViewsWithIds.put(R.id.email_entry, 10);
        sViewsWithIds.put(R.id.password_frame, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.rule_number, 13);
        sViewsWithIds.put(R.id.rule_alphabet, 14);
        sViewsWithIds.put(R.id.rule_uppercase_lowercase, 15);
        sViewsWithIds.put(R.id.rule_min_max, 16);
        sViewsWithIds.put(R.id.rule_special, 17);
        sViewsWithIds.put(R.id.rule_email_name, 18);
        sViewsWithIds.put(R.id.btn_save, 19);
        sViewsWithIds.put(R.id.btn_cancel, 20);
        sViewsWithIds.put(R.id.btn_change_password, 21);
        sViewsWithIds.put(R.id.change_pwds_btns, 22);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityNewPwdEmailExpireBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0 to 22, the highest index registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityNewPwdEmailExpireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array entries follow the parent's alphabetical parameter order, so the indices are not
        // sequential: btnCancel is slot 20 and edtEmail is slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.dalmenia.betdroid_lib.ui.view.ShowHidePasswordEditText) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.PasswordRuleFrameView) bindings[14]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.PasswordRuleFrameView) bindings[18]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.PasswordRuleFrameView) bindings[16]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.PasswordRuleFrameView) bindings[13]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.PasswordRuleFrameView) bindings[17]
            , (com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.views.PasswordRuleFrameView) bindings[15]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        this.edtEmail.setTag(null);
        this.edtPassword.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 rather than OR-ing it in, so any pending 0x1 is dropped.
                // executeBindings still refreshes both hints because it checks both bits through
                // the 0x3 mask (0x2 & 0x3 = 0x2).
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
        // Only BR.stringResources is handled; any other id leaves variableSet false, so the caller
        // can tell the variable was not applied.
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
        // Stored before the dirty bit is set, so a rebind triggered by that bit reads the new
        // value.
        this.mStringResources = StringResources;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll: 0x2 | 0x1 = 0x3.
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
        // Flags are copied and cleared in one locked step, so a setter running at the same time
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both hints come from the same service instance.
        StringResourcesService stringResources = mStringResources;
        String edtEmailHint = null;
        String edtPasswordHint = null;

        // Flag 0x1 from the setter and flag 0x2 from invalidateAll each give a non-zero result
        // under the 0x3 mask; with 0, neither hint is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                    // hints fall back to empty text while no string resources are set
                    edtEmailHint = (stringResources != null) ? stringResources.getString("ResetEmailHeaderPlaceholder") : "";
                    edtPasswordHint = (stringResources != null) ? stringResources.getString("ResetEmailPasswordHeaderPlaceholder") : "";
            }
        // Uses the same mask as above, so the views are only written when the hints were just
        // recomputed; otherwise they would receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.edtEmail.setHint(edtEmailHint);
            this.edtPassword.setHint(edtPasswordHint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stringResources
        flag 1 (0x2L): null
    flag mapping end*/
}
