package com.garvaria.fanxing;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Waits for work that the app hands to its background threads, running the main looper meanwhile.
 */
public final class Wait {

    private Wait() {
    }

    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give about 10 s before false. Each round runs the main
        // looper first.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
