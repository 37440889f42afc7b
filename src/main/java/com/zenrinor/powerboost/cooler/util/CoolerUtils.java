/*
 * Starts CpuScanActivity with the current temperature as the "temperature" extra. It adds NEW_TASK
 * so that a non-activity context can start it.
 */
package com.zenrinor.powerboost.cooler.util;

import android.content.Context;
import android.content.Intent;

import com.zenrinor.powerboost.CpuScanActivity;
import com.zenrinor.powerboost.util.TemperatureManager;

public class CoolerUtils {

    public static void startCoolerActivity(Context context) {
        Intent intent = new Intent(context, CpuScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("temperature", TemperatureManager.getInstance(context).getCurrentTemperature());
        context.startActivity(intent);
    }
}
