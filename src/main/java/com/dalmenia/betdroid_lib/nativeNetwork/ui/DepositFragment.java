/*
 * Lets the user build a deposit amount by typing or by tapping preset buttons, checks it against
 * limits chosen by payment type, and starts a deposit with the matching provider. The payment type
 * comes from the fragment arguments and decides which configured limits apply. The text watcher
 * and the preset buttons both keep totalAmount, the error text and the proceed button in step with
 * the amount field. Proceeding sends the matching network request, opens the returned redirect in
 * a web view activity, and passes the status that activity returns to the parent fragment manager
 * before navigating up. Error bodies are decoded into fault reasons and shown inline, as a dialog,
 * as a local broadcast or as a status result.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.FragmentDepositBinding;
import com.dalmenia.betdroid_lib.eventbus.PaymentEvent;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.NevadaWebViewActivity;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPRedirectDataResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPTptcStatusResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.TptcTransStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PayNearMeRedirectResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PayPalRedirectResponse;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import logging.AppLogger;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Acts as its own click listener for the three preset buttons, the proceed button and the clear
 * icon; onClick tells them apart by view id.
 */
public class DepositFragment extends Fragment implements View.OnClickListener {

    private StringResourcesService stringResources;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Most digits allowed before the decimal point, read by decimalConversion; setConfigValues
     * sets it to the character length of a configured maximum string, and it stays 0 until then.
     */
    private int MAX_BEFORE_POINT;

    private String mParam1;
    private String mParam2;
    /**
     * Amount the deposit requests send; it is set from the parsed field text, raised by the preset
     * buttons and reset to zero by clearValues.
     */
    private double totalAmount;
    /**
     * These defaults leave the range open until setConfigValues reads limits; Double.MIN_VALUE is
     * the smallest positive double, not a negative number.
     */
    private double maximumAmount = Double.MAX_VALUE;
    private double minimumAmount = Double.MIN_VALUE;
    /**
     * Most digits allowed after the decimal point in decimalConversion.
     */
    private int MAX_DECIMAL = 2;
    private FragmentDepositBinding binding;
    private ConfigSettings configSettings;
    private DecimalFormat decimalFormat;
    private Button button;
    private String currencyCode;
    private PaymentView.PaymentType paymentType;
    private LoadingDialog loadingDialog;
    /**
     * Launcher for the payment web view; its callback hands the returned status to
     * sendStatusResult.
     */
    private ActivityResultLauncher mLauncher;

    public DepositFragment() {

    }

    /**
     * Preset buttons add to the running total, so with 50 already entered, tapping 100 gives 150,
     * shown as "150.00".
     */
    private void addAmount(double paymentValue) {
        totalAmount += paymentValue;
        updateAmount();
    }

    /**
     * Resets the amount, the field and the error text; the PayNearMe label goes back to showing no
     * amount.
     */
    private void clearValues() {
        totalAmount = 0.0d;
        if (paymentType == PaymentView.PaymentType.PayNearMe) {
            binding.proceedPayment.setText(stringResources.getString("PXPCardDeposit.PayNearMeDeposit") + " " + currencyCode);
        }
        // Emptying the field makes the text watcher return early, so totalAmount is not parsed
        // from it again.
        binding.depositAmount.setText("");
        proceedBtnEnableDisable();
        binding.depositErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Only recolours the button and never changes whether it is enabled.
     */
    private void enablePayNearMeButton() {
        binding.proceedPayment.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green));
        binding.proceedPayment.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    /**
     * Decodes the error body as an ApiFaultException2 and reacts by fault reason: deposit-limit
     * and already-mapped faults show inline text, NotAuthorized is broadcast, and an invalid
     * session or any other reason gets a dialog. A read or parse failure reaches the catch block
     * and is also shown as a dialog.
     */
    private void handleException(ResponseBody errorBody) {
        Gson gson = new Gson();
        try {
            ApiFaultException2 e = gson.fromJson(errorBody.string(), ApiFaultException2.class);
            switch (e.getFaultReason()) {
                case RgDepositLimitExceeded:
                    String message = stringResources.getString("Fault.Message.RgDepositLimitExceeded");
                    binding.depositErrorLayout.setVisibility(View.VISIBLE);
                    binding.depositErrorText.setText(message);
                    break;
                case NotAuthorized:
                    navigateToHome(ApiFaultReason.NotAuthorized);
                    break;
                case InvalidPlayerSession:
                    showErrorPopUp("Invalid Session", "Your session has been logged out.");
                    break;

                case PayPalAccountAlreadyMapped:
                    String msg = e.getMessage();
                    binding.depositErrorLayout.setVisibility(View.VISIBLE);
                    binding.depositErrorText.setText(msg);
                    break;

                // Insufficient funds becomes a local status result with code 5 and a fixed
                // message, so it reaches the caller the same way as a status coming back from the
                // web view.
                case NSF:
                    PXPTptcStatusResponse tptcStatus = new PXPTptcStatusResponse();
                    tptcStatus.setStatus(5);
                    tptcStatus.setISOFriendlyMessage("Your account has insufficient funds for this transaction.");
                    sendEventTo(tptcStatus);
                    break;
                default:
                    showErrorPopUp("Error", e.getMessage());
            }
        } catch (Exception e1) {
            showErrorPopUp("Error", e1.getMessage());
        }
    }

    /**
     * Clears the entered amount before launching, so the field is empty when the user returns. The
     * web view receives the payment type, the redirect url and the form value.
     */
    private void launchWebView(String redirectUrl, String redirectValue, String notificationUrl, long tptcId) {
        clearValues();
        Intent intent = new Intent(BetdroidApplication.instance(), NevadaWebViewActivity.class);
        intent.putExtra("PaymentType", paymentType);
        intent.putExtra("cashisr_url", redirectUrl);
        intent.putExtra("RedirectValue", redirectValue);
        if (!TextUtils.isEmpty(notificationUrl)) {
            intent.putExtra("NotificationUrl", notificationUrl);
        }
        // The id is added only when a notification url is present; the card flow passes an empty
        // url, so no id is sent with it.
        if (!TextUtils.isEmpty(notificationUrl)) {
            intent.putExtra("TpctId", tptcId);
        }
        mLauncher.launch(intent);
    }

    /**
     * Sends a local broadcast carrying the fault reason, for a receiver registered for that action
     * to handle.
     */
    private void navigateToHome(ApiFaultReason notAuthorized) {
        Intent intent = new Intent("NEVADA_API_FAULT_EXCEPTION_HANLDER");
        intent.putExtra("ExceptionType", notAuthorized);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }


    /**
     * Stores the two strings under the param keys, and onCreate reads them back.
     */
    public static DepositFragment newInstance(String param1, String param2) {
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The PayNearMe request body carries only the amount; the loading dialog stays up until one of
     * the callbacks hides it.
     */
    private void payNearMePaymentInitiation() {
        loadingDialog.showDialog();
        JsonObject jsReq = new JsonObject();
        jsReq.addProperty("Amount", totalAmount);
        NetWorkService.getInstance(getActivity()).payNearMeDepositRedirect(jsReq, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                // A response that is not successful is handed to handleException; onFailure only
                // hides the dialog and shows no message.
                if (response.isSuccessful()) {
                    PayNearMeRedirectResponse payNearMePayLoadData = (PayNearMeRedirectResponse) response.body();
                    String redirectUrl = payNearMePayLoadData.getRedirectUrl();
                    String redirectValue = "requestData=" + payNearMePayLoadData.getRedirectUrl();
                    launchWebView(redirectUrl, redirectValue, payNearMePayLoadData.getNotificationUrl(), 0);
                } else {
                    handleException(response.errorBody());
                }
            }

            @Override
            public void onFailure(Object response) {
                loadingDialog.hideDialog();
            }
        });
    }

    /**
     * Valid amounts get the enabled brand style. Otherwise the button is disabled and greyed,
     * except for PayNearMe, which keeps its green style in both branches and whose enabled state
     * is left unchanged. validationForAmount also shows or hides the error text as a side effect.
     */
    private void proceedBtnEnableDisable() {
        if (validationForAmount()) {
            binding.proceedPayment.setEnabled(true);
            binding.proceedPayment.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.brand_color));
            binding.proceedPayment.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            if (paymentType == PaymentView.PaymentType.PayNearMe) {
                enablePayNearMeButton();
            }
        } else {
            if (paymentType == PaymentView.PaymentType.PayNearMe) {
                enablePayNearMeButton();
            } else {
                binding.proceedPayment.setEnabled(false);
                binding.proceedPayment.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_light));
                binding.proceedPayment.setTextColor(ContextCompat.getColor(getActivity(), R.color.nv_inactive_btn_text_color));
            }
        }
    }


    /**
     * Payment types other than the four listed here do nothing when proceed is tapped.
     */
    private void proceedPayment() {
        if (paymentType == PaymentView.PaymentType.PayPal) {
            payPalPaymentInitiation();
        } else if (paymentType == PaymentView.PaymentType.VisaCard || paymentType == PaymentView.PaymentType.MasterCard) {
            pxpCardsPaymentInitiation();
        } else if (paymentType == PaymentView.PaymentType.PayNearMe) {
            payNearMePaymentInitiation();
        }
    }

    /**
     * The card flow sends the amount as a string and the payment type as its enum name.
     */
    private void pxpCardsPaymentInitiation() {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getActivity()).getPXPRedirectData(String.valueOf(totalAmount), paymentType.name(), new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    // When no first-deposit flag is stored yet, a separate check starts with the
                    // amount and the type title; its result is not awaited here.
                    if (Prefs.getIsFirstTimeDeposit(getContext()) == null)
                        NetWorkService.getInstance(BetdroidApplication.instance()).checkForOnlineFirstDeposit(totalAmount, paymentType.getTitle());

                    PXPRedirectDataResponse pxpRedirectDataResponse = (PXPRedirectDataResponse) response.body();
                    String redirectUrl = pxpRedirectDataResponse.getRedirectUrl();
                    String redirectValue = "requestData=" + pxpRedirectDataResponse.getRedirectValue();
                    // The tptc id is narrowed to int and then widened back to the long parameter.
                    launchWebView(redirectUrl, redirectValue, "", pxpRedirectDataResponse.getTptcId().intValue());
                } else {
                    handleException(response.errorBody());
                }
            }

            @Override
            public void onFailure(Object response) {
                loadingDialog.hideDialog();
            }
        });
    }

    /**
     * Maps the numeric status to its enum and attaches the friendly message when there is one.
     */
    private void sendEventTo(PXPTptcStatusResponse responseData) {
        TptcTransStatus status = TptcTransStatus.getStatusEnuum(responseData.getStatus());
        if (responseData.getISOFriendlyMessage() != null) {
            status.setMessage(responseData.getISOFriendlyMessage().toString());
        }
        sendStatusResult(status);
    }

    /**
     * Stores the status under "requestKey" on the parent fragment manager before leaving, so a
     * listener there receives it; navigateUp then goes through the nav host in
     * fragment_container_view.
     */
    private void sendStatusResult(TptcTransStatus status) {
        Bundle result = new Bundle();
        result.putSerializable("status", status);
        getParentFragmentManager().setFragmentResult("requestKey", result);
        NavHostFragment navHost = (NavHostFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        NavController navController = navHost.getNavController();
        navController.navigateUp();
    }

    /**
     * Card limits are parsed from strings, so a non-numeric configured value throws
     * NumberFormatException. For example, a maximum of "2500" sets MAX_BEFORE_POINT to 4, which
     * lets up to 9999 be typed before validation rejects anything above 2500. Without config, the
     * bounds keep their field defaults.
     */
    private void setConfigValues() {
        if (configSettings != null) {
            if (paymentType == PaymentView.PaymentType.VisaCard || paymentType == PaymentView.PaymentType.MasterCard) {
                minimumAmount = Double.parseDouble(configSettings.getMobilePXPCardMinDeposit());
                maximumAmount = Double.parseDouble(configSettings.getMobilePXPCardMaxDeposit());
                MAX_BEFORE_POINT = configSettings.getMobilePXPCardMaxDeposit().length();
            } else if (paymentType == PaymentView.PaymentType.PayPal) {
                minimumAmount = configSettings.getMobilePayPalMinDeposit();
                maximumAmount = configSettings.getMobilePayPalMaxDeposit();
                MAX_BEFORE_POINT = configSettings.getMobilePXPCardMaxDeposit().length();
            } else if (paymentType == PaymentView.PaymentType.PayNearMe) {
                // PayNearMe uses the card currency code in its button label.
                currencyCode = configSettings.getMobilePXPCardCurrencyCode();
                minimumAmount = configSettings.getMobilePayNearMeMinDeposit();
                maximumAmount = configSettings.getMobilePayNearMeMaxDeposit();
                MAX_BEFORE_POINT = configSettings.getMobilePayNearMeMaxDepositString().length();
                binding.proceedPayment.setText(stringResources.getString("PXPCardDeposit.PayNearMeDeposit") + " " + currencyCode);
                enablePayNearMeButton();
            }
        }
    }

    /**
     * The arguments must be non-null here. The title lookup key joins the type title and the
     * transaction type name with a space, and only card types show the info layout.
     */
    private void setDataFromBundle() {
        if (getArguments().containsKey("PaymentType")) {
            paymentType = (PaymentView.PaymentType) getArguments().getSerializable("PaymentType");
            if (paymentType != null) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                actionBar.setTitle(stringResources.getString(paymentType.getTitle() + " " + paymentType.getTransactionType().name()));
                binding.ivPayment.setImageResource(paymentType.getResoutceId());
                if (paymentType == PaymentView.PaymentType.VisaCard || paymentType == PaymentView.PaymentType.MasterCard) {
                    binding.depositInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.depositInfoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void textWatcherForDepositAmount() {
        binding.depositAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = binding.depositAmount.getText().toString();
                // Empty text or a lone point cannot be parsed, so only the button state is
                // refreshed and totalAmount keeps its last value.
                if (str.isEmpty() || (str.length() == 1 && str.startsWith("."))) {
                    proceedBtnEnableDisable();
                    return;
                }
                String s = decimalConversion(str);
                // Rewriting only when the trimmed text differs keeps setText from re-entering this
                // listener endlessly: the nested call sees text that is already trimmed and takes
                // the empty branch.
                if (s.equals(str)) {

                } else {
                    binding.depositAmount.setText(s);
                    int newLast = binding.depositAmount.getText().length();
                    // Moves the cursor to the end, after the replaced text.
                    binding.depositAmount.setSelection(newLast);
                }
                // Parsing the rewritten text, not the editable the rewrite left behind, so the
                // total is the trimmed amount the field shows.
                double amountEntered = Double.parseDouble(s);
                totalAmount = amountEntered;
                // Called here for its error text; the valid-or-not answer is worked out again
                // inside proceedBtnEnableDisable.
                validationForAmount();
                // The double is joined as is, so 12.5 shows as "12.5", not "12.50".
                if (paymentType == PaymentView.PaymentType.PayNearMe) {
                    binding.proceedPayment.setText(stringResources.getString("PXPCardDeposit.PayNearMeDeposit") + " " + currencyCode + " " + totalAmount);
                }
                proceedBtnEnableDisable();

            }
        });

        binding.depositAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A null key event, as from an IME action button, or the two listed keys reformat
                // the field to two decimals, so 7 becomes "7.00". Returning false lets the default
                // editor handling continue.
                if (keyEvent == null || (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) || (keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                    binding.depositAmount.setText(decimalFormat.format(totalAmount));
                }
                return false;
            }
        });

    }

    /**
     * Setting the text fires the text watcher, which parses totalAmount back from the formatted
     * string.
     */
    private void updateAmount() {
        binding.depositAmount.setText(decimalFormat.format(totalAmount));
        int position = binding.depositAmount.getText().length();
        binding.depositAmount.setSelection(position);
        proceedBtnEnableDisable();
    }

    /**
     * Checks in order: empty field, below the minimum, above the maximum; the first failure sets
     * its message. With a minimum of 10 and a maximum of 500, 5 gives the minimum message, 600
     * gives the maximum message, and 100 hides the error and returns true. Every type formats its
     * messages with the card currency code.
     */
    private boolean validationForAmount() {
        if (binding.depositAmount.getText().length() == 0) {
            binding.depositErrorLayout.setVisibility(View.VISIBLE);
            binding.depositErrorText.setText("Invalid Amount");
            return false;
        } else if (totalAmount < minimumAmount) {
            binding.depositErrorLayout.setVisibility(View.VISIBLE);
            String message = String.format("Please enter an amount greater than the minimum deposit of %s %s", configSettings.getMobilePXPCardCurrencyCode(), decimalFormat.format(minimumAmount));
            binding.depositErrorText.setText(message);
            return false;
        } else if (totalAmount > maximumAmount) {
            binding.depositErrorLayout.setVisibility(View.VISIBLE);
            String message = String.format("The maximum deposit for this option is %s %s", configSettings.getMobilePXPCardCurrencyCode(), decimalFormat.format(maximumAmount));
            binding.depositErrorText.setText(message);
            return false;
        } else {
            binding.depositErrorLayout.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Puts a 0 before a leading point, then copies characters until the integer part passes
     * MAX_BEFORE_POINT or the fraction passes MAX_DECIMAL, returning what has been copied so far.
     * With MAX_BEFORE_POINT 4, "12345" becomes "1234", "12.345" becomes "12.34" and ".5" becomes
     * "0.5".
     */
    public String decimalConversion(String str) {
        if (str.charAt(0) == '.') {
            str = "0" + str;
        }
        boolean traversingPoint = false;
        int MAX_LENGTH_IN = MAX_BEFORE_POINT, MAX_LENGTH_OUT = MAX_DECIMAL;
        int length = str.length();
        String ret = "";
        int beforePoint = 0, afterPoint = 0;
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (ch != '.' && traversingPoint == false) {
                // code for counting digits before .
                beforePoint++;
                if (beforePoint > MAX_LENGTH_IN)
                    return ret;
            } else if (ch == '.') {
                traversingPoint = true;
            } else {
                //code for counting digits after .
                afterPoint++;
                if (afterPoint > MAX_LENGTH_OUT)
                    return ret;
            }
            ret = ret + ch;
        }
        return ret;
    }

    /**
     * Routes clicks by view id; ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.deposit_amount_value50) {
            addAmount(50);
        } else if (view.getId() == R.id.deposit_amount_value100) {
            addAmount(100);
        } else if (view.getId() == R.id.deposit_amount_value200) {
            addAmount(200);
        } else if (view.getId() == R.id.proceed_payment) {
            proceedPayment();
        } else if (view.getId() == R.id.iv_clear) {
            clearValues();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The order matters: string resources are needed for the title in setDataFromBundle, and
     * setConfigValues picks limits by the paymentType that setDataFromBundle sets. The format
     * always uses US symbols, so the point it writes is the only separator decimalConversion
     * recognises.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposit, container, false);
        stringResources = StringResourcesService.getInstance();
        binding.setStringResources(stringResources);
        loadingDialog = new LoadingDialog(getActivity());
        setDataFromBundle();
        configSettings = SingleInitConfig.getInstance().getConfigSettings();
        setConfigValues();
        decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        binding.depositAmountValue50.setOnClickListener(this);
        binding.depositAmountValue100.setOnClickListener(this);
        binding.depositAmountValue200.setOnClickListener(this);
        binding.proceedPayment.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        textWatcherForDepositAmount();
        // Registers the context on the event bus; onDestroy unregisters that same context.
        BetdroidApplication.instance().getEventBus().register(getContext());
        // The status is forwarded only when the web view returns data with it.
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null && result.getData() != null) {
                    TptcTransStatus status = (TptcTransStatus) result.getData().getSerializableExtra("status");
                    sendStatusResult(status);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        BetdroidApplication.instance().getEventBus().unregister(getContext());
        super.onDestroy();
    }

    /**
     * Same shape as the PayNearMe flow: the amount goes in the request body, the redirect opens
     * the web view, and failures go to handleException.
     */
    public void payPalPaymentInitiation() {
        loadingDialog.showDialog();
        JsonObject jsReq = new JsonObject();
        jsReq.addProperty("Amount", totalAmount);
        NetWorkService.getInstance(getActivity()).payPalDepositRedirect(jsReq, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    PayPalRedirectResponse paypayloadData = (PayPalRedirectResponse) response.body();
                    String redirectUrl = paypayloadData.getRedirectUrl();
                    String redirectValue = "requestData=" + paypayloadData.getRedirectUrl();
                    launchWebView(redirectUrl, redirectValue, paypayloadData.getNotificationUrl(), paypayloadData.getTptcId());
                }else {
                    handleException(response.errorBody());
                }
            }

            @Override
            public void onFailure(Object response) {
                loadingDialog.hideDialog();
            }
        });
    }


    /**
     * Passes null for the three remaining dialog arguments.
     */
    private void showErrorPopUp(String title, String msg) {
        UiHelper.showDialog(getActivity(), title, msg, null, null, null);
    }

    /**
     * Only logs that the event was received.
     */
    public void onEvent(PaymentEvent event) {
        AppLogger.log("payment event", "event recived");
    }
}
