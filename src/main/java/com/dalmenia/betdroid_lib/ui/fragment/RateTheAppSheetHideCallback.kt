/*
 * Watches a bottom sheet's state and, once it is hidden, reports a cancel click action to the
 * fragment and marks the dismissal as handled.
 */
package com.dalmenia.betdroid_lib.ui.fragment

import android.view.View
import com.dalmenia.kibana.model.KibanaEnumType
import com.google.android.material.bottomsheet.BottomSheetBehavior

class RateTheAppSheetHideCallback(
    private val fragment: RateTheAppBottomSheetDialogFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.handleDismiss(KibanaEnumType.ClickActionType.HandleCancel.name)
            fragment.isDismissHandled = true
        }
    }

    /**
     * Slide progress is ignored, and only the hidden state triggers anything.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

}
