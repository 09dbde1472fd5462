package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static nativescreens.NativeBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.NevadaChangePasswordActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;
import nativescreens.NativeBackend;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class NevadaNativeLoginActvityTest {

    public static class HomeEvents {
        public final List<NevadaEvent.EventType> received = new ArrayList<>();

        public void onEvent(NevadaEvent event) {
            received.add(event.getType());
        }
    }

    private NativeBackend backend;
    private final HomeEvents home = new HomeEvents();

    @Before
    public void setUp() throws Exception {
        backend = NativeBackend.start();
        NativeBackend.configSettings("{\"MobileService.App.LoginType\":\"AcctNumber\","
                + "\"MobileService.App.Login.KeyPad\":\"Numeric\","
                + "\"MobileService.App.RegistrationWorkflow\":\"None\"}");
        NativeBackend.strings("LoginUserNameMinlimit", "6", "LoginUserNameMaxlimit", "40",
                "LoginPasswordMinlimit", "4", "LoginPasswordMaxlimit", "20",
                "ClientLogoPath", backend.url() + "/logo.png",
                "Login.VerifyText", "Verify at @the sportsbook@ now", "Login.SportsBookUrl", "http://127.0.0.1/",
                "Login.FooterText", "Need help?", "Login.FooterVisitLink", "help.example");
        EventBus.getDefault().register(home);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(home);
        backend.close();
    }

    /** As the page's OPEN_LOGIN message opens it (NevadaCcbHandler.openLogin) with the account number. */
    private NevadaNativeLoginActvity openLogin(String accountNumber) {
        Intent intent = new Intent(BetdroidApplication.instance(), NevadaNativeLoginActvity.class);
        intent.putExtra("MLIFE_REWARDS", accountNumber);
        Prefs.saveUserIdORMlifeID(BetdroidApplication.instance(), accountNumber);
        ActivityController<NevadaNativeLoginActvity> controller =
                Robolectric.buildActivity(NevadaNativeLoginActvity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aVerifiedPlayerLogsInWithAccountNumberAndPassword() {
        backend.reply("/api/player/Login", 200,
                "{\"UserName\":\"12345678\",\"KycStatus\":\"Verified\",\"PlayerSessionID\":41}");
        NevadaNativeLoginActvity activity = openLogin("12345678");
        EditText userName = activity.findViewById(R.id.edt_user_name);
        assertEquals("12345678", userName.getText().toString());

        ((EditText) activity.findViewById(R.id.edt_password)).setText("pa55");
        Button login = activity.findViewById(R.id.btn_login);
        assertTrue(login.isEnabled());
        login.performClick();

        JsonObject body = JsonParser.parseString(backend.request("/api/player/Login").body).getAsJsonObject();
        assertEquals("12345678", body.get("UserName").getAsString());
        assertEquals("pa55", body.get("Password").getAsString());
        await(activity::isFinishing);
        assertEquals(List.of(NevadaEvent.EventType.POST_LOGIN), home.received);
        assertEquals("12345678", SingleInitConfig.instance().getPlayerLoginResponse().getUserName());
        assertEquals("12345678", Prefs.getLastUserIdORMlifeID(BetdroidApplication.instance()));
    }

    @Test
    public void theLoginButtonWaitsForAnAccountNumberOrEmailAndAPasswordOfTheirLengths() {
        NevadaNativeLoginActvity activity = openLogin("");
        EditText userName = activity.findViewById(R.id.edt_user_name);
        EditText password = activity.findViewById(R.id.edt_password);
        Button login = activity.findViewById(R.id.btn_login);

        password.setText("pa55");
        userName.setText("12345");
        assertFalse("account number shorter than LoginUserNameMinlimit", login.isEnabled());
        userName.setText("123456");
        assertTrue(login.isEnabled());
        password.setText("pa5");
        assertFalse("password shorter than LoginPasswordMinlimit", login.isEnabled());

        password.setText("pa55");
        userName.setText("player@");
        assertFalse(login.isEnabled());
        assertEquals("Please enter a valid email address", String.valueOf(userName.getError()));
        userName.setText("player@example.com");
        assertTrue(login.isEnabled());
    }

    @Test
    public void onAFreshScreenTheLoginButtonStaysOffUntilBothFieldsAreFilled() throws Exception {
        NevadaNativeLoginActvity activity = openLogin("");
        Button login = activity.findViewById(R.id.btn_login);
        assertFalse(login.isEnabled());
        tap(login);

        ((EditText) activity.findViewById(R.id.edt_user_name)).setText("12345678");
        assertFalse(login.isEnabled());
        tap(login);
        Thread.sleep(300);
        assertTrue(backend.requests.stream().noneMatch(r -> r.path.equals("/api/player/Login")));

        ((EditText) activity.findViewById(R.id.edt_password)).setText("pa55");
        assertTrue(login.isEnabled());
        tap(login);
        assertEquals("pa55", JsonParser.parseString(backend.request("/api/player/Login").body)
                .getAsJsonObject().get("Password").getAsString());
    }

    /** A finger's tap, which a disabled button ignores. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginFaultsShowTheirMessageOrOpenThePasswordOrEmailScreen() {
        backend.reply("/api/player/Login", 401,
                "{\"ExceptionType\":\"ApiFaultException2\",\"Reason\":\"InvalidCredentials\",\"Message\":\"bad\"}");
        NevadaNativeLoginActvity activity = logIn("12345678", "wrong");
        await(() -> "Invalid account number or password".equals(NativeBackend.alertMessage()));
        assertFalse(activity.isFinishing());

        backend.reply("/api/player/Login", 200, "{\"UserName\":\"12345678\",\"KycStatus\":\"Pending\"}");
        activity = logIn("12345678", "pa55");
        NevadaNativeLoginActvity pending = activity;
        await(() -> pending.getSupportFragmentManager()
                .findFragmentByTag(com.dalmenia.betdroid_lib.ui.fragment.KYCPenidngDialogFragment.class.getName()) != null);
        assertTrue(home.received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        TextView kycText = pending.getSupportFragmentManager().findFragmentByTag(
                com.dalmenia.betdroid_lib.ui.fragment.KYCPenidngDialogFragment.class.getName())
                .requireView().findViewById(R.id.kyc_info_text);
        assertEquals("Verify at the sportsbook now", kycText.getText().toString());
        Spanned shown = (Spanned) kycText.getText();
        ClickableSpan link = shown.getSpans(0, shown.length(), ClickableSpan.class)[0];
        assertEquals("the sportsbook", shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString());

        backend.reply("/api/player/Login", 401, "{\"ExceptionType\":\"ApiFaultException2\",\"Reason\":\"PasswordExpired\","
                + "\"Rule\":{\"MinLength\":\"8\"}}");
        Intent changePassword = startedBy(logIn("12345678", "old-pass"));
        assertEquals(NevadaChangePasswordActivity.class.getName(), changePassword.getComponent().getClassName());
        assertEquals("12345678", changePassword.getStringExtra("UserName"));
        assertEquals("old-pass", changePassword.getStringExtra("Password"));
        assertEquals(8, changePassword.getIntExtra("MinLength", 0));

        backend.reply("/api/player/Login", 401, "{\"ExceptionType\":\"ApiFaultException2\",\"Reason\":\"EmailForceUpdate\","
                + "\"Email\":\"old@example.com\",\"FirstName\":\"Ann\",\"AcctNum\":\"12345678\"}");
        Intent emailUpdate = startedBy(logIn("12345678", "pa55"));
        assertEquals(NewPwdEmailExpireActivity.class.getName(), emailUpdate.getComponent().getClassName());
        assertTrue(emailUpdate.getBooleanExtra(NewPwdEmailExpireActivity.ISEMAIL_PAGE, false));
        assertEquals("old@example.com", emailUpdate.getStringExtra(NewPwdEmailExpireActivity.EXISTING_EMAIL));
        assertEquals("Ann", emailUpdate.getStringExtra(NewPwdEmailExpireActivity.USER_FNAME));
        assertEquals("", emailUpdate.getStringExtra(NewPwdEmailExpireActivity.USER_LNAME));
        assertEquals("12345678", emailUpdate.getStringExtra(NewPwdEmailExpireActivity.ACCTNUMBER));
        assertEquals("pa55", emailUpdate.getStringExtra("Password"));
    }

    private NevadaNativeLoginActvity logIn(String accountNumber, String password) {
        NevadaNativeLoginActvity activity = openLogin(accountNumber);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    private static Intent startedBy(NevadaNativeLoginActvity activity) {
        await(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }
}
