// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (the SDK is not served by any registry).
// Here it is only the value handed to the initialization listener; it carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    AppLovinSdkConfiguration() {
    }
}
