/*
 * Application entry point: keeps the application context in a static field for code without its
 * own Context, and starts BatteryService when the process starts.
 */
package com.zenrinor.powerboost;

import android.app.Application;
import android.content.Context;

import com.zenrinor.powerboost.service.BatteryService;

public class PowerBoostApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        BatteryService.start(this);
    }

    public static Context getContext() {
        // Null until onCreate has run.
        return sContext;
    }
}
