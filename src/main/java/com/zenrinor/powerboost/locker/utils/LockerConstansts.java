/*
 * Defines three string keys for battery and charging auto-start values, each equal to its own
 * constant name.
 */
package com.zenrinor.powerboost.locker.utils;

public class LockerConstansts {
    public static final String BATTERY_CUP_PERCENT_KEY = "BATTERY_CUP_PERCENT_KEY";
    public static final String BATTERY_TEMPERATURE_KEY = "BATTERY_TEMPERATURE_KEY";
    public static final String BATTERY_CHARGING_AUTO_START_KEY = "BATTERY_CHARGING_AUTO_START_KEY";
}
