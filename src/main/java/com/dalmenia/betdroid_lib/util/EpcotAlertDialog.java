/*
 * Shows a themed alert dialog with an optional title, message, two text buttons and a close icon.
 * The Builder gathers values and copies them into a new instance through the static setters.
 * create then inflates the layout, hides any part whose value was not given, applies ThemeHelper
 * colors, and wires the clicks. Each call to create or show builds a fresh AlertDialog from the
 * current field values, so changes made through the setters apply to dialogs created later.
 */
package com.dalmenia.betdroid_lib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.dalmenia.betdroid_lib.R;

public class EpcotAlertDialog {
    private final Context mContext;
    private DialogButtonClickListener mDialogButtonClickListener;
    private String message;
    private String negativeButton;
    private String positiveButton;
    private boolean showCancelIcon;
    private String title;

    /**
     * The fields mirror the outer class. Every field is optional: an unset text stays null and
     * hides its view, and showCancelIcon defaults to false.
     */
    public static class Builder {
        private final Context mContext;
        private DialogButtonClickListener mDialogButtonClickListener;
        private String message;
        private String negativeButton;
        private String positiveButton;
        private boolean showCancelIcon;
        private String title;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Copies all six builder values into the new dialog. Nothing is shown until create or show
         * is called on the result.
         */
        public EpcotAlertDialog build() {
            EpcotAlertDialog dialog = new EpcotAlertDialog(this.mContext);
            EpcotAlertDialog.setTitle(dialog, this.title);
            EpcotAlertDialog.setMessage(dialog, this.message);
            EpcotAlertDialog.setNegativeButton(dialog, this.negativeButton);
            EpcotAlertDialog.setPositiveButton(dialog, this.positiveButton);
            EpcotAlertDialog.setShowCancelIcon(dialog, this.showCancelIcon);
            EpcotAlertDialog.setListener(dialog, this.mDialogButtonClickListener);
            return dialog;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder negativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder positiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setListener(DialogButtonClickListener dialogButtonClickListener) {
            this.mDialogButtonClickListener = dialogButtonClickListener;
            return this;
        }

        public Builder showCancelIcon(boolean showCancelIcon) {
            this.showCancelIcon = showCancelIcon;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }

    public EpcotAlertDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Builds, but does not show, the AlertDialog. The caller must call show on the result, or use
     * show() instead.
     */
    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_epcot_common, (ViewGroup) null);
        AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.dialog_title_tv);
        AppCompatTextView descView = (AppCompatTextView) view.findViewById(R.id.dialog_desc_tv);
        AppCompatButton negativeButtonView = (AppCompatButton) view.findViewById(R.id.cancel_button);
        AppCompatButton positiveButtonView = (AppCompatButton) view.findViewById(R.id.positive_button);
        AppCompatImageView cancelIconView = (AppCompatImageView) view.findViewById(R.id.dialog_cancel_iv);
        RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.dialog_header_layout);
        CardView cardView = (CardView) view.findViewById(R.id.dialogue_cardView);
        // 0 and 8 are View.VISIBLE and View.GONE. A null title removes the title view and also the
        // whole header layout below, while an empty string keeps both visible.
        titleView.setVisibility(this.title != null ? 0 : 8);
        String titleText = this.title;
        if (titleText == null) {
            titleText = Empty.STRING;
        }
        // Null texts are swapped for an empty string before setText, so a hidden view still gets a
        // defined text.
        titleView.setText(titleText);
        headerLayout.setVisibility(this.title != null ? 0 : 8);
        descView.setVisibility(this.message != null ? 0 : 8);
        String messageText = this.message;
        if (messageText == null) {
            messageText = Empty.STRING;
        }
        descView.setText(messageText);
        cancelIconView.setVisibility(this.showCancelIcon ? 0 : 8);
        negativeButtonView.setVisibility(this.negativeButton != null ? 0 : 8);
        String negativeText = this.negativeButton;
        if (negativeText == null) {
            negativeText = Empty.STRING;
        }
        negativeButtonView.setText(negativeText);
        positiveButtonView.setVisibility(this.positiveButton != null ? 0 : 8);
        String positiveText = this.positiveButton;
        if (positiveText == null) {
            positiveText = Empty.STRING;
        }
        positiveButtonView.setText(positiveText);
        // ThemeHelper is initialized before any of its color getters are read below.
        ThemeHelper.initialize();
        titleView.setTextColor(ThemeHelper.getTitleColor());
        descView.setTextColor(ThemeHelper.getDescColor());
        // The positive background is recolored with setTint, while the negative one gets a fill
        // color and a 2-pixel stroke. The casts assume these drawable resources load as
        // GradientDrawable; another type would throw ClassCastException.
        GradientDrawable positiveBackground = (GradientDrawable) ContextCompat.getDrawable(this.mContext, R.drawable.epcot_positive_button_bg);
        if (positiveBackground != null) {
            positiveBackground.setTint(ThemeHelper.getPositiveBtnBg());
        }
        positiveButtonView.setBackground(positiveBackground);
        positiveButtonView.setTextColor(ThemeHelper.getPositiveBtnTxtColor());
        negativeButtonView.setTextColor(ThemeHelper.getNegativeBtnTxtColor());
        GradientDrawable negativeBackground = (GradientDrawable) ContextCompat.getDrawable(this.mContext, R.drawable.epcot_negitive_button_bg);
        if (negativeBackground != null) {
            negativeBackground.setColor(ThemeHelper.getNegativeBtnBg());
            negativeBackground.setStroke(2, ThemeHelper.getNegativeButtonStrokeColor());
        }
        negativeButtonView.setBackground(negativeBackground);
        cardView.setBackgroundColor(ThemeHelper.getEpcotBackgroundColor());
        ImageViewCompat.setImageTintList(cancelIconView, ColorStateList.valueOf(ThemeHelper.getCancelIconColor()));
        // The header shape is loaded as a VectorDrawable and tinted, then set as the header layout
        // background.
        VectorDrawable headerBackground = (VectorDrawable) ContextCompat.getDrawable(this.mContext, R.drawable.epcot_card_header);
        if (headerBackground != null) {
            headerBackground.setTint(ThemeHelper.getHeaderBgColor());
        }
        headerLayout.setBackground(headerBackground);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Back press and outside touches are both disabled, so the dialog closes only through its
        // buttons or the close icon.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // 48 is Gravity.TOP. The window is anchored to the top with no horizontal offset and
        // pushed 400 pixels down.
        attributes.gravity = 48;
        attributes.x = 0;
        attributes.y = 400;
        // Each button dismisses first and then notifies the listener, so the listener sees the
        // dialog already closing. A null listener just dismisses.
        negativeButtonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (EpcotAlertDialog.this.mDialogButtonClickListener != null) {
                    EpcotAlertDialog.this.mDialogButtonClickListener.onNegativeButtonClick();
                }
            }
        });
        positiveButtonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (EpcotAlertDialog.this.mDialogButtonClickListener != null) {
                    EpcotAlertDialog.this.mDialogButtonClickListener.onPositiveButtonClick();
                }
            }
        });
        // The close icon only dismisses; neither listener method is called for it.
        cancelIconView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * These static setters let the Builder fill the private fields of a new instance. They can
     * also change an existing instance before its next create.
     */
    public static void setListener(EpcotAlertDialog dialog, DialogButtonClickListener dialogButtonClickListener) {
        dialog.mDialogButtonClickListener = dialogButtonClickListener;
    }

    public static void setMessage(EpcotAlertDialog dialog, String message) {
        dialog.message = message;
    }

    public static void setNegativeButton(EpcotAlertDialog dialog, String negativeButton) {
        dialog.negativeButton = negativeButton;
    }

    public static void setPositiveButton(EpcotAlertDialog dialog, String positiveButton) {
        dialog.positiveButton = positiveButton;
    }

    public static void setShowCancelIcon(EpcotAlertDialog dialog, boolean showCancelIcon) {
        dialog.showCancelIcon = showCancelIcon;
    }

    public static void setTitle(EpcotAlertDialog dialog, String title) {
        dialog.title = title;
    }

    /**
     * Creates a new AlertDialog on every call and shows it at once.
     */
    public void show() {
        create().show();
    }
}
