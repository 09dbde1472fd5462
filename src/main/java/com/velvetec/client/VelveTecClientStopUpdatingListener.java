package com.velvetec.client;

public interface VelveTecClientStopUpdatingListener {

    void onStopUpdating(Error error, String errorMessage);
}
