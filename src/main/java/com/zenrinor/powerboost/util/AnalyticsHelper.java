/*
 * Writes each analytics event and screen view to the debug log under one tag; the overloads differ
 * only in which parts they print.
 */
package com.zenrinor.powerboost.util;

import android.util.Log;

import com.google.android.gms.analytics.c;

/** Logs the app's analytics events and screen views. */
public class AnalyticsHelper {
    private static final String TAG = "AnalyticsHelper";

    public static void sendEvent(String category, String action) {
        sendEvent(category, action, null);
    }

    public static void sendEvent(String category, String action, String label) {
        // A null label is left out of the line rather than printed as null; the five-argument
        // overload prints the label as given.
        Log.d(TAG, "event: " + category + " / " + action + (label == null ? "" : " / " + label));
    }

    public static void sendEvent(String category, String action, String label, long value, c.a_2 builder) {
        Log.d(TAG, "event: " + category + " / " + action + " / " + label + " = " + value);
    }

    public static void sendScreenView(String screenName) {
        Log.d(TAG, "screen: " + screenName);
    }
}
