// Stand-in for the AppLovin MAX MaxNativeAdView (the SDK is not served by any registry).
// Here it is a FrameLayout holding the binder's layout, which an ad would be rendered into.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(binder.layoutResourceId, this, true);
    }
}
