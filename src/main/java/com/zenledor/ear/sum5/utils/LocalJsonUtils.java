/*
 * Reads a bundled asset file as one UTF-8 string and parses JSON text into a given class with
 * Gson, turning failures into null instead of exceptions.
 */
package com.zenledor.ear.sum5.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalJsonUtils {

    public static String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the normal and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once after every byte is read keeps multi-byte characters intact even when
            // they straddle two buffer reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static <T> T JsonToObject(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
