/*
 * Holds one captured notification plus two ad fields; the cleaner service sets only sbn.
 */
package com.zenrinor.powerboost.cleannotification;

import android.service.notification.StatusBarNotification;

import com.duapps.ad.f;
import com.facebook.ads.NativeAd;

public class NotificationInfo {
    public StatusBarNotification sbn;
    public NativeAd fbAd;
    public f duAd;
}
