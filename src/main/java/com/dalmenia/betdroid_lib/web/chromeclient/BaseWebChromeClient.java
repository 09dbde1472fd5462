/*
 * Shared empty base for the library's chrome clients.
 */
package com.dalmenia.betdroid_lib.web.chromeclient;

import android.webkit.WebChromeClient;

public class BaseWebChromeClient extends WebChromeClient {

}
