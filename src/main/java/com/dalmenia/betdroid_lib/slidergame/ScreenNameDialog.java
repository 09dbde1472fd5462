/*
 * Asks the player for a screen name in a modal dialog, sends it to the server in a background task
 * and reports the outcome through a ScreenNameListener. show builds a new dialog on each call and
 * uses mDialogShown so repeated calls do not stack a second one. The OK button passes the entered
 * text to tryUpdateScreenName, which runs ScreenNameAsyncTask. The task calls
 * PosManager.setScreenName, then either calls onScreenNameObtained or maps the returned error code
 * to a localized message shown in a second dialog, and closing that dialog calls onDismiss.
 * setScreenNameListener must be called before show, since the dismiss paths and the task both call
 * mListener.
 */
package com.dalmenia.betdroid_lib.slidergame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.ResponseError;
import com.dalmenia.betdroid_lib.util.FontFix;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.slidergamelib.SliderGameActivity;

import background.BackgroundTask;

public class ScreenNameDialog {
	private SliderGameActivity mActivity = null;
	/**
	 * True from show until the dialog is dismissed; show checks it so that only one dialog is open
	 * at a time.
	 */
	private boolean mDialogShown = false;
	private ScreenNameListener mListener;
	/**
	 * Set by the OK button so the dismiss handler can tell a submit from a cancel; the handler
	 * clears it again.
	 */
	private boolean wasOkButtonClicked;

	public ScreenNameDialog(SliderGameActivity activity) {
		mActivity = activity;
	}

	/**
	 * Inflates the layout, sets the localized texts and wires the listeners; the caller must still
	 * show the returned dialog.
	 */
	private Dialog buildScreenNameDialog() {
		LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.slider_game_screen_name, null);
		final Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
		final Button okButton = (Button) dialogView.findViewById(R.id.ok_button);
		final EditText screenNameEditText = (EditText) dialogView.findViewById(R.id.screen_name_edit_text);
		TextView titleTextView = (TextView) dialogView.findViewById(R.id.slider_screen_name_title);
		TextView descTextView = (TextView) dialogView.findViewById(R.id.slider_screen_name_desc);

		cancelButton.setText(LocaleHelper.getString(BetdroidApplication.instance(), R.string.alert_dialog_button_cancel));
		okButton.setText(LocaleHelper.getString(BetdroidApplication.instance(), R.string.alert_dialog_button_ok));
		screenNameEditText.setHint(LocaleHelper.getString(BetdroidApplication.instance(), R.string.slider_game_screen_name_nickname));
		titleTextView.setText(LocaleHelper.getString(BetdroidApplication.instance(), R.string.slider_game_screen_name_title));
		descTextView.setText(LocaleHelper.getString(BetdroidApplication.instance(), R.string.slider_game_screen_name_description));

		screenNameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// OK is enabled only while the field holds at least one character, so the button
				// cannot submit an empty name.
				boolean hasAnyText = s != null && s.length() > 0;
				okButton.setEnabled(hasAnyText);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void afterTextChanged(Editable s) { }
		});
        
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(dialogView);
        
        final Dialog dialog = builder.create();
		// Taps outside the dialog are ignored, so the buttons or a back press close it.
		dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(mActivity);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mActivity.onDismiss(dialog);
				// Cancel, back or any other close reports onDismiss here; after OK, the task or
				// the error dialog reports the outcome instead.
				if (!wasOkButtonClicked) {
					mListener.onDismiss();
				}
				wasOkButtonClicked = false;
				mDialogShown = false;
			}
		});
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog(dialog);
			}
		});
        
        okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set before dismissing so that the dismiss handler, whenever it runs,
				// sees that OK was pressed.
				wasOkButtonClicked = true;
				dismissDialog(dialog);
				String screenName = screenNameEditText.getText().toString();
				tryUpdateScreenName(screenName);
			}
		});
        
        return dialog;
	}

	/**
	 * The dismiss handler resets mDialogShown too; clearing it here lets show run again at once.
	 */
	private void dismissDialog(Dialog dialog) {
		dialog.dismiss();
		mDialogShown = false;
	}
	
	private void showScreenNameError(String errorMessage) {
		LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.slider_game_screen_name_error, null);
		TextView messageTextView = (TextView) dialogView.findViewById(R.id.error_message);
		final Button okButton = (Button) dialogView.findViewById(R.id.ok_button);
		
		okButton.setText(LocaleHelper.getString(BetdroidApplication.instance(), R.string.alert_dialog_button_ok));
		messageTextView.setText(errorMessage);
		
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(dialogView);
        
        final Dialog dialog = builder.create();

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        // Closing the error dialog ends the flow with onDismiss, because the submit dialog skipped
        // that call when OK was clicked.
        FontFix.showDialog(dialog, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mListener.onDismiss();
			}
		});
	}
	
	private void tryUpdateScreenName(String screenName) {
		// A name that StringHelper treats as empty starts no request.
		if (!StringHelper.isEmptyString(screenName)) {
			new ScreenNameAsyncTask().execute(screenName);
		}
    }
		
	public void show() {
		// Nothing happens if a dialog is already up or the activity is finishing.
		if (!mDialogShown && !mActivity.isFinishing()) {
			buildScreenNameDialog().show();
			mDialogShown = true;
		}
	}
	
	public void setScreenNameListener(ScreenNameListener listener) {
		mListener = listener;
	}
	
	public interface ScreenNameListener {
		void onScreenNameObtained(String screenName);
		void onDismiss();
	}
	
	/**
	 * Shows the lock-screen spinner while the request runs and hides it afterwards; the Integer
	 * result is 0 on success or the server's error code.
	 */
	public class ScreenNameAsyncTask extends BackgroundTask<String, Void, Integer> {

		private ScreenNameAsyncTask() {
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			AppHelper.getInstance().showLockScreenSpinner();

		}
		
		@Override
		public Integer doInBackground(String... params) {
			// Only the first element of the arguments is used as the name.
			if (params == null) {
				throw new IllegalStateException("Screen name is null");
			} else {
				String screenName = params[0];
				try {
					PosManager.instance().setScreenName(StringHelper.encodeAmpersandToASCII(screenName));
				} catch (ResponseError error) {
					// A ResponseError returns here, so onScreenNameObtained is called only after
					// setScreenName returns normally. The server gets the ampersand-encoded name,
					// while the listener gets the name as typed.
					return Integer.valueOf(error.errorCode);
				}
				mListener.onScreenNameObtained(screenName);
			}

			return Integer.valueOf(0);
		}
		
		@Override
        public void onPostExecute(Integer posCode) {
			super.onPostExecute(posCode);
			// Each listed code selects its own message. For example, code 594 shows
			// slider_game_screen_name_error_594, while an unlisted code such as 500 falls to the
			// default and shows the 111117 message.
			if (posCode != 0) {
				int errorMessageId;
				switch(posCode) {
				case 1: {
					errorMessageId = R.string.slider_game_screen_name_error_1;
					break;
				}
				case 111111: {
					errorMessageId = R.string.slider_game_screen_name_error_111111;
					break;
				}
				case 111112: {
					errorMessageId = R.string.slider_game_screen_name_error_111112;
					break;
				}
				case 111113: {
					errorMessageId = R.string.slider_game_screen_name_error_111113;
					break;
				}
				case 111114: {
					errorMessageId = R.string.slider_game_screen_name_error_111114;
					break;
				}
				case 111116: {
					errorMessageId = R.string.slider_game_screen_name_error_111116;
					break;
				}
				case 111117: {
					errorMessageId = R.string.slider_game_screen_name_error_111117;
					break;
				}
				case 111118: {
					errorMessageId = R.string.slider_game_screen_name_error_111118;
					break;
				}
				case 594: {
					errorMessageId = R.string.slider_game_screen_name_error_594;
					break;
				}
				default: {
					errorMessageId = R.string.slider_game_screen_name_error_111117;
					break;
				}
				}
				showScreenNameError(LocaleHelper.getString(BetdroidApplication.instance(), errorMessageId));
			}
			// The spinner is hidden on both success and failure, after any error dialog has been
			// requested.
			AppHelper.getInstance().hideLockScreenSpinner();
		}
	}

}
