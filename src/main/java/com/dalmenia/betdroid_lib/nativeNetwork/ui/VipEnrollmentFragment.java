package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.VipEnrollBinding;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.model.CountrySubdiv;
import com.dalmenia.betdroid_lib.nativeNetwork.model.EnrollVIPPreferredReq;
import com.dalmenia.betdroid_lib.nativeNetwork.model.TptcTransStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.response.GetVIPPreferredInfoBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.ui.util.EditTextTextWatcher;
import com.dalmenia.betdroid_lib.ui.fragment.ImageHintDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import retrofit2.Response;

/**
 * VIP Preferred enrollment: driving license and its state, routing and account numbers, each typed
 * twice, and the terms. An enrolled answer opens the deposit/withdrawal form; any other shows the
 * server's message in the status banner.
 */
public class VipEnrollmentFragment extends Fragment implements View.OnClickListener {

    private VipEnrollBinding binding;
    private StringResourcesService stringResources;
    private GetVIPPreferredInfoBaseResponse vipPreferredInfoRes;
    private PaymentView.PaymentType paymentType;
    private String idState;
    private LoadingDialog loadingDialog;

    public VipEnrollmentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vip_enroll, container, false);
        stringResources = StringResourcesService.getInstance();
        loadingDialog = new LoadingDialog(getActivity());
        vipPreferredInfoRes = getArguments().getParcelable("VipPreferedInfo");
        paymentType = (PaymentView.PaymentType) getArguments().getSerializable("PaymentType");
        ((AppCompatActivity) getActivity()).getSupportActionBar().
                setTitle(stringResources.getString(paymentType.getTitle()) + paymentType.getTransactionType().name());

        binding.layoutStatus.depositErrorLayout.setVisibility(View.GONE);
        binding.tvVipPrefferedInfo.setText(vipPreferredInfoRes.getResponseMessage());
        if (vipPreferredInfoRes.getEnrollmentFormFields() != null) {
            binding.edtDrivingLicense.setText(vipPreferredInfoRes.getEnrollmentFormFields().getDrivingLicense());
            idState = vipPreferredInfoRes.getEnrollmentFormFields().getIDState();
            binding.tvSelectedState.setText(idState);
        }

        binding.edtDrivingLicense.addTextChangedListener(new FieldWatcher(binding.edtDrivingLicense,
                vipPreferredInfoRes::drivingLicenseNumberValidations));
        binding.edtRoutingNumber.addTextChangedListener(new FieldWatcher(binding.edtRoutingNumber,
                vipPreferredInfoRes::routingNumberValidations));
        binding.edtVerifyRoutingNumber.addTextChangedListener(new FieldWatcher(binding.edtVerifyRoutingNumber,
                text -> vipPreferredInfoRes.confirroutingNumber(binding.edtRoutingNumber.getText().toString(), text)));
        binding.edtAccountNumber.addTextChangedListener(new FieldWatcher(binding.edtAccountNumber,
                vipPreferredInfoRes::bankAccountNumberValidations));
        binding.edtVerifyAccountNumber.addTextChangedListener(new FieldWatcher(binding.edtVerifyAccountNumber,
                text -> vipPreferredInfoRes.confirmBankAccountNumber(binding.edtAccountNumber.getText().toString(), text)));
        binding.depositEnrollTermsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> enrollBtnEnableDisable());

        binding.tvSelectedState.setOnClickListener(this);
        binding.depositEnrollRoutingnoInfo.setOnClickListener(this);
        binding.depositEnrollVerifyRoutingnoInfo.setOnClickListener(this);
        binding.btnVipEnroll.setOnClickListener(this);
        binding.btnVipEnrollCancel.setOnClickListener(this);
        enrollBtnEnableDisable();
        return binding.getRoot();
    }

    private boolean isValid() {
        String routingNumber = binding.edtRoutingNumber.getText().toString();
        String accountNumber = binding.edtAccountNumber.getText().toString();
        return idState != null && idState.length() > 0
                && binding.depositEnrollTermsCheckbox.isChecked()
                && vipPreferredInfoRes.drivingLicenseNumberValidations(binding.edtDrivingLicense.getText().toString()) == null
                && vipPreferredInfoRes.routingNumberValidations(routingNumber) == null
                && vipPreferredInfoRes.confirroutingNumber(routingNumber, binding.edtVerifyRoutingNumber.getText().toString()) == null
                && vipPreferredInfoRes.bankAccountNumberValidations(accountNumber) == null
                && vipPreferredInfoRes.confirmBankAccountNumber(accountNumber, binding.edtVerifyAccountNumber.getText().toString()) == null;
    }

    private void enrollBtnEnableDisable() {
        if (isValid()) {
            binding.btnVipEnroll.setEnabled(true);
            binding.btnVipEnroll.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.brand_color));
            binding.btnVipEnroll.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else {
            binding.btnVipEnroll.setEnabled(false);
            binding.btnVipEnroll.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_light));
            binding.btnVipEnroll.setTextColor(ContextCompat.getColor(getActivity(), R.color.nv_inactive_btn_text_color));
        }
    }

    private void showStatus(String message) {
        TptcTransStatus status = TptcTransStatus.Fail;
        binding.layoutStatus.depositErrorLayout.setVisibility(View.VISIBLE);
        binding.layoutStatus.depositErrorLayout.setBackgroundResource(status.getBackgroundColor());
        binding.layoutStatus.depositErrorTitle.setText(status.getTitle());
        binding.layoutStatus.errorDescription.setText(message);
        binding.layoutStatus.depositErrorImage.setImageResource(status.getIcon());
    }

    private void showStates() {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getContext()).listCountrySubdivs("US", new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    StatesListDialogFragment dialog = StatesListDialogFragment.getInstance("Select State",
                            new ArrayList<>((List<CountrySubdiv>) response.body()));
                    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            CountrySubdiv state = StatesListDialogFragment.countrySubdivs.get(position);
                            idState = state.getSubDivCode();
                            binding.tvSelectedState.setText(state.getName());
                            dialog.dismiss();
                            enrollBtnEnableDisable();
                        }
                    });
                    dialog.show(getChildFragmentManager(), StatesListDialogFragment.TAG);
                }
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.hideDialog();
            }
        });
    }

    /**
     * Sends the form with the request timeout from config (30 when the setting is empty).
     */
    private void enroll(View view) {
        EnrollVIPPreferredReq request = new EnrollVIPPreferredReq();
        request.setIDType("DL");
        request.setIDNumber(binding.edtDrivingLicense.getText().toString());
        request.setIDState(idState);
        request.setCheckRoutingNumber(binding.edtRoutingNumber.getText().toString());
        request.setCheckAccountNumber(binding.edtAccountNumber.getText().toString());
        String timeout = SingleInitConfig.instance().getConfigSettings().getMobileServiceAppVIPPreferredTimeout();
        request.setRequestTimeout(timeout != null && timeout.length() > 0 ? timeout : "30");
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(gson.toJson(request), JsonObject.class);

        loadingDialog.showDialog();
        NetWorkService.getInstance(getContext()).enrollVIPPreferred(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    GetVIPPreferredInfoBaseResponse enrolled = (GetVIPPreferredInfoBaseResponse) response.body();
                    if (enrolled.getEnrollStatus().equalsIgnoreCase("Enrolled")) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("VipPreferedInfo", enrolled);
                        bundle.putSerializable("PaymentType", paymentType);
                        Navigation.findNavController(view).navigate(R.id.action_vipEnrollmentFragment_to_vipDepositWithdrawalFragment, bundle);
                    } else {
                        showStatus(enrolled.getResponseMessage());
                    }
                } else {
                    try {
                        ApiFaultException2 fault = gson.fromJson(response.errorBody().string(), ApiFaultException2.class);
                        showStatus(ApiFaultReason.getErrorMessage(fault));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.hideDialog();
            }
        }, jsonObject);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_selected_state) {
            showStates();
        } else if (view.getId() == R.id.deposit_enroll_routingno_info || view.getId() == R.id.deposit_enroll_verify_routingno_info) {
            Bundle args = new Bundle();
            args.putInt("drawable_id", R.drawable.routing_info);
            ImageHintDialog.newInstance(args).show(getActivity().getSupportFragmentManager(), ImageHintDialog.class.getSimpleName());
        } else if (view.getId() == R.id.btn_vip_enroll) {
            enroll(view);
        } else if (view.getId() == R.id.btn_vip_enroll_cancel) {
            Navigation.findNavController(view).navigateUp();
        }
    }

    /**
     * Shows the field's message when its check fails, then re-evaluates the enroll button.
     */
    private class FieldWatcher extends EditTextTextWatcher {
        private final EditText field;
        private final Function<String, String> validation;

        FieldWatcher(EditText field, Function<String, String> validation) {
            this.field = field;
            this.validation = validation;
        }

        @Override
        public void validate(Editable editable) {
            String errorMessage = validation.apply(editable.toString());
            if (errorMessage != null) {
                field.setError(errorMessage);
            }
            enrollBtnEnableDisable();
        }
    }
}
