package com.garvaria.fanxing.utils;

import com.garvaria.fanxing.App;

public class FileUtils {

    /**
     * The app's cache folder. Needs App.onCreate to have run (Constant reads it when loaded).
     */
    public static String getCachePath() {
        // Absolute path of the same folder Context.getCacheDir returns.
        return App.getContext().getCacheDir().getAbsolutePath();
    }
}
