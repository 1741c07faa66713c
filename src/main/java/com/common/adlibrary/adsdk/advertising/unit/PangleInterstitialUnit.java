/*
 * Loads and shows one Pangle interstitial ad using the unit's first ad id. adLoad drops any held
 * ad and starts a load, and the load listener later fills mttFullVideoAd and sets isVideoCached.
 * adShow shows only when both are set and then drops the ad, so each loaded ad is shown at most
 * once. The listeners mute the music stream while the ad is up, and unMute turns it back on after
 * a delay.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class PangleInterstitialUnit extends AdUnit {

    PAGInterstitialAd mttFullVideoAd;
    /**
     * Reset to false when a load starts and set true by the load listener on success.
     */
    boolean isVideoCached = false;
    private int voiceValue = 0;

    public PangleInterstitialUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    private void restoreVolume(AudioManager mAudioManager) {
        try {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, voiceValue, 0);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                MediaPlayer mp = new MediaPlayer();
                mp.setVolume(voiceValue, voiceValue);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void loadFullAd(final Activity activity, View container, final String adid) {
        isVideoCached = false;
        // The audio manager is taken from the activity here and handed to the load listener, which
        // mutes and unmutes around the show.
        AudioManager mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);


        PAGInterstitialRequest fullVideoRequest= new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(adid,fullVideoRequest,new InterstitialLoadListener(this, mAudioManager, activity));
    }


    @Override
    public void adLoad(Activity activity, View container) {
        super.adLoad(activity, container);
        clear(container);
        // clear runs before the new load, which drops any ad still held from an earlier load.
        loadFullAd(activity, container, super.getAdid1());
    }

    @Override
    public void adShow(Activity activity, View container) {

        if (mttFullVideoAd != null && isVideoCached) {

            mttFullVideoAd.show(activity);
            // Dropping the reference after show means a second adShow call does nothing until a
            // new load succeeds.
            mttFullVideoAd = null;

            // The base adShow runs only when an ad was actually shown.
            super.adShow(activity, container);

        }
    }

    @Override
    public void clear(View container) {
        try {
            super.clear(container);
            if (mttFullVideoAd != null) {
                mttFullVideoAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isReadyToShow() {
        // Ready only when the base unit reports loaded and not yet shown, and an ad object from a
        // successful load is still held.
        return super.isAdLoaded() && !super.hasAdShown() && mttFullVideoAd != null && isVideoCached;
    }

    @Override
    public void onAdError(String errorMessage) {
        super.onAdError(errorMessage);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    /**
     * The unmute is delayed by 1000 ms so it runs after the ad screen has closed. The Handler
     * binds to the calling thread's Looper, so the caller must be on a Looper thread.
     */
    public void unMute(AudioManager audioManager) {
        new Handler().postDelayed(() -> audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0), 1000);
    }

    @Override
    public String getName() {
        return "Pangle Interstitial";
    }

}
