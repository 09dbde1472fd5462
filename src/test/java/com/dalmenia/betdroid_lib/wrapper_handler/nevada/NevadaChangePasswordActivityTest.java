package com.dalmenia.betdroid_lib.wrapper_handler.nevada;

import static nativescreens.NativeBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.NevadaNativeLoginActvity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nativescreens.NativeBackend;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class NevadaChangePasswordActivityTest {

    private NativeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = NativeBackend.start();
        NativeBackend.configSettings("{\"MobileService.App.LoginType\":\"AcctNumber\","
                + "\"MobileService.App.Login.KeyPad\":\"Numeric\"}");
        NativeBackend.strings("LoginUserNameMinlimit", "6", "LoginUserNameMaxlimit", "40",
                "LoginPasswordMinlimit", "4", "LoginPasswordMaxlimit", "20",
                "ClientLogoPath", backend.url() + "/logo.png",
                "Login.PasswordAlertText", "Password changed", "Login.PasswordAlertMessage", "Log in with your new password.");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** As the login opens it for a PasswordExpired fault, then back to the login it opens. */
    @Test
    public void anExpiredPasswordIsChangedAndTheLoginSaysSo() {
        backend.reply("/api/player/ChangePassword", 200, "{}");
        Intent intent = new Intent(BetdroidApplication.instance(), NevadaChangePasswordActivity.class)
                .putExtra("UserName", "12345678").putExtra("Password", "old-pass").putExtra("MinLength", 8);
        NevadaChangePasswordActivity activity = Robolectric.buildActivity(NevadaChangePasswordActivity.class, intent).setup().get();
        EditText newPassword = activity.findViewById(R.id.edt_new_password);
        EditText repeat = activity.findViewById(R.id.edt_repeat_new_password);
        View change = activity.findViewById(R.id.btn_change_password);
        assertEquals("Change password", ((TextView) change).getText().toString());

        newPassword.setText("short");
        repeat.setText("short");
        change.performClick();
        assertEquals("The password must have at least 8 characters.", NativeBackend.alertMessage());
        newPassword.setText("new-pass-1");
        repeat.setText("new-pass-2");
        change.performClick();
        assertEquals("The passwords do not match.", NativeBackend.alertMessage());
        repeat.setText("new-pass-1");
        change.performClick();

        JsonObject body = JsonParser.parseString(backend.request("/api/player/ChangePassword").body).getAsJsonObject();
        assertEquals("old-pass", body.get("OldPassword").getAsString());
        assertEquals("new-pass-1", body.get("NewPassword").getAsString());
        await(activity::isFinishing);
        Intent loginIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NevadaNativeLoginActvity.class.getName(), loginIntent.getComponent().getClassName());

        NevadaNativeLoginActvity login = Robolectric.buildActivity(NevadaNativeLoginActvity.class, loginIntent).setup().get();
        assertEquals("12345678", ((TextView) login.findViewById(R.id.edt_user_name)).getText().toString());
        View banner = login.findViewById(R.id.pin_reset_status);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Log in with your new password.",
                ((TextView) banner.findViewById(R.id.error_description)).getText().toString());
    }
}
