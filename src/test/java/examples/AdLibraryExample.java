/*
 * Runs the ad library end to end in a plain Robolectric Activity with the local server as its ad
 * server, printing instead of asserting. syncAdConfig first stores each position's config under
 * the keys in KEYS and sets the Constant_Ad thresholds. Each key then yields an AdPosition that
 * loads into a fresh FrameLayout host and shows once ready, and any full-screen window is closed.
 * Last, enough clicks go to AdProtector to cross the per-position hourly threshold; a later load
 * shows protected units skipped. The steps share the activity and the server's request log, so
 * they must run in this order.
 */
package examples;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.SPUtilByAd;
import com.garvaria.fanxing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.LocalServer;

/**
 * The ad library (com.common.adlibrary) with the local server as its ad server: the config sync,
 * each position's waterfall down to its house ad, and the click protection. Prints each step.
 * Run it with: mvn test -Dtest=AdLibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryExample {

    /**
     * The preference keys the synced configs are saved under; the sync wait watches the last one,
     * adjsonReaderFull.
     */
    private static final String[] KEYS = {"adjsonOpenFull", "adjsonBookDetail", "adjsonBanner",
            "adjsonReaderNative", "adjsonReaderFull"};

    @Test
    public void run() throws Exception {
        LocalServer server = LocalServer.shared();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("1. AdFactory.syncAdConfig(" + server.url() + "/, ...)");
        AdFactory.syncAdConfig(server.url() + "/", activity, "fanxing", activity.getPackageName(), "0", "0", new HashMap<>());
        // Wait.until polls at most 200 times with 50 ms sleeps, so roughly 10 s; its result is not
        // checked here.
        Wait.until(() -> !SPUtilByAd.getInstance(activity).getString("adjsonReaderFull").isEmpty());
        System.out.println("   punishment thresholds: " + Constant_Ad.positionClicksPerHourForNotice + " "
                + Constant_Ad.clicksPerHourForNotice + " " + Constant_Ad.clicksPerDayForWarn + " " + Constant_Ad.noticesPerDayForWarn
                + " " + Constant_Ad.clicksPerWeekForWarn + " " + Constant_Ad.clicksPerTwoWeeksForWarn + " " + Constant_Ad.noticeHours
                + " " + Constant_Ad.shutdownWarnLevel);
        for (String key : KEYS) {
            System.out.println("   " + key + ": " + SPUtilByAd.getInstance(activity).getString(key));
        }

        System.out.println("2. each position loads its waterfall (the AppLovin and Pangle stand-ins answer no fill) and shows its ad");
        for (String key : KEYS) {
            AdPosition position = AdFactory.getInstance(activity, key);
            // A new host set as the content view each time keeps one position's views out of the
            // next one's printout.
            FrameLayout host = new FrameLayout(activity);
            activity.setContentView(host);
            position.adLoad(activity, host);
            // adShow is only called after the position reports itself ready.
            Wait.until(position::isReadyToShow);
            position.adShow(activity, host);
            // Lets work the show posted to the main looper run before the windows are read.
            ShadowLooper.idleMainLooper();
            System.out.println("   " + position.getAdPositionCode() + ": unit " + position.getAdUnitIndex()
                    + " loaded, impression " + position.getImpId() + ", shows: " + shown(activity));
            closeFullScreenAd(activity);
        }

        System.out.println("3. AdProtector: " + Constant_Ad.positionClicksPerHourForNotice + " clicks on one position within an hour");
        // The loop count is read after the sync, so it follows the threshold the server sent.
        for (int i = 0; i < Constant_Ad.positionClicksPerHourForNotice; i++) {
            // Each click is both logged to the server and recorded locally, with its own
            // impression id imp0, imp1 and so on.
            AdProtector.sendClickLog(activity, "imp" + i, "BannerAd", "AppLovin", "reader_banner", "fanxing-reader_banner-applovin");
            AdProtector.addClickRecord(activity, "imp" + i, "BannerAd", "AppLovin", "reader_banner");
        }
        // The punish log reaching the server marks that the threshold was crossed.
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.contains("act=punish")));
        System.out.println("   punishing: " + AdProtector.isPunishing());
        for (String r : server.requests()) {
            if (r.startsWith("/ssp/v8/log3")) {
                System.out.println("   server got " + r);
            }
        }
        AdPosition position = AdFactory.getInstance(activity, "adjsonBookDetail");
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        // No wait follows the load: with punishment on, the protected units are passed over at
        // once, so the unit index can be read right away.
        position.adLoad(activity, host);
        System.out.println("   while punishing, detail_native skips its protected units at once: unit "
                + position.getAdUnitIndex() + " loaded, shows: " + shown(activity));
    }

    /**
     * The interstitial units add their own window; its close view works once its countdown ends.
     */
    private static void closeFullScreenAd(Activity activity) {
        // The list is copied because closing an ad removes its window from the list being walked.
        for (View window : new ArrayList<>(windows(activity))) {
            View close = window.findViewById(com.common.adlibrary.R.id.splashClose);
            if (close != null) {
                System.out.println("   its close view shows \"" + ((TextView) close).getText() + "\"");
                // Advances the main looper's clock by 6 s so the countdown finishes; before that a
                // click on the close view does not close the ad.
                ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
                close.performClick();
                System.out.println("   6 s later a click on it closes the ad: " + windows(activity).size() + " window left, the activity's");
            }
        }
    }

    private static List<View> windows(Activity activity) {
        // Robolectric's window manager shadow records each added view: the activity's decor view
        // plus any window an ad added.
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    /**
     * The texts of the activity's windows: its own and any an ad added.
     */
    private static String shown(Activity activity) {
        StringBuilder sb = new StringBuilder();
        for (View window : windows(activity)) {
            describe(window, sb);
        }
        return sb.toString();
    }

    private static void describe(View view, StringBuilder sb) {
        // A hidden view's whole subtree is skipped, so only text that is actually shown gets
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(view.getClass().getSimpleName()).append(" \"").append(((TextView) view).getText()).append("\" ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
