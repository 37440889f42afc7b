/*
 * Starts BatteryService for every broadcast it receives, even when the intent or its action is
 * null, and only on ACTION_BOOT_COMPLETED also writes 0 to the stored last clean, last warning
 * page and last cooler times.
 */
package com.zenrinor.powerboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenrinor.powerboost.service.BatteryService;
import com.zenrinor.powerboost.util.SettingsHelper;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent it) {
        String action = it == null ? null : it.getAction();
        Log.d("BootCompletedReceiver", "onReceive: " + action);
        BatteryService.start(context);
        if (action != null && action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            SettingsHelper.setLastCleanTime(context, 0L);
            SettingsHelper.setLastShowWarnPageTime(context, 0L);
            SettingsHelper.setLastCoolerTime(context, 0L);
        }
    }
}
