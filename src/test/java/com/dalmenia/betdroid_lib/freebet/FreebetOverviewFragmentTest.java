package com.dalmenia.betdroid_lib.freebet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.wrapper_handler.HomeScreen;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class)
public class FreebetOverviewFragmentTest {

    @Test
    public void myFreeBetsInTheSideMenuShowsTheFreeBetsLoadedAfterLogin() throws Exception {
        ActivityController<HomeActivityCWPCNJ> controller = HomeScreen.start(new Intent());
        HomeActivityCWPCNJ home = controller.get();
        HomeScreen.logIn(home);

        // The user leaves the app and comes back logged in; the home screen's timer then loads the
        // user's free bets from the betting API.
        controller.pause().resume();
        for (int i = 0; i < 100 && HomeScreen.menuRow(home, "MyFreeBets") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            Thread.sleep(50);
        }
        View myFreeBets = HomeScreen.menuRow(home, "MyFreeBets");
        assertNotNull("My free bets in the side menu", myFreeBets);
        myFreeBets.performClick();
        HomeScreen.idle();

        ListView list = home.findViewById(R.id.freebet_overview_listview);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView amount = list.getChildAt(i).findViewById(R.id.freebet_card_amount_value);
            if (amount != null) {
                amounts.add(amount.getText().toString());
            }
        }
        assertEquals(List.of("5", "10"), amounts);
    }
}
