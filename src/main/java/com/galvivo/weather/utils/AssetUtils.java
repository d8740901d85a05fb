/*
 * Loads a file bundled in the APK's assets as a UTF-8 string, and exposes the external storage
 * root path with a trailing slash.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 资产帮助类
 */
public class AssetUtils {
    /**
     * Computed once when the class loads, by concatenating the storage directory with "/".
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory() + "/";

    public static String readAssetText(Context context, String filePath) {
        AssetManager am = context.getAssets();
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            // On any exception, including a missing asset, the catch prints the trace and the
            // method returns null, so callers must check for null.
            InputStream is = am.open(filePath);
            int len;
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
            }
            is.close();
            // Decoding happens only after every byte has been collected, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            return os.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
