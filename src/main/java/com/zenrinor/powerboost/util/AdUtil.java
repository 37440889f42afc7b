/*
 * Adapts AdHelper.showAd to the FacebookAdCallbackDtail interface, passing loads and clicks
 * through and turning any error into a call without its details.
 */
package com.zenrinor.powerboost.util;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.zenrinor.powerboost.bean.FacebookNativeAdBean;

public class AdUtil {
    public static final String AD_PLACEMENT_COOL_RESULT = "YOUR_COOL_RESULT_PLACEMENT_ID";

    /**
     * The callback must be non-null; its methods are called from the ad listener once loading ends
     * or the ad is clicked.
     */
    public static void loadNativeAd(Context context, String placementId, final FacebookAdCallbackDtail callback) {
        AdHelper.showAd(context, placementId, new AdHelper.FbAdCallback() {
            @Override
            public void onNativeAdLoaded(FacebookNativeAdBean bean) {
                callback.onNativeAdLoaded(bean);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                callback.onNativeAdLoadError();
            }

            @Override
            public void onAdClicked(Ad ad) {
                callback.onNativeAdClick(ad);
            }
        });
    }
}
