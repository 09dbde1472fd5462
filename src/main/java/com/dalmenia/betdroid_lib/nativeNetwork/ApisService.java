/*
 * Builds Retrofit service implementations on demand, each with its own OkHttpClient, cookie store
 * and optional certificate pins. A static flag picks the base URL: the launch API URL from the
 * stadium config for locator calls, otherwise the mobile service URL from a locator response
 * already stored in SingleInitConfig. Both branches take the pin list from the same config, and
 * pins are only installed when the config enables pinning.
 */
package com.dalmenia.betdroid_lib.nativeNetwork;

import android.util.Pair;

import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;

import java.net.CookieManager;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import logging.AppLogger;

public class ApisService {
    /**
     * Shared by all callers; the one-argument createService does not reset it, so it keeps
     * whatever value the last two-argument call set.
     */
    private static boolean isLocatorApiCall;

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = getRetrofitClinet();
        return retrofit.create(serviceClass);
    }

    public static <S> S createService(Class<S> serviceClass, boolean isLocatorApi) {
        isLocatorApiCall = isLocatorApi;
        Retrofit retrofit = getRetrofitClinet();
        return retrofit.create(serviceClass);
    }

    /**
     * OkHttp requires the hash to carry a sha256/ or sha1/ prefix and throws otherwise.
     */
    public static CertificatePinner getCertificatePiner(String appHost, String publicKeyHash) {
        CertificatePinner certificatePinner;
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        builder.add(appHost, publicKeyHash);
        certificatePinner = builder.build();
        return certificatePinner;
    }

    public static OkHttpClient getOkHttpClinet(Pair<String, ArrayList<String>> urlAndPublicKeys) throws MalformedURLException {
        CertificatePinner certificatePinner;
        OkHttpClient okHttpClient;

        CertificatePinner.Builder builder = new CertificatePinner.Builder();

      // Pins are keyed by host name only, so the port and path of the base URL do not affect
      // matching.
      URL currentURL = new URL(urlAndPublicKeys.first);
      String host = currentURL.getHost();

        // A null or empty key list leaves the builder without pins, so even with pinning enabled
        // no certificate check applies.
        if (urlAndPublicKeys.second != null && urlAndPublicKeys.second.size() > 0) {
            for (String publicKey : urlAndPublicKeys.second) {
                builder.add(host, publicKey);
                AppLogger.log("pinning", urlAndPublicKeys.first + "  " + host + " " + publicKey);
            }
        }

        // A fresh cookie manager per client means server cookies are only replayed on calls made
        // through this same service instance.
        CookieManager cookieManager = new CookieManager();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(80, TimeUnit.SECONDS)
                .connectTimeout(80, TimeUnit.SECONDS);

        okHttpClientBuilder.cookieJar(new JavaNetCookieJar(cookieManager));

        boolean enablePublicPinning = SingleInitConfig.getInstance().getFinalStadiumStateConfig().getEnablePublicPinning();

        if (enablePublicPinning) {
            okHttpClientBuilder.certificatePinner(builder.build());
        }

        okHttpClient = okHttpClientBuilder.build();
        return okHttpClient;
    }

    public static Retrofit getRetrofitClinet() {
        OkHttpClient okHttpClient;
        Retrofit retrofit = null;

        // Returns null if the base URL cannot be parsed, since the exception is only printed.
        try {
            Pair<String, ArrayList<String>> urlAndPublicHashKeysPair = getUrlAndPublicHashKeysPair();

            okHttpClient = getOkHttpClinet(urlAndPublicHashKeysPair);

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(urlAndPublicHashKeysPair.first)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return retrofit;
    }

    private static Pair<String, ArrayList<String>> getUrlAndPublicHashKeysPair() {

        Pair<String, ArrayList<String>> result = null;

        if (isLocatorApiCall) {
            String url = SingleInitConfig.getInstance().getFinalStadiumStateConfig().getLaunchApiUrl();
            // Retrofit rejects a base URL that does not end in a slash, so one is appended before
            // endpoint paths are resolved against it.
            url += "/";
            ArrayList<String> publicKeyHash = SingleInitConfig.getInstance().getFinalStadiumStateConfig().getAndroidPublicKeyHash();
            result = new Pair<>(url, publicKeyHash);
        } else {
            // This branch needs the locator response to have been stored in SingleInitConfig
            // first.
            String url = SingleInitConfig.instance().getLocatorApiResponse().getMobileServiceUrl();
            url += "/";
            ArrayList<String> publicKeyHash = SingleInitConfig.getInstance().getFinalStadiumStateConfig().getAndroidPublicKeyHash();
            result = new Pair<>(url, publicKeyHash);
        }

        return result;
    }


}
