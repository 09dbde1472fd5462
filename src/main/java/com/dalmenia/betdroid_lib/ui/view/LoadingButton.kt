/*
 * Builds a compound button from an inflated layout that holds a clickable container, a label and a
 * progress bar. A click on the container swaps in a tinted background, narrows the container,
 * fades the label and shows the progress bar, then notifies the listener. The container stays
 * non-clickable until setLayoutEnabled(true).
 */
package com.dalmenia.betdroid_lib.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dalmenia.betdroid_lib.R
import com.dalmenia.betdroid_lib.ui.animation.LoadingButtonAnimation

class LoadingButton : RelativeLayout {


    lateinit var buttonLayout: RelativeLayout
    lateinit var buttonLabelTextView: TextView
    var progressBar: ProgressBar? = null
    private var listener: LoadingButtonListener? = null

    /**
     * These colours are resolved at construction and used only when the matching XML attribute is
     * absent.
     */
    var DEFAULT_LOADER_COLOR = ContextCompat.getColor(context, R.color.white)
    var DEFAULT_BUTTON_COLOR = ContextCompat.getColor(context, R.color.feedback_positive_button)
    var DEFAULT_BUTTON_LABEL_COLOR = ContextCompat.getColor(context, R.color.nj_softupdate_title_color)
    /**
     * This value is in sp, and setAttrs converts it to pixels.
     */
    var DEFAULT_BUTTON_LABEL_SIZE = 12.toFloat()

    var buttonLabel: String? = "Button"
    var buttonLabelColor: Int = 0
    var buttonBackgroundColor: Int = 0
    var loaderColor: Int = 0
    var buttonLabelSize: Float = 0F

    /**
     * Duration in milliseconds, 300 unless the lb_animationDuration attribute sets another value.
     */
    var animationTime = 300
    var buttonAnimation: LoadingButtonAnimation? = null

    var TAG = LoadingButton::class.java.simpleName


    constructor(context: Context?) : super(context) {
        initView()
    }

    /**
     * This is the only constructor that reads XML attributes. initView must run first because
     * setAttrs writes into buttonLabelTextView.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        setAttrs(attrs, context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun setAttrs(attrs: AttributeSet, context: Context) {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0)

        buttonLabel = attributes.getString(R.styleable.LoadingButton_lb_label)
        animationTime = attributes.getInteger(R.styleable.LoadingButton_lb_animationDuration, animationTime)
        buttonBackgroundColor = attributes.getColor(R.styleable.LoadingButton_lb_backgroundColor, DEFAULT_BUTTON_COLOR)
        loaderColor = attributes.getColor(R.styleable.LoadingButton_lb_loaderColor, DEFAULT_LOADER_COLOR)
        // When lb_labelSize is absent, the size is 12 sp in pixels, for example 36 px at a scale
        // density of 3.
        buttonLabelSize = attributes.getDimension(
            R.styleable.LoadingButton_lb_labelSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_BUTTON_LABEL_SIZE, resources.displayMetrics)
        )
        buttonLabelColor = attributes.getColor(R.styleable.LoadingButton_lb_labelColor, DEFAULT_BUTTON_LABEL_COLOR)

        // A missing lb_label leaves buttonLabel null, and the label keeps the "Button" text that
        // initView set.
        buttonLabel?.let {
            buttonLabelTextView.text = it.toString()
        }

        // getDimension returns pixels, so the size is applied to the TextView in pixels.
        buttonLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonLabelSize)
        buttonLabelTextView.setTextColor(buttonLabelColor)

        attributes.recycle()
    }

    fun initView() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.loading_button_layout, this)

        // The animator takes animationTime as it is now, so later changes to the field do not
        // reach it.
        buttonAnimation = LoadingButtonAnimation(animationTime)

        buttonLayout = view.findViewById(R.id.button_layout)
        buttonLabelTextView = view.findViewById(R.id.button_label_tv)
        progressBar = view.findViewById(R.id.progress_bar)

        buttonLabelTextView.text = buttonLabel

        buttonLayout.setOnClickListener {
            // Both flags are checked because showLoadingButton clears only isClickable, which
            // blocks repeat clicks while loading.
            if (buttonLayout.isEnabled && buttonLayout.isClickable) {
                setAnimatedButton()
                showLoadingButton()
                listener?.LoadingButtonClicked()
            }
        }
    }

    fun setAnimatedButton() {
        val drawable = ContextCompat.getDrawable(context, R.drawable.loading_btn_animation)
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource.
        drawable?.mutate()

        val shapeDrawable = DrawableCompat.wrap(drawable!!)
        shapeDrawable.setTint(buttonBackgroundColor)

        buttonLayout.background = shapeDrawable
    }

    /**
     * Tints the given drawable in place and stores the colour for later use by setAnimatedButton.
     */
    fun setButtonColor(buttonBackgroundColor: Int, drawableRes: GradientDrawable) {
        drawableRes.setTint(buttonBackgroundColor)

        buttonLayout.background = drawableRes

        this.buttonBackgroundColor = buttonBackgroundColor
    }

    fun setLayoutEnabled(enable: Boolean) {
        buttonLayout.isEnabled = enable
        buttonLayout.isClickable = enable
    }

    fun showLoadingButton() {
        buttonAnimation?.animateShapeShrink(buttonLayout)
        // The label fades to transparent, and only after that fade does the progress bar become
        // visible. If progress_bar is absent from the layout, the !! throws.
        buttonAnimation?.onFadeInVisibleView(buttonLabelTextView, progressBar!!)
        buttonAnimation?.fadeOutView(progressBar!!)

        buttonLayout.isClickable = false
    }


    /**
     * Returns this so calls can be chained, e.g.
     * setButtonLabelText("Pay").setAnimationDuration(500).
     */
    fun setButtonLabelText(text: String?): LoadingButton {
        buttonLabelTextView.text = text
        return this
    }

    fun setAnimationDuration(milliSecond: Int): LoadingButton {
        buttonAnimation = LoadingButtonAnimation(milliSecond)
        return this
    }

    fun setListener(listener: LoadingButtonListener) {
        this.listener = listener
    }

    interface LoadingButtonListener {
        fun LoadingButtonClicked()
    }

}
