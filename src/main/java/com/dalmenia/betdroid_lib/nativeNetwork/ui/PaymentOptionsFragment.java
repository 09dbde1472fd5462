/*
 * Shows the list of payment methods for either a deposit or a withdrawal, based on the transaction
 * type read from SingleInitConfig when the view is built. A click reaches onClick with the
 * PaymentType of the tapped PaymentView. Card and PayNearMe deposits navigate at once. PayPal
 * withdrawals, VIP Preferred and Play+ first fetch player data through NetWorkService and then
 * navigate with that data in a Bundle. Each fetch shows the shared LoadingDialog and hides it in
 * both callbacks. The static helpers at the bottom let the anonymous callbacks reach private
 * members. Results posted under "requestKey" appear in the inline status banner.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.PaymentOpionsFragmentBinding;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.cashier.EnrollmentStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.model.TptcTransStatus;
import com.dalmenia.betdroid_lib.nativeNetwork.response.GetVIPPreferredInfoBaseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PaypalAccountInfo;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineDepositInfoResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineWithdrawalInfoResponse;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.PaymentView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Response;

public class PaymentOptionsFragment extends Fragment implements PaymentView.OnClickListenerOfPaymentView {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private PaymentOpionsFragmentBinding binding;
    private StringResourcesService stringResources;
    /**
     * Set in onCreateView and read by the text setup, the page title, onClick and
     * navigateToSightLine, so all of them see the same deposit or withdrawal mode.
     */
    private GetDepositWithDrawInfo.TransactionType transactionType;
    /**
     * Assigned in onAttach by casting the host context and cleared in onDetach. A host that does
     * not implement Communicator fails with ClassCastException on attach.
     */
    public Communicator communicator;
    /**
     * Created in onCreateView, so the fetch methods, which call showDialog, only work once the
     * view exists.
     */
    private LoadingDialog loadingDialog;

    /**
     * Only onClick reaches this, for PayPal when the type is not Deposit. On success it opens the
     * withdrawal screen with the PaypalAccountInfo under "PaypalPlayerInfo" and
     * PaymentType.PayPal.
     */
    private void getPaypalPlayerInfo(View v) {
        loadingDialog.showDialog();
        try {
            JsonObject root = new JsonObject();
            NetWorkService.getInstance(getContext()).payPalPlayerInfo(new NetWorkCallBacks() {
                @Override
                public void onSuccess(Response response) {
                    // The dialog is hidden before the response is inspected, so it closes on both
                    // the success and the error branch.
                    getLoadingDialog(PaymentOptionsFragment.this).hideDialog();
                    if (response.isSuccessful()) {
                        PaypalAccountInfo paypalAccountInfo = (PaypalAccountInfo) response.body();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("PaypalPlayerInfo", paypalAccountInfo);
                        bundle.putSerializable("PaymentType", PaymentView.PaymentType.PayPal);
                        // The response can arrive after the fragment has left the screen.
                        // Navigating without an attached view would fail, so in that case the
                        // result is dropped.
                        if (PaymentOptionsFragment.this.isAdded() && PaymentOptionsFragment.this.getView() != null) {
                            Navigation.findNavController(v).navigate(R.id.action_paymentOptionsFragment_to_withdrawalFragment, bundle);
                        }
                    } else {
                        Gson gson = new Gson();
                        try {
                            // The error body is parsed as JSON, and only an "ExceptionType" of
                            // ApiFaultException2 (any case) is handled. Any other type does
                            // nothing. A missing field or unreadable body throws and is only
                            // printed.
                            JSONObject json = new JSONObject(response.errorBody().string());
                            if (json.getString("ExceptionType").equalsIgnoreCase("ApiFaultException2")) {
                                ApiFaultException2 fault = gson.fromJson(json.toString(), ApiFaultException2.class);
                                // Session faults (NotAuthorized, InvalidPlayerSession) go out as a
                                // broadcast for the host to handle. Every other fault reason shows
                                // the server's message in the inline status banner.
                                if (fault.getFaultReason() == ApiFaultReason.NotAuthorized) {
                                    redirectToHome(PaymentOptionsFragment.this, ApiFaultReason.NotAuthorized);
                                } else if (fault.getFaultReason() == ApiFaultReason.InvalidPlayerSession) {
                                    redirectToHome(PaymentOptionsFragment.this, ApiFaultReason.InvalidPlayerSession);
                                } else {
                                    // Fail is read from a static field, so setMessage changes that
                                    // shared object, and the message stays there for any later
                                    // reader until it is set again.
                                    TptcTransStatus status = TptcTransStatus.Fail;
                                    status.setMessage(fault.getMessage());
                                    showStatus(PaymentOptionsFragment.this, status);
                                }
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Object object) {
                    getLoadingDialog(PaymentOptionsFragment.this).hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches Play+ deposit data. An "Unknown" enrollment status shows a retry dialog. Any other
     * status passes the response under "SIGHTLINE_INFO" to navigateToSightLine. A response that is
     * not successful only closes the loading dialog.
     */
    private void getSightlineDepositInfo(View view, PaymentView.PaymentType paymentType) {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getContext()).getSightlineDepositInfo(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                getLoadingDialog(PaymentOptionsFragment.this).hideDialog();
                if (response.isSuccessful()) {
                    SightlineDepositInfoResponse depositInfo = (SightlineDepositInfoResponse) response.body();

                    // The constant is compared first, so a null status counts as known and leads
                    // to navigation. For example, null goes to openSightLine, while "Unknown" goes
                    // to the dialog.
                    if (EnrollmentStatus.Unknown.name().equals(depositInfo.getSightlineInfo().getEnrollFundStatus())) {
                        UiHelper.showDialog(getContext(), "Play+", "We are having trouble contacting the Play+ system at this time. Please try again later.", null, null, "OK");

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("SIGHTLINE_INFO", depositInfo);
                        bundle.putSerializable("PaymentType", paymentType);
                        openSightLine(PaymentOptionsFragment.this, view, bundle);
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                getLoadingDialog(PaymentOptionsFragment.this).hideDialog();
            }
        });
    }

    /**
     * Same flow as the deposit fetch, but with the withdrawal endpoint. navigateToSightLine still
     * picks the destination from transactionType, so the withdrawal screen opens only when that
     * type is Withdrawal.
     */
    private void getSightlineWithdrawalInfo(View view, PaymentView.PaymentType paymentType) {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getContext()).sightlineWithdrawalInfo(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                getLoadingDialog(PaymentOptionsFragment.this).hideDialog();
                if (response.isSuccessful()) {
                    SightlineWithdrawalInfoResponse depositInfo = (SightlineWithdrawalInfoResponse) response.body();
                    if (EnrollmentStatus.Unknown.name().equals(depositInfo.getSightlineInfo().getEnrollFundStatus())) {
                        UiHelper.showDialog(getContext(), "Play+", "We are having trouble contacting the Play+ system at this time. Please try again later.", null, null, "OK");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("SIGHTLINE_INFO", depositInfo);
                        bundle.putSerializable("PaymentType", paymentType);
                        openSightLine(PaymentOptionsFragment.this, view, bundle);
                    }

                }
            }

            @Override
            public void onFailure(Object object) {
                getLoadingDialog(PaymentOptionsFragment.this).hideDialog();
            }
        });
    }

    /**
     * Fetches VIP Preferred data for both deposit and withdrawal. An enroll status of "Enrolled"
     * (any case) opens the deposit/withdrawal screen; any other value opens the enrollment screen.
     */
    private void getVipPrefferedInfo(View view, PaymentView.PaymentType paymentType) {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getContext()).getVIPPreferredInfo(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                getLoadingDialog(PaymentOptionsFragment.this).hideDialog();
                if (response.isSuccessful()) {
                    GetVIPPreferredInfoBaseResponse vipPrefferedInfoResponse = (GetVIPPreferredInfoBaseResponse) response.body();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("VipPreferedInfo", vipPrefferedInfoResponse);
                    bundle.putSerializable("PaymentType", paymentType);
                    // Checked after the bundle is built but before any navigation, because a
                    // detached fragment has no NavController to find from its view.
                    if (!PaymentOptionsFragment.this.isAdded() || PaymentOptionsFragment.this.getView() == null) {
                        return;
                    }
                    if (vipPrefferedInfoResponse.getEnrollStatus().equalsIgnoreCase("Enrolled")) {
                        Navigation.findNavController(view).navigate(R.id.action_paymentOptionsFragment_to_vipDepositWithdrawalFragment, bundle);
                    } else {
                        Navigation.findNavController(view).navigate(R.id.action_paymentOptionsFragment_to_vipEnrollmentFragment, bundle);
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                getLoadingDialog(PaymentOptionsFragment.this).hideDialog();
            }
        });
    }

    /**
     * Deposit mode uses DepositMenu texts. Withdrawal mode switches Play+, VIP Preferred and
     * PayPal to WithdrawalMenu texts and blanks the PayNearMe subtext. Visa and MasterCard keep
     * DepositMenu texts in both modes.
     */
    private void loadValuesFromStringResources() {
        if (stringResources != null) {
            binding.payPlus.setPaymentText(
                    transactionType == GetDepositWithDrawInfo.TransactionType.Deposit ? stringResources.getString("DepositMenu.SightlineText") : stringResources.getString("WithdrawalMenu.SightlineText"));
            binding.visa.setPaymentText(stringResources.getString("DepositMenu.VisaCardText"));
            binding.mastercard.setPaymentText(stringResources.getString("DepositMenu.MasterCardText"));
            binding.vipPrefered.setPaymentText(
                    transactionType == GetDepositWithDrawInfo.TransactionType.Deposit ? stringResources.getString("DepositMenu.VIPPrefferedText") : stringResources.getString("WithdrawalMenu.VIPPrefferedText"));
            binding.paypal.setPaymentText(
                    transactionType == GetDepositWithDrawInfo.TransactionType.Deposit ? stringResources.getString("DepositMenu.PaypalMenuText") : stringResources.getString("WithdrawalMenu.PaypalText"));
            binding.paynearme.setPaymentText(
                    transactionType == GetDepositWithDrawInfo.TransactionType.Deposit ? stringResources.getString("DepositMenu.PayNearMeSubtext") : "");

            // Click listeners are set only inside the null check. If stringResources is null, no
            // option responds to taps.
            binding.payPlus.setDetailsClicklistener(this);
            binding.visa.setDetailsClicklistener(this);
            binding.mastercard.setDetailsClicklistener(this);
            binding.vipPrefered.setDetailsClicklistener(this);
            binding.paypal.setDetailsClicklistener(this);
            binding.paynearme.setDetailsClicklistener(this);
        }

    }

    /**
     * Sends an in-process broadcast carrying the fault reason as the "ExceptionType" extra. Only
     * receivers registered with LocalBroadcastManager for this exact action string receive it.
     */
    private void navigateToHome(ApiFaultReason faultReason) {
        Intent intent = new Intent("NEVADA_API_FAULT_EXCEPTION_HANLDER");
        intent.putExtra("ExceptionType", faultReason);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Any transaction type other than Deposit or Withdrawal makes no navigation happen, and so
     * does a screen the player has already left.
     */
    private void navigateToSightLine(View view, Bundle bundle) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (transactionType == GetDepositWithDrawInfo.TransactionType.Deposit) {
            Navigation.findNavController(view).navigate(R.id.action_paymentOptionsFragment_to_sightLIneDepositAndWithdrawalFragment, bundle);

        } else if (transactionType == GetDepositWithDrawInfo.TransactionType.Withdrawal) {

            Navigation.findNavController(view).navigate(R.id.action_paymentOptionsFragment_to_sightlIneWithdrawalFragment, bundle);

        }
    }

    /**
     * The two arguments travel in the fragment's arguments Bundle, so they survive recreation and
     * are restored into mParam1 and mParam2 by onCreate.
     */
    public static PaymentOptionsFragment newInstance(String param1, String param2) {
        PaymentOptionsFragment fragment = new PaymentOptionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PaymentOptionsFragment() {
        // Required empty public constructor
    }

    /**
     * Fills the banner from the status's background, title, message and icon. The banner stays
     * visible until onCreateView builds a new view and sets it back to GONE.
     */
    private void showStatusView(TptcTransStatus status) {
        binding.layoutStatus.depositErrorLayout.setVisibility(View.VISIBLE);
        binding.layoutStatus.depositErrorLayout.setBackgroundResource(status.getBackgroundColor());
        binding.layoutStatus.depositErrorTitle.setText(status.getTitle());
        binding.layoutStatus.errorDescription.setText(status.getMessage());
        binding.layoutStatus.depositErrorImage.setImageResource(status.getIcon());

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
    public void onAttach(Context context) {
        super.onAttach(context);
        communicator = (Communicator) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. The binding, stringResources and transactionType must all be set
        // before loadValuesFromStringResources, which reads all three to pick texts.
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_opions_fragment, container, false);
        stringResources = StringResourcesService.getInstance();
        binding.setStringResources(stringResources);
        binding.setDepositInfo(SingleInitConfig.getInstance().getDepositInfo());
        // Any code path that fails to set the deposit info in SingleInitConfig before this screen
        // opens gives a NullPointerException here.
        transactionType = SingleInitConfig.instance().getDepositInfo().getTransactionType();
        loadValuesFromStringResources();
        loadingDialog = new LoadingDialog(getActivity());
        // The status banner starts hidden; only showStatusView makes it visible.
        binding.layoutStatus.depositErrorLayout.setVisibility(View.GONE);
        // The host activity must be an AppCompatActivity with a support action bar, otherwise the
        // cast or the title call fails.
        String title = transactionType == GetDepositWithDrawInfo.TransactionType.Deposit ? stringResources.getString("DepositMenu.PageTitle") : stringResources.getString("WithdrawalMenu.PageTitle");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);

        // The listener is registered on the parent FragmentManager and tied to this fragment's
        // lifecycle. A result under "requestKey" with a Serializable "status" shows the banner; a
        // result without one is ignored.
        getParentFragmentManager().setFragmentResultListener("requestKey", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {
                TptcTransStatus status = (TptcTransStatus) bundle.getSerializable("status");
                if (status != null) {
                    showStatus(PaymentOptionsFragment.this, status);
                }

            }
        });
        return binding.getRoot();
    }

    /**
     * Dispatch per payment type and mode. For example, Deposit with Visa navigates straight to the
     * deposit screen, and Withdrawal with PayPal fetches the PayPal account first. Withdrawal with
     * Visa, MasterCard or PayNearMe matches the first branch but neither inner case, so nothing
     * happens.
     */
    @Override
    public void onClick(View v, PaymentView.PaymentType paymentType) {
        // The current mode is stamped onto the PaymentType before it is put into any Bundle, so
        // the next screen can read deposit or withdrawal from it.
        paymentType.setTransactionType(transactionType);
        if (paymentType == PaymentView.PaymentType.MasterCard || paymentType == PaymentView.PaymentType.VisaCard || paymentType == PaymentView.PaymentType.PayPal || paymentType == PaymentView.PaymentType.PayNearMe) {

            if (transactionType == GetDepositWithDrawInfo.TransactionType.Deposit) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PaymentType", paymentType);
                Navigation.findNavController(v).navigate(R.id.action_paymentOptionsFrag_to_depositAndWithdrawalFrag, bundle);
            } else if (paymentType == PaymentView.PaymentType.PayPal) {
                getPaypalPlayerInfo(v);
            }

        } else if (paymentType == PaymentView.PaymentType.VIP_PREFERED) {

            getVipPrefferedInfo(v, paymentType);

        } else if (paymentType == PaymentView.PaymentType.PayPlus) {
            if (transactionType == GetDepositWithDrawInfo.TransactionType.Deposit) {
                getSightlineDepositInfo(v, paymentType);
            } else {
                getSightlineWithdrawalInfo(v, paymentType);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        communicator = null;
    }

    /**
     * These static helpers give the anonymous network callbacks access to this fragment's private
     * members through the outer instance.
     */
    public static LoadingDialog getLoadingDialog(PaymentOptionsFragment paymentOptionsFragment) {
        return paymentOptionsFragment.loadingDialog;
    }

    public static void redirectToHome(PaymentOptionsFragment paymentOptionsFragment, ApiFaultReason reason) {
        paymentOptionsFragment.navigateToHome(reason);
    }

    public static void openSightLine(PaymentOptionsFragment paymentOptionsFragment, View view, Bundle bundle) {
        paymentOptionsFragment.navigateToSightLine(view, bundle);
    }

    public static void showStatus(PaymentOptionsFragment paymentOptionsFragment, TptcTransStatus tptcTransStatus) {
        paymentOptionsFragment.showStatusView(tptcTransStatus);
    }

    /**
     * Shows a dialog whose title is the given key and whose only button is "ok".
     */
    private void showErrorInfoDialog(String key, String message) {
        UiHelper.showDialog(getActivity(), key, message, null, null, "ok");
    }
}
