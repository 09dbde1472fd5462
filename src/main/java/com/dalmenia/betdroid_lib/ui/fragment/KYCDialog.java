/*
 * Prompts the user to complete identity verification, showing a days-left figure when the
 * arguments give one. Accept opens a web view on the portal's verification address and waits for
 * its result; when that returns, the dialog closes and the callback hears that verification ended.
 * Decline and any other dismissal reach onDismissed through the same callback. That callback is a
 * do-nothing object until setCallback replaces it. While resumed, the home activity's sliding menu
 * state is updated with false, and with true on pause.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;

public class KYCDialog extends AbstractDialogFragment {

    public static final String KYC_BUNDLE = "kyc_bundle";
    public static final String KYC_DATA_ID = "kyc_data_id";
    /**
     * Ties the web view's result back to this dialog in onActivityResult.
     */
    private static final int ACCEPT_KYC_REQUEST_CODE = 123;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code counts, so leaving the web view without finishing still dismisses the
        // dialog and reports the end.
        if (requestCode == ACCEPT_KYC_REQUEST_CODE) {
            dismiss();
            callback.onVerificationEnded();
        }
    }

    public static interface KycCallback {
        void onVerificationStarted();

        void onVerificationEnded();

        void onDismissed();
    }

    /**
     * Stays 0 without KYC_DATA_ID, which selects the text without a number.
     */
    private int verificationDaysLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Dialog);

        // Not cancelable, so back and outside touches leave it open; only the buttons and the web
        // view result close it.
        setCancelable(false);
        // Retaining the instance keeps the callback and the days count across configuration
        // changes.
        setRetainInstance(true);

        Bundle kycData = getArguments();
        if (kycData != null && kycData.containsKey(KYC_DATA_ID))
            verificationDaysLeft = kycData.getInt(KYC_DATA_ID);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_kyc, null);

        final TextView textView = (TextView) root.findViewById(R.id.kyc_text);
        if(verificationDaysLeft > 0) {
            // When days remain, the string is used as a format filled with that count; otherwise
            // it is shown as is.
            textView.setText(String.format(getString(R.string.string_empty), verificationDaysLeft));
        } else {
            textView.setText(getString(R.string.string_empty));
        }

        final Button acceptBtn = (Button) root.findViewById(R.id.kyc_accept_button);
        acceptBtn.setOnClickListener(handleVerifyNowClick());

        final Button declineBtn = (Button) root.findViewById(R.id.kyc_decline_button);
        declineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs before the framework's own dismiss handling.
        callback.onDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).updateSlidingMenuState(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.handleKYCPage(getContext());
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).updateSlidingMenuState(false);
        // Points the dialog's dismiss listener at this fragment on every resume, so onDismiss
        // keeps firing.
        getDialog().setOnDismissListener(this);
    }

    private View.OnClickListener handleVerifyNowClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String kycUrl = AppUrls.portal().getKyc();
                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("intent.extra.transferred.url", kycUrl);
                startActivityForResult(intent, ACCEPT_KYC_REQUEST_CODE);
                // getCallback returns the same field that onDismiss and onActivityResult use.
                getCallback(KYCDialog.this).onVerificationStarted();
            }
        };
    }

    /**
     * The default callback does nothing, so calls made before setCallback are harmless; passing
     * null to setCallback would make those calls throw.
     */
    private KycCallback callback = new KycCallback() {
        @Override
        public void onVerificationStarted() {

        }

        @Override
        public void onVerificationEnded() {

        }

        @Override
        public void onDismissed() {

        }
    };

    public static KycCallback getCallback(KYCDialog dialog) {
        return dialog.callback;
    }

    public void setCallback(KycCallback callback) {
        this.callback = callback;
    }
}
