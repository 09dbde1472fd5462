package com.dalmenia.betdroid_lib.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.util.Logger;

/**
 * Full-screen notice that the app may not be used in the current country or region. The message
 * and button text come as string resource ids under "error_message" and "error_button_text"; the
 * button opens the geo-block page. Started again with "finishCountryAlertScreen" it closes.
 */
public class CountryChangeAlertActivity extends Activity {

    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final String EXTRA_ERROR_BUTTON_TEXT = "error_button_text";
    public static final String EXTRA_FINISH = "finishCountryAlertScreen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_FINISH, false)) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int messageId = getIntent().getIntExtra(EXTRA_ERROR_MESSAGE, 0);
        if (messageId != 0) {
            message.setText(messageId);
        }
        root.addView(message);

        Button button = new Button(this);
        int buttonTextId = getIntent().getIntExtra(EXTRA_ERROR_BUTTON_TEXT, 0);
        if (buttonTextId != 0) {
            button.setText(buttonTextId);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGeoBlockPage();
            }
        });
        root.addView(button);
        setContentView(root);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(EXTRA_FINISH, false)) {
            finish();
        }
    }

    private void openGeoBlockPage() {
        String url = AppUrls.portal().getGeoBlockUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }

    /**
     * Back leaves the app; the blocked screens behind stay unreachable.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
