/*
 * Beacon lookup contract tied to player login and logout.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;

public interface IBeaconService {
    public void findBeacons(BeaconServiceBase.RequestLocationCompletion completion);

    public void playerLogin(PlayerLoginBaseResponse resp);

    public void playerLogout();

    /**
     * Interface fields are implicitly public static final, so this is a fixed empty string.
     */
    String licenseString = "";
}
