/*
 * Plain holder for one Facebook native ad: its texts, image links and the ad object itself.
 */
package com.zenrinor.powerboost.bean;

import com.facebook.ads.NativeAd;

public class FacebookNativeAdBean {
    public String title;
    public String coverImgUrl;
    public String iconForAdUrl;
    public String textForAdBody;
    public String actionBtnText;
    public NativeAd nativeAd;
}
