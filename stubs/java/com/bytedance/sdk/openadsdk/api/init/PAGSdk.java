// Stand-in for the Pangle SDK's PAGSdk (the SDK is not served by any registry).
// Here initialisation always succeeds at once: the SDK is marked initialised and success() is
// called.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public class PAGSdk {

    private static boolean initSuccess = false;

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        initSuccess = true;
        callback.success();
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
