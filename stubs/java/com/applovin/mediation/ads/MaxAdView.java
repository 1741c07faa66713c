// Stand-in for the AppLovin MAX MaxAdView banner view (the SDK is not served by any registry).
// Here it is an empty RelativeLayout; every load answers "no fill" through the listener,
// posted to the main looper as the network SDK would.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends RelativeLayout {

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {
        // No ad is ever loaded here, so there is nothing for a parameter to tune.
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * This never requests an ad and always fails with no fill, unlike AppLovin's MaxAdView. The
     * listener is read when the post runs, so destroy() before then silences the callback.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A destroyed view reports nothing.
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
