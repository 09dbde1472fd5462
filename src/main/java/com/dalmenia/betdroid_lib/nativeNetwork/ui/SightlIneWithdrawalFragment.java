/*
 * Moves an amount from the wagering account to a linked account. The withdrawal info comes from
 * the fragment arguments, or later from the enrollment web page's result, and picks one of three
 * views: enrollment, problem, or withdrawal form. updateUi is the single entry for new info: init
 * first sets isWithDrawalAllowed and notAllowedReason, then the limits are computed and the view
 * is chosen by enrollment status. Every edit of the amount field re-runs isValidWithdrawal to
 * enable or grey out the button, and a tap goes through a confirm dialog to withdrawalAmount,
 * whose reply replaces the info and redraws. The join and fund buttons both open the enrollment
 * page through launcher.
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
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.SightlineWithdrawalFragmentBinding;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.NevadaWebViewActivity;
import com.dalmenia.betdroid_lib.nativeNetwork.ResponseHanlderService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.cashier.EnrollmentStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.model.SightlineInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.SightlinePostEnrollmentFundingResp;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineWithdrawalBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineWithdrawalInfoResponse;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;

import java.text.DecimalFormat;

import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link SightlIneWithdrawalFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SightlIneWithdrawalFragment extends Fragment implements View.OnClickListener {
    public Communicator communicator;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private SightlineWithdrawalFragmentBinding binding;
    /**
     * Set only by init. getReasonString switches on it, so updateUi must have run before any
     * reason text is built.
     */
    private SightlineInfo.SightlineCannotWithDrawReason notAllowedReason;
    private SightlineWithdrawalInfoResponse sightlineWithdrawalInfoResponse;
    private DecimalFormat decimalFormat;
    /**
     * False until init runs, so isValidWithdrawal rejects every amount before any info has
     * arrived.
     */
    private boolean isWithDrawalAllowed;
    private double sightlineBalance;
    private String sightlineBalanceAsOf;
    private LoadingDialog loadingDialog;
    private double sightlineMaxWithdrawAmount;
    private double rgMaxWithDrawAmount;
    /**
     * The smaller of the info's max withdrawal and the wagering balance. For example, a max of 500
     * and a balance of 120.5 give 120.5.
     */
    private double maxWithdrawAmount;
    private double minWithdrawAmount;
    private PaymentView.PaymentType paymentType;
    /**
     * Registered in onCreateView. Its callback feeds the info returned by the enrollment page back
     * into updateUi.
     */
    private ActivityResultLauncher<Intent> launcher;
    private StringResourcesService stringResources;


    /**
     * getDataFromBundle dereferences getArguments without a null check, so the fragment needs an
     * argument bundle. The keys it looks for, PaymentType and SIGHTLINE_INFO, are not the two that
     * are put here.
     */
    public static SightlIneWithdrawalFragment newInstance(String param1, String param2) {
        SightlIneWithdrawalFragment fragment = new SightlIneWithdrawalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadValuesFromStringResources() {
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
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.sightline_withdrawal_fragment
                , container, false);
        // Must be set before getDataFromBundle, because the title and updateUi both read string
        // resources.
        stringResources = StringResourcesService.getInstance();
        // Always two decimals. For example, 12.5 is shown as "12.50".
        decimalFormat = new DecimalFormat("0.00");
        // May call updateUi, which touches binding, stringResources and decimalFormat, so it has
        // to come after those three are set.
        getDataFromBundle();
        loadingDialog = new LoadingDialog(getActivity());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(stringResources.getString("SightlineWithdrawal.PageTitle"));
        // The callback swaps in the withdrawal info from the returned POST_ENROLLMENT_REPONSE
        // extra and redraws. A result with no data or without that key leaves the screen as it is.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null && result.getData() != null) {
                    Bundle bundle = result.getData().getExtras();
                    if (bundle != null && bundle.containsKey("POST_ENROLLMENT_REPONSE")) {
                        SightlinePostEnrollmentFundingResp postEnrollmentFundingResp = bundle.getParcelable("POST_ENROLLMENT_REPONSE");
                        sightlineWithdrawalInfoResponse = postEnrollmentFundingResp.getWithdrawalInfo();
                        updateUi();
                    }
                }
            }
        });
        // Runs once at start so the button begins disabled, because an empty field fails
        // isValidWithdrawal.
        withDrawBtnEnableDisable();
        return binding.getRoot();
    }

    /**
     * The payment-type title is the string for the type's title key followed by the name of its
     * transaction type. When SIGHTLINE_INFO is present, it triggers the first updateUi.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle.containsKey("PaymentType")) {
            paymentType = (PaymentView.PaymentType) getArguments().getSerializable("PaymentType");
            if (paymentType != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(stringResources.getString(paymentType.getTitle()) + paymentType.getTransactionType().name());
        }
        if (bundle.containsKey("SIGHTLINE_INFO")) {
            sightlineWithdrawalInfoResponse = bundle.getParcelable("SIGHTLINE_INFO");
            updateUi();
        }
    }

    /**
     * Does nothing until info exists. init runs before showDepositView so that the reason text and
     * the button state use the current eligibility.
     */
    private void updateUi() {
        if (sightlineWithdrawalInfoResponse != null) {
            init();
            sightlineBalance = sightlineWithdrawalInfoResponse.getSightlineInfo().getBalance();
            minWithdrawAmount = sightlineWithdrawalInfoResponse.getMinWithdrawal();
            sightlineMaxWithdrawAmount = sightlineWithdrawalInfoResponse.getMaxWithdrawal().doubleValue();
            // Reads the wagering balance from the shared login response on every redraw. This
            // keeps the cap current after a withdrawal changes it.
            maxWithdrawAmount = Math.min(sightlineMaxWithdrawAmount,
                    SingleInitConfig.getInstance().getPlayerLoginResponse().getBalance().getBalance());
            EnrollmentStatus status = sightlineWithdrawalInfoResponse.getSightlineInfo().getStatus();
            // Unknown, Failed and Declined all show the same problem view. Any status without a
            // case here changes no view.
            switch (status) {
                case NotEnrolled:
                    showEnrollview();
                    break;
                case Unknown:
                case Failed:
                case Declined:
                    showProblemView();
                    break;
                case Enrolled:
                    showDepositView();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The join and fund buttons take the same path, through the enrollment funding flow.
        if (v.getId() == com.dalmenia.betdroid_lib.R.id.payplus_join_button) {
            payPlusJoin();

        } else if (v.getId() == com.dalmenia.betdroid_lib.R.id.btn_withdraw) {
            // Reachable only while the button is enabled, which means isValidWithdrawal has
            // already parsed the text as a number.
            showConfirmWithDrawPopUp(v);

        } else if (v.getId() == com.dalmenia.betdroid_lib.R.id.btn_fund) {
            payPlusJoin();
        }
    }

    private void showEnrollview() {
        binding.enrollView.setIsVisible(true);
        binding.sightlineProblemView.setIsVisible(false);
        binding.withdrawalView.setVisibility(View.GONE);
        binding.enrollView.sightlineNotEnrolledText.setText(stringResources.getString("Sightline.NotEnrolledText"));
        binding.enrollView.payplusJoinButton.setText((stringResources.getString("Sightline.EnrollButtonCaption")));
        binding.enrollView.payplusJoinButton.setOnClickListener(this);
    }

    private void showProblemView() {
        binding.enrollView.setIsVisible(false);
        binding.sightlineProblemView.setIsVisible(true);
        binding.withdrawalView.setVisibility(View.GONE);
        binding.sightlineProblemView.tvError.setText(stringResources.getString("Sightline.ErrorText"));
    }

    /**
     * The checks run in order, and not being enrolled wins over a low balance. For example, an
     * enrolled account with a balance of 5 and a minimum of 10 gives
     * AccountBalanceBelowMinDeposit.
     */
    private void init() {
        SightlineInfo sightlineInfo = sightlineWithdrawalInfoResponse.getSightlineInfo();
        if (sightlineInfo.getStatus() != EnrollmentStatus.Enrolled) {
            isWithDrawalAllowed = false;
            notAllowedReason = SightlineInfo.SightlineCannotWithDrawReason.NotEnrolled;
        } else if (sightlineInfo.getBalance() < sightlineWithdrawalInfoResponse.getMinWithdrawal()) {
            isWithDrawalAllowed = false;
            notAllowedReason = SightlineInfo.SightlineCannotWithDrawReason.AccountBalanceBelowMinDeposit;
        } else {
            isWithDrawalAllowed = true;
            notAllowedReason = SightlineInfo.SightlineCannotWithDrawReason.None;
        }
    }

    private void showDepositView() {
        binding.enrollView.setIsVisible(false);
        binding.sightlineProblemView.setIsVisible(false);
        binding.withdrawalView.setVisibility(View.VISIBLE);
        setAccountInfo();
    }

    private void setAccountInfo() {
        binding.wageringAccountBalanceCaption.setText(stringResources.getString("SightlineWithdrawal.AccountBalanceCaption"));
        // The wagering balance is formatted to two decimals, while the other balance uses
        // String.valueOf, so 12.5 appears as "12.5".
        binding.wageringAccountBalance.setText(decimalFormat.format(SingleInitConfig.getInstance().getPlayerLoginResponse().getBalance().getBalance()));
        binding.sightlineBalance.setText(String.valueOf(sightlineBalance));
        // Only the display text, the pair's first value, is used.
        Pair<String, Integer> balanceAsOfPair = sightlineWithdrawalInfoResponse.getSightlineInfo().getBalanceAsOfDisplayString();
        sightlineBalanceAsOf = balanceAsOfPair.first;
        binding.sightlineBalanceCaption.setText(stringResources.getString("Sightline.SightlineBalanceCaption"));
        binding.sightlineBalance.setText(String.valueOf(sightlineBalance));
        binding.sightlineBalanceAsOfCaption.setText(stringResources.getString("Sightline.SightlineBalanceAsOfCaption"));
        binding.sightlineBalanceAsOf.setText(sightlineBalanceAsOf);
        binding.sightlineBalanceMayChangeText.setText(stringResources.getString("Sightline.SightlineBalanceMayHaveChanged"));
        binding.tvSightLineWithdrawalAmountLable.setText(stringResources.getString("SightlineWithdrawal.WithdrawalAmountLabel"));
        binding.edtWithdrawAmount.setHint(stringResources.getString("SightlineWithdrawal.WithdrawalAmountPlaceholder"));
        binding.edtWithdrawAmount.addTextChangedListener(new WithDrawalAmountWatcher());
        binding.btnWithdraw.setText(stringResources.getString("SightlineWithdrawal.WithdrawButtonCaption"));
        binding.btnWithdraw.setOnClickListener(this);
        // String.format uses the default locale. With a min of 10 and a max of 120.5 it reads
        // "…10.00 to 120.50…".
        String canWithdrawTxt = isWithDrawalAllowed ? String.format("You may transfer %.2f to %.2f from your wagering account to your Play+ account",
                minWithdrawAmount, maxWithdrawAmount) : getReasonString();
        binding.tvCanotWithdrawReason.setText(canWithdrawTxt);
    }

    /**
     * The reply body is cast to a pair of the cashier URL and the redirect value, which go to the
     * web view as extras. Launching through launcher routes its result back to the callback in
     * onCreateView, while a refused reply or a failure does nothing here.
     */
    private void payPlusJoin() {
        ResponseHanlderService.getInstance(getActivity())
                .sightlinePreEnrollmentFunding(new NetWorkCallBacks() {
                    @Override
                    public void onSuccess(Response response) {
                        if (response.isSuccessful()) {
                            Pair<String, String> pair = (Pair<String, String>) response.body();
                            Intent intent = new Intent(getActivity(), NevadaWebViewActivity.class);
                            intent.putExtra("cashisr_url", pair.first);
                            intent.putExtra("RedirectValue", pair.second);
                            launcher.launch(intent);
                        }
                    }

                    @Override
                    public void onFailure(Object response) {

                    }
                });
    }

    /**
     * Only afterTextChanged acts: each finished edit re-evaluates the button.
     */
    public class WithDrawalAmountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            withDrawBtnEnableDisable();
        }
    }

    /**
     * Enabled and disabled are also shown by color, brand with black text or light grey with
     * inactive text.
     */
    private void withDrawBtnEnableDisable() {
        if (isValidWithdrawal()) {
            binding.btnWithdraw.setEnabled(true);

            binding.btnWithdraw.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.brand_color));
            binding.btnWithdraw.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else {
            binding.btnWithdraw.setEnabled(false);
            binding.btnWithdraw.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_light));
            binding.btnWithdraw.setTextColor(ContextCompat.getColor(getActivity(), R.color.nv_inactive_btn_text_color));
        }
    }

    private void showConfirmWithDrawPopUp(View view) {
        // Reformats the typed text before both dialogs, so an entry of "12.5" is shown and sent as
        // "12.50".
        String amount = decimalFormat.format(Double.valueOf(binding.edtWithdrawAmount.getText().toString()));
        String message = stringResources.getString("SightlineWithdrawal.ConfirmMessageFormat")
                .replace("{0}", amount);
        UiHelper.showDialog(getContext(), stringResources
                        .getString("SightlineWithdrawal.ConfirmTitle")
                , message
                , null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The withdrawal receives the already formatted amount and the tapped
                        // button, which later serves to find the navigation controller.
                        withdrawalAmount(amount, view);
                    }
                }, "No", "Yes");
    }

    /**
     * The loading dialog is hidden on both success and failure. A successful reply with an empty
     * or null exception type counts as success. The field is cleared before updateUi so the
     * button's state is recomputed for an empty entry. Any other reply, or a failed call, shows a
     * "Withdrawal Failed" dialog, unless NetWorkService has already shown its own.
     */
    private void withdrawalAmount(String amount, View view) {
        // Shown before the request; both callbacks hide it first.
        loadingDialog.showDialog();
        NetWorkService.getInstance(getContext()).sightlineWithdrawal(amount, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                SightlineWithdrawalBaseResponse sightlineWithdrawalBaseResponse = (SightlineWithdrawalBaseResponse) response.body();
                if (response.isSuccessful() && ((sightlineWithdrawalBaseResponse.getExceptionType() == null) ||
                        ((sightlineWithdrawalBaseResponse.getExceptionType() != null) && (sightlineWithdrawalBaseResponse.getExceptionType().length() == 0)))) {
                    // Limits and balances on the redrawn form now come from the server's
                    // post-withdrawal data.
                    sightlineWithdrawalInfoResponse = sightlineWithdrawalBaseResponse.getProcessorData().getSightlineWithdrawalInfoResponseResp();
                    binding.edtWithdrawAmount.getText().clear();
                    updateUi();
                    // The success dialog reuses the confirm message format with the same amount.
                    showSuccessPopup(amount, view);
                } else {
                    // A refused reply has no body here: NetWorkService has already read its error body.
                    UiHelper.showDialog(getContext(), getString(R.string.sightline_withdrawal_failed),
                            response.isSuccessful() ? sightlineWithdrawalBaseResponse.getMessage() : getString(R.string.error_generic));
                }
            }

            @Override
            public void onFailure(Object response) {
                loadingDialog.hideDialog();
                // Only a failed call brings its message; without a connection, or for a fault it has
                // read, NetWorkService passes no message and has already shown a dialog.
                if (response instanceof String) {
                    UiHelper.showDialog(getContext(), getString(R.string.sightline_withdrawal_failed), getString(R.string.error_generic));
                }
            }
        });
    }

    /**
     * Confirming the dialog pops the back stack through the NavController found from the passed
     * view's hierarchy.
     */
    private void showSuccessPopup(String amount, View view) {
        String message = stringResources.getString("SightlineWithdrawal.ConfirmMessageFormat")
                .replace("{0}", amount);
        UiHelper.showDialog(getContext(), stringResources
                .getString("SightlineWithdrawal.SuccessTitle"), message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Navigation.findNavController(view).popBackStack();
                    }
                });
    }

    /**
     * NotEnrolled and the below-minimum case use their own keys, and the latter fills {0} with the
     * minimum, so 10 becomes "10.00". Every other reason looks up the key that the reason itself
     * supplies.
     */
    public String getReasonString() {
        switch (notAllowedReason) {
            case NotEnrolled:
                return stringResources.getString("SightlineWithdrawal.CantWithdraw.NotEnrolled");
            case AccountBalanceBelowMinDeposit:
                String temp=stringResources.getString("SightlineWithdrawal.CantWithdraw.AccountBalanceBelowMin");
                return temp.replace("{0}", decimalFormat.format(minWithdrawAmount));
            default:
                return stringResources.getString(notAllowedReason.getReasonString());
        }
    }

    /**
     * Rejects empty text and a lone ".", which would not parse, before the bound checks parse the
     * text. With a min of 10 and a max of 120.5, "130" fails on the max and "50" passes.
     */
    public boolean isValidWithdrawal() {
        String amount = binding.edtWithdrawAmount.getText().toString();
        if ((amount.length() > 0) && !((amount.length() == 1) && (amount.startsWith(".")))) {
            if (!isWithDrawalAllowed)
                return false;
            if (maxWithdrawalValidation() != null)
                return false;
            if (minWithdrawalValidation() != null)
                return false;
        } else return false;
        return true;
    }

    /**
     * Returns null when the amount is within the upper bound, and a message otherwise.
     * isValidWithdrawal uses only whether it is null, and an amount equal to the max passes.
     */
    private String maxWithdrawalValidation() {
        String maxValidation = null;
        if (Double.parseDouble(binding.edtWithdrawAmount.getText().toString()) > maxWithdrawAmount) {
            maxValidation = "Minimum withdrawal amount is " + decimalFormat.format(maxWithdrawAmount);
        }
        return maxValidation;
    }

    /**
     * An amount equal to the minimum passes. Only whether the result is null matters to the
     * caller.
     */
    private String minWithdrawalValidation() {
        String minValidation = null;
        if (Double.parseDouble(binding.edtWithdrawAmount.getText().toString()) < minWithdrawAmount) {
            minValidation = " Maximum withdrawal amount is " + decimalFormat.format(minWithdrawAmount);
        }
        return minValidation;
    }
}
