/*
 * Checks for an eleven-digit number whose first digit is 1 and whose second is 3 to 9.
 */
package com.zenledor.ear.sum5.utils;

import java.util.regex.Pattern;

public class RxRegTool {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        // null gives false instead of throwing.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
