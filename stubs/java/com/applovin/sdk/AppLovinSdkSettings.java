// Stand-in for the AppLovin SDK's AppLovinSdkSettings (the SDK is not served by any registry).
// Here it only takes the extra parameters set on the SDK instance; no ad loads, so none is used.
package com.applovin.sdk;

public class AppLovinSdkSettings {

    AppLovinSdkSettings() {
    }

    public void setExtraParameter(String key, String value) {
        // No ad is ever loaded here, so there is nothing for a parameter to tune.
    }
}
