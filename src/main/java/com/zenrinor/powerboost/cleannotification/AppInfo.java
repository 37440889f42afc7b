/*
 * Plain record of an installed app's name, package and two flags.
 */
package com.zenrinor.powerboost.cleannotification;

public class AppInfo {
    public String appName;
    public String packageName;
    public boolean isSystemApp;
    public boolean isIgnnored;
}
