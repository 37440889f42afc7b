/*
 * Click listener base that ignores clicks arriving less than MIN_CLICK_DELAY_TIME after the last
 * accepted one, timed with uptime. For example, clicks at 5000, 5400 and 6200 ms let the first and
 * third through.
 */
package com.zenrinor.powerboost.cooler.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Runs onNoDoubleClick at most once a second.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
