/*
 * Builds an ordered waterfall of ad units from one JSON position config and loads them one at a
 * time until one fills. adLoad resets the cursor, remembers the Activity and View, and starts the
 * first unit. Each unit then calls back onAdLoaded, onAdError or onAdSkip. The error and skip
 * paths advance adUnitIndex and try the next allowed unit with the stored targets. onAdLoaded
 * records the current unit as loadedAdUnit, which adShow and isReadyToShow delegate to and which
 * blocks new loads until it reports having been shown.
 */
package com.common.adlibrary.adsdk.advertising.position;

import android.app.Activity;
import android.view.View;

import com.common.adlibrary.adsdk.advertising.AdManagement;
import com.common.adlibrary.adsdk.advertising.unit.AdUnit;
import com.common.adlibrary.adsdk.advertising.unit.ApplovinBannerUnit;
import com.common.adlibrary.adsdk.advertising.unit.ApplovinInterstitialUnit;
import com.common.adlibrary.adsdk.advertising.unit.ApplovinNativeUnit;
import com.common.adlibrary.adsdk.advertising.unit.MyBannerUnit;
import com.common.adlibrary.adsdk.advertising.unit.MyInterstitialUnit;
import com.common.adlibrary.adsdk.advertising.unit.MyNativeUnit;
import com.common.adlibrary.adsdk.advertising.unit.PangleBannerUnit;
import com.common.adlibrary.adsdk.advertising.unit.PangleInterstitialUnit;
import com.common.adlibrary.adsdk.advertising.unit.PangleNativeUnit;
import com.common.adlibrary.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPosition {

    public static final String DEBUG_POSITION = null;
    public static final boolean IS_AD_DEBUG = false;

    /**
     * Seconds. A config keeptime at or below this is ignored, and adLoad never holds a banner for
     * less than this.
     */
    private static final int MIN_BANNER_KEEP_TIME = 30;

    /**
     * Keeps the literal string "null" if the config has no "position" key.
     */
    protected String positionCode = "null";
    private List<AdUnit> adUnitList = new ArrayList<>();
    /**
     * Set by onAdLoaded and cleared at the start of each accepted adLoad.
     */
    private AdUnit loadedAdUnit = null;

    /**
     * Cursor into adUnitList. It can reach adUnitList.size() when every unit has failed or been
     * skipped, which is how the waterfall stops.
     */
    private int adUnitIndex = 0;

    /**
     * Stored by adLoad so onAdError and onAdSkip can load the next unit with the same targets.
     */
    private Activity activity = null;
    private View view = null;

    /**
     * Milliseconds of the last accepted load. Starting at 0 lets the first banner load pass the
     * keep-time check.
     */
    private long adLoadStartTime = 0;

    /**
     * Seconds. It is reset to 65 each time the banner wait expires.
     */
    private int bannerKeepTime = 65;

    /**
     * "notstart" before any load, "loading" while the waterfall runs, then a random 32-character
     * id once a unit fills.
     */
    private String impId = "notstart";

    private boolean willPunish = true;

    private long lastTime = System.currentTimeMillis();

    /**
     * Keys are read in order: position, adunits, puni. The first missing or mistyped key throws,
     * is printed, and leaves that field and the later ones at their defaults. For example, a
     * config without "puni" keeps willPunish true.
     */
    public AdPosition(JSONObject o) {
        try {
            positionCode = o.getString("position");

            adUnitList = parseAdUnitList(o.getJSONArray("adunits"));
            willPunish = o.getBoolean("puni");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * adtype, adnetwork and adid1 are required, and getString throws if any is absent. The
     * optional flags default to true, nst to 0 and cs to 10. Returns null for a network and type
     * pair that has no case below.
     */
    private AdUnit parseAdUnit(JSONObject o) throws Exception {
        String adType = o.getString("adtype");
        String adNetwork = o.getString("adnetwork");
        String adid1 = o.getString("adid1");
        String userId = o.has("adid2") ? o.getString("adid2") : null;
        String placementId = o.has("adid3") ? o.getString("adid3") : null;

        boolean willRemove = o.has("wr") ? o.getBoolean("wr") : true;
        boolean willRecordClick = o.has("wrc") ? o.getBoolean("wrc") : true;
        boolean joinAdProtect = o.has("ja") ? o.getBoolean("ja") : true;
        int noFillSuspendTime = o.has("nst") ? o.getInt("nst") : 0;
        int clickShutdown = o.has("cs") ? o.getInt("cs") : 10;

        // Network-specific defaults when the config gives no click shutdown value
        if (!o.has("cs")) {
            // Any other network keeps the default of 10.
            switch (adNetwork) {
                case "Admob":
                    clickShutdown = 2;
                    break;
                case "Facebook":
                    clickShutdown = 4;
                    break;
                case "Pangle":
                    clickShutdown = 5;
                    break;
            }
        }

        // The key joins network and type, so "Pangle" and "Banner" give "Pangle_Banner". MyAd
        // units ignore the config flags and always get fixed false and 0 values with no click
        // shutdown.
        switch (adNetwork + "_" + adType) {
            case "MyAd_Native":
                AdUnit myNative = new MyNativeUnit(this, adid1, userId, placementId);
                myNative.setWillRemove(false).setWillRecordClick(false)
                        .setJoinAdProtect(false).setNoFillSuspendTime(0);
                return myNative;
            case "MyAd_Interstitial":
                AdUnit myInterstitial = new MyInterstitialUnit(this, adid1, userId, placementId);
                myInterstitial.setWillRemove(false).setWillRecordClick(false)
                        .setJoinAdProtect(false).setNoFillSuspendTime(0);
                return myInterstitial;
            case "MyAd_Banner":
                AdUnit myBanner = new MyBannerUnit(this, adid1, userId, placementId);
                myBanner.setWillRemove(false).setWillRecordClick(false)
                        .setJoinAdProtect(false).setNoFillSuspendTime(0);
                return myBanner;
            case "Applovin_Interstitial":
                AdUnit applovinInterstitial = new ApplovinInterstitialUnit(this, adid1, userId, placementId);
                applovinInterstitial.setWillRemove(willRemove).setWillRecordClick(willRecordClick)
                        .setJoinAdProtect(joinAdProtect).setNoFillSuspendTime(noFillSuspendTime)
                        .setClickShutdown(clickShutdown);
                return applovinInterstitial;
            case "Applovin_Banner":
                ApplovinBannerUnit applovinBanner = new ApplovinBannerUnit(this, adid1, userId, placementId);
                applovinBanner.setWillRemove(willRemove).setWillRecordClick(willRecordClick)
                        .setJoinAdProtect(joinAdProtect).setNoFillSuspendTime(noFillSuspendTime)
                        .setClickShutdown(clickShutdown);
                // Only strictly greater values apply: 30 is ignored, 31 is used. Otherwise the
                // unit keeps its own keep time.
                if (o.has("keeptime")) {
                    int adKeepTime = o.getInt("keeptime");
                    if (adKeepTime > MIN_BANNER_KEEP_TIME) {
                        applovinBanner.setKeepTime(adKeepTime);
                    }
                }
                return applovinBanner;
            case "Applovin_Native":
                AdUnit applovinNativeUnit = new ApplovinNativeUnit(this, adid1, userId, placementId);
                applovinNativeUnit.setWillRemove(willRemove).setWillRecordClick(willRecordClick)
                        .setJoinAdProtect(joinAdProtect).setNoFillSuspendTime(noFillSuspendTime)
                        .setClickShutdown(clickShutdown);
                return applovinNativeUnit;
            case "Pangle_Interstitial":
                AdUnit pangleInterstitial = new PangleInterstitialUnit(this, adid1, userId, placementId);
                pangleInterstitial.setWillRemove(willRemove).setWillRecordClick(willRecordClick)
                        .setJoinAdProtect(joinAdProtect).setNoFillSuspendTime(noFillSuspendTime)
                        .setClickShutdown(clickShutdown);
                return pangleInterstitial;
            case "Pangle_Banner":
                PangleBannerUnit pangleBanner = new PangleBannerUnit(this, adid1, userId, placementId);
                pangleBanner.setWillRemove(willRemove).setWillRecordClick(willRecordClick)
                        .setJoinAdProtect(joinAdProtect).setNoFillSuspendTime(noFillSuspendTime)
                        .setClickShutdown(clickShutdown);
                if (o.has("keeptime")) {
                    int adKeepTime = o.getInt("keeptime");
                    if (adKeepTime > MIN_BANNER_KEEP_TIME) {
                        pangleBanner.setKeepTime(adKeepTime);
                    }
                }
                return pangleBanner;
            case "Pangle_Native":
                AdUnit pangleNative = new PangleNativeUnit(this, adid1, userId, placementId);
                pangleNative.setWillRemove(willRemove).setWillRecordClick(willRecordClick)
                        .setJoinAdProtect(joinAdProtect).setNoFillSuspendTime(noFillSuspendTime)
                        .setClickShutdown(clickShutdown);
                return pangleNative;
            default:
                return null;

        }

    }

    /**
     * Each entry is parsed on its own, so a malformed or unknown entry is dropped without stopping
     * the rest. The result follows config order and can be empty.
     */
    private List<AdUnit> parseAdUnitList(JSONArray adUnitArray) {
        List<AdUnit> adUnits = new ArrayList<>(adUnitArray.length());

        for (int i = 0; i < adUnitArray.length(); i++) {
            try {
                JSONObject adUnitObj = adUnitArray.getJSONObject(i);
                AdUnit adUnit = parseAdUnit(adUnitObj);
                if (adUnit != null) {
                    adUnits.add(adUnit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adUnits;
    }

    private synchronized void setAdUnitIndex(int adUnitIndex) {
        this.adUnitIndex = adUnitIndex;
    }

    /**
     * Returns at once while a loaded unit has not yet been shown, so an ad that filled but has not
     * been displayed is not discarded.
     */
    public void adLoad(Activity a, View v) {
        if (loadedAdUnit != null) {
            if (!loadedAdUnit.hasAdShown()) {
                return;
            }
        }

        // Banners are kept on screen for at least the keep time before reloading
        if (positionCode.toLowerCase().contains("banner")) {
            // The wait is max(30, bannerKeepTime) seconds. With bannerKeepTime 65 and a start 40 s
            // ago, 40000 < 65000 and the call returns. After 65 s the keep time resets to 65 and
            // the reload goes ahead. The test is on the position code containing "banner" in any
            // case, not on the subclass.
            if (System.currentTimeMillis() - adLoadStartTime < Math.max(MIN_BANNER_KEEP_TIME, bannerKeepTime) * 1000L) {
                return;
            } else {
                setBannerKeepTime(65);
            }
        }

        // Cleared before the new waterfall starts, so isReadyToShow reports false until a unit
        // fills again.
        loadedAdUnit = null;

        activity = a;
        view = v;

        setAdUnitIndex(0);

        adLoadStartTime = System.currentTimeMillis();

        impId = "loading";
        // An empty list leaves impId at "loading" with nothing requested.
        if (!adUnitList.isEmpty()) {
            AdUnit adUnit = adUnitList.get(0);
            if (adUnit.isAllowToAdLoad()) {
                adUnit.adLoad(a, v);
            } else {
                // A disallowed first unit goes through onAdSkip, which moves on to index 1.
                onAdSkip();
            }
        }
    }

    public void adShow(Activity a, View v) {
        // Does nothing when no unit has filled.
        if (loadedAdUnit != null) {
            loadedAdUnit.adShow(a, v);
        }
    }

    public void clear() {
        for (AdUnit adUnit : adUnitList) {
            // Each unit's failure is caught separately so the remaining units are still cleared.
            // loadedAdUnit and the cursor are left as they are.
            try {
                adUnit.clear(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getAdPositionCode() {
        return positionCode;
    }

    public int getAdUnitIndex() {
        return adUnitIndex;
    }

    public String getImpId() {
        return impId;
    }

    public boolean isReadyToShow() {
        if (loadedAdUnit != null) {
            return loadedAdUnit.isReadyToShow();
        }
        return false;
    }

    protected boolean isWillPunish() {
        return willPunish;
    }

    /**
     * The guard is needed because the cursor may already equal the list size. Reports the failing
     * unit's adid1, then advances like onAdSkip. For example, with three units, a failure of unit
     * 0 reports unit 0, moves to 1 and loads it if allowed.
     */
    public void onAdError() {
        if (adUnitIndex < adUnitList.size()) {
            AdUnit adUnit = adUnitList.get(adUnitIndex);
            AdManagement.adFailedToLoad(adUnit.getAdid1());
        }

        adUnitIndex++;
        if (adUnitIndex < adUnitList.size()) {
            AdUnit adUnit = adUnitList.get(adUnitIndex);
            if (adUnit.isAllowToAdLoad()) {
                adUnit.adLoad(activity, view);
            } else {
                onAdSkip();
            }
        }
    }

    public void onAdLoaded() {
        try {
            // If id generation throws, impId stays "loading" but the unit is still recorded.
            impId = MD5Util.getRandomId(32);
        } catch (Exception e) {
            //do nothing
        }

        // The unit at the current cursor is taken as the loaded one, so the callback must arrive
        // before the cursor moves again.
        if (adUnitIndex < adUnitList.size()) {
            AdUnit adUnit = adUnitList.get(adUnitIndex);
            loadedAdUnit = adUnit;
        }
    }

    /**
     * Recurses through consecutive disallowed units. With [A disallowed, B disallowed, C allowed]
     * the cursor goes 0→1→2 and C is loaded. Recursion depth equals the run of disallowed units,
     * and the chain stops silently past the end.
     */
    public void onAdSkip() {
        adUnitIndex++;
        if (adUnitIndex < adUnitList.size()) {
            AdUnit adUnit = adUnitList.get(adUnitIndex);
            if (adUnit.isAllowToAdLoad()) {
                adUnit.adLoad(activity, view);
            } else {
                onAdSkip();
            }
        }
    }

    /**
     * No effect unless the position code contains "banner". Values below 30 still count as 30 in
     * the adLoad check.
     */
    public void setBannerKeepTime(int adKeepTime) {
        if (positionCode.toLowerCase().contains("banner")) {
            bannerKeepTime = adKeepTime;
        }
    }

    /**
     * Pushes the flag to every parsed unit. Subclasses call it from their constructors after the
     * list is built.
     */
    protected void setImmediatelyShow(boolean bool) {
        for (AdUnit adUnit : adUnitList) {
            adUnit.setImmediatelyShow(bool);
        }
    }

}
