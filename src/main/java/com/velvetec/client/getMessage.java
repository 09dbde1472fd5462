package com.velvetec.client;

/**
 * An entry of the services table in core.BuildConfig.
 */
public interface getMessage {
}
