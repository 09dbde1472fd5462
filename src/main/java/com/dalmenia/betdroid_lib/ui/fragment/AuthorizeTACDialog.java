/*
 * Shows a non-cancelable terms-and-conditions dialog that the user must accept or decline. On each
 * resume, loadTaCText fetches the content from PosManager on a BackgroundTask. It replaces the
 * first <var>…</var> element with the label_url string and renders the HTML with clickable links.
 * HTTP connection and response errors open an error dialog whose button closes this dialog. The
 * accept button stays disabled until the checkbox is ticked, and only a successful background load
 * enables the checkbox. Accepting asks Authorize to finalize the workflow off the UI thread and
 * then continue the login, and the TACResponseListener and TACAcceptResponseListener callbacks
 * repeat the same rendering and dialog handling.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.TaCContent;
import com.dalmenia.betdroid_lib.network.retrofit2.TACAcceptResponseListener;
import com.dalmenia.betdroid_lib.network.retrofit2.TACResponseListener;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.ResponseError;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.util.UiHelper;

import background.BackgroundTask;

public class AuthorizeTACDialog extends AbstractDialogFragment implements TACResponseListener, TACAcceptResponseListener {

    public final static String TAG = AuthorizeTACDialog.class.getName();
    private TextView mTaCField;
    private TextView mlabel;
    private TextView mCheckBoxTextView;
    /**
     * Progress dialog created anew in each onStart, so it exists by the time onResume calls
     * loadTaCText. It is shown during the content load and during accept, and dismissed in
     * onPause.
     */
    private ProgressDialog mDialog;
    private Button acceptButton;
    private Button declineButton;
    private CheckBox mCheckBox;

    /**
     * Resolves a string resource through the fragment's Resources, so the fragment must be
     * attached when it is called.
     */
    private String str(int strId) {
        return getResources().getString(strId);
    }

    /**
     * Drops leading and trailing whitespace by moving two indices inward and taking subSequence,
     * so a Spanned input keeps its spans for the kept range. Example: "  ab\n\n" gives start 2 and
     * end 4, so the result is "ab". Empty or all-whitespace input yields an empty sequence.
     */
    private static CharSequence trimSpanned(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) start++;
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(start, end);
    }

    /**
     * Loads the content off the UI thread, with the progress dialog up from onPreExecute until
     * onPostExecute. It runs on every onResume, so coming back to the screen reloads and
     * re-renders the text.
     */
    private void loadTaCText() {
        new BackgroundTask<Void, Void, TaCContent>() {

            // Set by doInBackground and read in onPostExecute; it stays null when the fetch
            // returned normally.
            public Exception error;

            @Override
            public void onPreExecute() {
                mDialog.show();
            }

            @Override
            public TaCContent doInBackground(Void... args) {
                TaCContent content = null;
                try {
                    // Any exception is caught and kept, so onPostExecute sees null content and
                    // branches on the error type instead of the task failing.
                    content = PosManager.instance().getTacContent();
                } catch (Exception e) {
                    error = e;
                }
                return content;
            }

            @Override
            public void onPostExecute(TaCContent content) {
                if (content != null) {
                    String url = getString(R.string.label_url);
                    String source = content.TaCText;
                    // Replaces the text from the first "<var" through the first "</var>" with the
                    // label_url string; varLength is the index just past "</var>" (its index + 6).
                    // Example: "See <var>x</var> now" gives varIdx 4, "</var>" at 10, varLength
                    // 16, so the text becomes "See " + url + " now". Without "</var>", indexOf
                    // gives -1 and varLength 5 fails the check, so the source renders unchanged; a
                    // "</var>" before "<var" fails varIdx < varLength.
                    int varIdx = source.indexOf("<var");
                    int varLength = source.indexOf("</var>") + 6;
                    if (varIdx != -1 && varLength >= 6 && varIdx < varLength) {
                        String newText = source.substring(0, varIdx) + url + source.substring(varLength, source.length());
                        mTaCField.setText(Html.fromHtml(newText));
                    } else {
                        mTaCField.setText(Html.fromHtml(source));
                    }
                    mTaCField.setMovementMethod(LinkMovementMethod.getInstance());
                    // The checkbox label is trimmed so whitespace at either end of the converted
                    // HTML does not pad the view; LinkMovementMethod makes links in both text
                    // views clickable.
                    mCheckBoxTextView.setText(trimSpanned(Html.fromHtml(content.checkBoxText)));
                    mCheckBoxTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    mlabel.setText(content.TaCTitle);
                    // Enabling the checkbox here is the only way, on this path, for the user to
                    // reach the accept button.
                    mCheckBox.setEnabled(true);
                } else {
                    // On failure the checkbox is disabled until a later load succeeds, so accept
                    // cannot be enabled meanwhile. Only decline stays usable.
                    mCheckBox.setEnabled(false);
                    // Only these two error types produce a message. Any other exception leaves the
                    // dialog open with the checkbox disabled and no message.
                    if(error instanceof HttpConnectionError){
                        showErrorDialog();
                    }
                    if(error instanceof ResponseError){
                        showResponseErrorDialog((ResponseError) error);
                    }
                }
                // Dismissed on both branches. The error helpers have already dismissed it, and a
                // second dismiss has no effect.
                mDialog.dismiss();
            }
        }.execute();
    }
    
    /**
     * Its button closes the whole TAC dialog, which ends the screen the same way decline does.
     */
    private void showErrorDialog() {
        final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AuthorizeTACDialog.this.dismiss();
            }
        };
        // UiHelper builds the dialog from the host activity, so this must run while the fragment
        // is attached.
        final Dialog errorDialog = UiHelper.createDialog(getActivity(), str(R.string.string_empty), buttonListener);
        mDialog.dismiss();
        errorDialog.show();
    }

     /**
      * Same flow as showErrorDialog, but the message carries the server's error details.
      */
     private void showResponseErrorDialog(ResponseError error) {
         final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 AuthorizeTACDialog.this.dismiss();
             }
         };

         // Example: statusCode 403, errorCode 12 and errorMessage "Denied" give "403 - 12 -
         // Denied".
         String errorMessage = (error.statusCode + " - " + error.errorCode + " - " + error.errorMessage);
         final Dialog errorDialog = UiHelper.createDialog(getActivity(), errorMessage, buttonListener);
         mDialog.dismiss();
         errorDialog.show();
     }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before the dialog is created, so that dialog uses the frameless Holo
        // Light theme.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // Back presses and outside touches cannot close the dialog, so it ends only through
        // accept, decline or an error dialog's button.
        setCancelable(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_authorize_tac, container, false);
        mTaCField = (TextView) root.findViewById(R.id.tac_text);
        mCheckBox = (CheckBox) root.findViewById(R.id.tac_checkbox);
        // Keeps the accept button enabled exactly while the checkbox is checked.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                acceptButton.setEnabled(mCheckBox.isChecked());
            }
        });
        mlabel = (TextView) root.findViewById(R.id.tac_title);
        mCheckBoxTextView = (TextView) root.findViewById(R.id.tac_checkbox_text);
        acceptButton = (Button) root.findViewById(R.id.tac_accept_button);
        declineButton = (Button) root.findViewById(R.id.tac_decline_button);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decline();
            }
        });
        // Initial state: only decline works until the checkbox is ticked.
        acceptButton.setEnabled(false);
        declineButton.setEnabled(true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.handleWorkflowTACPage();
        // Brings the accept button in line with the checkbox's current state before the content
        // reload starts.
        acceptButton.setEnabled(mCheckBox.isChecked());
        loadTaCText();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the progress dialog from outliving the visible fragment; the next resume shows it
        // again through loadTaCText.
        mDialog.dismiss();
    }

    /**
     * Shows the progress dialog and calls Authorize.finalizeTACWorkflow on a background thread
     * with the host activity. When doInBackground returns, it dismisses the progress dialog and
     * this dialog, then continues login through onPostExecuteLogin. No result or error is passed
     * back, so onPostExecute does not branch.
     */
    public void accept() {
        mDialog.setMessage(str(R.string.string_empty));
        mDialog.show();
        new BackgroundTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                Authorize.instance().finalizeTACWorkflow(getActivity());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                mDialog.dismiss();
                AuthorizeTACDialog.this.dismiss();
                Authorize.instance().onPostExecuteLogin();
            }
        }.execute();
    }

    /**
     * Declining only closes the dialog; this class reports nothing else for it.
     */
    public void decline() {
        this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // loadTaCText, accept and the listener callbacks all rely on this dialog having been
        // created here.
        mDialog = UiHelper.createProgressDialog(getActivity(), str(R.string.string_empty));
    }

    @Override
    public void onStarted() {
    }

    /**
     * Listener version of loadTaCText's success path, with the same <var> replacement and
     * rendering. It does not change the checkbox's enabled state, and it dismisses the progress
     * dialog even when content is null.
     */
    @Override
    public void onSuccess(TaCContent content) {
        if (content != null) {
            String url = getString(R.string.label_url);
            String source = content.TaCText;
            int varIdx = source.indexOf("<var");
            int varLength = source.indexOf("</var>") + 6;
            if (varIdx != -1 && varLength >= 6 && varIdx < varLength) {
                String newText = source.substring(0, varIdx) + url + source.substring(varLength, source.length());
                mTaCField.setText(Html.fromHtml(newText));
            } else {
                mTaCField.setText(Html.fromHtml(source));
            }
            mTaCField.setMovementMethod(LinkMovementMethod.getInstance());
            mCheckBoxTextView.setText(trimSpanned(Html.fromHtml(content.checkBoxText)));
            mCheckBoxTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mlabel.setText(content.TaCTitle);
        }
        mDialog.dismiss();
    }

    /**
     * Matches loadTaCText's failure path: the checkbox is disabled, and a message shows only for
     * connection or response errors.
     */
    @Override
    public void onFailure(Exception exception) {
        mCheckBox.setEnabled(false);
        if(exception instanceof  HttpConnectionError){
            showErrorDialog();
        }
        if(exception instanceof  ResponseError){
            showResponseErrorDialog((ResponseError) exception);
        }
        mDialog.dismiss();
    }

    @Override
    public void onAcceptStarted() {

    }

    @Override
    public void onAcceptSuccess() {
        // The null check lets this callback run before onStart has created the progress dialog.
        // After that, login continues the same way as in accept.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        this.dismiss();
        Authorize.instance().onPostExecuteLogin();
    }

    /**
     * A failed accept only removes the progress dialog; the TAC dialog stays open with its current
     * button state.
     */
    @Override
    public void onAcceptFailure(Exception exception) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
