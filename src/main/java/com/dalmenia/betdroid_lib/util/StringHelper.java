package com.dalmenia.betdroid_lib.util;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.math.RoundingMode;
import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for <code>String</code> manipulations.
 */
public class StringHelper {

	public static final String SPACE = " ";
	public static final String UTF_8 = "UTF-8";
	public static final Character COMMON_NUMBER_SEPARATOR = '.';

	/**
	 * Uses "&" when the URL already has a query and "?" otherwise; for example, "a?x=1" plus "y=2"
	 * gives "a?x=1&y=2". A null URL gives null.
	 */
	public static String appendHttpParameter(String url, String parameterToAppend) {
		if (url == null) {
			return null;
		}
		if (parameterToAppend == null) {
			return url;
		}
		if (url.contains("?")) {
			return url + "&" + parameterToAppend;
		}
		return url + "?" + parameterToAppend;
	}

	/**
	 * Throws on a null array or a null target; null elements simply never match.
	 */
	public static boolean arrayContainsString(String[] arr, String target, boolean ignoreCase) {
		for (int i = 0; i < arr.length; i++) {
			String element = arr[i];
			if (ignoreCase) {
				if (target.equalsIgnoreCase(element)) {
					return true;
				}
			} else {
				if (target.equals(element)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Returns the input string with the first character of each word
	 * converted to upper case.
	 * 
	 * @param text
	 *            the string to capitalize.
	 * @return the input string with the first character of each word
	 *         converted to upper case.
	 */
	public static String capitalizeWords(String text) {
		// Words are split on single whitespace characters and rejoined with one space, so tabs and
		// newlines become spaces. An empty word, such as from a double space or empty input,
		// throws at charAt(0).
		final StringBuilder capitalizeWord = new StringBuilder(text.length());
		final String[] array = text.split("\\s");
		final int size = array.length;

		for (int i = 0; i < size; i++) {
			if (i > 0) {
				capitalizeWord.append(SPACE);
			}
			capitalizeWord.append(Character.toUpperCase(array[i].charAt(0)));
			capitalizeWord.append(array[i].substring(1));
		}
		return capitalizeWord.toString();
	}

	/**
	 * Returns the input string with & character replaced by it ASCII value in a
	 * String object
	 * 
	 * @param text
	 *            the string to replace.
	 * @return
	 *           the input string with & character replaced by it ASCII value
	 */
	public static String encodeAmpersandToASCII(String text) {
		StringBuffer ascii = new StringBuffer(text.length());
		CharacterIterator itr = new StringCharacterIterator(text);
		char ch = itr.first();
		while (ch != CharacterIterator.DONE) {
			if (ch == '&') {
				ascii.append("%26");
			} else {
				ascii.append(ch);
			}
			ch = itr.next();
		}
		return ascii.toString();
	}

	/**
	 * Returns the nth index of the match of regex pattern in the input string
	 * 
	 * @param in
	 *            the string to search in
	 * @param pattern
	 *            the pattern to search for
	 * @param n
	 *            the nth occurrence to match
	 * @return
	 *           the nth index of the matching string
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public static int findNthIndexOf(String in, String pattern, int n)
			throws IndexOutOfBoundsException {
		// n is 1-based: n = 2 returns the start of the second match. An n of zero or less, or too
		// few matches, throws IndexOutOfBoundsException.
		Matcher m = Pattern.compile(pattern, Pattern.MULTILINE).matcher(in);
		int i = -1; // store matching index of the string
		while (m.find()) {
			if (--n == 0) {
				i = m.start();
				break;
			}
		}
		if (i < 0) {
			throw new IndexOutOfBoundsException();
		}
		return i;
	}

	public static String formatStakeValue(double stake) {
		// Truncates to at most two decimals with no trailing zeros: 2.679 gives "2.67" and 3.0
		// gives "3". The decimal separator is always '.'.
		DecimalFormat format = new DecimalFormat("#.##");
		format.setRoundingMode(RoundingMode.DOWN);
        format.setDecimalFormatSymbols(StringHelper.getCommonDecimalFormatSymbol());
		return format.format(stake);
	}

	/**
	 * Joins the parts with "_": ("a", "b") gives "a_b"; null parts appear as "null".
	 */
	public static String getCacheID(String... arg) {
		final StringBuilder res = new StringBuilder();
		for (int i = 0; i < arg.length; i++) {
			if (i > 0) {
				res.append("_");
			}
			res.append(arg[i]);
		}
		return res.toString();
	}

	/**
	 * Returns decimal format symbols of the default locale using the common decimal separator.
	 * 
	 * @return decimal format symbols.
	 */
	public static DecimalFormatSymbols getCommonDecimalFormatSymbol() {
		// Keeps the locale's other symbols but forces '.' as the decimal separator, so output does
		// not depend on the device locale.
		DecimalFormatSymbols customOddFormat = DecimalFormatSymbols.getInstance(Locale.getDefault());
		customOddFormat.setDecimalSeparator(COMMON_NUMBER_SEPARATOR);
		return customOddFormat;
	}

	public static String getDecimalSeparator() {
		return Character.toString(getCommonDecimalFormatSymbol().getDecimalSeparator());
	}

	public static String getIpaddress(String str) {
		String ipAddress = null;
		try {
			Pattern pattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
			Matcher matcher = pattern.matcher(str);
			if (matcher.find()) {
				ipAddress = matcher.group(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ipAddress;
	}

	/**
	 * Matches keys ignoring case against the still-encoded query and returns the first hit's
	 * encoded value. A segment without "=" is skipped.
	 */
	public static String getQueryEncodingParameterIgnoreCase(Uri uri, String paramName) {
		String result = null;
		String queries = uri != null ? uri.getEncodedQuery() : null;
		if(queries != null && !queries.isEmpty() && paramName != null) {
			String[] arrParameters = queries.split("\\&");

			for (int i = 0; i < arrParameters.length; i++) {
				String tempParameterString = arrParameters[i];
				final int paramsSeparatorIndex = tempParameterString.indexOf("=");
				if (paramsSeparatorIndex < 0) {
					continue;
				}
				String key = tempParameterString.substring(0, paramsSeparatorIndex);
				String value = tempParameterString.substring(paramsSeparatorIndex + 1, arrParameters[i].length());
				if (key.equalsIgnoreCase(paramName)) {
					result = value;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Same as the encoded variant but over the decoded query, so an encoded "&" or "=" inside a
	 * value can split it wrongly.
	 */
	public static String getQueryParameterIgnoreCase(Uri uri, String paramName) {
		String result = null;
		String queries = uri != null ? uri.getQuery() : null;
		if(queries != null && !queries.isEmpty() && paramName != null) {
			String[] arrParameters = queries.split("\\&");

			for (int i = 0; i < arrParameters.length; i++) {
				String tempParameterString = arrParameters[i];
				final int paramsSeparatorIndex = tempParameterString.indexOf("=");
				if (paramsSeparatorIndex < 0) {
					continue;
				}
				String key = tempParameterString.substring(0, paramsSeparatorIndex);
				String value = tempParameterString.substring(paramsSeparatorIndex + 1, arrParameters[i].length());
				if (key.equalsIgnoreCase(paramName)) {
					result = value;
					break;
				}
			}
		}

		return result;
	}
	
	public static SpannableString joinColoredStrings(String string1, int color1, String string2, int color2) {
		SpannableString spannable = new SpannableString(string1 +string2);
		// The first color spans [0, len1) and the second [len1, len1 + len2), so each color covers
		// exactly its own part.
		spannable.setSpan(new ForegroundColorSpan(color1), 0, string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(color2), string1.length(), string1.length() + string2.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Converts the given string to double, also considering comma (,) in the given string. 
	 */
	public static double safeConvertToDouble(String oddsValue) {
		double tempOddValue = 0.0;
		if (oddsValue != null && !oddsValue.isEmpty()) {
			if (oddsValue.contains(",")) {
				oddsValue = oddsValue.replace(",", ".");
			}
			try {
				tempOddValue = Double.parseDouble(oddsValue);
			} catch (NumberFormatException e) {
			}
		}
		return tempOddValue;
	}
	/**
	 * Converts the given string to long. 
	 * 
	 * @return
	 * 			the long value of the provided String and 0 if passed string cannot be parsed to long  
	 */
	public static long safeConvertToLong(String timestring) {
		long safeLongVal = 0;

		if (timestring != null && !timestring.isEmpty()) {
			try {
				// For "mm:ss" style input, only the part after the first colon is returned: "3:45"
				// gives 45. A trailing colon such as "3:" has no second part and falls to 0
				// through the catch.
				if (timestring.contains(":")) {
					String[] secArr = timestring.split(":");

					if(secArr.length > 0) {
						safeLongVal = Long.valueOf((secArr[1]));
					}
				} else {
					safeLongVal = Long.valueOf((timestring));
				}
			} catch (Exception e) {
				safeLongVal = 0;
			}
		}

		return safeLongVal;
	}



	public static String getGlobalCurrencySymbol(String customerCurrency) {
		// Only EUR is mapped to a symbol, ignoring case; other codes come back unchanged. A null
		// argument throws.
		if (customerCurrency.equalsIgnoreCase("eur")) {
			return "\u20ac";
		}
		return customerCurrency;
	}

	/** 
	 * Returns true if the string is null, empty or equals "null" ignoring case.
	 */
	public static boolean isEmptyString(String s){
		return (s == null || s.isEmpty() || "null".equalsIgnoreCase(s));
	}
	
    /**
	* Null-safe comparison of two strings ignoring case.
	*/
    public static boolean isEqualsIgnoreCase(String s1, String s2) {
        return (s1 == s2) || (s1 != null && s1.equalsIgnoreCase(s2));
    }

}
