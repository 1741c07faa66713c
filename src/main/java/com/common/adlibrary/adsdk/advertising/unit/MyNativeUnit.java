/*
 * Shows a house native ad from the mynativelayout layout in a FrameLayout container, without a
 * network request. adLoad reports loaded, empties the container and calls adShow only when the
 * position is flagged for immediate display. adShow inflates the layout, makes the container
 * visible and adds the view at 250 dp height.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class MyNativeUnit extends AdUnit {

    public MyNativeUnit() {
    }

    public MyNativeUnit(AdPosition adPosition, String adid1, String adid2, String adid3) {
        super(adPosition, adid1, adid2, adid3);
    }

    @Override
    public void adLoad(Activity context, View adContainer) {
        super.adLoad(context, adContainer);
        // No request is made, so loaded is reported straight away.
        onAdLoaded();
        clear(adContainer);
        //立即展示广告
        if (super.isImmediatelyShow()) {
            adShow(context, adContainer);
        }
    }

    @Override
    public void adShow(Activity context, View adContainer) {

        // Calls after a show return here, before anything is inflated.
        if (hasAdShown()) {
            return;
        }
        super.adShow(context, adContainer);

        View myView = LayoutInflater.from(context).inflate(R.layout.mynativelayout, null);
        adContainer.setVisibility(View.VISIBLE);
        FrameLayout adContent = (FrameLayout) adContainer;
        adContent.removeAllViews();
        // The height is 250 dp converted with the system display density. For example, a density
        // of 3.0 gives 750 px.
        adContent.addView(myView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (250 * Resources.getSystem().getDisplayMetrics().density)));

    }

    @Override
    public void clear(View adContainer) {
        try {
            super.clear(adContainer);
            // Null containers are skipped, and a failed cast is caught and printed.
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
        return "MyNative";
    }
}
