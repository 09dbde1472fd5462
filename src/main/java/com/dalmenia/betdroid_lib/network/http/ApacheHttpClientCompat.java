package com.dalmenia.betdroid_lib.network.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Helpers in place of the removed Apache HTTP client utilities.
 */
public class ApacheHttpClientCompat {

    /**
     * Joins the pairs as an encoded query string: name1=value1&name2=value2. A null value gives
     * just the encoded name.
     */
    public static String formatParams(List<Map.Entry<String, String>> params, String encoding) {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params) {
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(param.getKey(), encoding));
                if (param.getValue() != null) {
                    result.append('=').append(URLEncoder.encode(param.getValue(), encoding));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return result.toString();
    }
}
