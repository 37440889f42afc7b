/*
 * A started service that listens through one receiver, registered in onCreate and released in
 * onDestroy, for battery changes, screen-off, power-connected and a private cooler-click action.
 * Each battery change refreshes the stored time-left estimate and the status-bar notification. It
 * also records the moment of full charge, with a delayed over-charge reminder, warns of low
 * battery at 30 % and 10 %, and raises the hot-phone notice. Between broadcasts, state lives in
 * the fields for the last percent, charging and warning flags, and in SettingsHelper for the fully
 * charged time.
 */
package com.zenrinor.powerboost.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.zenrinor.powerboost.MainActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.cooler.util.CoolerUtils;
import com.zenrinor.powerboost.locker.SimpleLockerActivity;
import com.zenrinor.powerboost.locker.SmartLockerActivity;
import com.zenrinor.powerboost.locker.utils.LockerUtils;
import com.zenrinor.powerboost.notification.CleanNotification;
import com.zenrinor.powerboost.notification.cpunotification.CpuNotification;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.TemperatureManager;

/**
 * Runs in the background: keeps the time-left estimate and the fully charged time, posts the battery
 * notifications, starts the lock screens and warns of a hot phone.
 */
public class BatteryService extends Service {

    private static final String ACTION_CLICK_COOLER = "com.zenrinor.powerboost.cooler.clicked";
    /**
     * At 50 % this stores 600 minutes, shown as 10 h 00 min.
     */
    private static final long USAGE_TIME_PER_PERCENT = 12 * 60 * 1000; // estimated use of 1 % of battery
    /**
     * Delay after first reaching full while plugged in before the over-charge reminder runs.
     */
    private static final long OVER_CHARGED_TIME = 10 * 60 * 1000;
    private static final long COOLER_INTERVAL = 60 * 60 * 1000;
    private static final float HOT_TEMPERATURE = 40f;
    /**
     * Ids 2 to 4 keep these notices apart from each other and from the status-bar notification's
     * 1; each id also serves as the request code of its PendingIntent.
     */
    private static final int LOW_BATTERY_NOTIFICATION_ID = 2;
    private static final int FULLY_CHARGED_NOTIFICATION_ID = 3;
    private static final int OVER_CHARGED_NOTIFICATION_ID = 4;

    /**
     * Created with the service on the main thread, so the over-charge runnable runs there.
     */
    private final Handler mHandler = new Handler();
    /**
     * -1 is never a real percent, so the first broadcast always stores a usage time and refreshes
     * the notification.
     */
    private int mPercent = -1;
    private boolean mIsCharging;
    private boolean mLowBattery30Shown;
    private boolean mLowBattery10Shown;
    /**
     * Temperature state of the previous broadcast, so the hot notice fires only when the
     * temperature rises past the threshold.
     */
    private boolean mHot;

    private final Runnable mOverCharged = new Runnable() {
        @Override
        public void run() {
            // The setting is checked when the timer fires, not when it is posted, so switching it
            // off during the wait stops the reminder.
            if (SettingsHelper.getOverChargedOpened(getApplicationContext())) {
                postNotification(OVER_CHARGED_NOTIFICATION_ID, R.string.lock_over_charged_notification_title,
                        getString(R.string.lock_over_charged_notification_content));
            }
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                onBatteryChanged(intent);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // The charging flag from the latest battery broadcast picks the charging lock
                // screen over the simple one.
                if (SettingsHelper.getLockScreenOpened(context)) {
                    if (mIsCharging) {
                        SmartLockerActivity.start(context);
                    } else {
                        SimpleLockerActivity.start(context);
                    }
                }
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                if (SettingsHelper.getAutoLaunchOpened(context)) {
                    SmartLockerActivity.start(context);
                }
            } else if (ACTION_CLICK_COOLER.equals(action)) {
                CoolerUtils.startCoolerActivity(context);
            }
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, BatteryService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TemperatureManager.getInstance(getApplicationContext()).registerBatteryBroadcast(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(ACTION_CLICK_COOLER);
        registerReceiver(mReceiver, filter);
        if (SettingsHelper.getStatusBarOpened(this)) {
            CleanNotification.getInstance(this).updateUsageTime();
        }
    }

    private void onBatteryChanged(Intent intent) {
        // Missing extras default to 0, and a status of 0 matches neither charging nor full.
        int percent = LockerUtils.getBatteryPercent(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0), intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        mIsCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        if (percent != mPercent) {
            mPercent = percent;
            SettingsHelper.setUsageTime(this, percent * USAGE_TIME_PER_PERCENT);
            if (SettingsHelper.getStatusBarOpened(this)) {
                CleanNotification.getInstance(this).updateUsageTime();
            }
        }

        // A stored time of 0 means this charge has not reached full yet; setting it makes the
        // notice and the over-charge timer run once per charge, until unplugging resets it to 0.
        if (plugged && (status == BatteryManager.BATTERY_STATUS_FULL || percent >= 100)) {
            if (SettingsHelper.getFullyChargedTime(this) == 0) {
                SettingsHelper.setFullyChargedTime(this, System.currentTimeMillis());
                if (SettingsHelper.getFullyChargedOpened(this)) {
                    postNotification(FULLY_CHARGED_NOTIFICATION_ID, R.string.lock_fully_charged_notification_title,
                            getString(R.string.lock_fully_charged_notification_content));
                }
                mHandler.postDelayed(mOverCharged, OVER_CHARGED_TIME);
            }
        } else if (!plugged && SettingsHelper.getFullyChargedTime(this) != 0) {
            SettingsHelper.setFullyChargedTime(this, 0);
            mHandler.removeCallbacks(mOverCharged);
        }

        // Example: a warning at 28 % sets the 30 flag, and at 25 % nothing shows. At 9 % the 10
        // flag is clear, so a second warning posts and sets both. Charging back to 31 % clears
        // both flags for the next drop.
        mLowBattery30Shown = mLowBattery30Shown && percent <= 30;
        mLowBattery10Shown = mLowBattery10Shown && percent <= 10;
        // No warning while charging, but the flags still follow the percent, so a warning shown at
        // 28 % does not repeat after charging to 29 % and unplugging.
        if (!mIsCharging && SettingsHelper.getLowBatteryOpened(this)
                && (percent <= 10 && !mLowBattery10Shown || percent <= 30 && !mLowBattery30Shown)) {
            mLowBattery10Shown = percent <= 10;
            mLowBattery30Shown = true;
            postNotification(LOW_BATTERY_NOTIFICATION_ID, R.string.lock_low_battery_notification_title,
                    getString(R.string.lock_low_battery_notification_content, percent));
        }

        float temperature = TemperatureManager.getInstance(getApplicationContext()).getCurrentTemperature();
        boolean hot = temperature > HOT_TEMPERATURE;
        // The last cooler time reads 0 until stored, so the first rise past 40 always qualifies;
        // later notices need more than an hour since the stored time.
        if (hot && !mHot && System.currentTimeMillis() - SettingsHelper.getLastCoolerTime(this) > COOLER_INTERVAL) {
            CpuNotification.show(getApplicationContext());
        }
        // Updated even when the notice is skipped, so staying hot does not retry on every
        // broadcast.
        mHot = hot;
    }

    /**
     * Tapping opens MainActivity and auto-cancel removes the notice; posting again with the same
     * id replaces the earlier one.
     */
    private void postNotification(int id, int titleRes, String content) {
        Intent intent = new Intent(this, MainActivity.class);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id, new NotificationCompat.Builder(this)
                .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(getString(titleRes))
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_lock_notification_battery)
                .setAutoCancel(true)
                .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending reminder keeps it from running after the service is destroyed.
        mHandler.removeCallbacks(mOverCharged);
        unregisterReceiver(mReceiver);
        TemperatureManager.getInstance(getApplicationContext()).unRegisterBatteryBroadcast(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding; the service is only ever started through start().
        return null;
    }
}
