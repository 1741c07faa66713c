package com.garvaria.fanxing.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /**
     * Empties the internal and external cache folders and the folder that holds the chapter
     * cache. The folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can be null when external storage is unavailable; deleteContents
        // returns on null.
        deleteContents(context.getExternalCacheDir());
        deleteContents(new File(FileUtils.getCachePath()));
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
