package com.velvetec.client;

public interface IVelveTecClient {

    enum LocationServiceType {
        LOCATION
    }
}
