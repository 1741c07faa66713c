// Stand-in for the AppLovin MAX MaxAdViewAdListener (the SDK is not served by any registry).
// Here it adds the banner expand and collapse callbacks to MaxAdListener.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
