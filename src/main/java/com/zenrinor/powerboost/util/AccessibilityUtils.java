/*
 * Checks that accessibility is switched on globally and that SettingAbService appears in the
 * secure setting listing enabled services.
 */
package com.zenrinor.powerboost.util;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenrinor.powerboost.newclean.SettingAbService;

public class AccessibilityUtils {

    /**
     * whether SettingAbService is enabled in the accessibility settings
     */
    public static boolean isAccessibilitySettingsOn(Context context) {
        // Any value of the global switch other than 1 means no service runs, whatever the list
        // holds.
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (services == null) return false;
        ComponentName service = new ComponentName(context, SettingAbService.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        // The list holds flattened component names joined by ':'; a malformed entry unflattens to
        // null and never matches.
        for (String name : splitter) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
