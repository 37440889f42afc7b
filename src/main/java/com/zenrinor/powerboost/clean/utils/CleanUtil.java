/*
 * Decides, from timestamps kept by SettingsHelper, whether a memory clean, a deep clean or the
 * warning page is due. A stored time of 0 means it never happened and always counts as due.
 * Otherwise the time since then must exceed five minutes for either clean, or one hour for the
 * warning page. The warning page is considered only when a memory clean is already due.
 */
package com.zenrinor.powerboost.clean.utils;

import android.content.Context;
import android.util.Log;

import com.zenrinor.powerboost.util.SettingsHelper;

public class CleanUtil {
    /**
     * 300,000 ms, which is five minutes.
     */
    private static final long CLEAN_THRESHOLD_TIME = 5 * 60 * 1000;
    private static final long DEEP_CLEAN_THRESHOLD_TIME = 5 * 60 * 1000;
    /**
     * 3,600,000 ms, which is one hour.
     */
    private static final long WARN_PAGE_THRESHOLD_TIME = 60 * 60 * 1000;
    private static final String TAG = "CleanUtil";

    public static boolean shouldCleanMemory(Context context) {
        // Uses a strict comparison. For example, a clean exactly 300,000 ms ago is not yet due,
        // but one 300,001 ms ago is.
        return SettingsHelper.getLastCleanTime(context) == 0 ||
                System.currentTimeMillis() - SettingsHelper.getLastCleanTime(context) > CLEAN_THRESHOLD_TIME ? true : false;
    }

    public static boolean shouldDeepClean(Context context) {
        return SettingsHelper.getLastDeepCleanTime(context) == 0 ||
                System.currentTimeMillis() - SettingsHelper.getLastDeepCleanTime(context) > DEEP_CLEAN_THRESHOLD_TIME ? true : false;
    }

    public static boolean shouldShowWarnPage(Context context) {
        // Stays false whenever no memory clean is due, whatever the last warning time.
        boolean shouldShow = false;
        if (shouldCleanMemory(context)) {
            Log.d(TAG, "shouldShowWarnPage: getLastShowWarnPageTime--->" + SettingsHelper.getLastShowWarnPageTime(context));
            if (SettingsHelper.getLastShowWarnPageTime(context) == 0) shouldShow = true;
            else {
                shouldShow = System.currentTimeMillis() - SettingsHelper.getLastShowWarnPageTime(context) > WARN_PAGE_THRESHOLD_TIME;
            }
        }
        return shouldShow;
    }
}
