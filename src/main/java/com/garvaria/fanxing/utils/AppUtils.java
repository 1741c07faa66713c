/*
 * Shows a rating prompt and, when the user confirms, opens the app's store page through a market:
 * link, optionally tied to one store package. The launch runs only inside the positive-button
 * callback. If it fails, the same dialog flow starts again without the package. A separate check
 * flags taps that come less than a second after the previous one.
 */
package com.garvaria.fanxing.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;

public class AppUtils {

    /**
     * An empty appId returns before any dialog is built. appId and phoneId are final because the
     * click listener reads them later, when the button is pressed.
     */
    public static void goAppShop(final Context context, final String appId, final String phoneId) {
        if (TextUtils.isEmpty(appId)) return;
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("给一个好评吧")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            Uri uri = Uri.parse("market://details?id=" + appId);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // With no store package the intent stays open, so the system chooses
                            // among all handlers of the market: scheme.
                            if (!TextUtils.isEmpty(phoneId)) {
                                intent.setPackage(phoneId);
                            }
                            // Needed because context may not be an Activity, and an activity
                            // started from another kind of context needs a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivitySafely(context, intent);
                        } catch (Exception e) {
                            // On a failure with a store package, runs the flow again with none.
                            // This shows the dialog a second time and lets any market handler open
                            // the link.
                            if (!TextUtils.isEmpty(phoneId)) goAppShop(context, appId, "");
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // SafeDK wrapper around Context.startActivity that logs the call and ignores a null intent
    private static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void goLogin(Context context) {
    }

    //防止快速点击事件
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    //记录上次点击的时间
    private static long lastClickTime;

    /**
     * Returns true when less than FAST_CLICK_DELAY_TIME ms have passed since the previous call.
     * For calls at 5000 and 5600, 600 < 1000 gives true. The first call compares against 0 and
     * gives false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean res = (time - lastClickTime) < FAST_CLICK_DELAY_TIME;
        // Stored on every call, fast or not, so taps 900 ms apart keep returning true.
        lastClickTime = time;
        return res;
    }
}
