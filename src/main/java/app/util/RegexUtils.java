package app.util;

import java.util.regex.Pattern;

/**
 * Regular expressions for phone numbers and area codes, and the match helpers. phoneRegex holds the
 * phone pattern the server config sends.
 */
public class RegexUtils {

    /** Mainland China mobile number: 11 digits starting with 1 and 3-9. */
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    public static final String REGEX_MOBILE_CN = REGEX_MOBILE_EXACT;
    public static final String MAINLAND_MOBILE_REGEX = REGEX_MOBILE_EXACT;
    public static final String PHONE_PATTERN = REGEX_MOBILE_EXACT;
    /** Any number of 11 digits starting with 1. */
    public static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    public static final String REGEX_MOBILE = REGEX_MOBILE_SIMPLE;
    /** Digits only, as in area codes and foreign numbers. */
    public static final String REGEX_PHONE_NUMBER = "^\\d+$";

    /** Phone pattern from the server config, set when the config arrives. */
    public static String phoneRegex;

    public static boolean matches(String regex, CharSequence input) {
        return regex != null && input != null && Pattern.matches(regex, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return matches(regex, input);
    }
}
