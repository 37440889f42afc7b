/*
 * Estimates device temperature by weighting a CPU reading from CPUTemperatureProvider with a
 * battery temperature that an inner receiver caches from battery-change broadcasts. One lazily
 * created instance holds both; until registerBatteryBroadcast leads to a delivered broadcast the
 * battery term is 0, and after unRegisterBatteryBroadcast the last cached value stays in use.
 */
package com.zenrinor.powerboost.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.zenrinor.powerboost.provider.CPUTemperatureProvider;

public class TemperatureManager {

    private static final String TAG = "TemperatureManager";

    private static TemperatureManager sInstance = null;

    // battery temperature
    private int mBatteryTemperature;

    // cpu temperature
    private CPUTemperatureProvider mCpuTemperatureProvider;

    // whether broadcast is registered
    private boolean mIsBroadCastRegister;
    private BatteryReceive mReceiver;

    private TemperatureManager(Context context) {
        mCpuTemperatureProvider = new CPUTemperatureProvider(context);
    }

    /**
     * Not synchronized, and only the first call's context is used; later contexts are ignored.
     */
    public static TemperatureManager getInstance(Context context) {

        if (sInstance == null) {
            sInstance = new TemperatureManager(context);
        }
        return sInstance;
    }

    public float getCurrentTemperature() {
        float temperature = 0;
        if (mCpuTemperatureProvider != null) {
            double cpuTemperature = mCpuTemperatureProvider.getData();
            // Weights CPU at 0.30 and battery at 0.70: CPU 50.0 and battery 35 give 15.0 + 24.5 =
            // 39.5.
            temperature = (float) (cpuTemperature * 0.30 + mBatteryTemperature * 0.70);
        }
        return temperature;
    }

    public void registerBatteryBroadcast(Context context) {
        // The flag makes repeat calls no-ops until unregistering clears it; exceptions from
        // registering are swallowed.
        if (!mIsBroadCastRegister) {
            try {
                mIsBroadCastRegister = true;
                IntentFilter intentfilter = new IntentFilter();
                intentfilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                mReceiver = new BatteryReceive();
                context.registerReceiver(mReceiver, intentfilter);
            } catch (Exception e) {
            }
        }
    }

    public void unRegisterBatteryBroadcast(Context context) {
        if (mIsBroadCastRegister) {
            try {
                mIsBroadCastRegister = false;
                context.unregisterReceiver(mReceiver);
            } catch (Exception e) {
            }
        }
    }

    public class BatteryReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // EXTRA_TEMPERATURE is in tenths of a degree, and integer division drops the
                // fraction: 357 becomes 35.
                mBatteryTemperature = (int) bundle.get(BatteryManager.EXTRA_TEMPERATURE) / 10;
            }
        }
    }
}
