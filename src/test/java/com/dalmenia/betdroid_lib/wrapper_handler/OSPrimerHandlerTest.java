package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.dialog.OSPrimerConfirmPopUp;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The push opt-in primer the page asks for on a device whose notifications are off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class)
public class OSPrimerHandlerTest {

    @Test
    public void closingTheOptInSheetShowsTheReminderUntilGotIt() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        HomeScreen.post(home, "enableOSPrimer", "{\"id\":\"promohome\"}");
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("osPrimerOptIn");
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.imbutton_close).performClick();
        HomeScreen.idle();

        assertNull(home.getSupportFragmentManager().findFragmentByTag("osPrimerOptIn"));
        Dialog popUp = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("osPrimer")).getDialog();
        assertTrue(popUp.isShowing());
        TextView message = popUp.findViewById(R.id.tv_osprimerDialog_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Allow notifications to get the latest news from casino.", message.getText().toString());

        popUp.findViewById(R.id.btn_osprimer_gotit).performClick();
        HomeScreen.idle();

        assertFalse(popUp.isShowing());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("osPrimer"));
    }

    @Test
    public void aRotationLeavesNoHoldOnTheOldHomeScreen() {
        ActivityController<HomeActivityCWPCNJ> launch = HomeScreen.start(new Intent());
        shadowOf((NotificationManager) launch.get().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        HomeScreen.post(launch.get(), "enableOSPrimer", "{\"id\":\"promohome\"}");
        ((DialogFragment) launch.get().getSupportFragmentManager().findFragmentByTag("osPrimerOptIn"))
                .requireView().findViewById(R.id.imbutton_close).performClick();
        HomeScreen.idle();
        assertNotNull(launch.get().getSupportFragmentManager().findFragmentByTag("osPrimer"));

        launch.recreate();
        HomeScreen.idle();

        assertNull(ReflectionHelpers.getStaticField(OSPrimerConfirmPopUp.class, "mContext"));
    }
}
