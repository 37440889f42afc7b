/*
 * Wraps native ad loading from the Facebook Audience Network SDK. loadAd lets the caller supply
 * its own listener and keep the returned ad. showAd instead forwards errors and clicks to an
 * FbAdCallback. Once the ad loads, showAd hands over a FacebookNativeAdBean holding the copied
 * texts, image URLs and the ad itself.
 */
package com.zenrinor.powerboost.util;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.zenrinor.powerboost.bean.FacebookNativeAdBean;

public class AdHelper {

    public interface FbAdCallback {
        void onNativeAdLoaded(FacebookNativeAdBean bean);

        void onError(Ad ad, AdError error);

        void onAdClicked(Ad ad);
    }

    public static NativeAd loadAd(Context context, String placementId, AdListener listener) {
        NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(listener);
        nativeAd.loadAd();
        // Loading is asynchronous; results arrive through the listener, not through the returned
        // object.
        return nativeAd;
    }

    public static void showAd(Context context, String placementId, final FbAdCallback callback) {
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                callback.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The outer ad is passed rather than the callback's argument, since toBean reads
                // its NativeAd getters.
                callback.onNativeAdLoaded(toBean(nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
                callback.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    private static FacebookNativeAdBean toBean(NativeAd nativeAd) {
        FacebookNativeAdBean bean = new FacebookNativeAdBean();
        bean.title = nativeAd.getAdTitle();
        // Cover and icon may be absent, so their URLs become null instead of throwing.
        bean.coverImgUrl = nativeAd.getAdCoverImage() == null ? null : nativeAd.getAdCoverImage().getUrl();
        bean.iconForAdUrl = nativeAd.getAdIcon() == null ? null : nativeAd.getAdIcon().getUrl();
        bean.textForAdBody = nativeAd.getAdBody();
        bean.actionBtnText = nativeAd.getAdCallToAction();
        bean.nativeAd = nativeAd;
        return bean;
    }
}
