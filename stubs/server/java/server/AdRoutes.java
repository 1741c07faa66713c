/*
 * The ad server's endpoints, as the ad library (com.common.adlibrary.net.AdApi) calls them
 * relative to the base URL given to AdFactory.syncAdConfig:
 *   ssp/v8/get3?type=app&act=ssp  the ad config: punishment thresholds and, per position, its
 *                                 waterfall of ad units;
 *   ssp/v8/log3?type=ad&act=...   the click, punish and max_interstitial logs, recorded in
 *                                 requests() like the server's other logs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class AdRoutes {

    /**
     * Each position code of the library with the ad type of its units.
     */
    private static final String[][] POSITIONS = {
            {"open_full", "Interstitial"},
            {"detail_native", "Native"},
            {"reader_banner", "Banner"},
            {"reader_native", "Native"},
            {"reader_full", "Interstitial"},
    };

    /**
     * The networks of every waterfall, in the order they are tried: the two SDK networks first,
     * the house ads (MyAd, shown by the library itself) last.
     */
    private static final String[] NETWORKS = {"Applovin", "Pangle", "MyAd"};

    /**
     * Clicks on one position within one hour that add a notice, clicks on all positions within
     * one hour that add a notice, clicks within 24 hours, notices within 24 hours, clicks within
     * 7 days and within 14 days that add a warn, notice hours, warn level of a forced shutdown
     * (Constant_Ad.positionClicksPerHourForNotice to shutdownWarnLevel).
     */
    private static final int[] PUNISH_RULES = {3, 5, 10, 3, 30, 50, 1, 1};

    /**
     * Clicks on one impression that force the app's shutdown and restart: kept far above any
     * real use.
     */
    private static final int CLICK_SHUTDOWN = 100;

    private AdRoutes() {
    }

    static void add(LocalServer s) {
        s.route("/ssp/v8/get3", AdRoutes::config);
        s.route("/ssp/v8/log3", p -> LocalServer.ok(null, null));
    }

    private static Object config(Map<String, String> p) {
        JsonObject answer = LocalServer.ok("data", positions(p.getOrDefault("app", "")));
        JsonArray puni = new JsonArray();
        for (int rule : PUNISH_RULES) {
            puni.add(rule);
        }
        answer.add("puni", puni);
        answer.addProperty("isc", false);
        return answer;
    }

    private static JsonArray positions(String app) {
        JsonArray data = new JsonArray();
        for (String[] position : POSITIONS) {
            JsonArray units = new JsonArray();
            for (String network : NETWORKS) {
                JsonObject unit = new JsonObject();
                unit.addProperty("adtype", position[1]);
                unit.addProperty("adnetwork", network);
                unit.addProperty("adid1", app + "-" + position[0] + "-" + network.toLowerCase());
                unit.addProperty("cs", CLICK_SHUTDOWN);
                units.add(unit);
            }
            JsonObject o = new JsonObject();
            o.addProperty("position", position[0]);
            o.addProperty("puni", true);
            o.add("adunits", units);
            data.add(o);
        }
        return data;
    }
}
