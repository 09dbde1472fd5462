package com.dalmenia.betdroid_lib.nativeNetwork;

/**
 *  Class which contains all the Constants for Header keys to be set  required for HTTP request
 */
public class HttpHelper
{
    /**
     * Header names and values that callers put into the header maps passed to ApiClient.
     */
    public static final String HEADER_KEY_SESSION_TOKEN = "x-bwin-session-token";
    public static final String HEADER_KEY_USER_TOKEN = "x-bwin-user-token";
    public static final String HEADER_KEY_ACCESS_ID = "x-bwin-accessId";
    public static final String HEADER_ACCEPT_CHARSET = "Accept-Charset";
    public final static String GZIP = "gzip";
    public static final String KEEP_ALIVE = "Keep-Alive";
    public final static String CONTENT_TYPE = "Content-Type";

    public final static String HTTP_CONTENT_TYPE_JSON = "application/json";
    public final static String HTTP_CONTENT_TYPE_XML = "application/xml";
  
}
