/*
 * Shows a house banner from a bundled layout without any network request. adLoad reports loaded,
 * empties the FrameLayout container, inflates mybannerlayout into it and then calls adShow. adShow
 * only passes the call on to the base class.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class MyBannerUnit extends AdUnit {
    public MyBannerUnit(AdPosition adPosition, String adid1, String adid2, String adid3) {
        super(adPosition, adid1, adid2, adid3);
    }

    @Override
    public void adLoad(Activity context, View adContainer) {
        super.adLoad(context, adContainer);
        // No request is made, so loaded is reported straight away, before the container is
        // touched.
        onAdLoaded();
        clear(adContainer);


        View myView = LayoutInflater.from(context).inflate(R.layout.mybannerlayout, null);

        FrameLayout adContent = (FrameLayout) adContainer;
        adContent.addView(myView);
        //暂时直接进行加载展示
        adShow(context, adContainer);
    }

    @Override
    public void adShow(Activity context, View adContainer) {
        super.adShow(context, adContainer);
    }

    @Override
    public void clear(View adContainer) {
        try {
            super.clear(adContainer);
            // A null container is skipped. A container that is not a FrameLayout throws on the
            // cast, and the exception is caught and printed.
            if (adContainer != null) {
                FrameLayout adContent = (FrameLayout) adContainer;
                adContent.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Ready once the base class reports loaded and not yet shown.
        return super.isAdLoaded() && !super.hasAdShown();
    }

    @Override
    public void onAdError(String name) {
        super.onAdError(name);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public String getName() {
        return "MyBannerAd";
    }
}
