/*
 * When the thank-you animation ends, plays the final done Lottie animation and, on the main
 * thread, dismisses the fragment after thankYouDismissTime milliseconds.
 */
package com.dalmenia.betdroid_lib.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

class RateTheAppThankYouAnimationEndListener(
    private val fragment: RateTheAppBottomSheetDialogFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.binding.rtaFinalDoneLottie.playAnimation()
        Handler(Looper.getMainLooper()).postDelayed({
            fragment.dismiss()
        }, fragment.thankYouDismissTime)
    }
}
