/*
 * Shows a prompt that cannot be cancelled and asks the user to allow push notifications. Phones
 * get a bottom sheet and tablets get a rounded dialog, chosen by the is_tablet boolean resource.
 * onCreateDialog picks the dialog, onCreateView inflates the layout and passes it to initView, and
 * onStart expands the sheet on phones. initView fills the title, message and button texts from two
 * remote-content parameter maps, arranges the buttons, styles them from the theme helper or from
 * the alert popup style guide, and forwards each click to the hosting HomeActivityWrapper.
 */
package com.dalmenia.betdroid_lib.ui.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.AlertPopupStyleGuide;
import com.dalmenia.betdroid_lib.pos.OSPrimersPopUpContent;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.ThemeHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

public class OSPrimerOptInforPushDialog extends DialogFragment {
    /**
     * Allow-button text read from the app-strings map; it is set only when that map holds a
     * non-empty value, otherwise it stays null.
     */
    private String allow;
    private String bottomDialogMessage;

    /**
     * Root view inflated in onCreateView; onStart reads its parent to find the sheet container,
     * and initView repaints it in the Epcot branch.
     */
    private View view;
    private Dialog bottomSheetDialog;
    /**
     * Assigned only on phones, in onStart; on tablets it stays null.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    //variable from HashMap
    public static final String GET_LATEST_OFFERS = "get_latest_offers";
    public static final String BOTTOM_DIALOG_MESSAGE = "bottom_dialog_message";
    public static final String LATER = "later";
    public static final String ALLOW = "allow";
    /**
     * Like allow, these are written only from non-empty app-strings values and are not read
     * elsewhere in this class.
     */
    private String getLatestOffers;
    private String later;

    /**
     * Keys into the OS primers content map; initView applies these after the app-strings keys, so
     * where both give a non-empty value these win.
     */
    public final String APP_PRIMER_POPUP_OFFER_TITLE = "app_primer_popup_offers_title";
    public final String APP_PRIMER_POPUP_OFFER_DESC = "app_primer_popup_offers_desc";
    public final String APP_PRIMER_POPUP_BUTTON_LATER = "app_primer_popup_button_later";
    public final String APP_PRIMER_POPUP_BUTTON_ALLOW = "app_primer_popup_button_allow";

        @Override
        public int getTheme() {
            // Must return the same style that onCreateDialog uses for the same device type; it
            // dereferences getActivity(), so it needs an attached activity.
            if (!getActivity().getResources().getBoolean(R.bool.is_tablet)) {
                return R.style.AppBottomSheetDialogTheme;
            } else {
                return R.style.RoundedCornersDialog;
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            bottomSheetDialog = new Dialog(getContext());
            if (!getActivity().getResources().getBoolean(R.bool.is_tablet)) {
                bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            } else {
                bottomSheetDialog = new Dialog(getContext(), R.style.RoundedCornersDialog);
            }
            // Back presses and outside taps cannot close it. The fragment is marked too because
            // DialogFragment applies its own cancelable flag to the dialog it shows.
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            setCancelable(false);
            return bottomSheetDialog;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because DialogFragment installs the returned view as the
            // dialog content itself.
            view = getLayoutInflater().inflate(R.layout.os_primer_bottom_dialog, container, false);
            initView(view );
            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!getActivity().getResources().getBoolean(R.bool.is_tablet)) {
                // By onStart the view sits inside the container that BottomSheetDialog created,
                // and that container carries the behavior; from() throws if a parent has none,
                // which is why this runs only off-tablet. Setting STATE_EXPANDED opens the sheet
                // at full height.
                bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

    /**
     * No arguments bundle is set; all content is read from app singletons when the view is
     * created.
     */
    public static OSPrimerOptInforPushDialog newInstance() {
        OSPrimerOptInforPushDialog fragment = new OSPrimerOptInforPushDialog();
        return fragment;
    }

        private void initView(View view) {
            // Read once and used only to choose the button row layout below.
            int orientation = getResources().getConfiguration().orientation;
            TextView tvGetLatestOffer = view.findViewById(R.id.tv_getlatestoffer);
            AppCompatImageView imButtonClose = view.findViewById(R.id.imbutton_close);
            TextView osPrimerMessageDialog = view.findViewById(R.id.tv_osprimerbottom_message);
            AppCompatTextView osPrimerLaterButton = view.findViewById(R.id.btn_osprimer_later);
            AppCompatTextView osPrimerAllowButton = view.findViewById(R.id.btn_osprimer_allow);
            LinearLayout linearLayout = view.findViewById(R.id.button_linearLayout);


        // First text source, the app-strings map. Each key is applied only when present and
        // non-empty, so a missing key leaves the layout's default text.
        if (BetdroidApplication.instance().getSiteCoreData() != null) {
            UpdatePopUpContent updatePopUpContent = BetdroidApplication.instance().getSiteCoreData().getAndroidAppStrings();
            if (updatePopUpContent != null) {
                HashMap<String, String> hashMap = updatePopUpContent.getParameters();
                if (hashMap.containsKey(GET_LATEST_OFFERS) && !hashMap.get(GET_LATEST_OFFERS).isEmpty()) {
                    getLatestOffers = hashMap.get(GET_LATEST_OFFERS);
                    tvGetLatestOffer.setText(getLatestOffers);
                }
                if (hashMap.containsKey(BOTTOM_DIALOG_MESSAGE) && !hashMap.get(BOTTOM_DIALOG_MESSAGE).isEmpty()) {
                    bottomDialogMessage = hashMap.get(BOTTOM_DIALOG_MESSAGE);
                    osPrimerMessageDialog.setText(bottomDialogMessage);
                }
                if (hashMap.containsKey(LATER) && !hashMap.get(LATER).isEmpty()) {
                    later = hashMap.get(LATER);
                    osPrimerLaterButton.setText(later);
                }
                if (hashMap.containsKey(ALLOW) && !hashMap.get(ALLOW).isEmpty()) {
                    allow = hashMap.get(ALLOW);
                    osPrimerAllowButton.setText(allow);
                }
            }

        }
            // Portrait phone: both buttons get weight 1 and split the row equally, and a second
            // params object gives only the allow button its left margin. Landscape or tablet: the
            // buttons keep their natural width and are pushed to the end of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (orientation == Configuration.ORIENTATION_PORTRAIT && !getResources().getBoolean(R.bool.is_tablet)) {
                params.weight = 1;
                osPrimerLaterButton.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.weight = 1;
                params1.setMargins(getResources().getDimensionPixelSize(R.dimen.os_primer_dlg_margin_seventeen), 0, 0, 0);
                osPrimerAllowButton.setLayoutParams(params1);
            } else {
                linearLayout.setGravity(Gravity.END);
            }

            // The theme colour getters are read only after ThemeHelper.initialize has run.
            if (isEpcotEnabled() && getActivity() != null) {
                ThemeHelper.initialize();
                GradientDrawable laterDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_negitive_button_bg);
                if (laterDrawable != null) {
                    laterDrawable.setColor(ThemeHelper.getNegativeBtnBg());
                    // The stroke width is 2 raw pixels, not dp.
                    laterDrawable.setStroke(2, ThemeHelper.getNegativeButtonStrokeColor());
                }
                osPrimerLaterButton.setBackground(laterDrawable);
                osPrimerLaterButton.setTextColor(ThemeHelper.getNegativeBtnTxtColor());

                GradientDrawable allowDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_positive_button_bg);
                if (allowDrawable != null) {
                    allowDrawable.setTint(ThemeHelper.getPositiveBtnBg());
                }
                osPrimerAllowButton.setBackground(allowDrawable);
                osPrimerAllowButton.setTextColor(ThemeHelper.getPositiveBtnTxtColor());

                VectorDrawable headerDrawable = (VectorDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.epcot_card_header);
                if (headerDrawable != null) {
                    headerDrawable.setTint(ThemeHelper.getHeaderBgColor());
                }
                LinearLayout headerLayout = view.findViewById(R.id.os_primers_header_layout);
                headerLayout.setBackground(headerDrawable);
                tvGetLatestOffer.setTextColor(ThemeHelper.getTitleColor());

                // Paints the root so the whole sheet, not just the header, takes the theme
                // background.
                this.view.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor());
            } else {
                // checkButtonBackground sits inside this try, so a font that fails to load also
                // skips the button styling, and any exception is dropped, leaving the layout's
                // defaults.
                try {
                    Typeface tfBold = Typeface.createFromAsset(getActivity().getAssets(),
                            "fonts/roboto_condensed_bold.ttf");
                    Typeface tfRegular = Typeface.createFromAsset(getActivity().getAssets(),
                            "fonts/Roboto-Regular.ttf");
                    tvGetLatestOffer.setTypeface(tfBold);
                    osPrimerMessageDialog.setTypeface(tfRegular);
                    osPrimerLaterButton.setTypeface(tfBold);
                    osPrimerAllowButton.setTypeface(tfBold);
                    checkButtonBackground(osPrimerAllowButton, osPrimerLaterButton);
                } catch (Exception e) {
                }
            }
            // Second text source, run after the first, so it overrides it. For example, if
            // app-strings sets later to "Not now" and this map sets the later key to "Maybe
            // later", the button shows "Maybe later".
            if (BetdroidApplication.instance().getSiteCoreData() != null) {
                OSPrimersPopUpContent osPrimersPopUpContent =  BetdroidApplication.instance().getSiteCoreData().getOsPrimersPopUpContent();
                if (osPrimersPopUpContent != null) {
                    // This assumes each parameter value is a String. Missing keys give null,
                    // which TextUtils.isEmpty treats as empty.
                    String primer_popup_offers_title = osPrimersPopUpContent.getParameters().get(APP_PRIMER_POPUP_OFFER_TITLE);
                    String primer_popup_offers_desc = osPrimersPopUpContent.getParameters().get(APP_PRIMER_POPUP_OFFER_DESC);
                    String primer_popup_button_later_desc = osPrimersPopUpContent.getParameters().get(APP_PRIMER_POPUP_BUTTON_LATER);
                    String primer_popup_button_allow_desc = osPrimersPopUpContent.getParameters().get(APP_PRIMER_POPUP_BUTTON_ALLOW);

                    if (!TextUtils.isEmpty(primer_popup_offers_title)) {
                        tvGetLatestOffer.setText(primer_popup_offers_title);
                    }
                    if (!TextUtils.isEmpty(primer_popup_offers_desc)) {
                        osPrimerMessageDialog.setText(primer_popup_offers_desc);
                    }
                    if (!TextUtils.isEmpty(primer_popup_button_later_desc)) {
                        osPrimerLaterButton.setText(primer_popup_button_later_desc);
                    }
                    if (!TextUtils.isEmpty(primer_popup_button_allow_desc)) {
                        osPrimerAllowButton.setText(primer_popup_button_allow_desc);
                    }
                }
            }
            // Each handler casts the host to HomeActivityWrapper; hosting this dialog in any other
            // activity throws ClassCastException on the first click.
            imButtonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivityWrapper) getActivity()).doCloseClick();
                }
            });
            osPrimerLaterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivityWrapper) getActivity()).doLaterClick();
                }
            });
            osPrimerAllowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivityWrapper) getActivity()).doPositiveclickBottomDialog();
                }
            });
        }

        /**
         * Returns false when reading the config throws, so the asset-font styling is the fallback.
         */
        private boolean isEpcotEnabled() {
            boolean isEnableEpcot = false;
            try {
                isEnableEpcot = AppConfig.instance().getFeaturesConfig().isEnableEpcotFeature();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isEnableEpcot;
        }

        /**
         * Acts only when a style guide exists and its rounded-corner flag is set; otherwise both
         * buttons keep their layout backgrounds. Colours go through Color.parseColor and the
         * radius through Float.parseFloat, so malformed config strings throw, and the caller's try
         * swallows the exception.
         */
        private void checkButtonBackground(AppCompatTextView allowconfirmBtn, AppCompatTextView laterconfirmBtn) {

            AlertPopupStyleGuide alertPopupStyleGuide = AppConfig.instance().getFeedbackConfig().getAlertPopupStyleGuide();
            if (alertPopupStyleGuide != null && alertPopupStyleGuide.isRoundCorne()) {
                allowconfirmBtn.setTextColor(Color.parseColor(alertPopupStyleGuide.getBtnTextColor()));
                Drawable getFiledThemeBtnDrawable = ContextCompat.getDrawable(getContext(), R.drawable.osprimer_button_bgyellow);
                Drawable wrappedDrawable = DrawableCompat.wrap(getFiledThemeBtnDrawable);
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(alertPopupStyleGuide.getBtnBGColor()));
                allowconfirmBtn.setBackground(getFiledThemeBtnDrawable);
                GradientDrawable drawable = (GradientDrawable) allowconfirmBtn.getBackground();
                // mutate gives this button its own drawable state before the radius changes, so
                // other users of the same resource keep their shape.
                drawable.mutate();
                drawable.setCornerRadius(Float.parseFloat(alertPopupStyleGuide.getCornerRadius()));

                laterconfirmBtn.setTextColor(Color.parseColor(alertPopupStyleGuide.getLaterBtnTxtColor()));
                Drawable getLaterBtnDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bottom_osprimerlaterbtn_outline_bg);
                laterconfirmBtn.setBackground(getLaterBtnDrawable);
                GradientDrawable laterbtndrawable = (GradientDrawable) laterconfirmBtn.getBackground();
                laterbtndrawable.mutate();
                // The later button's outline is 3 pixels wide, uses the allow button's background
                // colour and the same radius, so the pair match.
                laterbtndrawable.setStroke(3, Color.parseColor(alertPopupStyleGuide.getBtnBGColor()));
                laterbtndrawable.setCornerRadius(Float.parseFloat(alertPopupStyleGuide.getCornerRadius()));
            }
        }
    }
