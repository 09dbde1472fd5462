package com.velvetec.client;

public interface VelveTecClientBluetoothListener {

    void onBluetoothDisable(String errorMessage);

    void onBluetoothPermissionNotGranted(String errorMessage);
}
