/*
 * Loads one Pangle native ad with the unit's first ad id and inflates the native_ad layout. It
 * fills that layout with the ad's title, description, icon, button text, logo and media view, then
 * places it in a FrameLayout container. adLoad clears the container and starts the load, and the
 * load callback binds the data, counts the load, reports onAdLoaded and shows the ad at once when
 * the unit is set to. isload records whether the last load produced a usable ad, and adShow uses
 * it to decide whether the container is shown or hidden. A click is logged and may be recorded,
 * and the ad is removed when AdProtector is punishing and the unit is set to remove.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.AdProtector;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;
import com.common.adlibrary.utils.NdCountEnum;

import java.util.ArrayList;
import java.util.List;

public class PangleNativeUnit extends AdUnit {

    /**
     * True only after a load callback gets non-null ad data and, where the layout has a video
     * frame, a media view. Every failure path and each new adLoad set it back to false.
     */
    private boolean isload = false;
    /**
     * The container passed to the latest load, kept so onAdDismissed can empty it.
     */
    private View mExpressContainer;
    private FrameLayout videoView;
    /**
     * Root of the inflated native_ad layout, rebuilt by findADView on each load that has ad data.
     * The view fields below are found inside it.
     */
    private View nativeAdView;
    private RelativeLayout mAdLogoView;
    private TextView mTitle;
    private TextView mDescription;
    private Button mCreativeButton;
    private ImageView mDislike;
    private ImageView mIcon;

    public PangleNativeUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
    }

    private void addAdLogoView(PAGNativeAdData adData) {
        // Does nothing until findADView has inflated the layout. The SDK's logo view is cast to
        // ImageView and added to fill the tt_ad_logo holder.
        if (nativeAdView == null || adData == null) return;

        ImageView adLogoView = (ImageView) adData.getAdLogoView();
        if (mAdLogoView != null && adLogoView != null) {
            mAdLogoView.addView(adLogoView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void bindData(Activity activity, PAGNativeAd pangleNativeAd, final PAGNativeAdData adData) {
        addAdLogoView(pangleNativeAd.getNativeAdData());

        // The whole inflated view is registered as the creative area, only the button as the click
        // area, and mDislike as the close view.
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(nativeAdView);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mCreativeButton);

        pangleNativeAd.registerViewForInteraction((ViewGroup) nativeAdView, creativeViewList, clickViewList, mDislike, new PAGNativeAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adData != null) {
                    AdProtector.sendClickLog(activity, getPosition().getImpId(), "Native", "Pangle", getPosition().getAdPositionCode(), getAdid1());
                    if (isWillRecordClick()) {
                        AdProtector.addClickRecord(activity, getPosition().getImpId(), "Native", "Pangle", getPosition().getAdPositionCode());
                    }
                    // When AdProtector reports punishing and this unit is set to remove, the ad's
                    // own view is cleared right after the click is logged.
                    if (AdProtector.isPunishing() && isWillRemove()) {
                        clear(nativeAdView);
                    }
                }
            }

            @Override
            public void onAdDismissed() {
                if (adData != null) {
                    Log.d("TAG", "ad title:" + adData.getTitle() + ",onAdDismissed");
                }
                // Only a FrameLayout container is emptied on dismiss, and other view types are
                // left as they are.
                if (mExpressContainer != null) {
                    if (mExpressContainer instanceof FrameLayout) {
                        ((FrameLayout) mExpressContainer).removeAllViews();
                    }
                }
            }

            @Override
            public void onAdShowed() {
                if (adData != null) {
                    Log.e("TAG", "ad title:" + adData.getTitle() + ",onAdShowed");
                }
                // Counts one native show in the shared NdCountEnum tally.
                NdCountEnum.ND_COUNT_ENUM.getShow().setInfo(null, "Pangle", "Native");
            }
        });

        if (mDislike != null) {
            mDislike.setVisibility(View.VISIBLE);
        }

        // The text views and button are assumed present in the inflated layout, since findADView
        // ran just before binding.
        if (adData != null) {
            //设置广告title
            mTitle.setText(adData.getTitle());
            //设置广告description
            mDescription.setText(adData.getDescription());
            PAGImageItem icon = adData.getIcon();
            // The icon load is skipped for a null, finishing or destroyed activity, because
            // Glide.with rejects a destroyed activity.
            if (icon != null && mIcon != null && !isDestroy(activity)) {
                //设置广告Icon
                Glide.with(activity).load(icon.getImageUrl()).into(mIcon);
            }
            //广告语
            mCreativeButton.setText(adData.getButtonText());
        }
    }


    @SuppressLint("InflateParams")
    private void findADView(Context context) {
        // Inflated with no parent, so the view stays detached until adShow adds it to the
        // container.
        nativeAdView = LayoutInflater.from(context).inflate(R.layout.native_ad, null);
        mDislike = nativeAdView.findViewById(R.id.iv_listitem_dislike);
        mTitle = nativeAdView.findViewById(R.id.tv_listitem_ad_title);
        mDescription = nativeAdView.findViewById(R.id.tv_listitem_ad_desc);
        videoView = nativeAdView.findViewById(R.id.iv_listitem_video);
        mIcon = nativeAdView.findViewById(R.id.iv_listitem_icon);
        mCreativeButton = nativeAdView.findViewById(R.id.tt_creative_btn);
        mAdLogoView = nativeAdView.findViewById(R.id.tt_ad_logo);
    }

    private boolean isDestroy(Activity mActivity) {
        // A null activity counts as destroyed, so callers need no separate null check.
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }


    private void loadNativeAd(Activity activity, View container, String adid) {
        // Saved so the dismiss callback can empty the same container later.
        this.mExpressContainer = container;

        PAGNativeRequest request = new PAGNativeRequest();
        PAGNativeAd.loadAd(adid, request, new PAGNativeAdLoadListener() {
            @Override
            public void onAdLoaded(PAGNativeAd ad) {
                // isload is set at once and turned back to false on each failure branch, so it
                // stays true only when binding completes.
                isload = true;

                if (ad == null) {
                    onAdError("");
                    isload = false;
                    return;
                }

                if (ad.getNativeAdData() != null) {
                    findADView(activity);
                    PAGNativeAdData adData = ad.getNativeAdData();

                    bindData(activity, ad, adData);

                    // When the layout has a video frame, a missing media view fails the load even
                    // though the views were already bound. A media view that already has a parent
                    // is left where it is.
                    if (videoView != null) {
                        View mediaView = adData.getMediaView();
                        if (mediaView == null) {
                            onAdError("");
                            isload = false;
                            return;
                        }
                        if (mediaView.getParent() == null) {
                            videoView.removeAllViews();
                            videoView.addView(mediaView);
                        }
                    }

                    NdCountEnum.ND_COUNT_ENUM.getCount().setInfo(null, "Pangle", "Native");
                    PangleNativeUnit.this.onAdLoaded();
                    // With immediate show set, adShow runs straight after onAdLoaded, while isload
                    // is true.
                    if (isImmediatelyShow()) {
                        adShow(activity, container);
                    }

                    getPosition().getAdPositionCode();
                    getPosition().getAdUnitIndex();

                } else {
                    onAdError("");
                    isload = false;
                }
            }

            @Override
            public void onError(int code, String message) {
                try {
                    // isload is cleared first so a later adShow hides the container. Any exception
                    // from the error path is printed instead of reaching the SDK.
                    isload = false;
                    getPosition().getAdPositionCode();
                    getPosition().getAdUnitIndex();
                    onAdError("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void adLoad(Activity activity, View container) {
        super.adLoad(activity, container);
        // clear empties the container before the new load, and isload is reset so adShow hides the
        // container until the load succeeds.
        clear(container);
        isload = false;
        loadNativeAd(activity, container, super.getAdid1());
    }

    @Override
    public void adShow(Activity activity, View container) {
        // The base adShow is given nativeAdView rather than the container, and it runs even when
        // no ad has loaded.
        super.adShow(activity, nativeAdView);

        // With a loaded ad the container is shown with a highlight background and its children are
        // replaced by the ad view; otherwise it is hidden. The container must be a FrameLayout for
        // the cast.
        if (isload) {
            container.setVisibility(View.VISIBLE);
            container.setBackgroundColor(activity.getResources().getColor(R.color.yellow_hot_word));
            if (nativeAdView != null) {
                FrameLayout vp = (FrameLayout) container;
                vp.removeAllViews();
                vp.addView(nativeAdView);
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void clear(View container) {
        try {
            super.clear(container);
            // A null container skips the removal. A container that is not a FrameLayout throws a
            // ClassCastException, and the catch prints it.
            if (container != null) {
                FrameLayout parent = (FrameLayout) container;
                parent.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Readiness here depends only on the base unit's loaded and shown state, not on isload or
        // nativeAdView.
        return super.isAdLoaded() && !super.hasAdShown();
    }

    @Override
    public void onAdError(String errorMessage) {
        super.onAdError(errorMessage);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public String getName() {
        return "Pangle Native";
    }
}
