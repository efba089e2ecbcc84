/*
 * Measures and empties the app's cache folders. Both public methods handle the internal cache, and
 * the external one only while external storage is mounted, through two recursive helpers: one that
 * sums file lengths and one that deletes contents.
 */
package com.belrirex.passenger.belrirex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Measures and clears the app's cache directories (internal, and external when mounted).
 */
public class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += sizeOf(context.getExternalCacheDir());
        }
        // An empty cache returns a plain 0 with no unit instead of 0.00B.
        if (size == 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 at each step and stops at GB. For example, 1,572,864 bytes becomes 1536
        // KB, then 1.5 MB, giving 1.50MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // %.2f follows the default locale, so some locales print a comma instead of a point.
        return String.format("%.2f%s", value, units[unit]);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because File.delete removes only empty directories; the
            // cache directory itself is kept.
            child.delete();
        }
    }
}
