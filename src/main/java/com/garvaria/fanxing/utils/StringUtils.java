/*
 * Groups small checks: a blank-stripping pass-through, a VPN check over the network interfaces,
 * and a foreground check over the running processes.
 */
package com.garvaria.fanxing.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.garvaria.fanxing.widget.adapter.GoodBookItemAdapter;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class StringUtils {

    public static String replaceBlank(String str) {
        // Delegates entirely to the adapter's static method, so changes there change this result
        // too.
        return GoodBookItemAdapter.replaceBlank(str);
    }

    /**
     * True when a network interface that is up is a VPN tunnel (tun, ppp or pptp).
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces; the loop is
            // then skipped and false is returned.
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    // Interfaces that are down are skipped, so a configured but inactive tunnel
                    // does not count.
                    if (!intf.isUp()) {
                        continue;
                    }
                    String name = intf.getName();
                    // The names are matched by prefix, so tun0 or ppp1 both count.
                    if (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp")) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            // On a socket error the method falls through and reports no VPN.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when this app's process is the foreground one.
     */
    public static boolean isRunForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list is treated as not running in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                // The first process named after the package decides. Any other importance, such as
                // visible, gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
