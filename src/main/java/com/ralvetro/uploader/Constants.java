/*
 * Request codes that tell camera-capture results apart from gallery-pick results.
 */
package com.ralvetro.uploader;

public class Constants {
    public static final int REQUEST_CODE_IMAGE_CAPTURE = 1552;
    public static final int REQUEST_CODE_IMAGE_PICK = 1553;
}
