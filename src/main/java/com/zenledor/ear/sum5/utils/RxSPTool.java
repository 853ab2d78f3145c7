/*
 * Static shortcuts for reading and writing single values in the one private preferences file named
 * "config". Reads fall back to null, -1 or false when a key is missing; writes use apply, so they
 * are queued to disk without blocking.
 */
package com.zenledor.ear.sum5.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A stored -1 cannot be told apart from a missing key; DiaryTest, for example, expects
        // getInt(note, "color") to be 3 after a colour pick.
        return sp(context).getInt(key, -1);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
