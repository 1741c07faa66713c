/*
 * setUp gets the shared local server and a fresh activity. syncConfig empties one stored position
 * key and waits until a sync writes it again, so each test sees config from its own sync. Some
 * tests set a static fill field on an ad SDK class to choose its answer and clear it in finally,
 * because statics outlive the test. Others run their own loopback server.
 */
package com.common.adlibrary;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.adsdk.advertising.position.BannerPosition;
import com.common.adlibrary.adsdk.advertising.position.DetailNativePosition;
import com.common.adlibrary.adsdk.advertising.unit.ApplovinNativeUnit;
import com.common.adlibrary.utils.Constant_Ad;
import com.common.adlibrary.utils.SPUtilByAd;
import com.common.adlibrary.utils.SignUtil;
import com.garvaria.fanxing.Wait;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The ad library against the local ad server: config sync, the waterfall down to the house ads,
 * and the click protection. The punishment a test starts lasts past it (the library keeps it for
 * the process), so the tests run in name order and that one after the waterfall tests.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdLibraryTest {

    private LocalServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = LocalServer.shared();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void syncConfig(String key) throws InterruptedException {
        // Emptying the key first keeps the wait below from passing on a value stored by an earlier
        // test.
        SPUtilByAd.getInstance(activity).putString(key, "");
        AdFactory.syncAdConfig(server.url() + "/", activity, "fanxing", activity.getPackageName(), "0", "0", new HashMap<>());
        // The assert fails if Wait.until gives false, that is, if the key is still empty when it
        // stops waiting.
        assertTrue(Wait.until(() -> !SPUtilByAd.getInstance(activity).getString(key).isEmpty()));
    }

    @Test
    public void syncedPositionFallsThroughToItsHouseAdAndShowsIt() throws Exception {
        syncConfig("adjsonReaderNative");
        // The sync must have reached the config path with app=fanxing in its query.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/ssp/v8/get3") && r.contains("app=fanxing")));

        AdPosition position = AdFactory.getInstance(activity, "adjsonReaderNative");
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        position.adLoad(activity, host);
        assertTrue(Wait.until(position::isReadyToShow));
        // AppLovin, then Pangle answered no fill: the third unit, the house native ad, loaded.
        assertEquals(2, position.getAdUnitIndex());
        // Loading alone puts nothing in the host; the ad is added only by adShow.
        assertEquals(0, host.getChildCount());

        position.adShow(activity, host);
        assertEquals(View.VISIBLE, host.getVisibility());
        // The house native ad puts a TextView with the app name as the host's first child.
        assertEquals(activity.getString(R.string.app_name), ((TextView) host.getChildAt(0)).getText().toString());
    }

    @Test
    public void tooManyClicksStartAPunishmentThatStopsProtectedUnitsLoading() throws Exception {
        syncConfig("adjsonBookDetail");
        // Holds only because no earlier test in name order records clicks.
        assertFalse(AdProtector.isPunishing());
        // As a unit does on each click: the log, then the record (positionClicksPerHourForNotice
        // clicks on one position within an hour add a notice).
        for (int i = 1; i <= Constant_Ad.positionClicksPerHourForNotice; i++) {
            // Checked before each record, so the punishment starts exactly at record number
            // positionClicksPerHourForNotice. For example, with N as that constant, records 1 to
            // N-1 leave it off.
            assertFalse(AdProtector.isPunishing());
            // Each click gets its own impression id, imp1 to impN, which the wait below looks for.
            AdProtector.sendClickLog(activity, "imp" + i, "Native", "AppLovin", "detail_native", "fanxing-detail_native-applovin");
            AdProtector.addClickRecord(activity, "imp" + i, "Native", "AppLovin", "detail_native");
        }
        assertTrue(AdProtector.isPunishing());
        // Both logs reach the server asynchronously: the notice from the punishment and the click
        // for imp1.
        assertTrue(Wait.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("/ssp/v8/log3")
                && r.contains("act=punish") && r.contains("punish_type=notice"))
                && server.requests().stream().anyMatch(r -> r.startsWith("/ssp/v8/log3")
                && r.contains("act=click") && r.contains("adid=imp1"))));

        AdPosition position = AdFactory.getInstance(activity, "adjsonBookDetail");
        FrameLayout host = new FrameLayout(activity);
        // There is no wait before the asserts, so the skipping and the house ad load finish within
        // adLoad.
        position.adLoad(activity, host);
        // The AppLovin and Pangle units join the protection: skipped without a load, so the house
        // ad shows at once.
        assertEquals(2, position.getAdUnitIndex());
        // Unlike the reader native position, the house ad is in the host right after adLoad, with
        // no adShow call.
        assertEquals(1, host.getChildCount());
    }

    @Test
    public void eachNoFillMovesTheBannerWaterfallOnByOneUnit() throws Exception {
        syncConfig("adjsonBanner");
        AdPosition position = AdFactory.getInstance(activity, "adjsonBanner");
        FrameLayout host = new FrameLayout(activity);
        position.adLoad(activity, host);
        assertTrue(Wait.until(() -> position.getAdUnitIndex() >= 2));
        // Runs the callbacks posted to the main thread, including Pangle's answer.
        ShadowLooper.idleMainLooper();
        // Pangle was tried after AppLovin and answered before the house banner loaded, so its
        // answer did not empty the host.
        assertEquals(2, position.getAdUnitIndex());
        assertEquals(1, host.getChildCount());
    }

    @Test
    public void loadedPangleBannerIsPutInTheHostAndReported() throws Exception {
        // Built from JSON with one Pangle banner unit, with no sync and no stored config.
        AdPosition position = new BannerPosition(new JSONObject("{\"position\":\"reader_banner\",\"puni\":true,"
                + "\"adunits\":[{\"adtype\":\"Banner\",\"adnetwork\":\"Pangle\",\"adid1\":\"p\",\"ja\":false}]}"));
        FrameLayout host = new FrameLayout(activity);
        View banner = new View(activity);
        // While fill is set, a Pangle banner load answers with this ad and its view; finally
        // clears it for later tests.
        PAGBannerAd.fill = new PAGBannerAd() {
            public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
            }

            public View getBannerView() {
                return banner;
            }

            public void destroy() {
            }
        };
        try {
            position.adLoad(activity, host);
            ShadowLooper.idleMainLooper();
        } finally {
            PAGBannerAd.fill = null;
        }
        // Pangle reports the impression only for a banner already on screen.
        assertEquals(banner, host.getChildAt(0));
        // The impression id has been replaced from its "loading" value, which means the impression
        // was reported.
        assertNotEquals("loading", position.getImpId());
    }

    @Test
    public void nativeAnswerAfterAFailedReloadIsTaken() throws Exception {
        // A position with no units, used only as the parent of a unit built directly with two null
        // arguments.
        AdPosition position = new DetailNativePosition(new JSONObject("{\"position\":\"detail_native\",\"adunits\":[],\"puni\":true}"));
        ApplovinNativeUnit unit = new ApplovinNativeUnit(position, "n", null, null);
        FrameLayout host = new FrameLayout(activity);
        MaxNativeAdLoader.fill = new MaxAd() {
            public String getNetworkName() {
                return null;
            }

            public String getAdUnitId() {
                return "n";
            }
        };
        // Kept so the third load can be given the ad again after the second load's failure.
        MaxAd ad = MaxNativeAdLoader.fill;
        try {
            unit.adLoad(activity, host);
            ShadowLooper.idleMainLooper();
            MaxNativeAdLoader.fill = null;
            unit.adLoad(activity, host);
            MaxNativeAdLoader.fill = ad;
            unit.adLoad(activity, host);
            // The failure answers first, then the last load's ad: no NullPointerException.
            ShadowLooper.idleMainLooper();
        } finally {
            MaxNativeAdLoader.fill = null;
        }
    }

    @Test
    public void configReplyWithoutDataRaisesNoError() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // The previous RxJava error handler is saved, errors are collected in the list during the
        // sync, and finally restores the handler.
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        RxJavaPlugins.setErrorHandler(errors::add);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            // A success code with no data field.
            byte[] out = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        http.start();
        try {
            // Set false first, so the wait only passes once this sync has set it true.
            SPUtilByAd.getInstance(activity).putBoolean("paidIsNull", false);
            AdFactory.syncAdConfig("http://127.0.0.1:" + http.getAddress().getPort() + "/", activity, "fanxing", activity.getPackageName(), "0", "0", new HashMap<>());
            assertTrue(Wait.until(() -> SPUtilByAd.getInstance(activity).getBoolean("paidIsNull", false)));
        } finally {
            http.stop(0);
            RxJavaPlugins.setErrorHandler(handler);
        }
        // No error reached the handler while the reply without data was handled.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void signingStringEndsEveryPairEvenWithAnEmptyValue() {
        Map<String, String> params = new HashMap<>();
        params.put("a", "");
        params.put("b", null);
        params.put("c", "1");
        // HashMap order is not fixed, so the expected string shows the pairs sorted by key, a null
        // value written like an empty one and pairs joined by &.
        assertEquals("a=&b=&c=1", SignUtil.putPairsSequenceAndTogether(params));
    }

    @Test
    public void unknownPositionKeyGivesNoPosition() {
        // A key with no configured position gives null rather than throwing.
        assertNull(AdFactory.getInstance(activity, "adjsonReaderTop"));
    }

    @Test
    public void positionWithNoUnitsLoadsAndShowsNothing() throws Exception {
        AdPosition position = new DetailNativePosition(new JSONObject("{\"position\":\"detail_native\",\"adunits\":[],\"puni\":true}"));
        FrameLayout host = new FrameLayout(activity);
        position.adLoad(activity, host);
        ShadowLooper.idleMainLooper();
        // With no units nothing loads, the position never becomes ready, and adShow adds nothing.
        assertFalse(position.isReadyToShow());
        position.adShow(activity, host);
        assertEquals(0, host.getChildCount());
    }
}
