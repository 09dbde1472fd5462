/*
 * Collects a bank account number, its confirmation and a routing number, checks them as the user
 * types, and registers the account through the network service. The validation rules come from a
 * GetVIPPreferredInfoBaseResponse read from the fragment arguments in onCreateView, so that object
 * must be loaded before any watcher, button check or click runs. Each text watcher shows a field
 * error and then recomputes whether the submit button is enabled. Submit re-runs the full check,
 * picks a timeout and posts the request behind a loading dialog. Success and cancel both publish a
 * status to the parent fragment manager and navigate up.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.FragmentAddBankAccountBinding;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.response.GetVIPPreferredInfoBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.ui.util.EditTextTextWatcher;
import com.dalmenia.betdroid_lib.ui.fragment.ImageHintDialog;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class AddBankAccountFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate when arguments exist; they stay null otherwise.
     */
    private String mParam1;
    private String mParam2;

    private FragmentAddBankAccountBinding binding;

    private LoadingDialog loadingDialog;
    /**
     * Source of every validation rule on this screen, set from the "VipPreferedInfo" argument and
     * read by the watchers, the button-state check and submit.
     */
    private GetVIPPreferredInfoBaseResponse vipPreferredInfoRes;
    private StringResourcesService stringResources;
    /**
     * Always set to Deposit in onCreateView.
     */
    private GetDepositWithDrawInfo.TransactionType transactionType;

    public Communicator communicator;

    public AddBankAccountFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the parcelable only when the key is present, so on first creation vipPreferredInfoRes
     * stays null if the key is absent.
     */
    private void loadDataFromBundle() {
        if (getArguments().containsKey("VipPreferedInfo")) {
            vipPreferredInfoRes = getArguments().getParcelable("VipPreferedInfo");
        }
    }

    /**
     * Uses the same validationForAddAccount check as validateAccountDetails, so the button is
     * enabled exactly when a submit would send a request; colours switch together with the enabled
     * flag so a disabled button also looks inactive.
     */
    private void addBankAccountBtnEnableDisable() {

        // Argument order is account number, routing number, then confirmation, matching the call
        // in validateAccountDetails.
        boolean isValid = vipPreferredInfoRes.validationForAddAccount(binding.edtBankAccountNumber.getText().toString(), binding.routingNumber.getText().toString(), binding.edtConfirmBankAccountNumber.getText().toString());
        if (isValid) {
            binding.addAcntSubmit.setEnabled(true);
            binding.addAcntSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.brand_color));
            binding.addAcntSubmit.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else {
            binding.addAcntSubmit.setEnabled(false);
            binding.addAcntSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_light));
            binding.addAcntSubmit.setTextColor(ContextCompat.getColor(getActivity(), R.color.nv_inactive_btn_text_color));
        }

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddBankAccountFragment.
     */
    public static AddBankAccountFragment newInstance(String param1, String param2) {
        AddBankAccountFragment fragment = new AddBankAccountFragment();
        // Values go into the arguments Bundle so they are restored if the system recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor and no
        // setArguments call; the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_account, container, false);

        stringResources = StringResourcesService.getInstance();
        // Must run before the watchers are attached and before addBankAccountBtnEnableDisable
        // below, since each of them dereferences vipPreferredInfoRes.
        loadDataFromBundle();
        transactionType = GetDepositWithDrawInfo.TransactionType.Deposit;
        loadValuesFromStringResources();

        loadingDialog = new LoadingDialog(getActivity());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(stringResources.getString("DepositMenu.PageTitle"));

        binding.addAcntSubmit.setOnClickListener(this);
        binding.addAcntCancel.setOnClickListener(this);
        binding.ivRoutingNumberInfo.setOnClickListener(this);

        // Each watcher validates its own field, sets that field's error, and then re-evaluates the
        // button.
        binding.edtBankAccountNumber.addTextChangedListener(new BankAccountNumberValidaton());
        binding.edtConfirmBankAccountNumber.addTextChangedListener(new ConfirmBankAccountNumberValidaton());
        binding.routingNumber.addTextChangedListener(new RoutingNumberValidaton());


        // Sets the button state once for the initial field contents, since text watchers react
        // only to later changes.
        addBankAccountBtnEnableDisable();
        return binding.getRoot();

    }

    private void loadValuesFromStringResources() {

    }


    /**
     * The hint image id travels in the dialog's arguments under "drawable_id", and the dialog is
     * tagged with its class name in the activity's fragment manager.
     */
    private void showTheRoutingNumberHintDialog() {
        Bundle args = new Bundle();
        args.putInt("drawable_id", R.drawable.routing_info);
        ImageHintDialog.newInstance(args).show(getActivity().getSupportFragmentManager(), ImageHintDialog.class.getSimpleName());
    }

    /**
     * If the three fields fail validationForAddAccount nothing is sent, and the field errors
     * already set by the watchers remain the user's feedback.
     */
    private void validateAccountDetails(View view) {
        String bankAccountNumber = binding.edtBankAccountNumber.getText().toString();
        String bankConfirmAccountNumber = binding.edtConfirmBankAccountNumber.getText().toString();
        String routingNumber = binding.routingNumber.getText().toString();

        boolean isValid = vipPreferredInfoRes.validationForAddAccount(bankAccountNumber, routingNumber, bankConfirmAccountNumber);
        if (isValid) {

            // Default request timeout of 30, replaced by the configured VIP preferred timeout when
            // that string is non-null and non-empty; e.g. a setting of "45" sends 45, while null
            // or "" keeps 30.
            int timeout = 30;

            if (SingleInitConfig.instance().getConfigSettings().getMobileServiceAppVIPPreferredTimeout() != null && SingleInitConfig.instance().getConfigSettings().getMobileServiceAppVIPPreferredTimeout().length() > 0) {
                // Integer.valueOf throws NumberFormatException if the setting is not a whole
                // number, so the configured value has to be numeric.
                timeout = Integer.valueOf(SingleInitConfig.instance().getConfigSettings().getMobileServiceAppVIPPreferredTimeout());
            }

            // The clicked view is passed along so sendResult can later find the NavController from
            // it.
            submitAddAccount(view, bankAccountNumber, routingNumber, timeout);
        }

    }

    /**
     * Builds the body with CheckAccountNumber, CheckRoutingNumber and RequestTimeout, then shows
     * the loading dialog before the request starts.
     */
    private void submitAddAccount(View view, String bankAccountNumber, String routingNumber, int timeout) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CheckAccountNumber", bankAccountNumber);
        jsonObject.addProperty("CheckRoutingNumber", routingNumber);
        jsonObject.addProperty("RequestTimeout", timeout);
        loadingDialog.showDialog();

        NetWorkService.getInstance(getContext()).registerVIPPreferredBankAccount(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                // Both callbacks hide the loading dialog, so each completed call clears it.
                loadingDialog.hideDialog();

                // Navigation back waits until the user clicks the success dialog's button, not
                // just until the response arrives.
                UiHelper.showDialog(getActivity(), "Success", "Account Added Successfully", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        sendResult(view, "ADD_ACCOUNT_SUCEESS");

                    }
                });
            }

            @Override
            public void onFailure(Object response) {
                // On failure the user stays on the form with the entered values still in place.
                loadingDialog.hideDialog();
            }
        }, jsonObject);

    }

    /**
     * Dispatches by view id: submit validates and sends, cancel reports ADD_ACCOUNT_CANCEL and
     * navigates up without a request, and the info icon opens the routing number hint.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_acnt_submit) {
            validateAccountDetails(view);

        } else if (view.getId() == R.id.add_acnt_cancel) {
            sendResult(view, "ADD_ACCOUNT_CANCEL");
        } else if (view.getId() == R.id.iv_routing_number_info) {
            showTheRoutingNumberHintDialog();
        }
    }

    /**
     * Validates only the routing text, then re-evaluates the button because overall validity
     * depends on all three fields.
     */
    public class RoutingNumberValidaton extends EditTextTextWatcher {
        @Override
        public void validate(Editable editable) {
            String errorMessage = vipPreferredInfoRes.routingNumberValidations(editable.toString());
            if (errorMessage != null) {
                binding.routingNumber.setError(errorMessage);
            }
            addBankAccountBtnEnableDisable();
        }
    }

    /**
     * Compares against the account field's current text; editing only the account field does not
     * re-run this comparison, though the button state still reflects a mismatch through
     * validationForAddAccount.
     */
    public class ConfirmBankAccountNumberValidaton extends EditTextTextWatcher {
        @Override
        public void validate(Editable editable) {
            String errorMessage = vipPreferredInfoRes.confirmBankAccountNumber(binding.edtBankAccountNumber.getText().toString(), editable.toString());
            if (errorMessage != null) {
                binding.edtConfirmBankAccountNumber.setError(errorMessage);
            }
            addBankAccountBtnEnableDisable();
        }
    }

    /**
     * Checks the account number on its own; its match with the confirmation is checked by the
     * confirm watcher and by the button-state check.
     */
    public class BankAccountNumberValidaton extends EditTextTextWatcher {
        @Override
        public void validate(Editable editable) {
            String errorMessage = vipPreferredInfoRes.bankAccountNumberValidations(editable.toString());
            if (errorMessage != null) {
                binding.edtBankAccountNumber.setError(errorMessage);
            }
            addBankAccountBtnEnableDisable();
        }
    }

    /**
     * Puts the status under "from" and publishes it with key ADD_ACCOUNT_REQUEST_KEY, so a
     * listener for that key on the parent fragment manager receives ADD_ACCOUNT_SUCEESS or
     * ADD_ACCOUNT_CANCEL before navigating up.
     */
    private void sendResult(View view,String status) {
        Bundle result = new Bundle();
        result.putString("from", status);

        getParentFragmentManager().setFragmentResult("ADD_ACCOUNT_REQUEST_KEY", result);
        // The NavController is looked up from the given view, so that view must still be inside
        // the navigation host's hierarchy.
        Navigation.findNavController(view).navigateUp();
    }
}
