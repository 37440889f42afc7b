/*
 * Fakes the device state that the clean tests read under Robolectric: a sticky battery broadcast,
 * the packages installed and the services the activity manager reports as running. It also holds
 * two small helpers, one to run the main looper for a given time and one to read a TextView.
 */
package com.zenrinor.powerboost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The phone of the clean tests: battery at 50 %, a user app "Game" (two processes), a system app and this app running. */
class RunningApps {

    static void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent sticky, so a receiver registered later still gets level 50 of scale 100, that is 50
        // %.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (String process : new String[]{"com.example.game", "com.example.game:push", "com.example.sys", app.getPackageName()}) {
            // The part after ':' names a second process of the same package, so
            // "com.example.game:push" counts as com.example.game and Game ends up with two
            // services.
            String pkg = process.split(":")[0];
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // Every package not ending in "game" is labelled Sys, and only com.example.sys gets
            // FLAG_SYSTEM.
            info.applicationInfo.nonLocalizedLabel = pkg.endsWith("game") ? "Game" : "Sys";
            info.applicationInfo.flags = pkg.endsWith("sys") ? ApplicationInfo.FLAG_SYSTEM : 0;
            // This app's own package is not installed again; only its service entry is added to
            // the running list.
            if (!pkg.equals(app.getPackageName())) shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.process = process;
            services.add(service);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    /**
     * Runs every main-looper task that falls due within the next ms milliseconds of the looper
     * clock.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
