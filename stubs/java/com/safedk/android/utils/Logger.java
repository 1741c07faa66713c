// Stand-in for SafeDK's Logger (the SDK is not served by any registry). The SafeDK build step
// left calls to it in the app; here it writes the message to logcat.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
