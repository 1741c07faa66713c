// Stand-in for SafeDK's SpecialsBridge (the SDK is not served by any registry). The SafeDK build
// step routed MaxAdView.destroy() calls through it; here it simply destroys the view.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public class SpecialsBridge {

    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
