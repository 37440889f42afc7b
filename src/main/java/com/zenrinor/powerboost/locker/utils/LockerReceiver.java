package com.zenrinor.powerboost.locker.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Tells a lock screen the time and date (now and on each minute), the battery changes with their
 * temperature, and the home key.
 */
public class LockerReceiver {

    public interface LockerReceiverCallback {
        void receiveDate(String date);

        void receiveTime(String time);

        void receiveBatteryData(Intent intent);

        void receiveTemperature(int temp);

        void receiveCpuPercent(int percent);

        void receiveHomeClick();
    }

    private final LockerReceiverCallback mCallback;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                mCallback.receiveBatteryData(intent);
                mCallback.receiveTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if ("homekey".equals(intent.getStringExtra("reason"))) {
                    mCallback.receiveHomeClick();
                }
            } else {
                updateTime(context);
            }
        }
    };

    public LockerReceiver(Context context, LockerReceiverCallback callback) {
        mCallback = callback;
        updateTime(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mReceiver, filter);
    }

    private void updateTime(Context context) {
        Date now = new Date();
        mCallback.receiveTime(DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm", now).toString());
        mCallback.receiveDate(DateFormat.format("EEEE, MMMM d", now).toString());
    }

    public void unregisterLockerReceiver(Context context) {
        context.unregisterReceiver(mReceiver);
    }
}
