package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.FragmentVipDepositWithdrawalBinding;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.model.AccountInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.BankAccount;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PXPTptcStatusResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.TptcTransStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.model.VIPPreferredDepositReq;
import com.dalmenia.betdroid_lib.nativeNetwork.response.GetVIPPreferredInfoBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.ui.util.EditTextTextWatcher;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import retrofit2.Response;

/**
 * VIP Preferred deposit or withdrawal, by the transaction type the payment type carries: an amount
 * within the limits of the VIP Preferred info, one of the player's bank accounts and the terms
 * accepted. The transaction's status goes back to the payment options under "requestKey".
 */
public class VipDepositWithdrawalFragment extends Fragment implements View.OnClickListener {

    private FragmentVipDepositWithdrawalBinding binding;
    private StringResourcesService stringResources;
    private GetVIPPreferredInfoBaseResponse vipPreferredInfoRes;
    private PaymentView.PaymentType paymentType;
    private BankAccount selectedBankAccount;
    private double minAmount;
    private double maxAmount;
    private LoadingDialog loadingDialog;
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public VipDepositWithdrawalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_deposit_withdrawal, container, false);
        stringResources = StringResourcesService.getInstance();
        binding.setStringResources(stringResources);
        loadingDialog = new LoadingDialog(getActivity());

        paymentType = (PaymentView.PaymentType) getArguments().getSerializable("PaymentType");
        updateInfo(getArguments().getParcelable("VipPreferedInfo"));
        ((AppCompatActivity) getActivity()).getSupportActionBar().
                setTitle(stringResources.getString(paymentType.getTitle()) + paymentType.getTransactionType().name());

        binding.vipSelectBank.setOnClickListener(this);
        binding.addBankAcount.setOnClickListener(this);
        binding.proceedPayment.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.amountVipTermsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> proceedBtnEnableDisable());
        binding.edtAmount.addTextChangedListener(new EditTextTextWatcher() {
            @Override
            public void validate(Editable editable) {
                proceedBtnEnableDisable();
            }
        });

        // A bank account added on AddBankAccountFragment shows once the info is loaded again.
        getParentFragmentManager().setFragmentResultListener("ADD_ACCOUNT_REQUEST_KEY", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                if ("ADD_ACCOUNT_SUCEESS".equals(result.getString("from"))) {
                    reloadVipPreferredInfo();
                }
            }
        });
        proceedBtnEnableDisable();
        return binding.getRoot();
    }

    private void updateInfo(GetVIPPreferredInfoBaseResponse info) {
        vipPreferredInfoRes = info;
        if (paymentType.isDeposit()) {
            minAmount = info.getDepositInfo().getMinAmount();
            maxAmount = info.getDepositInfo().getMaxAmount();
        } else {
            minAmount = info.getWithdrawalInfo().getMinAmount();
            maxAmount = info.getWithdrawalInfo().getMaxAmount();
        }
        binding.vipAmountText.setText(String.format("Amount %s to %s", decimalFormat.format(minAmount), decimalFormat.format(maxAmount)));
    }

    private void reloadVipPreferredInfo() {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getContext()).getVIPPreferredInfo(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                updateInfo((GetVIPPreferredInfoBaseResponse) response.body());
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.hideDialog();
            }
        });
    }

    /**
     * Returns the message for the amount typed in, or null when it lies within the limits.
     */
    private String amountValidation() {
        String text = binding.edtAmount.getText().toString();
        if (text.length() == 0 || text.equals(".")) {
            return "Invalid Amount";
        }
        double amount = Double.parseDouble(text);
        if (amount < minAmount) {
            return String.format("Minimum amount is %s", decimalFormat.format(minAmount));
        } else if (amount > maxAmount) {
            return String.format("Maximum amount is %s", decimalFormat.format(maxAmount));
        }
        return null;
    }

    private void showError(String message) {
        binding.depositErrorLayout.setVisibility(message == null ? View.GONE : View.VISIBLE);
        binding.depositErrorText.setText(message);
    }

    private void proceedBtnEnableDisable() {
        String error = amountValidation();
        showError(binding.edtAmount.getText().length() == 0 ? null : error);
        if (error == null && selectedBankAccount != null && binding.amountVipTermsCheckbox.isChecked()) {
            binding.proceedPayment.setEnabled(true);
            binding.proceedPayment.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.brand_color));
            binding.proceedPayment.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else {
            binding.proceedPayment.setEnabled(false);
            binding.proceedPayment.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_light));
            binding.proceedPayment.setTextColor(ContextCompat.getColor(getActivity(), R.color.nv_inactive_btn_text_color));
        }
    }

    private void showBankAccounts() {
        BankAccountsListDialogFragment dialog = BankAccountsListDialogFragment.getInstance(vipPreferredInfoRes.getBankAccounts());
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedBankAccount = BankAccountsListDialogFragment.accounts.get(position);
                binding.vipSelectBank.setText(selectedBankAccount.toString());
                dialog.dismiss();
                proceedBtnEnableDisable();
            }
        });
        dialog.show(getChildFragmentManager(), BankAccountsListDialogFragment.TAG);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vip_select_bank) {
            showBankAccounts();
        } else if (view.getId() == R.id.add_bank_acount) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("VipPreferedInfo", vipPreferredInfoRes);
            Navigation.findNavController(view).navigate(R.id.action_vipDepositWithdrawalFragment_to_addBankAccountFragment, bundle);
        } else if (view.getId() == R.id.iv_clear) {
            binding.edtAmount.setText("");
        } else if (view.getId() == R.id.proceed_payment) {
            proceedPayment(view);
        }
    }

    /**
     * Sends the chosen account and the amount, with the request timeout from config (30 when the
     * setting is empty).
     */
    private void proceedPayment(View view) {
        VIPPreferredDepositReq request = new VIPPreferredDepositReq();
        request.setAmount(Double.parseDouble(binding.edtAmount.getText().toString()));
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setVIPPreferredAccountNumber(selectedBankAccount.getVIPPreferredAccountNumber());
        accountInfo.setAvailableAmount(selectedBankAccount.getAvailableAmount());
        accountInfo.setCheckBankName(selectedBankAccount.getCheckBankName());
        accountInfo.setCheckAccountNumber(selectedBankAccount.getCheckAccountNumber());
        accountInfo.setCheckRoutingNumber(selectedBankAccount.getCheckRoutingNumber());
        accountInfo.setRequestTimeout(selectedBankAccount.getRequestTimeout());
        accountInfo.setUserId(selectedBankAccount.getUserId());
        request.setAccountInfo(accountInfo);
        String timeout = SingleInitConfig.instance().getConfigSettings().getMobileServiceAppVIPPreferredTimeout();
        request.setRequestTimeout(timeout != null && timeout.length() > 0 ? timeout : "30");
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(gson.toJson(request), JsonObject.class);

        NetWorkCallBacks callBacks = new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    PXPTptcStatusResponse statusResponse = (PXPTptcStatusResponse) response.body();
                    TptcTransStatus status = TptcTransStatus.getStatusEnuum(statusResponse.getStatus());
                    if (statusResponse.getISOFriendlyMessage() != null) {
                        status.setMessage(statusResponse.getISOFriendlyMessage());
                    }
                    Bundle result = new Bundle();
                    result.putSerializable("status", status);
                    getParentFragmentManager().setFragmentResult("requestKey", result);
                    Navigation.findNavController(view).navigateUp();
                } else {
                    try {
                        ApiFaultException2 fault = gson.fromJson(response.errorBody().string(), ApiFaultException2.class);
                        showError(ApiFaultReason.getErrorMessage(fault));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.hideDialog();
            }
        };
        loadingDialog.showDialog();
        if (paymentType.isDeposit()) {
            NetWorkService.getInstance(getContext()).vIPPreferredDeposit(callBacks, jsonObject);
        } else {
            NetWorkService.getInstance(getContext()).vIPPreferredWithdraw(callBacks, jsonObject);
        }
    }
}
