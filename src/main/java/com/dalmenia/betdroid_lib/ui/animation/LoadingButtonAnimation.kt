/*
 * Runs the steps of a button's loading state, all using one duration in milliseconds fixed at
 * construction. One animator narrows a view's width, one animates a view's alpha to 1, and one
 * fades a view to 0 before revealing another view.
 */
package com.dalmenia.betdroid_lib.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

class LoadingButtonAnimation(var animationTime: Int) {

    var TAG = LoadingButtonAnimation::class.java.simpleName


    fun animateShapeShrink(view: View) {

        // The width runs from the measured width down to the measured height, so a 600x120 px view
        // ends 120 px wide. Each frame rewrites layoutParams and requests a new layout.
        val changeValue: ValueAnimator = ValueAnimator.ofInt(view.measuredWidth, view.measuredHeight)
        changeValue.addUpdateListener {
            val value: Int = it.animatedValue as Int
            view.layoutParams.width = value
            view.requestLayout()
        }
        changeValue.duration = animationTime.toLong()
        changeValue.start()

    }

    fun fadeOutView(view: View) {
        view.animate()
            .alpha(1.0f)
            .setDuration(animationTime.toLong())
            .start()
    }

    fun onFadeInVisibleView(view: View, visibleView: View) {
        view.animate()
            .alpha(0.0f)
            .setDuration(animationTime.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // The other view appears only after the fade has finished.
                    visibleView.visibility = View.VISIBLE

                }
            })
            .start()
    }
}
