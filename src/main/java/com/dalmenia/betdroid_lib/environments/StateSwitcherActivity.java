/*
 * Shows a screen of state buttons. Three of them are hidden for the casino product. Tapping a
 * button records the switch time in StateSwitchStore, returns the button's tag as the result and
 * closes the screen.
 */
package com.dalmenia.betdroid_lib.environments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

import stateswitch.StateSwitchStore;

public class StateSwitcherActivity extends FragmentActivity {

    public TextView textView;
    public TextView error;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_switcher);

        // Each button must exist in activity_state_switcher, or the casts and the later
        // setVisibility calls fail.
        Button colorado = (Button) findViewById(R.id.colorado);
        Button westVirginia = (Button) findViewById(R.id.west_virginia);
        Button newJersey = (Button) findViewById(R.id.new_jersey);
        Button indians = (Button) findViewById(R.id.indiana);
        Button pa = (Button) findViewById(R.id.pennsylvania);
        Button tn = (Button) findViewById(R.id.tennessee);
        Button nv = (Button) findViewById(R.id.nevada);
        Button il = (Button) findViewById(R.id.illinois);

        // Colorado, Indiana and Tennessee are removed when the application reports the casino
        // product. The other buttons stay visible.
        if (BetdroidApplication.instance().isCasinoProduct()) {
            colorado.setVisibility(View.GONE);
            indians.setVisibility(View.GONE);
            tn.setVisibility(View.GONE);
        }

    }

    /**
     * Each state button calls this from the layout; the button's tag, its state code, is returned
     * as "state_name", so every button needs a tag or this throws.
     */
    public void setResult(View v) {
        // Clears the confirmation flag and stamps the time in the shared static store before the
        // result is returned.
        StateSwitchStore.stateConfirmed = false;
        StateSwitchStore.stateSwitchTime = System.currentTimeMillis();

        Intent returnIntent = new Intent();
        returnIntent.putExtra("state_name", v.getTag().toString());
        // Finishes with result code 222 rather than RESULT_OK.
        setResult(222, returnIntent);
        finish();
    }

}
