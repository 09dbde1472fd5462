package com.velvetec.client;

public interface VelveTecClientGeolocationCancellationListener {

    void onGeolocationCancellationFinished(boolean isSuccess, String method);
}
