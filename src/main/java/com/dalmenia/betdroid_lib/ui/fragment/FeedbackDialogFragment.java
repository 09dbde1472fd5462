/*
 * Collects an optional star rating and up to 250 characters of text, and enables Submit once there
 * is at least one star or three trimmed characters. Submit clears focus, then posts the submission
 * and the dismissal. submitFeedback gathers app and device details into a map with "-" for missing
 * values. It emails the text with a details map only when the text is non-empty and the rating is
 * below 4. It then shows a confirmation message.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.AbstractDialogFragment;
import com.dalmenia.betdroid_lib.ui.view.FavouriteIconView;
import com.dalmenia.betdroid_lib.ui.view.RatingContainer;
import com.dalmenia.betdroid_lib.util.EmailFeedbackSender;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeedbackDialogFragment extends AbstractDialogFragment
{
	/**
	 * mText holds the trimmed input and mRating the number of stars, where 0 means none chosen
	 * yet; both feed onEnteredDataChanged and the submission.
	 */
	private EditText mEditField;
	private Button mSubmitButton;
	private String mText = "";
	private int mRating = 0;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Unlike the fast login prompt, a tap outside the window cancels this dialog.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = inflater.inflate(R.layout.frag_dialog_feedback, container, false);
        // The submit button is set up first, so mSubmitButton exists before any listener below can
        // call onEnteredDataChanged.
        setupSubmitButton((Button) view.findViewById(R.id.dialog_button_ok));
        setupEditField((EditText) view.findViewById(R.id.feedback_dialog_edit_text));
        setupRatingView((RatingContainer) view.findViewById(R.id.feedback_dialog_rating_stars_container));
        return view;
    }

	
	private void setupEditField(EditText editField)
	{
		mEditField = editField;
		
		// setFilters replaces any filters from the layout, leaving the 250-character cap as the
		// only one.
		mEditField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(250) });
		mEditField.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus)
				{
					// On focus the keyboard is forced visible; on focus loss it is hidden with no
					// delay.
					getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
				else
				{
					UiHelper.hideVirtualKeyboard(mEditField, 0L);
				}
			}
		});
		mEditField.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Trimming means "  ab  " counts as two characters, which does not enable Submit.
				mText = s.toString().trim();
				onEnteredDataChanged();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			
			@Override
			public void afterTextChanged(Editable s) { }
		});
		
		// Any editor action just clears focus, which hides the keyboard through the focus
		// listener; returning true consumes the action.
		mEditField.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				mEditField.clearFocus();
		        return true;
		    }
		});
	}
	
	/**
	 * Touch index is zero-based: index 2 gives rating 3, checks children 0 to 2 and unchecks the
	 * rest. A touch on the current rating is ignored, and each child is cast to FavouriteIconView.
	 */
	private void setupRatingView(RatingContainer kView)
	{
		final RatingContainer container = kView;
		final int childCount = container.getChildCount();
		
		kView.setSlideListener(new RatingContainer.SlideListener() {
			@Override
			public void onChildTouch(int index) {
				int newRating = index + 1;
				if (mRating == newRating) {
					return;
				}

				mRating = newRating;
				onEnteredDataChanged();

				for (int i = 0; i < childCount; i++) {
					FavouriteIconView favorite = (FavouriteIconView) container.getChildAt(i);
					favorite.setChecked(i <= index);
				}

				if (mEditField.hasFocus()) {
					mEditField.clearFocus();
				}
			}
		});
	}
	
	private void setupSubmitButton(Button button)
	{
		mSubmitButton = button;
		mSubmitButton.setEnabled(false);
		mSubmitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clearing focus first hides the keyboard before the submission is posted.
				if(mEditField.hasFocus())
				{
					mEditField.clearFocus();
				}
				
				// Posting defers submit and dismiss to the next message loop pass, after the focus
				// change is handled; getActivity() is cast to HomeActivity.
				mSubmitButton.post(new Runnable()
				{
					@Override
					public void run()
					{
						submitFeedback((HomeActivity) getActivity(), mText, mRating);
						dismiss();
					}
				});
			}
		});
	}

	private void onEnteredDataChanged()
	{
		// Mirrors the guard in submitFeedback: one star or three trimmed characters is enough.
		mSubmitButton.setEnabled(mRating > 0 || mText.length() >= 3);
	}
	
	private static void submitFeedback(HomeActivity activity, final String text, final int rating)
	{
		// Nothing is sent or confirmed unless there are at least three characters or one star.
		if (text.length() < 3 && rating < 1) {
			return;
		}

		BetdroidApplication app = (BetdroidApplication) activity.getApplication();


		String appVersion = ActivityHelper.agentString(app);
		String appInstanceId = Prefs.getAppInstanceId(app);
		String deviceManufacturer = android.os.Build.MANUFACTURER;
		String deviceModel = android.os.Build.MODEL;
		String androidVersion = android.os.Build.VERSION.RELEASE;
		int androidApilevel = android.os.Build.VERSION.SDK_INT;
		String OperatingSystem = android.os.Build.FINGERPRINT;


		String countryID = app.getCountryID();
		String timeString = AppHelper.formatTime(Calendar.getInstance().getTime());
		String lastUsedUsername = Prefs.getLastUsername(app);

		final String receiver = AppConfig.instance().getFeedbackConfig().getFeedbackEmail();
		final ArrayList<String> CCReceivers = AppConfig.instance().getFeedbackConfig().getFeedbackCCEmails();

		// Null values become "-", except the build fingerprint, the rating and the feedback text,
		// which go in as they are.
		Map<String, String> content = new HashMap<String, String>();
		content.put("time", timeString);
		if(appVersion != null)
			content.put("version", appVersion);
		else
			content.put("version", "-");

		if (deviceModel != null) {
			content.put("device", deviceModel);
		}
		else {
			content.put("device", "-");
		}

		if (deviceManufacturer != null) {
			content.put("manufacturer", deviceManufacturer);
		}
		else {
			content.put("manufacturer", "-");
		}

		if (appInstanceId != null) {
			content.put("instance", appInstanceId);
		}
		else {
			content.put("instance", "-");
		}

		if (androidVersion != null) {
			content.put("androidversion", androidVersion);
		}
		else {
			content.put("androidversion", "-");
		}

		content.put("apilevel", "" + androidApilevel);
		content.put("operatingsystem", OperatingSystem);

		content.put("rating", String.valueOf(rating));

		if (countryID != null) {
			content.put("region", countryID);
		}
		else {
			content.put("region", "-");
		}

		content.put("feedback", text);

		if (lastUsedUsername != null) {
			content.put("lastusedusername", lastUsedUsername);
		}
		else {
			content.put("lastusedusername", "-");
		}

		sendFeedbackToDataBase(content);

		// Rating 0 (no stars) with text still sends an email, while rating 4 or 5 never does,
		// whatever the text.
		boolean sendFeedback = (!StringHelper.isEmptyString(text) && rating < 4);
		if (sendFeedback) {
			// A LinkedHashMap keeps the keys in the order they are put; unlike content, several
			// values here go in without the "-" substitution.
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("Rating", String.valueOf(rating));
			map.put("Label", app.getString(R.string.label_url));
			map.put("LastUsedUsername", lastUsedUsername);
			map.put("Version", appVersion);
			map.put("Time", timeString);
			map.put("Region", countryID == null ? "-" : countryID);
			map.put("IPAddress", app.getIpAddressFromPos() != null ? app.getIpAddressFromPos() : "-");
			map.put("Device", deviceModel);
			map.put("Manufacturer", deviceManufacturer);
			map.put("OSVersion", androidVersion);
			map.put("OperatingSystem", OperatingSystem);

			EmailFeedbackSender feedbackSender = new EmailFeedbackSender();
			feedbackSender.send(text, map, receiver, CCReceivers);
		}

		// The confirmation is shown whenever the guard above passed, whether or not an email was
		// sent.
		final String message = app.getString(R.string.feedback_submitted);
		UiHelper.showDialog(activity, message);
	}

	private static void sendFeedbackToDataBase(Map<String, String> content) {
	}
}
