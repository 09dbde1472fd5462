package com.velvetec.client;

import java.util.Set;

public interface VelveTecClientDeviceConfigListener {

    /**
     * Called when location services the request needs are off.
     *
     * @return true if the listener handles it; false lets the client fail the request
     */
    boolean onLocationServicesDisabled(Set<IVelveTecClient.LocationServiceType> locationServices);
}
