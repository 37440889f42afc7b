package com.zenrinor.powerboost.locker.utils;

import android.content.Context;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public class LockerUtils {

    public static int getBatteryPercent(int level, int scale) {
        return scale == 0 ? 0 : level * 100 / scale;
    }

    public static boolean hasNavBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id == 0) { // a permanent menu key means no navigation bar
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        String navBarOverride = null;
        try {
            Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            navBarOverride = (String) get.invoke(null, "qemu.hw.mainkeys");
        } catch (Throwable e) {
        }
        if ("1".equals(navBarOverride)) {
            return false;
        }
        return "0".equals(navBarOverride) || context.getResources().getBoolean(id);
    }
}
