/*
 * Static shape checks on deep link URIs. They either count path segments or match the names in a
 * path laid out as name/value pairs.
 */
package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.net.Uri;

import com.dalmenia.betdroid_lib.util.StringHelper;

class DeepLinkUriValidator {

    public static boolean isValidDomainOnlyActionUri(Uri uri) {
        // Deep link's URI has one and only authority.
        return uri != null && uri.getPathSegments() != null && uri.getPathSegments().size() == 0;
    }

    public static boolean isValidOneSegmentActionUri(Uri uri) {
        // Deep link's URI has only one segment parameter.
        return uri != null && uri.getPathSegments() != null && uri.getPathSegments().size() == 1;
    }

    /**
     * Treats the path as alternating name and value segments and compares each name at an even
     * index with params, ignoring case. With {"GameTypeID"}, "/gametypeid/5" and "/GameTypeID"
     * pass, while "/x/5" and any path longer than two segments fail. An empty path passes.
     */
    public static boolean matchSegmentParameters(Uri uri, String[] params) {

        if(uri != null && uri.getPathSegments() != null && uri.getPathSegments().size() <= params.length * 2) {

            for(int i = 0; i < params.length && i*2 < uri.getPathSegments().size(); i++) {

                String val = uri.getPathSegments().get(i * 2);
                String param = params[i];

                if (!StringHelper.isEqualsIgnoreCase(val, param)) {
                    return false;
                }
            }
        }else {
            return false;
        }

        return true;
    }
}
