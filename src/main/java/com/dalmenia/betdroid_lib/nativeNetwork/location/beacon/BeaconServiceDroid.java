/*
 * Runs beacon-based geolocation requests through one VelveTec client. platformInit records user,
 * session and license and creates the client with a VelveTecListener that forwards client events
 * back into this class; requestFindingBeaconDevice configures the client, marks a request pending
 * and starts updating. While a request is pending, each event handler builds a RequestBeaconResp
 * and passes it to the caller's callback; success and failure also stop updating, and the stop
 * event ends the request.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.velvetec.client.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.client.DependenciesNotFoundException;
import com.velvetec.client.VelveTecClient;
import com.velvetec.client.GeolocationInProgressException;
import com.velvetec.client.InvalidLicenseFormatException;
import com.velvetec.client.IsUpdatingLocationException;
import com.velvetec.client.NetworkConnectionException;
import com.velvetec.client.PermissionNotGrantedException;

import logging.AppLogger;

/**
 * Wrapper class/service for VelveTec
 */
public class BeaconServiceDroid extends BeaconServiceBase implements VelveTecUpdateseLister {
    /**
     * Created on the first getInstance call; later calls return this same instance.
     */
    private static BeaconServiceDroid beaconServiceDroid;
    private String Tag = BeaconServiceDroid.class.getName();
    private VelveTecClient _gcClient = null;
    /**
     * Non-null from requestFindingBeaconDevice until onStopUpdatingVelveTec or cancelBeaconRequest
     * clears it; every event handler ignores events while it is null.
     */
    private RequestBeaconResp _requestLocationCompletionSource = null;
    private String _licenseString;
    private String _userId;
    private int _sessionId;
    /**
     * Built with this instance as target, so client events come back through the
     * VelveTecUpdateseLister methods below.
     */
    private VelveTecListener _gcListener = new VelveTecListener(this);
    private RequestLocationCompletion requestLocationCompletion;

    /**
     * Caught exceptions are only printed; when getInstance throws, _gcClient stays null and
     * requestFindingBeaconDevice will try again.
     */
    private void InitializingGcClient() {

        try {
            _gcClient = VelveTecClient.getInstance(BetdroidApplication.instance());

            // Set VelveTec listeners immediately.
            _gcClient.setEventListener(_gcListener);
            _gcClient.setDeviceConfigEventListener(_gcListener);
            _gcClient.setBluetoothListener(_gcListener);
        } catch (DependenciesNotFoundException e) {
            e.printStackTrace();
        } catch (PermissionNotGrantedException e) {
            e.printStackTrace();
        }
    }

    public static BeaconServiceDroid getInstance() {

        if (beaconServiceDroid == null)
            beaconServiceDroid = new BeaconServiceDroid();
        return beaconServiceDroid;
    }

    @Override
    public void cancelBeaconRequest() {
        if (_requestLocationCompletionSource != null) {
            // The callback receives null rather than a response object, so callbacks must handle
            // null.
            RequestBeaconResp resp = null;
            _requestLocationCompletionSource = resp;
            requestLocationCompletion.requestLocationCompletionSource(resp);
            // stopUpdating can trigger onStopUpdatingVelveTec, but the pending source is already
            // null, so that callback is skipped.
            _gcClient.stopUpdating();
        }
    }

    // region VelveTec Handling Event Methods and CallBacks

    @Override
    public void onVelveTecBluetoothHandling(VelveTecClientBluetoothEventArgs args) {
        if (_requestLocationCompletionSource != null) {
            // Bluetooth events report failure with error code 0, but updating is not stopped and
            // the request stays pending, so later events can still call back.
            RequestBeaconResp resp = new RequestBeaconResp(0, args.Message);
            _requestLocationCompletionSource = resp;
            requestLocationCompletion.requestLocationCompletionSource(resp);
        }
    }

    @Override
    public void onVelveTecLogUpdating(VelveTecClientLogEventArgs args) {
        // do nothing
    }

    @Override
    public void onGeolocationAvailable(GeolocationAvailableEventArgs args) {
        if (_requestLocationCompletionSource != null) {
            // Success carries the data package. After stopUpdating, onStopUpdatingVelveTec fires
            // while the source is still set, so the callback can run a second time.
            RequestBeaconResp resp = new RequestBeaconResp(args.data);
            _requestLocationCompletionSource = resp;
            requestLocationCompletion.requestLocationCompletionSource(resp);
            _gcClient.stopUpdating();
        }
    }

    @Override
    public void onGeolocationFailed(GeolocationFailedEventArgs args) {
        AppLogger.info(Tag, "{nameof(OnGeolocationFailed)}: ErrorCode={args.ErrorCode}, ErrorMessage=\"{args.ErrorMessage}\"");

        if (_requestLocationCompletionSource != null) {
            // Failure carries the client's numeric error code and message; the stopUpdating that
            // follows can trigger the stop event and a second failure response.
            RequestBeaconResp resp = new RequestBeaconResp(args.ErrorCode.getCode(), args.ErrorMessage);
            _requestLocationCompletionSource = resp;
            requestLocationCompletion.requestLocationCompletionSource(resp);
            _gcClient.stopUpdating();
        }
    }

    @Override
    public void onStopUpdatingVelveTec(VelveTecClientStopUpdatingEventArgs args) {
        // Reports the stop reason, then clears the pending marker, so events after this are
        // ignored until the next request.
        if (_requestLocationCompletionSource != null) {
            RequestBeaconResp resp = new RequestBeaconResp(args.ErrorCode.getCode(), args.ErrorMessage);
            _requestLocationCompletionSource = resp;
            requestLocationCompletion.requestLocationCompletionSource(resp);
            _requestLocationCompletionSource = null;
        }
    }
    // endregion


    // region Initialization
    @Override
    public void platformInit(String userName, String licenseString, int sessionID) {
        AppLogger.info(Tag, "PlatformInit");
        // While the client exists, a later login's user, session and license are not taken until
        // platformUninit runs.
        if (_gcClient != null) {
            AppLogger.info(Tag, "Already initted. Doing nothing.");
            return;
        }

        try {
            // This overwrites any license set earlier through SetVelveTecLicenseString; via
            // playerLogin it is the empty string.
            _licenseString = licenseString;
            _sessionId = sessionID;
            _userId = userName;

            // InitializingGcClient catches its own checked exceptions, so only unchecked ones
            // reach this catch, and they are discarded.
            InitializingGcClient();
        } catch (Exception e) {
            e.getMessage();
            return;
        }

    }

    @Override
    public void platformUninit() {
        AppLogger.info(Tag, "PlatformUninit");
        if (_gcClient == null) {
            AppLogger.info(Tag, "Not initted. Doing nothing.");
            return;
        }

        // With _gcClient null, the next platformInit or requestFindingBeaconDevice creates and
        // configures the client again.
        _gcClient.setEventListener(null);
        _gcClient.setDeviceConfigEventListener(null);
        _gcClient = null;

        _userId = "";
        _licenseString = "";
        _sessionId = 0;
    }

    // endregion

    // region Location Request

    @Override
    public void requestFindingBeaconDevice(RequestLocationCompletion requestLocationCompletion) {
        // Replaced on every call, so after a second request all events go to the newest callback.
        this.requestLocationCompletion = requestLocationCompletion;

        if (_gcClient == null) {
            AppLogger.debug(Tag, "{nameof(RequestFindingBeaconDevice)} called while not initted.");
            InitializingGcClient();
        }

        if (_requestLocationCompletionSource != null)
            AppLogger.debug(Tag, "{nameof(RequestFindingBeaconDevice)} called while a location request is already in progress.");

        // User and session come from the last platformInit; after platformUninit they are the
        // empty string and 0.
        _gcClient.setUserId(_userId);
        _gcClient.setGeolocationReason("SportsGamePlay");
        _gcClient.getCustomFields().put("Session_Id", String.valueOf(_sessionId));

        try {
            _gcClient.setLicense(_licenseString);
        } catch (InvalidLicenseFormatException e) {
            e.printStackTrace();
        } catch (GeolocationInProgressException e) {
            e.printStackTrace();
        } catch (IsUpdatingLocationException e) {
            e.printStackTrace();
        }

        // Pending marker: the event handlers only test it for null.
        RequestBeaconResp resp = new RequestBeaconResp((String) null);
        _requestLocationCompletionSource = resp;

        // If startUpdating throws, the exception is printed and the marker stays set until a later
        // event or cancelBeaconRequest.
        try {
            _gcClient.startUpdating();
        } catch (DependenciesNotFoundException e) {
            e.printStackTrace();
        } catch (NetworkConnectionException e) {
            e.printStackTrace();
        } catch (InvalidLicenseFormatException e) {
            e.printStackTrace();
        } catch (ClientDeviceConfigListenerNotFoundException e) {
            e.printStackTrace();
        } catch (PermissionNotGrantedException e) {
            e.printStackTrace();
        } catch (IsUpdatingLocationException e) {
            e.printStackTrace();
        } catch (GeolocationInProgressException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SetVelveTecLicenseString(String licenseString) {
        this._licenseString = licenseString;
    }

    // endregion

}
