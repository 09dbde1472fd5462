package com.dalmenia.betdroid_lib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.util.NetworkManager;

/**
 * Full-screen notice shown while the network is gone. It shows the message and button text
 * passed as string resource ids under "error_message" and "error_button_text"; the button closes
 * the notice once the network is back. NetworkManager closes it too when the network returns.
 */
public class AlertActivity extends Activity {

    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final String EXTRA_ERROR_BUTTON_TEXT = "error_button_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                NetworkManager networkManager = BetdroidApplication.instance().getNetworkManager();
                if (networkManager == null || networkManager.isConnected()) {
                    finish();
                }
            }
        });
        root.addView(button);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppHelper.getInstance().onStartConnectionFailedActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppHelper.getInstance().onResumeConnectionFailedActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppHelper.getInstance().onPauseConnectionFailedActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppHelper.getInstance().onStopConnectionFailedActivity();
    }

    /**
     * Back leaves the app instead of returning to a screen that needs the network.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
