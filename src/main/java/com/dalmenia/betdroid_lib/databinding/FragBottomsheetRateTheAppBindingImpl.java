/*
 * Fills the typed fields of the rate-the-app binding from a 28-slot array that mapBindings builds
 * over the inflated tree, and handles its one variable. setVariable routes BR.isEpcotEnabled to
 * setIsEpcotEnabled, which only stores the value. The dirty flags track just the first bind. The
 * constructor ends in invalidateAll, which writes 0x2 and requests a rebind. executeBindings
 * clears the flags without touching any view or reading the variable.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalmenia.betdroid_lib.BR;
import com.dalmenia.betdroid_lib.R;

public class FragBottomsheetRateTheAppBindingImpl extends FragBottomsheetRateTheAppBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; the root NestedScrollView takes slot 0 and isn't listed.
     * R.id.star1 maps to 14, so bindings[14] becomes star1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomSheet, 1);
        sViewsWithIds.put(R.id.img_handle, 2);
        sViewsWithIds.put(R.id.rts_thumbsup, 3);
        sViewsWithIds.put(R.id.rtaEntryScreen, 4);
        sViewsWithIds.put(R.id.rtaEntryScreen_title, 5);
        sViewsWithIds.put(R.id.rtaEntryScreen_desc, 6);
        sViewsWithIds.put(R.id.rtaEntryScreen_desc2, 7);
        sViewsWithIds.put(R.id.rtaEntryScreen_negative_btn, 8);
        sViewsWithIds.put(R.id.rtaEntryScreen_positive_btn, 9);
        sViewsWithIds.put(R.id.feedbackScreen, 10);
        sViewsWithIds.put(R.id.feedback_title, 11);
        sViewsWithIds.put(R.id.rating_bar, 12);
        sViewsWithIds.put(R.id.rating_bar_images, 13);
        sViewsWithIds.put(R.id.star1, 14);
        sViewsWithIds.put(R.id.star2, 15);
        sViewsWithIds.put(R.id.star3, 16);
        sViewsWithIds.put(R.id.star4, 17);
        sViewsWithIds.put(R.id.star5, 18);
        sViewsWithIds.put(R.id.feedback_desc, 19);
        sViewsWithIds.put(R.id.feedback_edit_text, 20);
        sViewsWithIds.put(R.id.feedback_submit_btn, 21);
        sViewsWithIds.put(R.id.thankYouScreen, 22);
        sViewsWithIds.put(R.id.rtaFinal_Done_Lottie, 23);
        sViewsWithIds.put(R.id.thankyou_screen_title, 24);
        sViewsWithIds.put(R.id.thankyou_screen_desc, 25);
        sViewsWithIds.put(R.id.rtaFinalScr_Done_Btn, 26);
        sViewsWithIds.put(R.id.img_success, 27);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragBottomsheetRateTheAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-eight slots: the root plus the 27 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragBottomsheetRateTheAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ, so each cast names its slot; for example, the 16th
        // argument, rtaEntryScreenTitle, reads bindings[5].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.dalmenia.betdroid_lib.ui.view.LoadingButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (com.dalmenia.betdroid_lib.ui.view.RatingContainer) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.Button) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's mapping tag; setRootTag then records this binding on the root so it
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll writes 0x2 here and nothing in this class writes 0x1;
                // hasPendingBindings treats any nonzero value as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so it sees 0x2 before the first
        // executeBindings and 0 after.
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
        // Only the isEpcotEnabled id is handled; the cast lets null through but throws
        // ClassCastException for a non-Boolean value.
        if (BR.isEpcotEnabled == variableId) {
            setIsEpcotEnabled((Boolean) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEpcotEnabled(@Nullable Boolean IsEpcotEnabled) {
        // Stores the value only: no dirty bit is set and no rebind is requested, so
        // hasPendingBindings doesn't change.
        this.mIsEpcotEnabled = IsEpcotEnabled;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind; no view is updated from mIsEpcotEnabled here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no change triggers a rebind.
        return false;
    }
}
