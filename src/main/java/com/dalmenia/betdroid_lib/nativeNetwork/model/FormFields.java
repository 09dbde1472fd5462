package com.dalmenia.betdroid_lib.nativeNetwork.model;

import java.util.LinkedHashMap;

/**
 * Gson model of the Play+ enrollment form: each field name with its value, in server order.
 */
public class FormFields extends LinkedHashMap<String, String> {
}
