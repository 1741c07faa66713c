package com.garvaria.fanxing.utils;

/**
 * Click throttle. isClickAllowed returns true when the click may go ahead, that is when more than
 * the interval has passed since the last click let through.
 */
public class FastClickUtils {
    private static final int MIN_DELAY_TIME = 500;
    /**
     * Shared by every caller, so an allowed click anywhere blocks clicks elsewhere for the
     * interval.
     */
    private static long lastClickTime;

    public static boolean isClickAllowed() {
        return isClickAllowed(MIN_DELAY_TIME);
    }

    public static boolean isClickAllowed(int ms) {
        long currentClickTime = System.currentTimeMillis();
        // A click exactly ms after the last allowed one still counts as too fast.
        if (currentClickTime - lastClickTime > ms) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}
