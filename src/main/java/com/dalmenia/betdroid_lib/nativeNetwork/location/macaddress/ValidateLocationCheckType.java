/*
 * Lists three check types and maps a string to one of them by its constant name, ignoring case.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress;

public enum ValidateLocationCheckType {
    NONE, MACADDRESS, IPADDRESS;

    /**
     * Scans values() in declaration order, so "macaddress" yields MACADDRESS, and a string that
     * matches no name yields null.
     */
    public static ValidateLocationCheckType getValidationCheckType(String checkType) {
        for (ValidateLocationCheckType type : values()) {
            if (checkType.equalsIgnoreCase(type.name())) {
                return type;
            }
        }
        return null;
    }
}
