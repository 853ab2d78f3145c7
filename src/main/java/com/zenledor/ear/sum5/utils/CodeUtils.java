/*
 * Produces six-digit numeric codes from one Random held by a lazily created singleton.
 */
package com.zenledor.ear.sum5.utils;

import java.util.Random;

public class CodeUtils {

    private static final int CODE_LENGTH = 6;
    private static CodeUtils instance;
    private final Random random = new Random();

    /**
     * synchronized so two threads calling first at once still get the same instance.
     */
    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public String createCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Each digit is drawn independently from 0 to 9, so leading zeros stay, as in 047215.
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
