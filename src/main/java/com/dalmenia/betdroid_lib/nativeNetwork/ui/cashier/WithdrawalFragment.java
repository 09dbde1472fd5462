/*
 * Runs a withdrawal screen where the player types an amount, sees it checked against configured
 * limits and the current balance, and submits it through the PayPal withdraw call. onCreateView
 * wires everything up: it reads the arguments and config, sets the limits, installs the input
 * listeners, fetches the balance to cap the maximum, and registers an activity-result launcher.
 * Each edit passes through decimalConversion into totalAmount and then validationForAmount, which
 * both shows error text and decides whether the proceed button is enabled. Every outcome becomes a
 * TptcTransStatus that is posted to the parent fragment manager under "requestKey" before the
 * screen navigates up. The fields minimumAmount, maximumAmount and totalAmount are mutable state
 * shared by the text watcher, the asynchronous balance callback and the submit path.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.FragmentWithdrawalBinding;
import com.dalmenia.betdroid_lib.eventbus.PaymentEvent;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.NevadaWebViewActivity;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Balance;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPTptcStatusResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.TptcTransStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PayPalWithdrawalInitResp;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PaypalAccountInfo;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import logging.AppLogger;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Handles clicks for both the proceed button and the clear icon, and routes them by view id in
 * onClick.
 */
public class WithdrawalFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentWithdrawalBinding binding;
    private String mParam1;
    private String mParam2;
    private StringResourcesService stringResources;
    private PaymentView.PaymentType paymentType;
    private LoadingDialog loadingDialog;
    private ConfigSettings configSettings;
    private DecimalFormat decimalFormat;
    private Button button;
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one, so while this
     * default holds an entered amount of exactly 0 still fails the minimum check.
     */
    private double minimumAmount = Double.MIN_VALUE;
    /**
     * Starts unbounded; setConfigValues may replace it, and the balance callback only ever lowers
     * it through Math.min.
     */
    private double maximumAmount = Double.MAX_VALUE;
    private double totalAmount;
    private String currencyCode;
    private Double playerLimit;
    private int MAX_DECIMAL = 2;
    /**
     * Holds the digit count of the configured maximum-withdrawal string (for example "500" gives
     * 3). It stays 0 when the PayPal branch of setConfigValues is skipped.
     */
    private int MAX_BEFORE_POINT;
    private Balance balance;
    private PaypalAccountInfo payPalAccountInfo;

    /**
     * Registered in onCreateView; the activity it starts returns a "status" extra that is
     * forwarded to sendStatusResult.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    public WithdrawalFragment() {
        // Required empty public constructor
    }

    /**
     * Setting empty text also fires the text watcher, and proceedBtnEnableDisable then shows
     * "Invalid Amount" through validationForAmount. The error layout is hidden last so a cleared
     * form shows no error.
     */
    private void clearValues() {
        totalAmount=0d;
        binding.withdrawalAmount.setText("");
        proceedBtnEnableDisable();
        binding.withdrawalErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Reads the error body as JSON into ApiFaultException2 and branches on its fault reason: two
     * reasons show inline errors, NSF closes the screen with a status, NotAuthorized broadcasts,
     * and the rest show popups. A read or parse failure, or a null reason (switching on a null
     * enum throws), lands in the catch block and shows that exception's message.
     */
    private void handleException(ResponseBody responseBody) {
        Gson gson = new Gson();
        try {
            ApiFaultException2 apiException2 = gson.fromJson(responseBody.string(), ApiFaultException2.class);
            ApiFaultReason faultReason = apiException2.getFaultReason();
            switch (faultReason) {
                case RgDepositLimitExceeded:
                    {
                        String message = stringResources.getString("Fault.Message.RgDepositLimitExceeded");
                        binding.withdrawalErrorLayout.setVisibility(View.VISIBLE);
                        binding.withdrawalErrorText.setText(message);
                        break;
                    }
                case PayPalAccountAlreadyMapped:
                    {
                        String message = apiException2.getMessage();
                        binding.withdrawalErrorLayout.setVisibility(View.VISIBLE);
                        binding.withdrawalErrorText.setText(message);
                        break;
                    }
                case NSF:
                    {
                        // Builds a status response in code so insufficient funds follows the same
                        // path as a server status, ending with the screen navigating up.
                        PXPTptcStatusResponse pxpTptcStatusResponse = new PXPTptcStatusResponse();
                        pxpTptcStatusResponse.setStatus(5);
                        pxpTptcStatusResponse.setISOFriendlyMessage("Your account has insufficient funds for this transaction.");
                        sendEventTo(pxpTptcStatusResponse);
                        break;
                    }
                case NotAuthorized:
                    // Handling of the unauthorized state is left to whatever receiver listens for
                    // the local broadcast.
                    navigateToHome(ApiFaultReason.NotAuthorized);
                    break;
                case InvalidPlayerSession:
                    showErrorPopUp("Invalid Session", "Your session has been logged out.");
                    break;
                default:
                    showErrorPopUp("Error", apiException2.getMessage());
                    break;
            }
        } catch (Exception e2) {
            showErrorPopUp("Error", e2.getMessage());
        }
    }

    /**
     * Clears the form first, then starts the web activity through mLauncher so its result comes
     * back through the callback registered in onCreateView.
     */
    private void launchWebView(String cashierUrl, String redirectValue, String notificationUrl, long tptcId) {
        clearValues();
        Intent intent = new Intent(BetdroidApplication.instance(), NevadaWebViewActivity.class);
        intent.putExtra("PaymentType",paymentType);
        intent.putExtra("cashisr_url",cashierUrl);
        intent.putExtra("RedirectValue",redirectValue);
        if (!TextUtils.isEmpty(notificationUrl)) {
            intent.putExtra("NotificationUrl",notificationUrl);
        }
        if (!TextUtils.isEmpty(notificationUrl)) {
            intent.putExtra("TpctId",tptcId);
        }
        this.mLauncher.launch(intent);
    }

    private void navigateToHome(ApiFaultReason apiFaultReason) {
        // Needs the fragment to be attached, because getActivity supplies the context for
        // LocalBroadcastManager.
        Intent intent = new Intent("NEVADA_API_FAULT_EXCEPTION_HANLDER");
        intent.putExtra("ExceptionType",apiFaultReason);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Stores both parameters under ARG_PARAM1 and ARG_PARAM2, which onCreate reads back into
     * mParam1 and mParam2.
     */
    public static WithdrawalFragment newInstance(String param1, String param2) {
        WithdrawalFragment withdrawalFragment = new WithdrawalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        withdrawalFragment.setArguments(bundle);
        return withdrawalFragment;
    }

    /**
     * Calling validationForAmount also shows or hides the error text, so every refresh of the
     * button updates the message too. The early return keeps the enabled styling from being
     * overwritten.
     */
    private void proceedBtnEnableDisable() {
        if (validationForAmount()) {
            binding.proceedPayment.setEnabled(true);
            binding.proceedPayment.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.brand_color));
            binding.proceedPayment.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
            return;
        }
        binding.proceedPayment.setEnabled(false);
        binding.proceedPayment.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.grey_light));
        binding.proceedPayment.setTextColor(ContextCompat.getColor(getActivity(),R.color.nv_inactive_btn_text_color));
    }

    private void proceedPayment() {
        // Validates again at click time because the balance callback can lower maximumAmount after
        // the last keystroke.
        if (validationForAmount()) {
            withdrawalCommandExecute();
        }
    }

    private void sendEventTo(PXPTptcStatusResponse pXPTptcStatusResponse) {
        // Maps the numeric status to a TptcTransStatus and copies the friendly message onto it
        // when one is present.
        TptcTransStatus statusEnuum = TptcTransStatus.getStatusEnuum(pXPTptcStatusResponse.getStatus());
        if (pXPTptcStatusResponse.getISOFriendlyMessage() != null) {
            statusEnuum.setMessage(pXPTptcStatusResponse.getISOFriendlyMessage().toString());
        }
        sendStatusResult(statusEnuum);
    }

    private void sendStatusResult(TptcTransStatus statusEnuum) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("status",statusEnuum);
        // The result is set before navigating up so it is waiting for the listener registered
        // under "requestKey" when the previous destination returns.
        getParentFragmentManager().setFragmentResult("requestKey", bundle);
        ((NavHostFragment)getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).getNavController().navigateUp();
    }

    private void setConfigValues() {
        // Limits come from config only for PayPal with settings loaded. Otherwise minimum and
        // maximum keep their defaults and MAX_BEFORE_POINT stays 0.
        if (this.configSettings != null && this.paymentType == PaymentView.PaymentType.PayPal) {
            this.minimumAmount = this.configSettings.getMobilePayPalMinWithdraw();
            this.maximumAmount = this.configSettings.getMobilePayPalMaxWithdraw();
            this.MAX_BEFORE_POINT = this.configSettings.getMobilePayPalMaxWithdrawString().length();
        }
    }

    private void setDataFromBundle() {
        // Needs stringResources to be set already, which onCreateView does before calling this.
        // The title key joins the type's title and transaction type name with a space, so a title
        // "X" and type named "Y" look up "X Y".
        if (getArguments().containsKey("PaymentType")) {
            this.paymentType = (PaymentView.PaymentType) getArguments().getSerializable("PaymentType");
            if (this.paymentType != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(this.stringResources.getString(this.paymentType.getTitle() +" "+ this.paymentType.getTransactionType().name()));
                this.binding.ivPayment.setImageResource(this.paymentType.getResoutceId());
            }
        }
        if (getArguments().containsKey("PaypalPlayerInfo")) {
            this.payPalAccountInfo = getArguments().getParcelable("PaypalPlayerInfo");
        }
    }

    /**
     * Only the maximum is changed here: a configured maximum of 500 with a balance of 120.5
     * becomes 120.5. On a failed or unsuccessful response the configured maximum stays, and
     * amounts validated before the reply arrive are checked against the old maximum.
     */
    private void settingMinMaxWithdrawalLimit() {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getActivity()).getBalance(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                try {
                    loadingDialog.hideDialog();
                    if (response.isSuccessful()) {
                        WithdrawalFragment.this.balance = (Balance) response.body();
                        double balance = WithdrawalFragment.this.balance.getBalance();
                        // The withdrawal cannot exceed the current balance
                        maximumAmount = Math.min(maximumAmount, balance);
                    }
                } catch (Exception e) {
                    loadingDialog.hideDialog();

                }
            }

            @Override
            public void onFailure(Object voidType) {
                loadingDialog.hideDialog();
            }
        });
    }

    private void textWatcherForWithdrawAmount() {
        this.binding.withdrawalAmount.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void afterTextChanged(Editable editable) {
                String amount = binding.withdrawalAmount.getText().toString();
                // Skips an empty field and a lone "." so that parseDouble is never given them; in
                // those cases the button is just refreshed.
                if (!amount.isEmpty() && (amount.length() != 1 || !amount.startsWith("."))) {
                    String converted = decimalConversion(amount);
                    // Text is replaced only when the conversion changed it. setText fires this
                    // listener again, and the reconverted value is then equal, so the recursion
                    // stops after one round. With MAX_DECIMAL 2, "12.345" becomes "12.34".
                    if (!converted.equals(amount)) {
                        binding.withdrawalAmount.setText(converted);
                        // Moves the cursor to the end, because setText would otherwise leave it at
                        // the start.
                        binding.withdrawalAmount.setSelection(binding.withdrawalAmount.getText().length());
                    }
                    totalAmount = Double.parseDouble(binding.withdrawalAmount.getText().toString());
                    // The return value is unused; proceedBtnEnableDisable runs the same validation
                    // and acts on it.
                    validationForAmount();
                    proceedBtnEnableDisable();
                    return;
                }
                proceedBtnEnableDisable();
            }

            
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.binding.withdrawalAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A null key event (an IME action) or either of these key codes rewrites the field
                // to two decimals, for example 12.5 becomes "12.50". Returning false lets the
                // default editor action still run.
                if (keyEvent == null || keyEvent.getKeyCode() == 20 || keyEvent.getKeyCode() == 160) {
                    binding.withdrawalAmount.setText(decimalFormat.format(totalAmount));
                }
                return false;
            }
        });
    }

    private void updateAmount() {
        // Formats totalAmount to two decimals with the US symbols and moves the cursor to the end
        // before refreshing the button.
        this.binding.withdrawalAmount.setText(this.decimalFormat.format(this.totalAmount));
        this.binding.withdrawalAmount.setSelection(this.binding.withdrawalAmount.getText().length());
        proceedBtnEnableDisable();
    }

    private boolean validationForAmount() {
        // The checks run in this order: empty text, then minimum, then maximum, so a stale
        // totalAmount is never judged once the field is empty. With a minimum of 10 and a maximum
        // of 120.5, an amount of 5 gets the minimum message, 50 passes and 200 gets the maximum
        // message.
        if (this.binding.withdrawalAmount.getText().length() == 0) {
            this.binding.withdrawalErrorLayout.setVisibility(View.VISIBLE);
            this.binding.withdrawalErrorText.setText("Invalid Amount");
            return false;
        } else if (this.totalAmount < this.minimumAmount) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("Please enter an amount greater than the minimum deposit of %s %s", this.configSettings.getMobilePXPCardCurrencyCode(), this.decimalFormat.format(this.minimumAmount)));
            String sb2 = sb.toString();
            this.binding.withdrawalErrorLayout.setVisibility(View.VISIBLE);
            this.binding.withdrawalErrorText.setText(sb2);
            return false;
        } else if (this.totalAmount <= this.maximumAmount) {
            this.binding.withdrawalErrorLayout.setVisibility(View.GONE);
            return true;
        } else {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(String.format("The maximum deposit for this option is %s %s", this.configSettings.getMobilePXPCardCurrencyCode(), this.decimalFormat.format(this.maximumAmount)));
            String sb4 = sb3.toString();
            this.binding.withdrawalErrorLayout.setVisibility(View.VISIBLE);
            this.binding.withdrawalErrorText.setText(sb4);
            return false;
        }
    }

    private void withdrawalCommandExecute() {
        this.configSettings.getMobilePaypalWithdrawalPollinterval();
        this.configSettings.getMobilePaypalWithdrawalMaxPollCount();
        this.loadingDialog.showDialog();
        try {
            // The account info is turned into a JSON string with Gson and parsed back, so it nests
            // under "AccountInfo" as an object rather than as a quoted string.
            JsonObject jsonObject = new JsonObject();
            String json = new Gson().toJson((Object) this.payPalAccountInfo, PaypalAccountInfo.class);
            jsonObject.add("AccountInfo", new JsonParser().parse(json));
            jsonObject.addProperty("Amount", Double.valueOf(this.totalAmount));
            jsonObject.addProperty("RequestTimeout", "");
            NetWorkService.getInstance(getActivity()).paypalWithdraw(jsonObject, new NetWorkCallBacks() {
                @Override
                public void onSuccess(Response response) {
                    loadingDialog.hideDialog();
                    // Three outcomes are handled: success returns status 6 and closes the screen,
                    // an error body goes to handleException, and anything else returns status 5.
                    if (response.isSuccessful()) {
                        PayPalWithdrawalInitResp payPalWithdrawalInitResp = (PayPalWithdrawalInitResp) response.body();
                        PXPTptcStatusResponse pxpTptcStatusResponse = new PXPTptcStatusResponse();
                        pxpTptcStatusResponse.setStatus(6);
                        pxpTptcStatusResponse.setISOFriendlyMessage("Your withdrawal is requested. Your funds will be with you in 2 hours.");
                        sendEventTo(pxpTptcStatusResponse);
                    } else if (response.errorBody() != null) {
                        handleException(response.errorBody());
                    } else {
                        PXPTptcStatusResponse pxpTptcStatusResponse2 = new PXPTptcStatusResponse();
                        pxpTptcStatusResponse2.setStatus(5);
                        pxpTptcStatusResponse2.setISOFriendlyMessage("There is a Problem with Service. Please try after some time");
                        sendEventTo(pxpTptcStatusResponse2);
                    }
                }

                @Override
                public void onFailure(Object voidType) {
                    // A network failure only hides the dialog, so the entered amount stays on
                    // screen for another try.
                    loadingDialog.hideDialog();
                }
            });
        } catch (Exception e) {
            showErrorPopUp("Error", e.getMessage());
        }
    }

    // Cuts the input off at the allowed number of digits before and after the decimal point
    public String decimalConversion(String str) {
        // The caller must not pass an empty string, because charAt(0) would throw; the text
        // watcher checks this first.
        String ret = "";
        boolean traversingPoint = false;
        int beforePoint = 0;
        int afterPoint = 0;
        // A leading point gets a zero in front, so ".5" becomes "0.5". The result then differs
        // from the input and the watcher writes it back to the field.
        if (str.charAt(0) == '.') {
            str = "0"+str;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            // Once a point is seen, each later digit counts toward afterPoint. The first digit
            // over a limit ends the scan and returns what was kept, so "1234.5" with
            // MAX_BEFORE_POINT 3 gives "123".
            if (ch == '.' || traversingPoint) {
                if (ch == '.') {
                    traversingPoint = true;
                } else {
                    afterPoint++;
                    if (afterPoint > this.MAX_DECIMAL) {
                        return ret;
                    }
                }
            } else {
                beforePoint++;
                if (beforePoint > this.MAX_BEFORE_POINT) {
                    return ret;
                }
            }
            ret = ret + ch;
        }
        return ret;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both ids are wired to this listener in onCreateView.
        if (id == R.id.proceed_payment) {
            proceedPayment();
        } else if (id == R.id.iv_clear) {
            clearValues();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments may be absent, so the parameters stay null unless the fragment was built with
        // them.
        if (getArguments() != null) {
            this.mParam1 = getArguments().getString(ARG_PARAM1);
            this.mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    
    @Override
    public View onCreateView(LayoutInflater layoutInflater,  ViewGroup viewGroup,  Bundle bundle) {
        // The order below matters. stringResources must exist before setDataFromBundle sets the
        // title, and config must be loaded before setConfigValues. decimalFormat uses Locale.US so
        // its '.' separator matches decimalConversion and parseDouble.
        this.binding = (FragmentWithdrawalBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_withdrawal, viewGroup, false);
        this.stringResources = StringResourcesService.getInstance();
        this.binding.setStringResources(this.stringResources);
        this.loadingDialog = new LoadingDialog(getActivity());
        setDataFromBundle();
        this.configSettings = SingleInitConfig.getInstance().getConfigSettings();
        setConfigValues();
        this.decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        this.binding.proceedPayment.setOnClickListener(this);
        this.binding.ivClear.setOnClickListener(this);
        textWatcherForWithdrawAmount();
        // Registers the context with the event bus; onDestroy unregisters the same context.
        BetdroidApplication.instance().getEventBus().register(getContext());
        settingMinMaxWithdrawalLimit();
        // The launcher is registered while the view is being created, which is before the fragment
        // starts, as registerForActivityResult requires.
        this.mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult( ActivityResult activityResult) {
                if (activityResult != null && activityResult.getData() != null) {
                    TptcTransStatus tptcTransStatus = (TptcTransStatus) activityResult.getData().getSerializableExtra("status");
                    sendStatusResult(tptcTransStatus);
                }
            }
        });
        // Needs payPalAccountInfo to have been set from the "PaypalPlayerInfo" argument by
        // setDataFromBundle.
        setAccountInfo();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreateView so the bus does not keep the context
        // after the fragment is gone.
        BetdroidApplication.instance().getEventBus().unregister(getContext());
        super.onDestroy();
    }

    private void setAccountInfo() {
        // Shows the PayPal account's email address in the account field.
        this.binding.paypalAccountId.setText(this.payPalAccountInfo.getEmailAddress());
    }

    private void showErrorPopUp(String title, String message) {
        // Shows the dialog with only a title and a message; the remaining arguments are null.
        UiHelper.showDialog(getActivity(), title, message, null, null, null);
    }

    public void onEvent(PaymentEvent event) {
        // Only logs receipt; the payment event does not change the screen's state.
        AppLogger.log("payment event", "event recived");
    }
}
