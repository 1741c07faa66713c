/*
 * Exercises the insight SDK on a real app screen and prints what it collects, without asserting. A
 * tap is dispatched to GenderActivity so its touch handling forwards the events to the InsightSDK
 * singleton. The SInfoUtil, SSystemUtil, TManagerUtil, TimeInfoUtil and ThridIDUtil collectors
 * then each fill fields of one shared MUIData. An OkHttp client with RInterceptor then calls the
 * local server. The display setup has to happen before the activity is built, since the activity
 * takes its context and display when built.
 */
package examples;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;

import com.brivania.insight.InsightSDK;
import com.brivania.insight.RInterceptor;
import com.brivania.insight.SInfoUtil;
import com.brivania.insight.SSystemUtil;
import com.brivania.insight.TManagerUtil;
import com.brivania.insight.ThridIDUtil;
import com.brivania.insight.TimeInfoUtil;
import com.brivania.insight.model.MUIData;
import com.garvaria.fanxing.ui.activity.GenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The insight SDK (com.brivania.insight): the touches the gender screen hands to InsightSDK, the
 * collectors filling an MUIData from that screen, and RInterceptor sending a request with retries.
 * Prints what each one gives. Run it with: mvn test -Dtest=InsightExample
 */
@RunWith(RobolectricTestRunner.class)
public class InsightExample {

    @Test
    public void run() throws Exception {
        LocalServer server = LocalServer.shared();
        // SInfoUtil reads the activity's display: Robolectric gives an activity one only with this
        // switch, and leaves the display's HDR capabilities unset where a phone reports them.
        System.setProperty("robolectric.createActivityContexts", "true");
        // Set before buildActivity so the display the activity receives already carries HDR
        // capabilities.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayHdrCapabilities(Display.DEFAULT_DISPLAY, 500f, 400f, 0.5f, Display.HdrCapabilities.HDR_TYPE_HDR10);
        Activity activity = Robolectric.buildActivity(GenderActivity.class).setup().get();

        long now = SystemClock.uptimeMillis();
        // A down then an up at the same point 80 ms apart makes a tap, dispatched through the
        // activity so its own touch handling sees it.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 12f, 34f, 0));
        // The SDK's data is a singleton, so the count includes any events recorded earlier in the
        // same process.
        MUIData sdk = InsightSDK.getInstance().getData();
        System.out.println("1. GenderActivity.dispatchTouchEvent -> InsightSDK: " + sdk.motionEvents.size() + " motion events");
        for (int i = 0; i < sdk.motionEvents.size(); i++) {
            System.out.println("   action " + sdk.motionEvents.get(i).action + " at " + sdk.motionEvents.get(i).X + "," + sdk.motionEvents.get(i).Y);
        }

        // A fresh MUIData, separate from the SDK's, that each collector below fills in its own
        // fields.
        MUIData data = new MUIData();
        SInfoUtil.sInfoUtil.getScreenConfigInfo(activity, data);
        System.out.println("2. SInfoUtil: display " + data.getWidth + "x" + data.getHeight + " at " + data.getRefreshRate
                + " Hz, density " + data.getDisplayMetrics.density + ", window bounds " + data.windowMetrics_getBounds);
        SSystemUtil.sSystemUtil.getSettingSystemInfo(activity, data);
        System.out.println("   SSystemUtil: secure " + data.settingSecureHashMapInt + " " + data.settingSecureHashMapString
                + ", global " + data.settingGlobalHashMapInt);
        TManagerUtil.tManagerUtil.getTelephonyManagerInfo(activity, data);
        System.out.println("   TManagerUtil: sim state " + data.getSimState + ", operator \"" + data.getNetworkOperatorName
                + "\", sim country \"" + data.getSimCountryIso + "\"");
        TimeInfoUtil.timeInfoUtil.getTimeInfo(data);
        System.out.println("   TimeInfoUtil: " + data.TimeZone + ", " + data.language + "_" + data.country
                + ", up " + data.uptimeMillis + " ms");
        // AdvertisingIdClient blocks, so it runs on a worker thread, as the class asks.
        Thread gaid = new Thread(() -> ThridIDUtil.thridIDUtil.getThreeId(activity, data));
        gaid.start();
        // join makes sure data.GAID has been written before it is printed.
        gaid.join();
        System.out.println("   ThridIDUtil: GAID " + data.GAID + " (no Google Play services on this host)");

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RInterceptor(2)).build();
        // try-with-resources closes the response; its body can be read only once, as it is here.
        try (Response response = client.newCall(new Request.Builder().url(server.url() + "/v2/log/active").build()).execute()) {
            System.out.println("3. RInterceptor(2): GET /v2/log/active -> " + response.code() + " " + response.body().string());
        }
    }
}
