/*
 * Shows a confirmation screen for a contest entry's picks and submits the wager to the server,
 * checking the player's location first when it is required. The display data arrives through the
 * fragment arguments. The submit button opens a loading dialog and then takes one of two routes.
 * If no location is needed, it calls submitBet with no position. Otherwise it runs a beacon search
 * when beacons are enabled, or acquires a device position, and each route ends in
 * submitPicksApiCall. A successful submit navigates to the submitted-picks screen with the server
 * response, while server faults and location results are turned into dialogs.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.eventbus.NevadaEvent;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.location.BoundaryResult;
import com.dalmenia.betdroid_lib.nativeNetwork.location.InvalidPositionAction;
import com.dalmenia.betdroid_lib.nativeNetwork.location.LocationException;
import com.dalmenia.betdroid_lib.nativeNetwork.location.LocationProviderState;
import com.dalmenia.betdroid_lib.nativeNetwork.location.NevadaLocationService;
import com.dalmenia.betdroid_lib.nativeNetwork.location.PositionRequiredResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.location.PositionRequiredResult;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.BeaconServiceBase;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.BeaconServiceDroid;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.LicenseResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.RequestBeaconResp;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestSubmitSportsBetRes;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Position;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ValidatePositionResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Wager;
import com.dalmenia.betdroid_lib.nativeNetwork.request.SubmitSportsBetRequest;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import androidx.navigation.Navigation;

import retrofit2.Call;
import retrofit2.Response;

import logging.AppLogger;

import android.text.TextUtils;

/**
 * Keeps both the display data and the state shared by the asynchronous submit callbacks, so each
 * field is read and written from several callbacks rather than from a single method.
 */
public class ContestConfirmPicksFragment extends Fragment {
    public static final String TAG = "SubmitPicks";
    private String contestName;
    /**
     * Shown as "Entry #" followed by the value, so 3 displays "Entry #3". It stays 0 when the
     * ENTRY_SEQ argument is absent.
     */
    private long entrySeq;
    /**
     * Read from the CONTEST_LEG argument. It is dereferenced in initializeUI and passed on again
     * when navigating after a successful submit.
     */
    private Leg leg;
    /**
     * Read from the WAGER argument. It supplies the rows of the picks list and is the wager object
     * placed in every submit request.
     */
    private Wager wager;
    private LoadingDialog loadingDialog;
    private ProgressBar progressBar;
    private NevadaLocationService nevadaLocationService;
    /**
     * Read from the config in onViewCreated. When true, the location-required path searches for
     * beacons before it falls back to a device position.
     */
    private boolean IsBeaconEnabled;
    private BeaconServiceDroid _beaconService;
    /**
     * The last beacon search result. It starts null and is assigned only inside the findBeacons
     * callbacks, so with beacons disabled it is normally still null when submitPicksCommandExecute
     * passes it on.
     */
    private RequestBeaconResp beaconPackageData = null;
    private StringResourcesService stringResourcesService;
    /**
     * Single-thread scheduler created anew by each startLocationRequestTimeOutTimer call. The
     * field holds only the latest one.
     */
    private ScheduledExecutorService locationRequestTimeOutService;
    /**
     * Set to true when the timeout timer starts. It is cleared by stopLocationTimeOutTimer and by
     * a rejected position, and the scheduled task stops location updates only while it is still
     * true.
     */
    private boolean isListening;
    /**
     * True when the location-validation precedence setting contains a comma, so "A,B" gives true
     * and "A" gives false. It selects which dialog CustomMessageForLocationFetchingFailure shows.
     */
    private boolean isFeatureWithCommaSeparated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_contest_confirm_picks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast and the getSupportActionBar call require the host to be an AppCompatActivity
        // with a support action bar. Otherwise this line throws.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setTitle(getString(R.string.confirm_picks));
        progressBar = view.findViewById(R.id.progressBar1);
        // The dialog is created here, before the submit button is wired up in initializeUI,
        // because the click handler shows it immediately.
        loadingDialog = new LoadingDialog(getActivity(), "Acquiring Location");
        nevadaLocationService = NevadaLocationService.getInstance(getActivity());
        stringResourcesService = StringResourcesService.getInstance();

        // Beacon support is a config flag. The beacon service singleton is fetched only when the
        // flag is on, so _beaconService stays null otherwise and is never used in that case.
        IsBeaconEnabled = SingleInitConfig.getInstance().getConfigSettings().isMobileServiceAppIsBeaconEnabled();
        if (IsBeaconEnabled) {
            _beaconService = BeaconServiceDroid.getInstance();
        }
        isFeatureWithCommaSeparated = SingleInitConfig.instance().getConfigSettings().getLocationValidationPrecedence().contains(",");

        // The arguments must be read before initializeUI, which writes contestName, entrySeq, leg
        // and wager into the views.
        getDataFromBundle();
        initializeUI(view);
    }

    /**
     * The returned fragment has an empty arguments bundle, and sport and lang are not stored in
     * it. initializeUI reads leg and wager from the arguments, so a caller must still add at least
     * CONTEST_LEG and WAGER before the view is created.
     */
    public static ContestConfirmPicksFragment newInstance(String sport, String lang) {
        ContestConfirmPicksFragment fragment = new ContestConfirmPicksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each key is read only if present, so a missing key leaves its field at null or 0.
     * getArguments() itself must not be null.
     */
    private void getDataFromBundle() {
        if (getArguments().containsKey("CONTEST_NAME")) {
            contestName = getArguments().getString("CONTEST_NAME");
        }
        if (getArguments().containsKey("ENTRY_SEQ")) {
            entrySeq = getArguments().getLong("ENTRY_SEQ");
        }
        if (getArguments().containsKey("CONTEST_LEG")) {
            leg = getArguments().getParcelable("CONTEST_LEG");
        }
        if (getArguments().containsKey("WAGER")) {
            wager = getArguments().getParcelable("WAGER");
        }
    }

    /**
     * Fills the labels and the picks list and attaches the submit handler. It requires leg and
     * wager to be non-null, because both are dereferenced here.
     */
    private void initializeUI(View view) {
        view.findViewById(R.id.contest_submitted_picks_header).setVisibility(View.GONE);
        TextView contestTitle = view.findViewById(R.id.contest_confirm_picks_contest_title);
        contestTitle.setText("Contest");
        TextView contestValue = view.findViewById(R.id.contest_confirm_picks_contest_value);
        contestValue.setText(contestName);

        TextView entryTitle = view.findViewById(R.id.contest_confirm_picks_entry_title);
        entryTitle.setText("Entry");
        TextView entryValue = view.findViewById(R.id.contest_confirm_picks_entry_value);
        entryValue.setText("Entry #" + entrySeq);

        TextView legTitle = view.findViewById(R.id.contest_confirm_picks_leg_title);
        legTitle.setText("Leg");
        TextView legValue = view.findViewById(R.id.contest_confirm_picks_leg_value);
        legValue.setText(leg.getLegDesc());

        TextView picksTitle = view.findViewById(R.id.contest_confirm_picks_picks_title);
        picksTitle.setText("Picks");


        Button submitPicks = view.findViewById(R.id.contest_submit_OK_button);
        submitPicks.setText("Submit Picks");
        submitPicks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown before either branch runs. Every later path that finishes
                // the request is responsible for hiding it again.
                loadingDialog.showDialog();
                AppLogger.log(TAG, "Showing Dialog Started");
                // When location is required, the work is posted to the main looper with a 100 ms
                // delay. submitPicksCommandExecute therefore runs in a later main-thread message
                // rather than inside the click callback itself.
                if (nevadaLocationService != null && nevadaLocationService.isLocationRequired()) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitPicksCommandExecute();
                        }
                    }, 100);
                } else {
                    // Without a location requirement, the bet goes out at once with a null
                    // position. Null fields are still serialized, so the request carries a JSON
                    // null position and no LocationAddress.
                    submitBet(null, v);
                }

            }
        });
        // The adapter gets the wager's detail rows, with one list entry per pick.
        ContestConfirmPicksAdapter adapter = new ContestConfirmPicksAdapter(getActivity(), wager.getDetails());
        RecyclerView recyclerView = view.findViewById(R.id.contest_confirm_picks_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks the location source for the submit. With beacons enabled, it first checks that device
     * location is on and permission is granted, then searches for beacons and branches on the
     * result. With beacons disabled, it goes straight to executeSubmitPicks.
     */
    private void submitPicksCommandExecute() {

        try {
            if (IsBeaconEnabled) {
                if (nevadaLocationService.isLocationServiceEnabledInDevice()) {
                    if (Utility.checkLocationPermission(getActivity())) {
                        _beaconService.findBeacons(new BeaconServiceBase.RequestLocationCompletion() {
                            @Override
                            public void requestLocationCompletionSource(RequestBeaconResp requestBeaconResp) {
                                // The result is stored in the field before branching, so later
                                // code sees the latest search outcome.
                                beaconPackageData = requestBeaconResp;
                                // A null beacon result shows the generic VelveTec error dialog.
                                if (beaconPackageData == null) {
                                    loadingDialog.hideDialog();
                                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("VelveTec.Error"), stringResourcesService.getString("VelveTec.ErrorDescription"));
                                } else if (beaconPackageData.Success) {
                                    // A successful search sends the bet with the beacon data and
                                    // does not acquire a device position.
                                    executeSubmitPicks(beaconPackageData);
                                } else if (beaconPackageData.ErrorCode == 608) {
                                    // Renew the VelveTec license, then search for beacons again
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("License", _beaconService.getLicenseString());
                                    NetWorkService.getInstance(getActivity()).validateVelveTecLicense(jsonObject, new NetWorkCallBacks() {
                                        @Override
                                        public void onSuccess(Response response) {
                                            if (response.isSuccessful()) {
                                                LicenseResponse licenseResponse = (LicenseResponse) response.body();
                                                _beaconService.setLicenseString(licenseResponse.License);
                                                // A second search after the license is renewed. This
                                                // nested callback has no 608 branch, so the license
                                                // is renewed at most once per submit.
                                                _beaconService.findBeacons(new BeaconServiceBase.RequestLocationCompletion() {
                                                    @Override
                                                    public void requestLocationCompletionSource(RequestBeaconResp requestBeaconResp) {
                                                        beaconPackageData = requestBeaconResp;
                                                        if (beaconPackageData != null && beaconPackageData.Success) {
                                                            executeSubmitPicks(beaconPackageData);
                                                        } else if (beaconPackageData != null && beaconPackageData.ErrorCode == 0) {
                                                            loadingDialog.hideDialog();
                                                            UiHelper.showDialog(getActivity(), stringResourcesService.getString("VelveTec.BluetoothError"), beaconPackageData.ErrorMessage);
                                                        } else {
                                                            loadingDialog.hideDialog();
                                                            UiHelper.showDialog(getActivity(), stringResourcesService.getString("VelveTec.Error"), stringResourcesService.getString("VelveTec.ErrorDescription"));
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(Object error) {

                                        }
                                    });
                                } else if (beaconPackageData.ErrorCode == 0) {
                                    loadingDialog.hideDialog();
                                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("VelveTec.BluetoothError"), beaconPackageData.ErrorMessage);
                                } else {
                                    loadingDialog.hideDialog();
                                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("VelveTec.Error"), stringResourcesService.getString("VelveTec.ErrorDescription"));
                                }
                            }
                        });
                    } else {
                        // Reached when location permission is missing. No beacon search is
                        // started.
                        UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.NoPermission"), stringResourcesService.getString("GeoLocation.NoPermissionDescription"));
                    }
                } else {
                    // Reached when device location services are off. No beacon search is started.
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.NoProviderAvailable"), stringResourcesService.getString("GeoLocation.NoProviderAvailableDescription"));
                }
            } else {

                // beaconPackageData is set only by beacon callbacks. On this path it is therefore
                // normally null, and executeSubmitPicks acquires a device position.
                executeSubmitPicks(beaconPackageData);
            }
        } catch (Exception ex) {
            AppLogger.log(TAG, "Contest Picks Failed");
            loadingDialog.hideDialog();
        }

    }

    private void executeSubmitPicks(RequestBeaconResp requestBeaconResp) {
        // A non-null beacon result means the bet is sent with the VelveTec encrypted data and no
        // device position. A null result falls back to acquiring a device position.
        if (requestBeaconResp != null) {
            SubmitSportsBetRequest submitSportsBetRequest = new SubmitSportsBetRequest();
            submitSportsBetRequest.setWager(wager);
            submitSportsBetRequest.setVelveTecEncryptedResponse(requestBeaconResp.Data);

            // serializeNulls makes null fields, such as the unset position, appear as JSON null
            // instead of being left out. Converting the request to a string and parsing it again
            // gives the JsonObject that submitPicksApiCall takes.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            String jsonObject = gson.toJson(submitSportsBetRequest);
            submitSportsBetRequest.setVelveTecEncryptedResponse(requestBeaconResp.Data);
            JsonElement jsonElement = new JsonParser().parse(jsonObject);
            // No PositionRequiredResponse is passed, so an InvalidPosition fault on a beacon
            // submit takes the branch that shows the dialog directly.
            submitPicksApiCall(null, getView(), jsonElement.getAsJsonObject());
        } else {
            // getView() is passed as the view for navigation. It is the fragment's current root
            // view, or null if the view has been destroyed.
            getPositionAndSubmitPicks(getView());
        }
    }

    /**
     * Builds the submit request from the wager and an optional position. It turns the request into
     * a JsonObject so that extra location data can be added, then hands it to submitPicksApiCall
     * together with the original response, which is used for invalid-position handling.
     */
    private void submitBet(PositionRequiredResponse response, View view) {
        // The position stays null when there is no response or the response has no position.
        // Either way the request still goes out.
        Position position = null;
        if (response != null && response.getPosition() != null) {
            position = response.getPosition();
        }

        SubmitSportsBetRequest submitSportsBetRequest = new SubmitSportsBetRequest();
        submitSportsBetRequest.setWager(wager);
        submitSportsBetRequest.setPosition(position);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        String jsonObject = gson.toJson(submitSportsBetRequest);
        JsonElement o = new JsonParser().parse(jsonObject);
        JsonObject jsonObject1 = o.getAsJsonObject();
        if (response != null) {
            if (response.getValidationTypeDetails() != null) {
                JsonObject enumProp = new JsonObject();
                enumProp.addProperty("Address", response.getValidationTypeDetails().getAddress());
                // CheckType is sent as the enum ordinal, so its third constant goes out as 2.
                // Reordering the enum's constants changes the number the server receives.
                enumProp.addProperty("CheckType", response.getValidationTypeDetails().getCheckType().ordinal());
                // LocationAddress is added only when validation type details exist. Otherwise the
                // JSON has no such key at all, not even a null one.
                jsonObject1.add("LocationAddress", enumProp);
            }
        }
        submitPicksApiCall(response, view, jsonObject1);
    }

    /**
     * Sends the request and handles three outcomes. A successful response navigates on, after an
     * optional rate-my-app check. An error response is parsed into a fault and mapped to a dialog.
     * A transport failure only hides the dialog and logs.
     */
    private void submitPicksApiCall(PositionRequiredResponse positionRequiredResponse, View view, JsonObject jsonObject) {
        NetWorkService.getInstance(getActivity()).SubmitSportsBet(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                AppLogger.log(TAG, "Submit Success");
                // The loading dialog is hidden for every HTTP response, both successful and error,
                // before the body is looked at.
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    // When rate-my-app is enabled, navigation waits for the CanPlayerRateApp call.
                    // Both of its callbacks navigate, so a failed check never blocks the
                    // confirmation screen.
                    boolean isRateMyAppEnabled = SingleInitConfig.instance().getConfigSettings().isEnableRateMyApp();
                    if (isRateMyAppEnabled) {
                        NetWorkService.getInstance(getActivity()).CanPlayerRateApp(new NetWorkCallBacks() {
                            @Override
                            public void onSuccess(Response rateResponse) {
                                if (rateResponse.isSuccessful()) {
                                    // The body is cast and unboxed to a boolean. Only true sends
                                    // the rate-my-app event, and navigation happens either way.
                                    boolean isRateMyApp = (Boolean) rateResponse.body();
                                    if (isRateMyApp == true) {
                                        sendDisplayRateMyAppEvent();
                                    }
                                    AppLogger.log("ratemy app", "response " + rateResponse);
                                }
                                navigateToConfirmPage(response, view);
                            }

                            @Override
                            public void onFailure(Object error) {
                                navigateToConfirmPage(response, view);
                            }
                        });
                    } else {
                        navigateToConfirmPage(response, view);
                    }
                } else {
                    // Error responses without a body get no dialog.
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        try {
                            // The error body is read as a string and parsed by Gson into the fault
                            // type. Its fault reason decides which dialog is shown, and reasons
                            // other than the two checked here show nothing.
                            ApiFaultException2 faultException = gson.fromJson(response.errorBody().string(), ApiFaultException2.class);
                            if (faultException.getFaultReason() == ApiFaultReason.InvalidPosition) {
                                ValidatePositionResponse validatePositionResponse = faultException.getPositionValidation();
                                if (validatePositionResponse.getValidation() != null) {
                                    if (positionRequiredResponse != null && positionRequiredResponse.getPosition() != null) {
                                        // When a position was sent, the location service judges
                                        // the fault. It may record the position as invalid, and
                                        // the dialog is shown only when the verdict is
                                        // RetryWithNewPosition.
                                        if (nevadaLocationService.invalidPosition(positionRequiredResponse.getPosition(), validatePositionResponse) == InvalidPositionAction.RetryWithNewPosition) {
                                            UiHelper.showDialog(getActivity(), stringResourcesService.getString("Fault.Caption.InvalidPosition"), stringResourcesService.getString("Fault.Message.InvalidPosition"));
                                            AppLogger.log(TAG, "InvalidPositionAction");
                                        }
                                    } else {
                                        UiHelper.showDialog(getActivity(), stringResourcesService.getString("Fault.Caption.InvalidPosition"), stringResourcesService.getString("Fault.Message.InvalidPosition"));
                                        AppLogger.log(TAG, "Failed try agsain");
                                    }
                                }
                            } else if (faultException.getFaultReason() == ApiFaultReason.ContestLegMaxPicksSubmitted) {
                                // The dialog title is the enum constant's name, and the text comes
                                // from ApiFaultReason.getErrorMessage for this fault.
                                UiHelper.showDialog(getActivity(), ApiFaultReason.ContestLegMaxPicksSubmitted.name(), ApiFaultReason.getErrorMessage(faultException));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppLogger.log(TAG, "Submit Exception");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                // A transport failure shows no dialog, so the user sees the loading dialog close
                // and stays on this screen.
                loadingDialog.hideDialog();
                AppLogger.log(TAG, "onFailure " + error);
            }
        });
    }

    private void sendDisplayRateMyAppEvent() {

        // Raises the rate-my-app request as a NevadaEvent on the application's event bus. This
        // fragment does not handle the event itself.
        BetdroidApplication.instance().getEventBus().sendEventSticky(new NevadaEvent(NevadaEvent.EventType.OPEN_RATE_MYAPP));
    }

    /**
     * Passes the server response together with the same CONTEST_LEG, ENTRY_SEQ and CONTEST_NAME
     * keys this fragment reads, so the next screen gets the contest context as well as the result.
     * The response must be a successful one, since its body is cast to ContestSubmitSportsBetRes.
     */
    private void navigateToConfirmPage(Response response, View view) {
        ContestSubmitSportsBetRes confirmResponse = (ContestSubmitSportsBetRes) response.body();
        Bundle args = new Bundle();
        args.putParcelable("SUBMIT_RESPONSE", confirmResponse);
        args.putParcelable("CONTEST_LEG", leg);
        args.putLong("ENTRY_SEQ", entrySeq);
        args.putString("CONTEST_NAME", contestName);
        AppLogger.log("SubmitPicks", "Submit navigating " + Thread.currentThread().getName());
        // The NavController is found from the given view. A null view from a destroyed fragment
        // would fail here.
        Navigation.findNavController(view).navigate(R.id.action_contestConfirmPicksFragment_to_contestSubmitPicksFragment, args);
    }

    /**
     * Asks the location service for a position. An accepted position goes straight into submitBet.
     * A rejected one closes the dialog, clears isListening and shows a dialog explaining the
     * result.
     */
    private void getPositionAndSubmitPicks(final View view) {
        try {
            nevadaLocationService.locationRequiredWrapper(new NevadaLocationService.PositionHandlerCallback() {
                @Override
                public void positionHandler(PositionRequiredResponse response, boolean validAction) {
                    if (validAction) {
                        AppLogger.log(TAG, "ValidPositionAction");
                        submitBet(response, view);
                    } else {
                        loadingDialog.hideDialog();
                        isListening = false;
                        handleCallBackPoistionRequired(response);
                        AppLogger.log(TAG, "Not a validPositionAction");
                    }
                }
            });
        } catch (LocationException locEx) {
            loadingDialog.hideDialog();
            locEx.printStackTrace();
        }
    }

    /**
     * Turns a rejected location result into a dialog. Every result other than NewPositionAcquired
     * and ValidPositionOnFile first fetches the configured Wi-Fi names for the Wi-Fi messages and
     * then shows one dialog per result, except Canceled, which shows none.
     */
    public void handleCallBackPoistionRequired(PositionRequiredResponse response) {
        String boundsResultDescriptionMissing = "";
        if (response.getResult() != PositionRequiredResult.NewPositionAcquired && response.getResult() != PositionRequiredResult.ValidPositionOnFile) {
            // Configured Wi-Fi names, inserted into the Wi-Fi messages below
            final String[] ssidList = {""};
            try {
                Call call = NetWorkService.getInstance(getActivity()).getConfiguredWiFiNames();
                if (call != null) {
                    // The Wi-Fi names call is waited on synchronously, which blocks the calling
                    // thread until it completes. It runs for every rejected result, even those
                    // whose dialog does not use the names.
                    Response response1 = (Response) NetWorkService.getInstance(getActivity()).doSynschrousApi(call).get();
                    if (response1.isSuccessful()) {
                        ArrayList<String> ssids = (ArrayList<String>) response1.body();
                        if (ssids != null) {
                            if (ssids.size() == 0)
                                ssidList[0] = "";
                            else {
                                // Two names "A" and "B" become "\n Connect To:\nA\nB". A null
                                // call, an unsuccessful response, an empty list or any exception
                                // all leave an empty string.
                                ssidList[0] = "\n Connect To:\n" + TextUtils.join("\n", ssids);
                            }
                        }
                    } else {
                        ssidList[0] = "";
                    }
                } else {
                    ssidList[0] = "";
                }
            } catch (Exception ex) {
                ssidList[0] = "";
            }
            String networkSSid = ssidList[0];
            switch (response.getResult()) {

                case NoProviderAvailable:
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.NoProviderAvailable"), stringResourcesService.getString("GeoLocation.NoProviderAvailableDescription"));
                    break;


                // The positive button opens the system location settings so that high accuracy can
                // be turned on.
                case ReducedAccuracy:
                    UiHelper.showDialog(getActivity(), "Precise Location Required", "If you want place any bet in your US state High Accuracy Location must be enabled on your device settings.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            getActivity().startActivity(intent);
                        }
                    }, null, "");
                    break;

                case NoPermission:
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.NoPermission"), stringResourcesService.getString("GeoLocation.NoPermissionDescription"));
                    break;

                // Location timeout
                case TimedOut:
                    showTimeOutPopUp();
                    break;

                case TimedOutWifiEnabled:
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.LocationTimeOut"), stringResourcesService.getString("GeoLocation.TurnOffWifiRadioDescription"));
                    break;

                // A canceled request ends silently. The loading dialog was already hidden by the
                // caller.
                case Canceled:
                    break;

                // Both invalid-position results share a single message.
                case PositionInvalid:
                case PositionInvalidRetry:
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.PositionInvalid"), stringResourcesService.getString("GeoLocation.PositionInvalidDescription"));
                    break;

                // The preferences are set to not locate the user for this boundary result
                case NotAllowedByPreference:
                    BoundaryResult boundsResult = response.getBoundaryResult();
                    // Maps the boundary result to a phrase for the message. A value not listed
                    // here leaves the phrase empty, so the text ends "when you are ."
                    switch (boundsResult) {
                        case Inside:
                            boundsResultDescriptionMissing = "inside the jurisdiction";
                            break;
                        case InsideNear:
                            boundsResultDescriptionMissing = "inside the jurisdiction, but near the boundary";
                            break;
                        case Near:
                            boundsResultDescriptionMissing = "very near the jurisdictional boundary";
                            break;
                        case Outside:
                            boundsResultDescriptionMissing = "outside the jurisdiction";
                            break;
                        default:
                            break;
                    }
                    // A final copy is needed because the click listener below is an anonymous
                    // class.
                    final BoundaryResult boundsResultDecription = boundsResult;

                    UiHelper.showDialog(getActivity(), "Location Required", String.format("The current request requires a location, but your preferences are set to not locate you when you are %s.", boundsResultDescriptionMissing), new DialogInterface.OnClickListener() {
                        // Opens the app's location settings
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The boundary result is converted to BoundaryResultDetails and passed
                            // under the "LocationOption" extra, so the settings screen opens on
                            // the matching option.
                            BoundaryResultDetails locationOtionViewItem = BoundaryResult.geBoundaryResultData(boundsResultDecription);
                            Intent locationOptionChangeIntent = new Intent(getActivity(), LocationSettingsActivity.class);
                            locationOptionChangeIntent.putExtra("LocationOption", locationOtionViewItem);
                            getActivity().startActivity(locationOptionChangeIntent);
                        }
                    }, null, "");

                    break;


                case Error:
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.LocationError"), stringResourcesService.getString("GeoLocation.LocationErrorDescription"));
                    break;
                case WifiDisabled:
                    String wifiDisabled = stringResourcesService.getString("GeoLocation.WiFiDisabledDescription");
                    // The "{0}" placeholder is replaced with the Wi-Fi list text. When the list is
                    // empty, the placeholder simply disappears from the message.
                    if (wifiDisabled.contains("{0}")) {
                        wifiDisabled = wifiDisabled.replace("{0}", networkSSid);
                    }
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.WiFiDisabled"), wifiDisabled);
                    break;
                case NotConnectedToPremiseWiFi:
                    String notConnectedtoPreMise = stringResourcesService.getString("GeoLocation.NotConnectedToPremiseWiFiDescription");
                    if (notConnectedtoPreMise.contains("{0}")) {
                        notConnectedtoPreMise = notConnectedtoPreMise.replace("{0}", networkSSid);
                    }
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.NotConnectedToPremiseWiFi"), notConnectedtoPreMise);
                    break;
                case CustomMessageForLocationFetchingFailure:
                    // When the precedence setting lists several methods, the timeout and Wi-Fi
                    // radio message is shown instead of the Wi-Fi network list.
                    if (isFeatureWithCommaSeparated) {
                        UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.LocationTimeOut"), stringResourcesService.getString("GeoLocation.TurnOffWifiRadioDescription"));
                    } else {
                        String wifiNetWorkMessage = stringResourcesService.getString("GeoLocation.WiFiNetworkDescription");
                        if (wifiNetWorkMessage.contains("{0}")) {
                            wifiNetWorkMessage = wifiNetWorkMessage.replace("{0}", networkSSid);
                        }
                        UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.WiFiNetwork"), wifiNetWorkMessage);
                    }
                    break;
                case CustomMessageForMacAddressVerifyFailure:
                    String wifiNetWorkMessageForAddress = stringResourcesService.getString("GeoLocation.WiFiNetworkDescription");
                    if (wifiNetWorkMessageForAddress.contains("{0}")) {
                        wifiNetWorkMessageForAddress = wifiNetWorkMessageForAddress.replace("{0}", networkSSid);
                    }
                    UiHelper.showDialog(getActivity(), stringResourcesService.getString("GeoLocation.WiFiNetwork"), wifiNetWorkMessageForAddress);

                    break;

                default:
                    // Catches any result value without its own case here.
                    UiHelper.showDialog(getActivity(), "Location Failed", "Failed to acquire a location fix. TODO Need to be more specific.");
                    break;
            }
        }

    }


    /**
     * Closes the loading dialog when its broadcast arrives. Posting to the main looper keeps the
     * dialog call on the UI thread, whatever thread delivers the broadcast.
     */
    public class LocationTimeoutRecever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.hideDialog();
                        }
                    });

        }
    }

    private void showTimeOutPopUp() {
        String MessageCaption = stringResourcesService.getString("GeoLocation.LocationTimeOut");
        String Message = stringResourcesService.getString("GeoLocation.LocationTimeoutDescription");
        UiHelper.showDialog(getActivity(), MessageCaption, Message);
    }

    /**
     * Starts a one-shot timer on a new single-thread scheduler. After timeOutSeconds, which is 1
     * second, the task checks isListening, and only if it is still true does it stop location
     * updates on the main thread and shut the scheduler down.
     */
    private void startLocationRequestTimeOutTimer() {
        isListening = true;
        StringResourcesService.getInstance().getString("Network.LocationTimeOut");
        int timeOutSeconds = 1;
        AppLogger.log("SubmitPicks", "LocationRequestTimeOutTimer " + timeOutSeconds);
        locationRequestTimeOutService = Executors.newScheduledThreadPool(1);
        Runnable locationRequestTimeOutServiceRunnable = new Runnable() {
            @Override
            public void run() {
                if (isListening) {
                    Handler Handler = new Handler(Looper.getMainLooper());
                    Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            nevadaLocationService.stopLocationUpdates();
                            // The shutdown runs inside the main-thread post, so a scheduler that
                            // was never shut down when isListening was already false stays alive.
                            if (!locationRequestTimeOutService.isShutdown()) {
                                AppLogger.log(TAG, "ShutDown");
                                locationRequestTimeOutService.shutdownNow();
                            }

                            AppLogger.log(TAG, "ShutDown " + locationRequestTimeOutService.isShutdown());
                            AppLogger.log(TAG, "TimeOutTimer DOne But " + isListening);
                        }
                    });
                }
                AppLogger.log(TAG, "LocationRequestTimeOutTimer " + isListening);
            }
        };
        locationRequestTimeOutService.schedule(locationRequestTimeOutServiceRunnable, timeOutSeconds, TimeUnit.SECONDS);


    }

    /**
     * Clearing isListening first means a timer task still pending will not stop location updates.
     * The user then gets the timeout dialog.
     */
    public void stopLocationTimeOutTimer() {
        isListening = false;
        loadingDialog.hideDialog();
        AppLogger.log("SubmitPicks", "stopLocationTimeOutTimer " + isListening);
        showTimeOutPopUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception is swallowed, including a null location service when no view was ever
            // created.
            nevadaLocationService.stopLocationUpdates();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The location service is told the app is sleeping only when this fragment requires
        // location.
        if (nevadaLocationService != null && nevadaLocationService.isLocationRequired()) {
            nevadaLocationService.appSleep();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nevadaLocationService != null && nevadaLocationService.isLocationRequired()) {
            // A Stopped service is moved to Paused before appResume is called.
            if (nevadaLocationService.getLocationState() == LocationProviderState.Stopped)
                nevadaLocationService.changeState(LocationProviderState.Paused);
            nevadaLocationService.appResume();
        }
    }
}
