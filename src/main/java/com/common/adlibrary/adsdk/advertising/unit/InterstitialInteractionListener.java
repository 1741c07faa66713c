/*
 * Reacts to Pangle interstitial ad events for the unit held by an InterstitialLoadListener, and
 * reads the activity, unit and audio manager from that listener. A click is logged, and it may
 * also be recorded. If AdProtector.checkShutdown then returns true, the task is finished and the
 * app is relaunched through an alarm before the process exits. Showing the ad counts a show and
 * mutes the music stream, and dismissing it asks the unit to unmute.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.utils.NdCountEnum;

class InterstitialInteractionListener implements PAGInterstitialAdInteractionListener {

    final InterstitialLoadListener loadListener;

    InterstitialInteractionListener(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        AdProtector.sendClickLog(loadListener.activity,loadListener.unit.getPosition().getImpId(),"Interstitial","Pangle",loadListener.unit.getPosition().getAdPositionCode(),loadListener.unit.getAdid1());
        // Only units flagged to record clicks add the click to AdProtector's record, while the
        // click log above is sent on every click.
        if (loadListener.unit.isWillRecordClick()) {
            AdProtector.addClickRecord(loadListener.activity,loadListener.unit.getPosition().getImpId(),"Interstitial","Pangle",loadListener.unit.getPosition().getAdPositionCode());
        }
        // When the check trips, the whole activity stack is finished and a one-shot PendingIntent
        // for the package's launch intent is set on an RTC alarm at the current time. System.exit
        // then ends the process, so the alarm is what brings the app back up.
        if (AdProtector.checkShutdown(loadListener.activity,loadListener.unit.getPosition().getImpId(),"Interstitial",loadListener.unit.getClickShutdown())) {
            loadListener.activity.finishAffinity();
            Intent mStartActivity = loadListener.activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(loadListener.activity.getBaseContext().getPackageName());
            int mPendingIntentId = 0;
            PendingIntent mPendingIntent = PendingIntent.getActivity(loadListener.activity, mPendingIntentId, mStartActivity,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) loadListener.activity.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
            System.exit(0);
        }
    }

    @Override
    public void onAdDismissed() {
        // unMute undoes the mute applied in onAdShowed, but only after its 1000 ms delay.
        loadListener.unit.unMute(loadListener.audioManager);
    }

    @Override
    public void onAdShowed() {
        // Counts one show in the shared NdCountEnum tally, tagged with the network and the ad
        // format.
        NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(null,"Pangle","Interstitial");
        // Mutes STREAM_MUSIC while the ad is on screen, and onAdDismissed unmutes it.
        loadListener.audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0);
    }
}
