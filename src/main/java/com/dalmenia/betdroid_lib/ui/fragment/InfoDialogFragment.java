/*
 * Shows an information dialog with an optional title and subtitle, a message, a coloured divider
 * and an OK button whose colours come from resources. Each newInstance overload packs its inputs
 * into a bundle. onCreate reads that bundle into the fields, and onCreateView binds the views and
 * calls setViewsProperties to fill them, so readArguments must run before the view is built. When
 * a title is shown, a one-shot layout listener repositions the divider once the title's lines are
 * measured. The dismiss listener travels inside the arguments as a Serializable and is called
 * after the framework's own dismiss handling.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.ui.dialog.Dialogs;
import com.dalmenia.slidergamelib.SliderGameDisplayable;

import java.io.Serializable;
import androidx.core.content.ContextCompat;

public class InfoDialogFragment extends AbstractDialogFragment implements SliderGameDisplayable
{
    // Constants ======================================================
    public static final String DIALOG_TITLE = "dialog_title";
    public static final String DIALOG_SUBTITLE = "dialog_subtitle";
    public static final String DIALOG_MESSAGE = "dialog_message";
    public static final String DIALOG_LINE_COLOR = "dialog_line_color";
    public static final String DIALOG_BUTTON_OK_TEXT_COLOR_ID = "dialog_button_ok_text_color";
    public static final String DIALOG_BUTTON_OK_DRAWABLE_ID = "dialog_button_ok_drawable_id";
    public static final String DIALOG_DISMISS_LISTENER = "dialog_dismiss_listener";
    /**
     * Holds an ordinal of Dialogs, so reordering that enum changes which type an already saved
     * bundle maps to.
     */
    public static final String DIALOG_TYPE = "dialog_type";

    /**
     * Null unless the dialog was built from a Dialogs value.
     */
    private Dialogs mType;

    // Elements =======================================================
    public View mTitleContainer;
    public TextView mTitleView;
    public TextView mSubtitleView;
    public TextView mMessageView;
    public View mDividerView;
    public Button mButtonOk;
    public Button mButtonCancel;
    /**
     * Read back from the arguments, so the listener object must be Serializable for the bundle to
     * hold it.
     */
    public OnDismissInfoListener mDismissListener;

    // Attributes
    public String mTitle;
    public String mSubtitle;
    public String mMessage;
    public int mButtonOkTextColorID;
    public int mButtonOkDrawableID;

    /**
     * Holds a colour value, not a resource id, unlike the two button fields above.
     */
    public int mDividerColor;

    // Interfaces =====================================================
    public static interface OnDismissInfoListener extends DialogInterface.OnDismissListener, Serializable {
    }

    // Factories ======================================================
    public static void realignTitleDivider(InfoDialogFragment fragment){
        fragment.alignTitleDivider();

    }
    public static InfoDialogFragment newInstance(Bundle arguments) {
        InfoDialogFragment dialog = new InfoDialogFragment();
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Uses the brand button text colour and background resources for the OK button.
     */
    public static InfoDialogFragment newInstance(String title, String subtitle,
                                                 String message,
                                                 int lineColor,
                                                 OnDismissInfoListener listener) {
        Bundle args = new Bundle();
        args.putString(InfoDialogFragment.DIALOG_TITLE, title);
        args.putString(InfoDialogFragment.DIALOG_SUBTITLE, subtitle);
        args.putString(InfoDialogFragment.DIALOG_MESSAGE, message);
        args.putInt(InfoDialogFragment.DIALOG_LINE_COLOR, lineColor);
        args.putInt(InfoDialogFragment.DIALOG_BUTTON_OK_TEXT_COLOR_ID, R.color.ms2_brand_button_text_color);
        args.putInt(InfoDialogFragment.DIALOG_BUTTON_OK_DRAWABLE_ID, R.drawable.ms2_brand_button_background);
        args.putSerializable(InfoDialogFragment.DIALOG_DISMISS_LISTENER, listener);
        return InfoDialogFragment.newInstance(args);
    }

    /**
     * The title, subtitle, message and divider colour are resolved through res now. The button
     * colour and drawable stay resource ids until the view is built. The type's ordinal is added
     * to the bundle afterwards so getType can return it.
     */
    public static InfoDialogFragment newInstance(Resources res, Dialogs type,
                                                 OnDismissInfoListener listener) {
        InfoDialogFragment dialog = InfoDialogFragment.newInstance(
                res.getString(type.titleID),
                res.getString(type.subtitleID),
                res.getString(type.messageID),
                res.getColor(type.colorID),
                type.buttonOkColorID, type.buttonOkDrawableID,
                listener
        );
        // Save Type
        dialog.getArguments().putInt(DIALOG_TYPE, type.ordinal());
        return dialog;
    }

    public static InfoDialogFragment newInstance(String title, String subtitle,
                                                 String message,
                                                 int lineColor,
                                                 int buttonOkTextColor,
                                                 int buttonOkDrawable,
                                                 OnDismissInfoListener listener) {
        Bundle args = new Bundle();
        args.putString(InfoDialogFragment.DIALOG_TITLE, title);
        args.putString(InfoDialogFragment.DIALOG_SUBTITLE, subtitle);
        args.putString(InfoDialogFragment.DIALOG_MESSAGE, message);
        args.putInt(InfoDialogFragment.DIALOG_LINE_COLOR, lineColor);
        args.putInt(InfoDialogFragment.DIALOG_BUTTON_OK_TEXT_COLOR_ID, buttonOkTextColor);
        args.putInt(InfoDialogFragment.DIALOG_BUTTON_OK_DRAWABLE_ID, buttonOkDrawable);
        args.putSerializable(InfoDialogFragment.DIALOG_DISMISS_LISTENER, listener);
        return InfoDialogFragment.newInstance(args);
    }

    // Methods ========================================================
    public void setViewsProperties() {
        // An empty or null title hides the title container and skips the divider colour and
        // alignment.
        if (TextUtils.isEmpty(mTitle))
            mTitleContainer.setVisibility(View.GONE);
        else {
            mTitleView.setText(mTitle.toUpperCase());
            mDividerView.setBackgroundColor(mDividerColor);
            // The title's line positions are known only after layout, so alignment waits for the
            // first layout change. The listener then removes itself so later layouts do not move
            // the divider again.
            mTitleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
            {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    InfoDialogFragment.realignTitleDivider(InfoDialogFragment.this);
                    mTitleView.removeOnLayoutChangeListener(this);
                }
            });
        }

        if (TextUtils.isEmpty(mSubtitle))
            mSubtitleView.setVisibility(View.GONE);
        else
            mSubtitleView.setText(mSubtitle);

        mMessageView.setText(mMessage);

        // OK only dismisses; the listener from the arguments is reached through onDismiss.
        mButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both ids must be valid resources, since a bundle without them reads 0, which
        // ContextCompat cannot resolve. The fragment must also be attached so getContext is
        // non-null.
        mButtonOk.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), mButtonOkDrawableID));
        mButtonOk.setTextColor(ContextCompat.getColor(getContext(), mButtonOkTextColorID));
    }

    /**
     * Missing int keys read as 0 and missing strings as null; the bundle itself must be non-null.
     */
    public void readArguments(Bundle arguments) {
        mTitle = arguments.getString(DIALOG_TITLE);
        mSubtitle = arguments.getString(DIALOG_SUBTITLE);
        mMessage = arguments.getString(DIALOG_MESSAGE);
        mDividerColor = arguments.getInt(DIALOG_LINE_COLOR);
        mButtonOkTextColorID = arguments.getInt(DIALOG_BUTTON_OK_TEXT_COLOR_ID);
        mButtonOkDrawableID = arguments.getInt(DIALOG_BUTTON_OK_DRAWABLE_ID);
        mDismissListener = (OnDismissInfoListener) arguments.getSerializable(DIALOG_DISMISS_LISTENER);

        int type = arguments.getInt(DIALOG_TYPE, -1);
        // For example, a stored 2 picks the third Dialogs constant, while the default -1 leaves
        // mType null.
        mType = (type == -1) ? null : Dialogs.values()[type];
    }

    /**
     * Positions the divider from the title's measured lines, so it needs a completed title layout,
     * which the layout listener provides.
     */
    private void alignTitleDivider() {
        int dividerWidth = mDividerView.getWidth();
        int dividerMarginLeft = mDividerView.getResources().getDimensionPixelSize(R.dimen.frag_info_dialog_divider_left_margin);
        int dividerMarginRight = mDividerView.getResources().getDimensionPixelSize(R.dimen.frag_info_dialog_divider_right_margin);
        // Finds the leftmost start among all title lines; for lines starting at 40, 24 and 32 px,
        // titleLeft ends at 24.
        int titleLeft = (int) mTitleView.getLayout().getLineLeft(0);
        int titleLeft2;
        for (int i=1; i < mTitleView.getLayout().getLineCount(); i ++) {
            titleLeft2 = (int) mTitleView.getLayout().getLineLeft(i);

            if (titleLeft2 < titleLeft) {
                titleLeft = titleLeft2;
            }
        }

        // Example: left margin 16, right margin 8, title left 24 and divider width 100 give
        // dividerLeft 40 and a left margin of 40 - 8 - 100 = -68.
        int dividerLeft = dividerMarginLeft + titleLeft; // relative to the parent
        int dividerLeft_rightMargin = dividerLeft - dividerMarginRight - dividerWidth; //relative to the parent

        ((RelativeLayout.LayoutParams) mDividerView.getLayoutParams()).leftMargin = dividerLeft_rightMargin;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // The view references go into the public fields before setViewsProperties, which reads
        // them.
        View view = inflater.inflate(R.layout.frag_dialog_info, container, false);

        mTitleView = (TextView) view.findViewById(R.id.dialog_info_title);
        mTitleContainer = view.findViewById(R.id.title_container);
        mSubtitleView = (TextView) view.findViewById(R.id.dialog_info_subtitle_1);
        mMessageView = (TextView) view.findViewById(R.id.dialog_info_subtitle_2);
        mDividerView = view.findViewById(R.id.dialog_info_divider);
        mButtonOk = (Button) view.findViewById(R.id.dialog_button_ok);
        mButtonCancel = (Button) view.findViewById(R.id.dialog_button_cancel);

        setViewsProperties();

        return view;
    }

    // Lifecycle ======================================================
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading here, before onCreateView, fills the fields in time for the views; onCreate is
        // final, so subclasses cannot skip this step.
        readArguments(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before the dialog gets content. A touch outside does not close this dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The framework's dismiss handling runs first, and the listener is optional.
        if (mDismissListener != null) {

            mDismissListener.onDismiss(dialog);
        }
    }
    /**
     * Returns the Dialogs value saved by the Resources overload, or null for dialogs built by the
     * other factories.
     */
    public Dialogs getType(){
        return mType;
    }


    @Override
    public boolean isShowSliderGame() {
        // This dialog always answers true to the SliderGameDisplayable query.
        return true;
    }
}
