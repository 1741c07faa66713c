/*
 * Two Robolectric tests. In the first, touches dispatched to an activity are appended to
 * InsightSDK's data, and each collector fills its fields of a fresh MUIData to match the
 * platform's values. In the second, RInterceptor gets a 503 from a loopback server, tries again
 * and returns the 200. setUp points the app at the local server and turns on activity display
 * contexts; tearDown clears that property.
 */
package com.brivania.insight;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.MotionEvent;

import com.brivania.insight.model.MUIData;
import com.garvaria.fanxing.ui.activity.GenderActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insight SDK: the touches it keeps, the collectors filling an MUIData, the retrying
 * interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightTest {

    @Before
    public void setUp() {
        // The gender screen sends a log, so the app must point at the local server first.
        LocalServer.shared();
        // SInfoUtil reads the activity's display: Robolectric gives an activity one only with this
        // switch, and leaves the display's HDR capabilities unset where a phone reports them.
        System.setProperty("robolectric.createActivityContexts", "true");
        // Gives the default display HDR capabilities, so the collector has a non-null value to
        // copy.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayHdrCapabilities(Display.DEFAULT_DISPLAY, 500f, 400f, 0.5f, Display.HdrCapabilities.HDR_TYPE_HDR10);
    }

    @After
    public void tearDown() {
        // System properties outlive the test, so the switch is cleared to keep it from reaching
        // later test classes in the same JVM.
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void touchesAreKeptAndCollectorsFillMUIData() throws Exception {
        Activity activity = Robolectric.buildActivity(GenderActivity.class).setup().get();
        // The SDK is a singleton whose event list may be null or already hold events from setup or
        // other tests. The count taken here is the baseline.
        int kept = InsightSDK.getInstance().getData().motionEvents == null ? 0 : InsightSDK.getInstance().getData().motionEvents.size();
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (12, 34). The asserts expect it appended at index kept, with Y 34.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0));
        assertEquals(kept + 1, InsightSDK.getInstance().getData().motionEvents.size());
        assertEquals(34f, InsightSDK.getInstance().getData().motionEvents.get(kept).Y, 0f);

        MUIData data = new MUIData();
        SInfoUtil.sInfoUtil.getScreenConfigInfo(activity, data);
        SSystemUtil.sSystemUtil.getSettingSystemInfo(activity, data);
        TManagerUtil.tManagerUtil.getTelephonyManagerInfo(activity, data);
        TimeInfoUtil.timeInfoUtil.getTimeInfo(data);
        // The id lookup runs on its own thread and is joined, so it has finished before the
        // asserts read data.
        Thread gaid = new Thread(() -> ThridIDUtil.thridIDUtil.getThreeId(activity, data));
        gaid.start();
        gaid.join();

        // Each expected value is read from the platform in this run, not fixed.
        assertEquals(activity.getDisplay().getWidth(), data.getWidth);
        assertNotNull(data.getHdrCapabilities);
        assertTrue(data.settingSecureHashMapInt.containsKey(Settings.Secure.ADB_ENABLED));
        assertEquals(((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimState(), data.getSimState);
        assertEquals(TimeZone.getDefault().getID(), data.TimeZone);
        // No Google Play services on this host, so no advertising id.
        assertNull(data.GAID);
    }

    @Test
    public void interceptorRetriesAfterA5xx() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, and backlog 0 takes the default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            // The first request gets 503 and every later one 200, both with the body "ok".
            exchange.sendResponseHeaders(calls.incrementAndGet() == 1 ? 503 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            // With this interceptor the test expects exactly two server calls: the 503, then the
            // 200 returned to the caller.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RInterceptor(2)).build();
            try (Response response = client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + http.getAddress().getPort() + "/").build()).execute()) {
                assertEquals(200, response.code());
                assertEquals("ok", response.body().string());
            }
            assertEquals(2, calls.get());
        } finally {
            // Stopped with no delay, and in finally so the port is freed even when an assert
            // fails.
            http.stop(0);
        }
    }
}
