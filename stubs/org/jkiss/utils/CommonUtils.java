// Stand-in for the host program's string and value helpers: only the members this plug-in calls.
package org.jkiss.utils;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** A null string becomes "". */
    public static String notEmpty(String value) {
        return value == null ? "" : value;
    }

    /** A null object becomes "". */
    public static String toString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** A missing or unparsable value gives the default. */
    public static int toInt(Object value, int defaultValue) {
        try {
            return Integer.parseInt(toString(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A missing value gives the default; otherwise only "true" (any case) is true. */
    public static boolean getBoolean(String value, boolean defaultValue) {
        return isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }
}
