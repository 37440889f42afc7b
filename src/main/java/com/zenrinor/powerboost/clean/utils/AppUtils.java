/*
 * Lists running apps and hands each new package to a ScanApps callback as an AppProcessInfo. On
 * Android N and later it walks the running services; on older versions it walks the running app
 * processes. The package name is the part of the process name before the first colon. A shared set
 * of seen packages, seeded with this app's own package, makes sure this app and any repeated
 * package are skipped. Packages that PackageManager cannot resolve are dropped without a callback.
 */
package com.zenrinor.powerboost.clean.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenrinor.powerboost.clean.bean.AppProcessInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Running apps (each package once, not this app).
 */
public class AppUtils {

    public static void getRunningProcessInfo(Context context, ScanApps scanApps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        Set<String> packages = new HashSet<>();
        // Seeding the set makes packages.add return false for this app's own processes, so scanApp
        // skips them.
        packages.add(context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Integer.MAX_VALUE asks for the running services with no limit on their count.
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo service : services) {
                    scanApp(pm, service.process, service.pid, packages, scanApps);
                }
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    scanApp(pm, process.processName, process.pid, packages, scanApps);
                }
            }
        }
    }

    private static void scanApp(PackageManager pm, String processName, int pid, Set<String> packages,
                                ScanApps scanApps) {
        // For example, "a.b:remote" gives "a.b", and a process name without a colon is kept whole.
        String packName = processName.split(":")[0];
        // The package is recorded before the lookup, so a package whose lookup fails is not tried
        // again for its other processes.
        if (!packages.add(packName)) return;
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packName, 0);
            AppProcessInfo info = new AppProcessInfo();
            info.packName = packName;
            info.processName = processName;
            info.pid = pid;
            info.appName = applicationInfo.loadLabel(pm).toString();
            // The app counts as a system app when the FLAG_SYSTEM bit is set in its flags.
            info.isSystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            scanApps.scanApp(info);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public interface ScanApps {
        void scanApp(AppProcessInfo info);
    }
}
