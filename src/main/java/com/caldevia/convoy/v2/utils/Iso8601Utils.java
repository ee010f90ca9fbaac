/*
 * Formats a Date as a UTC timestamp string with milliseconds; the literal Z matches the zone set
 * below.
 */
package com.caldevia.convoy.v2.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Iso8601Utils {

    /** The date in UTC as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; null for a null date. */
    public static String format(Date date) {
        if (date == null) {
            return null;
        }
        // SimpleDateFormat holds mutable state, so building a fresh one per call lets threads
        // format at the same time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
