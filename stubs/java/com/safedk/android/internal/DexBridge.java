// Stand-in for SafeDK's DexBridge (the SDK is not served by any registry). The SafeDK build step
// left a hook to it at the start of App.onCreate; here there is nothing to set up.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {

    public static void appClassOnCreateBefore(Application application) {
    }
}
