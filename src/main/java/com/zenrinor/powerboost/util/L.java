/*
 * Thin static wrapper over android.util.Log that writes nothing while isDebug is false. Each level
 * takes an explicit tag, a Class whose full name becomes the tag, or just a message under the
 * fixed tag sage.
 */
package com.zenrinor.powerboost.util;

import android.util.Log;

public class L {

    /**
     * Public and mutable, so any caller can silence all logging at runtime.
     */
    public static boolean isDebug = true;

    private static final String TAG = "sage";

    /**
     * Writes at info level, as do the other tag and Class overloads of v and d; only v(msg) and
     * d(msg) use verbose and debug.
     */
    public static void v(String TAG, String msg) {
        if (isDebug)
            Log.i(TAG, msg);

    }


    public static void d(String TAG, String msg) {
        if (isDebug)
            Log.i(TAG, msg);

    }

    public static void i(String TAG, String msg) {
        if (isDebug)
            Log.i(TAG, msg);

    }

    public static void e(String TAG, String msg) {
        if (isDebug)
            Log.e(TAG, msg);

    }

    public static void v(Class c, String msg) {
        if (isDebug)
            Log.i(c.getName(), msg);

    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);

    }

    public static void d(Class c, String msg) {
        if (isDebug)
            Log.i(c.getName(), msg);

    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);

    }

    public static void i(Class c, String msg) {
        if (isDebug)
            Log.i(c.getName(), msg);

    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);

    }

    public static void e(Class c, String msg) {
        if (isDebug)
            Log.e(c.getName(), msg);

    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

}
