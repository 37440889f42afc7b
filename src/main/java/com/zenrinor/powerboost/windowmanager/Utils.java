/*
 * Converts dp and sp values to pixels using the display's density factors.
 */
package com.zenrinor.powerboost.windowmanager;

import android.content.res.Resources;

/**
 * 常用工具类
 */
public final class Utils {
    private Utils(){

    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 makes a later int cast round: 10 dp at density 1.75 gives 18.0, which casts
        // to 18.
        return  dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}
