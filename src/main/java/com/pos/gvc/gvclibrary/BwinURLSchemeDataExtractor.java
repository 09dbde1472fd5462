/*
 * Pulls out the first two slash-separated parts after the first "//" of a URL, giving null for a
 * part that is missing or empty.
 */
package com.pos.gvc.gvclibrary;

public class BwinURLSchemeDataExtractor {

    public static String[] splitUrlSegments(String url) {

        String[] segments = {null, null};
        String tempUrl = "";
        if (url.contains("//")) {
            tempUrl = url.substring(url.indexOf("//") + 2);
            String[] temp = tempUrl.split("/");

            if (temp.length >= 2) {
                segments[0] = temp[0];
                segments[1] = temp[1];
            } else if (temp.length == 1) {
                segments[0] = temp[0];
            }

            if (segments[0] != null && "".equalsIgnoreCase(segments[0])) {
                segments[0] = null;
            }

            if (segments[1] != null && "".equalsIgnoreCase(segments[1])) {
                segments[1] = null;
            }
        }

        return segments;
    }

    public static String getSecondSegment(String url) {

        return splitUrlSegments(url)[1];

    }

    public static String getFirstSegment(String url) {

        return splitUrlSegments(url)[0];

    }


}
