/*
 * Checks the lock screen that the battery service starts. It must show the time and battery level,
 * and colour the battery and temperature with warn_color past their limits. Taps must open the
 * memory cleaner or the CPU cooler, and a long enough swipe or the home key must close it. Battery
 * state comes from sticky broadcasts built by BatteryServiceTest.battery, and the statics shared
 * through BatteryServiceTest are reset before each test.
 */
package com.zenrinor.powerboost.locker;

import static com.zenrinor.powerboost.service.BatteryServiceTest.battery;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.zenrinor.powerboost.CpuScanActivity;
import com.zenrinor.powerboost.MemoryCleanActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.service.BatteryServiceTest;
import com.zenrinor.powerboost.util.TemperatureManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleLockerActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        BatteryServiceTest.resetStatics();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sent sticky, so receivers registered later still get it; idling the main looper delivers it
     * to the receivers already registered.
     */
    private void send(Intent intent) {
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the battery state first, lets SimpleLockerActivity.start record its intent, then
     * builds the activity from that recorded intent.
     */
    private SimpleLockerActivity startAsTheServiceDoes(Intent battery) {
        send(battery);
        SimpleLockerActivity.start(app);
        return Robolectric.buildActivity(SimpleLockerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void swipe(SimpleLockerActivity activity, float toX) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at x 5, then move and up at toX, all at y 300 and time 0, go to the swipe-back
            // layout.
            activity.getSwipeBackLayout().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 5 : toX, 300, 0));
        }
    }

    @Test
    public void showsTimeAndBatteryOpensCleanAndCoolerAndSwipesAway() throws Exception {
        SimpleLockerActivity activity = startAsTheServiceDoes(battery(64, false, 25));
        assertTrue(activity.mLockerTimeTv.getText().toString().matches("\\d{1,2}:\\d{2}"));
        assertEquals("64%", activity.mBatteryPbTv.getText().toString());

        activity.mBatteryPercent.performClick();
        assertEquals(MemoryCleanActivity.class.getName(), BatteryServiceTest.started(app));
        // Runs the main-looper work left by the first click before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.mTempPercent.performClick();
        assertEquals(CpuScanActivity.class.getName(), BatteryServiceTest.started(app));

        int width = activity.getSwipeBackLayout().getWidth();
        // Stopping 10 px short of a third of the width slides back, while 20 px past it finishes
        // the screen, so the limit lies at about a third of the width.
        swipe(activity, width / 3f - 10);
        assertFalse("a short swipe slides back", activity.isFinishing());
        swipe(activity, width / 3f + 20);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void batteryWarnsAtOrBelow20PercentAndHomeKeyCloses() {
        int warn = app.getResources().getColor(R.color.warn_color);
        // At 21 % the normal colour stays, and at 20 % warn_color must appear, so the limit
        // includes 20.
        SimpleLockerActivity activity = startAsTheServiceDoes(battery(21, false, 25));
        assertFalse(warn == activity.mBatteryPbTv.getCurrentTextColor());
        send(battery(20, false, 25));
        assertEquals(warn, activity.mBatteryPbTv.getCurrentTextColor());

        // A system-dialogs broadcast with the reason homekey is what a home press sends.
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertTrue("home key closes", activity.isFinishing());
    }

    @Test
    public void temperatureWarnsAt80PercentOf50Degrees() {
        // 70 % battery + 30 % CPU temperature: a 58 degree battery makes over 40
        TemperatureManager.getInstance(app).registerBatteryBroadcast(app);
        // The temperature manager registered above receives this 58 degree reading, and the screen
        // must colour the temperature with warn_color.
        SimpleLockerActivity activity = startAsTheServiceDoes(battery(64, false, 58));
        assertEquals(app.getResources().getColor(R.color.warn_color), activity.mTempPbTv.getCurrentTextColor());
    }
}
