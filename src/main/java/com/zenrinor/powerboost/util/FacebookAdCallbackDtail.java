/*
 * Adds click and load-failure notifications to the native-ad loaded callback.
 */
package com.zenrinor.powerboost.util;

import com.facebook.ads.Ad;

public interface FacebookAdCallbackDtail extends FacebookAdCallback{

    void onNativeAdClick(Ad ad);

    void onNativeAdLoadError();

}
