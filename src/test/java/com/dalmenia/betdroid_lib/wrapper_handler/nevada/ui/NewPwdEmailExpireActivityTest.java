package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static nativescreens.NativeBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import nativescreens.NativeBackend;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class NewPwdEmailExpireActivityTest {

    private NativeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = NativeBackend.start();
        NativeBackend.configSettings("{\"MobileService.App.PasswordRuleType\":\"generic\","
                + "\"MobileService.App.Password.IsNumeric\":\"false\",\"MobileService.App.EnablePasswordRules\":\"true\"}");
        NativeBackend.strings("NewPasswordMinlimit", "8", "NewPasswordMaxlimit", "20",
                "ClientLogoPath", backend.url() + "/logo.png");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** With the extras NevadaNativeLoginActvity puts for a PasswordExpired or EmailForceUpdate fault. */
    private static NewPwdEmailExpireActivity open(boolean emailPage, String existingEmail) {
        Bundle extras = new Bundle();
        extras.putBoolean(NewPwdEmailExpireActivity.ISEMAIL_PAGE, emailPage);
        extras.putString(NewPwdEmailExpireActivity.EXISTING_EMAIL, existingEmail);
        extras.putString(NewPwdEmailExpireActivity.USER_FNAME, "Ann");
        extras.putString(NewPwdEmailExpireActivity.USER_LNAME, "Lee");
        extras.putString("Password", "Old-pass1");
        extras.putString(NewPwdEmailExpireActivity.ACCTNUMBER, "12345678");
        Intent intent = new Intent(BetdroidApplication.instance(), NewPwdEmailExpireActivity.class).putExtras(extras);
        return Robolectric.buildActivity(NewPwdEmailExpireActivity.class, intent).setup().get();
    }

    @Test
    public void aForcedEmailUpdateSendsTheNewEmailAndPasswordAndReturnsToLogin() {
        backend.reply("/api/player/EmailUpdateForExistingUser", 200, "{}");
        NewPwdEmailExpireActivity activity = open(true, "");
        EditText email = activity.findViewById(R.id.edt_email);
        assertTrue("without an email on file one is asked for", email.isEnabled());
        View save = activity.findViewById(R.id.btn_save);

        ((EditText) activity.findViewById(R.id.edt_password)).setText("Secret12");
        assertFalse("a valid email is needed too", save.isEnabled());
        email.setText("ann@example.com");
        assertTrue(save.isEnabled());
        save.performClick();

        JsonObject body = JsonParser.parseString(backend.request("/api/player/EmailUpdateForExistingUser").body).getAsJsonObject();
        assertTrue(body.get("IsNewEmail").getAsBoolean());
        assertEquals("ann@example.com", body.get("EmailAddress").getAsString());
        assertEquals("Secret12", body.get("NewPassword").getAsString());
        assertEquals("12345678", body.get("AcctNum").getAsString());
        await(activity::isFinishing);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(NevadaNativeLoginActvity.class.getName(), login.getComponent().getClassName());
        assertEquals("ann@example.com", login.getStringExtra("MLIFE_REWARDS"));
    }

    @Test
    public void anExpiredPasswordMustPassTheRulesAndARepeatedOneIsRefused() {
        backend.reply("/api/player/ChangePassword", 400, "{\"ExceptionType\":\"ApiFaultException2\","
                + "\"Reason\":\"PasswordHistory\",\"Message\":\"history\"}");
        BetdroidApplication.instance().setNvSessionId("session-7");
        NewPwdEmailExpireActivity activity = open(false, "ann@example.com");
        EditText password = activity.findViewById(R.id.edt_password);
        View change = activity.findViewById(R.id.btn_change_password);

        password.setText("secret12");
        assertFalse("an upper-case letter is needed", change.isEnabled());
        password.setText("Secret<12");
        assertFalse("<>&%'\" are not allowed", change.isEnabled());
        password.setText("Secret1");
        assertFalse("at least NewPasswordMinlimit characters", change.isEnabled());
        password.setText("Secret12");
        assertTrue(change.isEnabled());
        change.performClick();

        NativeBackend.Request request = backend.request("/api/player/ChangePassword");
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        assertEquals("Old-pass1", body.get("OldPassword").getAsString());
        assertEquals("Secret12", body.get("NewPassword").getAsString());
        assertEquals("ASP.NET_SessionId=session-7", request.headers.get("Cookie").get(0));
        await(() -> "New password cannot be same as your last 5 passwords.".equals(NativeBackend.alertMessage()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPasswordWithoutALowerCaseLetterFailsTheUpperLowerRule() {
        NewPwdEmailExpireActivity activity = open(false, "ann@example.com");
        ((EditText) activity.findViewById(R.id.edt_password)).setText("SECRET12");
        assertFalse(activity.findViewById(R.id.btn_change_password).isEnabled());
    }

    @Test
    public void aPasswordChangeRefusedWithAPageInsteadOfAFaultShowsTheErrorPopup() {
        backend.reply("/api/player/ChangePassword", 502, "<html>Bad Gateway</html>");
        NewPwdEmailExpireActivity activity = open(false, "ann@example.com");
        ((EditText) activity.findViewById(R.id.edt_password)).setText("Secret12");
        activity.findViewById(R.id.btn_change_password).performClick();

        backend.request("/api/player/ChangePassword");
        await(() -> NativeBackend.alertMessage() != null);
        assertEquals("Password Change Failed",
                String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLoginRefusedAfterTheChangeShowsWhy() {
        backend.reply("/api/player/Login", 400, "{\"ExceptionType\":\"ApiFaultException2\","
                + "\"Reason\":\"InvalidCredentials\",\"Message\":\"invalid\"}");
        NewPwdEmailExpireActivity activity = open(false, "ann@example.com");
        activity.doLogin("12345678", "Secret12");

        backend.request("/api/player/Login");
        await(() -> "Invalid account number or password".equals(NativeBackend.alertMessage()));
        assertFalse(activity.isFinishing());
    }
}
