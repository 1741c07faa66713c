/*
 * Looks up the Google Play services advertising ID info and stores the ID and the
 * limit-ad-tracking flag in an MUIData. The lookup is a blocking call, and the library rejects it
 * on the main thread, so it must run on a background thread.
 */
package com.brivania.insight;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.brivania.insight.model.MUIData;

import java.io.IOException;

public class ThridIDUtil {

    public static ThridIDUtil thridIDUtil = new ThridIDUtil();


    public void getThreeId(Context context, MUIData infoData) {

        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException | GooglePlayServicesNotAvailableException |
                GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        // If any of the caught exceptions occurs, adInfo stays null and both fields keep whatever
        // values they already held.
        if (adInfo != null) {
            infoData.GAID = adInfo.getId();
            infoData.isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
        }

    }
}
