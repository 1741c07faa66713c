package com.garvaria.fanxing.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garvaria.fanxing.App;

public class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast with the app context; from another thread it is posted to the main one.
     */
    public static void show(String msg) {
        // A toast needs a looper thread; posting to the main one lets background callers show it
        // without preparing their own.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // msg is captured by the lambda, and the toast shows once the main thread has finished
            // its current work.
            sHandler.post(() -> Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
