/*
 * Persists the app's settings and timestamps in one private preferences file named settings,
 * behind typed getters and setters. Every read opens the file through the application context, so
 * any context may be passed. Every write goes through apply, which updates memory at once and
 * writes to disk in the background. Unset times read as 0, unset switches fall back to per-key
 * defaults, and the custom mode is stored as nine keys written in one edit.
 */
package com.zenrinor.powerboost.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrinor.powerboost.locker.utils.LockerConstansts;
import com.zenrinor.powerboost.mode.Mode;

public class SettingsHelper {
    /**
     * Changing this name or any key below orphans the values already stored under the old one.
     */
    private static final String PREFS_NAME = "settings";

    private static final String LAST_CLEAN_TIME = "last_clean_time";
    private static final String LAST_DEEP_CLEAN_TIME = "last_deep_clean_time";
    private static final String LAST_SHOW_WARN_PAGE_TIME = "last_show_warn_page_time";
    private static final String LAST_COOLER_TIME = "last_cooler_time";
    /**
     * 0 means no full charge is recorded for the current plug-in; BatteryService sets it on
     * reaching full and resets it on unplugging.
     */
    private static final String FULLY_CHARGED_TIME = "fully_charged_time";
    /**
     * Written by BatteryService from the battery percent and read by the status-bar notification.
     */
    private static final String USAGE_TIME = "usage_time";
    private static final String TEMP_UNIT_F = "temp_unit_f";
    private static final String LOCK_SCREEN_OPENED = "lock_screen_opened";
    private static final String NOTIFICATION_CLEAN_OPENED = "notification_clean_opened";
    private static final String STATUS_BAR_OPENED = "status_bar_opened";
    private static final String LOW_BATTERY_OPENED = "low_battery_opened";
    private static final String FULLY_CHARGED_OPENED = "fully_charged_opened";
    private static final String OVER_CHARGED_OPENED = "over_charged_opened";
    private static final String DEEP_CLEAN_OPENED = "deep_clean_opened";
    private static final String FIRST_CLICKED_CLEAN_BTN = "first_clicked_clean_btn";
    private static final String HAS_RATE_US = "has_rate_us";
    private static final String SIMPLE_LOCKER_EXITED = "simple_locker_exited";
    private static final String NOTIFICATION_CLEANER_VISITED = "notification_cleaner_visited";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context keeps the result independent of the caller's
        // lifetime.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static long getLong(Context context, String key) {
        // 0 doubles as never recorded, which BatteryService relies on for the fully charged and
        // cooler times.
        return prefs(context).getLong(key, 0L);
    }

    private static void putLong(Context context, String key, long value) {
        // apply returns before the disk write, yet a read right after still sees the new value.
        prefs(context).edit().putLong(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLastCleanTime(Context context) {
        // 0 until the first clean is recorded.
        return getLong(context, LAST_CLEAN_TIME);
    }

    public static void setLastCleanTime(Context context, long time) {
        putLong(context, LAST_CLEAN_TIME, time);
    }

    public static long getLastDeepCleanTime(Context context) {
        return getLong(context, LAST_DEEP_CLEAN_TIME);
    }

    public static long getLastShowWarnPageTime(Context context) {
        return getLong(context, LAST_SHOW_WARN_PAGE_TIME);
    }

    public static void setLastShowWarnPageTime(Context context, long time) {
        putLong(context, LAST_SHOW_WARN_PAGE_TIME, time);
    }

    /**
     * BatteryService shows the hot-phone notice only when more than an hour has passed since this
     * time.
     */
    public static long getLastCoolerTime(Context context) {
        return getLong(context, LAST_COOLER_TIME);
    }

    public static void setLastCoolerTime(Context context, long time) {
        putLong(context, LAST_COOLER_TIME, time);
    }

    public static long getFullyChargedTime(Context context) {
        return getLong(context, FULLY_CHARGED_TIME);
    }

    /**
     * Pass 0 to mark the phone as no longer fully charged.
     */
    public static void setFullyChargedTime(Context context, long time) {
        putLong(context, FULLY_CHARGED_TIME, time);
    }

    /** Estimated time left on the battery, in ms. */
    public static long getUsageTime(Context context) {
        return getLong(context, USAGE_TIME);
    }

    public static void setUsageTime(Context context, long time) {
        putLong(context, USAGE_TIME, time);
    }

    public static boolean getIsTempUnitF(Context context) {
        return getBoolean(context, TEMP_UNIT_F, false);
    }

    public static void setIsTempUnitF(Context context, boolean isF) {
        putBoolean(context, TEMP_UNIT_F, isF);
    }

    /**
     * Off until turned on; BatteryService checks it on each screen-off.
     */
    public static boolean getLockScreenOpened(Context context) {
        return getBoolean(context, LOCK_SCREEN_OPENED, false);
    }

    public static void setLockScreenOpened(Context context, boolean opened) {
        putBoolean(context, LOCK_SCREEN_OPENED, opened);
    }

    public static boolean getAutoLaunchOpened(Context context) {
        // The key comes from LockerConstansts rather than this class; BatteryService reads this on
        // power-connected to open the charging lock screen.
        return getBoolean(context, LockerConstansts.BATTERY_CHARGING_AUTO_START_KEY, false);
    }

    public static void setAutoLaunchOpened(Context context, boolean opened) {
        putBoolean(context, LockerConstansts.BATTERY_CHARGING_AUTO_START_KEY, opened);
    }

    public static boolean getNotificationCleanOpened(Context context) {
        return getBoolean(context, NOTIFICATION_CLEAN_OPENED, false);
    }

    public static void setNotificationCleanOpened(Context context, boolean opened) {
        putBoolean(context, NOTIFICATION_CLEAN_OPENED, opened);
    }

    /** Whether the notification cleaner was ever opened (the main screen's red points hide then). */
    public static boolean getNotificationCleanerVisited(Context context) {
        return getBoolean(context, NOTIFICATION_CLEANER_VISITED, false);
    }

    public static void setNotificationCleanerVisited(Context context, boolean visited) {
        putBoolean(context, NOTIFICATION_CLEANER_VISITED, visited);
    }

    /**
     * On by default, like the low-battery, fully charged and over-charge switches below; every
     * other switch here defaults to off.
     */
    public static boolean getStatusBarOpened(Context context) {
        return getBoolean(context, STATUS_BAR_OPENED, true);
    }

    public static void setStatusBarOpened(Context context, boolean opened) {
        putBoolean(context, STATUS_BAR_OPENED, opened);
    }

    /**
     * BatteryService reads this before each 30 % or 10 % warning.
     */
    public static boolean getLowBatteryOpened(Context context) {
        return getBoolean(context, LOW_BATTERY_OPENED, true);
    }

    public static void setLowBatteryOpened(Context context, boolean opened) {
        putBoolean(context, LOW_BATTERY_OPENED, opened);
    }

    public static boolean getFullyChargedOpened(Context context) {
        return getBoolean(context, FULLY_CHARGED_OPENED, true);
    }

    public static void setFullyChargedOpened(Context context, boolean opened) {
        putBoolean(context, FULLY_CHARGED_OPENED, opened);
    }

    /**
     * Read when the over-charge timer fires, not when it starts.
     */
    public static boolean getOverChargedOpened(Context context) {
        return getBoolean(context, OVER_CHARGED_OPENED, true);
    }

    public static void setOverChargedOpened(Context context, boolean opened) {
        putBoolean(context, OVER_CHARGED_OPENED, opened);
    }

    public static boolean getDeepCleanOpened(Context context) {
        return getBoolean(context, DEEP_CLEAN_OPENED, false);
    }

    public static void setDeepCleanOpened(Context context, boolean opened) {
        putBoolean(context, DEEP_CLEAN_OPENED, opened);
    }

    public static void setFirstClickedCleanBtn(Context context, boolean clicked) {
        putBoolean(context, FIRST_CLICKED_CLEAN_BTN, clicked);
    }

    public static void setHasRateUs(Context context, boolean rated) {
        putBoolean(context, HAS_RATE_US, rated);
    }

    public static void setSimpleLockerExited(Context context, boolean exited) {
        putBoolean(context, SIMPLE_LOCKER_EXITED, exited);
    }

    /** The selected power mode (Mode.GENERAL .. Mode.MY_MODE, Mode.NONE before any). */
    public static int getCurrentMode(Context context) {
        return prefs(context).getInt("current_mode", Mode.NONE);
    }

    public static void setCurrentMode(Context context, int mode) {
        prefs(context).edit().putInt("current_mode", mode).apply();
    }

    /** My mode as the user saved it (the general preset until then). */
    public static Mode getMyMode(Context context) {
        // One prefs object serves all nine reads; each missing key falls back to its own default,
        // so a partly written mode still yields a complete Mode.
        SharedPreferences p = prefs(context);
        return new Mode(p.getBoolean("my_mode_wifi", true), p.getBoolean("my_mode_bluetooth", true),
                p.getBoolean("my_mode_sync", true), p.getBoolean("my_mode_vibrate", true),
                p.getBoolean("my_mode_haptic", true), p.getInt("my_mode_ringer", 50),
                p.getInt("my_mode_media_volume", 50), p.getInt("my_mode_brightness", Mode.BRIGHTNESS_AUTO),
                p.getInt("my_mode_screen_timeout", 60000));
    }

    public static void setMyMode(Context context, Mode mode) {
        // All nine values go in one edit, so a single apply stores them together and getMyMode
        // never mixes old and new values.
        prefs(context).edit().putBoolean("my_mode_wifi", mode.wifi).putBoolean("my_mode_bluetooth", mode.bluetooth)
                .putBoolean("my_mode_sync", mode.sync).putBoolean("my_mode_vibrate", mode.vibrate)
                .putBoolean("my_mode_haptic", mode.haptic).putInt("my_mode_ringer", mode.ringer)
                .putInt("my_mode_media_volume", mode.mediaVolume).putInt("my_mode_brightness", mode.brightness)
                .putInt("my_mode_screen_timeout", mode.screenTimeout).apply();
    }
}
