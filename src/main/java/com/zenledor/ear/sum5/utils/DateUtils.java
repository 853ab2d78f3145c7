/*
 * Formats dates with a caller-given SimpleDateFormat pattern in Locale.CHINA; getCurDate applies
 * it to the current time.
 */
package com.zenledor.ear.sum5.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getCurDate(String pattern) {
        return getDateToString2(new Date(), pattern);
    }

    public static String getDateToString2(Date date, String pattern) {
        // An invalid pattern throws IllegalArgumentException from the SimpleDateFormat
        // constructor.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
