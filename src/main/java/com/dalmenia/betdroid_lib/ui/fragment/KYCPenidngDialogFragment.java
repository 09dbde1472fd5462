/*
 * Builds a full-width, cancelable dialog with a transparent window background from a layout, sets
 * a deposit line with a bold prefix, and turns one marked segment of a keyed string into a link
 * that opens a URL. getInstance creates one static instance on first use and returns it
 * afterwards; getCurrentInstance returns that same instance without creating it. onCreateView
 * fetches StringResourcesService before setClickableText reads from it, and the dialog's button
 * only dismisses the dialog.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.google.android.material.button.MaterialButton;

public class KYCPenidngDialogFragment extends AbstractDialogFragment {

    /**
     * Holds the single shared instance, so getCurrentInstance returns null until getInstance has
     * run once.
     */
    private static KYCPenidngDialogFragment kycPenidngDialogFragment;
    private StringResourcesService stringResources;

    public static KYCPenidngDialogFragment getInstance() {

        if(kycPenidngDialogFragment == null)
        {
            kycPenidngDialogFragment = new KYCPenidngDialogFragment();
        }
            return kycPenidngDialogFragment;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The no-title feature is requested here, before the fragment's view is set as the dialog
        // content, because a Window accepts feature requests only before its content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window lets only the layout's own background show, while the 0.9 dim
        // strongly darkens the screen behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.9f);
        // The dialog closes on a touch outside it or on back, as well as through the button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.neveda_kyc_pending_fragment,container,false);
        TextView txt_account_deposit = root.findViewById(R.id.account_created_dialog_text2);
        txt_account_deposit.setText(Html.fromHtml("<b>Deposit funds </b> into your ExampleBet Account"));
        MaterialButton btn_kyc_pending = root.findViewById(R.id.btn_kyc_pending);
        TextView kyc_info_text = root.findViewById(R.id.kyc_info_text);
        // This assignment must stay above setClickableText, which reads stringResources and would
        // otherwise find it unset on the first view creation.
        stringResources = StringResourcesService.getInstance();
        setClickableText(kyc_info_text);
        btn_kyc_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this fragment instance directly.
                dismiss();
            }
        });
        return root;
    }


    private void setClickableText(TextView account_created_dialog_text3) {

        // The text is split on "@" so messages[1] is the clickable part; without an "@" marker the
        // text is shown plainly. For "Call @support@ now", messages is ["Call ", "support", " now"].
        String[] messages = stringResources.getString("Login.VerifyText").split("@");
        if (messages.length < 2) {
            account_created_dialog_text3.setText(stringResources.getString("Login.VerifyText"));
            return;
        }
        // The text is fetched again and every "@" is removed, so the span positions below refer to
        // the string actually displayed.
        String text = stringResources.getString("Login.VerifyText");
        if(text.contains("@"))
        text= text.replaceAll("@", "");
        String clickableString= messages[1];
        String url = stringResources.getString("Login.SportsBookUrl");

        // The URL is read once when the text is set up, and each tap opens that same value through
        // an ACTION_VIEW intent.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick( View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        };

        // Positions are found in the stripped text: "Call @support@ now" becomes "Call support
        // now", so the span covers 5 to 12. If the segment's words also appear earlier, the first
        // occurrence gets the span.
        int startIndex = text.indexOf(clickableString);
        int endIndex = startIndex + clickableString.length();

       SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set the SpannableString to the TextView
        account_created_dialog_text3.setText(spannableString);

// Enable clicking on the ClickableSpan
        account_created_dialog_text3.setMovementMethod(LinkMovementMethod.getInstance());

// Set highlight color for the link
        account_created_dialog_text3.setHighlightColor(Color.BLUE);

    }

    /**
     * Returns the stored instance without creating one, unlike getInstance.
     */
    public static KYCPenidngDialogFragment getCurrentInstance() {
        return kycPenidngDialogFragment;
    }

}
