/*
 * Runs a three-screen rate-the-app flow inside a bottom sheet: an entry screen, a star-rating
 * screen with a free-text box, and a thank-you screen. onCreateView inflates the binding and gets
 * the view model. It then reads style flags from AppConfig, fills texts from the site-core
 * localization data and wires buttons and stars. LiveData observers on the view model decide
 * whether to dismiss, open the feedback screen or hand off to in-app rating. Screens change by
 * fading one container to alpha 0 and fading the next one in, and handleDismiss picks its close
 * event from whichever container is still VISIBLE. The field currentRating is shared by the star
 * click handlers, the background fill thread and the delayed submit, and the companion keeps one
 * shared fragment that onDestroy clears.
 */
package com.dalmenia.betdroid_lib.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.get
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalmenia.betdroid_lib.BetdroidApplication
import com.dalmenia.betdroid_lib.Prefs
import com.dalmenia.betdroid_lib.R
import com.dalmenia.betdroid_lib.brandconfig.AppConfig
import com.dalmenia.betdroid_lib.databinding.FragBottomsheetRateTheAppBinding
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig
import com.dalmenia.betdroid_lib.tracking.GTMTracker
import com.dalmenia.betdroid_lib.ui.view.LoadingButton
import com.dalmenia.betdroid_lib.util.Logger
import com.dalmenia.betdroid_lib.util.ThemeHelper
import com.dalmenia.betdroid_lib.util.UiHelper
import com.dalmenia.betdroid_lib.viewModel.RateTheAppViewModel
import com.dalmenia.kibana.model.KibanaEnumType
import com.dalmenia.kibana.model.KibanaEventTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Acts as the feedback submit button's LoadingButtonListener; showFeedBack registers this fragment
 * with the button, so LoadingButtonClicked only fires once the feedback screen has been opened.
 */
class RateTheAppBottomSheetDialogFragment : BottomSheetDialogFragment(),
    LoadingButton.LoadingButtonListener {
    /**
     * Assigned in onCreateView. Every method that touches a view, including the public
     * handleDismiss, depends on that having run; reading a lateinit before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragBottomsheetRateTheAppBinding
    /**
     * Created in onCreateView with this fragment as the ViewModelStoreOwner, so it lives as long
     * as the fragment does.
     */
    private lateinit var rateTheAppViewModel: RateTheAppViewModel
    /**
     * Number of filled stars, with 0 meaning none. Star tags are 1-based, so a rating of n means
     * children 0 to n-1 of the star row are filled.
     */
    private var currentRating: Int = 0
    /**
     * Length in ms of each fade. A screen swap fades the old screen out over 750 ms and then fades
     * the new one in after animDelay, about 1700 ms in all.
     */
    private var animDuration = 750L
    /**
     * Delay in ms before the incoming screen starts fading in, after the outgoing one has
     * finished.
     */
    private var animDelay = 200L
    /**
     * How long the thank-you screen stays up, in ms. setThankyouDismissTime replaces the 5000
     * default with the configured number of seconds; being internal, other classes in the module
     * can read it.
     */
    internal var thankYouDismissTime = 5000L
    /**
     * LoadingButtonClicked waits this many ms on the main looper before it submits.
     */
    private var submitBtnAnimTime = 2000L
    /**
     * Minimum height of the feedback box, in text lines, when the device is in portrait;
     * setAlignment applies it.
     */
    private var potraitMinLines = 8
    /**
     * Minimum height of the feedback box, in text lines, in landscape; setAlignment applies it.
     */
    private var landscapeMinLines = 4

    // RTA-Site dependent Values
    val RTA_ENTRY_SCREEN_TITLE = "good_time_title"
    /**
     * Localization keys used only by the old-flow branch of setSiteCoreStringsForRateTheApp. A key
     * that yields no content leaves the layout's own text in place.
     */
    val RTA_ENTRY_SCREEN_PRIMARY_DESC = "good_time_primary_title"
    val RTA_ENTRY_SCREEN_SECONDARY_DESC = "good_time_secondary_title"
    val RTA_ENTRY_SCREEN_POSITIVE_BTN = "good_time_secondary_button_title"
    val RTA_ENTRY_SCREEN_NEGATIVE_BTN = "good_time_primary_button_title"

    /**
     * Old-flow keys for the feedback and thank-you screens. FEEDBACK_PLACEHOLDER_TEXT and
     * THANKYOU_DIALOG_DESC are shown in italics through getItalicText.
     */
    val FEEDBACK_DIALOG_TITLE = "feedback_title"
    val FEEDBACK_DIALOG_DESC = "feedback_sub_title"
    val FEEDBACK_SUBMIT_BTN = "feedback_button_title"
    val THANKYOU_DIALOG_TITLE = "feedback_success_title"
    val THANKYOU_DIALOG_DESC = "feedback_success_sub_title"
    val FEEDBACK_PLACEHOLDER_TEXT = "feedback_comment_placeholder_title"

    /**
     * Keys for the RTA3 flow. They are read only when isEnableRTA3 is on and unifiedAppStyles is
     * configured, and each one also drives a font and an optional colour.
     */
    val feedback_first_header_title = "feedback_first_header_title"
    val feedback_first_sub_header_title = "feedback_first_sub_header_title"
    val feedback_first_primary_button_title = "feedback_first_primary_button_title"
    val feedback_first_secondary_button_title = "feedback_first_secondary_button_title"
    val feedback_second_header_title = "feedback_second_header_title"
    val feedback_second_comment_placeholder_title = "feedback_second_comment_placeholder_title"
    val feedback_second_submit_button_title = "feedback_second_submit_button_title"
    val feedback_third_header_title = "feedback_third_header_title"
    val feedback_third_sub_header_title = "feedback_third_sub_header_title"
    val feedback_third_submit_button_title = "feedback_third_submit_button_title"

    /**
     * Read once in onCreateView. It stays false when playMarketConfig or its style guide is
     * missing, and it decides whether the positive, negative and submit drawables get the
     * configured corner radius.
     */
    private var roundedCorners: Boolean = false

    /**
     * Set to true by the back-key handler after it has logged the close itself. onCancel then
     * skips its own logging once and resets the flag.
     */
    internal var isDismissHandled = false

    companion object {
        /**
         * A single shared fragment, kept until that fragment is destroyed. getInstance creates it
         * lazily, and passing null to setInstance makes the next getInstance call build a fresh one.
         */
        private var instance: RateTheAppBottomSheetDialogFragment? = null
        /**
         * Builds a fresh fragment on the first call and again after onDestroy has emptied the
         * slot; any other call returns the same object.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): RateTheAppBottomSheetDialogFragment? {
            if (instance == null) {
                setInstance(RateTheAppBottomSheetDialogFragment())
            }
            return instance
        }

        /**
         * Not synchronized by itself. onDestroy wraps its call in synchronized(Companion).
         */
        fun setInstance(frag: RateTheAppBottomSheetDialogFragment?) {
            instance = frag
        }
    }

    /**
     * Order matters here: isEpcotEnabled must set binding.isEpcotEnabled before the string,
     * drawable and submit-colour setup below, because each of them branches on that flag.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.frag_bottomsheet_rate_the_app,
            container,
            false
        )
        // Default background. isEpcotEnabled may set it again once ThemeHelper has been
        // initialized.
        binding.bottomSheet.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor())
        rateTheAppViewModel = ViewModelProvider(this).get(RateTheAppViewModel::class.java)
        // Both config levels are null-checked, so a missing style guide keeps roundedCorners
        // false.
        if (AppConfig.instance().playMarketConfig != null && AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig != null) {
            roundedCorners =
                AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.isRoundedCornersForButtons
        }
        isEpcotEnabled()
        addObservers()
        setSiteCoreStringsForRateTheApp()
        setThankyouDismissTime()
        // Reset because the companion can hand out the same fragment again. The stars of a newly
        // inflated view start empty, and the rating has to match them.
        currentRating = 0
        handleRTAEntryScreen()
        // The row of image stars is the rating control. ratingBar is hidden, but setAlignment
        // still sets a bias on its layout params.
        binding.ratingBarImages.visibility = View.VISIBLE
        binding.ratingBar.visibility = View.GONE
        // Using thumbsUp Image and success icon to update UI
        if (AppConfig.instance().featuresConfig.isEnableRTA3) {
            // RTA3 shows the thumbs-up and the final animation and hides the static success image
            // and both secondary descriptions; the old flow does the reverse.
            binding.rtsThumbsup.visibility = View.VISIBLE
            binding.rtaFinalDoneLottie.visibility = View.VISIBLE
            binding.imgSuccess.visibility = View.GONE
            binding.rtaEntryScreenDesc2.visibility = View.GONE
            binding.feedbackDesc.visibility = View.GONE
        } else {
            binding.rtsThumbsup.visibility = View.GONE
            binding.rtaFinalDoneLottie.visibility = View.GONE
            binding.imgSuccess.visibility = View.VISIBLE
            binding.rtaEntryScreenDesc2.visibility = View.VISIBLE
            binding.feedbackDesc.visibility = View.VISIBLE
        }
        // Runs before addListeners. It empties every star and enables the submit button in the
        // positive colour; showFeedBack later disables it again.
        setupRatingImageViews(binding.ratingBarImages)
        addListeners(binding.ratingBarImages)
        return binding.root
    }

    /**
     * Needs an attached context. Without one, bottomSheet stays null and the closing !! throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheet = context?.let { BottomSheetDialog(it, R.style.BottomSheetDialog) }
        bottomSheet?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            // Looks up Material's own sheet container inside the dialog. The !! throws if the id
            // is missing.
            val bottomSheet =
                d.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Forces full expansion each time the dialog is shown, so the sheet never opens
            // half-collapsed.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            BottomSheetBehavior.from(bottomSheet)
                .addBottomSheetCallback(RateTheAppSheetHideCallback(this))
        }
        // Only the ACTION_UP of Back is handled. ACTION_DOWN returns false and passes through,
        // while the consumed UP stops the dialog's default cancel from also running.
        bottomSheet?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action ==
                KeyEvent.ACTION_UP
            ) {
                // Logged here with the BackButtonCancel action, and the flag set next tells
                // onCancel that this close is already recorded.
                handleDismiss(KibanaEnumType.ClickActionType.BackButtonCancel.name)
                isDismissHandled = true
                this.dismiss()
                true
            } else {
                false
            }
        }
        return bottomSheet!!
    }

    /**
     * Every observer uses the fragment as lifecycle owner. Each of them reacts to an emission, and
     * only the in-app rating observer also checks the emitted value.
     */
    private fun addObservers() {
        // Dismisses on any emission, true or false.
        rateTheAppViewModel.getDialogDismiss().observe(this, Observer<Boolean> {
            dismiss()
        })

        // Opens the feedback screen on any emission, true or false.
        rateTheAppViewModel.getShowFeedBack().observe(this, Observer<Boolean> {
            showFeedBack()
        })

        rateTheAppViewModel.getShowInAppRating().observe(this, Observer<Boolean> {
            if (it == true) {
                KibanaEventTracker.getInstance().logNewRTAInAppRating()
                // INVISIBLE keeps the sheet's layout but hides its content while the view model
                // starts in-app rating with the host activity.
                requireView().visibility = View.INVISIBLE
                rateTheAppViewModel.inAppRating(requireActivity())
            }
        })

        // On any emission the view model fetches the rating path and a like event is logged.
        rateTheAppViewModel.getShowRTAFromPS().observe(this, Observer<Boolean> {
            rateTheAppViewModel.getRatingFromPS()
            KibanaEventTracker.getInstance().logNewRTADialogLikeEvent()
        })
    }

    @Suppress("NewApi")
    private fun addListeners(layout: LinearLayout) {
        // Each star's tag holds its 1-based number, parsed with toInt, so a missing or non-numeric
        // tag throws. Example with currentRating 2: tapping star 4 fills stars 3 and 4; with
        // currentRating 4, tapping star 3 empties star 4. Tapping the star equal to the current
        // rating goes to clearselection, which empties nothing and, in RTA3, replays that star's
        // pop.
        for (i in 0 until layout.childCount) {
            layout[i].setOnClickListener { v ->
                val temp = v.tag.toString().toInt()
                if (temp > currentRating) {
                    loadRatingWithAnim(temp, layout)
                } else {
                    clearselection(temp, currentRating, layout)
                }

            }
        }
    }

    /**
     * The currentRating parameter is the old rating and shadows the field. Example: old 5 and
     * position 2 gives i = 5, 4, 3, which empties children 4, 3 and 2 and leaves children 0 and 1
     * filled. position must be at least 1 for the RTA3 lookup of layout[position - 1].
     */
    private fun clearselection(position: Int, currentRating: Int, layout: LinearLayout) {
        Log.e("RatingPos", position.toString())
        Log.e("RatingCurrent", this.currentRating.toString())
        // The range is empty when position is at or above the old rating, so no star is emptied
        // then.
        for (i in currentRating downTo (position + 1)) {
            val ratingNotStar = layout[i - 1] as AppCompatImageView
            loadEmptyStar(ratingNotStar)
        }
        if (AppConfig.instance().featuresConfig.isEnableRTA3) {
            val ratingNotStar = layout[position - 1] as AppCompatImageView
            showAnimation(ratingNotStar)
        }
        // The field is updated only after the stars have been emptied.
        this.currentRating = position
        Log.e("Rating", position.toString())
    }

    @Suppress("NewApi")
    private fun loadRatingWithAnim(position: Int, layout: LinearLayout) {
        // Lowers the rating first if asked for fewer stars than are shown. The click handler only
        // calls this with a higher position, so that case only comes from other callers.
        if (position < currentRating && currentRating != 0) {
            clearselection(position, currentRating, layout)
        }
        // Captured before the update so the thread fills only the newly added stars, from index
        // startRating up to position - 1.
        val startRating = currentRating
        // currentRating changes here, on the UI thread, before the stars fill. A tap that lands
        // while stars are still filling compares against the new rating.
        currentRating = position
        // Each star is posted to the UI thread. In RTA3 the thread sleeps 300 ms after each post
        // so the stars pop in one at a time: 0 to 3 fills children 0, 1 and 2 over about 900 ms.
        // Without RTA3 all posts are queued at once.
        thread {
            for (i in startRating until position) {
                activity?.runOnUiThread {
                    // A star above a lower rating chosen meanwhile stays empty.
                    if (i < currentRating) {
                        val ratingStar = layout.getChildAt(i) as AppCompatImageView
                        loadRatingStar(ratingStar)
                    }
                }
                if (AppConfig.instance().featuresConfig.isEnableRTA3) {
                    Thread.sleep(300)
                }
            }
        }
        // Any rise in rating enables submit and paints it in the positive colour. This is the only
        // place that enables it again after showFeedBack has disabled it.
        val positiveBtnColor =
            if (binding.isEpcotEnabled == true) ThemeHelper.getPositiveBtnBg() else getPositiveButtonColor()
        binding.feedbackSubmitBtn.setLayoutEnabled(true)
        setFeedBackSubmitButtonColor(positiveBtnColor)
    }

    /**
     * Sets binding.isEpcotEnabled to true only when the Epcot feature is on and the theme set-up
     * throws nothing. The early return skips the final false, and any exception is logged and
     * leaves the flag false.
     */
    private fun isEpcotEnabled() {
        try {
            if (AppConfig.instance().featuresConfig.isEnableEpcotFeature) {
                ThemeHelper.initialize()
                binding.bottomSheet.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor())
                binding.isEpcotEnabled = true
                return
            }
        } catch (e: Exception) {
            Logger.e("exception", "message" + e.message)
        }
        binding.isEpcotEnabled = false
    }

    /**
     * Portrait aligns the texts to START, gives the box 8 lines and a rating-bar bias of 0.
     * Landscape centres the texts, gives 4 lines and a bias of 0.5. RTA3 then forces the texts to
     * CENTER in both orientations but keeps the line counts and bias.
     */
    private fun setAlignment(portraitMode: Boolean) {
        val layoutParams = binding.ratingBar.layoutParams as ConstraintLayout.LayoutParams
        var alignment = Gravity.CENTER
        if (portraitMode) {
            alignment = Gravity.START
            binding.feedbackEditText.minLines = potraitMinLines
            layoutParams.horizontalBias = 0f
        } else {
            binding.feedbackEditText.minLines = landscapeMinLines
            layoutParams.horizontalBias = 0.5f
        }

        if (AppConfig.instance().featuresConfig.isEnableRTA3) {
            alignment = Gravity.CENTER
        }

        binding.rtaEntryScreenTitle.gravity = alignment
        binding.rtaEntryScreenDesc.gravity = alignment
        binding.rtaEntryScreenDesc2.gravity = alignment
        binding.feedbackTitle.gravity = alignment
        binding.feedbackDesc.gravity = alignment
        binding.thankyouScreenTitle.gravity = alignment
        binding.thankyouScreenDesc.gravity = alignment

    }

    /**
     * Rotation changes the screen width, so the window width and text alignment are worked out
     * again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleBottomSheetWidth()
    }

    /**
     * The dialog window exists by onStart, so the first width can be applied to it here.
     */
    override fun onStart() {
        super.onStart()
        handleBottomSheetWidth()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The slot is cleared only if it still holds this fragment, so a newer instance made by
        // getInstance in the meantime is not thrown away.
        synchronized(Companion) {
            if (instance === this) {
                setInstance(null)
            }
        }
    }

    /**
     * Tracks the close event for whichever screen (entry or feedback) is visible
     * when the bottom sheet gets dismissed.
     */
    fun handleDismiss(kibanaClickAction: String) {
        // The entry container stays VISIBLE during its 750 ms fade-out, so a close in that time
        // counts as an entry-screen close. A close on the thank-you screen matches neither branch
        // and logs nothing.
        if (binding.rtaEntryScreen.visibility == View.VISIBLE) {
            // Only an entry-screen close clears the pending flag and raises the cancel count; a
            // feedback-screen close only logs.
            Prefs.setRateAppPending(activity, false)
            Prefs.incrementCancelCount(context, false)
            KibanaEventTracker.getInstance().logNewRTACloseEvent(
                kibanaClickAction,
                KibanaEnumType.ScreenViews.newRTAEntryScreen.name
            )
            GTMTracker.getInstance(
                activity
            ).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppClose)
        } else if (binding.feedbackScreen.visibility == View.VISIBLE) {
            KibanaEventTracker.getInstance().logNewRTACloseEvent(
                kibanaClickAction,
                KibanaEnumType.ScreenViews.newRTAFeedbackScreen.name
            )
            GTMTracker.getInstance(
                activity
            ).onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppFbClose)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Skips logging once after the back key has already logged, then re-arms the flag for the
        // next cancel.
        if (!isDismissHandled) {
            handleDismiss(KibanaEnumType.ClickActionType.OutSideCancel.name)
        } else {
            isDismissHandled = false
        }
    }

    @Suppress("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent must be the sheet container inside a CoordinatorLayout, or the casts throw.
        // The 20 is raw pixels, not dp.
        val parent = view.parent as View
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, 20, 0, 0) // set negative value for the top margin if needed.
        parent.layoutParams = layoutParams
    }

    /**
     * Copying the current window attributes first means only the width and height change. Portrait
     * uses the full width; landscape uses 80%, for example 2000 px becomes 1600 px.
     */
    private fun handleBottomSheetWidth() {
        val orientation = resources.configuration.orientation
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = getDeviceWidth().toInt()
            setAlignment(true)
        } else {
            params.width = (getDeviceWidth() * 0.8).toInt()
            setAlignment(false)
        }
        dialog?.window?.attributes = params
    }

    /**
     * widthPixels follows the current orientation, so the same device reports a larger value in
     * landscape.
     */
    private fun getDeviceWidth(): Float {
        val metrics = resources.displayMetrics
        return metrics.widthPixels.toFloat()
    }

    /**
     * The positive button leaves the decision to the view model, whose observers then show in-app
     * rating, feedback or dismiss. The negative button opens the feedback screen directly.
     */
    private fun handleRTAEntryScreen() {
        setRTAPositiveButtonDrawable()
        setRTANegativeButtonDrawable()
        binding.rtaEntryScreenPositiveBtn.setOnClickListener { rateTheAppViewModel.handleRTAPositiveButtonClick() }
        binding.rtaEntryScreenNegativeBtn.setOnClickListener { showFeedBack() }
        binding.imgHandle.setOnClickListener { this.dismiss() }
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so a
        // configured value has to be a valid colour.
        if (AppConfig.instance().playMarketConfig?.newRateMyAppStyleGuideConfig?.rtaPositiveButtonTextColor != null) {
            binding.rtaEntryScreenPositiveBtn.setTextColor(
                Color.parseColor(
                    AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.rtaPositiveButtonTextColor
                )
            )
        }
    }

    /**
     * Epcot uses its own background tinted with the theme colour. Otherwise positive_btn is used,
     * given the corner radius when roundedCorners is set; with RTA3 and rounded corners, the Epcot
     * background replaces it. In both non-Epcot cases the tint comes from getPositiveButtonColor.
     */
    private fun setRTAPositiveButtonDrawable() {
        if (binding.isEpcotEnabled == true) {
            val drawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.epcot_positive_button_bg) as GradientDrawable?
            drawable?.setTint(ThemeHelper.getPositiveBtnBg())
            binding.rtaEntryScreenPositiveBtn.background = drawable
        } else {
            var drawable = if (roundedCorners) {
                getRoundedCornerDrawable(R.drawable.positive_btn)
            } else {
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.positive_btn
                ) as GradientDrawable
            }
            if (roundedCorners && AppConfig.instance().featuresConfig.isEnableRTA3) {
                drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.epcot_positive_button_bg
                ) as GradientDrawable
            }
            drawable.setTint(getPositiveButtonColor())
            binding.rtaEntryScreenPositiveBtn.background = drawable
        }
    }

    private fun setRTANegativeButtonDrawable() {
        // Without rounded corners the negative button keeps the background from the layout.
        if (roundedCorners) {

            // RTA3 or Epcot gets a filled background in the theme colour with a 2 px stroke; the
            // other case gets the transparent bordered shape with the configured radius.
            if (AppConfig.instance().featuresConfig.isEnableRTA3 || binding.isEpcotEnabled == true) {
                val drawable =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.epcot_negitive_button_bg
                    ) as GradientDrawable?
                drawable?.setColor(ThemeHelper.getNegativeBtnBg())
                drawable?.setStroke(
                    2,
                    ThemeHelper.getNegativeButtonStrokeColor()
                )
                binding.rtaEntryScreenNegativeBtn.background = drawable
            } else {
                binding.rtaEntryScreenNegativeBtn.background =
                    getRoundedCornerDrawable(R.drawable.transparent_bordered_btn)
            }
        }
    }

    /**
     * Precedence: when RTA3 is on and the unified style has a first-screen colour, that colour
     * wins. Otherwise the style guide's rtaPositiveButtonColor is used, and with no style guide at
     * all, the resource colour.
     */
    private fun getPositiveButtonColor(): Int {
        val playMarketConfig = AppConfig.instance().playMarketConfig
        val flag = AppConfig.instance().featuresConfig.isEnableRTA3
        return if (playMarketConfig != null && playMarketConfig.newRateMyAppStyleGuideConfig != null) {
            val positiveButtonBackgroundColor =
                playMarketConfig.newRateMyAppStyleGuideConfig?.unifiedAppStyles?.firstScreenPositiveButtonBackgroundColor
            if (positiveButtonBackgroundColor != null && flag) Color.parseColor(
                positiveButtonBackgroundColor
            ) else Color.parseColor(playMarketConfig.newRateMyAppStyleGuideConfig.rtaPositiveButtonColor)
        } else {
            ContextCompat.getColor(requireContext(), R.color.feedback_positive_button)
        }
    }

    /**
     * Uses the style guide's fill colour when a style guide is configured, otherwise the resource
     * colour. The configured string has to parse.
     */
    private fun getRatingFillColor(): Int {
        val playMarketConfig = AppConfig.instance().playMarketConfig
        return if (playMarketConfig != null && playMarketConfig.newRateMyAppStyleGuideConfig != null) {
            Color.parseColor(playMarketConfig.newRateMyAppStyleGuideConfig.ratingFillColor)
        } else {
            ContextCompat.getColor(requireContext(), R.color.feedback_rating_fill_color)
        }
    }

    /**
     * The resource must be a shape drawable, or the cast throws. The radius comes from the
     * rta_rounded_corners dimension, converted to pixels.
     */
    private fun getRoundedCornerDrawable(drawable: Int): GradientDrawable {
        val gradientDrawable =
            ContextCompat.getDrawable(requireContext(), drawable) as GradientDrawable
        gradientDrawable.cornerRadius =
            resources.getDimensionPixelSize(R.dimen.rta_rounded_corners).toFloat()
        return gradientDrawable
    }

    /**
     * The text is placed inside the i tags without escaping, so any markup it holds is parsed as
     * well. API 24 and up use the framework call; older releases use HtmlCompat.
     */
    fun getItalicText(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                "<i>$text</i>",
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            HtmlCompat.fromHtml("<i>$text</i>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }


    /**
     * Can be reached from the negative button or the view model's feedback observer. It marks the
     * rating as given and no longer pending before any animation runs.
     */
    @Suppress("NewApi")
    private fun showFeedBack() {
        Prefs.setRateAppPending(activity, false)
        Prefs.setRatingGiven(activity, true)
        KibanaEventTracker.getInstance().logNewRTADialogDisLikeEvent()
        // The entry screen fades out first. Only in its end callback are the entry screen and
        // thumbs-up hidden and the feedback screen faded in from alpha 0, after animDelay.
        binding.rtaEntryScreen.animate().alpha(0f).setDuration(animDuration)
            .setInterpolator(LinearInterpolator()).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.rtaEntryScreen.visibility = View.GONE
                    // Hiding ThumsUp icon before showing the Feedback Screen
                    binding.rtsThumbsup.visibility = View.GONE
                    binding.feedbackScreen.visibility = View.VISIBLE
                    binding.feedbackScreen.alpha = 0f
                    binding.feedbackScreen.animate().alpha(1f).setDuration(animDuration)
                        .setInterpolator(LinearInterpolator()).setStartDelay(animDelay)
                        .start()
                }
            }).start()
        // These set-up steps run at once, while the entry screen is still fading, not after the
        // animation ends.
        setUpFeedBackEditText()
        // Submit is greyed and disabled until a star above the current rating is tapped, which
        // calls loadRatingWithAnim.
        binding.feedbackSubmitBtn.setLayoutEnabled(false)
        setFeedBackSubmitButtonColor(ContextCompat.getColor(requireContext(), R.color.button_disabled_color))
        binding.feedbackSubmitBtn.setListener(this)
        if (AppConfig.instance().playMarketConfig?.newRateMyAppStyleGuideConfig?.rtaPositiveButtonTextColor != null) {
            binding.feedbackSubmitBtn.buttonLabelTextView.setTextColor(
                Color.parseColor(
                    AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.rtaPositiveButtonTextColor
                )
            )
        }

    }

    @Suppress("NewApi")
    private fun setUpFeedBackEditText() {
        // A limit of 0 or less leaves the existing filters alone; a positive limit replaces the
        // whole filter array with a single length filter.
        val maxLength = AppConfig.instance().feedbackConfig.feedbackTextMaxLength
        if (maxLength > 0) {
            val fArray = arrayOfNulls<InputFilter>(1)
            fArray[0] =
                InputFilter.LengthFilter(AppConfig.instance().feedbackConfig.feedbackTextMaxLength)
            binding.feedbackEditText.filters = fArray
        }

        // Losing focus, for example by tapping elsewhere, hides the soft keyboard.
        binding.feedbackEditText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                UiHelper.hideVirtualKeyboard(binding.feedbackEditText, 0)
            }
        }
    }

    /**
     * Starts the star row empty and the submit button enabled in the positive colour. showFeedBack
     * overrides the button state when the feedback screen opens.
     */
    @Suppress("NewApi")
    private fun setupRatingImageViews(layout: LinearLayout) {
        val positiveBtnColor =
            if (binding.isEpcotEnabled == true) ThemeHelper.getPositiveBtnBg() else getPositiveButtonColor()
        binding.feedbackSubmitBtn.setLayoutEnabled(true)
        setFeedBackSubmitButtonColor(positiveBtnColor)
        for (i in 0 until layout.childCount) {
            val emptyRating = layout.getChildAt(i) as AppCompatImageView
            loadEmptyStar(emptyRating)
        }
    }

    /**
     * color tints the chosen shape, such as grey from showFeedBack or the positive colour from
     * loadRatingWithAnim. Only the non-Epcot, non-RTA3 case uses positive_btn with optional
     * rounding; the other cases use the Epcot submit shape.
     */
    private fun setFeedBackSubmitButtonColor(color: Int) {
        if (binding.isEpcotEnabled != true && !AppConfig.instance().featuresConfig.isEnableRTA3) {
            val drawable = if (roundedCorners) {
                getRoundedCornerDrawable(R.drawable.positive_btn)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.positive_btn) as GradientDrawable
            }
            binding.feedbackSubmitBtn.setButtonColor(color, drawable)
        } else {
            val feedbackSubmitBtn = binding.feedbackSubmitBtn
            feedbackSubmitBtn.setButtonColor(
                color,
                ContextCompat.getDrawable(requireContext(), R.drawable.epcot_feedback_submit_btn) as GradientDrawable
            )
        }
    }

    private fun showAnimation(applyAnimation: AppCompatImageView) {
        // The pop animation is loaded again on each call and started on the given star.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.pop_animation)
        applyAnimation.startAnimation(animation)
    }

    /**
     * RTA3 uses its own star drawable and sets no tint. The old flow uses the row drawable and
     * re-tints it only when an empty-star colour is configured.
     */
    private fun loadEmptyStar(emptyStar: AppCompatImageView) {
        if (AppConfig.instance().featuresConfig.isEnableRTA3) {
            emptyStar.setImageResource(R.drawable.rta_star_disabled)
        } else {
            emptyStar.setImageResource(R.drawable.rta_star_disabled_row)
            setEmptyStartColor(emptyStar)
        }
    }

    /**
     * RTA3 swaps the image and pops it; the old flow tints the row drawable with
     * getRatingFillColor.
     */
    private fun loadRatingStar(ratedStar: AppCompatImageView) {
        if (AppConfig.instance().featuresConfig.isEnableRTA3) {
            ratedStar.setImageResource(R.drawable.rta_star_enabled)
            showAnimation(ratedStar)
        } else {
            ratedStar.setImageResource(R.drawable.rta_star_enabled_row)
            ImageViewCompat.setImageTintList(
                ratedStar,
                ColorStateList.valueOf(getRatingFillColor())
            )
        }
    }

    /**
     * With no empty-star colour configured, the view's tint is left unchanged.
     */
    private fun setEmptyStartColor(view: AppCompatImageView) {
        val playMarketConfig: PlayMarketConfig? = AppConfig.instance().playMarketConfig
        if (playMarketConfig != null && playMarketConfig.newRateMyAppStyleGuideConfig != null) {
            if (playMarketConfig.newRateMyAppStyleGuideConfig.emptyStarColor != null) {
                ImageViewCompat.setImageTintList(
                    view,
                    ColorStateList.valueOf(Color.parseColor(playMarketConfig.newRateMyAppStyleGuideConfig.emptyStarColor))
                )
            }
        }
    }

    /**
     * Fades the submit button out first. Its end callback hides the feedback screen, fades the
     * thank-you screen in from alpha 0 after animDelay with RateTheAppThankYouAnimationEndListener
     * attached, and only then wires the done button to dismiss.
     */
    private fun showThankYouPage() {
        binding.feedbackSubmitBtn.animate().alpha(0f).setDuration(animDuration)
            .setInterpolator(LinearInterpolator()).setListener(object : AnimatorListenerAdapter() {
                @SuppressLint("NewApi")
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.feedbackScreen.visibility = View.GONE
                    binding.thankYouScreen.visibility = View.VISIBLE
                    binding.thankYouScreen.alpha = 0f
                    binding.thankYouScreen.animate().alpha(1f).setDuration(animDuration)
                        .setInterpolator(LinearInterpolator()).setStartDelay(animDelay)
                        .setListener(
                            RateTheAppThankYouAnimationEndListener(
                                this@RateTheAppBottomSheetDialogFragment
                            )
                        )
                        .start()
                    val rtaFinalScreenDoneBTN = binding.rtaFinalScrDoneBtn
                    rtaFinalScreenDoneBTN.setOnClickListener {
                        this@RateTheAppBottomSheetDialogFragment.dismiss()
                    }
                }
            }).start()
    }

    private fun getCurrentRating(): Int {
        return currentRating
    }

    /**
     * Runs on the main looper after submitBtnAnimTime, 2000 ms by default. The rating is read when
     * the delay ends, so a star tapped during the wait changes what is logged and submitted.
     */
    override fun LoadingButtonClicked() {
        Handler(Looper.getMainLooper()).postDelayed({
            val rating: Int = getCurrentRating()
            KibanaEventTracker.getInstance().logNewRTAFeedBackSubmittedEvent(rating.toString())
            GTMTracker.getInstance(activity)
                .onRateTheAppEvent(GTMTracker.RateTheApp.RateTheAppSubmit)
            // Sends the box's current text and the rating; the thank-you screen starts right
            // after.
            rateTheAppViewModel.submitFeedback(binding.feedbackEditText.text.toString(), rating)
            showThankYouPage()
            Prefs.setRateAppPending(activity, false)
        }, submitBtnAnimTime)
    }

    @SuppressLint("NewApi")
    fun setSiteCoreStringsForRateTheApp() {
        val data = BetdroidApplication.instance().siteCoreData
        val isEnableRTA3 = AppConfig.instance().featuresConfig.isEnableRTA3
        if (isEnableRTA3 && AppConfig.instance().playMarketConfig?.newRateMyAppStyleGuideConfig?.unifiedAppStyles != null) {
            val unifiedAppStyles =
                AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles
            // Each RTA3 block follows one pattern: set the text, then a font chosen by name
            // through getFontIdBasedonFont, then a colour only if its string is non-empty. With no
            // context the font is null, and the TextView falls back to its default typeface.
            data?.getLocalizationStringsContent(feedback_first_header_title)?.let {
                binding.rtaEntryScreenTitle.text = it
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackFirstScreenTitleFont
                        )
                    )
                }
                binding.rtaEntryScreenTitle.typeface = font
                // An empty colour string keeps the layout's colour; a non-empty one has to parse.
                if (unifiedAppStyles.feedbackFirstScreenTitleColor.isNotEmpty()) {
                    binding.rtaEntryScreenTitle.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackFirstScreenTitleColor
                        )
                    )
                }
            }
            data?.getLocalizationStringsContent(feedback_first_sub_header_title)?.let {
                binding.rtaEntryScreenDesc.text = it
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackFirstScreenSubTitleFont
                        )
                    )
                }
                binding.rtaEntryScreenDesc.typeface = font
                if (unifiedAppStyles.feedbackFirstScreenSubTitleColor.isNotEmpty()) {
                    binding.rtaEntryScreenDesc.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackFirstScreenSubTitleColor
                        )
                    )
                }
            }
            data?.getLocalizationStringsContent(feedback_first_secondary_button_title)?.let {
                binding.rtaEntryScreenNegativeBtn.text = it
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackFirstScreenSecondaryBtnFont
                        )
                    )
                }
                binding.rtaEntryScreenNegativeBtn.typeface = font
                if (unifiedAppStyles.feedbackFirstScreenSecondaryBtnTextColor.isNotEmpty()) {
                    binding.rtaEntryScreenNegativeBtn.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackFirstScreenSecondaryBtnTextColor
                        )
                    )
                }
            }
            data?.getLocalizationStringsContent(feedback_first_primary_button_title)?.let {
                binding.rtaEntryScreenPositiveBtn.text = it
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackFirstScreenPrimaryBtnFont
                        )
                    )
                }
                binding.rtaEntryScreenPositiveBtn.typeface = font
                if (unifiedAppStyles.feedbackFirstScreenPrimaryBtnTextColor.isNotEmpty()) {
                    binding.rtaEntryScreenPositiveBtn.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackFirstScreenPrimaryBtnTextColor
                        )
                    )
                }
            }
            data?.getLocalizationStringsContent(feedback_second_header_title)?.let {
                // Only this text goes through replaceString, so only the second-screen title has
                // its brand placeholder filled.
                binding.feedbackTitle.text = replaceString(it)
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackSecondScreenTitleFont
                        )
                    )
                }
                binding.feedbackTitle.typeface = font
                if (unifiedAppStyles.feedbackSecondScreenTitleColor.isNotEmpty()) {
                    binding.feedbackTitle.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackSecondScreenTitleColor
                        )
                    )
                }
            }
            data?.getLocalizationStringsContent(feedback_second_comment_placeholder_title)?.let {
                binding.feedbackEditText.hint = it
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackSecondScreenCommentTextFont
                        )
                    )
                }
                binding.feedbackEditText.typeface = font
                if (unifiedAppStyles.feedbackSecondScreenCommentTextColor.isNotEmpty()) {
                    binding.feedbackEditText.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackSecondScreenCommentTextColor
                        )
                    )
                }
                // The hint colour is set separately from the text colour, and each is skipped when
                // its own string is empty.
                if (unifiedAppStyles.feedbackSecondScreenCommentHintTextColor.isNotEmpty()) {
                    binding.feedbackEditText.setHintTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackSecondScreenCommentHintTextColor
                        )
                    )
                }
            }
            data?.getLocalizationStringsContent(feedback_second_submit_button_title)?.let {
                binding.feedbackSubmitBtn.setButtonLabelText(it)
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackSecondScreenSubmitBtnTextFont
                        )
                    )
                }
                // The label is a separate TextView inside the loading button, so font and colour
                // are set on it rather than on the button.
                binding.feedbackSubmitBtn.buttonLabelTextView.typeface = font
                if (unifiedAppStyles.feedbackSecondScreenSubmitBtnTextColor.isNotEmpty()) {
                    binding.feedbackSubmitBtn.buttonLabelTextView.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackSecondScreenSubmitBtnTextColor
                        )
                    )
                }
            }
            data?.getLocalizationStringsContent(feedback_third_header_title)?.let {
                binding.thankyouScreenTitle.text = it
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackThirdScreenTitleFont
                        )
                    )
                }
                binding.thankyouScreenTitle.typeface = font
                if (unifiedAppStyles.feedbackThirdScreenTitleColor.isNotEmpty()) {
                    binding.thankyouScreenTitle.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackThirdScreenTitleColor
                        )
                    )
                }
            }
            data?.getLocalizationStringsContent(feedback_third_sub_header_title)?.let {
                binding.thankyouScreenDesc.text = it
                val font = context?.let {
                    ResourcesCompat.getFont(
                        it, getFontIdBasedonFont(
                            AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.unifiedAppStyles.feedbackThirdScreenSubTitleFont
                        )
                    )
                }
                binding.thankyouScreenDesc.typeface = font
                if (unifiedAppStyles.feedbackThirdScreenSubTitleColor.isNotEmpty()) {
                    binding.thankyouScreenDesc.setTextColor(
                        Color.parseColor(
                            unifiedAppStyles.feedbackThirdScreenSubTitleColor
                        )
                    )
                }
            }
        } else {  // Old RTA

            // In the old flow Epcot only recolours texts and the close icon from ThemeHelper; the
            // texts themselves still come from the keys below.
            if (binding.isEpcotEnabled == true) {
                binding.rtaEntryScreenTitle.setTextColor(ThemeHelper.getTitleColor())
                binding.feedbackSubmitBtn.buttonLabelTextView.setTextColor(ThemeHelper.getPositiveBtnTxtColor())
                binding.rtaEntryScreenPositiveBtn.setTextColor(ThemeHelper.getPositiveBtnTxtColor())
                binding.rtaEntryScreenNegativeBtn.setTextColor(ThemeHelper.getNegativeBtnTxtColor())
                binding.rtaEntryScreenDesc.setTextColor(ThemeHelper.getDescColor())
                binding.rtaEntryScreenDesc2.setTextColor(ThemeHelper.getTitleColor())
                binding.rtaEntryScreenTitle.setTextColor(ThemeHelper.getTitleColor())
                binding.thankyouScreenTitle.setTextColor(ThemeHelper.getTitleColor())
                binding.thankyouScreenDesc.setTextColor(ThemeHelper.getDescColor())
                binding.feedbackTitle.setTextColor(ThemeHelper.getTitleColor())
                ImageViewCompat.setImageTintList(
                    binding.imgHandle,
                    ColorStateList.valueOf(
                        ThemeHelper.getCancelIconColor()
                    )
                )
            }

            // Plain text for every old-flow view except the thank-you description and the
            // placeholder, which are italicized.
            data?.getLocalizationStringsContent(RTA_ENTRY_SCREEN_TITLE)?.let {
                binding.rtaEntryScreenTitle.text = it
            }
            data?.getLocalizationStringsContent(RTA_ENTRY_SCREEN_PRIMARY_DESC)?.let {
                binding.rtaEntryScreenDesc.text = it
            }
            data?.getLocalizationStringsContent(RTA_ENTRY_SCREEN_SECONDARY_DESC)?.let {
                binding.rtaEntryScreenDesc2.text = it
            }
            data?.getLocalizationStringsContent(RTA_ENTRY_SCREEN_NEGATIVE_BTN)?.let {
                binding.rtaEntryScreenNegativeBtn.text = it
            }
            data?.getLocalizationStringsContent(RTA_ENTRY_SCREEN_POSITIVE_BTN)?.let {
                binding.rtaEntryScreenPositiveBtn.text = it
            }

            data?.getLocalizationStringsContent(FEEDBACK_DIALOG_TITLE)?.let {
                binding.feedbackTitle.text = it
            }
            data?.getLocalizationStringsContent(FEEDBACK_DIALOG_DESC)?.let {
                binding.feedbackDesc.text = it
            }
            data?.getLocalizationStringsContent(FEEDBACK_SUBMIT_BTN)?.let {
                binding.feedbackSubmitBtn.setButtonLabelText(it)
            }
            data?.getLocalizationStringsContent(THANKYOU_DIALOG_TITLE)?.let {
                binding.thankyouScreenTitle.text = it
            }
            data?.getLocalizationStringsContent(THANKYOU_DIALOG_DESC)?.let {
                binding.thankyouScreenDesc.text = getItalicText(it)
            }
            data?.getLocalizationStringsContent(FEEDBACK_PLACEHOLDER_TEXT)?.let {
                binding.feedbackEditText.hint = getItalicText(it)
            }

        }
    }

    /**
     * Replaces every "%@" in the text with the brand name. For example, "Enjoying %@?" with brand
     * name B becomes "Enjoying B?". The configured brandName wins, then the brand_name string
     * resource, then an empty string when there is no context.
     */
    private fun replaceString(old: String): String {
        return if (AppConfig.instance().feedbackConfig != null) {
            if (AppConfig.instance().feedbackConfig.brandName != null) {
                old.replace("%@", AppConfig.instance().feedbackConfig.brandName)
            } else {
                old.replace("%@", context?.getString(R.string.brand_name) ?: "")
            }
        } else {
            old.replace("%@", context?.getString(R.string.brand_name) ?: "")
        }
    }

    /**
     * A configured 0 keeps the 5000 ms default; any other value is read as seconds, so 3 becomes
     * 3000 ms. Nothing changes if the config or the style guide is missing.
     */
    private fun setThankyouDismissTime() {
        val playMarketConfig = AppConfig.instance().playMarketConfig
        if (playMarketConfig != null && playMarketConfig.newRateMyAppStyleGuideConfig != null) {
            if(playMarketConfig.newRateMyAppStyleGuideConfig.confirmationScreenDismissTime != 0) {
                thankYouDismissTime = TimeUnit.SECONDS.toMillis(
                    AppConfig.instance().playMarketConfig.newRateMyAppStyleGuideConfig.confirmationScreenDismissTime.toLong()
                )
            }
        }
    }

    /**
     * Maps the configured font names to bundled fonts. Any other name, including an empty one,
     * falls back to poppins_medium.
     */
    private fun getFontIdBasedonFont(fontName: String): Int {
        return when (fontName) {
            "robotoNormal" -> R.font.roboto_regular
            "robotoCondensedRegular" -> R.font.roboto_condensed_regular
            "robotoBold" -> R.font.roboto_bold
            "robotoCondensedBold" -> R.font.roboto_condensed_bold
            "poppinMedium" -> R.font.poppins_medium
            "kanitRegular" -> R.font.kanit_regular
            else -> R.font.poppins_medium
        }
    }
}
