package com.zenrinor.powerboost.util;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.zenrinor.powerboost.PowerBoostApplication;

import java.util.Locale;

public class Utils {

    public static Drawable getAppIconByPackageName(String packageName) {
        PackageManager pm = PowerBoostApplication.getContext().getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /** Whole hours of a usage time in ms. */
    public static String getUsageHourValue(long usageTime) {
        return String.valueOf(usageTime / (60 * 60 * 1000));
    }

    /** Minutes past the hour of a usage time in ms, two digits. */
    public static String getUsageMinutesValue(long usageTime) {
        return String.format(Locale.US, "%02d", usageTime / (60 * 1000) % 60);
    }
}
