/*
 * Measures and empties the app's cache folders. sizeOf walks a folder tree recursively and sums
 * the file lengths, and getCacheSize turns that sum into a short text with a unit. deleteContents
 * removes a folder's children depth-first and keeps the folder itself.
 */
package com.syrania.jrsp.app.share;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: their size for display, and clearing them.
 */
public class CacheUtils {

    /**
     * Deletes what the internal and the external cache folders hold.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * The size of what the folder holds, as text: "0K", "12.5K", "1.2MB", "1.0GB".
     */
    public static String getCacheSize(File dir) throws Exception {
        // A null or missing folder counts as 0 bytes, which ends as "0K".
        double bytes = sizeOf(dir);
        double kb = bytes / 1024;
        if (kb < 1) {
            return "0K";
        }
        // Each step up in unit is taken once the value reaches 1024 of the unit below. For
        // example, 1536 bytes give 1.5 kb and "1.5K", and 5242880 bytes give 5120 kb, then 5.0 mb
        // and "5.0MB".
        if (kb < 1024) {
            // Locale.US keeps the decimal point a dot whatever the device language is.
            return String.format(Locale.US, "%.1fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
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
        // listFiles returns null when the folder can't be listed, and that adds nothing to the
        // size.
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
            // Children are emptied first because File.delete fails on a folder that still holds
            // entries. The top folder passed to clearAllCache is never deleted.
            deleteContents(child);
            child.delete();
        }
    }
}
