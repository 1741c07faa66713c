// Stand-in for the AppLovin MAX MaxAd (the SDK is not served by any registry).
// Here no ad is ever loaded, so nothing implements it; it only carries the members the ad
// library reads.
package com.applovin.mediation;

public interface MaxAd {

    String getNetworkName();

    String getAdUnitId();
}
