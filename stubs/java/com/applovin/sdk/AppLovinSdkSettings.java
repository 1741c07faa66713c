// Stand-in for the AppLovin SDK's AppLovinSdkSettings (the SDK is not served by any registry).
// Here it only keeps the extra parameters set on the SDK instance.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {

    private final Map<String, String> extraParameters = new HashMap<>();

    AppLovinSdkSettings() {
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }
}
