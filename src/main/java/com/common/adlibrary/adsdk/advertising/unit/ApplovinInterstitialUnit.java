/*
 * Loads and shows an AppLovin MaxInterstitialAd for adid1. adLoad resets the base state, destroys
 * the previous ad and builds a new one on the main thread. A successful load marks the unit loaded
 * through the base class, and adShow shows the ad once for each load, only when the SDK reports it
 * ready. Displaying the ad mutes the music stream, and hiding it schedules an unmute one second
 * later. Each click is logged. Clicks from certain network names return early, while other clicks
 * may be counted toward the restart limit.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;

public class ApplovinInterstitialUnit extends AdUnit {

    private MaxInterstitialAd interstitialAd = null;
    private int voiceValue = 0;

    private MediaPlayer mediaPlayer;

    public ApplovinInterstitialUnit(AdPosition pos, String adid1, String _adid2, String _adid3) {

        super(pos, adid1, _adid2, _adid3);
    }

    private void applyVoiceValue(AudioManager audioManager) {
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, voiceValue, 0);
        } catch (Exception e) {
            e.printStackTrace();
            try {

                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }

                mediaPlayer.setVolume(voiceValue, voiceValue);
                mediaPlayer.release();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void loadFullAd(Activity activity, View adHost, String adId) {

        // The AudioManager is captured by the listener, so the mute on display, the delayed unmute
        // on hide and the unmute before a restart all act on the same instance.
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        try {
            // Sets an SDK-wide extra parameter that holds this ad id; a failure here is printed
            // and loading goes on.
            AppLovinSdk.getInstance(activity.getApplicationContext()).getSettings().setExtraParameter("disable_b2b_ad_unit_ids", adId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new interstitial is made for each load; clear in adLoad has already destroyed the
        // previous one.
        interstitialAd = new MaxInterstitialAd(adId, activity);

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // A null ad is reported as a load error, and the interstitial object is kept.
                if (ad == null) {
                    ApplovinInterstitialUnit.super
                            .onAdError("");
                    return;
                }
                NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(ad, "Applovin", "Interstitial");

                ApplovinInterstitialUnit.super
                        .onAdLoaded();

                getPosition().getAdPositionCode();
                getPosition().getAdUnitIndex();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(ad, "Applovin", "Interstitial");

                // The music stream stays muted until onAdHidden schedules the unmute, or a
                // click-limit restart unmutes it. If the ad is never hidden, it stays muted.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                getPosition().getAdPositionCode();
                getPosition().getAdUnitIndex();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                // A load failure only notifies the position through the base error path; this unit
                // makes no retry of its own.
                getPosition().getAdPositionCode();
                getPosition().getAdUnitIndex();
                ApplovinInterstitialUnit.super
                        .onAdError("");

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdProtector.sendClickLog(
                        activity,
                        getPosition().getImpId(),
                        ADTYPE_INTERSTITIAL,
                        AdUnit.ADNETWORK_APPLOVIN,
                        ApplovinInterstitialUnit.this.getPosition().getAdPositionCode(),
                        getAdid1());

                // Each name is matched with a case-sensitive startsWith or an equalsIgnoreCase.
                // For example, "APPLOVIN_NETWORK" matches the first branch and returns, skipping
                // click recording and the restart check. "applovin_x" matches neither test and
                // falls through, and so does a null or empty name. The click log above is sent in
                // every case.
                String ndName = ad.getNetworkName();
                if (null != ndName && !TextUtils.isEmpty(ndName)) {
                    if (ndName.startsWith("APPLOVIN")
                            || ndName.equalsIgnoreCase("Applovin")) {
                        showClickToast(ndName, false);
                        return;
                    } else if (ndName.startsWith("Tapjoy")
                            || ndName.equalsIgnoreCase("Tapjoy")) {
                        showClickToast(ndName, false);
                        return;
                    } else if (ndName.startsWith("IronSource")
                            || ndName.equalsIgnoreCase("IronSource")
                            || ndName.equalsIgnoreCase("IRONSOURCE_NETWORK")
                    ) {
                        showClickToast(ndName, false);
                        return;

                    } else if (ndName.startsWith("Vungle")
                            || ndName.equalsIgnoreCase("Vungle")
                    ) {
                        showClickToast(ndName, false);
                        return;
                    } else if (ndName.startsWith("InMobi")
                            || ndName.equalsIgnoreCase("InMobi")
                    ) {
                        showClickToast(ndName, false);
                        return;
                    }
                }

                // Counting only happens when setWillRecordClick(true) was called, and only for
                // names not matched above.
                if (isWillRecordClick()) {//是否需要记录点击次数
                    AdProtector.addClickRecord(activity,
                            ApplovinInterstitialUnit.this.getPosition().getImpId(),
                            ADTYPE_INTERSTITIAL,
                            AdUnit.ADNETWORK_APPLOVIN,
                            ApplovinInterstitialUnit.this.getPosition().getAdPositionCode());
                }

                // This uses the same restart-on-too-many-clicks logic as the banner. The launch
                // intent may be null. The stream muted on display is unmuted first, since the exit
                // comes before onAdHidden.
                if (AdProtector.checkShutdown(
                        activity,
                        ApplovinInterstitialUnit.this.getPosition().getImpId(),
                        ADTYPE_INTERSTITIAL,
                        ApplovinInterstitialUnit.this.getClickShutdown())) {
                    activity.finishAffinity();
                    Intent launchIntent = activity.getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());

                    PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                    System.exit(0);
                }
                // Reached only for unmatched names when no restart happened.
                showClickToast(ndName, true);
            }

            @Override
            public void onAdHidden(MaxAd ad) {

                // The unmute is delayed by 1000 ms through unMute, not applied at once.
                unMute(audioManager);
                Log.i("MaxAD", "onAdHidden->\r\n" + ad.getAdUnitId());
            }
        });

        interstitialAd.loadAd();


    }

    @Override
    public void adLoad(Activity activity, View adHost) {
        super.adLoad(activity, adHost);

        this.clear(adHost);
        // Off the main thread, loading is posted to the UI thread, so adLoad returns before the
        // interstitial exists and isReadyToShow stays false until then.
        if (Looper.myLooper() != Looper.getMainLooper()) {

            activity.runOnUiThread(() ->
                    ApplovinInterstitialUnit.this.loadFullAd(activity, adHost, this.getAdid1())
            );
        } else {
            this.loadFullAd(activity, adHost, this.getAdid1());
        }
    }

    @Override
    public void adShow(Activity activity, View adHost) {
        // Only one show per load: the flag is reset only by adLoad.
        if (super.hasAdShown()) {
            return;
        }
        if (null != interstitialAd
                && interstitialAd.isReady()
                && !super.hasAdShown()) {

            // The base flag is set before showAd, so a repeated call during display returns at the
            // guard above.
            super.adShow(activity, adHost);
            this.interstitialAd.showAd();
        }
    }

    @Override
    public void clear(View adHost) {
        try {
            super.clear(adHost);

            // Destroying and nulling the ad makes isReadyToShow false until the next load creates
            // a new one.
            if (null != interstitialAd) {

                interstitialAd.destroy();
                interstitialAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {

        // All four must hold: the load callback ran, the ad is not shown yet, the object exists
        // and the SDK reports it ready.
        if (isAdLoaded()
                && !hasAdShown() && interstitialAd != null && interstitialAd.isReady()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAdError(String errMsg) {
        super.onAdError(errMsg);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    public void unMute(AudioManager audioManager) {
        // A Handler built without a Looper binds to the calling thread's looper, so the unmute
        // runs on the thread that called unMute, 1000 ms later.
        new Handler().postDelayed(
                () ->
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
                , 1000);
    }

    private void showClickToast(String ndName, boolean hasRegist) {
    }

    @Override
    public String getName() {
        // Gives "AppLovin Interstitial".
        return AdUnit.ADNETWORK_APPLOVIN + " " + AdUnit.ADTYPE_INTERSTITIAL;
    }
}
