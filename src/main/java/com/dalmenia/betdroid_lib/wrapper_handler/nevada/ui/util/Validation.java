/*
 * Static regex constants and checks for input text. Each check uses Pattern.matches, so the whole
 * string must match, not just a part of it.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util;

import android.util.Patterns;

import java.util.regex.Pattern;

public class Validation {
    public static final String NumericRegex = "[0-9]+";
    public static final String AlphabetsRegex = "[a-zA-Z]+";
    public static final String SpecialCharactersRegex = "[<>&%']|[\"]";
    public static final String UppercaseRegex = "(?=.*[A-Z])";
    public static final String LowercaseRegex = "(?=.*[a-z])";
    public static final String EmailNameRule = "";
    public static final String MinMaxlengthRule = "";
    public static final String EmailAddressValidationPattern = Patterns.EMAIL_ADDRESS.toString();

    /**
     * Because the match is whole-string, this is true only when the entire string is one of these
     * characters. For example, "<" gives true and "a<" gives false.
     */
    public static boolean hasSpecialCharacters(String s) {
        return Pattern.matches(SpecialCharactersRegex, s);
    }
    public static boolean isLowerCase(String s)
    {
        // The "(?s)" prefix and trailing ".*" let a zero-width lookahead take part in a
        // whole-string match, including across line breaks. For example, "ABc" gives true and
        // "ABC" gives false; isUpperCase works the same way.
        return Pattern.matches("(?s)" + LowercaseRegex + ".*", s);
    }
    public static boolean isUpperCase(String s) {
        return Pattern.matches("(?s)" + UppercaseRegex + ".*", s);
    }
    public static boolean isValidALphabet(String s)
    {
        return Pattern.matches(AlphabetsRegex, s);
    }
    public static boolean isValidNumeric(String s)
    {
        // True only for one or more ASCII digits with nothing else, so "123" is true, while "" and
        // "12a" are false.
        return Pattern.matches(NumericRegex, s);
    }
    public static boolean isValidEmail(String text)
    {
        return Pattern.matches(EmailAddressValidationPattern, text);
    }

}
