/*
 * Holds per-app display and CPU-usage data. Natural ordering is ascending by cpuTime.
 */
package com.zenrinor.powerboost.bean;

import android.graphics.drawable.Drawable;

public class AppInfo implements Comparable<AppInfo>{
    public String appName;
    public Drawable icon;
    public String pkgName;
    public String processName;
    public long cpuTime;
    public boolean isSystemApp;
    public String percent;

    @Override
    public int compareTo(AppInfo o) {
        // Long.compare avoids the overflow that subtracting two longs could cause.
        return Long.compare(this.cpuTime, o.cpuTime);
    }
}
