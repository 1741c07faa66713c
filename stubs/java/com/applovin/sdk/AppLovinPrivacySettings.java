// Stand-in for the AppLovin SDK's AppLovinPrivacySettings (the SDK is not served by any registry).
// Here it only keeps the consent flags the ad library sets before initialising the SDK.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    /**
     * These flags are only stored here and nothing reads them, unlike the SDK, which applies them
     * to its ad requests.
     */
    private static boolean isAgeRestrictedUser;
    private static boolean hasUserConsent;
    private static boolean doNotSell;

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        AppLovinPrivacySettings.isAgeRestrictedUser = isAgeRestrictedUser;
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.hasUserConsent = hasUserConsent;
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        AppLovinPrivacySettings.doNotSell = doNotSell;
    }
}
