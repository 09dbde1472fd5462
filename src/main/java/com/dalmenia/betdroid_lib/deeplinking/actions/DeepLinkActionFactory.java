/*
 * Maps a deep link URI to an action. A "slider" authority gives a SliderAction, and a "navigation"
 * host gives a WrapperAction carrying a rebuilt target URL. Any other URI with an authority, or a
 * navigation link that fails to decode, gives UnknownAction. A null URI, or one without an
 * authority, yields null, which the activity treats as nothing to do.
 */
package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public final class DeepLinkActionFactory {

    private DeepLinkActionFactory() {
    }

    public static String getAppsFlyerOnelinkUrl(Uri onelinkParam) throws UnsupportedEncodingException {
        return URLDecoder.decode(onelinkParam.getQueryParameter("scheme") + "://" + onelinkParam.getQueryParameter("url"),"UTF-8");
    }

    public static String getAttrAppsFlyerOnelinkUrl(Uri onelinkParam, Map<String, String> conversionDataMap) throws UnsupportedEncodingException {
        // Same as above, but the part after "://" comes from the "url" entry of the conversion
        // data map.
        return URLDecoder.decode(onelinkParam.getQueryParameter("scheme") + "://" + conversionDataMap.get("url"),"UTF-8");
    }

    public static DeepLinkAction invalidActionMock() {
        return new UnknownAction();
    }

    public static DeepLinkAction getInstance(Uri uri){
        DeepLinkAction result = null;

        if(uri != null && uri.getAuthority() != null){
            // The URI is trimmed and re-parsed so surrounding whitespace does not affect matching.
            result = mapUriToDeepLinkAction(Uri.parse(uri.toString().trim()));
            if(result == null){
                result = new UnknownAction();
            }
        }
        return result;
    }

    private static DeepLinkAction mapUriToDeepLinkAction(Uri uri){

        // The authority is compared ignoring case, while the host check below is an exact match.
        if("slider".equalsIgnoreCase(uri.getAuthority()))
        {
            return new SliderAction(uri);
        }

        else if(uri.getHost().equals("navigation")){
            try {
                String redirectUrl = DeepLinkActionFactory.getAppsFlyerOnelinkUrl(uri);
                return new WrapperAction(redirectUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        else {
            return null;
        }
    }
}
