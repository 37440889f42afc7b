/*
 * Receives a native ad, wrapped in a FacebookNativeAdBean, once it has loaded.
 */
package com.zenrinor.powerboost.util;

import com.zenrinor.powerboost.bean.FacebookNativeAdBean;

public interface FacebookAdCallback {

    void onNativeAdLoaded(FacebookNativeAdBean facebookNativeAdBean);

}
