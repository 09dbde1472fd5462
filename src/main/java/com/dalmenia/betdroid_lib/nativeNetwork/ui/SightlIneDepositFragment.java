/*
 * Runs a deposit screen that moves funds from a Sightline account into the wagering account, using
 * a SightlineDepositInfoResponse taken from the fragment arguments. updateUi is where the screen
 * is refreshed: it runs init to decide whether a deposit is allowed and why not, works out the
 * effective deposit ceiling, and then shows one of three panels (enroll, deposit or problem) based
 * on enrollment status. It is called on first load, when the enrollment web flow returns, and
 * after a successful deposit. The enroll and fund buttons both go through payPlusJoin, which
 * fetches a cashier URL and opens NevadaWebViewActivity through an activity-result launcher. Text
 * watchers on the amount and SSN fields revalidate input against the stored response and toggle
 * the deposit button, and a confirmed deposit is sent through NetWorkService behind a loading
 * dialog.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.SightlineDepositFragmentBinding;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.NevadaWebViewActivity;
import com.dalmenia.betdroid_lib.nativeNetwork.ResponseHanlderService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.cashier.EnrollmentStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.model.SightlineInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.SightlinePostEnrollmentFundingResp;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineDepositBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineDepositInfoResponse;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;

import java.text.DecimalFormat;
import java.text.ParseException;

import retrofit2.Response;

public class SightlIneDepositFragment extends Fragment implements View.OnClickListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    private StringResourcesService stringResources;
    private SightlineDepositFragmentBinding binding;
    private DecimalFormat decimalFormat;
    private ActivityResultLauncher<Intent> launcher;

    /**
     * Current deposit info, and the source for every amount and validation on the screen. It is
     * replaced by the bundle on load, by the enrollment result and by the deposit response, and
     * each replacement is followed by updateUi.
     */
    private SightlineDepositInfoResponse sightlineDepositInfoResponse;
    private String sightlineBalanceAsOf;
    public Communicator communicator;

    private double sightlineBalance;
    private double minDepositAmount;
    /**
     * Upper bound passed to the amount validators: the smallest of the processor maximum, the RG
     * limit (when positive) and the Sightline balance.
     */
    private double effectiveMaxDepositAmount;
    private PaymentView.PaymentType paymentType;
    /**
     * These two are set together by init. notAllowedReason is None exactly when isDepositAllowed
     * is true, and getReasonString reads it only when a deposit is not allowed.
     */
    private boolean isDepositAllowed;
    private SightlineInfo.SightlineCannotDepositReason notAllowedReason;

    private double sightlineMaxDepositAmount;
    private double rgMaxDepositAmount;
    private LoadingDialog loadingDialog;


    public SightlIneDepositFragment() {
        // Required empty public constructor
    }


    /**
     * Factory that stores both strings under ARG_PARAM1 and ARG_PARAM2 so onCreate can read them
     * back from the arguments.
     */
    public static SightlIneDepositFragment newInstance(String param1, String param2) {
        SightlIneDepositFragment fragment = new SightlIneDepositFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is created first because getDataFromBundle may call updateUi, which writes
        // straight into binding views.
        binding =
                DataBindingUtil.inflate(inflater, R.layout.sightline_deposit_fragment,
                        container, false);

        // These must be set before getDataFromBundle, because updateUi and getReasonString use
        // stringResources and decimalFormat.
        stringResources = StringResourcesService.getInstance();
        decimalFormat = new DecimalFormat("0.00");

        getDataFromBundle();

        // Created before any network call, since depositAmount shows it and both of its callbacks
        // hide it.
        loadingDialog = new LoadingDialog(getActivity());

        ((AppCompatActivity) getActivity()).getSupportActionBar().
                setTitle(stringResources.getString("SightlineDeposit.PageTitle"));

        // Result of the enrollment web flow carries the refreshed deposit info
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

            @Override
            public void onActivityResult(ActivityResult result) {
                // Only a result whose extras carry POST_ENROLLMENT_REPONSE changes the screen. A
                // cancelled or empty result leaves the current deposit info as it is.
                if (result != null && result.getData() != null) {
                    Bundle bundle = result.getData().getExtras();
                    if (bundle != null) {
                        if (bundle.containsKey("POST_ENROLLMENT_REPONSE")) {
                            SightlinePostEnrollmentFundingResp sightlinePostEnrollmentFundingResp = bundle.getParcelable("POST_ENROLLMENT_REPONSE");
                            // The returned funding response wraps a fresh deposit info, which
                            // replaces the stored one so that status, balance and limits are
                            // recomputed.
                            sightlineDepositInfoResponse = sightlinePostEnrollmentFundingResp.getDepositInfo();

                            updateUi();
                        }
                    }
                }

            }
        });


        // Sets the initial enabled state and colours of the deposit button from the empty fields
        // before the view is returned.
        withDrawBtnEnableDisable();
        return binding.getRoot();
    }

    /**
     * Reads the payment type and the Sightline info from the arguments. When SIGHTLINE_INFO is
     * present, the screen is filled immediately through updateUi.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        // The payment type gives the action-bar title here, and depositAmount later uses its title
        // for the first-deposit check.
        if (bundle.containsKey("PaymentType")) {
            paymentType = (PaymentView.PaymentType) getArguments().getSerializable("PaymentType");
            if (paymentType != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().
                        setTitle(stringResources.getString(paymentType.getTitle()) + paymentType.getTransactionType().name());
            }
        }
        if (bundle.containsKey("SIGHTLINE_INFO")) {

            sightlineDepositInfoResponse = bundle.getParcelable("SIGHTLINE_INFO");
            updateUi();

        }
    }

    private void loadValuesFromStringResources() {
    }

    /**
     * Classifies the stored response in a fixed order, and the first failing check wins: not
     * enrolled, then balance below the minimum, then RG limit below the minimum. For example, an
     * enrolled account with a balance of 5 and a minimum of 10 gets
     * SightlineBalanceBelowMinDeposit, even if its RG limit is also too low.
     */
    private void init() {
        SightlineInfo sightlineInfo = sightlineDepositInfoResponse.getSightlineInfo();
        if (sightlineInfo.getStatus() != EnrollmentStatus.Enrolled) {
            isDepositAllowed = false;
            notAllowedReason = SightlineInfo.SightlineCannotDepositReason.NotEnrolled;
        } else if (sightlineInfo.getBalance() < sightlineDepositInfoResponse.getMinDeposit()) {
            isDepositAllowed = false;
            notAllowedReason = SightlineInfo.SightlineCannotDepositReason.SightlineBalanceBelowMinDeposit;
        } else if (sightlineDepositInfoResponse.getMaxDepositRg() > 0 ?
                sightlineDepositInfoResponse.getMaxDepositRg() < sightlineDepositInfoResponse.getMinDeposit() : Double.MAX_VALUE < sightlineDepositInfoResponse.getMinDeposit()) {
            // When the RG limit is zero or negative, it is treated as unlimited and compared as
            // Double.MAX_VALUE, so with a finite minimum this branch is reached only for a
            // positive RG limit below the minimum. For example, RG 20 with a minimum of 25 lands
            // here.
            isDepositAllowed = false;
            notAllowedReason = SightlineInfo.SightlineCannotDepositReason.RgLimitBelowMinDeposit;
        } else {
            isDepositAllowed = true;
            notAllowedReason = SightlineInfo.SightlineCannotDepositReason.None;
        }

    }

    /**
     * Single refresh path. init has to run before the amounts are copied, and the amounts have to
     * be set before showDepositView, because setAccountInfo builds its message from
     * isDepositAllowed, minDepositAmount and effectiveMaxDepositAmount.
     */
    private void updateUi() {
        if (sightlineDepositInfoResponse == null) return;

        // Recomputes the allowed flag and reason from the current response before anything is
        // displayed.
        init();
        sightlineBalance = sightlineDepositInfoResponse.getSightlineInfo().getBalance();
        minDepositAmount = sightlineDepositInfoResponse.getMinDeposit();
        double sightLine_maxDeposit= sightlineDepositInfoResponse.getMaxDeposit();
        sightlineMaxDepositAmount = sightlineDepositInfoResponse.getMaxDepositRg();
        rgMaxDepositAmount= sightlineDepositInfoResponse.getMaxDepositRg();

        // A non-positive RG limit means no limit
        effectiveMaxDepositAmount = Math.min(
                sightLine_maxDeposit,
                Math.min(
                        rgMaxDepositAmount > 0 ? rgMaxDepositAmount : Double.MAX_VALUE,
                        sightlineBalance
                )
        );

        // Only Enrolled leads to the deposit panel. NotEnrolled shows the enroll panel, and
        // Failed, Declined and Unknown share the problem panel.
        switch (sightlineDepositInfoResponse.getSightlineInfo().getStatus()) {
            case NotEnrolled:
                showEnrollview();
                break;
            case Enrolled:
                showDepositView();
                break;
            case Failed:
            case Declined:
            case Unknown:
                showProblemView();
                break;
        }
    }

    /**
     * Fills the deposit panel with balance, captions and hints. It attaches the field watchers and
     * click listeners, then shows either the allowed range or the reason a deposit is refused.
     */
    private void setAccountInfo() {

        // Only the first element of the display pair is shown as the as-of text.
        sightlineBalanceAsOf = sightlineDepositInfoResponse.getSightlineInfo().
                getBalanceAsOfDisplayString().first;

        binding.sightlineBalanceCaption.setText(stringResources.getString("Sightline.SightlineBalanceCaption"));
        binding.sightlineBalance.setText(String.valueOf(sightlineBalance));

        binding.sightlineBalanceAsOfCaption.setText(stringResources.getString("Sightline.SightlineBalanceAsOfCaption"));

        binding.sightlineBalanceAsOf.setText(sightlineBalanceAsOf);
        binding.sightlineBalanceMayChangeText.setText(stringResources.
                getString("Sightline.SightlineBalanceMayHaveChanged"));


        binding.tvSightLineDepositDepositAmountLabel.setText(stringResources.getString("SightlineDeposit.DepositAmountLabel"));
        binding.edtDepositAmount.setHint(stringResources.getString("SightlineDeposit.DepositAmountPlaceholder"));
        binding.tvSsnLable.setText(stringResources.getString("SightlineDeposit.SsnLabel"));
        binding.edtSsnNumber.setHint(stringResources.getString("SightlineDeposit.SsnPlaceholder"));
        binding.edtDepositAmount.addTextChangedListener(new DepositAmountWatcher());
        binding.edtSsnNumber.addTextChangedListener(new SSNNumberWatcher());
        binding.btnDeposit.setText(stringResources.getString("SightlineDeposit.DepositButtonCaption"));
        binding.btnFund.setText(stringResources.getString("SightlineDeposit.FundButtonCaption"));


        binding.btnDeposit.setOnClickListener(this);
        binding.btnFund.setOnClickListener(this);

        // Shows the allowed range with two decimals. For example, a minimum of 10 and an effective
        // maximum of 120 give "10.00 to 120.00".
        String text = isDepositAllowed ? String.format("You may transfer %.2f to %.2f from your Play+ account to your wagering account.", minDepositAmount, effectiveMaxDepositAmount) :
                getReasonString();
        binding.tvCanotDepositReason.setText(text);
    }

    /**
     * Turns notAllowedReason into text. The three known reasons use fixed keys with {0} and {1}
     * filled from the minimum and the RG limit. Any other value, None included, falls through to
     * the resource key the enum itself supplies.
     */
    public String getReasonString() {
        switch (notAllowedReason) {
            case NotEnrolled:
                return stringResources.getString("SightlineDeposit.CantDeposit.NotEnrolled");
            case SightlineBalanceBelowMinDeposit:
                // Only the {0} placeholder is filled, with the minimum formatted to two decimals;
                // for example, 25 becomes "25.00".
                return stringResources.getString("SightlineDeposit.CantDeposit.SightlineBalanceBelowMin").replace("{0}", decimalFormat.format(minDepositAmount));
            case RgLimitBelowMinDeposit:
                return stringResources.getString("SightlineDeposit.CantDeposit.RgLimitBelowMin")
                        .replace("{0}", decimalFormat.format(minDepositAmount))
                        .replace("{1}", decimalFormat.format(rgMaxDepositAmount));
        }
        return stringResources.getString(notAllowedReason.getReasonString());
    }

    /**
     * Makes the enroll panel the only visible one and connects its join button to the fragment's
     * onClick.
     */
    private void showEnrollview() {
        binding.enrollView.setIsVisible(true);
        binding.sightlineProblemView.setIsVisible(false);
        binding.depositView.setVisibility(View.GONE);
        binding.enrollView.sightlineNotEnrolledText.setText(stringResources.getString("Sightline.NotEnrolledText"));
        binding.enrollView.payplusJoinButton.setText(stringResources.getString("Sightline.EnrollButtonCaption"));
        binding.enrollView.payplusJoinButton.setOnClickListener(this);
    }

    private void showDepositView() {
        binding.enrollView.setIsVisible(false);
        binding.sightlineProblemView.setIsVisible(false);
        binding.depositView.setVisibility(View.VISIBLE);
        setAccountInfo();
    }

    private void showProblemView() {
        binding.enrollView.setIsVisible(false);
        binding.sightlineProblemView.setIsVisible(true);
        binding.depositView.setVisibility(View.GONE);
        binding.sightlineProblemView.tvError.setText(stringResources.getString("Sightline.ErrorText"));
    }


    /**
     * The enroll panel's join button and the fund button both start the same pre-enrollment flow.
     * Only the deposit button asks for confirmation before sending money.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.payplus_join_button) {
            payPlusJoin();

        } else if (v.getId() == R.id.btn_deposit) {
            showConfirmDepositPopUp(v);
        } else if (v.getId() == R.id.btn_fund) {
            payPlusJoin();
        }

    }


    /**
     * Confirms the typed amount before sending it. The Yes action calls depositAmount with the
     * clicked view, which is later used to find the NavController.
     */
    private void showConfirmDepositPopUp(View view) {
        String formattedAmount = null;
        try {
            // DecimalFormat.parse returns a Long for whole numbers and a Double otherwise. So
            // "25.00" shows as "25" and "25.50" as "25.5", and the message does not keep the
            // "0.00" pattern.
            formattedAmount = decimalFormat.parse(binding.edtDepositAmount.getText().toString()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String message = stringResources.getString("SightlineDeposit.ConfirmMessageFormat").replace("{0}", formattedAmount);
        UiHelper.showDialog(getContext(), stringResources.getString("SightlineDeposit.ConfirmTitle"), message,
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button view is passed along so the success dialog can navigate up
                        // from it.
                        depositAmount(view);
                    }
                }, "No", "Yes"
        );
    }

    /**
     * Shows the amount that was sent, parsed the same way as in the confirmation. Pressing OK
     * leaves the screen with navigateUp.
     */
    private void showSuccessPopup(String amount, View view) {
        String formattedAmount = "";
        try {
            formattedAmount = decimalFormat.parse(amount).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String message = stringResources.getString("SightlineDeposit.SuccessMessageFormat").replace("{0}", formattedAmount);
        UiHelper.showDialog(getContext(), stringResources.getString("SightlineDeposit.SuccessTitle"), message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NavController controller = Navigation.findNavController(view);
                        controller.navigateUp();
                    }
                });
    }

    /**
     * Sends the SSN and amount text as entered. On a successful response, it swaps in the returned
     * deposit info, clears both fields, may report a first deposit, refreshes the screen and shows
     * the success dialog.
     */
    private void depositAmount(final View view) {
        // The amount is captured before the request because the fields are cleared on success,
        // before the success dialog needs the value.
        final String depositAmountString = binding.edtDepositAmount.getText().toString();
        loadingDialog.showDialog();
        NetWorkService.getInstance(getContext()).sightlineDeposit(
                binding.edtSsnNumber.getText().toString(), depositAmountString, new NetWorkCallBacks<SightlineDepositBaseResponse>() {
                    @Override
                    public void onSuccess(Response<SightlineDepositBaseResponse> response) {
                        // Hidden first, so the loading dialog never stays up. A response that is
                        // not successful only hides it and leaves the fields and screen unchanged.
                        loadingDialog.hideDialog();
                        if (response.isSuccessful()) {
                            SightlineDepositBaseResponse sightlineDepositBaseResponse = response.body();
                            // The deposit response nests the updated deposit info inside its
                            // processor data, and it replaces the stored response before the
                            // fields are cleared.
                            sightlineDepositInfoResponse = sightlineDepositBaseResponse.getProcessorData().getGetSightlineDepositInfoResponseResp();
                            // Clearing the fields fires both watchers, which revalidate against
                            // the new response and reset the deposit button state.
                            binding.edtDepositAmount.getText().clear();
                            binding.edtSsnNumber.getText().clear();
                            // The first-deposit check runs only while the stored flag is still
                            // null, using the amount from the response and the payment type title.
                            if (Prefs.getIsFirstTimeDeposit(getContext()) == null) {
                                NetWorkService.getInstance(BetdroidApplication.instance()).
                                        checkForOnlineFirstDeposit(sightlineDepositBaseResponse.getAmount(),
                                                paymentType.getTitle());
                            }
                            // Refreshes the balance, limits and panel from the new response before
                            // the success dialog opens on top.
                            updateUi();
                            showSuccessPopup(depositAmountString, view);
                        }
                    }

                    @Override
                    public void onFailure(Object message) {
                        loadingDialog.hideDialog();

                    }
                });


    }

    /**
     * Asks the server for pre-enrollment funding data, then opens the web view through the
     * launcher. The launcher's callback picks up the refreshed deposit info when that activity
     * returns.
     */
    private void payPlusJoin() {
        ResponseHanlderService.getInstance(getActivity()).sightlinePreEnrollmentFunding(new NetWorkCallBacks<Pair<String, String>>() {
            @Override
            public void onSuccess(Response<Pair<String, String>> response) {
                if (response.isSuccessful()) {
                    Pair<String, String> data = response.body();
                    Intent cashierIntent = new Intent(getActivity(), NevadaWebViewActivity.class);
                    // The pair's first value goes to the web view as the cashier URL, and its
                    // second as the redirect value.
                    cashierIntent.putExtra("cashisr_url", data.first);
                    cashierIntent.putExtra("RedirectValue", data.second);
                    // Launching through the launcher registered in onCreateView sends the result
                    // back to its callback rather than to onActivityResult.
                    launcher.launch(cashierIntent);

                }
            }

            @Override
            public void onFailure(Object message) {

            }
        });
    }


    /**
     * Validates the amount after each edit against the current effective maximum, and updates the
     * deposit button to match.
     */
    public class DepositAmountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The error shown on the field comes from the response's own validator, so changing
            // the limits in the response changes what is accepted here.
            binding.edtDepositAmount.setError(sightlineDepositInfoResponse.depositFieldValidation(binding.edtDepositAmount.getText().toString(), effectiveMaxDepositAmount));
            withDrawBtnEnableDisable();
        }
    }

    /**
     * Validates the SSN field after each edit, then refreshes the deposit button state.
     */
    public class SSNNumberWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            binding.edtSsnNumber.setError(sightlineDepositInfoResponse.ssnFieldValidation(binding.edtSsnNumber.getText().toString()));
            withDrawBtnEnableDisable();
        }
    }


    /**
     * Enables the deposit button, with brand colours, only when the response reports a valid
     * deposit. That check uses the allowed flag, the SSN text, the amount text and the effective
     * maximum; otherwise the button is disabled and greyed out.
     */
    private void withDrawBtnEnableDisable() {
        if (sightlineDepositInfoResponse.isValidDeposit(isDepositAllowed, binding.edtSsnNumber.getText().toString(), binding.edtDepositAmount.getText().toString(), effectiveMaxDepositAmount)) {
            binding.btnDeposit.setEnabled(true);
            binding.btnDeposit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.brand_color));
            binding.btnDeposit.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

        } else {
            binding.btnDeposit.setEnabled(false);
            binding.btnDeposit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_light));
            binding.btnDeposit.setTextColor(ContextCompat.getColor(getActivity(), R.color.nv_inactive_btn_text_color));
        }
    }


}
