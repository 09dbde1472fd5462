/*
 * Builds a two-button confirm dialog on top of InfoDialogFragment, hiding the message view and
 * configuring the confirm and cancel buttons. newInstance packs the texts, header color and both
 * button actions (as enum ordinals) into the arguments Bundle. readArguments unpacks them, and
 * setViewsProperties then wires each button to its action. An optional listener set in code
 * replaces the confirm action, and an optional dismiss listener runs after the dialog is
 * dismissed.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;

public class ConfirmDialogFragment extends InfoDialogFragment {
    private static final String DIALOG_CONFIRM_TEXT_ARG = "dialog_confirm_text_arg";
    private static final String DIALOG_DECLINE_TEXT_ARG = "dialog_decline_text_arg";
    private static final String DIALOG_ACTION_CONFIRM_TYPE_ARG = "dialog_action_confirm_type_arg";
    private static final String DIALOG_ACTION_CANCEL_TYPE_ARG = "dialog_action_cancel_type_arg";

    private String mConfirm;
    private String  mCancel;
    private ActionType mConfirmActionType;
    private ActionType mCancelActionType;
    private DialogInterface.OnDismissListener mDismissListener;
    private View.OnClickListener mConfirmActionListener;

    /**
     * LOGIN opens the login screen, DISMISS closes the dialog, and NONE does nothing, so the
     * dialog stays open. Values travel through the Bundle as ordinals and are decoded by position
     * in values().
     */
    public enum ActionType {
        LOGIN, DISMISS, NONE
    }

    public ConfirmDialogFragment() {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The superclass handling runs first, then the optional listener from setDismissListener.
        super.onDismiss(dialogInterface);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        mConfirm = args.getString(DIALOG_CONFIRM_TEXT_ARG);
        mCancel = args.getString(DIALOG_DECLINE_TEXT_ARG);
        // Bundle.getInt returns 0 for a missing key, which decodes as LOGIN; a stored value
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        mConfirmActionType = ActionType.values()[args.getInt(DIALOG_ACTION_CONFIRM_TYPE_ARG)];
        mCancelActionType = ActionType.values()[args.getInt(DIALOG_ACTION_CANCEL_TYPE_ARG)];
    }

    @Override
    public void setViewsProperties() {
        super.setViewsProperties();

        // Only the title and subtitle remain visible above the two buttons.
        mMessageView.setVisibility(View.GONE);

        mButtonOk.setText(mConfirm);
        // A listener set through setAtionClickListener before this runs wins over the confirm
        // ActionType. It lives only in a field, so a fragment that the system recreates falls back
        // to the ActionType.
        if (mConfirmActionListener != null) {
            mButtonOk.setOnClickListener(mConfirmActionListener);
        } else {
            mButtonOk.setOnClickListener(getClickAction(mConfirmActionType));
        }

        mButtonCancel.setVisibility(View.VISIBLE);
        mButtonCancel.setText(mCancel);
        mButtonCancel.setOnClickListener(getClickAction(mCancelActionType));

    }

    /**
     * Defaults: confirm does nothing (NONE) and cancel dismisses.
     */
    public static ConfirmDialogFragment newInstance(String title, String subTitle, String confirm, String cancel, int headerColor) {
        return newInstance(title, subTitle, confirm, cancel, headerColor, ActionType.NONE, ActionType.DISMISS);
    }

    /**
     * Cancel defaults to DISMISS.
     */
    public static ConfirmDialogFragment newInstance(String title, String subTitle, String confirm, String cancel, int headerColor, ActionType confirmAction) {
        return newInstance(title, subTitle, confirm, cancel, headerColor, confirmAction, ActionType.DISMISS);
    }

    public static ConfirmDialogFragment newInstance(String title, String subTitle, String confirm, String cancel, int headerColor, ActionType confirmAction, ActionType cancelAction) {
        Bundle args = new Bundle();
        // Literal keys that this class never reads itself. The same Bundle carries the button
        // drawable and text color resource ids.
        args.putString("dialog_title", title);
        args.putString("dialog_subtitle", subTitle);
        args.putString("dialog_message", "");
        args.putInt("dialog_line_color", headerColor);
        args.putString(DIALOG_CONFIRM_TEXT_ARG, confirm);
        args.putString(DIALOG_DECLINE_TEXT_ARG, cancel);
        args.putInt(DIALOG_ACTION_CONFIRM_TYPE_ARG, confirmAction.ordinal());
        args.putInt(DIALOG_ACTION_CANCEL_TYPE_ARG, cancelAction.ordinal());
        args.putInt("dialog_button_ok_drawable_id", R.drawable.ms2_brand_button_background);
        args.putInt("dialog_button_ok_text_color", R.color.ms2_brand_button_text_color);

        ConfirmDialogFragment df = new ConfirmDialogFragment();
        df.setArguments(args);

        return df;
    }

    /**
     * actionType is captured when the listener is built, so each button keeps the action it was
     * wired with.
     */
    private View.OnClickListener getClickAction(final ActionType actionType) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (actionType) {
                    case LOGIN:
                        Activity activity = ConfirmDialogFragment.this.getActivity();
                        // Inside HomeActivity, login opens in place through its fragment manager,
                        // sliding down. Otherwise the app's home activity class is started with
                        // extras naming LoginFragment and an empty argument Bundle.
                        if (activity instanceof HomeActivity) {
                            ((HomeActivity) ConfirmDialogFragment.this.getActivity()).getHomeFManager().openLogin(SlideDirection.DOWN, false);
                        } else {
                            final Intent intent = new Intent(activity, AppHelper.getInstance().getHomeActivityClass());
                            intent.putExtra("required_fragment", LoginFragment.class.getName());
                            intent.putExtra("required_fragment_arguments", new Bundle());
                            activity.startActivity(intent);
                        }
                        break;
                    case DISMISS:
                        // Dismissing through getDialog() reaches onDismiss and so the optional
                        // dismiss listener.
                        ConfirmDialogFragment.this.getDialog().dismiss();
                        break;
                    case NONE:
                        break;
                }
            }
        };
    }

    /**
     * Takes effect only if called before setViewsProperties runs.
     */
    public void setAtionClickListener(View.OnClickListener listener) {
        mConfirmActionListener = listener;
    }

    /**
     * Called from onDismiss after the superclass handling.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }
}
