/*
 * Builds the set of non-system apps that have a launcher entry. It asks the PackageManager for
 * every activity that handles MAIN with the LAUNCHER category and keeps those whose package lacks
 * the system flag.
 */
package com.zenrinor.powerboost.cleannotification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.HashSet;
import java.util.List;

public class NotificationUtils {
    private static final String TAG = "NotificationUtils";

    /**
     * Each launcher activity gives one AppInfo, named by the activity's label rather than the
     * application's. A package that cannot be looked up is logged and skipped, so the result may
     * be empty but is never null.
     */
    public static HashSet<AppInfo> getAllAppsSet(Context context) {
        HashSet<AppInfo> appinfoSet = new HashSet<>();
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> appList = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo resolveInfo : appList) {
            try {
                AppInfo appInfo = new AppInfo();
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ApplicationInfo applicationInfo = pm.getApplicationInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
                appInfo.appName = activityInfo.loadLabel(context.getPackageManager()).toString();
                appInfo.packageName = resolveInfo.activityInfo.packageName;
                // Any non-zero result of masking with FLAG_SYSTEM marks the app as a system app,
                // and it is then left out of the set.
                appInfo.isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
                if (!appInfo.isSystemApp) {
                    appinfoSet.add(appInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "getAllAppsSet: ");
            }
        }
        return appinfoSet;

    }
}
