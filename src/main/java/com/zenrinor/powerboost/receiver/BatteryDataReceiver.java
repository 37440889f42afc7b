/*
 * Wraps a battery-change receiver that registers itself when constructed and forwards every intent
 * to one callback; the owner must call unregisterReceiver before its context goes away, or the
 * registration stays behind.
 */
package com.zenrinor.powerboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

// registers for the battery broadcast and hands each intent to its callback
public class BatteryDataReceiver extends BroadcastReceiver {
    private final Context mContext;
    private final BatteryCallback mCallback;

    public interface BatteryCallback {
        void receiveBatteryData(Intent intent);
    }

    public BatteryDataReceiver(Context context, BatteryCallback callback) {
        mContext = context;
        mCallback = callback;
        // Battery-changed is a sticky broadcast, so the callback receives the current battery
        // state right after registering.
        mContext.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mCallback.receiveBatteryData(intent);
    }

    public void unregisterReceiver() {
        mContext.unregisterReceiver(this);
    }
}
