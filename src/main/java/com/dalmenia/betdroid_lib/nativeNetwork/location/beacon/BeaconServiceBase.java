/*
 * Ties beacon lookups to the player session: playerLogin keeps the login data and starts the
 * platform with the user name and session ID, playerLogout drops it and shuts the platform down,
 * and findBeacons hands the completion callback to the subclass's requestFindingBeaconDevice.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;

public abstract class BeaconServiceBase implements IBeaconService {
    private String _licenseString;
    private PlayerLoginBaseResponse _loginRespData;
    private String Tag = BeaconServiceBase.class.getName();

    public interface RequestLocationCompletion {
        void requestLocationCompletionSource(RequestBeaconResp resp);
    }

    @Override
    public void playerLogin(PlayerLoginBaseResponse resp) {
        this._loginRespData = resp;

        // The license passed here is the empty string; setLicenseString is the route for a real
        // one.
        platformInit(resp.getUserName(), "", this._loginRespData.getPlayerSessionID());
    }

    @Override
    public void playerLogout() {

        this._loginRespData = null;

        platformUninit();
    }

    /**
     * Kept in this class's own field for getLicenseString and also handed to the subclass, which
     * keeps a separate copy.
     */
    public void setLicenseString(String licenseString) {
        _licenseString = licenseString;
        SetVelveTecLicenseString(licenseString);
    }

    public abstract void platformInit(String userName, String licenseString, int sessionID);

    public abstract void platformUninit();

    public abstract void requestFindingBeaconDevice(RequestLocationCompletion requestFromSDK);

    public abstract void SetVelveTecLicenseString(String licenseString);

    public abstract void cancelBeaconRequest();

    @Override
    public void findBeacons(RequestLocationCompletion requestFromSDK) {
        requestFindingBeaconDevice(requestFromSDK);
    }

    public String getLicenseString() {
        return _licenseString;
    }
}
