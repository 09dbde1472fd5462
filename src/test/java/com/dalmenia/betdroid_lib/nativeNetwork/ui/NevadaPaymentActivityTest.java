package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import static nativescreens.NativeBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NevadaWebViewActivity;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.ui.cashier.WithdrawalFragment;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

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
public class NevadaPaymentActivityTest {

    private NativeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = NativeBackend.start();
        NativeBackend.configSettings("{\"MobilePXPCard.CurrencyCode\":\"USD\","
                + "\"MobilePXPCard.MinDeposit\":\"10\",\"MobilePXPCard.MaxDeposit\":\"5000\","
                + "\"MobilePayPal.MinWithdraw\":\"20\",\"MobilePayPal.MaxWithdraw\":\"2000\"}");
        NativeBackend.strings("DepositMenu.PageTitle", "Deposit", "DepositMenu.VisaCardText", "Visa",
                "Visa Card Deposit", "Visa deposit",
                "Fault.Message.RgDepositLimitExceeded", "You have reached your deposit limit.");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * As ResponseHanlderService.getDepositOptions / getWithdrawalOptions open it, with the service's
     * payment options.
     */
    private NevadaPaymentActivity openPayments(GetDepositWithDrawInfo.TransactionType type) {
        GetDepositWithDrawInfo options = new Gson().fromJson(
                "{\"IsPXPVisaCardEnabled\":true,\"IsPXPPaypalEnabled\":true,\"IsPXPVIPPreferredEnabled\":true}", GetDepositWithDrawInfo.class);
        SingleInitConfig.instance().setDepositInfo(options);
        options.setTransactionType(type);
        NevadaPaymentActivity activity = Robolectric.buildActivity(NevadaPaymentActivity.class,
                new Intent(BetdroidApplication.instance(), NevadaPaymentActivity.class)).setup().get();
        await(() -> current(activity) instanceof PaymentOptionsFragment);
        return activity;
    }

    private NevadaPaymentActivity openDeposit() {
        return openPayments(GetDepositWithDrawInfo.TransactionType.Deposit);
    }

    private static Fragment current(NevadaPaymentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static DepositFragment chooseVisa(NevadaPaymentActivity activity) {
        ((PaymentView) activity.findViewById(R.id.visa)).getChildAt(0).performClick();
        await(() -> current(activity) instanceof DepositFragment);
        return (DepositFragment) current(activity);
    }

    @Test
    public void aVisaDepositAskedForItsAmountOpensTheCashierPage() {
        backend.reply("/api/cashier/GetPXPRedirectData", 200,
                "{\"RedirectUrl\":\"" + backend.url() + "/cashier\",\"RedirectValue\":\"token-1\",\"TptcId\":77}");
        NevadaPaymentActivity activity = openDeposit();
        DepositFragment deposit = chooseVisa(activity);
        View view = deposit.requireView();

        EditText amount = view.findViewById(R.id.deposit_amount);
        amount.setText("2468.135");
        assertEquals("2468.13", amount.getText().toString());
        View proceed = view.findViewById(R.id.proceed_payment);
        assertTrue(proceed.isEnabled());
        proceed.performClick();

        JsonObject body = JsonParser.parseString(backend.request("/api/cashier/GetPXPRedirectData").body).getAsJsonObject();
        assertEquals("VisaCard", body.get("PaymentMethod").getAsString());
        assertEquals("the amount the field shows", "2468.13", body.get("DepositAmount").getAsString());
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent cashier = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NevadaWebViewActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(backend.url() + "/cashier", cashier.getStringExtra("cashisr_url"));
        assertEquals("requestData=token-1", cashier.getStringExtra("RedirectValue"));
        assertEquals(PaymentView.PaymentType.VisaCard, cashier.getSerializableExtra("PaymentType"));
    }

    @Test
    public void theAmountIsKeptToTheCardLimitsAndTwoDecimals() {
        View view = chooseVisa(openDeposit()).requireView();
        EditText amount = view.findViewById(R.id.deposit_amount);
        TextView error = view.findViewById(R.id.deposit_error_text);
        View proceed = view.findViewById(R.id.proceed_payment);

        amount.setText("5");
        assertFalse(proceed.isEnabled());
        assertEquals("Please enter an amount greater than the minimum deposit of USD 10.00", error.getText().toString());
        amount.setText("6000");
        assertFalse(proceed.isEnabled());
        assertEquals("The maximum deposit for this option is USD 5000.00", error.getText().toString());
        amount.setText("12345");
        assertEquals("no more digits than the maximum has", "1234", amount.getText().toString());
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        assertTrue(proceed.isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.deposit_error_layout).getVisibility());

        view.findViewById(R.id.iv_clear).performClick();
        view.findViewById(R.id.deposit_amount_value50).performClick();
        view.findViewById(R.id.deposit_amount_value100).performClick();
        assertEquals("150.00", amount.getText().toString());
    }

    @Test
    public void depositFaultsShowTheLimitInlineOrReturnInsufficientFundsToTheOptions() {
        backend.reply("/api/cashier/GetPXPRedirectData", 400, "{\"ExceptionType\":\"ApiFaultException2\","
                + "\"Reason\":\"RgDepositLimitExceeded\",\"Message\":\"limit\"}");
        NevadaPaymentActivity activity = openDeposit();
        View view = chooseVisa(activity).requireView();
        ((EditText) view.findViewById(R.id.deposit_amount)).setText("50");
        view.findViewById(R.id.proceed_payment).performClick();
        TextView error = view.findViewById(R.id.deposit_error_text);
        await(() -> "You have reached your deposit limit.".equals(error.getText().toString()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.deposit_error_layout).getVisibility());

        backend.reply("/api/cashier/GetPXPRedirectData", 400, "{\"ExceptionType\":\"ApiFaultException2\","
                + "\"Reason\":\"NSF\",\"Message\":\"nsf\"}");
        ((EditText) view.findViewById(R.id.deposit_amount)).setText("60");
        view.findViewById(R.id.proceed_payment).performClick();
        await(() -> current(activity) instanceof PaymentOptionsFragment
                && activity.findViewById(R.id.layout_status) != null
                && ((TextView) activity.findViewById(R.id.error_description)).getText().length() > 0);
        assertEquals("Your account has insufficient funds for this transaction.",
                ((TextView) activity.findViewById(R.id.error_description)).getText().toString());
        assertEquals("Error", ((TextView) activity.findViewById(R.id.deposit_error_title)).getText().toString());
    }

    @Test
    public void aPayPalWithdrawalWithinTheBalanceIsRequestedForTheLinkedAccount() {
        backend.reply("/api/cashier/PaypalPlayerInfo", 200,
                "{\"EmailAddress\":\"player@example.com\",\"PaymentAccountId\":\"PA-9\",\"UserId\":\"12345678\"}");
        backend.reply("/api/player/GetBalance", 200, "{\"Balance\":300.0}");
        backend.reply("/api/cashier/PaypalWithdraw", 200, "{}");
        NevadaPaymentActivity activity = openPayments(GetDepositWithDrawInfo.TransactionType.Withdrawal);
        ((PaymentView) activity.findViewById(R.id.paypal)).getChildAt(0).performClick();
        await(() -> current(activity) instanceof WithdrawalFragment);
        View view = current(activity).requireView();
        assertEquals("player@example.com", ((TextView) view.findViewById(R.id.paypal_account_id)).getText().toString());
        backend.request("/api/player/GetBalance");
        NativeBackend.awaitLoaded();

        EditText amount = view.findViewById(R.id.withdrawal_amount);
        amount.setText("10");
        assertFalse("below MobilePayPal.MinWithdraw", view.findViewById(R.id.proceed_payment).isEnabled());
        amount.setText("400");
        assertFalse(view.findViewById(R.id.proceed_payment).isEnabled());
        assertEquals("no more than the balance", "The maximum deposit for this option is USD 300.00",
                ((TextView) view.findViewById(R.id.withdrawal_error_text)).getText().toString());
        amount.setText("100");
        view.findViewById(R.id.proceed_payment).performClick();

        JsonObject body = JsonParser.parseString(backend.request("/api/cashier/PaypalWithdraw").body).getAsJsonObject();
        assertEquals(100.0, body.get("Amount").getAsDouble(), 0);
        assertEquals("PA-9", body.getAsJsonObject("AccountInfo").get("PaymentAccountId").getAsString());
        await(() -> current(activity) instanceof PaymentOptionsFragment
                && ((TextView) activity.findViewById(R.id.error_description)).getText().length() > 0);
        assertEquals("Your withdrawal is requested. Your funds will be with you in 2 hours.",
                ((TextView) activity.findViewById(R.id.error_description)).getText().toString());
    }

    @Test
    public void aQuickPickAmountIsWrittenWithAPointUnderACommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            View view = chooseVisa(openDeposit()).requireView();
            view.findViewById(R.id.deposit_amount_value50).performClick();
            assertEquals("50.00", ((EditText) view.findViewById(R.id.deposit_amount)).getText().toString());
            assertTrue(view.findViewById(R.id.proceed_payment).isEnabled());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aWithdrawalSendsTheAmountTheFieldShowsAfterItIsCut() {
        backend.reply("/api/cashier/PaypalPlayerInfo", 200, "{\"EmailAddress\":\"player@example.com\",\"PaymentAccountId\":\"PA-9\"}");
        backend.reply("/api/player/GetBalance", 200, "{\"Balance\":300.0}");
        backend.reply("/api/cashier/PaypalWithdraw", 200, "{}");
        NevadaPaymentActivity activity = openPayments(GetDepositWithDrawInfo.TransactionType.Withdrawal);
        ((PaymentView) activity.findViewById(R.id.paypal)).getChildAt(0).performClick();
        await(() -> current(activity) instanceof WithdrawalFragment);
        View view = current(activity).requireView();
        backend.request("/api/player/GetBalance");
        NativeBackend.awaitLoaded();

        EditText amount = view.findViewById(R.id.withdrawal_amount);
        amount.setText("100.259");
        assertEquals("100.25", amount.getText().toString());
        view.findViewById(R.id.proceed_payment).performClick();
        JsonObject body = JsonParser.parseString(backend.request("/api/cashier/PaypalWithdraw").body).getAsJsonObject();
        assertEquals(100.25, body.get("Amount").getAsDouble(), 0);
    }

    @Test
    public void aBankAccountIsRegisteredOnceAccountAndRoutingNumbersPassTheirRules() {
        backend.reply("/api/cashier/GetVIPPreferredInfo", 200, "{\"EnrollStatus\":\"Enrolled\"," + VIP_LIMITS + ",\"BankAccounts\":[]}");
        backend.reply("/api/cashier/RegisterVIPPreferredBankAccount", 200, "{\"Status\":6}");
        NativeBackend.configSettings("{\"MobileService.App.VIPPreferredTimeout\":\"45\"}");
        NevadaPaymentActivity activity = openDeposit();
        Fragment vip = chooseVip(activity, VipDepositWithdrawalFragment.class);
        vip.requireView().findViewById(R.id.add_bank_acount).performClick();
        await(() -> current(activity) instanceof AddBankAccountFragment);
        Fragment form = current(activity);
        View view = form.requireView();
        EditText account = view.findViewById(R.id.edt_bank_account_number);
        EditText confirm = view.findViewById(R.id.edt_confirm_bank_account_number);
        EditText routing = view.findViewById(R.id.routing_number);
        View submit = view.findViewById(R.id.add_acnt_submit);

        account.setText("123");
        assertEquals("AccountNumber must be 4 to 18 characters.", String.valueOf(account.getError()));
        account.setText("1234567");
        confirm.setText("1234568");
        assertEquals("Account Numbers don't match.", String.valueOf(confirm.getError()));
        routing.setText("12345678");
        assertEquals("RoutingNumber must be 9 characters.", String.valueOf(routing.getError()));
        confirm.setText("1234567");
        assertFalse(submit.isEnabled());
        routing.setText("123456789");
        assertTrue(submit.isEnabled());
        submit.performClick();

        JsonObject body = JsonParser.parseString(
                backend.request("/api/cashier/RegisterVIPPreferredBankAccount").body).getAsJsonObject();
        assertEquals("1234567", body.get("CheckAccountNumber").getAsString());
        assertEquals("123456789", body.get("CheckRoutingNumber").getAsString());
        assertEquals(45, body.get("RequestTimeout").getAsInt());
        await(() -> "Account Added Successfully".equals(NativeBackend.alertMessage()));

        backend.reply("/api/cashier/GetVIPPreferredInfo", 200, "{\"EnrollStatus\":\"Enrolled\"," + VIP_LIMITS + ",\"BankAccounts\":["
                + "{\"VIPPreferredAccountNumber\":\"V-3\",\"CheckAccountNumber\":\"1234567\",\"CheckRoutingNumber\":\"123456789\"}]}");
        NativeBackend.pressAlertButton("Ok");
        await(() -> current(activity) instanceof VipDepositWithdrawalFragment
                && backend.requests.stream().filter(r -> r.path.equals("/api/cashier/GetVIPPreferredInfo")).count() == 2);
        NativeBackend.awaitLoaded();
        Fragment back = current(activity);
        back.requireView().findViewById(R.id.vip_select_bank).performClick();
        assertEquals("the added account to choose", "XXXXX67",
                dialogList(back, BankAccountsListDialogFragment.TAG).getAdapter().getItem(0).toString());
    }

    @Test
    public void aPlayPlusDepositIsSentWithTheAmountAndTheLastFourSsnDigits() {
        String info = "{\"SightlineInfo\":{\"EnrollmentStatus\":\"Enrolled\",\"EnrollFundStatus\":\"Enrolled\","
                + "\"Balance\":500.0,\"BalanceAsOf\":\"2024-01-01T10:00:00\"},"
                + "\"MinDeposit\":10.0,\"MaxDeposit\":1000.0,\"MaxDepositRg\":0.0}";
        backend.reply("/api/cashier/GetSightlineDepositInfo", 200, info);
        backend.reply("/api/cashier/SightlineDeposit", 200,
                "{\"Amount\":100,\"ProcessorData\":{\"GetSightlineDepositInfoResp\":" + info + "}}");
        NativeBackend.strings("SightlineDeposit.ConfirmMessageFormat", "Deposit {0}?",
                "SightlineDeposit.SuccessMessageFormat", "Deposited {0}");
        NevadaPaymentActivity activity = openDeposit();
        ((PaymentView) activity.findViewById(R.id.pay_plus)).getChildAt(0).performClick();
        await(() -> current(activity) instanceof SightlIneDepositFragment);
        View view = current(activity).requireView();
        assertEquals("You may transfer 10.00 to 500.00 from your Play+ account to your wagering account.",
                ((TextView) view.findViewById(R.id.tv_canot_deposit_reason)).getText().toString());

        EditText amount = view.findViewById(R.id.edt_deposit_amount);
        EditText ssn = view.findViewById(R.id.edt_ssn_number);
        amount.setText("600");
        assertEquals("no more than the Play+ balance", "Maximum deposit amount is 500.00", String.valueOf(amount.getError()));
        amount.setText("100");
        ssn.setText("123");
        assertEquals("Last four digits of SSN are required.", String.valueOf(ssn.getError()));
        ssn.setText("1234");
        View deposit = view.findViewById(R.id.btn_deposit);
        assertTrue(deposit.isEnabled());
        deposit.performClick();
        assertEquals("Deposit 100?", NativeBackend.alertMessage());
        NativeBackend.pressAlertButton("Yes");

        JsonObject body = JsonParser.parseString(backend.request("/api/cashier/SightlineDeposit").body).getAsJsonObject();
        assertEquals("1234", body.get("SsnLast4").getAsString());
        assertEquals("100", body.get("DepositAmount").getAsString());
        await(() -> "Deposited 100".equals(NativeBackend.alertMessage()));
    }

    @Test
    public void aPlayPlusDepositWithCentsIsConfirmed() {
        String info = "{\"SightlineInfo\":{\"EnrollmentStatus\":\"Enrolled\",\"EnrollFundStatus\":\"Enrolled\","
                + "\"Balance\":500.0},\"MinDeposit\":10.0,\"MaxDeposit\":1000.0,\"MaxDepositRg\":0.0}";
        backend.reply("/api/cashier/GetSightlineDepositInfo", 200, info);
        backend.reply("/api/cashier/SightlineDeposit", 200,
                "{\"Amount\":100.5,\"ProcessorData\":{\"GetSightlineDepositInfoResp\":" + info + "}}");
        NativeBackend.strings("SightlineDeposit.ConfirmMessageFormat", "Deposit {0}?",
                "SightlineDeposit.SuccessMessageFormat", "Deposited {0}");
        NevadaPaymentActivity activity = openDeposit();
        ((PaymentView) activity.findViewById(R.id.pay_plus)).getChildAt(0).performClick();
        await(() -> current(activity) instanceof SightlIneDepositFragment);
        View view = current(activity).requireView();
        ((EditText) view.findViewById(R.id.edt_deposit_amount)).setText("100.50");
        ((EditText) view.findViewById(R.id.edt_ssn_number)).setText("1234");
        view.findViewById(R.id.btn_deposit).performClick();
        NativeBackend.pressAlertButton("Yes");

        backend.request("/api/cashier/SightlineDeposit");
        await(() -> "Deposited 100.5".equals(NativeBackend.alertMessage()));
    }

    @Test
    public void aPlayPlusWithdrawalTheServiceRefusesShowsThatItFailed() {
        SingleInitConfig.instance().setPlayerLoginResponse(
                new Gson().fromJson("{\"Balance\":{\"Balance\":300.0}}", PlayerLoginBaseResponse.class));
        backend.reply("/api/cashier/GetSightlineWithdrawalInfo", 200, "{\"SightlineInfo\":{\"EnrollmentStatus\":\"Enrolled\","
                + "\"EnrollFundStatus\":\"Enrolled\",\"Balance\":500.0},\"MinWithdrawal\":10.0,\"MaxWithdrawal\":1000.0}");
        backend.reply("/api/cashier/SightlineWithdrawal", 200,
                "{\"ExceptionType\":\"SightlineException\",\"Message\":\"Play+ is not available.\"}");
        NativeBackend.strings("SightlineWithdrawal.ConfirmMessageFormat", "Withdraw {0}?");
        NevadaPaymentActivity activity = openPayments(GetDepositWithDrawInfo.TransactionType.Withdrawal);
        ((PaymentView) activity.findViewById(R.id.pay_plus)).getChildAt(0).performClick();
        await(() -> current(activity) instanceof SightlIneWithdrawalFragment);
        View view = current(activity).requireView();
        ((EditText) view.findViewById(R.id.edt_withdraw_amount)).setText("50");
        view.findViewById(R.id.btn_withdraw).performClick();
        NativeBackend.pressAlertButton("Yes");
        await(() -> "Play+ is not available.".equals(NativeBackend.alertMessage()));

        backend.reply("/api/cashier/SightlineWithdrawal", 500, "{\"ExceptionType\":\"SightlineException\",\"Message\":\"down\"}");
        view.findViewById(R.id.btn_withdraw).performClick();
        NativeBackend.pressAlertButton("Yes");
        await(() -> "Something went wrong. Please try again later.".equals(NativeBackend.alertMessage()));
    }

    private static final String VIP_LIMITS = "\"DepositInfo\":{\"MinAmount\":10.0,\"MaxAmount\":500.0},"
            + "\"WithdrawalInfo\":{\"MinAmount\":20.0,\"MaxAmount\":300.0}";

    private static Fragment chooseVip(NevadaPaymentActivity activity, Class<? extends Fragment> screen) {
        ((PaymentView) activity.findViewById(R.id.vip_prefered)).getChildAt(0).performClick();
        await(() -> screen.isInstance(current(activity)));
        return current(activity);
    }

    /** The list of the dialog that the screen shows under this tag. */
    private static ListView dialogList(Fragment screen, String tag) {
        await(() -> screen.getChildFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag);
        return findList(dialog.requireDialog().getWindow().getDecorView());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** A finger's tap at the view's middle, dispatched from the window's root as a touch would be. */
    private static void tapAtItsPlace(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVipPreferredDepositIsSentFromTheChosenBankAccount() {
        backend.reply("/api/cashier/GetVIPPreferredInfo", 200, "{\"EnrollStatus\":\"Enrolled\"," + VIP_LIMITS + ",\"BankAccounts\":["
                + "{\"VIPPreferredAccountNumber\":\"V-1\",\"CheckAccountNumber\":\"11112222\",\"CheckRoutingNumber\":\"123456789\"},"
                + "{\"VIPPreferredAccountNumber\":\"V-2\",\"CheckAccountNumber\":\"33334444\",\"CheckRoutingNumber\":\"987654321\"}]}");
        backend.reply("/api/cashier/VIPPreferredDeposit", 200, "{\"Status\":6,\"ISOFriendlyMessage\":\"Deposit completed.\"}");
        NevadaPaymentActivity activity = openDeposit();
        Fragment vip = chooseVip(activity, VipDepositWithdrawalFragment.class);
        View view = vip.requireView();
        EditText amount = view.findViewById(R.id.edt_amount);
        View proceed = view.findViewById(R.id.proceed_payment);

        amount.setText("5");
        assertEquals("Minimum amount is 10.00", ((TextView) view.findViewById(R.id.deposit_error_text)).getText().toString());
        amount.setText("100");
        view.findViewById(R.id.amount_vip_terms_checkbox).performClick();
        assertFalse("no bank account chosen", proceed.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        View bank = view.findViewById(R.id.vip_select_bank);
        assertTrue("the bank row has a width to tap", bank.getWidth() > 0);
        tapAtItsPlace(bank);
        ListView accounts = dialogList(vip, BankAccountsListDialogFragment.TAG);
        assertEquals("XXXXXX44", accounts.getAdapter().getItem(1).toString());
        accounts.performItemClick(null, 1, 1);
        assertEquals("XXXXXX44", ((TextView) view.findViewById(R.id.vip_select_bank)).getText().toString());
        assertTrue(proceed.isEnabled());
        proceed.performClick();

        JsonObject body = JsonParser.parseString(backend.request("/api/cashier/VIPPreferredDeposit").body).getAsJsonObject();
        assertEquals(100.0, body.get("Amount").getAsDouble(), 0);
        assertEquals("V-2", body.getAsJsonObject("AccountInfo").get("VIPPreferredAccountNumber").getAsString());
        assertEquals("33334444", body.getAsJsonObject("AccountInfo").get("CheckAccountNumber").getAsString());
        await(() -> current(activity) instanceof PaymentOptionsFragment
                && ((TextView) activity.findViewById(R.id.error_description)).getText().length() > 0);
        assertEquals("Deposit completed.", ((TextView) activity.findViewById(R.id.error_description)).getText().toString());
    }

    @Test
    public void aBankAccountWithoutItsNumberIsListedBlank() {
        backend.reply("/api/cashier/GetVIPPreferredInfo", 200, "{\"EnrollStatus\":\"Enrolled\"," + VIP_LIMITS + ",\"BankAccounts\":["
                + "{\"VIPPreferredAccountNumber\":\"V-1\"}]}");
        Fragment vip = chooseVip(openDeposit(), VipDepositWithdrawalFragment.class);
        vip.requireView().findViewById(R.id.vip_select_bank).performClick();
        assertEquals("", dialogList(vip, BankAccountsListDialogFragment.TAG).getAdapter().getItem(0).toString());
    }

    @Test
    public void aVipPreferredEnrollmentSendsTheFormAndOpensTheDepositForm() {
        backend.reply("/api/cashier/GetVIPPreferredInfo", 200, "{\"EnrollStatus\":\"NotEnrolled\","
                + "\"EnrollmentFormFields\":{\"DL\":\"D1234567\"}," + VIP_LIMITS + "}");
        backend.reply("/api/player/ListCountrySubdivs", 200, "[{\"CountryCode\":\"US\",\"Name\":\"Nevada\",\"SubDivCode\":\"NV\"},"
                + "{\"CountryCode\":\"US\",\"Name\":\"New Jersey\",\"SubDivCode\":\"NJ\"}]");
        backend.reply("/api/cashier/EnrollVIPPreferred", 200, "{\"EnrollStatus\":\"Enrolled\"," + VIP_LIMITS + ",\"BankAccounts\":["
                + "{\"VIPPreferredAccountNumber\":\"V-1\",\"CheckAccountNumber\":\"5555666677\",\"CheckRoutingNumber\":\"123456789\"}]}");
        NevadaPaymentActivity activity = openDeposit();
        Fragment enroll = chooseVip(activity, VipEnrollmentFragment.class);
        View view = enroll.requireView();
        assertEquals("D1234567", ((TextView) view.findViewById(R.id.edt_driving_license)).getText().toString());
        EditText routing = view.findViewById(R.id.edt_routing_number);
        EditText verifyRouting = view.findViewById(R.id.edt_verify_routing_number);
        View submit = view.findViewById(R.id.btn_vip_enroll);

        routing.setText("12345678");
        assertEquals("RoutingNumber must be 9 characters.", String.valueOf(routing.getError()));
        routing.setText("123456789");
        verifyRouting.setText("123456780");
        assertEquals("Routing Numbers don't match.", String.valueOf(verifyRouting.getError()));
        verifyRouting.setText("123456789");
        ((EditText) view.findViewById(R.id.edt_account_number)).setText("5555666677");
        ((EditText) view.findViewById(R.id.edt_verify_account_number)).setText("5555666677");
        view.findViewById(R.id.deposit_enroll_terms_checkbox).performClick();
        assertFalse("no state chosen", submit.isEnabled());
        view.findViewById(R.id.tv_selected_state).performClick();
        assertEquals("US", backend.request("/api/player/ListCountrySubdivs").body);
        dialogList(enroll, StatesListDialogFragment.TAG).performItemClick(null, 0, 0);
        assertEquals("Nevada", ((TextView) view.findViewById(R.id.tv_selected_state)).getText().toString());
        assertTrue(submit.isEnabled());
        submit.performClick();

        JsonObject body = JsonParser.parseString(backend.request("/api/cashier/EnrollVIPPreferred").body).getAsJsonObject();
        assertEquals("D1234567", body.get("IDNumber").getAsString());
        assertEquals("NV", body.get("IDState").getAsString());
        assertEquals("123456789", body.get("CheckRoutingNumber").getAsString());
        assertEquals("5555666677", body.get("CheckAccountNumber").getAsString());
        await(() -> current(activity) instanceof VipDepositWithdrawalFragment);
    }
}
