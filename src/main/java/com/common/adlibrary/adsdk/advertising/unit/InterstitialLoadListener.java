/*
 * Receives the result of a Pangle interstitial load started by PangleInterstitialUnit and hands it
 * back to that unit. It also holds the audio manager and activity that the interaction listener
 * later reads through it.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.media.AudioManager;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.common.adlibrary.utils.NdCountEnum;

class InterstitialLoadListener implements PAGInterstitialAdLoadListener {

    final PangleInterstitialUnit unit;
    final AudioManager audioManager;
    final Activity activity;

    InterstitialLoadListener(PangleInterstitialUnit unit, AudioManager audioManager, Activity activity) {
        this.unit = unit;
        this.audioManager = audioManager;
        this.activity = activity;
    }


    @Override
    public void onAdLoaded(PAGInterstitialAd ad) {

        unit.onAdLoaded();

        // Storing the ad and setting isVideoCached are both needed, because adShow and
        // isReadyToShow check both before showing.
        unit.mttFullVideoAd = ad;
        unit.isVideoCached = true;
        unit.getPosition().getAdPositionCode();
        unit.getPosition().getAdUnitIndex();
        NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(null,"Pangle","Interstitial");
        // The interaction listener is attached only after a successful load, and it gets this
        // listener so it can reach the unit, activity and audio manager.
        unit.mttFullVideoAd.setAdInteractionListener(new InterstitialInteractionListener(this));
    }

    @Override
    public void onError(int code, String message) {
        unit.getPosition().getAdPositionCode();
        unit.getPosition().getAdUnitIndex();
        try {
            // The SDK's code and message are dropped, and the unit gets an empty message. Any
            // exception from the unit is printed rather than passed back into the SDK.
            unit.onAdError("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
